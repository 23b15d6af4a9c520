/*
 * Reacts to changes of the SMS notice switch. It first sets pendingAction to "yes" for
 * onActivityResult; unchecking then posts turnOffNoPwdUi, while checking sends
 * setSmsNotify(false).
 */
package tf56.wallet.ui.fragment;

import android.widget.CompoundButton;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SwitchStateRunnable parent;

    SwitchCheckedListener(SwitchStateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
        this.parent.fragment.pendingAction ="yes";
        if (!value) {
            this.parent.fragment.turnOffNoPwdUi();
        } else {
            this.parent.fragment.setSmsNotify(false);
        }
    }
}
