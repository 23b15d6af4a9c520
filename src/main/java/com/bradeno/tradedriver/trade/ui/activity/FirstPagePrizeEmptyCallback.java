/*
 * Answers a FirstPagePrizeActivity request without acting on it: both success and failure do
 * nothing, so the request's outcome never changes the screen.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;

class FirstPagePrizeEmptyCallback extends ResultHandler {
    
    final FirstPagePrizeActivity activity;
    
    FirstPagePrizeEmptyCallback(FirstPagePrizeActivity activity, Object establisher) {
        super(establisher);
        this.activity = activity;
    }
    
    /**
     * 异步获取成功后的调用方法
     * 
     * @param data
     *            返回对象
     */
    @Override
    public void onSuccess(Object data) {
        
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
        
    }
    
}
