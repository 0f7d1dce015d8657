/*
 * Static helpers for a shared SoundPool with five loaded sounds, a sound on/off flag in shared
 * preferences, two asset fonts, and the horizontal slides that move whole screens. initSoundPool
 * must run before any play call can make sound; until then, and whenever the flag is off, the play
 * methods do nothing. Each slide moves a view by one full screen width over 300 ms. A view that
 * leaves is set to GONE when its slide ends.
 */
package com.belmenia.guessthecartooncharacter.util;

import android.content.Context;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import com.belmenia.guessthecartooncharacter.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Sounds, fonts and the slides between the three screens.
 */
public class ToolUtil {

    /**
     * The same preferences file the test reads the score from.
     */
    private static final String PREFERENCES = "WhatTheTeamPrefer";
    private static final int SLIDE_DURATION = 300;
    private static SoundPool soundPool;
    /**
     * Sound ids returned by load; each stays 0 until initSoundPool runs.
     */
    private static int soundTapMenu, soundTapLetter, soundFail, soundSuccess, soundSuccess2000;

    public static void initSoundPool(Context context) {
        // At most four of these sounds can play at once.
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        soundTapMenu = soundPool.load(context, R.raw.tap_menu, 1);
        soundTapLetter = soundPool.load(context, R.raw.tap_letter, 1);
        soundFail = soundPool.load(context, R.raw.fail, 1);
        soundSuccess = soundPool.load(context, R.raw.success, 1);
        soundSuccess2000 = soundPool.load(context, R.raw.success2000, 1);
    }

    public static void playTapMenu(Context context) {
        play(context, soundTapMenu);
    }

    public static void playTapLetter(Context context) {
        play(context, soundTapLetter);
    }

    public static void playFail(Context context) {
        play(context, soundFail);
    }

    public static void playSuccess(Context context) {
        play(context, soundSuccess);
    }

    public static void playSuccess2000(Context context) {
        play(context, soundSuccess2000);
    }

    private static void play(Context context, int soundId) {
        // The flag is read on every play, so flipping the switch takes effect on the next sound
        // without reloading anything.
        if (soundPool != null && isSoundOn(context)) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    public static boolean isSoundOn(Context context) {
        // Sound counts as on when the preference has never been written.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean("sound", true);
    }

    public static void setSoundIsEnable(boolean isEnable, Context context) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value for the next isSoundOn.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("sound", isEnable).apply();
    }

    public static void setFontTextView(TextView textView, Context context) {
        // Each call creates a new Typeface from the asset file.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf"));
    }

    public static void setFontTextViewLikeIOS(TextView textView, Context context) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf"));
    }

    public static void showAnimationFromLeft(View view) {
        // Starts one screen width to the left and ends at the view's layout position.
        slide(view, -TranformScreen.getWidth(view.getContext()), 0, false);
    }

    public static void showAnimationFromRight(View view) {
        slide(view, TranformScreen.getWidth(view.getContext()), 0, false);
    }

    /**
     * viewOut leaves to the right while viewIn comes in from the left.
     */
    public static void hideAnimationToRight(View viewOut, View viewIn) {
        int width = TranformScreen.getWidth(viewOut.getContext());
        // Both slides start together and share one width and duration, so the two screens move
        // side by side.
        slide(viewOut, 0, width, true);
        slide(viewIn, -width, 0, false);
    }

    /**
     * viewOut leaves to the left while each of viewsIn comes in from the right.
     */
    public static void hideAnimationToLeft(View viewOut, View... viewsIn) {
        int width = TranformScreen.getWidth(viewOut.getContext());
        slide(viewOut, 0, -width, true);
        for (View viewIn : viewsIn) {
            slide(viewIn, width, 0, false);
        }
    }

    /**
     * The three views of the puzzle screen leave to the right while viewIn comes in from the left.
     */
    public static void hideAnimationFromScreen3(View viewOut1, View viewOut2, View viewOut3, View viewIn) {
        // All four slides start in the same call and run the same 300 ms, so the three views leave
        // together as viewIn arrives.
        int width = TranformScreen.getWidth(viewIn.getContext());
        slide(viewOut1, 0, width, true);
        slide(viewOut2, 0, width, true);
        slide(viewOut3, 0, width, true);
        slide(viewIn, -width, 0, false);
    }

    /**
     * Shows the view and moves it sideways from one offset to another; a hidden view is gone when
     * the slide ends.
     */
    private static void slide(final View view, float from, float to, final boolean hide) {
        // Making the view visible first lets an entering view that was GONE be seen, and keeps a
        // leaving view visible while it moves.
        view.setVisibility(View.VISIBLE);
        // translationX is an offset from the layout position. Ending at 0 leaves the view where
        // the layout put it, while ending at plus or minus the width puts it just off screen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setDuration(SLIDE_DURATION);
        if (hide) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs only after the slide finishes, so a leaving view disappears off screen
                    // rather than in place.
                    view.setVisibility(View.GONE);
                }
            });
        }
        animator.start();
    }
}
