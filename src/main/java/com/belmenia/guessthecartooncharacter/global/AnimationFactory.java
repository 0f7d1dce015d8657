package com.belmenia.guessthecartooncharacter.global;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ViewAnimator;

/**
 * The flip between the two level pictures.
 */
public class AnimationFactory {

    /**
     * Milliseconds for each half, so a whole flip takes 400 ms.
     */
    private static final int FLIP_DURATION = 200;

    /**
     * The only direction. flipTransition does not read it.
     */
    public enum FlipDirection {
        LEFT_RIGHT
    }

    /**
     * Switches the animator to its other child: the shown child folds to its centre line, then the
     * other one unfolds from it.
     */
    public static void flipTransition(ViewAnimator viewAnimator, FlipDirection direction) {
        // Only the width scales, about the centre. The height stays at 1.
        Animation out = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        out.setDuration(FLIP_DURATION);
        Animation in = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        in.setDuration(FLIP_DURATION);
        // The incoming child starts once the outgoing one has folded, so the two never show at
        // once.
        in.setStartOffset(FLIP_DURATION);
        viewAnimator.setOutAnimation(out);
        viewAnimator.setInAnimation(in);
        viewAnimator.showNext();
    }
}
