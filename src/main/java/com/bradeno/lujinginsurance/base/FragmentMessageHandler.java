/*
 * Handler callback that passes messages to the fragment's processMessage only while it is not
 * destroyed and still added to an activity.
 */
package com.bradeno.lujinginsurance.base;

import android.os.Handler;
import android.os.Message;

class FragmentMessageHandler implements Handler.Callback {
    final BaseFragment fragment;

    FragmentMessageHandler(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!this.fragment.destroyed && this.fragment.isAdded()) {
            this.fragment.processMessage(msg);
        }
        // false lets the Handler's own handling run too.
        return false;
    }
}
