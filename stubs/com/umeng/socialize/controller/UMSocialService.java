// Stand-in for the Umeng social service.
package com.umeng.socialize.controller;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng social service: keeps the share content; no share client exists in this
 * build, so a direct share reports a non-success status to the listener.
 */
public class UMSocialService {

    /** Status passed to listeners: nothing was shared (no share client in this build). */
    public static final int STATUS_NOT_SHARED = -1;

    private final SocializeEntity entity;
    private final List<SocializeListeners.SnsPostListener> listeners =
            new ArrayList<SocializeListeners.SnsPostListener>();
    private String shareContent;
    private UMImage shareImage;
    private QZoneShareContent qZoneContent;

    UMSocialService(String descriptor) {
        this.entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareContent(String content) {
        this.shareContent = content;
    }

    public void setShareMedia(UMImage image) {
        this.shareImage = image;
    }

    public void setShareMedia(QZoneShareContent content) {
        this.qZoneContent = content;
    }

    public void registerListener(SocializeListeners.SnsPostListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(SocializeListeners.SnsPostListener listener) {
        listeners.remove(listener);
    }

    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        Log.i("UMSocialService", "share to " + platform + ": " + shareContent);
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, STATUS_NOT_SHARED, entity);
        }
    }
}
