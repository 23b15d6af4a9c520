/*
 * Runnable that switches to the find-goods screen and closes the current activity.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;

/** 打开查询货源的任务 */
class OpenFindGoodsTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    OpenFindGoodsTask(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void run() {
        
        Intent intent = new Intent(activity, FindGoodsActivity.class);
        
        activity.startActivity(intent);
        
        // Because this activity finishes right after starting the new screen, pressing Back there
        // does not return to this page.
        activity.finish();
    }
    
}
