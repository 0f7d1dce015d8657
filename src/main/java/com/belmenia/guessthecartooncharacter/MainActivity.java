/*
 * A single activity runs a letter-guessing picture game across three screens: a list of level
 * packs, a grid of levels, and a puzzle board with an image and letter buttons. The screens are
 * swapped by slide animations, and currentScreenIndex records which one is shown so Back can
 * return step by step. The first time a pack opens, its levels come from a string-array resource
 * named after the pack and are stored through sqlManager; after that they are read back from the
 * database. The coin balance is kept in SharedPreferences. Solving levels, rewarded videos and
 * purchases add coins, while unlocking packs and the three hints spend them. On the board, taps
 * move letters between buttons and answer slots under the isAnimationRunning gate, and a full,
 * matching answer goes to correctLevel, which records progress and opens the next level and pack.
 */
package com.belmenia.guessthecartooncharacter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.belmenia.guessthecartooncharacter.adapter.LevelAdapter;
import com.belmenia.guessthecartooncharacter.adapter.ListMatchAdapter;
import com.belmenia.guessthecartooncharacter.global.AnimationFactory;
import com.belmenia.guessthecartooncharacter.global.LetterSolutionView;
import com.belmenia.guessthecartooncharacter.global.LetterView;
import com.belmenia.guessthecartooncharacter.model.LevelObject;
import com.belmenia.guessthecartooncharacter.model.TypeMatch;
import com.belmenia.guessthecartooncharacter.util.Define;
import com.belmenia.guessthecartooncharacter.util.SQLManagerWhatTheTeam;
import com.belmenia.guessthecartooncharacter.util.ToolUtil;
import com.belmenia.guessthecartooncharacter.util.TranformScreen;
import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sileria.android.view.HorzListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The activity is itself the click callback for every LetterView and LetterSolutionView it
 * creates. It is also registered as a billing handler, although the billing callbacks below only
 * log. All game state lives in fields that are shared by the screen code, the board animations and
 * the hint dialogs, and all of it is touched only on the main thread.
 */
public class MainActivity extends Activity implements LetterView.LetterViewOnClickInterface, LetterSolutionView.LetterSolutionViewInterface, BillingProcessor.IBillingHandler {

    private static final String TAG = "game.debug";
    private Context mContext;
    private RelativeLayout actionbar1, actionbar2, actionbar3, bottomControl, rltOtherApp;
    private Button btnBack2, btnBack3, soundonoff;
    private TextView titlebar3, txtScore, txtScore1;
    private RelativeLayout content1, content2, content3;
    private GridView mGridLevel;
    private LevelAdapter levelAdapter;
    private RelativeLayout solutionLayout;
    private ViewAnimator viewAnimator;
    /**
     * 0 is the pack list, 1 the level grid and 2 the board. It is raised by gotoScreen2 and by the
     * grid click, and lowered by the back methods; onBackPressed reads it to pick the right step.
     */
    private int currentScreenIndex;
    private ListMatchAdapter matchAdapter;
    private ListView mListView;
    /**
     * Letter buttons, kept so that the list position equals the index each LetterView was built
     * with. Slots store that index to find their source button, so entries are replaced with set
     * and never reordered.
     */
    private List<LetterView> listLetter;
    /**
     * Answer slots in left-to-right order. Their concatenated text is what gets compared with the
     * answer.
     */
    private List<LetterSolutionView> listLetterSolution;
    /**
     * Level shown on the board. It carries the per-level hint flags and the list of revealed slot
     * indexes.
     */
    private LevelObject currentLevel;
    /**
     * Set while a letter or slot animation runs. Both tap handlers return early while it is set,
     * so only one letter moves at a time.
     */
    private boolean isAnimationRunning;
    private HorzListView listviewOtherApp;
    private RelativeLayout buyCoins, buyCoins1;
    /**
     * Solves in this activity instance; the finish dialog shows the rate button on every fifth.
     */
    private int numberCorrect = 0;
    private ImageView imgLevel1, imgLevel2;
    /**
     * Chooses which of the two image views receives the next picture. initLevelScreen flips it
     * after each load so that the flip transition always reveals the freshly loaded view.
     */
    private boolean usingimg1 = false;
    /**
     * Solves counted for ads. correctLevel shows an interstitial on every tenth.
     */
    private int countLevelCorrect = 0;
    /**
     * True when the level just solved is the last in the grid, so the finish dialog returns to the
     * grid instead of loading the next level.
     */
    private boolean isFinal;
    /**
     * Grid position of the level on the board. correctLevel advances it to pick the next level.
     */
    private int currentIndexLevel;
    /**
     * Holds the coin balance under "score" (500 when unset) and one "createdMatch" + list-position
     * flag per pack whose levels have been written to the database.
     */
    SharedPreferences sharedpreferences;
    BillingProcessor bp;
    String ITEM_SKU = "";
    /**
     * Title of the open pack. It doubles as the asset folder that level images are read from.
     */
    private String nameFolder;
    private SQLManagerWhatTheTeam sqlManager;

    /**
     * Order matters: the database helper and preferences must exist before initView, which reads
     * the score and the pack list from them, and mContext must be set before initView checks the
     * sound setting. The ad SDK is started before either placement is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sqlManager = new SQLManagerWhatTheTeam(this);
        sharedpreferences = getSharedPreferences("WhatTheTeamPrefer", Context.MODE_PRIVATE);
        ToolUtil.initSoundPool(this);
        mContext = this;
        currentScreenIndex = 0;
        initInApps();
        initView();
        initEvent();
        FairBid.start("YOUR_FAIRBID_APP_ID", this);
        prepareADs();
        prepareInterstitial();
    }

    /**
     * Requests an interstitial and installs its listener. onHide calls this method again, so each
     * shown ad is followed by a request for the next one.
     */
    private void prepareInterstitial() {
        Interstitial.request("YOUR_INTERSTITIAL_PLACEMENT_ID");
        Interstitial.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onShow(String s, ImpressionData impressionData) {

            }

            @Override
            public void onShowFailure(String s, ImpressionData impressionData) {

            }

            @Override
            public void onAvailable(String s) {

            }

            @Override
            public void onUnavailable(String s) {

            }

            @Override
            public void onRequestStart(String s) {

            }

            @Override
            public void onHide(String placementId) {
                // Re-request after the ad closes so one is ready for the next tenth solve or final
                // level.
                prepareInterstitial();
            }

            @Override
            public void onClick(String s) {

            }
        });
    }

    /**
     * Requests a rewarded video and installs the listener that pays for it. Both hint and shop
     * dialogs call Rewarded.show on this placement, and the reward is paid only in onCompletion.
     */
    private void prepareADs() {
        Rewarded.request("YOUR_REWARDED_PLACEMENT_ID");
        Rewarded.setRewardedListener(new RewardedListener() {
            @Override
            public void onAvailable(String s) {
            }

            @Override
            public void onUnavailable(String s) {

            }

            @Override
            public void onRequestStart(String s) {

            }

            @Override
            public void onShow(String s, ImpressionData impressionData) {

            }

            @Override
            public void onShowFailure(String s, ImpressionData impressionData) {

            }

            @Override
            public void onCompletion(String placementId, boolean canReward) {
                // Coins are granted only when the SDK reports the view earned a reward. A new
                // video is requested only in that case as well.
                if (canReward) {
                    // The dialog is only a notice. The coins are added below whether or not the
                    // player taps Okay.
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext, R.style.AppTheme);
                    alertBuilder.setTitle("Video Reward");
                    alertBuilder.setMessage("You have earned 50 Coins").setPositiveButton("Okay", (dialogInterface, which) -> {
                        ToolUtil.playTapMenu(mContext);
                        dialogInterface.dismiss();
                    });
                    alertBuilder.setCancelable(true);
                    alertBuilder.show();
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Each coin change in this class follows the same steps: read the balance with
                    // default 500, write the new value with apply, then read it back into both
                    // score labels. apply updates the in-memory preferences at once, so the
                    // read-back already shows the new value. For example, a balance of 500 becomes
                    // 550 here.
                    editor.putInt("score", sharedpreferences.getInt("score", 500) + 50);
                    editor.apply();
                    txtScore.setText("" + sharedpreferences.getInt("score", 500));
                    txtScore1.setText("" + sharedpreferences.getInt("score", 500));
                    prepareADs();
                }
            }

            @Override
            public void onClick(String s) {

            }

            @Override
            public void onHide(String s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores the given product id in ITEM_SKU; nothing else is done with it in this class.
     */
    public void consumeItem(String item) {
        ITEM_SKU = item;
    }


    /**
     * Registers the activity with App to be told of completed purchases. Each product id maps to a
     * fixed coin amount, checked in order with else-if, so a purchase whose product list has
     * several known ids is credited only for the first one matched. A purchase with no known id
     * leaves the balance unchanged.
     */
    public void initInApps() {
        ((App) getApplication()).setListener(new App.PurchasesSuccessListener() {


            @Override
            public void onPurchasesSuccess(Purchase purchase) {
                // Example: a balance of 500 plus the 700-coin pack stores 1200 and shows it on
                // both labels.
                if (purchase.getSkus().contains("guessthecartooncharacter_700coins")) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("score", sharedpreferences.getInt("score", 500) + 700);
                    editor.apply();
                    txtScore.setText("" + sharedpreferences.getInt("score", 500));
                    txtScore1.setText("" + sharedpreferences.getInt("score", 500));
                } else if (purchase.getSkus().contains("guessthecartooncharacter_1500coins")) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("score", sharedpreferences.getInt("score", 500) + 1500);
                    editor.apply();
                    txtScore.setText("" + sharedpreferences.getInt("score", 500));
                    txtScore1.setText("" + sharedpreferences.getInt("score", 500));
                } else if (purchase.getSkus().contains("guessthecartooncharacter_5000coins")) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("score", sharedpreferences.getInt("score", 500) + 5000);
                    editor.apply();
                    txtScore.setText("" + sharedpreferences.getInt("score", 500));
                    txtScore1.setText("" + sharedpreferences.getInt("score", 500));
                } else if (purchase.getSkus().contains("guessthecartooncharacter_15000coins")) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("score", sharedpreferences.getInt("score", 500) + 15000);
                    editor.apply();
                    txtScore.setText("" + sharedpreferences.getInt("score", 500));
                    txtScore1.setText("" + sharedpreferences.getInt("score", 500));
                } else if (purchase.getSkus().contains("guessthecartooncharacter_40000coins")) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("score", sharedpreferences.getInt("score", 500) + 40000);
                    editor.apply();
                    txtScore.setText("" + sharedpreferences.getInt("score", 500));
                    txtScore1.setText("" + sharedpreferences.getInt("score", 500));
                } else if (purchase.getSkus().contains("guessthecartooncharacter_150000coins")) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("score", sharedpreferences.getInt("score", 500) + 150000);
                    editor.apply();
                    txtScore.setText("" + sharedpreferences.getInt("score", 500));
                    txtScore1.setText("" + sharedpreferences.getInt("score", 500));
                }
            }
        });
    }


    /**
     * Caches the row views of the horizontal app list so a recycled row skips findViewById.
     */
    static class ViewHolder {
        ImageView imageView1;
        LinearLayout item1;
    }

    /**
     * Feeds the horizontal list with one image per entry of Define.otherApp. The click handler in
     * initView uses the same position to index Define.otherAppPackage, so the two arrays must stay
     * aligned and equal in length. getItem and getItemId are unused placeholders returning null
     * and 0.
     */
    private final BaseAdapter mRowAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return Define.otherApp.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View v, ViewGroup parent) {
            View row;
            ViewHolder viewHolder;
            // A null convertView means there is no row to recycle. A new row is inflated and its
            // holder is stored as the tag; otherwise the holder is taken from the recycled row.
            if (v == null) {
                viewHolder = new ViewHolder();
                // Inflating with a null parent drops the row layout's root layout params, which is
                // why the lint warning is suppressed.
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem, null);
                viewHolder.item1 = row.findViewById(R.id.item1);
                viewHolder.imageView1 = viewHolder.item1.findViewById(R.id.image);
                row.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
                row = v;
            }
            viewHolder.imageView1.setImageResource(Define.otherApp[position]);
            return row;
        }
    };

    /**
     * Binds every view of the three screens and fills the pack list. It needs sharedpreferences,
     * sqlManager and mContext to be set first, as onCreate does.
     */
    public void initView() {
        actionbar1 = findViewById(R.id.actionbar1);
        TextView title1 = findViewById(R.id.title_bar1);
        soundonoff = findViewById(R.id.btnSoundOnOff);
        // The sound icon reflects the saved setting.
        if (ToolUtil.isSoundOn(mContext)) {
            soundonoff.setBackgroundResource(R.drawable.sound_on_bg);
        } else {
            soundonoff.setBackgroundResource(R.drawable.sound_off_bg);
        }
        ToolUtil.setFontTextView(title1, this);
        rltOtherApp = findViewById(R.id.rltOtherApp);
        actionbar2 = findViewById(R.id.actionbar2);
        TextView title2 = findViewById(R.id.title_bar2);
        btnBack2 = findViewById(R.id.btnback2);
        ToolUtil.setFontTextView(title2, this);
        actionbar3 = findViewById(R.id.actionbar3);
        titlebar3 = findViewById(R.id.title_bar3);
        btnBack3 = findViewById(R.id.btnback3);
        txtScore = findViewById(R.id.score_coint);

        txtScore.setText(sharedpreferences.getInt("score", 500) + "");
        txtScore1 = findViewById(R.id.score_coint1);

        txtScore1.setText(sharedpreferences.getInt("score", 500) + "");
        ToolUtil.setFontTextViewLikeIOS(txtScore, mContext);
        ToolUtil.setFontTextViewLikeIOS(txtScore1, mContext);
        buyCoins = findViewById(R.id.buycoins);
        buyCoins1 = findViewById(R.id.buycoins1);

        ToolUtil.setFontTextView(titlebar3, this);
        content1 = findViewById(R.id.content1);
        mListView = findViewById(R.id.listViewMatch);
        // The pack list is read from the database once here; later changes are pushed into
        // matchAdapter through its update methods.
        List<TypeMatch> typeMatches = sqlManager.getAllMatch();
        matchAdapter = new ListMatchAdapter(this, typeMatches);
        mListView.setAdapter(matchAdapter);
        listviewOtherApp = findViewById(R.id.listviewHoz);

        listviewOtherApp.setAdapter(mRowAdapter);
        // Opens the store page of the tapped app, using the package name at the same position.
        listviewOtherApp.setOnItemClickListener((parent, view, position, id) -> {
            openOtherApp(Define.otherAppPackage[position]);
        });
        content2 = findViewById(R.id.content2);
        mGridLevel = findViewById(R.id.gridview);
        content3 = findViewById(R.id.content3);

        // The two image views live in the ViewAnimator. Pictures alternate between them so that a
        // flip can show the next level's image while the previous one is still on screen.
        imgLevel1 = findViewById(R.id.imgLevel1);
        imgLevel2 = findViewById(R.id.imgLevel2);
        viewAnimator = findViewById(R.id.viewFlipper);
        bottomControl = findViewById(R.id.bottomControl);
    }

    /**
     * Wires every click and starts the entrance animation. It assumes initView has already bound
     * the views.
     */
    public void initEvent() {
        txtScore.setText(sharedpreferences.getInt("score", 500) + "");
        txtScore1.setText(sharedpreferences.getInt("score", 500) + "");
        btnBack2.setOnClickListener(v -> {
            ToolUtil.playTapMenu(mContext);
            backFromScreen2();
        });
        btnBack3.setOnClickListener(v -> {
            ToolUtil.playTapMenu(mContext);
            backFromScreen3();
        });

        // When sound is turned on, the tap sound is played only after enabling, so muting is
        // silent and unmuting gives audible feedback.
        soundonoff.setOnClickListener(v -> {
            if (ToolUtil.isSoundOn(mContext)) {
                soundonoff.setBackgroundResource(R.drawable.sound_off_bg);
                ToolUtil.setSoundIsEnable(false, mContext);
            } else {
                soundonoff.setBackgroundResource(R.drawable.sound_on_bg);
                ToolUtil.setSoundIsEnable(true, mContext);
                ToolUtil.playTapMenu(mContext);
            }
        });

        // Delays the first slide-in by 200 ms after creation.
        new Handler().postDelayed(() -> {
            ToolUtil.showAnimationFromLeft(actionbar1);
            ToolUtil.showAnimationFromRight(content1);
        }, 200);

        // Only levels that are open or already solved can be entered; locked ones get a toast.
        mGridLevel.setOnItemClickListener((parent, view, position, id) -> {
            ToolUtil.playTapMenu(mContext);
            LevelObject levelObject = (LevelObject) levelAdapter.getItem(position);
            if (levelObject.isOpen() || levelObject.isResolved()) {
                currentIndexLevel = position;
                // Moves from the grid (1) to the board (2).
                currentScreenIndex++;
                // The first picture must go into the view that is not being shown. With child 0
                // displayed, usingimg1 is set so imgLevel1 is loaded; with child 1 displayed,
                // imgLevel2 is loaded.
                int stt = viewAnimator.getDisplayedChild();
                if (stt == 0) {
                    usingimg1 = true;
                } else if (stt == 1) {
                    usingimg1 = false;
                }
                initLevelScreen(levelObject, true);
            } else {
                Toast.makeText(mContext, "Level Locked! You must complete all previous levels to unlock it!", Toast.LENGTH_LONG).show();
            }
        });

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            initMatch(position);
        });

        buyCoins.setOnClickListener(v -> {
            showDialogBuyCoins();
        });
        buyCoins1.setOnClickListener(v -> {
            showDialogBuyCoins();
        });
    }

    /**
     * Opens the tapped pack if it is unlocked. Otherwise it offers the 2000-coin unlock. On an
     * open pack, levels are created once from resources and stored, or read back from the
     * database, and then the grid screen slides in.
     */
    public void initMatch(int position) {
        TypeMatch typeMatch = (TypeMatch) matchAdapter.getItem(position);
        if (typeMatch.isOpen()) {
            nameFolder = typeMatch.getTitle();
            ToolUtil.playTapMenu(mContext);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // The "created" flag is keyed by list position, not pack id, so the list order must
            // stay stable between runs for the flag to match the right pack.
            if (!sharedpreferences.getBoolean("createdMatch" + position, false)) {
                List<LevelObject> levelObjectList = new ArrayList<>();
                try {
                    // The pack title is the name of a string-array resource with one entry per
                    // level. If no such array exists, getIdentifier gives 0, getStringArray
                    // throws, and the catch skips everything: the grid adapter and the flag stay
                    // as they were, and the next tap tries again.
                    int resId = mContext.getResources().getIdentifier(typeMatch.getTitle(), "array", mContext.getPackageName());
                    String[] item = mContext.getResources().getStringArray(resId);
                    for (int i = 0; i < item.length; i++) {
                        LevelObject levelObject;
                        // Levels are 1-based; item i becomes level i + 1, and only the first
                        // starts open.
                        if (i == 0)
                            levelObject = new LevelObject(i + 1, item[i], true, false, typeMatch.getIdMatch(), i + 1);
                        else
                            levelObject = new LevelObject(i + 1, item[i], false, false, typeMatch.getIdMatch(), i + 1);

                        // When the insert result is not -1, it becomes the level's sttLevel. That
                        // is the key later passed to updateLevelResolved and updateLevelIsOpen.
                        int stt = sqlManager.addLevel(levelObject, typeMatch.getIdMatch());
                        if (stt != -1) {
                            levelObject.setSttLevel(stt);
                        }
                        levelObjectList.add(levelObject);
                    }
                    levelAdapter = new LevelAdapter(mContext, levelObjectList);
                    mGridLevel.setAdapter(levelAdapter);
                    // The flag is written only after every level has been inserted, so a failure
                    // part-way leaves it unset.
                    editor.putBoolean("createdMatch" + position, true);
                    editor.apply();
                } catch (Exception ignored) {
                }
            } else {
                // Later opens read levels with their saved open and resolved states from the
                // database.
                List<LevelObject> levelObjectList = sqlManager.getListLevelByMatch(typeMatch.getIdMatch());
                levelAdapter = new LevelAdapter(mContext, levelObjectList);
                mGridLevel.setAdapter(levelAdapter);
            }
            // Runs on both paths, including after a swallowed resource failure.
            gotoScreen2();
        } else {
            // Locked pack: the dialog's negative button is the paid unlock and its positive button
            // only closes it.
            ToolUtil.playTapMenu(mContext);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
            builder.setTitle("Level Pack Locked");
            builder.setMessage("Complete 50% of the words in previous pack to unlock, or unlock now for 2000 coins");
            builder.setCancelable(true);
            builder.setNegativeButton(
                    "Unlock with 2000 coins",
                    (dialog, id) -> {
                        ToolUtil.playTapMenu(mContext);
                        // Example: a balance of 2350 pays 2000 and leaves 350; the pack is opened
                        // in the database and in the adapter row at the same position so the list
                        // updates without a reload.
                        if (sharedpreferences.getInt("score", 500) >= 2000) {
                            sqlManager.updateMatchIsOpen(typeMatch.getIdMatch(), true);
                            matchAdapter.updateIsOpen(position, true);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putInt("score", sharedpreferences.getInt("score", 500) - 2000);
                            editor.apply();
                            txtScore.setText("" + sharedpreferences.getInt("score", 500));
                            txtScore1.setText("" + sharedpreferences.getInt("score", 500));

                            ToolUtil.playSuccess2000(mContext);
                        } else {
                            // Not enough coins: OK leads to the shop and Cancel just closes.
                            android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(mContext);
                            builder1.setTitle("Info");
                            builder1.setMessage("You don't have enough coins at the moment. You can get new coins in the shop");
                            builder1.setCancelable(true);
                            builder1.setNegativeButton(
                                    "OK",
                                    (dialog1, id1) -> {
                                        showDialogBuyCoins();
                                        ToolUtil.playTapMenu(mContext);
                                        dialog1.cancel();
                                        dialog1.dismiss();
                                    });

                            builder1.setPositiveButton(
                                    "Cancel",
                                    (dialog1, id1) -> {
                                        ToolUtil.playTapMenu(mContext);
                                        dialog1.cancel();
                                        dialog1.dismiss();
                                    });

                            android.app.AlertDialog alert11 = builder1.create();
                            alert11.show();
                        }

                        // Closes the unlock dialog whichever branch ran.
                        dialog.dismiss();
                    });
            builder.setPositiveButton(
                    "Ok",
                    (dialog, id) -> {
                        ToolUtil.playTapMenu(mContext);
                        dialog.cancel();
                        dialog.dismiss();
                    });

            android.app.AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

    /**
     * Puts a level on the board. It clears the per-level hint state (remove used, reveal used,
     * revealed indexes) and loads the picture "<pack>/<image name>1.jpeg" from assets into the
     * alternate image view. It then rebuilds the letters and slots. isTransition is true only when
     * entering from the grid, where the grid slides out; the next-level path passes false and runs
     * a flip instead.
     */
    public void initLevelScreen(LevelObject levelObject, boolean isTransition) {
        currentLevel = levelObject;
        currentLevel.setUserRemoveLetter(false);
        currentLevel.setUserRevertLetter(false);
        currentLevel.getRevertIndex().clear();
        Log.e(TAG, "" + viewAnimator.getDisplayedChild());
        // Whichever view is loaded, usingimg1 is flipped so the next level uses the other one.
        if (usingimg1) {
            imgLevel1.setImageBitmap(decodeSampledBitmapFromFile(nameFolder + "/" + levelObject.getNameImage() + "1" + ".jpeg"));
            usingimg1 = false;
        } else {
            imgLevel2.setImageBitmap(decodeSampledBitmapFromFile(nameFolder + "/" + levelObject.getNameImage() + "1" + ".jpeg"));
            usingimg1 = true;
        }
        titlebar3.setText("Level " + levelObject.getIndex());
        initBottomControl(levelObject);
        if (isTransition) {
            ToolUtil.hideAnimationToRight(actionbar2, actionbar3);
            ToolUtil.hideAnimationToLeft(content2, content3, viewAnimator, bottomControl);
        }
    }

    /**
     * Builds the board in bottomControl from scratch. Letter buttons are split into two rows with
     * half the letters (rounded down) on top and a help button after them. The answer bar with one
     * slot per answer letter goes above the rows. All positions are absolute pixel margins
     * computed from the screen width and two dimension resources.
     */
    public void initBottomControl(LevelObject levelObject) {
        bottomControl.removeAllViews();
        listLetter = new ArrayList<>();
        listLetterSolution = new ArrayList<>();
        int margin = (int) mContext.getResources().getDimension(R.dimen.letter_maginr);
        // One column more than half the letter count, so the top row has room for the help button.
        // Example: 14 letters give 8 columns. With a 1080 px width and a 10 px margin, letterWidth
        // = (1080 - 9*10) / 8 = 123.
        int hNumber = levelObject.getLetterAnswer().size() / 2 + 1;
        int letterWidth = (TranformScreen.getWidth(mContext) - ((hNumber + 1) * margin)) / hNumber;
        int bottomControlHeight = (int) mContext.getResources().getDimension(R.dimen.bottomcontrol_height);
        // On tablets the control height follows the letter size (4 * letterWidth). The image area
        // becomes a square whose side is the screen height minus two image margins and the control
        // height, centred horizontally.
        if (getResources().getBoolean(R.bool.isTablet)) {
            bottomControlHeight = 4 * letterWidth;
            ViewGroup.LayoutParams layoutParams = bottomControl.getLayoutParams();
            layoutParams.height = bottomControlHeight;
            bottomControl.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewAnimator.getLayoutParams();
            layoutParams1.height = TranformScreen.getHeight(mContext) - (int) mContext.getResources().getDimension(R.dimen.imglevelmagrgin) * 2 - bottomControlHeight;
            layoutParams1.width = TranformScreen.getHeight(mContext) - (int) mContext.getResources().getDimension(R.dimen.imglevelmagrgin) * 2 - bottomControlHeight;
            layoutParams1.leftMargin = (TranformScreen.getWidth(mContext) - layoutParams1.width) / 2;
            viewAnimator.setLayoutParams(layoutParams1);
        }
        // Top of the first letter row: the control height minus two letter heights and two and a
        // half margins, with margin / 2 rounded down. Example: height 600, margin 10 and
        // letterWidth 123 give 600 - (20 + 5 + 246) = 329.
        int current = bottomControlHeight - (margin * 2 + (margin / 2) + 2 * letterWidth);
        int pre_left = margin;
        // The top row takes indexes below size / 2. For 15 letters that is 0 to 6, and the bottom
        // row gets 8 letters, filling all 8 columns.
        for (int i = 0; i < levelObject.getLetterAnswer().size(); i++) {
            if (i < levelObject.getLetterAnswer().size() / 2) {
                LetterView letterView = new LetterView(mContext, i, levelObject.getLetterAnswer().get(i), pre_left, current, letterWidth, letterWidth);
                letterView.setLetterInterface(this);
                listLetter.add(letterView);
                bottomControl.addView(letterView);
                // Each button starts one margin after the previous one.
                pre_left = margin + letterWidth + pre_left;
            }
        }
        // The help button sits right after the top row and is two rows tall (2 * letterWidth +
        // margin). It opens the hint dialog.
        RelativeLayout helpView = new RelativeLayout(this);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(letterWidth, 2 * letterWidth + margin);
        params6.setMargins(pre_left, current, 0, 0);
        helpView.setBackgroundResource(R.drawable.btn_joker_bg);
        helpView.setClickable(true);
        helpView.setLayoutParams(params6);
        bottomControl.addView(helpView);
        helpView.setOnClickListener(arg0 -> {
            showDialogHelper();
        });

        // The second row starts one letter height and one margin below the first.
        current = current + letterWidth + margin;
        pre_left = margin;
        for (int i = 0; i < levelObject.getLetterAnswer().size(); i++) {
            if (i >= levelObject.getLetterAnswer().size() / 2) {
                LetterView letterView = new LetterView(mContext, i, levelObject.getLetterAnswer().get(i), pre_left, current, letterWidth, letterWidth);
                listLetter.add(letterView);
                letterView.setLetterInterface(this);
                bottomControl.addView(letterView);
                pre_left = margin + letterWidth + pre_left;
            }
        }
        solutionLayout = new RelativeLayout(this);
        // The answer bar spans the full width with a 111:649 height ratio, for example 1080 * 111
        // / 649 = 184 px. Its top is placed just above the letter rows.
        int heightSolutionNumber = (int) (TranformScreen.getWidth(mContext) * 111 / 649f);
        int widthSolutionNumber = TranformScreen.getWidth(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthSolutionNumber, heightSolutionNumber);
        solutionLayout.setBackgroundResource(R.drawable.bg_solution);
        params.setMargins(0, bottomControlHeight - (2 * letterWidth + (int) (margin * 3.5f)) - heightSolutionNumber, 0, 0);
        solutionLayout.setLayoutParams(params);
        // Slots fill the bar between side insets of 25/649 of the width. Example: width 1080 and a
        // 5-letter answer give an inset of 41 and a slot width of (1080 - 82 - 60) / 5 = 187.
        int marginStart = (int) (TranformScreen.getWidth(mContext) * 25 / 649f);
        int letterSolutionWidth = (TranformScreen.getWidth(mContext) - (2 * marginStart) - (levelObject.getLengthResult() + 1) * margin) / levelObject.getLengthResult();

        int pleft = marginStart + margin;
        // Slots are capped at 70/649 of the width (116 px at 1080) and then centred. In the
        // example, pleft = 540 - (5*116 + 4*10) / 2 = 230.
        if (letterSolutionWidth > (int) (TranformScreen.getWidth(mContext) * 70 / 649f)) {
            letterSolutionWidth = (int) (TranformScreen.getWidth(mContext) * 70 / 649f);
            pleft = TranformScreen.getWidth(mContext) / 2 - (levelObject.getLengthResult() * letterSolutionWidth + ((levelObject.getLengthResult() - 1) * margin)) / 2;
        }

        // The bar is added before the slots, so the slots, added later, are drawn on top of it.
        bottomControl.addView(solutionLayout);

        for (int i = 0; i < levelObject.getLengthResult(); i++) {
            // Each slot is centred vertically in a 103/649-of-width band that starts at the bar's
            // top. Example: 171 / 2 - 116 / 2 = 85 - 58 = 27 px below the bar top.
            LetterSolutionView letterSolutionView = new LetterSolutionView(mContext, i, "", pleft, ((int) (TranformScreen.getWidth(mContext) * 103 / 649f) / 2) - (letterSolutionWidth / 2) + (bottomControlHeight - (2 * letterWidth + (int) (margin * 3.5f)) - heightSolutionNumber), letterSolutionWidth, letterSolutionWidth);
            listLetterSolution.add(letterSolutionView);
            letterSolutionView.setInterfaceClick(this);
            pleft = pleft + margin + letterSolutionWidth;
            bottomControl.addView(letterSolutionView);
        }
    }

    /**
     * Pack list to level grid, with the screen index raised to 1.
     */
    public void gotoScreen2() {
        currentScreenIndex++;
        ToolUtil.hideAnimationToRight(actionbar1, actionbar2);
        ToolUtil.hideAnimationToLeft(content1, content2);
    }

    public void gotoScreen3() {
        currentScreenIndex++;
        ToolUtil.hideAnimationToRight(actionbar2, actionbar3);
        ToolUtil.hideAnimationToLeft(content2, content3);
    }

    /**
     * Board back to grid. Both adapters are refreshed first because solving may have changed level
     * states and pack percentages.
     */
    public void backFromScreen3() {
        currentScreenIndex--;
        if (levelAdapter != null) levelAdapter.notifyDataSetChanged();
        if (matchAdapter != null) matchAdapter.notifyDataSetChanged();
        ToolUtil.hideAnimationToRight(actionbar3, actionbar2);
        ToolUtil.hideAnimationFromScreen3(viewAnimator, bottomControl, content3, content2);
    }

    /**
     * Grid back to pack list; the pack list is refreshed so progress and unlocks show.
     */
    public void backFromScreen2() {
        currentScreenIndex--;
        ToolUtil.hideAnimationToRight(actionbar2, actionbar1);
        ToolUtil.hideAnimationToLeft(content2, content1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);
        if (matchAdapter != null) matchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the screens by currentScreenIndex; only on the pack list does it
        // leave the activity.
        if (currentScreenIndex == 2) {
            ToolUtil.playTapMenu(mContext);
            backFromScreen3();
        } else if (currentScreenIndex == 1) {
            ToolUtil.playTapMenu(mContext);
            backFromScreen2();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Moves a tapped letter into the first empty slot, going left to right. The slot is marked
     * used at once, before the animation starts, so a second tap in the same frame picks the next
     * slot. After the move, a full answer is checked. Taps are ignored while another animation
     * runs or when every slot is full.
     */
    @Override
    public void letterViewOnClick(View letterView, int index, int pre_left, int pre_top, int pre_width, int pre_height, String text) {

        if (isAnimationRunning) {
            return;
        }
        if (countFilledSlots() < listLetterSolution.size()) {
            ToolUtil.playTapLetter(mContext);
            for (int i = 0; i < listLetterSolution.size(); i++) {
                final LetterSolutionView letterSolution = listLetterSolution.get(i);
                if (!letterSolution.isUsed()) {
                    letterSolution.setUsed(true);

                    AnimatorSet animatorSet = new AnimatorSet();
                    // Moves the button's centre onto the slot's centre. Example: a 123 px button
                    // and a 116 px slot take off (123 - 116) / 2 = 3 px, and the scale is 116 /
                    // 123 ≈ 0.94, applied about the view centre.
                    int xTranslation = (getRelativeLeft(letterSolution) - getRelativeLeft(letterView)) - (letterView.getWidth() - letterSolution.getWidth()) / 2;
                    int yTranslation = (getRelativeTop(letterSolution) - getRelativeTop(letterView)) - (letterView.getHeight() - letterSolution.getHeight()) / 2;
                    float scale = (letterSolution.getWidth() * 1.0f) / letterView.getWidth();
                    ObjectAnimator translationX = ObjectAnimator.ofFloat(letterView, "translationX", xTranslation);
                    translationX.setDuration(100);
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(letterView, "translationY", yTranslation);
                    translationY.setDuration(100);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(letterView, "scaleX", scale);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(letterView, "scaleY", scale);
                    scaleX.setDuration(100);
                    scaleY.setDuration(100);
                    animatorSet.playTogether(translationX, translationY, scaleX, scaleY);
                    // Keeps the moving button drawn above the slots and the answer bar.
                    letterView.bringToFront();
                    bottomControl.invalidate();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            super.onAnimationStart(animator);
                            isAnimationRunning = true;
                        }

                        // When the move ends, the slot takes the letter and remembers the button's
                        // index. The animated button is then swapped for a fresh LetterView at the
                        // original position with no translation or scale. The fresh view stays
                        // INVISIBLE, so the row layout does not shift, and it is ready to reappear
                        // when the letter is sent back.
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            letterSolution.setText(text);
                            letterSolution.setUsed(true);
                            letterSolution.setIndexLetterView(index);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pre_width, pre_height);
                            params.setMargins(pre_left, pre_top, 0, 0);
                            letterView.setVisibility(View.GONE);
                            bottomControl.removeView(letterView);
                            LetterView letterView1 = (LetterView) letterView;
                            LetterView letterViewNew = new LetterView(mContext, index, letterView1.getLetterString(), letterView1.get_X(), letterView1.get_Y(), letterView1.get_Width(), letterView1.get_Height());
                            letterViewNew.setLetterInterface(MainActivity.this);
                            bottomControl.addView(letterViewNew);
                            // Keeps listLetter aligned with the index stored in the slot.
                            listLetter.set(index, letterViewNew);
                            letterViewNew.setVisibility(View.INVISIBLE);
                            bottomControl.invalidate();
                            // The flag is cleared before the check, so the wrong-answer branch
                            // keeps taps blocked through the 500 ms delay.
                            isAnimationRunning = false;
                            if (countFilledSlots() == listLetterSolution.size()) {
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < listLetterSolution.size(); i++) {
                                    builder.append(listLetterSolution.get(i).getLetterString());
                                }
                                // The slots' letters, joined in order, are compared with the
                                // upper-cased image name; for example, name "Tom" needs "TOM".
                                if (builder.toString().equals(currentLevel.getNameImage().toUpperCase())) {
                                    correctLevel();
                                } else {
                                    ToolUtil.playFail(mContext);
                                    isAnimationRunning = true;
                                    solutionLayout.setBackgroundResource(R.drawable.bg_solution_wrong);
                                    // Wrong answer: fly the last placed letter back to its button
                                    new Handler().postDelayed(() -> {
                                        solutionLayout.setBackgroundResource(R.drawable.bg_solution);
                                        // Only the last slot is sent back, which leaves one empty
                                        // slot for another try.
                                        LetterSolutionView letterSolutionView = listLetterSolution.get(listLetterSolution.size() - 1);
                                        final LetterView sourceLetterView = listLetter.get(letterSolutionView.getIndexLetterView());
                                        AnimatorSet animatorSet = new AnimatorSet();
                                        int xTranslation = (getRelativeLeft(sourceLetterView) - getRelativeLeft(letterSolutionView)) + ((sourceLetterView.getWidth() - letterSolutionView.getWidth()) / 2);
                                        int yTranslation = (getRelativeTop(sourceLetterView) - getRelativeTop(letterSolutionView)) + (sourceLetterView.getHeight() - letterSolutionView.getHeight()) / 2;
                                        float scale = (sourceLetterView.getWidth() * 1.0f) / letterSolutionView.getWidth();
                                        ObjectAnimator translationX = ObjectAnimator.ofFloat(letterSolutionView, "translationX", xTranslation);
                                        translationX.setDuration(150);
                                        ObjectAnimator translationY = ObjectAnimator.ofFloat(letterSolutionView, "translationY", yTranslation);
                                        translationY.setDuration(150);
                                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(letterSolutionView, "scaleX", scale);
                                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(letterSolutionView, "scaleY", scale);
                                        scaleX.setDuration(150);
                                        scaleY.setDuration(150);
                                        animatorSet.playTogether(translationX, translationY, scaleX, scaleY);
                                        animatorSet.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationStart(Animator animator) {
                                                isAnimationRunning = true;
                                                // A blank slot replaces the leaving one in the list
                                                // before it flies off, so the answer stays the same
                                                // length.
                                                LetterSolutionView letterSolutionViewNew = new LetterSolutionView(mContext, letterSolutionView.getIndex(), "",
                                                        letterSolutionView.get_X(), letterSolutionView.get_Y(), letterSolutionView.get_Width(), letterSolutionView.get_Height());
                                                letterSolutionViewNew.setUsed(false);
                                                bottomControl.addView(letterSolutionViewNew);
                                                letterSolutionViewNew.setInterfaceClick(MainActivity.this);
                                                listLetterSolution.set(listLetterSolution.size() - 1, letterSolutionViewNew);
                                                letterSolutionView.bringToFront();
                                                bottomControl.invalidate();
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                // -1 means no button is linked, so the moving slot
                                                // is left in place.
                                                if (letterSolutionView.getIndexLetterView() != -1) {
                                                    listLetter.get(letterSolutionView.getIndexLetterView()).setVisibility(View.VISIBLE);
                                                    letterSolutionView.setVisibility(View.GONE);
                                                    bottomControl.removeView(letterSolutionView);
                                                }
                                                isAnimationRunning = false;
                                            }
                                        });
                                        animatorSet.start();
                                    }, 500);
                                }
                            }
                        }
                    });
                    animatorSet.start();
                    return;
                }
            }
        }

    }

    /**
     * Adds up getLeft through each parent until it reaches the root, giving a left offset in root
     * coordinates. The translation math uses these values to compare views in any nesting.
     * getRelativeTop does the same with getTop.
     */
    private int getRelativeLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    private int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    /**
     * Sends a placed letter back to its button. Once the reveal hint has been used on this level
     * (isUserRevertLetter), slot taps are ignored for the rest of it, which keeps revealed letters
     * in place. The slot animates to the button's centre and scale, the reverse of
     * letterViewOnClick.
     */
    @Override
    public void letterSolutionViewOnClick(View letterView, int index, int pre_left, int pre_top, int pre_width, int pre_height, String text) {
        if (currentLevel.isUserRevertLetter()) return;
        if (isAnimationRunning) {
            return;
        }
        ToolUtil.playTapLetter(mContext);
        final LetterSolutionView letterSolution = (LetterSolutionView) letterView;
        final LetterView letterViewNew = listLetter.get(letterSolution.getIndexLetterView());
        AnimatorSet animatorSet = new AnimatorSet();
        // Adds half the size difference, the reverse of the forward move, so the slot's centre
        // lands on the button's centre.
        int xTranslation = (getRelativeLeft(letterViewNew) - getRelativeLeft(letterSolution)) + (letterViewNew.getWidth() - letterSolution.getWidth()) / 2;
        int yTranslation = (getRelativeTop(letterViewNew) - getRelativeTop(letterSolution)) + (letterViewNew.getHeight() - letterSolution.getHeight()) / 2;
        float scale = (letterViewNew.getWidth() * 1.0f) / letterSolution.getWidth();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(letterSolution, "translationX", xTranslation);
        translationX.setDuration(100);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(letterSolution, "translationY", yTranslation);
        translationY.setDuration(100);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(letterSolution, "scaleX", scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(letterSolution, "scaleY", scale);
        scaleX.setDuration(100);
        scaleY.setDuration(100);
        animatorSet.playTogether(translationX, translationY, scaleX, scaleY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                isAnimationRunning = true;
                // A new empty slot takes this index in listLetterSolution before the old one
                // animates away.
                LetterSolutionView letterSolutionView = new LetterSolutionView(mContext, index, "", pre_left, pre_top, pre_width, pre_height);
                letterSolutionView.setUsed(false);
                bottomControl.addView(letterSolutionView);
                letterSolutionView.setInterfaceClick(MainActivity.this);
                listLetterSolution.set(index, letterSolutionView);
                letterSolution.bringToFront();
                bottomControl.invalidate();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The stored button becomes visible again and the moved slot is removed; the blank
                // copy stays in its place.
                if (letterSolution.getIndexLetterView() != -1) {
                    listLetter.get(letterSolution.getIndexLetterView()).setVisibility(View.VISIBLE);
                    letterSolution.setVisibility(View.GONE);
                    bottomControl.removeView(letterView);
                }
                isAnimationRunning = false;
            }
        });
        animatorSet.start();
    }

    /**
     * Handles a solved level. A first solve earns 10 coins, marks the level resolved, updates the
     * pack's completion percentage, and opens the next pack at 50%. The next level in the grid is
     * always opened. A dialog then offers the next level, or a return to the grid after the last
     * one.
     */
    public void correctLevel() {
        ToolUtil.playSuccess(mContext);
        // Every tenth solve shows an interstitial if one is loaded.
        countLevelCorrect++;
        if (countLevelCorrect % 10 == 0)
            showAdSecondScreen();
        boolean wasResolved = false;
        // Replaying a solved level earns nothing and only changes the dialog text.
        if (!currentLevel.isResolved()) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt("score", sharedpreferences.getInt("score", 500) + 10);
            editor.apply();
            txtScore.setText("" + sharedpreferences.getInt("score", 500));
            txtScore1.setText("" + sharedpreferences.getInt("score", 500));
            sqlManager.updateLevelResolved(currentLevel.getSttLevel(), true);
            // Level indexes are 1-based, so level k is adapter position k - 1.
            levelAdapter.updateIsResolve(currentLevel.getIndex() - 1, true);
            wasResolved = false;
            // Example: 10 resolved of 20 levels gives (10 / 20) * 100 = 50, which opens the next
            // pack. 7 of 20 gives 35. Float division keeps the fraction before the int cast.
            float resolvedLevels = sqlManager.countLevelResolved(currentLevel.getIdMatch());
            float totalLevels = levelAdapter.getCount();
            int percentComplete = (int) ((resolvedLevels / totalLevels) * 100);
            sqlManager.updatePercentComplete(currentLevel.getIdMatch(), percentComplete);
            // The adapter row for pack id k is taken as position k - 1, and the next pack's row as
            // position k. So the pack list order must follow the ids, starting at 1.
            matchAdapter.updatePercentComplete(currentLevel.getIdMatch() - 1, percentComplete);
            if (percentComplete >= 50) {
                if (!sqlManager.checkMatchIsOpen(currentLevel.getIdMatch() + 1)) {
                    sqlManager.updateMatchIsOpen(currentLevel.getIdMatch() + 1, true);
                    matchAdapter.updateIsOpen(currentLevel.getIdMatch(), true);
                }
            }
        } else {
            wasResolved = true;
        }
        isFinal = false;

        // Example with 20 levels: positions 0 to 18 open the next one, and position 19 marks the
        // level final.
        if (currentIndexLevel < levelAdapter.getCount() - 1) {
            currentIndexLevel++;
            LevelObject levelObject = (LevelObject) levelAdapter.getItem(currentIndexLevel);
            sqlManager.updateLevelIsOpen(levelObject.getSttLevel(), true);
            levelAdapter.updateIsOpen(levelObject.getIndex() - 1, true);
        } else {
            isFinal = true;
        }
        numberCorrect++;
        final Dialog dialog = new Dialog(mContext, R.style.DialogSlideAnim);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.alert_custom);
        if (!wasResolved) {
            TextView textView = dialog.findViewById(R.id.title_alert2);
            textView.setText(R.string.regard);
        } else {
            TextView textView = dialog.findViewById(R.id.title_alert2);
            textView.setText(R.string.regard_complete);
        }
        // Every fifth solve shows a rate button. It tries the store app URI and falls back to the
        // web page when no app handles it.
        if (numberCorrect % 5 == 0) {
            dialog.findViewById(R.id.btnRateApp).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnRateApp).setOnClickListener(v -> {
                String appPackageName = mContext.getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            });
        }
        Button btnNextLevel = dialog.findViewById(R.id.btnNextLevel);
        if (isFinal) {
            btnNextLevel.setText("Back to Menu");
        }
        btnNextLevel.setOnClickListener(v -> {
            dialog.dismiss();
            if (isFinal) {
                // The remainder check skips this ad when the tenth-solve ad was already requested
                // for the same solve.
                if(Interstitial.isAvailable("YOUR_INTERSTITIAL_PLACEMENT_ID") && countLevelCorrect % 10 != 0) {
                    Interstitial.show("YOUR_INTERSTITIAL_PLACEMENT_ID", this);
                }
                backFromScreen3();
            } else {
                // The next level loads without the slide; the flip then swaps to the image view
                // that initLevelScreen just filled.
                currentLevel = (LevelObject) levelAdapter.getItem(currentIndexLevel);
                initLevelScreen(currentLevel, false);
                AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.LEFT_RIGHT);
            }
        });
        dialog.show();
    }

    /**
     * Counts the filled slots. The spelled word is compared separately.
     */
    public int countFilledSlots() {
        int count = 0;
        for (int i = 0; i < listLetterSolution.size(); i++) {
            if (listLetterSolution.get(i).isUsed()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The billing callbacks only log; coins are credited through the App listener in initInApps.
     */
    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        Log.e(TAG, "Billing Purchased : SKUID = " + productId + " Info = " + details.responseData);
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.e(TAG, "Billing Error : Error code = " + errorCode + " Error Message = " + error.getLocalizedMessage());
    }

    @Override
    public void onBillingInitialized() {
        Log.e(TAG, "Billing Initialized");
    }

    /**
     * Reads an asset image at full size. When the file is missing or decoding fails, the
     * exceptions are caught and the result is null, so the image view is cleared.
     */
    public Bitmap decodeSampledBitmapFromFile(String filename) {
        AssetManager assetManager = mContext.getAssets();
        InputStream inputStream = null;
        Bitmap bm = null;
        try {
            inputStream = assetManager.open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        try {
            bm = BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) inputStream.close();
        } catch (Exception e) {
        }
        return bm;
    }

    /**
     * Releases the billing processor only when one was assigned, and closes the database helper.
     */
    @Override
    protected void onDestroy() {
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
        sqlManager.close();
    }

    /**
     * Shows the hint dialog: reveal a letter for 100 coins, remove unneeded letters for 150, skip
     * the level for 300, plus free coins from a rewarded video and a link to the shop. Each paid
     * hint checks the balance first and otherwise offers the shop.
     */
    public void showDialogHelper() {
        ToolUtil.playTapMenu(mContext);
        final Dialog dialog = new Dialog(mContext, R.style.DialogSlideAnim);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.alert_help_custom);

        TextView tNameMatch = dialog.findViewById(R.id.namematch);
        ToolUtil.setFontTextView(tNameMatch, mContext);

        TextView tHelp1 = dialog.findViewById(R.id.helper1);
        ToolUtil.setFontTextViewLikeIOS(tHelp1, mContext);

        TextView tHelp2 = dialog.findViewById(R.id.helper2);
        ToolUtil.setFontTextViewLikeIOS(tHelp2, mContext);

        TextView tHelp3 = dialog.findViewById(R.id.helper3);
        ToolUtil.setFontTextViewLikeIOS(tHelp3, mContext);

        TextView tHelp4 = dialog.findViewById(R.id.helper4);
        ToolUtil.setFontTextViewLikeIOS(tHelp4, mContext);

        TextView tHelp5 = dialog.findViewById(R.id.helper5);
        ToolUtil.setFontTextViewLikeIOS(tHelp5, mContext);

        TextView tHelp6 = dialog.findViewById(R.id.helper6);
        ToolUtil.setFontTextViewLikeIOS(tHelp6, mContext);

        TextView tHelp7 = dialog.findViewById(R.id.helper7);
        ToolUtil.setFontTextViewLikeIOS(tHelp7, mContext);

        TextView tHelp71 = dialog.findViewById(R.id.helper71);
        ToolUtil.setFontTextViewLikeIOS(tHelp71, mContext);

        TextView tHelpSkip = dialog.findViewById(R.id.helperskip);
        ToolUtil.setFontTextViewLikeIOS(tHelpSkip, mContext);

        dialog.findViewById(R.id.close).setOnClickListener(v -> {
            ToolUtil.playTapMenu(mContext);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.freecoins).setOnClickListener(v -> {
            ToolUtil.playTapMenu(mContext);
            // The video is shown only if one is loaded; the reward is paid later in onCompletion.
            if (Rewarded.isAvailable("YOUR_REWARDED_PLACEMENT_ID")) {
                Rewarded.show("YOUR_REWARDED_PLACEMENT_ID", this);
            } else{
                Toast.makeText(getApplicationContext(), "Sorry! No videos are ready, please try again later!", Toast.LENGTH_LONG).show();
            }
            dialog.dismiss();
        });

        dialog.findViewById(R.id.buycoins).setOnClickListener(v -> {
            ToolUtil.playTapMenu(mContext);
            dialog.dismiss();
            showDialogBuyCoins();
        });

        // The remove hint is usable once per level. After use, its button is disabled, and in this
        // branch the reveal button gets no click listener.
        if (currentLevel != null && currentLevel.isUserRemoveLetter()) {
            dialog.findViewById(R.id.removeLetert).setClickable(false);
            dialog.findViewById(R.id.removeLetert).setBackgroundResource(R.drawable.btn_reveal_press);
        } else {
            dialog.findViewById(R.id.revertLetter).setOnClickListener(v -> {
                // Reveal needs at least 100 coins and an answer position not yet revealed.
                if (sharedpreferences.getInt("score", 500) >= 100) {
                    if (currentLevel != null && currentLevel.getRevertIndex().size() < currentLevel.getNameImage().length()) {
                        ToolUtil.playTapMenu(mContext);
                        currentLevel.setUserRevertLetter(true);
                        String answer = currentLevel.getNameImage().toUpperCase();
                        // Picks a random position that is not yet revealed; the loop ends because
                        // the size check above leaves at least one free position. Example: answer
                        // "TOM" with {0, 2} revealed can only draw 1.
                        Random random = new Random();
                        int index = random.nextInt(answer.length());
                        while (checkExists(currentLevel.getRevertIndex(), index)) {
                            index = random.nextInt(answer.length());
                        }
                        // Guards against an answer longer than the slot list.
                        if (index >= 0 && index < listLetterSolution.size()) {
                            currentLevel.getRevertIndex().add(index);
                            LetterSolutionView letterSolution = listLetterSolution.get(index);
                            // A letter the player put in this slot goes back to its button.
                            if (letterSolution.getIndexLetterView() != -1) {
                                listLetter.get(letterSolution.getIndexLetterView()).setVisibility(View.VISIBLE);
                                letterSolution.setIndexLetterView(-1);
                            }

                            letterSolution.setText(String.valueOf(answer.charAt(index)).toUpperCase());
                            letterSolution.setUsed(true);

                            // The first visible button showing that letter is hidden and linked to
                            // the slot. Coins are charged only when such a button is found.
                            for (int i = 0; i < listLetter.size(); i++) {
                                if (listLetter.get(i).getVisibility() == View.VISIBLE && listLetter.get(i).getLetterString().equals(String.valueOf(answer.charAt(index)).toUpperCase())) {
                                    letterSolution.setIndexLetterView(i);
                                    listLetter.get(i).setVisibility(View.GONE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putInt("score", sharedpreferences.getInt("score", 500) - 100);
                                    editor.apply();
                                    txtScore.setText("" + sharedpreferences.getInt("score", 500));
                                    txtScore1.setText("" + sharedpreferences.getInt("score", 500));
                                    break;
                                }
                            }

                            // Once every position has been revealed, the level counts as solved.
                            if (currentLevel.getRevertIndex().size() == answer.length()) {
                                correctLevel();
                            }
                        }
                        dialog.dismiss();
                    }
                } else {
                    ToolUtil.playTapMenu(mContext);
                    dialog.dismiss();
                    android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(mContext);
                    builder2.setTitle("Info");
                    builder2.setMessage("You don't have enough coins at the moment. You can get new coins in the shop");
                    builder2.setCancelable(true);
                    builder2.setNegativeButton(
                            "OK",
                            (dialog1, id) -> {
                                showDialogBuyCoins();
                                ToolUtil.playTapMenu(mContext);
                                dialog1.cancel();
                                dialog1.dismiss();
                            });

                    builder2.setPositiveButton(
                            "Cancel",
                            (dialog1, id) -> {
                                ToolUtil.playTapMenu(mContext);
                                dialog1.cancel();
                                dialog1.dismiss();
                            });

                    android.app.AlertDialog alert12 = builder2.create();
                    alert12.show();
                }
            });
        }

        // Skip needs 300 coins. It fills the board with the answer, runs correctLevel, and only
        // then takes 300 coins. Example: 320 becomes 330 after a first-solve reward, then 30.
        dialog.findViewById(R.id.skipLevel).setOnClickListener(v -> {
            if (sharedpreferences.getInt("score", 500) >= 300) {
                skipLevel();
                correctLevel();
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt("score", sharedpreferences.getInt("score", 500) - 300);
                editor.apply();
                txtScore.setText("" + sharedpreferences.getInt("score", 500));
                txtScore1.setText("" + sharedpreferences.getInt("score", 500));
                dialog.dismiss();
            } else {
                ToolUtil.playTapMenu(mContext);
                dialog.dismiss();
                android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(mContext);
                builder2.setTitle("Info");
                builder2.setMessage("You don't have enough coins at the moment. You can get new coins in the shop");
                builder2.setCancelable(true);
                builder2.setNegativeButton(
                        "OK",
                        (dialog1, id) -> {
                            showDialogBuyCoins();
                            ToolUtil.playTapMenu(mContext);
                            dialog1.cancel();
                            dialog1.dismiss();
                        });

                builder2.setPositiveButton(
                        "Cancel",
                        (dialog1, id) -> {
                            ToolUtil.playTapMenu(mContext);
                            dialog1.cancel();
                            dialog1.dismiss();
                        });

                android.app.AlertDialog alert12 = builder2.create();
                alert12.show();
            }
        });

        // Remove needs 150 coins and works once per level. It keeps one button per answer letter
        // occurrence and hides all others.
        dialog.findViewById(R.id.removeLetert).setOnClickListener(v -> {
            if (sharedpreferences.getInt("score", 500) >= 150) {
                if (currentLevel != null && !currentLevel.isUserRemoveLetter()) {
                    ToolUtil.playTapMenu(mContext);
                    currentLevel.setUserRemoveLetter(true);
                    String answer = currentLevel.getNameImage().toUpperCase();
                    boolean check[] = new boolean[answer.length()];
                    // Hide every letter button not needed for the answer; matched positions are masked with '*'
                    for (int i = 0; i < listLetter.size(); i++) {
                        // Each used answer position is masked with '*', so repeated letters keep
                        // exactly as many buttons as the answer needs. Example: answer "ANNA" with
                        // buttons A, N, X, A, N, N keeps A, N, A, N and hides X and the last N.
                        int index = answer.indexOf(listLetter.get(i).getLetterString());
                        if (index < 0 || index >= answer.length()) {
                            listLetter.get(i).setVisibility(View.GONE);
                        } else if (!check[index]) {
                            check[index] = true;
                            answer = answer.substring(0, index) + "*" + answer.substring(index + 1);
                        } else {
                            listLetter.get(i).setVisibility(View.GONE);
                        }
                    }
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("score", sharedpreferences.getInt("score", 500) - 150);
                    editor.apply();
                    txtScore.setText("" + sharedpreferences.getInt("score", 500));
                    txtScore1.setText("" + sharedpreferences.getInt("score", 500));

                    dialog.dismiss();
                }
            } else {
                ToolUtil.playTapMenu(mContext);
                dialog.dismiss();
                android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(mContext);
                builder2.setTitle("Info");
                builder2.setMessage("You don't have enough coins at the moment. You can get new coins in the shop");
                builder2.setCancelable(true);
                builder2.setNegativeButton(
                        "OK",
                        (dialog1, id) -> {
                            showDialogBuyCoins();
                            ToolUtil.playTapMenu(mContext);
                            dialog1.cancel();
                            dialog1.dismiss();
                        });

                builder2.setPositiveButton(
                        "Cancel",
                        (dialog1, id) -> {
                            ToolUtil.playTapMenu(mContext);
                            dialog1.cancel();
                            dialog1.dismiss();
                        });

                android.app.AlertDialog alert12 = builder2.create();
                alert12.show();
            }
        });

        dialog.show();
    }

    /**
     * Rebuilds the board, then fills each slot from the first visible button that shows the needed
     * letter. The slots are filled directly, not through the tap animation.
     */
    private void skipLevel() {
        // Rebuilding first puts back every button and empties every slot, so leftover placements
        // cannot block a needed letter.
        initBottomControl(currentLevel);
        for (int i = 0; i < currentLevel.getNameImage().length(); i++) {
            LetterSolutionView letterSolutionView = listLetterSolution.get(i);
            for (int j = 0; j < currentLevel.getLetterAnswer().size(); j++) {
                LetterView letterViewNew = listLetter.get(j);
                if (letterViewNew.getVisibility() == View.VISIBLE && letterViewNew.getLetterString().equals(Character.toString(currentLevel.getNameImage().toUpperCase().charAt(i)))) {
                    // INVISIBLE, not GONE, keeps the button's space, as in a normal tap.
                    letterViewNew.setVisibility(View.INVISIBLE);
                    letterSolutionView.setText(letterViewNew.getLetterString());
                    letterSolutionView.setUsed(true);
                    break;
                }
            }
        }
    }

    /**
     * Linear search for index. The Integer from the list is unboxed before comparing with the int,
     * so values compare correctly, and an empty list gives false.
     */
    public boolean checkExists(List<Integer> integers, int index) {
        if (integers.size() > 0) {
            for (int i = 0; i < integers.size(); i++) {
                if (integers.get(i) == index) return true;
            }
            return false;
        } else return false;
    }

    /**
     * Shows the coin shop. Prices come from App for each product id and the six buy buttons start
     * a purchase of the matching product. Coins are not added here; the App listener set in
     * initInApps credits them after a completed purchase.
     */
    public void showDialogBuyCoins() {
        ToolUtil.playTapMenu(mContext);
        final Dialog dialog = new Dialog(mContext, R.style.DialogSlideAnim);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.alert_coins_custom);
        TextView title1 = dialog.findViewById(R.id.namematch);
        ToolUtil.setFontTextView(title1, mContext);
        TextView tCoins1 = dialog.findViewById(R.id.coinsmoney1);
        ToolUtil.setFontTextViewLikeIOS(tCoins1, mContext);
        TextView tCoins2 = dialog.findViewById(R.id.coinsmoney2);
        ToolUtil.setFontTextViewLikeIOS(tCoins2, mContext);
        TextView tCoins3 = dialog.findViewById(R.id.coinsmoney3);
        ToolUtil.setFontTextViewLikeIOS(tCoins3, mContext);
        TextView tCoins4 = dialog.findViewById(R.id.coinsmoney4);
        ToolUtil.setFontTextViewLikeIOS(tCoins4, mContext);
        TextView tCoins5 = dialog.findViewById(R.id.coinsmoney5);
        ToolUtil.setFontTextViewLikeIOS(tCoins5, mContext);
        TextView tCoins6 = dialog.findViewById(R.id.coinsmoney6);
        ToolUtil.setFontTextViewLikeIOS(tCoins6, mContext);

        TextView tFreeCoins = dialog.findViewById(R.id.txtfreecoins);
        ToolUtil.setFontTextViewLikeIOS(tFreeCoins, mContext);

        TextView tclose = dialog.findViewById(R.id.txtclose);
        ToolUtil.setFontTextViewLikeIOS(tclose, mContext);

        TextView money1 = dialog.findViewById(R.id.money1);
        ToolUtil.setFontTextViewLikeIOS(money1, mContext);
        // Each price label must use the same product id as the buy button and the credit branch
        // for that amount.
        money1.setText(((App) getApplication()).getLocalizedPrice("guessthecartooncharacter_700coins"));

        TextView money2 = dialog.findViewById(R.id.money2);
        ToolUtil.setFontTextViewLikeIOS(money2, mContext);
        money2.setText(((App) getApplication()).getLocalizedPrice("guessthecartooncharacter_1500coins"));

        TextView money3 = dialog.findViewById(R.id.money3);
        ToolUtil.setFontTextViewLikeIOS(money3, mContext);
        money3.setText(((App) getApplication()).getLocalizedPrice("guessthecartooncharacter_5000coins"));

        TextView money4 = dialog.findViewById(R.id.money4);
        ToolUtil.setFontTextViewLikeIOS(money4, mContext);
        money4.setText(((App) getApplication()).getLocalizedPrice("guessthecartooncharacter_15000coins"));

        TextView money5 = dialog.findViewById(R.id.money5);
        ToolUtil.setFontTextViewLikeIOS(money5, mContext);
        money5.setText(((App) getApplication()).getLocalizedPrice("guessthecartooncharacter_40000coins"));

        TextView money6 = dialog.findViewById(R.id.money6);
        ToolUtil.setFontTextViewLikeIOS(money6, mContext);
        money6.setText(((App) getApplication()).getLocalizedPrice("guessthecartooncharacter_150000coins"));

        tCoins1.setText("700 Coins");
        tCoins2.setText("1500 Coins");
        tCoins3.setText("5000 Coins");
        tCoins4.setText("15000 Coins");
        tCoins5.setText("40000 Coins");
        tCoins6.setText("150000 Coins");

        dialog.findViewById(R.id.freecoins).setOnClickListener(v -> {
            ToolUtil.playTapMenu(mContext);
            dialog.dismiss();
            // Same rewarded flow as the hint dialog, but the dialog is closed before the video is
            // shown.
            if (Rewarded.isAvailable("YOUR_REWARDED_PLACEMENT_ID")) {
                Rewarded.show("YOUR_REWARDED_PLACEMENT_ID", this);
            } else {
                Toast.makeText(getApplicationContext(), "Sorry! No videos are ready, please try again later!", Toast.LENGTH_LONG).show();
            }
        });

        dialog.findViewById(R.id.close).setOnClickListener(v -> {
            dialog.dismiss();
            ToolUtil.playTapMenu(mContext);
        });
        dialog.findViewById(R.id.buy1).setOnClickListener(v -> {
            dialog.dismiss();
            ToolUtil.playTapMenu(mContext);
            Log.e(TAG, "guessthecartooncharacter_700coins");
            ((App) getApplication()).purchase(this, "guessthecartooncharacter_700coins");
        });
        dialog.findViewById(R.id.buy2).setOnClickListener(v -> {
            dialog.dismiss();
            ToolUtil.playTapMenu(mContext);
            Log.e(TAG, "guessthecartooncharacter_1500coins");
            ((App) getApplication()).purchase(this, "guessthecartooncharacter_1500coins");
        });
        dialog.findViewById(R.id.buy3).setOnClickListener(v -> {
            dialog.dismiss();
            ToolUtil.playTapMenu(mContext);
            Log.e(TAG, "guessthecartooncharacter_5000coins");
            ((App) getApplication()).purchase(this, "guessthecartooncharacter_5000coins");
        });
        dialog.findViewById(R.id.buy4).setOnClickListener(v -> {
            dialog.dismiss();
            ToolUtil.playTapMenu(mContext);
            Log.e(TAG, "guessthecartooncharacter_15000coins");
            ((App) getApplication()).purchase(this, "guessthecartooncharacter_15000coins");
        });
        dialog.findViewById(R.id.buy5).setOnClickListener(v -> {
            dialog.dismiss();
            ToolUtil.playTapMenu(mContext);
            Log.e(TAG, "guessthecartooncharacter_40000coins");
            ((App) getApplication()).purchase(this, "guessthecartooncharacter_40000coins");
        });
        dialog.findViewById(R.id.buy6).setOnClickListener(v -> {
            dialog.dismiss();
            ToolUtil.playTapMenu(mContext);
            Log.e(TAG, "guessthecartooncharacter_150000coins");
            ((App) getApplication()).purchase(this, "guessthecartooncharacter_150000coins");
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows an interstitial only if one is loaded; otherwise nothing happens.
     */
    public void showAdSecondScreen() {
        if(Interstitial.isAvailable("YOUR_INTERSTITIAL_PLACEMENT_ID")) {
            Interstitial.show("YOUR_INTERSTITIAL_PLACEMENT_ID", this);
        }
    }

    /**
     * Opens a package's store page in the store app, or in a browser when no app handles the store
     * URI.
     */
    public void openOtherApp(String nameApp) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + nameApp)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + nameApp)));
        }
    }
}
