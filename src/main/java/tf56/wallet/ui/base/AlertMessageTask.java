package tf56.wallet.ui.base;

/**
 * Shows the page's message in a dialog with one button.
 */
class AlertMessageTask implements Runnable {
    final WebViewInterface owner;
    final String message;

    AlertMessageTask(WebViewInterface owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.fragment.showconfirmDialog(message, null);
    }
}
