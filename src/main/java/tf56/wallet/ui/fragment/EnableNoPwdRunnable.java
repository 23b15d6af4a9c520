/*
 * Turns the switch held in noPwdSettingItem back on; it needs SwitchStateRunnable to have assigned
 * that field first.
 */
package tf56.wallet.ui.fragment;

/**
 * 将开关恢复为开启状态*
 */
class EnableNoPwdRunnable implements Runnable {
    final SecuritySettingFragment fragment;

    EnableNoPwdRunnable(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.noPwdSettingItem.getSwitchButton().setCheckedState(true, false);
    }
}
