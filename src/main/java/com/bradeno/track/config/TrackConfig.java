package com.bradeno.track.config;

import com.bradeno.baselib.config.ServerSetting;

import org.json.JSONArray;

/**
 * The tracker's current settings: the app's options, the mode, and the event bindings in use.
 */
public class TrackConfig {

    private static final String PRODUCTION_HOST = "https://www.freight.example/";
    private static final String TEST_HOST = "https://sitetest.freight.example/";
    /** Time in the background after which the next event re-sends the bindings in use. */
    private static final long BACKGROUND_TIMEOUT_MS = 30 * 1000L;

    private static final TrackConfig INSTANCE = new TrackConfig();

    private TrackOptions options;
    private TrackMode mode = TrackMode.TRACK;
    private JSONArray trackConfig;

    public static TrackConfig getInstance() {
        return INSTANCE;
    }

    public void init(TrackOptions options) {
        this.options = options;
    }

    public TrackOptions getOptions() {
        return options;
    }

    public TrackMode getMode() {
        return mode;
    }

    public void setMode(TrackMode mode) {
        this.mode = mode;
    }

    /**
     * Pre-track (records with screenshots, for setting events up) on the "preTrack" build, else
     * track.
     */
    public AppMode getAppMode() {
        return options != null && options.isProduction() ? AppMode.MODE_PRE_TRACK : AppMode.MODE_TRACK;
    }

    public JSONArray getTrackConfig() {
        return trackConfig;
    }

    public void setTrackConfig(JSONArray trackConfig) {
        this.trackConfig = trackConfig;
    }

    public String getTraceType() {
        return options != null && options.getRole() == Role.OWNER ? AppType.OWNER_APP.getAppKey() : AppType.DRIVER_APP.getAppKey();
    }

    /** The sign of the app's own start event. */
    public String getAppSecret() {
        return options == null ? "" : options.getAppId();
    }

    public Long getTimeout() {
        return BACKGROUND_TIMEOUT_MS;
    }

    private String host() {
        return options != null && options.isDebug() ? TEST_HOST : PRODUCTION_HOST;
    }

    public String getUploadUrl() {
        return ServerSetting.url(host() + "trackApi/track/upload");
    }

    public String getConfigUrl() {
        return ServerSetting.url(host() + "trackApi/track/config");
    }
}
