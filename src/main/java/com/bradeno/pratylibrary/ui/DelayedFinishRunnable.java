/*
 * Runnable posted by CityManagementResultCallback; it reaches the activity through the callback,
 * sets RESULT_OK without data and finishes it.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;

/**
 * 延迟发送结果并关闭界面
 */
class DelayedFinishRunnable implements Runnable {

    final CityManagementResultCallback callback;

    DelayedFinishRunnable(CityManagementResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
