package tf56.wallet.ui.base;

/**
 * Closes the loading dialog the page asked for.
 */
class CloseDialogTask implements Runnable {
    final WebViewInterface owner;

    CloseDialogTask(WebViewInterface owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.hideProgress();
    }
}
