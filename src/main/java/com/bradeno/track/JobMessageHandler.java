/*
 * A handler on the job looper that routes each of JobHandler's message codes to JobHandler,
 * EventManager, EventTracker or TrackConfig. It covers converted event paths, the start and result
 * of uploads, and pairing screenshots with event info through pendingImages. It also handles
 * activity changes, the socket connection, the background timers 4117 and 4118, and the
 * stored-record trim 4119. Any exception is printed and that message is dropped.
 */
package com.bradeno.track;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.bradeno.track.config.TrackConfig;
import com.bradeno.track.entity.EventPath;
import com.bradeno.track.data.TrackDataUtils;
import com.bradeno.track.data.ActivityChange;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

import bradeno.com.entity.DotRecord;

class JobMessageHandler extends Handler {
    final JobHandler jobHandler;

    JobMessageHandler(JobHandler jobHandler, Looper looper) {
        super(looper);
        this.jobHandler = jobHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {

            switch (msg.what) {
                case JobHandler.MSG_ACTION_INDEXED: {
                    // The indexed form passes the view hash from arg1, so the bindings update only
                    // that view. The plain form below replaces all bindings.
                    JSONArray array = jobHandler.convertEventPath((EventPath) msg.obj);
                    EventManager.getInstance().onBindingsUpdated(Integer.valueOf(msg.arg1), array);
                    break;
                }
                case JobHandler.MSG_ACTION: {
                    JSONArray array = jobHandler.convertEventPath((EventPath) msg.obj);
                    EventManager.getInstance().onBindingsReceived(array);
                    break;
                }
                case JobHandler.MSG_FLUSH:
                    jobHandler.startUpload();
                    break;
                case JobHandler.MSG_UPLOADING_STATE:
                    // msg.obj must be a Boolean. On failure, an upload in progress is marked
                    // finished and its pendingRecords are discarded.
                    if ((Boolean) msg.obj) {
                        jobHandler.onUploadSuccess();
                    } else {
                        if (jobHandler.isUploading.get()) {
                            jobHandler.isUploading.set(false);
                            jobHandler.pendingRecords.clear();
                        }
                    }
                    break;
                case JobHandler.MSG_BITMAP:
                    // The labelled bitmap is paired with its event info under the same uuid, whichever arrives first.
                    Bundle bitmapData = msg.getData();
                    String label = bitmapData.getString("label");
                    Bitmap bitmap = bitmapData.getParcelable("bitmap");
                    Rect rect = bitmapData.getParcelable("rect");
                    UUID uuid = (UUID) bitmapData.getSerializable("uuid");
                    Bitmap labelled = jobHandler.drawLabelBitmap(bitmap, rect, label);
                    // When drawing fails, any waiting entry is dropped, and ("", null) is stored
                    // instead. A later event key is then saved with a null bitmap.
                    if (null == labelled) {
                        jobHandler.pendingImages.remove(uuid);
                    }
                    if (!jobHandler.pendingImages.containsKey(uuid)) {
                        jobHandler.pendingImages.put(uuid, new Pair<String, Bitmap>("", labelled));
                    } else {
                        Pair<String, Bitmap> pending = jobHandler.pendingImages.remove(uuid);
                        // Event info arrived first and is held in pending.first.
                        jobHandler.saveBitmap(pending.first, labelled);
                    }

                    break;
                case JobHandler.MSG_EVENT_KEY:
                    Bundle keyData = msg.getData();
                    UUID keyId = (UUID) keyData.getSerializable("uuid");
                    String eventInfo = keyData.getString("event_info");
                    // Mirrors MSG_BITMAP: either waits for the bitmap or saves with the one already
                    // stored.
                    if (!jobHandler.pendingImages.containsKey(keyId)) {
                        // The event info waits with a null bitmap until the bitmap message for the
                        // same uuid arrives.
                        jobHandler.pendingImages.put(keyId, new Pair<String, Bitmap>(eventInfo, null));
                    } else {
                        Pair<String, Bitmap> pending = jobHandler.pendingImages.remove(keyId);
                        jobHandler.saveBitmap(eventInfo, pending.second);
                    }
                    break;
                case JobHandler.MSG_EVENT:
                    jobHandler.saveEventFromBundle(msg.getData());
                    break;
                case 4112:
                    // msg.obj must be the new activity's Class.
                    ActivityChange activity = new ActivityChange((Class<?>) msg.obj);
                    EventManager.getInstance().onActivityChanged(activity);
                    break;
                case 4113:
                    jobHandler.connectWebSocket();
                    break;
                case 4114:
                    jobHandler.handleSendMessage(msg);
                    break;
                case 4115:
                    // Tracks an event whose sign is the configured app secret.
                    EventTracker.getInstance().trackEvent(TrackConfig.getInstance().getAppSecret(), null);
                    break;
                case 4116:

                    JSONArray start = (JSONArray) msg.obj;
                    // Replaces the stored track config that dispatchBindings reads in track mode.
                    TrackConfig.getInstance().setTrackConfig(start);
                    break;
                case 4117:
                    Log.d("track.userAction",  "应用后台超时了");
                    // Setting enabled makes the next track-mode user action call
                    // uploadCurrentConfig.
                    jobHandler.enabled = true;
                    break;
                case 4118:
                    // Runs 10 s after the last user action. If the app is in the background, 4117
                    // is queued after the configured timeout; in the foreground nothing happens.
                    if (DeviceInfo.isAppBackground(EventManager.getInstance().getContext())) {
                        Log.d("track.userAction",
                                "应用退到后台");
                        jobHandler.handler.removeMessages(4117);
                        Message checktime = obtainMessage(4117);
                        jobHandler.handler.sendMessageDelayed(checktime, TrackConfig.getInstance().getTimeout().intValue());
                    }
                    break;
                case 4119:
                    // Trims stored records in batches while too many are kept.
                    if (TrackDataUtils.getRecordCount() > 500) {
                        // Example: with 540 records, each pass removes up to 20 and checks again
                        // after 5 s. 540 drops to 520 and then to 500, where the check stops.
                        List<DotRecord> record = TrackDataUtils.getUnsentRecords(20);
                        for (DotRecord rec : record) {
                            TrackDataUtils.removeRecords(rec.getId());
                        }
                        Message check = jobHandler.handler.obtainMessage(4119);
                        jobHandler.handler.sendMessageDelayed(check, 5000L);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
