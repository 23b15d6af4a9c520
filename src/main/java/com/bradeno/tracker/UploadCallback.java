/*
 * Receives the result of uploading one TrackRecord. On success, HTTP error and transport failure
 * alike, it logs the outcome. While TrackerConfig.enabled is true, it then inserts the record into
 * the local statistics database, so each upload attempt ends with a stored copy.
 */
package com.bradeno.tracker;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.tracker.storage.StatisticsStorage;
import com.bradeno.tracker.storage.TrackRecord;

import okhttp3.Headers;

class UploadCallback implements SimpleResponseListener<String> {

    final UploadTask    task;
    final TrackRecord   record;


    UploadCallback(UploadTask task, TrackRecord r) {
        this.task   = task;
        this.record = r;
    }


    @Override
    public void onSuccess(int requestCode, int httpCode, String response, Headers headers) {

        if (TrackerConfig.enabled) {
            LogUtil.log(BaseTracker.TAG, "response:" + response);
            StatisticsStorage.getInstance().insert(record);
        }
    }

    @Override
    public void onError(int requestCode, int httpCode, String response) {

        if (TrackerConfig.enabled) {
            LogUtil.log(BaseTracker.TAG, "data:" + response);
            StatisticsStorage.getInstance().insert(record);
        }
    }

    @Override
    public void onFailure(int requestCode, Exception e) {

        if (TrackerConfig.enabled) {
            // A null exception is logged with a fixed message instead of its text.
            LogUtil.log(BaseTracker.TAG, "Exception:" + (e == null ? "exception is null" : e.getMessage()));
            StatisticsStorage.getInstance().insert(record);
        }
    }
}
