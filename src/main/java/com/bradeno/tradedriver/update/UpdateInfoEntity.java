/*
 * A Serializable bean for the version-check answer. It holds the result and msg strings and a
 * nested VersionInfo for the newest build. Its getters and setters only store and return values,
 * with no checks or conversion, so meaning is given by whoever fills and reads them.
 */
package com.bradeno.tradedriver.update;

import java.io.Serializable;

/**
 * Answer of the version check: data is null when this build is the newest.
 */
public class UpdateInfoEntity implements Serializable {

    private String result;
    private String msg;
    /**
     * VersionInfo also implements Serializable; without it, serializing this object with a
     * non-null data would throw NotSerializableException.
     */
    private VersionInfo data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public VersionInfo getData() {
        return data;
    }

    public void setData(VersionInfo data) {
        this.data = data;
    }

    /**
     * The newest version: its code (build date), description, apk address and whether the update
     * is forced ("1").
     */
    public static class VersionInfo implements Serializable {
        /**
         * Kept as text, as are the other VersionInfo fields, so any ordering or equality test on
         * it compares strings.
         */
        private String code;
        private String description;
        private String downloadurl;
        private String isforceupdate;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public String getIsforceupdate() {
            return isforceupdate;
        }

        public void setIsforceupdate(String isforceupdate) {
            this.isforceupdate = isforceupdate;
        }
    }
}
