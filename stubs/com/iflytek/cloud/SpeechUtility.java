// Stand-in for the iFlytek MSC utility: keeps the init parameters; no speech service app exists here.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    /** Whether the speech service app is installed: never, in this build. */
    public boolean checkServiceInstalled() {
        return false;
    }
}
