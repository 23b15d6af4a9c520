/*
 * Switches the picker's root background when ChooseDateActivity sends a message: what 1 sets
 * shape_slide_anima_bg, what 2 sets shape_slide_none_anima_bg, and any other code is ignored.
 * super.dispatchMessage runs first, so any callback or handleMessage still receives the message.
 */
package com.bradeno.lbc.app.common;

import android.os.Handler;
import android.os.Message;

import com.bradeno.lbc.R;

class ChooseDateHandler extends Handler {
    final ChooseDateActivity activity;

    ChooseDateHandler(ChooseDateActivity chooseDateActivity) {
        this.activity = chooseDateActivity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1:
                activity.rootLayout.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.color.shape_slide_anima_bg));
                break;
            case 2:
                activity.rootLayout.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.color.shape_slide_none_anima_bg));
                break;
        }
    }
}
