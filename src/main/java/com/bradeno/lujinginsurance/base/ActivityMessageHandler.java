/*
 * Handler callback that passes each message to the activity's processMessage, but only while the
 * activity is neither destroyed nor finishing.
 */
package com.bradeno.lujinginsurance.base;

import android.os.Handler;
import android.os.Message;

class ActivityMessageHandler implements Handler.Callback {
    final BaseFragmentActivity activity;

    ActivityMessageHandler(BaseFragmentActivity baseFragmentActivity) {
        activity = baseFragmentActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!(activity.destroyed || activity.isFinishing())) {
            activity.processMessage(msg);
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
