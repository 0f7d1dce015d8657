/*
 * Launches MainActivity fresh before each test through Robolectric, then advances the main looper
 * so slides and delayed steps finish before any check. Helpers tap views by id, list items,
 * keyboard buttons and dialog controls. They read state back from the visible views, the adapters,
 * the shared preferences and a new SQLManagerWhatTheTeam, so each test checks both what is shown
 * and what is stored. restart tears the activity down and launches it again, showing what survives
 * in the database and preferences. The tests rely on the resources giving two packs, four levels
 * in the classic pack, and ROBOT as the first answer.
 */
package com.belmenia.guessthecartooncharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.belmenia.guessthecartooncharacter.adapter.LevelAdapter;
import com.belmenia.guessthecartooncharacter.adapter.ListMatchAdapter;
import com.belmenia.guessthecartooncharacter.global.LetterSolutionView;
import com.belmenia.guessthecartooncharacter.global.LetterView;
import com.belmenia.guessthecartooncharacter.model.LevelObject;
import com.belmenia.guessthecartooncharacter.model.TypeMatch;
import com.belmenia.guessthecartooncharacter.util.SQLManagerWhatTheTeam;
import com.belmenia.guessthecartooncharacter.util.ToolUtil;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plays the game as a user would: App from the manifest, MainActivity through its controller, and
 * taps on MainActivity's own views and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // Clears nineoldandroids animations left over from an earlier test, so none of them runs
        // into this one.
        ValueAnimator.clearAllAnimations();
        // setup drives create, start, resume and visible in one call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // 600 ms lets launch-time slides and posted work finish before a test looks at any view.
        idle(600);
    }

    private void restart() {
        // Destroying before launching again keeps a single live activity, while the database and
        // preferences stay on disk.
        controller.pause().stop().destroy();
        launch();
    }

    private void idle(long millis) {
        // Moves the paused main looper's clock ahead and runs everything posted up to then,
        // including animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int score() {
        // 500 is the value returned when no score has ever been stored, matching the starting
        // balance the first test expects.
        return activity.getSharedPreferences("WhatTheTeamPrefer", Context.MODE_PRIVATE).getInt("score", 500);
    }

    private void setScore(int score) {
        activity.getSharedPreferences("WhatTheTeamPrefer", Context.MODE_PRIVATE).edit().putInt("score", score).apply();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // 1000 ms covers a 300 ms screen slide plus anything posted after it.
        idle(1000);
    }

    private ListMatchAdapter packs() {
        return (ListMatchAdapter) ((ListView) activity.findViewById(R.id.listViewMatch)).getAdapter();
    }

    private LevelAdapter levels() {
        return (LevelAdapter) ((GridView) activity.findViewById(R.id.gridview)).getAdapter();
    }

    private void openPack(int position) {
        ((ListView) activity.findViewById(R.id.listViewMatch)).performItemClick(null, position, position);
        idle(1000);
    }

    private void openLevel(int position) {
        ((GridView) activity.findViewById(R.id.gridview)).performItemClick(null, position, position);
        idle(1000);
    }

    private List<View> board() {
        ViewGroup bottomControl = activity.findViewById(R.id.bottomControl);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < bottomControl.getChildCount(); i++) {
            views.add(bottomControl.getChildAt(i));
        }
        return views;
    }

    private List<LetterView> keyboard() {
        List<LetterView> letters = new ArrayList<>();
        for (View view : board()) {
            // Keeps plain LetterViews only, leaving out the LetterSolutionView subclass, and only
            // visible ones, so buttons hidden after use drop out of the count.
            if (view instanceof LetterView && !(view instanceof LetterSolutionView) && view.getVisibility() == View.VISIBLE) {
                letters.add((LetterView) view);
            }
        }
        return letters;
    }

    private LetterSolutionView[] slots() {
        List<LetterSolutionView> slots = new ArrayList<>();
        for (View view : board()) {
            if (view instanceof LetterSolutionView && view.getVisibility() == View.VISIBLE) {
                slots.add((LetterSolutionView) view);
            }
        }
        // Orders slots by their own index rather than by child order, so array position i is
        // answer position i; this relies on slot indices running from 0 to n-1.
        LetterSolutionView[] byIndex = new LetterSolutionView[slots.size()];
        for (LetterSolutionView slot : slots) {
            byIndex[slot.getIndex()] = slot;
        }
        return byIndex;
    }

    /** The answer strip, with _ for an empty slot. */
    private String spelled() {
        StringBuilder builder = new StringBuilder();
        for (LetterSolutionView slot : slots()) {
            builder.append(slot.isUsed() ? slot.getLetterString() : "_");
        }
        return builder.toString();
    }

    private void tap(String letters) {
        for (char c : letters.toCharArray()) {
            // Taps the first visible button with that letter; get throws, failing the test, when
            // no such button is left.
            keyboard().stream().filter(l -> l.getLetterString().equals(String.valueOf(c))).findFirst().get().performClick();
            idle(300);
        }
    }

    private LevelObject shownLevel() {
        // Parses the level number from a title such as "Level 2": substring(6) gives "2", and
        // subtracting one gives grid position 1.
        return (LevelObject) levels().getItem(Integer.parseInt(text(R.id.title_bar3).substring(6)) - 1);
    }

    private void solveShownLevel() {
        tap(shownLevel().getNameImage().toUpperCase());
    }

    private void openHints() {
        for (View view : board()) {
            // The hint button is picked by exact class, so only plain clickable RelativeLayouts on
            // the board are clicked, and each one found is clicked.
            if (view.getClass() == RelativeLayout.class && view.isClickable()) {
                view.performClick();
            }
        }
        idle(300);
    }

    private Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private void clickInLatestDialog(int id) {
        latestDialog().findViewById(id).performClick();
        idle(1000);
    }

    @Test
    public void startShowsThePacksFromTheDatabaseAndTheBalance() {
        // Two packs come from the packs array, and only the first is seeded open.
        assertEquals(2, packs().getCount());
        assertTrue(((TypeMatch) packs().getItem(0)).isOpen());
        assertFalse(((TypeMatch) packs().getItem(1)).isOpen());
        assertEquals("500", text(R.id.score_coint));
        assertTrue(shown(R.id.content1));
        assertFalse(shown(R.id.content2));
    }

    @Test
    public void aPackShowsItsLevelsFirstFromTheArrayThenFromTheDatabase() {
        openPack(0);
        assertTrue(shown(R.id.content2));
        assertFalse(shown(R.id.content1));
        List<String> names = Arrays.asList(activity.getResources().getStringArray(R.array.classic));
        // Four levels with only the first open: first from the array, then after a restart from
        // the stored rows, with identical results.
        assertEquals(4, levels().getCount());
        for (int i = 0; i < 4; i++) {
            LevelObject level = (LevelObject) levels().getItem(i);
            assertEquals(names.get(i), level.getNameImage());
            assertEquals(i == 0, level.isOpen());
        }
        restart();
        openPack(0);
        for (int i = 0; i < 4; i++) {
            LevelObject level = (LevelObject) levels().getItem(i);
            assertEquals(names.get(i), level.getNameImage());
            assertEquals(i == 0, level.isOpen());
        }
    }

    @Test
    public void aLockedPackOpensFor2000CoinsOrSendsToTheShop() {
        openPack(1);
        AlertDialog lock = ShadowAlertDialog.getLatestAlertDialog();
        // With 500 coins, the negative button of the lock dialog leaves the pack locked and the
        // score unchanged. It then shows a second dialog, whose negative button opens the shop,
        // detected by buy6 being present.
        lock.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(300);
        assertFalse(((TypeMatch) packs().getItem(1)).isOpen());
        assertEquals(500, score());
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info != lock && info.isShowing());
        info.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(300);
        assertTrue(latestDialog().findViewById(R.id.buy6) != null);

        // With 2600 coins, opening pack 1 costs 2000 and leaves 600. The adapter, the balance
        // label and stored pack id 2 all show it open.
        setScore(2600);
        openPack(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(300);
        assertTrue(((TypeMatch) packs().getItem(1)).isOpen());
        assertEquals(600, score());
        assertEquals("600", text(R.id.score_coint));
        assertTrue(new SQLManagerWhatTheTeam(activity).checkMatchIsOpen(2));
    }

    @Test
    public void aLockedLevelToastsAndAnOpenOneShowsThePuzzle() {
        openPack(0);
        openLevel(1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Level Locked!"));
        assertFalse(shown(R.id.content3));
        openLevel(0);
        assertTrue(shown(R.id.content3));
        assertTrue(shown(R.id.bottomControl));
        assertEquals("Level 1", text(R.id.title_bar3));
        // A 5-letter answer gets 14 buttons, LevelObject's keyboard minimum, and five empty slots.
        assertEquals(14, keyboard().size());
        assertEquals("_____", spelled());
    }

    @Test
    public void lettersFillTheSlotsInOrderAndComeBackWhenTappedOrWrong() {
        openPack(0);
        openLevel(0);
        tap("RO");
        assertEquals("RO___", spelled());
        // Tapping a filled slot gives its letter's button back: 14 minus 2 taken plus 1 returned
        // leaves 13, and the next letter refills slot 0, the first empty one.
        slots()[0].performClick();
        idle(300);
        assertEquals("_O___", spelled());
        assertEquals(13, keyboard().size());
        tap("B");
        assertEquals("BO___", spelled());

        // A full wrong answer flashes, then gives its last letter back; a tap on that slot during
        // the flash changes nothing.
        tap("ROT");
        // BOROT fills every slot but is wrong. After the flash only the last slot empties, leaving
        // 14 - 5 + 1 = 10 buttons, and no coins change hands.
        assertEquals("BOROT", spelled());
        slots()[4].performClick();
        idle(1000);
        assertEquals("BORO_", spelled());
        assertEquals(10, keyboard().size());
        assertEquals(500, score());
    }

    @Test
    public void solvingLevelsPaysOnceOpensTheNextLevelAndPackAndEndsTheGrid() {
        openPack(0);
        openLevel(0);
        solveShownLevel();
        // A first solve pays 10 coins, 500 to 510. It marks level 1 solved and level 2 open in
        // storage, and 1 of 4 levels gives 25 percent.
        assertEquals(510, score());
        assertEquals("510", text(R.id.score_coint1));
        assertEquals(activity.getString(R.string.regard), ((TextView) latestDialog().findViewById(R.id.title_alert2)).getText().toString());
        List<LevelObject> stored = new SQLManagerWhatTheTeam(activity).getListLevelByMatch(1);
        assertTrue(stored.get(0).isResolved());
        assertTrue(stored.get(1).isOpen());
        assertEquals(25, ((TypeMatch) packs().getItem(0)).getPercentComplete());
        assertFalse(((TypeMatch) packs().getItem(1)).isOpen());

        clickInLatestDialog(R.id.btnNextLevel);
        assertEquals("Level 2", text(R.id.title_bar3));
        solveShownLevel();
        // Solving level 2 opens the second pack both in the adapter and in storage.
        assertTrue(((TypeMatch) packs().getItem(1)).isOpen());
        assertTrue(new SQLManagerWhatTheTeam(activity).checkMatchIsOpen(2));

        clickInLatestDialog(R.id.btnNextLevel);
        solveShownLevel();
        clickInLatestDialog(R.id.btnNextLevel);
        solveShownLevel();
        // Four first solves at 10 coins each give 500 + 40 = 540. On the last level the next
        // button reads "Back to Menu" and returns to the grid.
        assertEquals(540, score());
        Button next = latestDialog().findViewById(R.id.btnNextLevel);
        assertEquals("Back to Menu", next.getText().toString());
        clickInLatestDialog(R.id.btnNextLevel);
        assertTrue(shown(R.id.content2));
        assertFalse(shown(R.id.content3));

        // A level solved before pays nothing and says so.
        openLevel(0);
        // Replaying a solved level leaves the balance at 540 and shows the regard_complete title
        // instead of regard.
        solveShownLevel();
        assertEquals(540, score());
        assertEquals(activity.getString(R.string.regard_complete), ((TextView) latestDialog().findViewById(R.id.title_alert2)).getText().toString());
    }

    @Test
    public void hintsRevealRemoveAndSkipForCoinsOrAskForMore() {
        openPack(0);
        openLevel(0);
        openHints();
        clickInLatestDialog(R.id.revertLetter);
        // Revealing costs 100, taking 500 to 400, and fills exactly one slot with the matching
        // letter of ROBOT.
        assertEquals(400, score());
        String spelled = spelled();
        int revealed = spelled.replace("_", "").length();
        assertEquals(1, revealed);
        for (int i = 0; i < spelled.length(); i++) {
            assertTrue(spelled.charAt(i) == '_' || spelled.charAt(i) == "ROBOT".charAt(i));
        }

        openHints();
        clickInLatestDialog(R.id.removeLetert);
        // Removing costs 150, taking 400 to 250, and leaves only answer letters: the buttons plus
        // the revealed letter sort to B, O, O, R, T.
        assertEquals(250, score());
        List<String> left = new ArrayList<>();
        keyboard().forEach(l -> left.add(l.getLetterString()));
        left.add(spelled.replace("_", ""));
        Collections.sort(left);
        assertEquals(Arrays.asList("B", "O", "O", "R", "T"), left);

        openHints();
        clickInLatestDialog(R.id.skipLevel);
        // With 250 coins, skipping is refused with an "Info" alert and costs nothing.
        assertEquals(250, score());
        assertEquals("Info", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        openHints();
        clickInLatestDialog(R.id.freecoins);
        // Free coins add 50, taking 250 to 300; the skip that follows leaves 10, fills ROBOT and
        // stores level 1 as solved.
        assertEquals(300, score());
        openHints();
        clickInLatestDialog(R.id.skipLevel);
        assertEquals(10, score());
        assertEquals("ROBOT", spelled());
        assertTrue(new SQLManagerWhatTheTeam(activity).getListLevelByMatch(1).get(0).isResolved());

        // Revealing a slot the player filled gives that letter's button back, and each revealed
        // letter takes a button that is still free.
        restart();
        // The balance is set back to 500, enough for five reveals at 100 each after the earlier
        // spending left 10.
        setScore(500);
        openPack(0);
        openLevel(0);
        List<String> letters = new ArrayList<>();
        keyboard().forEach(l -> letters.add(l.getLetterString()));
        // One wrong letter is placed before the reveals, so the first reveal overwrites it.
        tap(letters.stream().filter(l -> !"ROBOT".contains(l)).findFirst().get());
        for (int i = 0; i < 5; i++) {
            openHints();
            clickInLatestDialog(R.id.revertLetter);
        }
        assertEquals("ROBOT", spelled());
        List<String> kept = new ArrayList<>(Arrays.asList("B", "O", "O", "R", "T"));
        keyboard().forEach(l -> kept.add(l.getLetterString()));
        Collections.sort(letters);
        Collections.sort(kept);
        // The final buttons plus ROBOT equal the original fourteen letters, so the wrong letter's
        // button came back and no button was used twice.
        assertEquals(letters, kept);
    }

    @Test
    public void theShopSellsSixOffersThatOnlyAPurchaseCredits() {
        click(R.id.buycoins);
        Dialog shop = latestDialog();
        // The shop lists six offers, with 150000 Coins in the sixth. Tapping buy1 only closes the
        // shop, and no coins arrive without a purchase result.
        assertEquals("150000 Coins", ((TextView) shop.findViewById(R.id.coinsmoney6)).getText().toString());
        clickInLatestDialog(R.id.buy1);
        assertFalse(shop.isShowing());
        assertEquals(500, score());

        App app = (App) activity.getApplication();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        int expected = 500;
        // Each bought purchase adds its own coin count: 500 + 700 + 1500 + 5000 + 15000 + 40000 +
        // 150000 = 212700 at the end.
        for (int coins : new int[]{700, 1500, 5000, 15000, 40000, 150000}) {
            try {
                // The purchase is built from JSON whose product id names the offer. Its
                // constructor throws a checked exception, which is wrapped so a failure shows its
                // cause.
                app.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("{\"productId\":\"guessthecartooncharacter_" + coins
                        + "coins\",\"purchaseToken\":\"t\",\"purchaseState\":1}", "sig")));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            expected += coins;
            assertEquals(expected, score());
        }
        assertEquals(String.valueOf(expected), text(R.id.score_coint));

        click(R.id.buycoins1);
        clickInLatestDialog(R.id.freecoins);
        // The free-coins button reached from buycoins1 adds 50 and says so in the alert message.
        assertEquals(expected + 50, score());
        TextView message = latestDialog().findViewById(android.R.id.message);
        assertEquals("You have earned 50 Coins", message.getText().toString());
    }

    @Test
    public void theSoundSwitchIsKeptAfterARestart() {
        // Sound starts on. The switch is saved in preferences, so the off state survives a restart
        // and a second tap turns it back on.
        assertTrue(ToolUtil.isSoundOn(activity));
        click(R.id.btnSoundOnOff);
        assertFalse(ToolUtil.isSoundOn(activity));
        restart();
        assertFalse(ToolUtil.isSoundOn(activity));
        click(R.id.btnSoundOnOff);
        assertTrue(ToolUtil.isSoundOn(activity));
    }

    @Test
    public void backArrowsAndTheBackKeyStepBackThenFinish() {
        openPack(0);
        openLevel(0);
        click(R.id.btnback3);
        assertTrue(shown(R.id.content2));
        assertFalse(shown(R.id.bottomControl));
        click(R.id.btnback2);
        assertTrue(shown(R.id.content1));
        openPack(0);
        openLevel(0);
        // The back key steps from the puzzle to the grid, then to the pack list, and a third press
        // finishes the activity.
        activity.onBackPressed();
        idle(1000);
        assertTrue(shown(R.id.content2));
        activity.onBackPressed();
        idle(1000);
        assertTrue(shown(R.id.content1));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOtherAppsStripOpensTheStorePage() {
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.listviewHoz)).getChildAt(0);
        row.getChildAt(0).performClick();
        assertEquals("market://details?id=com.belmenia.guessthecartooncharacter",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theRateButtonShowsOnThe5thSolveAndAnAdOnThe10th() {
        List<String> shows = new ArrayList<>();
        // Records the interstitials shown, in place of the listener MainActivity registered.
        Interstitial.setInterstitialListener((InterstitialListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{InterstitialListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onShow")) {
                        shows.add((String) args[0]);
                    }
                    return null;
                }));
        openPack(0);
        // Replays level 1 ten times. The rate button shows only on solves 5 and 10, the fifth tap
        // opens the store page, and across all ten solves exactly one interstitial is shown.
        for (int solve = 1; solve <= 10; solve++) {
            openLevel(0);
            solveShownLevel();
            View rate = latestDialog().findViewById(R.id.btnRateApp);
            assertEquals(solve % 5 == 0, rate.getVisibility() == View.VISIBLE);
            if (solve == 5) {
                rate.performClick();
                assertEquals("market://details?id=com.belmenia.guessthecartooncharacter",
                        shadowOf(activity).getNextStartedActivity().getDataString());
            }
            latestDialog().dismiss();
            click(R.id.btnback3);
        }
        assertEquals(Collections.singletonList("YOUR_INTERSTITIAL_PLACEMENT_ID"), shows);
    }
}
