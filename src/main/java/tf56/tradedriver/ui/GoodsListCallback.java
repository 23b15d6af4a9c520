/*
 * When the loading dialog reports a cancel, this dismisses the activity's loadingDialog. No
 * request is stopped here.
 */
package tf56.tradedriver.ui;

import tf56.tradedriver.util.LoadingDialog;

class GoodsListCallback implements LoadingDialog.CancelCallback {
    final GoodsListActivity activity;

    GoodsListCallback(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.loadingDialog.dismiss();
    }
}
