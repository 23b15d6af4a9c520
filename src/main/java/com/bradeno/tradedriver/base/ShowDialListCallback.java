/*
 * Waits for the answer of a permission check before showing the phone-number list. On success it
 * opens the dial list; on failure it shows the response message as a toast.
 */
package com.bradeno.tradedriver.base;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;

import java.util.List;

class ShowDialListCallback implements AuthResponseCallback{
    final BaseActivity activity;
    final List dialList;
    ShowDialListCallback(BaseActivity activity, List dialList){
        this.activity = activity;
        this.dialList = dialList;
    }
    @Override
    public void onAuthResponse(int status, AuthReponse reponse) {
        // If the activity is finishing, the method returns before closing the progress dialog and
        // does nothing else.
        if(activity.isFinishing()){
           return;
        }
        activity.dismissProgressDialog();
        if (reponse.isSuccess()) {
            activity.showDialDialog(dialList);
        } else {
            activity.showToast(reponse.getMsg());
        }
    }
}
