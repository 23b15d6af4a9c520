/*
 * Receives the goods-type list for GoodsTypeActivity: both outcomes first dismiss the loading
 * indicator, success replaces the adapter's contents and redraws, and failure shows the message.
 */
package com.bradeno.lujinginsurance.ui.activity;

import java.util.List;

import com.bradeno.logic.common.ResultHandler;

class GoodsTypeListCallback extends ResultHandler {
    final GoodsTypeActivity activity;

    GoodsTypeListCallback(GoodsTypeActivity activity, Object param) {
        super(param);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        this.activity.dismissLoading();
        // A null result keeps the current list; the raw List cast is unchecked.
        if (object != null) {
            this.activity.adapter.replaceAll((List) object);
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int errorNum, String message) {
        this.activity.dismissLoading();
        if (message != null) {
            this.activity.showToast(message);
        }
    }
}
