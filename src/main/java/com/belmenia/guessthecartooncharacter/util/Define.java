package com.belmenia.guessthecartooncharacter.util;

import com.belmenia.guessthecartooncharacter.R;

/**
 * The other-apps strip: the image of each app and the store id that a tap opens, in the same order.
 */
public class Define {

    /**
     * Read by position together with otherAppPackage, so both arrays must keep the same length and
     * order.
     */
    public static final int[] otherApp = {R.drawable.ic_other_app};

    public static final String[] otherAppPackage = {"com.belmenia.guessthecartooncharacter"};
}
