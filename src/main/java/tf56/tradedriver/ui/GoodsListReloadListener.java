/*
 * Passes the click to the activity's openUserUpdate and keeps no state of its own.
 */
package tf56.tradedriver.ui;

import android.view.View;

class GoodsListReloadListener implements View.OnClickListener {
    final GoodsListActivity activity;

    GoodsListReloadListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openUserUpdate();
    }
}
