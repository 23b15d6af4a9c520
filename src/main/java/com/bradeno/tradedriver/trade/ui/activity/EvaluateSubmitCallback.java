/*
 * Reacts to submitting an evaluation: success toasts a confirmation, returns RESULT_OK and closes
 * the screen, while failure keeps the screen open and toasts a message.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;

class EvaluateSubmitCallback extends ResultHandler {
    
    final EvaluateActivity activity;
    
    EvaluateSubmitCallback(EvaluateActivity activity, Object establisher) {
        super(establisher);
        this.activity = activity;
    }
    
    /**
     * 异步获取成功后的调用方法：更新UI
     * 
     * @param data
     *            返回对象
     */
    @Override
    public void onSuccess(Object data) {
        AppUtil.showToast(activity, "评价成功！");
        Intent intent = new Intent();
        // The empty Intent carries no extras; the caller learns only that the result was OK.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
    
    
    /**
     * 异步调用时失败的方法
     * 
     * @param errorCode
     *            错误代码
     * @param errorMsg
     *            错误消息
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // The server message is preferred; a null or empty one falls back to a fixed
        // try-again-later text, so a toast shows on every failure.
        if (!TextUtils.isEmpty(errorMsg)) {
            AppUtil.showToast(activity, errorMsg);
        } else {
            AppUtil.showToast(activity, "评价失败，请稍后再试");
        }
    }
    
}
