package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * The top bar's back of the real-name page.
 */
class RealNameAuthBackClickListener implements View.OnClickListener {
    final RealNameAuthFragment fragment;

    RealNameAuthBackClickListener(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}
