/*
 * Keeps progress in two SQLite tables: type_match, with one row per pack, and level, with one row
 * per level, joined by id_match. onCreate runs only when the database file is first made. It seeds
 * one pack per entry of the packs array, in order, so AUTOINCREMENT gives ids 1, 2 and so on,
 * equal to array position plus one. Levels enter only through addLevel, and reads return model
 * objects ordered by id or by level_index. Every write after that goes through update, which sets
 * one column of one row found by id; booleans are stored as 0 or 1 and read back as "equals 1".
 */
package com.belmenia.guessthecartooncharacter.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belmenia.guessthecartooncharacter.R;
import com.belmenia.guessthecartooncharacter.model.LevelObject;
import com.belmenia.guessthecartooncharacter.model.TypeMatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's progress: one row per level pack and one row per level. The packs are seeded from the
 * "packs" string-array when the database is created, with only the first one open. Levels are added
 * the first time their pack is opened.
 */
public class SQLManagerWhatTheTeam extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "whattheteam.db";
    /**
     * onUpgrade does nothing, so a higher version number here would leave existing tables and rows
     * exactly as they are.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_MATCH = "type_match";
    private static final String TABLE_LEVEL = "level";

    private final Context context;

    public SQLManagerWhatTheTeam(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // percent_complete is a plain integer set by callers; nothing here derives it from the
        // level rows.
        db.execSQL("CREATE TABLE " + TABLE_MATCH + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, is_open INTEGER, percent_complete INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_LEVEL + " (id INTEGER PRIMARY KEY AUTOINCREMENT, level_index INTEGER, name_image TEXT, is_open INTEGER, is_resolved INTEGER, id_match INTEGER)");
        String[] titles = context.getResources().getStringArray(R.array.packs);
        for (int i = 0; i < titles.length; i++) {
            ContentValues values = new ContentValues();
            values.put("title", titles[i]);
            // Only position 0 starts open; with two titles, the rows become (1, open) and (2,
            // locked).
            values.put("is_open", i == 0 ? 1 : 0);
            values.put("percent_complete", 0);
            db.insert(TABLE_MATCH, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<TypeMatch> getAllMatch() {
        List<TypeMatch> typeMatches = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_MATCH, new String[]{"id", "title", "is_open", "percent_complete"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                typeMatches.add(new TypeMatch(cursor.getInt(0), cursor.getString(1), cursor.getInt(2) == 1, cursor.getInt(3)));
            }
        }
        return typeMatches;
    }

    /**
     * Stores a level of the pack idMatch and returns the new row's id, or -1 on failure.
     */
    public int addLevel(LevelObject levelObject, int idMatch) {
        // The level's own open and resolved flags are stored as they are, and the returned row id
        // is the value a LevelObject carries as sttLevel.
        ContentValues values = new ContentValues();
        values.put("level_index", levelObject.getIndex());
        values.put("name_image", levelObject.getNameImage());
        values.put("is_open", levelObject.isOpen() ? 1 : 0);
        values.put("is_resolved", levelObject.isResolved() ? 1 : 0);
        values.put("id_match", idMatch);
        // insert returns the new rowid as a long, or -1 on error, and the int cast keeps -1.
        return (int) getWritableDatabase().insert(TABLE_LEVEL, null, values);
    }

    public List<LevelObject> getListLevelByMatch(int idMatch) {
        List<LevelObject> levelObjects = new ArrayList<>();
        // Sorting by level_index makes the list follow level numbers rather than insertion order.
        try (Cursor cursor = getReadableDatabase().query(TABLE_LEVEL, new String[]{"id", "level_index", "name_image", "is_open", "is_resolved"},
                "id_match = ?", new String[]{String.valueOf(idMatch)}, null, null, "level_index")) {
            while (cursor.moveToNext()) {
                // Column 0, the row id, becomes sttLevel, the key that updateLevelResolved and
                // updateLevelIsOpen later expect.
                levelObjects.add(new LevelObject(cursor.getInt(1), cursor.getString(2), cursor.getInt(3) == 1,
                        cursor.getInt(4) == 1, idMatch, cursor.getInt(0)));
            }
        }
        return levelObjects;
    }

    public void updateMatchIsOpen(int idMatch, boolean isOpen) {
        update(TABLE_MATCH, "is_open", isOpen ? 1 : 0, idMatch);
    }

    public boolean checkMatchIsOpen(int idMatch) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_MATCH, new String[]{"is_open"},
                "id = ?", new String[]{String.valueOf(idMatch)}, null, null, null)) {
            // An id with no row reads as locked, because moveToFirst returns false.
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        }
    }

    /**
     * sttLevel is the level's row id, not its index within the pack.
     */
    public void updateLevelResolved(int sttLevel, boolean isResolved) {
        update(TABLE_LEVEL, "is_resolved", isResolved ? 1 : 0, sttLevel);
    }

    public void updateLevelIsOpen(int sttLevel, boolean isOpen) {
        update(TABLE_LEVEL, "is_open", isOpen ? 1 : 0, sttLevel);
    }

    /**
     * Counts only this pack's rows with is_resolved = 1. One solved out of four gives 1, which a
     * caller can turn into 25 percent.
     */
    public int countLevelResolved(int idMatch) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_LEVEL,
                "id_match = ? AND is_resolved = 1", new String[]{String.valueOf(idMatch)});
    }

    public void updatePercentComplete(int idMatch, int percent) {
        update(TABLE_MATCH, "percent_complete", percent, idMatch);
    }

    /**
     * The id is bound as a selection argument; an id that matches no row updates nothing and
     * raises no error.
     */
    private void update(String table, String column, int value, int id) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        getWritableDatabase().update(table, values, "id = ?", new String[]{String.valueOf(id)});
    }
}
