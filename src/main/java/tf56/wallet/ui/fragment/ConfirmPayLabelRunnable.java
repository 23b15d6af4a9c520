/*
 * Opens the trade-password screen from SecuritySettingFragment for result under
 * RequestCodes.tradPwdInput, with an empty bundle and "确定" (confirm) as the OK button label.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;

import tf56.wallet.config.RequestCodes;

class ConfirmPayLabelRunnable implements Runnable {
    final SecuritySettingFragment fragment;

    ConfirmPayLabelRunnable(SecuritySettingFragment securitySettingFragment) {
        this.fragment = securitySettingFragment;
    }

    public void run() {
        TradPwdFragment.launch(this.fragment, "确定", new Bundle(), RequestCodes.tradPwdInput);
    }
}
