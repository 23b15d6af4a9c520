/*
 * Lists the entries of one city group as plain text rows, each showing a CityEntry's name.
 * CityGroupAdapter creates one for the nested list in each group row and later swaps its data
 * through setData.
 */
package com.bradeno.lbc.app.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.home.addressutil.CityEntry;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

public class DistrictAdapter extends BaseListAdapter<CityEntry> {

    public DistrictAdapter(Context context, List<CityEntry> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return Resources2.Layout.districtListItem;
    }

    @Override
    public View bindView(int position, View view, BaseListAdapter<CityEntry>.ViewHolder holder) {

        TextView text = (TextView) holder.getView(Resources2.ColorRes.tvText);
        text.setText(getItem(position).getName());
        return view;
    }
}
