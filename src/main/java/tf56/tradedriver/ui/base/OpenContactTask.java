/*
 * Runnable that opens the contact screen and expects a result back.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import com.bradeno.tradedriver.contact.ui.activity.ContactActivity;

/** 打开通讯录的任务 */
class OpenContactTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    OpenContactTask(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void run() {
        
        // The result is delivered to the activity's onActivityResult with request code 101.
        activity.startActivityForResult(new Intent(activity, ContactActivity.class), 101);
    }
    
}
