/*
 * Runnable whose only effect, when run, is to close the activity it holds.
 */
package tf56.tradedriver.ui.base;

/** 结束WebView页面的Runnable */
class FinishActivityTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    FinishActivityTask(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void run() {
        
        activity.finish();
    }
    
}
