/*
 * Runnable that applies an intent's "value" extra to a transfer page.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;

class ApplyIntentValueRunnable implements Runnable {

    final Transfer1Fragment fragment;
    final Intent intent;

    ApplyIntentValueRunnable(Transfer1Fragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    public void run() {
        // The confirm button is turned off before applyValue runs; if the extra is absent, null is
        // passed on.
        fragment.confirmButton.setEnabled(false);
        Transfer1Fragment.applyValue(fragment, intent.getStringExtra("value"));
    }
}
