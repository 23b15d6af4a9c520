/*
 * Receives the current attention-line count for AddFocusGoodsLineActivity and stores it, converted
 * by AppUtil.toInt, in the activity's lineCount field.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttentionActivityInfo;

/**
 * 当前关注货源列数量
 */
class AttentionCountCallback extends ResultHandler {
    final AddFocusGoodsLineActivity activity;

    AttentionCountCallback(AddFocusGoodsLineActivity activity, Object info) {
        super(info);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // 成功后获取当前线路数量
        if (response != null) {
            AttentionActivityInfo info = (AttentionActivityInfo) response;
            String countStr = info.getCount();
            // A null response or an empty count string leaves lineCount at its previous value, and
            // a failure also leaves it unchanged.
            if (!TextUtils.isEmpty(countStr)) {
                activity.lineCount = AppUtil.toInt(countStr);
            }
        }
    }

    @Override
    public void onFailure(int code, String reason) {

    }
}
