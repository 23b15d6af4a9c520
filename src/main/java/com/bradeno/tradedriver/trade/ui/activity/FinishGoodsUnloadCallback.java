/*
 * Handles the reply to finishing the unload: both outcomes stop the trade_finish_unload timer and
 * close the progress dialog, then success closes the screen and failure keeps it open.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.model.entity.ReturnGoodsMsg;

class FinishGoodsUnloadCallback extends ResultHandler {
    
    final FinishGoodsActivity activity;
    
    FinishGoodsUnloadCallback(FinishGoodsActivity activity, Object establisher) {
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
        StatUtils.logEnd("trade_finish_unload");
        activity.dismissProgressDialog();
        // data is cast to ReturnGoodsMsg; its message is shown only when non-empty, but RESULT_OK
        // and finish follow either way.
        ReturnGoodsMsg msg = (ReturnGoodsMsg) data;
        
        if (!TextUtils.isEmpty(msg.getMsg())) {
            activity.showToast(msg.getMsg());
        }
        activity.setResult(Activity.RESULT_OK);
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
        StatUtils.logEnd("trade_finish_unload");
        activity.dismissProgressDialog();
        // The screen stays open after a failure, and an empty message shows nothing.
        if (!TextUtils.isEmpty(errorMsg)) {
            activity.showToast(errorMsg);
        }
    }
    
}
