/*
 * Turns the result of a PayConfirmActivity request into a non-cancelable dialog after dismissing
 * the progress dialog. Success shows the result string with an OK button wired to
 * ErrorDialogOkListener. Failure shows errorDesc with ErrorDialogRetryListener, and either button
 * finishes the activity.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.view.AlertDialogBuilder;

class PayErrorCallback extends ResultHandler {
    final PayConfirmActivity activity;

    PayErrorCallback(PayConfirmActivity payConfirmActivity, Object owner) {
        super(owner);
        activity = payConfirmActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.dismissProgressDialog();
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
        // obj is cast to String, so a success result must be a String or null.
        alertDialogBuilder.prepare().setPositiveButton("确定", new ErrorDialogOkListener(this)).setMessage((String) obj).setCancelable(false).show();
    }

    @Override
    public void onFailure(int errorCode, String errorDesc) {
        activity.dismissProgressDialog();
        // An empty or null errorDesc shows no dialog and leaves the activity open.
        if (!TextUtils.isEmpty(errorDesc)) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
            alertDialogBuilder.prepare().setPositiveButton("确定", new ErrorDialogRetryListener(this)).setMessage(errorDesc).setCancelable(false).show();
        }
    }
}
