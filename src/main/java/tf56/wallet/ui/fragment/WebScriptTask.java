/*
 * Runs a JavaScript snippet in the web view fragment's WebView by loading it as a javascript: URL.
 * When the field holds a WebView, the call goes through the instrumentation wrapper.
 */
package tf56.wallet.ui.fragment;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
class WebScriptTask implements Runnable {
        final String script;
        final WebViewFragment fragment;

        WebScriptTask(WebViewFragment fragment, String script) {
            this.fragment = fragment;
            this.script = script;
        }

        @Override
        public void run() {
            // Any exception from the load is printed and not rethrown.
            try {
                Object object = fragment.webView;
                String loadUrl = "javascript:" + script;

                if (object instanceof WebView) {
                    WebviewInstrumentation.loadUrl((WebView) object, loadUrl);
                } else {
                    ((WebView) object).loadUrl(loadUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
