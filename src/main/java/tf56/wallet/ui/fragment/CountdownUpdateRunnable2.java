/*
 * Applies one countdown tick to the set-payment-password screen on the UI thread. While seconds
 * remain, the code button is disabled and shows the remaining time. At zero it is re-enabled, and
 * the voice-code link appears only if no code has been typed yet.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import tf56.wallet.api.WalletEntity;

class CountdownUpdateRunnable2 implements Runnable {
    final CountdownListener listener;
    final int second;

    CountdownUpdateRunnable2(CountdownListener listener, int second) {
        this.listener = listener;
        this.second = second;
    }

    @Override
    public void run() {
        if(this.second > 0) {
            this.listener.fragment.getCodeButton.setEnabled(false);
            this.listener.fragment.getCodeButton.setText("重新获取(" + this.second + "s)");
            this.listener.fragment.voiceCodeLink.setVisibility(View.GONE);
            if(this.listener.fragment.getActivity() != null) {
                // Re-registers the countdown callback on each tick while the fragment is attached.
                // Once getActivity() is null, re-registration stops.
                WalletEntity.setCountdownListener(this.listener.fragment.countdownListener, true);
            }
        } else {
            this.listener.fragment.getCodeButton.setEnabled(true);
            this.listener.fragment.getCodeButton.setText("获取验证码");
            if(this.listener.fragment.identifyCode != null && !this.listener.fragment.identifyCode.equals("")) {
                this.listener.fragment.voiceCodeLink.setVisibility(View.GONE);
            } else {
                this.listener.fragment.voiceCodeLink.setVisibility(View.VISIBLE);
            }
        }

    }
}
