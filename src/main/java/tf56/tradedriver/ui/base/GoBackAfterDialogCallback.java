/*
 * Cancel callback for the process dialog opened by ShowProcessDialogTask: when that dialog is
 * cancelled, the WebView steps back one page.
 */
package tf56.tradedriver.ui.base;

import tf56.tradedriver.util.LoadingDialog;

/** 在处理对话框之后回退的回调 */
class GoBackAfterDialogCallback implements LoadingDialog.CancelCallback {
    
    /**
     * The parent task; the activity is reached through its activity field.
     */
    final ShowProcessDialogTask parentTask;
    
    
    /**
     * 构造
     * 
     * @param showProcessDialogTask
     *            所依附的父Runnable
     */
    GoBackAfterDialogCallback(ShowProcessDialogTask showProcessDialogTask) {
        
        this.parentTask = showProcessDialogTask;
    }
    
    
    @Override
    public void onCancel() {
        
        // Nothing happens when the WebView is null or has no earlier page in its history.
        if (parentTask.activity.webView != null && parentTask.activity.webView.canGoBack()) {
            
            parentTask.activity.webView.goBack();
        }
    }
    
}
