/*
 * Runnable that shows the stored message as a toast through AppUtil, using the activity's
 * application context rather than the activity itself.
 */
package com.bradeno.lujinginsurance.base;

import com.bradeno.baselib.utils.AppUtil;

class ActivityToastRunnable implements Runnable {
    final BaseFragmentActivity activity;
    final String message;
    
    ActivityToastRunnable(BaseFragmentActivity baseFragmentActivity, String str) {
        activity = baseFragmentActivity;
        message = str;
    }
    
    @Override
    public void run() {
        AppUtil.showToast(activity.getApplicationContext(), this.message);
    }
}
