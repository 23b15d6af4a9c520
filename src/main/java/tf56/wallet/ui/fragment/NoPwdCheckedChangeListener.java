package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.widget.CompoundButton;

import tf56.wallet.config.RequestCodes;

/**
 * The password-free payment switch. Turning it on asks for the trade password first (the answer
 * comes to onActivityResult as pendingAction "no"); turning it off is sent at once.
 */
class NoPwdCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SecuritySettingFragment fragment;

    NoPwdCheckedChangeListener(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.pendingAction = "no";
            TradPwdFragment.launch(fragment, "确定", new Bundle(), RequestCodes.passwordCheck);
        } else {
            fragment.setNoPwd(false, fragment.amountOptions[Math.max(0, fragment.selectedAmountIndex)]);
        }
    }
}
