package com.garvimex.mobile.util;

/**
 * Device helpers of the card reading screens.
 */
public class DeviceUtil {

    /** field reading of the card reader's answers; see json.JsonFieldReader */
    public static class JsonFieldReader extends com.garvimex.mobile.util.json.JsonFieldReader {
    }
}
