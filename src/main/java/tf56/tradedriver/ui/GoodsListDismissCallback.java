/*
 * When the loading dialog is cancelled, dismisses the goods list activity's progress helper.
 */
package tf56.tradedriver.ui;

import tf56.tradedriver.util.LoadingDialog;

class GoodsListDismissCallback implements LoadingDialog.CancelCallback {
    final GoodsListForNavigationActivity activity;

    GoodsListDismissCallback(GoodsListForNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.progressHelper.dismiss();
    }
}
