/*
 * Builds the publish form from the session token, server address, chosen topic, trimmed text and
 * saved location, then passes it with the compressed photo parts and the fragment's handler to
 * PublishUtils.uploadPost on a worker thread.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.square.publish.PublishUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UploadRunnable implements Runnable {

    final SquarePublishFragment fragment;
    final List parts;

    UploadRunnable(SquarePublishFragment fragment, List parts) {
        this.fragment = fragment;
        this.parts = parts;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("topicid", fragment.topicId);
        params.put("content", fragment.content);
        params.put("longitude", fragment.location.getLongitude());
        params.put("latitude", fragment.location.getLatitude());

        // parts is empty when no photos were saved, so a text-only post still goes through here.
        PublishUtils.uploadPost(params, parts, fragment.handler);
    }
}
