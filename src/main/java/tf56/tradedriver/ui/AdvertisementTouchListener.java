/*
 * Stops an advertisement activity's auto-scroll while a finger is on the view, then schedules the
 * scroll to restart after the touch ends.
 */
package tf56.tradedriver.ui;

import android.view.MotionEvent;
import android.view.View;

class AdvertisementTouchListener implements View.OnTouchListener {

    private final AdvertisementActivity activity;

    AdvertisementTouchListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.autoScroll = true;
            // Resumes 2000 ms after the finger lifts or the touch is cancelled.
            activity.handler.postDelayed(activity.autoScrollTask, 2000);
        } else {
            // Every other action, moves included, removes any pending restart, so a new touch
            // within the delay cancels it.
            activity.autoScroll = false;
            activity.handler.removeCallbacks(activity.autoScrollTask);
        }
        return false;
    }

}
