/*
 * Backs the pack list with a caller-owned list of TypeMatch, which the update methods change in
 * place before redrawing every row. getView reuses or inflates row_match, sets the title and a
 * status line, and chooses the background from the open flag alone. An open pack at 25 percent
 * reads "25% complete", while a locked one reads "Locked" whatever percent it stores.
 */
package com.belmenia.guessthecartooncharacter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belmenia.guessthecartooncharacter.R;
import com.belmenia.guessthecartooncharacter.model.TypeMatch;

import java.util.List;

/**
 * The pack list. A row shows the pack's title and its percent complete, or that it is locked.
 */
public class ListMatchAdapter extends BaseAdapter {

    private final Context context;
    private final List<TypeMatch> typeMatches;

    public ListMatchAdapter(Context context, List<TypeMatch> typeMatches) {
        this.context = context;
        this.typeMatches = typeMatches;
    }

    @Override
    public int getCount() {
        return typeMatches.size();
    }

    @Override
    public Object getItem(int position) {
        return typeMatches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.row_match, parent, false);
        }
        TypeMatch typeMatch = typeMatches.get(position);
        ((TextView) row.findViewById(R.id.match_title)).setText(typeMatch.getTitle());
        ((TextView) row.findViewById(R.id.match_status)).setText(typeMatch.isOpen() ? typeMatch.getPercentComplete() + "% complete" : "Locked");
        // Percent never changes the colour; only open and locked look different.
        row.setBackgroundResource(typeMatch.isOpen() ? R.color.pack_open : R.color.pack_locked);
        return row;
    }

    /**
     * Opens or locks the pack at position. A position past the last pack changes nothing.
     */
    public void updateIsOpen(int position, boolean isOpen) {
        if (position < typeMatches.size()) {
            typeMatches.get(position).setOpen(isOpen);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike updateIsOpen, this does no bounds check, so a position past the end throws.
     */
    public void updatePercentComplete(int position, int percentComplete) {
        typeMatches.get(position).setPercentComplete(percentComplete);
        notifyDataSetChanged();
    }
}
