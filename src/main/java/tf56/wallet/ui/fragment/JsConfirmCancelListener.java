/*
 * Cancel button of the JavaScript confirm dialog; cancelling the JsResult makes the page's confirm
 * call return false.
 */
package tf56.wallet.ui.fragment;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener
		implements DialogInterface.OnClickListener {
	
	final WebChromeClientImpl chromeClient;
	final JsResult result;
	
	JsConfirmCancelListener(WebChromeClientImpl chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		result.cancel();
	}
	
}
