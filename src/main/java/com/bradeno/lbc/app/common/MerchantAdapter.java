/*
 * Binds each merchant entity into one row of a list, using one shared layout for every row. It
 * shows the header only above the first row. It hides the contact row when both phone numbers are
 * empty, and joins mobile and telephone with a comma when both are present. The distance is
 * formatted through DisplayUtils.formatCount.
 */
package com.bradeno.lbc.app.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.app.model.DisplayUtils;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

public class MerchantAdapter extends BaseListAdapter<MerchantEntity> {
    public MerchantAdapter(Context context, List<MerchantEntity> data) {
        super(context, data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_pick_goods_address;
    }

    @Override
    public View getView(int position, View convertView, BaseListAdapter<MerchantEntity>.ViewHolder holder) {
        MerchantEntity item = getItem(position);
        TextView title = (TextView) holder.getView(R.id.tv_list_header);
        TextView name = (TextView) holder.getView(R.id.tv_merchant_name);
        LinearLayout phoneLayout = (LinearLayout) holder.getView(R.id.ll_merchant_contact);
        TextView mobile = (TextView) holder.getView(R.id.tv_merchant_mobile);
        TextView telephone = (TextView) holder.getView(R.id.tv_merchant_telephone);
        TextView address = (TextView) holder.getView(R.id.tv_merchant_address);
        TextView distance = (TextView) holder.getView(R.id.tv_merchant_distance);

        // The header view exists in every row but is visible only at position 0, so it appears
        // once at the top of the list.
        title.setVisibility(position == 0?View.VISIBLE:View.GONE);
        name.setText(item.getName());
        // The whole contact row is hidden only when both numbers are empty; if either one is
        // present, the row shows and each number's own visibility is set below.
        if (TextUtils.isEmpty(item.getMobilenumber()) && TextUtils.isEmpty(item.getTelephone())) {
            phoneLayout.setVisibility(View.GONE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
        }
        mobile.setVisibility(TextUtils.isEmpty(item.getMobilenumber())?View.GONE:View.VISIBLE);
        mobile.setText(item.getMobilenumber());
        telephone.setVisibility(TextUtils.isEmpty(item.getTelephone())?View.GONE:View.VISIBLE);
        // The separator is added only when the mobile number is visible. With mobile "A" and
        // telephone "B" the row reads "A,  B"; with no mobile it reads just "B".
        telephone.setText(mobile.getVisibility() == View.VISIBLE?",  " + item.getTelephone():item.getTelephone());
        address.setText(item.getAddress());
        distance.setText(DisplayUtils.formatCount(item.getDistancecurrent()));
        return convertView;
    }
}
