// Stand-in for the iFlytek MSC error.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /**
     * Unlike iFlytek's SpeechError, this stub has no getErrorCode(), so errorCode is never read.
     */
    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public String getErrorDescription() {
        return description;
    }
}
