/*
 * Fires from the timer after a successful password reset and posts SetResultOkRunnable to the UI
 * thread, which sets RESULT_OK and finishes the activity.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class SuccessExitTask extends TimerTask {
    final ForgetPwdActionCallback owner;

    SuccessExitTask(ForgetPwdActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.runOnUIThread(new SetResultOkRunnable(this));
    }
}
