/*
 * Timer task that, when it fires, posts a ResultFinishRunnable to the password-modify fragment's
 * UI thread instead of touching views from the timer thread.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class PasswdModifyDelayTask extends TimerTask {

    final PasswdModifyFragment fragment;

    PasswdModifyDelayTask(PasswdModifyFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void run() {
        fragment.runOnUIThread(new ResultFinishRunnable(this));
    }

}
