package cn.com.dorrario.android.obj;

import org.json.JSONObject;

/**
 * The server's answer to a submission: the device id and how long (ms) it stays valid.
 */
public class FingerprintResult {

    private final String deviceId;
    private final long expTime;

    public FingerprintResult(String deviceId, long expTime) {
        this.deviceId = deviceId;
        this.expTime = expTime;
    }

    public static FingerprintResult fromJson(JSONObject json) {
        return new FingerprintResult(json.optString("deviceId", null), json.optLong("expTime", 0));
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getExpTime() {
        return expTime;
    }
}
