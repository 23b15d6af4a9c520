/*
 * Runnable that opens the login screen with a plain intent and no extras; the current activity is
 * left open underneath.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.LoginActivity;

/** 打开登录页面的Runnable */
class OpenLoginTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    OpenLoginTask(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void run() {
        
        Intent intent = new Intent(activity, LoginActivity.class);
        
        activity.startActivity(intent);
    }
    
}
