/*
 * Binds OuterCityParkEntity items to rows of the outerCityParkItem layout, filling three text
 * views with name, address and distance. It sets no images, listeners or visibility, so each bind
 * only overwrites the text of a recycled row.
 */
package com.bradeno.lbc.app.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.model.DisplayUtils;
import com.bradeno.lbc.http.entity.OuterCityParkEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

public class OuterCityParkAdapter extends BaseListAdapter<OuterCityParkEntity> {

    public OuterCityParkAdapter(Context context, List<OuterCityParkEntity> items) {

        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return Resources2.Layout.outerCityParkItem;
    }

    @Override
    public View bindView(int position, View view, BaseListAdapter<OuterCityParkEntity>.ViewHolder holder) {

        TextView name = (TextView) holder.getView(Resources2.ColorRes.tvName);
        TextView address = (TextView) holder.getView(Resources2.ColorRes.tvAddress);
        TextView dist = (TextView) holder.getView(Resources2.ColorRes.tvDistance);

        OuterCityParkEntity item = getItem(position);
        name.setText(item.getName());
        // Address and distance pass through the same DisplayUtils helpers as the other list
        // adapters here, so these lists format them the same way.
        address.setText(DisplayUtils.substringAfterFirstMark(item.getAddress()));
        dist.setText(DisplayUtils.formatCount(item.getDistance()));
        return view;
    }
}
