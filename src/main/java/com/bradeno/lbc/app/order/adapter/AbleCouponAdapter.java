/*
 * Fills each row of a coupon-selection list from an AbleUseCouponEntity. getView looks up the
 * row's views, writes the name, the fixed validity label and a start-to-end date range, then
 * passes the name, amount and unit views to bindCouponText. bindCouponText overwrites the name
 * view with a description built from the coupon type and sets the amount and unit. Rows whose
 * coupon code equals the code given at construction show the selected-mark image; all others hide
 * it.
 */
package com.bradeno.lbc.app.order.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.http.entity.AbleUseCouponEntity;
import com.bradeno.lbc.util.DateUtils;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

public class AbleCouponAdapter extends CommonAdapter<AbleUseCouponEntity> {

    /**
     * Code of the currently chosen coupon; when null, no row shows the selected mark.
     */
    private String couponCode;
    /**
     * Label written unchanged into the validity view of every row.
     */
    private String validityText;

    public AbleCouponAdapter(Context context, List<AbleUseCouponEntity> list, String couponCode, String validText) {
        super(context, list);
        this.couponCode = couponCode;
        validityText = validText;
    }

    @Override
    public int getLayoutId() {
        return Resources2.Layout.item_coupon_select;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        RelativeLayout layout = (RelativeLayout) holder.getView(Resources2.Id.rl_coupon_bg);
        TextView name = (TextView) holder.getView(Resources2.Id.tv_coupon_content);
        TextView price = (TextView) holder.getView(Resources2.Id.tv_coupon_amount);
        TextView text1 = (TextView) holder.getView(Resources2.Id.tv_coupon_validity);
        TextView text2 = (TextView) holder.getView(Resources2.Id.tv_coupon_unit);
        TextView date = (TextView) holder.getView(Resources2.Id.tv_coupon_date);
        ImageView img = (ImageView) holder.getView(Resources2.Id.iv_coupon_selected);
        AbleUseCouponEntity couponEntity = getItem(position);
        layout.setBackgroundResource(Resources2.Drawable2.bg_coupon_item);
        // bindCouponText later replaces this text with its description, so the name stays visible
        // only for gift coupons, whose description is the name again.
        name.setText(couponEntity.getName());
        text1.setText(validityText);
        bindCouponText(couponEntity, name, price, text2);
        try {
            // Start and end are millisecond timestamps held as strings. If either one fails
            // Long.valueOf, the whole range is blanked rather than showing only half of it.
            date.setText(DateUtils.formatMillis(Long.valueOf(couponEntity.getUsestarttime()), com.bradeno.lbc.util.DateUtils.DATE_FORMAT) + " 至 " +
                    DateUtils.formatMillis(Long.valueOf(couponEntity.getUseendtime()), com.bradeno.lbc.util.DateUtils.DATE_FORMAT));
        } catch (NumberFormatException e) {
            date.setText("");
        }

        // The null check on couponCode comes first. A null code on the entity compares unequal, so
        // that row counts as unselected.
        if (couponCode != null && couponCode.equals(couponEntity.getCouponcode())) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Picks the amount text, description and unit from the coupon type. The defaults are amount
     * "0", an empty description and unit 元, and an unrecognised type shows these. A
     * NumberFormatException keeps whatever was already set, so a discount coupon with a bad quota
     * shows 0 with 折.
     */
    private void bindCouponText(AbleUseCouponEntity couponEntity, TextView contentText, TextView moneyText, TextView sub) {
        // Set visible on every bind so that only the gift branch hides the unit.
        sub.setVisibility(View.VISIBLE);
        String coupontype = couponEntity.getCoupontype();
        String des = "";
        String coupon = "0";
        String symbol = "元";
        try {
            if ("deduction".equals(coupontype)) {
                double temp = Double.parseDouble(couponEntity.getQuota());
                coupon = String.format("%.2f",temp);
                // Whole amounts drop the decimals: a quota of 50 shows "50", while 12.5 shows
                // "12.50".
                if((int)temp == temp){
                    coupon = String.format("%.0f",temp);
                }
                des = couponEntity.getQuota() + "元代金券";
                symbol = "元";
            } else if ("discount".equals(coupontype)) {
                symbol = "折";
                double temp = Double.parseDouble(couponEntity.getQuota());
                // The quota is a fraction shown in tenths. For example, 0.85 gives "8.5", and 0.8
                // first formats as "8.0", which the trailing-zero check turns into "8".
                coupon = String.format("%.1f",temp * 10);
                if(coupon.endsWith("0")){
                    coupon = String.format("%.0f",temp * 10);
                }
                float note = Float.parseFloat(couponEntity.getQuotanote());
                float notevalue = Float.parseFloat(couponEntity.getQuotanotevalue());
                // The two limits choose the description. Both zero means no restriction, and both
                // positive gives the threshold plus the cap. Only one positive gives just that
                // half. A negative value matches no branch and leaves the description empty.
                if (note == 0 && notevalue == 0) {
                    des = "无使用限制";
                } else if (note > 0 && notevalue > 0) {
                    des = "满" + couponEntity.getQuotanotevalue() + "元可用，" + "最高可减" + couponEntity.getQuotanote() + "元";
                } else if (note > 0) {
                    des = "最高可减" + couponEntity.getQuotanote() + "元";
                } else if (notevalue > 0) {
                    des = "满" + couponEntity.getQuotanotevalue() + "元可用";
                }
            } else if ("fullcutcoupon".equals(coupontype)) {
                // The shown amount is the reduction (quotanote); quota appears only as the
                // spending threshold in the description.
                double temp = Double.parseDouble(couponEntity.getQuotanote());
                coupon = String.format("%.2f",temp);
                if((int)temp == temp){
                    coupon = String.format("%.0f",temp);
                }
                des = "满" + couponEntity.getQuota() + "元减" + couponEntity.getQuotanote() + "元";
                symbol = "元";
            } else if ("giftcoupon".equals(coupontype)) {
                sub.setVisibility(View.GONE);
                coupon = "礼品券";
                des = couponEntity.getName();
                symbol = "元";
            }
        } catch (NumberFormatException e) {
            Log.w(AbleCouponAdapter.class.getSimpleName(), e.getMessage());
        }
        SpannableString spannableString = new SpannableString(coupon);
        // Only the leading characters, up to the length StringUtils.getIntegerLength returns for
        // the text, get the large amount style; the rest keeps the view's own appearance.
        spannableString.setSpan(new TextAppearanceSpan(mContext, Resources2.Style.coupon_amount_text), 0, StringUtils.getIntegerLength(coupon), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyText.setText(spannableString);
        contentText.setText(des);
        sub.setText(symbol);
    }

}
