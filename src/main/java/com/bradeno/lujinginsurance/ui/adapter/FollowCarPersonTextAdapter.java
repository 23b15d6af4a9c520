/*
 * Shows a read-only follow-car person row with the full name and certificate number, without an
 * action icon or click handling. The text size can be set, and a colour is used as the row
 * background.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

/**
 * 行车人
 */
public class FollowCarPersonTextAdapter extends CommonAdapter<FollowCarPerson> {
    private int textSize;
    private int textColor;

    public FollowCarPersonTextAdapter(Context context, List<FollowCarPerson> list) {
        super(context, list);
        // The default size is 16, which TextView.setTextSize(float) reads as scaled pixels.
        // Neither setter refreshes the list, so a change shows on the next bind.
        this.textSize = 16;
        this.textColor = this.context.getResources().getColor(R2.Color2.item_background);
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    @Override
    public int getLayoutResId() {
        return R2.Layout.item_follow_car_person_text;
    }

    @Override
    public View getView(int position, View convertView, CommonAdapter<FollowCarPerson>.ItemHolder holder) {
        // The textColor value paints layout_item's background, not the text.
        holder.getView(R2.Id.layout_item).setBackgroundColor(this.textColor);
        TextView nameView = (TextView) holder.getView(R2.Id.tv_person_name);
        TextView certificateView = (TextView) holder.getView(R2.Id.tv_certificate_no);
        FollowCarPerson person = getItem(position);
        if (person != null) {
            nameView.setText(person.getName());
            nameView.setTextSize(this.textSize);
            certificateView.setText(person.getCertificateno());
        }
        return convertView;
    }

}
