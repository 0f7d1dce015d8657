package com.belmenia.guessthecartooncharacter.global;

import android.content.Context;
import android.view.View;

import com.belmenia.guessthecartooncharacter.R;

/**
 * One answer slot, placed like a keyboard button. It remembers the index of the button its letter
 * came from (-1 for none), and a tap reports it only while it holds such a letter.
 */
public class LetterSolutionView extends LetterView {

    public interface LetterSolutionViewInterface {
        void letterSolutionViewOnClick(View letterView, int index, int pre_left, int pre_top, int pre_width, int pre_height, String text);
    }

    private boolean isUsed;
    /**
     * -1 means no letter. The tap guard depends on it, so it must go back to -1 when the letter
     * leaves.
     */
    private int indexLetterView = -1;
    private LetterSolutionViewInterface interfaceClick;

    public LetterSolutionView(Context context, int index, String text, int left, int top, int width, int height) {
        // The slot's shown text changes as letters are placed, so getLetterString reads the text
        // and not the constructor letter.
        super(context, index, text, left, top, width, height);
        setBackgroundResource(R.color.slot);
        setOnClickListener(v -> {
            // Reports the slot's own answer index and place, not those of the button the letter
            // came from.
            if (interfaceClick != null && indexLetterView != -1) {
                interfaceClick.letterSolutionViewOnClick(this, index, left, top, width, height, getLetterString());
            }
        });
    }

    public void setInterfaceClick(LetterSolutionViewInterface interfaceClick) {
        this.interfaceClick = interfaceClick;
    }

    /**
     * Set only by the caller. Nothing here keeps it in step with indexLetterView.
     */
    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    @Override
    public String getLetterString() {
        return getText().toString();
    }

    public int getIndex() {
        return index;
    }

    public int getIndexLetterView() {
        return indexLetterView;
    }

    public void setIndexLetterView(int indexLetterView) {
        this.indexLetterView = indexLetterView;
    }
}
