/*
 * Fills each row of a red-packet selection list, using the coupon-selection row layout with a
 * red-packet background. The amount text depends on the packet type. It gets the coupon amount
 * style on its leading part and is cleared when empty. Rows whose code equals the suggested code
 * given at construction show the selected mark.
 */
package com.bradeno.lbc.app.order.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.http.entity.RedPacketEntity;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

public class RedPacketAdapter extends CommonAdapter<RedPacketEntity> {

    /**
     * Code of the suggested red packet; when null, every row stays unmarked.
     */
    private String redPacketCode;
    private String validityText;

    public RedPacketAdapter(Context context, List<RedPacketEntity> list, String suggestCode, String validText) {
        super(context, list);
        redPacketCode = suggestCode;
        validityText = validText;
    }

    @Override
    public int getLayoutId() {
        return Resources2.Layout.item_coupon_select;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        RelativeLayout layout = (RelativeLayout) holder.getView(Resources2.Id.rl_coupon_bg);
        TextView amount = (TextView) holder.getView(Resources2.Id.tv_coupon_amount);
        TextView info = (TextView) holder.getView(Resources2.Id.tv_coupon_content);
        TextView unit = (TextView) holder.getView(Resources2.Id.tv_coupon_unit);
        TextView available = (TextView) holder.getView(Resources2.Id.tv_coupon_date);
        // The validity view holds the fixed label here, and the date view shows the availability
        // text.
        TextView type = (TextView) holder.getView(Resources2.Id.tv_coupon_validity);
        ImageView img = (ImageView) holder.getView(Resources2.Id.iv_coupon_selected);
        RedPacketEntity redPacketEntity = getItem(position);
        layout.setBackgroundResource(Resources2.Drawable2.bg_red_packet_item);
        info.setText(redPacketEntity.getLimitmsg() + ","  + redPacketEntity.getRemark());
        String amountStr = redPacketEntity.getAmount();
        type.setText(validityText);
        // Trims ".00", so "20.00" becomes "20" while "12.50" stays as is. replace removes every
        // occurrence, not only one at the end.
        if (amountStr != null && amountStr.contains(".00")) {
            amountStr = amountStr.replace(".00", "");
        }

        // Fixed and unknown types show 元. Discount replaces the amount with the discount value,
        // which skips the trimming above, and shows 折.
        if ("Fixed".equals(redPacketEntity.getType())) {
            unit.setText("元");
        } else if ("Discount".equals(redPacketEntity.getType())) {
            amountStr = redPacketEntity.getDiscount();
            unit.setText("折");
        } else {
            unit.setText("元");
        }

        // A null or empty value skips the styling and clears the amount view.
        if (!TextUtils.isEmpty(amountStr)) {
            SpannableString spannableString = new SpannableString(amountStr);
            spannableString.setSpan(new TextAppearanceSpan(mContext, Resources2.Style.coupon_amount_text), 0, StringUtils.getIntegerLength(amountStr), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            amount.setText(spannableString);
        } else {
            amount.setText("");
        }
        available.setText(redPacketEntity.getAvailable());

        // Matching is on the code string alone, so several rows with the same code would all be
        // marked.
        if (redPacketCode != null && redPacketCode.equals(redPacketEntity.getRedpacketcode())) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        return convertView;
    }
}
