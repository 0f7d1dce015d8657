package com.belmenia.guessthecartooncharacter.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * One level of a pack. The name is the answer, and sttLevel is the key of the level's database row.
 */
public class LevelObject {

    // The keyboard holds at least this many letters, so that it fills two rows beside the help button.
    private static final int KEYBOARD_SIZE = 14;

    /**
     * The number shown in the grid. Levels are read back in this order.
     */
    private final int index;
    private final String nameImage;
    private boolean isOpen;
    private boolean isResolved;
    private final int idMatch;
    /**
     * Changeable through setSttLevel. The update methods of SQLManagerWhatTheTeam use it as the
     * row id.
     */
    private int sttLevel;
    private boolean userRemoveLetter;
    private boolean userRevertLetter;
    /**
     * Callers change the returned list directly. It lives as long as this object and is not
     * stored.
     */
    private final List<Integer> revertIndex = new ArrayList<>();
    private List<String> letterAnswer;

    public LevelObject(int index, String nameImage, boolean isOpen, boolean isResolved, int idMatch, int sttLevel) {
        this.index = index;
        this.nameImage = nameImage;
        this.isOpen = isOpen;
        this.isResolved = isResolved;
        this.idMatch = idMatch;
        this.sttLevel = sttLevel;
    }

    public int getIndex() {
        return index;
    }

    public String getNameImage() {
        return nameImage;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isResolved() {
        return isResolved;
    }

    public void setResolved(boolean resolved) {
        isResolved = resolved;
    }

    public int getIdMatch() {
        return idMatch;
    }

    public int getSttLevel() {
        return sttLevel;
    }

    public void setSttLevel(int sttLevel) {
        this.sttLevel = sttLevel;
    }

    public boolean isUserRemoveLetter() {
        return userRemoveLetter;
    }

    public void setUserRemoveLetter(boolean userRemoveLetter) {
        this.userRemoveLetter = userRemoveLetter;
    }

    public boolean isUserRevertLetter() {
        return userRevertLetter;
    }

    public void setUserRevertLetter(boolean userRevertLetter) {
        this.userRevertLetter = userRevertLetter;
    }

    /**
     * The answer positions already revealed by the hint.
     */
    public List<Integer> getRevertIndex() {
        return revertIndex;
    }

    /**
     * Counts every character, spaces included, just as the keyboard does.
     */
    public int getLengthResult() {
        return nameImage.length();
    }

    /**
     * The keyboard: every letter of the uppercased name plus random filler letters, shuffled. It is
     * built on the first call, so every call returns the same list.
     */
    public List<String> getLetterAnswer() {
        if (letterAnswer == null) {
            Random random = new Random();
            letterAnswer = new ArrayList<>();
            // Every character of the name goes in uppercased, so the answer can always be spelled
            // from the keyboard.
            for (char c : nameImage.toUpperCase().toCharArray()) {
                letterAnswer.add(String.valueOf(c));
            }
            // E.g. "Robot" gives 5 letters plus 9 fillers, making 14. A name of 14 or more
            // characters gets no filler.
            while (letterAnswer.size() < KEYBOARD_SIZE) {
                // 'A' plus 0 to 25 gives A to Z. A filler may repeat an answer letter.
                letterAnswer.add(String.valueOf((char) ('A' + random.nextInt(26))));
            }
            // The same Random drives the fillers and the order, which is fixed once built.
            Collections.shuffle(letterAnswer, random);
        }
        return letterAnswer;
    }
}
