package com.bradeno.track.config;

/**
 * What the tracker does: EVENT records page structure for the event editor, EDIT applies the
 * bindings being edited, TRACK records the configured events.
 */
public enum TrackMode {
    EVENT, EDIT, TRACK
}
