/*
 * Gives trackers one upload path: a batch of records is wrapped in an UploadTask and run on the
 * shared thread pool, off the caller's thread.
 */
package com.bradeno.tracker;

import com.bradeno.baselib.async.ThreadPoolManager;
import com.bradeno.tracker.storage.TrackRecord;

import java.util.List;

/**
 * <p>埋点Tracker基类,简单封装一个统一的上传方法.
 *
 */
public class BaseTracker {

    static final String TAG = BaseTracker.class.getSimpleName();

    protected void uploadRecords(List<TrackRecord> track) {

        ThreadPoolManager.getInstance().execute(new UploadTask(this, track));
    }
}
