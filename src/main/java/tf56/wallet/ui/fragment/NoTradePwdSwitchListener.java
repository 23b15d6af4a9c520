/*
 * Reacts to the no-trade-password switch in SecuritySettingFragment, setting its pendingAction to
 * "no" on every change before branching. When switched on, nothing more happens if the stored
 * setting exists and is active. A missing or inactive setting resets the switch through
 * resetSwitchUi. When switched off, setNoPwd(false, ...) receives the stored amount.
 */
package tf56.wallet.ui.fragment;

import android.widget.CompoundButton;

import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.NoTradePwdSettingEntity;

class NoTradePwdSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SecuritySettingFragment fragment;

    NoTradePwdSwitchListener(SecuritySettingFragment securitySettingFragment) {
        this.fragment = securitySettingFragment;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.pendingAction = "no";
        if (isChecked) {
            NoTradePwdSettingEntity noTradPwdSetting = WalletEntity.getInstance().getNoTradPwdSetting();
            // A null setting is handled the same way as an inactive one.
            if (noTradPwdSetting == null || !noTradPwdSetting.getStatus()) {
                this.fragment.resetSwitchUi();
                return;
            }
            return;
        }
        // Switching off only matters when the no-password setting is currently active
        NoTradePwdSettingEntity noTradPwdSetting2 = WalletEntity.getInstance().getNoTradPwdSetting();
        if (noTradPwdSetting2 != null && noTradPwdSetting2.getStatus()) {
            this.fragment.setNoPwd(false, noTradPwdSetting2 != null ? noTradPwdSetting2.getAmount() : null);
        }
    }
}
