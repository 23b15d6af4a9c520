/*
 * Dismisses NearPoiActivity's progress dialog when its loading dialog is cancelled.
 */
package tf56.tradedriver.ui;

import tf56.tradedriver.util.LoadingDialog;

class NearPoiRouteDismissCallback implements LoadingDialog.CancelCallback {
    final NearPoiActivity activity;

    NearPoiRouteDismissCallback(NearPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.processDlgAction.dismiss();
    }
}
