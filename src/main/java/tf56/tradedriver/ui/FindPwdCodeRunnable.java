/*
 * Runs on a pool thread and calls requestVoiceCheckCode on the activity, reached through the
 * listener that created it.
 */
package tf56.tradedriver.ui;

class FindPwdCodeRunnable implements Runnable {
    final FindPwdCodeClickListener listener;

    FindPwdCodeRunnable(FindPwdCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.requestVoiceCheckCode();
    }
}
