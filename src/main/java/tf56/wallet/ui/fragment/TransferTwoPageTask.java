/*
 * Timer task that, when it fires, hides the transfer page's progress and posts the step that opens
 * the transfer-two page for the stored payee.
 */
package tf56.wallet.ui.fragment;

import java.io.Serializable;
import java.util.TimerTask;

class TransferTwoPageTask extends TimerTask {

    final Transfer1Fragment fragment;
    final Serializable transferTo;

    TransferTwoPageTask(Transfer1Fragment fragment, Serializable data) {
        super();
        this.fragment = fragment;
        this.transferTo = data;
    }

    public void run() {
        fragment.hideProgress();
        fragment.runOnUIThread(new OpenTransferTwoRunnable(this));
    }
}
