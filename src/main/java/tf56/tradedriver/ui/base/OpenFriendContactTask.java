/*
 * Runnable that starts the friend contact list with a plain intent. Unlike OpenContactTask it
 * expects no result, and the current activity stays open.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.FriendContactActivity;

/** 打开朋友通讯录的任务 */
class OpenFriendContactTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    OpenFriendContactTask(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void run() {
        
        activity.startActivity(new Intent(activity, FriendContactActivity.class));
    }
    
}
