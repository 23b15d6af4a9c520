/*
 * Countdown that calls QrCodeFragment.refreshQrCode when its time runs out. Ticks do nothing, and
 * refreshQrCode restarts this same timer, so refreshes repeat every period.
 */
package tf56.wallet.ui.fragment;

import android.os.CountDownTimer;

class RefreshCountDownTimer extends CountDownTimer {
    final QrCodeFragment owner;

    RefreshCountDownTimer(QrCodeFragment qrCodeFragment, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.owner = qrCodeFragment;
    }

    @Override
    public void onFinish()
    {
        this.owner.refreshQrCode();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
    }
}
