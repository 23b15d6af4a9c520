/*
 * Runs a script in the activity's WebView by prefixing it with javascript: and loading it as a
 * URL.
 */
package tf56.tradedriver.ui.base;

/** 执行JS代码的Runnable */
class ExecuteJsTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    /** 要执行的JS代码 */
    final String script;
    
    
    /** 构造 */
    ExecuteJsTask(BaseWebViewActivity activity, String script) {
        
        this.activity = activity;
        
        this.script = script;
    }
    
    
    @Override
    public void run() {
        
        try {
            
            // Exceptions from loadUrl are swallowed, so the caller cannot tell whether the script
            // ran.
            activity.webView.loadUrl("javascript:" + script);
            
        } catch (Exception e) {
            
        }
    }
    
}
