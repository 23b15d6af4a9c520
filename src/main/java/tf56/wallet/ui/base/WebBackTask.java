package tf56.wallet.ui.base;

/**
 * The page's back: as the back key of its fragment.
 */
class WebBackTask implements Runnable {
    final WebViewInterface owner;

    WebBackTask(WebViewInterface owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.onBackPressed();
    }
}
