/*
 * Binds merchant rows with name, address, distance and a phone button. It reports a tapped
 * merchant's phone numbers through the PhoneCallback that the owning screen registers. The button
 * is greyed out and disabled when the merchant has neither a mobile nor a telephone number.
 */
package com.bradeno.lbc.app.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.model.DisplayUtils;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 * 门店列表适配器Adapter
 */
public class MerchantAdapter extends BaseListAdapter<MerchantEntity> {

    /**
     * Package-visible so PhoneClickListener can read it when a click happens. It may be null, in
     * which case taps do nothing.
     */
    PhoneCallback listener;

    public MerchantAdapter(Context context, List<MerchantEntity> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return Resources2.Layout.itemMerchant;
    }

    @Override
    public View bindView(int position, View contentView, BaseListAdapter<MerchantEntity>.ViewHolder holder) {
        final MerchantEntity merchant = getItem(position);
        final TextView merchantNameView = (TextView) holder.findView(Resources2.ColorRes.merchantName);
        final TextView addressNameView = (TextView) holder.findView(Resources2.ColorRes.merchantAddress);
        final TextView distanceCurrentView = (TextView) holder.findView(Resources2.ColorRes.distance);
        final ImageView phoneNumberView =
                (ImageView) holder.findView(Resources2.ColorRes.phoneButton);

        // 设置数据
        merchantNameView.setText(merchant.getName());
        addressNameView.setText(merchant.getAddress());
        distanceCurrentView.setText(DisplayUtils.formatCount(merchant.getDistancecurrent()));

        // Disabled when both numbers are empty, so the click listener fires only for merchants
        // with at least one number.
        if (TextUtils.isEmpty(merchant.getMobilenumber()) && TextUtils.isEmpty(merchant.getTelephone())) {
            phoneNumberView.setImageResource(Resources2.Drawable2.phoneDisabled);
            phoneNumberView.setEnabled(false);
        } else {
            phoneNumberView.setImageResource(Resources2.Drawable2.phoneEnabled);
            phoneNumberView.setEnabled(true);
        }
        // A new listener is attached on every bind, so a recycled row calls back with the merchant
        // it currently shows.
        phoneNumberView.setOnClickListener(new PhoneClickListener(this, merchant));

        return contentView;
    }

    public void setListener(PhoneCallback param) {
        this.listener = param;
    }

    /**
     * Receives the non-empty numbers of one merchant, mobile first.
     */
    public interface PhoneCallback {
        void onPhonesSelected(List<String> phones);
    }
}
