package tf56.wallet.ui.base;

/**
 * Shows the loading dialog with the page's message.
 */
class ShowLoadingTask implements Runnable {
    final WebViewInterface owner;
    final String message;

    ShowLoadingTask(WebViewInterface owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.fragment.showProgress(message);
    }
}
