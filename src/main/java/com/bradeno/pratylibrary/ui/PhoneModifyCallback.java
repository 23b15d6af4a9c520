/*
 * Progress-view callback for submitting a new mobile number from the phone editing screen. It
 * shows and dismisses a submitting indicator and toasts any count message. On a notice it returns
 * mobileNumber under "new_num" with RESULT_OK and closes the screen.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.iview.CountProgressView;

class PhoneModifyCallback implements CountProgressView {

    final PartyLinkModityPhoneActivity activity;

    PhoneModifyCallback(PartyLinkModityPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showProgress(int count) {
        // The count argument is ignored; the activity's single loading helper handles both showing
        // and hiding.
        activity.helper.showLoading(activity, activity.getString(AppResources.proofEffectedImage.submitting), null);
    }

    @Override
    public void hideProgress(int count) {
        activity.helper.dismissLoading();
    }

    @Override
    public void updateCountMessage(int progress, int count, String message) {
        activity.showToast(message);
    }

    @Override
    public void showNotice(String result) {
        // The notice text is not passed back; only the number held by the activity is.
        Intent intent = new Intent();
        intent.putExtra("new_num", activity.mobileNumber);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
