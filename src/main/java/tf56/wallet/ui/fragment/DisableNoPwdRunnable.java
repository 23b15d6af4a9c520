/*
 * Turns the password-free payment switch off and redraws, on the UI thread. onActivityResult posts
 * it when the password check returns an unexpected result while pendingAction is "no".
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.AppResources.IdResources;
import tf56.wallet.component.view.WalletSettingItem;

class DisableNoPwdRunnable implements Runnable {
    final SecuritySettingFragment fragment;

    DisableNoPwdRunnable(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WalletSettingItem settingItem = ((WalletSettingItem) fragment.rootView.findViewById(IdResources.noPwdPaySettingItem));
        // If the layout lacks the item, nothing happens, and the redraw is skipped as well.
        if (settingItem != null) {
            settingItem.getSwitchButton().updateChecked(false);
            fragment.refreshViews();
        }
    }
}
