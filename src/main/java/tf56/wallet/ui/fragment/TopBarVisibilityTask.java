/*
 * Shows or hides the right area of the web view fragment's top bar, based on the flag given at
 * construction. It changes views, so it must run on the UI thread.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import tf56.wallet.R;
import tf56.wallet.component.view.TopBarView;

class TopBarVisibilityTask implements Runnable {
    final WebViewFragment fragment;
    final boolean visible;

    TopBarVisibilityTask(WebViewFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        TopBarView topBarView = (TopBarView) fragment.layout.findViewById(R.id.top_bar);
        if (visible) {
            topBarView.getRightLayout().setVisibility(View.VISIBLE);
        } else {
            topBarView.getRightLayout().setVisibility(View.GONE);
        }
    }
}
