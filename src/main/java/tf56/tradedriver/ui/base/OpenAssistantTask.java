/*
 * Runnable that starts the assistant screen from the held activity with a plain intent carrying no
 * extras; the current activity stays open.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.YIAssitantActivity;

/** 打开助手页面的任务 */
class OpenAssistantTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    OpenAssistantTask(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void run() {
        
        Intent intent = new Intent(activity, YIAssitantActivity.class);
        
        activity.startActivity(intent);
    }
    
}
