/*
 * OK button of the JavaScript alert dialog; confirming the JsResult lets the page's waiting alert
 * call return.
 */
package tf56.wallet.ui.fragment;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertOkListener
		implements DialogInterface.OnClickListener {
	
	final WebChromeClientImpl chromeClient;
	final JsResult result;
	
	JsAlertOkListener(WebChromeClientImpl chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		result.confirm();
	}
	
}
