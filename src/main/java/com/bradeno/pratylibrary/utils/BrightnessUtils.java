package com.bradeno.pratylibrary.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screen brightness of one activity's window.
 */
public class BrightnessUtils {

    /**
     * @param brightness 0 (darkest) to 255 (brightest); values outside are clamped
     */
    public static void setBrightness(Activity activity, int brightness) {
        int value = Math.max(0, Math.min(255, brightness));
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = value / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
