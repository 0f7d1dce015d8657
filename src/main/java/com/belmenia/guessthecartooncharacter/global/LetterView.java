/*
 * Builds a fixed-size letter button that is placed absolutely. Its layout params give the size and
 * a top-left margin, so it only lands in the right place inside a RelativeLayout. The text is
 * sized to half the button's height in pixels, so a button 120 px high gets 60 px text. Place,
 * size and letter are kept as final fields, and a tap hands all of them to the listener.
 */
package com.belmenia.guessthecartooncharacter.global;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belmenia.guessthecartooncharacter.R;
import com.belmenia.guessthecartooncharacter.util.ToolUtil;

/**
 * One keyboard button, placed in its RelativeLayout parent at (left, top) with the given size. A tap
 * reports the button's index, place, size and letter.
 */
public class LetterView extends TextView {

    public interface LetterViewOnClickInterface {
        void letterViewOnClick(View letterView, int index, int pre_left, int pre_top, int pre_width, int pre_height, String text);
    }

    /**
     * Protected so that LetterSolutionView can report it through getIndex.
     */
    protected final int index;
    private final String letter;
    /**
     * The values given at construction; later layout changes do not update them, and the get_
     * accessors return these.
     */
    private final int left, top, width, height;
    private LetterViewOnClickInterface letterInterface;

    public LetterView(Context context, int index, String letter, int left, int top, int width, int height) {
        super(context);
        this.index = index;
        this.letter = letter;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(left, top, 0, 0);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        // COMPLEX_UNIT_PX keeps the text size in pixels, the same unit as width and height.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 2f);
        setTextColor(ContextCompat.getColor(context, R.color.text));
        setBackgroundResource(R.color.letter);
        ToolUtil.setFontTextView(this, context);
        setText(letter);
        // Without a listener set, a tap does nothing.
        setOnClickListener(v -> {
            if (letterInterface != null) {
                letterInterface.letterViewOnClick(this, index, left, top, width, height, letter);
            }
        });
    }

    public void setLetterInterface(LetterViewOnClickInterface letterInterface) {
        this.letterInterface = letterInterface;
    }

    public String getLetterString() {
        return letter;
    }

    public int get_X() {
        return left;
    }

    public int get_Y() {
        return top;
    }

    public int get_Width() {
        return width;
    }

    public int get_Height() {
        return height;
    }
}
