package tf56.wallet.ui.base;

/**
 * Closes the page the web view is shown in.
 */
class FinishPageTask implements Runnable {
    final WebViewInterface owner;

    FinishPageTask(WebViewInterface owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getActivity() != null) {
            owner.getActivity().finish();
        }
    }
}
