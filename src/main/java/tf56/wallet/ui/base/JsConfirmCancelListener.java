/*
 * Cancels the JsResult of a web page's confirm dialog when its button is clicked, so
 * window.confirm returns false to the page's script.
 */
package tf56.wallet.ui.base;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Cancel of the page's confirm: the page gets false.
 */
class JsConfirmCancelListener implements DialogInterface.OnClickListener {
    final ChromeClient owner;
    final JsResult result;

    JsConfirmCancelListener(ChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
