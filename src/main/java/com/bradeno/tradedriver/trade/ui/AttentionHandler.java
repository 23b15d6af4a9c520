package com.bradeno.tradedriver.trade.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;

import java.util.List;

/**
 * Followed routes: the answers, which arrive on the network's thread, reach the screen here on the
 * main thread. The right (508) granted lets the route list and the add button answer taps; refused,
 * the server's reason shows in the tip dialog. A loaded list replaces the shown one.
 */
class AttentionHandler extends Handler {

    static final int MSG_PERMITTED = 1;
    static final int MSG_NOT_PERMITTED = 2;
    static final int MSG_LINES = 3;
    static final int MSG_FAILED = 4;

    final GoodsAttentionLine activity;

    AttentionHandler(GoodsAttentionLine activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == MSG_PERMITTED) {
            activity.initListeners();
        } else if (msg.what == MSG_NOT_PERMITTED) {
            activity.showTipDialog((String) msg.obj);
        } else if (msg.what == MSG_LINES) {
            activity.loadingDialog.dismiss();
            activity.lineList.clear();
            activity.lineList.addAll((List<GoodsAttentionLineInfo>) msg.obj);
            // The adapter exists once the right is granted (initListeners); it then shows the list.
            if (activity.lineAdapter != null) {
                activity.lineAdapter.notifyDataSetChanged();
            }
            activity.noGoodsLayout.setVisibility(activity.lineList.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (msg.what == MSG_FAILED) {
            activity.loadingDialog.dismiss();
            activity.showToast((String) msg.obj);
        }
    }
}
