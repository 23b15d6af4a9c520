/*
 * Handles the feedback submission reply, closing the progress dialog in every case and closing the
 * screen only when the reply's data flag is true.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.BooleanMsg;

class FeedBackSubmitCallback extends ResultHandler {
    
    final FeedBackActivity activity;
    
    FeedBackSubmitCallback(FeedBackActivity activity, Object establisher) {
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
        activity.dismissProgressDialog();
        // data is cast to BooleanMsg, and its isData flag picks between the two branches below.
        BooleanMsg msg = (BooleanMsg) data;
        
        if (msg.isData()) {
            // On true the result is set before finish, and the message is toasted even when empty.
            activity.setResult(Activity.RESULT_OK);
            activity.showToast(msg.getMsg());
            activity.finish();
        } else {
            // On false the screen stays open and the user can submit again; only a non-empty
            // message is shown.
            if (!TextUtils.isEmpty(msg.getMsg())) {
                activity.showToast(msg.getMsg());
            }
        }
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
        activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            activity.showToast(errorMsg);
        }
    }
    
}
