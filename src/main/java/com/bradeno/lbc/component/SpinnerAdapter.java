/*
 * Supplies dropdown rows for a list of ShopInfo entries, one TextView per position showing the
 * entry's name; a null list yields no rows. A recycled view is reused when it is a TextView. Each
 * bound row resets its padding, size, text and color, so nothing carries over from the position it
 * showed before.
 */
package com.bradeno.lbc.component;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradeno.lbc.app.model.ShopInfo;

import java.util.List;

/**
 * 下拉选择框的选项列表：每行显示一项的名称，当前选中的一项（名称与 selectedName 相同）突出显示。
 */
public class SpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShopInfo> items;
    private final String selectedName;

    public SpinnerAdapter(Context context, List<ShopInfo> items, String selectedName) {
        this.context = context;
        this.items = items;
        this.selectedName = selectedName;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks for getItem or getView.
        return items == null ? 0 : items.size();
    }

    @Override
    public ShopInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not a TextView is dropped and a new one is made.
        TextView itemView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        String name = getItem(position).getName();
        itemView.setText(name);
        // A null name is never highlighted, even when selectedName is also null.
        itemView.setTextColor(name != null && name.equals(selectedName) ? Color.rgb(0xff, 0x66, 0x00) : Color.DKGRAY);
        return itemView;
    }
}
