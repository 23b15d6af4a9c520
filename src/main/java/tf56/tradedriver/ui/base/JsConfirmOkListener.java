/*
 * OK handler for the confirm dialog; confirming the JsResult makes the page's confirm() call
 * return true so its script continues.
 */
package tf56.tradedriver.ui.base;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener{
	
	final BaseChromeClient chromeClient;
	final JsResult jsResult;

    JsConfirmOkListener(BaseChromeClient chromeClient, JsResult jsResult) {
		super();
		this.chromeClient = chromeClient;
		this.jsResult = jsResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsResult.confirm();		
	}
};
