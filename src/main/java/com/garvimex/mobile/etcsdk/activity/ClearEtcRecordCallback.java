/*
 * Wipes the locally cached ObjEtcRecord rows once an HTTP request reports a result object. The
 * string-result overload does nothing, so only the object overload triggers the delete.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;

import com.garvimex.mobile.cache.DbCacheManager;
import com.garvimex.mobile.etcsdk.entity.ObjEtcRecord;
import com.garvimex.mobile.callback.HttpResultListener;

class ClearEtcRecordCallback implements HttpResultListener {

    final AppState owner;

    private final Activity activity;

    ClearEtcRecordCallback(AppState appState, Activity activity) {
        this.owner = appState;
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {

    }

    @Override
    public void onResult(Object result) {
        // The existence check comes first, so an empty cache skips the delete call entirely.
        if (DbCacheManager.getInstance(activity).exists(ObjEtcRecord.class, null)) {
            DbCacheManager.getInstance(activity).delete(ObjEtcRecord.class, null, null);
        }
    }
}
