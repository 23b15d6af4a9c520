/*
 * Runnable posted by WebViewFragment2 that sets up the top bar when a non-empty title was
 * supplied, then loads the URL.
 */
package tf56.wallet.ui.fragment;

import android.text.TextUtils;

class LoadUrlRunnable implements Runnable {

    final String title;
    final WebViewFragment2 fragment;
    final String url;


    LoadUrlRunnable(WebViewFragment2 webViewFragment2, String title, String url) {
        this.fragment = webViewFragment2;
        this.title = title;
        this.url = url;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(title))
            fragment.setTopBar();
        // The page loads whether or not a title was given.
        fragment.loadPage(url);
    }
}
