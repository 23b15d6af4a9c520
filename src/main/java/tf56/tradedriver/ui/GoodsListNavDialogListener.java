/*
 * On click, dismisses the dialog given at construction, then calls the activity's logout. The
 * dialog always closes before logout runs.
 */
package tf56.tradedriver.ui;

import android.app.Dialog;
import android.view.View;

class GoodsListNavDialogListener implements View.OnClickListener {
    final GoodsListForNavigationActivity activity;
    final Dialog errorDialog;

    GoodsListNavDialogListener(GoodsListForNavigationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.errorDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.errorDialog.dismiss();
        this.activity.logout();
    }
}
