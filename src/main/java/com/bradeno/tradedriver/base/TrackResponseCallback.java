package com.bradeno.tradedriver.base;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradedriver.http.RequestCallback;

/**
 * Answer of a track upload from BaseFragmentActivity. The activity has already settled its local
 * cache when it hands the events over, so the answer only goes to the log, tagged with the screen
 * that sent the events.
 */
class TrackResponseCallback implements RequestCallback {
    final BaseFragmentActivity activity;

    TrackResponseCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int id, int status, String response) {
        LogUtil.d(activity.getClass().getSimpleName(), "track " + id + " uploaded: " + response);
    }

    @Override
    public void onFailure(int id, int status, String response, Throwable cause) {
        LogUtil.e(activity.getClass().getSimpleName(), "track " + id + " upload failed (" + status + "): " + response);
    }
}
