/*
 * Cancel callback for the loading dialog that stops the activity's pending async tasks and then
 * closes the process dialog.
 */
package tf56.tradedriver.ui.base;

import tf56.tradedriver.util.LoadingDialog;

/** 关闭进程对话框并取消任务的回调 */
class CancelTasksCallback implements LoadingDialog.CancelCallback {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    CancelTasksCallback(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void onCancel() {
        
        // Tasks are cancelled first, and only then is the dialog dismissed.
        activity.asyncTaskManager.cancel();
        
        activity.processDlgAction.dismiss();
    }
    
}
