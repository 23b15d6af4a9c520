/*
 * Passes the click to the activity's goToUpdateUser and keeps no state of its own.
 */
package tf56.tradedriver.ui;

import android.view.View;

class GoodsListNavReloadListener implements View.OnClickListener {
    final GoodsListForNavigationActivity activity;

    GoodsListNavReloadListener(GoodsListForNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.goToUpdateUser();
    }
}
