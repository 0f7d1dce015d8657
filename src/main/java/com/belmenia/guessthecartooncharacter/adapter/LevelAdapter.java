/*
 * Backs the level grid with a list that the caller owns and that this adapter changes in place.
 * getView reuses a recycled cell or inflates row_level, labels the cell with the level's index and
 * picks its background from the level's state. The two update methods change one LevelObject and
 * redraw the whole grid; they do not write to the database.
 */
package com.belmenia.guessthecartooncharacter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belmenia.guessthecartooncharacter.R;
import com.belmenia.guessthecartooncharacter.model.LevelObject;

import java.util.List;

/**
 * The level grid. A cell shows the level number in the colour of its state: locked, open or solved.
 */
public class LevelAdapter extends BaseAdapter {

    private final Context context;
    private final List<LevelObject> levelObjects;

    public LevelAdapter(Context context, List<LevelObject> levelObjects) {
        this.context = context;
        this.levelObjects = levelObjects;
    }

    @Override
    public int getCount() {
        return levelObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return levelObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on row_level's root view being a TextView.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = (TextView) LayoutInflater.from(context).inflate(R.layout.row_level, parent, false);
        }
        LevelObject levelObject = levelObjects.get(position);
        cell.setText(String.valueOf(levelObject.getIndex()));
        // Solved is tested first, so a level that is both solved and open shows the solved colour.
        if (levelObject.isResolved()) {
            cell.setBackgroundResource(R.color.level_solved);
        } else if (levelObject.isOpen()) {
            cell.setBackgroundResource(R.color.level_open);
        } else {
            cell.setBackgroundResource(R.color.level_locked);
        }
        return cell;
    }

    /**
     * position must lie within the list, or get throws.
     */
    public void updateIsOpen(int position, boolean isOpen) {
        levelObjects.get(position).setOpen(isOpen);
        notifyDataSetChanged();
    }

    public void updateIsResolve(int position, boolean isResolved) {
        levelObjects.get(position).setResolved(isResolved);
        notifyDataSetChanged();
    }
}
