/*
 * Shows a list of strings, one per row, in a layout with a text view, an icon and a check mark.
 * The string itself is the item, so getItem's result goes straight into the text view.
 */
package com.bradeno.lbc.app.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

public class StringAdapter extends BaseListAdapter<String> {

    public StringAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return Resources2.Layout.stringListItem;
    }

    @Override
    public View bindView(int position, View view, BaseListAdapter<String>.ViewHolder holder) {

        TextView text = (TextView) holder.getView(Resources2.ColorRes.tvText);
        ImageView icon = (ImageView) holder.getView(Resources2.ColorRes.ivIcon);
        ImageView checkMark = (ImageView) holder.getView(Resources2.ColorRes.ivCheck);

        text.setText(getItem(position));
        // The check mark is made visible on every bind and never hidden in this adapter, so every
        // row shows it.
        checkMark.setVisibility(View.VISIBLE);
        return view;
    }
}
