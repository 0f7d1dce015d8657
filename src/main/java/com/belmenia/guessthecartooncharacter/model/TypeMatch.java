package com.belmenia.guessthecartooncharacter.model;

/**
 * One level pack. Its id is the database key, starting at 1 in list order, and its title names the
 * pack's string-array of levels and its folder of pictures under assets.
 */
public class TypeMatch {

    /**
     * The type_match row id, and the id_match of the pack's level rows.
     */
    private final int idMatch;
    private final String title;
    private boolean isOpen;
    /**
     * Shown as "N% complete". It holds whatever value was last set.
     */
    private int percentComplete;

    public TypeMatch(int idMatch, String title, boolean isOpen, int percentComplete) {
        this.idMatch = idMatch;
        this.title = title;
        this.isOpen = isOpen;
        this.percentComplete = percentComplete;
    }

    public int getIdMatch() {
        return idMatch;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getPercentComplete() {
        return percentComplete;
    }

    public void setPercentComplete(int percentComplete) {
        this.percentComplete = percentComplete;
    }
}
