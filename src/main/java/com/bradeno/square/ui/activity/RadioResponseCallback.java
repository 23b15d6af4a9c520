/*
 * Parses RadioActivity's network responses into the activity's fields and signals RadioHandler.
 * Info responses set currentTitle and streamUrl, then send message 8195 so the handler can decide
 * on auto-play. List responses append RadioEntity objects to radioEntities, then send 8193 so the
 * handler can select the live program. Error and failure callbacks do nothing, so the screen keeps
 * its previous state.
 */
package com.bradeno.square.ui.activity;

import android.os.Build;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.square.entity.RadioEntity;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles responses by request code (RadioActivity's): 4097 (REQ_RADIO_INFO) gives the stream URL
 * and hotline, 4096 (REQ_RADIO_LIST) the program list.
 * Any result other than "success" is dropped.
 */
class RadioResponseCallback implements SimpleResponseListener<String> {

    final RadioActivity activity;

    RadioResponseCallback(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, int resultCode, String jsonObj, Headers responseHeaders) {
        JSONObject jsonObject = JsonUtil.parse(jsonObj);

        String result = JsonUtil.getString(jsonObject, "result");
        if (!"success".equals(result))
            return;

        if (what == 4097) {
            JSONObject dataObject = JsonUtil.getJSONObject(jsonObject, "data");

            String acturalUrl = JsonUtil.getString(dataObject, "webradiourl");
            // The hotline is stored before the URL check, so it is kept even when the URL is
            // rejected and no play message is sent.
            activity.currentTitle = JsonUtil.getString(dataObject, "hotline");

            // A missing URL, or one not starting with "http", ends handling here: streamUrl keeps
            // its old value and no message is sent.
            if (null == acturalUrl || !acturalUrl.startsWith("http"))
                return;

            // On the three listed device models, a fixed stream address replaces the URL from the
            // server.
            if (!"MI 4S".equals(Build.MODEL) && !"YQ601".equals(Build.MODEL) && !"Redmi Note 3".equals(Build.MODEL)) {
                activity.streamUrl = acturalUrl;
            } else {
                activity.streamUrl = "http://http.qingting.fm/4685999.mp3";
            }
            activity.handler.sendEmptyMessage(8195);
        } else if (what == 4096) {

            JSONArray dataArray = JsonUtil.getJSONArray(jsonObject, "data");
            // A missing data array sends no message and leaves radioEntities unchanged.
            if (null == dataArray)
                return;

            // Entries are appended without clearing the list first, so each list response adds to
            // whatever radioEntities already holds.
            for (int i = 0; i < dataArray.length(); i++) {

                RadioEntity entity = new RadioEntity();

                JSONObject dataObject = JsonUtil.getArrayItem(dataArray, i);

                String programname = JsonUtil.getString(dataObject, "programname");
                String anchorname = JsonUtil.getString(dataObject, "anchorname");
                String starttime = JsonUtil.getString(dataObject, "starttime");
                String endtime = JsonUtil.getString(dataObject, "endtime");
                String timelength = JsonUtil.getString(dataObject, "timelength");
                String replay = JsonUtil.getString(dataObject, "replay");
                String status = JsonUtil.getString(dataObject, "status");
                String showprogramname = JsonUtil.getString(dataObject, "showprogramname");

                entity.setAnchorname(anchorname);
                entity.setProgramname(programname);
                entity.setShowprogramname(showprogramname);
                entity.setStarttime(starttime);
                entity.setEndtime(endtime);
                entity.setTimelength(timelength);
                entity.setReplay(replay);
                entity.setStatus(status);

                activity.radioEntities.add(entity);
            }

            activity.handler.sendEmptyMessage(8193);
        }
    }

    @Override
    public void onError(int what, int resultCode, String jsonObj) {

    }

    @Override
    public void onFailure(int what, Exception ex) {

    }
}
