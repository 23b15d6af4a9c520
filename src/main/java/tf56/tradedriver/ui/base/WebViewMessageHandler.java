/*
 * Handler that turns messages into page calls. what 1 runs checkVoice() through doMethonNow, and
 * what 2 passes the start and end areas from the message bundle to the page's getFCandTC function.
 * Messages with any other what value are ignored.
 */
package tf56.tradedriver.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/** WebView页面的响应处理器 */
class WebViewMessageHandler extends Handler {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    WebViewMessageHandler(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    @Override
    public void handleMessage(Message msg) {
        
        // The bundle is read for every message but used only in case 2.
        Bundle data = msg.getData();
        
        switch (msg.what) {
        
            case 1:
                activity.doMethonNow("checkVoice()");
                break;
            
            case 2:
                // 把始发地和目的地传给网页
                String frontArea = data.getString("fromArea");
                String toArea = data.getString("toArea");
                
                // Both areas are escaped before being placed in single quotes; a missing key
                // yields null, which the escaper turns into the text null.
                activity.webView.loadUrl("javascript:getFCandTC('" + toJsStringContent(frontArea) + "','" + toJsStringContent(toArea) + "')");
                break;
        }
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
