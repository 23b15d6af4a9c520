/*
 * Runnable that records a user update in shared preferences, brings the Me screen forward and
 * finishes the current activity, following the same steps as OpenMeAfterUpdateTask.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.MeActivity;

/** 标记更新用户后打开“我”界面的任务 Runnable */
class OpenMeUpdatedTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    OpenMeUpdatedTask(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void run() {
        
        // The flag is stored first, so it is in place before the Me screen starts.
        SharedPrefs.put("urlFlag", "updateUser");
        
        Intent intent = new Intent(activity, MeActivity.class);
        
        // An already open Me screen is reordered to the front rather than created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        
        activity.startActivity(intent);
        
        activity.finish();
    }
    
}
