/*
 * Builds an event from its id, the current time in milliseconds and its params (an empty object
 * when null), then either queues it in a shared pending array or posts it at once. Posting at once
 * also drains the queue: the whole pending array is posted as one JSON array to the upload url and
 * then emptied, all under the array's lock. init must set the urls first, because a null url skips
 * that send.
 */
package com.bradeno.statistic;

import android.content.Context;

import com.bradeno.http.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage statistics: each event (an id and its properties) is either sent at once to the statistics
 * url, or kept and sent as a batch to the upload url with the next event sent at once.
 */
public class StatisticsApi {

    private static String statisticsUrl;
    private static String uploadUrl;
    private static String sourceCode;
    private static final JSONArray pending = new JSONArray();

    public static void init(String statUrl, String batchUploadUrl, String source) {
        statisticsUrl = statUrl;
        uploadUrl = batchUploadUrl;
        sourceCode = source;
    }

    public static void uploadStatistic(Context context, int eventId, JSONObject params, boolean immediately) {
        JSONObject event = new JSONObject();
        try {
            event.put("eventid", eventId);
            event.put("time", System.currentTimeMillis());
            event.put("params", params == null ? new JSONObject() : params);
        } catch (JSONException e) {
            // If the event cannot be built it is dropped, so nothing is queued or sent.
            return;
        }
        synchronized (pending) {
            if (!immediately) {
                pending.put(event);
                return;
            }
            if (statisticsUrl != null) {
                send(statisticsUrl, eventId, event.toString());
            }
            // When uploadUrl is null the queue is kept, and the batch goes with a later immediate
            // event.
            if (pending.length() > 0 && uploadUrl != null) {
                // The batch takes the immediate event's id as its request code.
                send(uploadUrl, eventId, pending.toString());
                // The queue is emptied as soon as the post has been started, without waiting for
                // its result.
                while (pending.length() > 0) {
                    pending.remove(0);
                }
            }
        }
    }

    private static void send(String url, int eventId, String data) {
        Map<String, String> params = new HashMap<>();
        // A null source code is sent as an empty string.
        params.put("sourcecode", sourceCode == null ? "" : sourceCode);
        params.put("data", data);
        HttpClient.getInstance().postAsync(url, eventId, null, null, params, String.class, null, false);
    }
}
