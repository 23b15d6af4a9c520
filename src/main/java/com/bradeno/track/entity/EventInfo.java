package com.bradeno.track.entity;

import java.io.Serializable;

/**
 * One event: the page it happened on, the view path inside the page (empty for page events), its
 * type and the name the bindings give it. The record key is "page|path|type".
 */
public class EventInfo implements Serializable {

    public String activityName;
    public String mEventType;
    public String mEventName;
    public String path;

    public EventInfo(String activityName, String eventType) {
        this.activityName = activityName;
        this.mEventType = eventType;
    }

    public String getRecordKey() {
        StringBuilder key = new StringBuilder(activityName == null ? "" : activityName);
        if (path != null && path.length() > 0) {
            key.append('|').append(path);
        }
        return key.append('|').append(mEventType).toString();
    }
}
