/*
 * Binds merchant contact rows that show a name, address, distance and phone icon. Each bind
 * attaches a MerchantClickListener holding that row's entity. A tap on the icon then reports the
 * merchant to the MerchantActionListener supplied at construction, which may be null because the
 * click handler checks it.
 */
package com.bradeno.lbc.app.home.adapter;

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

public class MerchantAdapter extends BaseListAdapter<MerchantEntity> {

    /**
     * Package-visible so MerchantClickListener can read it at click time.
     */
    MerchantActionListener listener;
    public MerchantAdapter(Context context, List<MerchantEntity> items, MerchantActionListener listener) {

        super(context, items);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return Resources2.Layout.merchantContactItem;
    }

    @Override
    public View bindView(int position, View view, BaseListAdapter<MerchantEntity>.ViewHolder holder) {

        MerchantEntity item = getItem(position);
        TextView name = (TextView) holder.getView(Resources2.ColorRes.tvMerchantName);
        ImageView phone = (ImageView) holder.getView(Resources2.ColorRes.ivPhone);
        TextView address = (TextView) holder.getView(Resources2.ColorRes.tvMerchantAddress);
        TextView dist = (TextView) holder.getView(Resources2.ColorRes.tvDistance);
        name.setText(item.getName());
        address.setText(item.getAddress());
        dist.setText(DisplayUtils.formatCount(item.getDistancecurrent()));

        // The phone icon is shown as disabled when no contact number is known.
        if (TextUtils.isEmpty(item.getMobilenumber()) && TextUtils.isEmpty(item.getTelephone())) {
            phone.setImageResource(Resources2.Drawable2.iconPhoneDisabled);
        } else {
            phone.setImageResource(Resources2.Drawable2.iconPhone);
        }
        // The click listener is attached even when the disabled icon is shown, so merchants with
        // no number still reach the action listener. A new instance per bind keeps a recycled icon
        // tied to the current item.
        phone.setOnClickListener(new MerchantClickListener(this, item));
        return view;
    }

    public interface MerchantActionListener {

        void onMerchantAction(MerchantEntity merchantEntity);
    }
}
