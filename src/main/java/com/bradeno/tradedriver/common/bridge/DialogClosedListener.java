/*
 * Cancel callback that sets WalletHelper's shared cancelled flag, so wallet init callbacks skip
 * their next step.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.view.LoadingDialogHelper;

final class DialogClosedListener implements LoadingDialogHelper.LoadingCancelCallback {
    DialogClosedListener() {
    }

    @Override
    public void onCancelled() {
        WalletHelper.cancelled.set(true);
    }
}
