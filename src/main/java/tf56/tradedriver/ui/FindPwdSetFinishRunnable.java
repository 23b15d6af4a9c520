/*
 * Runs after the password reset succeeds and calls submitPassword on the activity held by the
 * response handler.
 */
package tf56.tradedriver.ui;

class FindPwdSetFinishRunnable implements Runnable {
    final FindPwdSetResponseHandler handler;

    FindPwdSetFinishRunnable(FindPwdSetResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.submitPassword();
    }
}
