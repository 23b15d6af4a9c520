/*
 * A Runnable that opens the plate picker on the confirm activity when run, so the call can be
 * scheduled rather than made inline.
 */
package com.bradeno.lujinginsurance.ui.activity;

class FollowCarConfirmRunnable implements Runnable {

    final FollowCarConfirmActivity activity;

    FollowCarConfirmRunnable(FollowCarConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPickerForPlate();
    }
}
