/*
 * Binds selectable goods category entries into rows with a category, a description and a check
 * icon driven by each entry's isselect flag. getData exposes the backing list so callers can read
 * or change selections.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.LandSelectCategoryInfo;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

/**
 * 陆运货品分类选择 适配器
 */
public class LandSelectCategoryAdapter extends CommonAdapter<LandSelectCategoryInfo> {
    public LandSelectCategoryAdapter(Context context,
                                     List<LandSelectCategoryInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutResId() {
        return R2.Layout.item_land_select_category;
    }

    @Override
    public View getView(int position, View convertView, CommonAdapter<LandSelectCategoryInfo>.ItemHolder holder) {
        TextView tv_category = (TextView) holder.getView(R2.Id.tv_category);
        TextView tv_description = (TextView) holder.getView(R2.Id.tv_description);
        ImageView iv_select = (ImageView) holder.getView(R2.Id.iv_select);
        LandSelectCategoryInfo info = dataList.get(position);
        tv_category.setText(info.getCategoryInfo());
        tv_description.setText(info.getDescription());
        // INVISIBLE keeps the icon's space, so the row text stays aligned whether the row is
        // selected or not.
        if (info.isselect()) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.INVISIBLE);
        }
        // GONE collapses the description, so entries without one take no space for it.
        if (TextUtils.isEmpty(info.getDescription())) {
            tv_description.setVisibility(View.GONE);
        } else {
            tv_description.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Returns the field itself, not a copy. After changing flags, callers need
     * notifyDataSetChanged for the rows to update.
     */
    public List<LandSelectCategoryInfo> getData() {
        return dataList;
    }

}
