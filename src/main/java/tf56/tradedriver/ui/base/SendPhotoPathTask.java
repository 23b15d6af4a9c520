/*
 * Runnable that hands a photo file path to the page by calling responsePhotoPath with the path
 * escaped into a single-quoted JS string.
 */
package tf56.tradedriver.ui.base;

/** 把照片路径传给WebView的Runnable */
class SendPhotoPathTask implements Runnable {
    
    /**
     * Path to report; a null path reaches the page as the text null.
     */
    final String picPath;
    
    final BaseWebViewActivity activity;
    
    
    SendPhotoPathTask(BaseWebViewActivity activity, String picPath) {
        
        this.activity = activity;
        
        this.picPath = picPath;
    }
    
    
    @Override
    public void run() {
        
        // The escaping keeps quotes, backslashes and line breaks in the path from ending the
        // string literal early.
        activity.webView.loadUrl("javascript:responsePhotoPath('" + toJsStringContent(picPath) + "')");
    }
    
    
    /** 转换为JS字符串字面量中的内容 */
    private static String toJsStringContent(String value) {
        
        if (value == null) {
            return "null";
        }
        
        StringBuilder sb = new StringBuilder(value.length() + 16);
        
        for (int i = 0; i < value.length(); i++) {
            
            char c = value.charAt(i);
            
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
                
            } else {
                
                sb.append(c);
            }
        }
        
        return sb.toString();
    }
    
}
