/*
 * Holds the fields of one timed network request as plain getters and setters. RecordBuffer fills
 * it and NetworkStore.toContentValues turns it into a table row. Only some fields reach the
 * database: resultCode is never written, and the stored network type is read from the device at
 * insert time rather than from netType.
 */
package com.bradeno.networklib.storage;

public class NetworkRecord {
    /**
     * Not read by NetworkStore, so it is not persisted.
     */
    private int resultCode;
    private long startTime;
    private long duration;
    private String url;
    /**
     * toContentValues ignores this value and uses currentNetType() instead.
     */
    private String netType;
    /**
     * RecordBuffer puts the exception text, or at most 50 characters of the log string, here with
     * a trailing newline.
     */
    private String remark;
    private String extra;
    private String method;
    private int httpCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }
}
