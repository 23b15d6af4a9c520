/*
 * Forwards the raw, unparsed response string to an HttpResultListener. The activity and loading
 * view are handed to the base class.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.HttpResultListener;
import com.garvimex.mobile.callback.LoadingHttpCallback;

class ObjectStringCallback extends LoadingHttpCallback {
    final EtcApi owner;

    private final HttpResultListener callback;

    ObjectStringCallback(EtcApi owner, Activity activity,
                         LinearLayout loadingView, HttpResultListener callback) {
        super(activity, loadingView);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // There is no parsing, so the listener gets exactly the text received. The cast to Object
        // selects that onResult overload.
        callback.onResult((Object) response);
    }
}
