/*
 * Loads activity.partyIcon: a successful reply supplies the image address, and a failure shows a
 * bundled drawable instead.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.logic.common.ResultHandler;

import tf56.tradedriver.test.R;

class EvaluateImageCallback extends ResultHandler {
    
    final EvaluateActivity activity;
    
    EvaluateImageCallback(EvaluateActivity activity, Object establisher) {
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
        // The reply is cast to String and passed as the image address; no load listener is
        // attached.
        ImageLoader.getInstance().displayImage(activity.partyIcon, (String) data, null);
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
        // Shows a resource from the app's drawables, so the icon still shows an image after a
        // failed request.
        ImageLoader.getInstance().displayResource(activity.partyIcon, R.Drawable2.dH, null);
    }
    
}
