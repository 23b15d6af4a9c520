/*
 * Starts playback of the activity's streamUrl, read when the runnable runs rather than when it is
 * built.
 */
package com.bradeno.square.ui.activity;

class RadioPlayRunnable implements Runnable {

    final RadioActivity activity;

    RadioPlayRunnable(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playMusic(activity.streamUrl);
    }
}
