/*
 * Sets result code 1 and finishes GoodsListActivity, so the caller's onActivityResult receives 1
 * instead of the default canceled result.
 */
package tf56.tradedriver.ui;

import android.view.View;

class GoodsListBackListener implements View.OnClickListener {
    final GoodsListActivity activity;

    GoodsListBackListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResult(1);
        this.activity.finish();
    }
}
