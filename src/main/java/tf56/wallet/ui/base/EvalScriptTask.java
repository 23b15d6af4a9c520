package tf56.wallet.ui.base;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

/**
 * The Class EvalScriptTask.
 */
@Instrumented
class EvalScriptTask implements Runnable {
	
	/** The script. */
	final String script;
	
	/** The owner. */
	final WebViewFragment owner;

	/**
	 * Instantiates a new eval script task.
	 *
	 * @param owner the owner
	 * @param script the script
	 */
	EvalScriptTask(WebViewFragment owner, String script) {
		this.owner = owner;
		this.script = script;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			WebView view = owner.webView;
			String url = "javascript:" + script;
			if (!(view instanceof WebView)) {
				view.loadUrl(url);
			} else {
				WebviewInstrumentation.loadUrl((WebView) view, url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
