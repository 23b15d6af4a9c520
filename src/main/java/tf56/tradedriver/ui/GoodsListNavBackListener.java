/*
 * Sets result code 1 and finishes GoodsListForNavigationActivity, the same exit as the plain goods
 * list's back listener.
 */
package tf56.tradedriver.ui;

import android.view.View;

class GoodsListNavBackListener implements View.OnClickListener {
    final GoodsListForNavigationActivity activity;

    GoodsListNavBackListener(GoodsListForNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResult(1);
        this.activity.finish();
    }
}
