package tf56.tradedriver.ui;

/**
 * Calls requestVoiceCode on whichever pool thread runs it, reaching the activity through the click
 * listener that queued it.
 */
class SecurityResendTask implements Runnable {
    final SecurityResendClickListener clickListener;

    SecurityResendTask(SecurityResendClickListener securityResendClickListener) {
        this.clickListener = securityResendClickListener;
    }

    @Override
    public void run() {
        this.clickListener.activity.requestVoiceCode();
    }
}
