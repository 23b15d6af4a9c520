/*
 * Handles the same result as AttentionInfoCallback, except that the stored count and the
 * notification change only when the count differs from the cached one. The add-line screen check
 * runs either way, and failures are ignored.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.tradedriver.trade.model.entity.AttentionActivityInfo;
import com.bradeno.tradedriver.trade.ui.activity.AddFocusGoodsLineActivity;
import com.bradeno.tradedriver.trade.utils.AttentionLineNotifier;

/**
 * Stores a changed attention line count and shows the attention notification;
 * opens AddFocusGoodsLineActivity when the result has no line data.
 */
class AttentionLineCallback extends ResultHandler {
    final MainActivity activity;

    AttentionLineCallback(MainActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj == null) {
            return;
        }
        final AttentionActivityInfo data = (AttentionActivityInfo) obj;
        String count = data.getCount();
        // The empty default means the first non-empty count always differs from the cache.
        String attentionNumberCache = SharedPrefs.getString("NUMBER_ATTENTION_LINE", "");

        // With "3" cached, a received "3" does nothing, while "4" is stored and notified. An empty
        // or null count never overwrites the cache.
        if (!TextUtils.isEmpty(count) && !count.equals(attentionNumberCache)) {
            SharedPrefs.putString("NUMBER_ATTENTION_LINE", count);
            AttentionLineNotifier.showAttentionNotification(activity);
        }

        // Runs whether or not the count changed.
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
