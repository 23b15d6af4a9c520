/*
 * Feeds a grid with one centred text cell per string, styling each cell from the positions
 * recorded by setSelected. getView restyles on every call, so a change made through setSelected
 * shows on the next redraw of the grid.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * Grid of car types. A cell is drawn selected (blue tag, white text) when its position was set
 * selected. Each cell keeps its ViewHolder as tag, so a screen can restyle the cells in place.
 */
public class CarTypeAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<String> items;
    /**
     * Can hold several positions at once; setSelected keeps each position at most once.
     */
    private final List<Integer> selectedPositions = new ArrayList<Integer>();

    public CarTypeAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Marks one position selected or not; the grid shows it after notifyDataSetChanged.
     */
    public void setSelected(int position, boolean selected) {
        // Removes by value through Integer.valueOf, since remove(int) would drop the entry at that
        // index instead. Removing first means setSelected(3, true) twice still leaves a single 3.
        selectedPositions.remove(Integer.valueOf(position));
        if (selected) {
            selectedPositions.add(position);
        }
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell is built only when no recycled view is given; otherwise the holder stored in its
        // tag is reused.
        if (convertView == null) {
            TextView textView = new TextView(context);
            float density = context.getResources().getDisplayMetrics().density;
            // Height is 36 dp in pixels: at density 2.0 that is 72 px, truncated to int.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (36 * density)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
            holder = new ViewHolder();
            holder.textView = textView;
            convertView = textView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(getItem(position));
        // Both branches set background and text colour, because a recycled cell may still carry
        // the other style.
        if (selectedPositions.contains(position)) {
            holder.textView.setBackgroundResource(R.drawable.bg_tag_selected);
            holder.textView.setTextColor(Color.WHITE);
        } else {
            holder.textView.setBackgroundResource(R.drawable.bg_tag_normal);
            holder.textView.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
