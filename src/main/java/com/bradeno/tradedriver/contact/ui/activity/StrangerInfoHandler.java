package com.bradeno.tradedriver.contact.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bradeno.baselib.utils.AppUtil;

/**
 * Results of the stranger page's requests on the main thread: what 1 is the user info, 3 and 4
 * the follow and cancel answers; arg1 1 carries the data, 0 the error message.
 */
class StrangerInfoHandler extends Handler {
    private final StrangerInfoActivity activity;

    StrangerInfoHandler(StrangerInfoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.processDlgAction.dismiss();
        if (activity.isFinishing()) {
            return;
        }
        String content = (String) msg.obj;
        if (msg.what == 1) {
            if (msg.arg1 == 1) {
                activity.showUserInfo(content);
            } else {
                AppUtil.showToast(activity, content);
            }
        } else if (msg.what == 3 || msg.what == 4) {
            activity.handleFollowResponse(msg.what, msg.arg1, content);
        }
    }
}
