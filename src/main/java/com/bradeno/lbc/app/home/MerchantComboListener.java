/*
 * Reacts to taps in the merchant's combo widget. A single combo opens ComboDetailActivity with its
 * combo id and name, and the "more" action opens ComboListActivity for this merchant; both pass
 * the merchant entity along.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;

import com.bradeno.lbc.app.maintenance.ComboDetailActivity;
import com.bradeno.lbc.app.maintenance.ComboListActivity;
import com.bradeno.lbc.app.merchant.view.MerchantComboWidget;
import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.ComboDetailEntity;
import com.bradeno.lbc.http.ApiConfig;

import java.util.HashMap;
import java.util.Map;

class MerchantComboListener implements MerchantComboWidget.ComboActionListener {
    final MerchantDetailActivity activity;

    MerchantComboListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComboClick(ComboDetailEntity entity) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Only ad builds report this tap, with the combo name as event data; other builds send no
        // event here.
        if ((ApiConfig.isAdApp())) {
            map.put("comboName", entity.getComboName());
            activity.trackEventWithMap(642, map);
        }

        Intent intent = new Intent(activity, ComboDetailActivity.class);
        intent.putExtra(ComboDetailActivity.EXTRA_COMBO_ID, entity.getLbcComboId());
        intent.putExtra("merchantEntity", activity.merchant);
        intent.putExtra("comboName", entity.getComboName());
        activity.startActivity(intent);
    }
    @Override
    public void onMoreClick() {
        // The list needs the merchant code, so this tap does nothing until merchant data has
        // loaded.
        if (activity.merchant != null) {
            Intent intent = new Intent(activity, ComboListActivity.class);
            intent.putExtra("merchantCode", activity.merchant.getMerchantcode());
            intent.putExtra("merchantEntity", activity.merchant);
            activity.startActivity(intent);
        }
    }
}
