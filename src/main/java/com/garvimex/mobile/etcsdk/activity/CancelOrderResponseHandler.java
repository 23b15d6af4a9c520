package com.garvimex.mobile.etcsdk.activity;

import android.widget.LinearLayout;

import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.util.Logger;

/**
 * The order was cancelled: says so and shows the order again in its new state.
 */
class CancelOrderResponseHandler extends LoadingHttpCallback {

    final CancelOrderClickListener listener;
    private final EtcOrderDetailsActivity owner;

    CancelOrderResponseHandler(CancelOrderClickListener listener, EtcOrderDetailsActivity activity, LinearLayout loadingView) {
        super(activity, loadingView);
        this.listener = listener;
        this.owner = activity;
    }

    @Override
    public void onSuccess(String response) {
        Logger.showToast(owner, "订单已取消");
        owner.loadOrder();
    }
}
