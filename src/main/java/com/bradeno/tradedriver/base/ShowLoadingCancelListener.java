/*
 * When the user cancels the dialog from ShowLoadingRunnable, this sets the owner's cancelled flag,
 * which the wallet callbacks read before opening the wallet.
 */
package com.bradeno.tradedriver.base;

import com.bradeno.view.LoadingDialogHelper;

class ShowLoadingCancelListener implements LoadingDialogHelper.LoadingCancelCallback {

    final ShowLoadingRunnable host;


    ShowLoadingCancelListener( ShowLoadingRunnable loadingRunnable )
    {
        host = loadingRunnable;
    }

    @Override
    public void onCancelled() {
        host.owner.cancelled.set(true);
    }


}
