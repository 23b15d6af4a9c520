/*
 * Applies one countdown tick to the forgot-password screen on the UI thread. While seconds remain,
 * the get-code button is disabled, shows the time left, and the voice-code view is hidden. At zero
 * the button is enabled again, and the voice view shows only if no identify code is stored.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import tf56.wallet.api.WalletEntity;

class CountdownUpdateRunnable implements Runnable {
    final PasswdForgotCountdownListener owner;
    final int count;

    CountdownUpdateRunnable(PasswdForgotCountdownListener owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run() {
        if (count > 0) {
            owner.fragment.getCodeView.setEnabled(false);
            // For example, count 42 shows "重新获取(42s)".
            owner.fragment.getCodeView.setText("重新获取" + "(" + count + "s)");
            owner.fragment.voiceCodeView.setVisibility(View.GONE);

            if (owner.fragment.getActivity() != null) {
                // The fragment's listener is registered again only while the fragment is still
                // attached to an activity.
                WalletEntity.setCountdownListener(owner.fragment.walletListener, true);
            }
        } else {
            owner.fragment.getCodeView.setEnabled(true);
            owner.fragment.getCodeView.setText("获取验证码");

            // A null or empty identify code counts as none, which lets the voice-code option
            // appear.
            if (owner.fragment.identifyCode != null && !owner.fragment.identifyCode.equals("")) {
                owner.fragment.voiceCodeView.setVisibility(View.GONE);
            } else {
                owner.fragment.voiceCodeView.setVisibility(View.VISIBLE);
            }
        }
    }

}
