/*
 * Runs one batch of TrackRecords on a pool thread. It first lets StatisticsStorage trim an
 * oversized database, and returns without storing or sending the batch when external storage is
 * not mounted. Outside debug mode each record is written to the local database. In debug mode each
 * non-null record becomes a parameter map, is sent asynchronously, and is stored later by its
 * UploadCallback.
 */
package com.bradeno.tracker;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bradeno.net.impl.NetManager;
import com.bradeno.tracker.storage.StatisticsStorage;
import com.bradeno.tracker.storage.TrackRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>执行上传请求
 *
 */
class UploadTask implements Runnable {

    final BaseTracker   tracker;
    final List          records;


    UploadTask(BaseTracker tracker, List records) {
        this.tracker    = tracker;
        this.records    = records;
    }

    @Override
    public void run() {

        if (!StatisticsStorage.getInstance().trimOversizedDbFile()) { return; }

        for (TrackRecord trackRecord : (List<TrackRecord>) records) {

            if (!TrackerConfig.debugMode) {
                StatisticsStorage.getInstance().insert(trackRecord);
            } else {
                if (null == trackRecord) {
                    Log.e(BaseTracker.class.getSimpleName(), "oh! my god! it's empty");
                    continue;
                }
                Map<String, String> params = new HashMap<>();
                params.put("url",           trackRecord.getUrl());
                params.put("httpCode",      String.valueOf(trackRecord.getHttpCode()));
                params.put("startTime",     trackRecord.getStartTime() + "");
                params.put("requestMethod", trackRecord.getMethod());
                // Prefers the network type saved on the record and falls back to the current one
                // from StatisticsStorage.
                if (TextUtils.isEmpty(trackRecord.getNetworkType())) {
                    params.put("networkType", StatisticsStorage.getInstance().getNetworkType());
                } else {
                    params.put("networkType", trackRecord.getNetworkType());
                }
                params.put("phoneBrand",    Build.BRAND + " " + Build.MODEL);
                params.put("sdkInt",        Build.VERSION.SDK_INT + "");
                params.put("duration",      trackRecord.getDuration() + "");
                params.put("remark",        trackRecord.getRemark());

                String upload = "https://www.upload.example/";
                // The base address depends on TrackerConfig.enabled; ServerSetting.url receives
                // the full path built from it.
                if (TrackerConfig.enabled) {
                    upload = "https://test.upload.example/";
                }

                // Each record gets its own UploadCallback, so whichever result arrives stores
                // exactly that record.
                NetManager.getInstance()
                 .postAsync(com.bradeno.baselib.config.ServerSetting.url(upload + "ownerTradeApi/applogcs/uploadLog"),
                         -1,
                         null,
                         null,
                         params,
         new UploadCallback(this, trackRecord),
                         false);
            }
        }
    }
}
