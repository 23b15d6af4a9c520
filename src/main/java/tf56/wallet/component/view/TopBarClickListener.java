package tf56.wallet.component.view;

import android.app.Activity;
import android.view.View;

/**
 * The top bar's default back: closes the activity the bar is shown in.
 */
class TopBarClickListener implements View.OnClickListener {
    final TopBarView topBar;

    TopBarClickListener(TopBarView topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        if (topBar.getContext() instanceof Activity) {
            ((Activity) topBar.getContext()).finish();
        }
    }
}
