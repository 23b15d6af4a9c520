/*
 * Cancel callback that moves the activity's WebView back one page. It works like
 * GoBackAfterDialogCallback but holds the activity directly.
 */
package tf56.tradedriver.ui.base;

import tf56.tradedriver.util.LoadingDialog;

/** 根据情况回退的回调 */
class GoBackIfPossibleCallback implements LoadingDialog.CancelCallback {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    GoBackIfPossibleCallback(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void onCancel() {
        
        // Skipped when the WebView is null or its history has no earlier page.
        if (activity.webView != null && activity.webView.canGoBack()) {
            
            activity.webView.goBack();
        }
    }
    
}
