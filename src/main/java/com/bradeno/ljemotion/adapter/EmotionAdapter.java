/*
 * Supplies the grid cells of one emotion board. Positions 0 to keys.size() - 1 show emotion
 * images, and the extra last position shows the delete icon. Each cell is a square ImageView of
 * cellSize pixels. Its image comes from EmotionMap using this adapter's type, so a click handler
 * can tell emotion cells from the delete cell by position.
 */
package com.bradeno.ljemotion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bradeno.ljemotion.emotion.EmotionMap;

import java.util.List;

/**
 * Cells of an emotion board: one image per emotion key, then the delete key as the last cell.
 */
public class EmotionAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> keys;
    private final int type;
    private final int cellSize;

    public EmotionAdapter(Context context, List<String> keys, int type, int cellSize) {
        this.context = context;
        this.keys = keys;
        this.type = type;
        this.cellSize = cellSize;
    }

    @Override
    public int getCount() {
        // One more than the number of keys, to make room for the trailing delete cell. An empty
        // key list still gives one cell.
        return keys.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the delete cell, which has no key.
        return position < keys.size() ? keys.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** the key of the emotion at position */
    public String getEmotionKey(int position) {
        // Throws IndexOutOfBoundsException for the delete cell's position, so callers must first
        // check that position is below getCount() - 1.
        return keys.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when it is an ImageView, and the size, padding and image are
        // reset below.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        // Integer division. For example, cellSize 140 gives padding 23, leaving an image area of
        // 94 pixels.
        int padding = cellSize / 6;
        imageView.setPadding(padding, padding, padding, padding);
        if (position == getCount() - 1) {
            imageView.setImageResource(android.R.drawable.ic_input_delete);
        } else {
            imageView.setImageResource(EmotionMap.getEmotionId(type, keys.get(position)));
        }
        return imageView;
    }
}
