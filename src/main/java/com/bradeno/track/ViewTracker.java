package com.bradeno.track;

import android.view.View;

import com.bradeno.track.entity.EventInfo;

import java.util.UUID;

/**
 * Where the view visitors report the events they catch.
 */
public class ViewTracker {

    public interface ViewEventListener {
        void recordViewEvent(View view, EventInfo info, boolean isAutoTrack, UUID randomKey);
    }
}
