/*
 * Runnable that shows the activity's process dialog with the given message; cancelling that dialog
 * steps the WebView back through GoBackAfterDialogCallback.
 */
package tf56.tradedriver.ui.base;

/** 显示处理对话框的Runnable */
class ShowProcessDialogTask implements Runnable {
    
    /** 消息文本 */
    final String message;
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    /** 构造 */
    ShowProcessDialogTask(BaseWebViewActivity activity, String message) {
        
        this.activity = activity;
        
        this.message = message;
    }
    
    
    @Override
    public void run() {
        
        // A fresh callback is created on each run.
        activity.processDlgAction.showWithListener(activity, message, new GoBackAfterDialogCallback(this));
    }
}
