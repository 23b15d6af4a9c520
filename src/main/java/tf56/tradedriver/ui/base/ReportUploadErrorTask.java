/*
 * Runnable that tells the page a file upload failed by calling its responseUploadFile function
 * with 'error' and an empty second argument.
 */
package tf56.tradedriver.ui.base;

/** 报告文件上传失败的信息给WebView */
class ReportUploadErrorTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    ReportUploadErrorTask(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void run() {
        
        activity.webView.loadUrl("javascript:responseUploadFile('error','')");
    }
}
