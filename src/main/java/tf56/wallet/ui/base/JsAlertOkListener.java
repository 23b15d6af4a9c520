/*
 * Confirms the JsResult of a web page's alert when the dialog button is clicked, so the page's
 * script, held at the alert, carries on.
 */
package tf56.wallet.ui.base;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * OK of the page's alert: the page goes on.
 */
class JsAlertOkListener implements DialogInterface.OnClickListener {
    final ChromeClient owner;
    final JsResult result;

    JsAlertOkListener(ChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
