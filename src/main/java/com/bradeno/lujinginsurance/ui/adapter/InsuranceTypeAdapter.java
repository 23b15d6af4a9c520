/*
 * Binds insurance type entries into rows of icon, display name and description, and picks the icon
 * from the entry's business code.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.InsuranceTypeInfo;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

/**
 * 保险类型 适配器
 */
public class InsuranceTypeAdapter extends CommonAdapter<InsuranceTypeInfo> {

    public InsuranceTypeAdapter(Context context, List<InsuranceTypeInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutResId() {
        return R2.Layout.item_insurance_type;
    }

    @Override
    public View getView(int position, View convertView, CommonAdapter<InsuranceTypeInfo>.ItemHolder holder) {
        ImageView iv_icon = (ImageView) holder.getView(R2.Id.iv_icon);
        TextView tv_name = (TextView) holder.getView(R2.Id.tv_name);
        TextView tv_content = (TextView) holder.getView(R2.Id.tv_content);
        // Reads the backing list directly by position, so the position must be a valid index into
        // dataList.
        InsuranceTypeInfo info = dataList.get(position);
        // Four specific codes each select their own drawable. An empty or unmatched code sets no
        // image and leaves the icon unchanged.
        if (!TextUtils.isEmpty(info.getBusinesscode())) {
            if ("IC0003".equals(info.getBusinesscode())) {
                iv_icon.setImageResource(R2.Drawable2.ic_insurance_ic0003);
            } else if ("IC0001".equals(info.getBusinesscode())) {
                iv_icon.setImageResource(R2.Drawable2.ic_insurance_ic0001);
            } else if ("IC0002".equals(info.getBusinesscode())) {
                iv_icon.setImageResource(R2.Drawable2.ic_insurance_ic0002);
            } else if ("IC0004".equals(info.getBusinesscode())) {
                iv_icon.setImageResource(R2.Drawable2.ic_insurance_ic0004);
            }
        }
        // Empty or null text is written as an empty string, so a reused row never keeps a previous
        // entry's name or description.
        if (!TextUtils.isEmpty(info.getDisplayname())) {
            tv_name.setText(info.getDisplayname());
        } else {
            tv_name.setText("");
        }
        if (!TextUtils.isEmpty(info.getDescription())) {
            tv_content.setText(info.getDescription());
        } else {
            tv_content.setText("");
        }
        return convertView;
    }
}
