/*
 * Closes GoodsLandInsuredActivity after its request returns: both outcomes dismiss the loading
 * dialog, set RESULT_OK and finish, and a failure also shows the server message first.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import com.bradeno.logic.common.ResultHandler;

class LandSubmitFinishCallback extends ResultHandler {
    final GoodsLandInsuredActivity activity;

    LandSubmitFinishCallback(GoodsLandInsuredActivity activity, Object param) {
        super(param);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        this.activity.loadingDialog.dismiss();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onFailure(int errorNum, String message) {
        this.activity.loadingDialog.dismiss();
        this.activity.showToast(message);
        // The caller gets RESULT_OK on failure as well, so the result code alone does not tell it
        // which outcome occurred.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
