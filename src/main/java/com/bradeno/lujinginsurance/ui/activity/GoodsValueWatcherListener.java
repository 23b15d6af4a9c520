/*
 * Stores the entered goods value in insurancePara and caps it by goods type. A value above 500 for
 * the ordinary-goods type, or above 300 for the fragile type, shows a toast, resets the value to
 * the cap and writes it back to the edit field.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TextChangeWatcher;

class GoodsValueWatcherListener implements TextChangeWatcher.TextChangeListener {
    GoodsValueWatcherListener(GoodsInsuredActivity activity) {
        this.activity = activity;
    }
    final GoodsInsuredActivity activity;

    @Override
    public void onTextChanged(String oldText, String newText) {
        activity.insurancePara.setGoodsValue(newText.toString());
        if (!TextUtils.isEmpty(activity.insurancePara.getGoodsValue())) {
            // Example: type 普通货物 with input "650" parses above 500, so the value becomes "500".
            // The comparison uses the stored value just copied from newText. Types other than
            // these two are not capped.
            if ("普通货物".equals(activity.insurancePara.getStrGoodsType()) && AppUtil.parseNumber(activity.insurancePara.getGoodsValue()) > 500) {
                activity.showToast("普通货物价值不能高于500万");
                activity.insurancePara.setGoodsValue("500");
                activity.goodsValueEdit.setText(activity.insurancePara.getGoodsValue());
            } else if ("易碎品".equals(activity.insurancePara.getStrGoodsType()) && AppUtil.parseNumber(activity.insurancePara.getGoodsValue()) > 300) {
                activity.showToast("易碎品价值不能高于300万");
                activity.insurancePara.setGoodsValue("300");
                activity.goodsValueEdit.setText(activity.insurancePara.getGoodsValue());
            }
        }
    }
}
