/*
 * Binds follow-car persons into rows showing name, certificate number and an optional action icon.
 * Tapping the icon goes through FollowCarPersonClickListener, which passes the row's position and
 * person to the FollowCarListener held here. Whether that listener exists also caps how many rows
 * show.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;
import com.bradeno.lujinginsurance.followcar.FollowCarListener;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

/**
 * 行车人选择
 */
public class FollowCarPersonAdapter extends CommonAdapter<FollowCarPerson> {
    /**
     * Background colour for every row's layout_item. It starts as the item_background colour
     * resource and setHighlightColor can replace it.
     */
    private int highlightColor;
    private boolean checkable;

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Package-visible so FollowCarPersonClickListener can read it when the click happens. Null
     * turns off the click callback and raises the row cap from 3 to 5.
     */
    FollowCarListener listener;

    public FollowCarPersonAdapter(Context context, List<FollowCarPerson> list, FollowCarListener listener) {
        super(context, list);
        this.highlightColor = this.context.getResources().getColor(R2.Color2.item_background);
        this.listener = listener;
    }

    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    // 有监听时最多显示3条，否则最多5条
    @Override
    public int getCount() {
        // Example: with a listener and 7 people, 3 rows show; without one, 5 show; with 2 people,
        // 2 show either way.
        if (this.listener != null) {
            if (dataList.size() < 3) {
                return dataList.size();
            }
            return 3;
        }
        if (dataList.size() >= 5) {
            return 5;
        }
        return dataList.size();
    }

    @Override
    public int getLayoutResId() {
        return R2.Layout.item_follow_car_person;
    }

    @Override
    public View getView(int position, View convertView, CommonAdapter<FollowCarPerson>.ItemHolder holder) {
        holder.getView(R2.Id.layout_item).setBackgroundColor(this.highlightColor);
        TextView nameView = (TextView) holder.getView(R2.Id.tv_person_name);
        TextView certificateView = (TextView) holder.getView(R2.Id.tv_certificate_no);
        ImageView actionView = (ImageView) holder.getView(R2.Id.iv_person_action);
        if (this.checkable) {
            actionView.setVisibility(View.VISIBLE);
        } else {
            actionView.setVisibility(View.GONE);
        }
        FollowCarPerson person = getItem(position);
        if (person != null) {
            String name = person.getName();
            // Names longer than four characters are cut to four plus an ellipsis, so ABCDE becomes
            // ABCD...; a four-character name shows whole.
            if (!TextUtils.isEmpty(name) && name.length() > 4) {
                name = name.substring(0, 4) + "...";
            }
            nameView.setText(name);
            certificateView.setText(person.getCertificateno());
            // A new listener is attached on each bind and captures this row's position and person,
            // so a reused view reports its current item.
            actionView.setOnClickListener(new FollowCarPersonClickListener(this, position, person));
        }
        return convertView;
    }

    public List<FollowCarPerson> getData() {
        return this.dataList;
    }

    @Override
    public void add(FollowCarPerson person) {
        this.dataList.add(person);
        notifyDataSetChanged();
    }

    public void remove(FollowCarPerson person) {
        this.dataList.remove(person);
        notifyDataSetChanged();
    }
}
