/*
 * Handles the attention-line result for MainActivity. A null result is dropped. Otherwise every
 * success writes the count to the NUMBER_ATTENTION_LINE preference and shows the notification. A
 * result without line data also opens AddFocusGoodsLineActivity for a result under request code
 * 1005. Failures change nothing.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.Intent;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttentionActivityInfo;
import com.bradeno.tradedriver.trade.ui.activity.AddFocusGoodsLineActivity;
import com.bradeno.tradedriver.trade.utils.AttentionLineNotifier;

/**
 * Stores the attention line count and shows the notification without comparing
 * against the cached count.
 */
class AttentionInfoCallback extends ResultHandler {
    final MainActivity activity;

    AttentionInfoCallback(MainActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj == null) {
            return;
        }
        AttentionActivityInfo data = (AttentionActivityInfo) obj;
        // Written even when the count is empty or equal to the cached value.
        SharedPrefs.putString("NUMBER_ATTENTION_LINE", data.getCount());
        AttentionLineNotifier.showAttentionNotification(activity);
        if (data.getData() == null) {
            Intent intent = new Intent(activity, AddFocusGoodsLineActivity.class);
            intent.putExtra("line", "line");
            activity.startActivityForResult(intent, 1005);
        }
    }

    @Override
    public void onFailure(int errCode, String errStr) {
    }
}
