/*
 * HTTP callback for the add-card request. The activity and loading layout go to
 * LoadingHttpCallback, and on success the raw response string is handed, unparsed, to the caller's
 * HttpResultListener.
 */
package com.garvimex.mobile.etccard;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.HttpResultListener;
import com.garvimex.mobile.callback.LoadingHttpCallback;

class AddCardCallback extends LoadingHttpCallback {

    final EtcCardService service;

    private final HttpResultListener callBack;


    AddCardCallback(EtcCardService service, Activity activity, LinearLayout layout , HttpResultListener callBack) {
        super(activity , layout);
        this.service = service;
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(String result) {
        callBack.onResult((Object) result);
    }
}
