/*
 * Finds the SMS notice item, stores it in noPwdSettingItem, sets its switch to the given state and
 * attaches a new SwitchCheckedListener. Code that later uses noPwdSettingItem, such as
 * EnableNoPwdRunnable and onActivityResult, depends on this having run.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.AppResources.IdResources;
import tf56.wallet.component.view.WalletSettingItem;

/**
 * 配置免密码支付面板
 */
class SwitchStateRunnable implements Runnable {
    final SecuritySettingFragment fragment;
    final boolean enabled;

    SwitchStateRunnable(SecuritySettingFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        fragment.noPwdSettingItem = (WalletSettingItem)fragment.rootView.findViewById(IdResources.smsNoticeSettingItem);
        fragment.noPwdSettingItem.getSwitchButton().setCheckedState(this.enabled,false);
        fragment.noPwdSettingItem.getSwitchButton().setOnCheckedChangeListener(new SwitchCheckedListener(this));
    }
}
