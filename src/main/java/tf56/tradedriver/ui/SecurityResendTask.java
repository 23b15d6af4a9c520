package tf56.tradedriver.ui;

/**
 * Runnable that asks the security screen for a voice code on a pool thread.
 */
class SecurityResendTask implements Runnable {
    final SecurityResendClickListener outer;

    SecurityResendTask(SecurityResendClickListener securityResendClickListener) {
        this.outer = securityResendClickListener;
    }

    @Override
    public void run() {
        this.outer.activity.requestVoiceCode();
    }
}
