/*
 * Runnable that opens MyQrCodeActivity with a plain intent; the current activity stays open.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.MyQrCodeActivity;

/** 打开二维码页面 */
class OpenQrCodeTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    OpenQrCodeTask(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void run() {
        
        activity.startActivity(new Intent(activity, MyQrCodeActivity.class));
    }
    
}
