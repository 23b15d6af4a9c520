/*
 * Binds land transport goods category entries into two-text rows, category and description. Values
 * come straight from the backing list by position, with no null or empty handling.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.LandSelectCategoryInfo;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

/**
 * 陆运保险货品分类
 */
public class LandCategoryTextAdapter extends CommonAdapter<LandSelectCategoryInfo> {

    public LandCategoryTextAdapter(Context context, List<LandSelectCategoryInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutResId() {
        return R2.Layout.item_land_category;
    }

    @Override
    public View getView(int position, View convertView, CommonAdapter<LandSelectCategoryInfo>.ItemHolder holder) {
        TextView tv_category = (TextView) holder.getView(R2.Id.tv_category);
        TextView tv_description = (TextView) holder.getView(R2.Id.tv_description);
        LandSelectCategoryInfo info = dataList.get(position);
        // Both values are set as returned, so a null description leaves the TextView empty.
        tv_category.setText(info.getCategoryInfo());
        tv_description.setText(info.getDescription());
        return convertView;
    }
}
