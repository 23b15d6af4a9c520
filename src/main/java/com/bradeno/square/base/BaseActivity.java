/*
 * Base for the square feature's activities, built on the shared base activity. It routes the
 * volume keys to the music stream when a constant is set and reports resume and pause to Baidu
 * Mobile Stats. It unregisters the activity from CallbackRegistry each time it stops and wraps one
 * DialogHelper for loading dialogs. Timing and counter helpers simply delegate to StatisticsUtils.
 */
package com.bradeno.square.base;

import android.media.AudioManager;
import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.logic.common.CallbackRegistry;
import com.bradeno.square.config.SquareConstants;
import com.bradeno.square.helper.DialogHelper;
import com.bradeno.view.LoadingDialogHelper;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends com.bradeno.baselib.ui.BaseActivity {

    /**
     * One helper per activity, so showMessage, showDialog and dismissDialog all act on the same
     * dialog state.
     */
    protected DialogHelper dialogHelper = new DialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only once, in onCreate; changing the constant later does not affect an activity
        // that already exists.
        if (SquareConstants.useMusicStream) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so the stats library can measure the time spent on
        // this page.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * 取消监听
     */
    @Override
    protected void onStop() {
        // Runs before super.onStop. Callbacks tied to this activity are dropped on every stop, not
        // only on destroy, so a subclass must register again after a restart to keep receiving
        // them.
        CallbackRegistry.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 事件统计
     */
    protected void recordEvent(String eventID, String label) {
        // NoClassDefFoundError is caught as well, so a missing stats library at run time does not
        // crash the screen. Failures are only logged, never rethrown.
        try {
            StatService.onEvent(this, eventID, label);
        } catch (Exception e) {
            LogUtil.debug(BaseActivity.class.getSimpleName(), "baidu analytics error");
        } catch (NoClassDefFoundError e) {
            LogUtil.debug(BaseActivity.class.getSimpleName(), "baidu analytics class not found error");
        }
    }

    protected void recordLong(String key, long start) {
        StatisticsUtils.recordLong(key, start);
    }

    protected void recordCounts(String key, int... counts) {
        StatisticsUtils.recordCounts(key, counts);
    }

    protected void endTiming(String key) {
        StatisticsUtils.endTiming(key);
    }

    protected void recordInt(String key, int d) {
        StatisticsUtils.recordInt(key, d);
    }

    /**
     * 显示加载提示
     */
    public void showMessage(String msg) {
        dialogHelper.showLoading(this, msg);
    }

    /**
     * 弹出提示
     */
    public void showDialog(String msg, LoadingDialogHelper.LoadingCancelCallback cancelCallback) {
        dialogHelper.showLoading(this, msg, cancelCallback);
    }

    /**
     * 隐藏显示
     */
    public void dismissDialog() {
        dialogHelper.dismissLoading();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so any loading dialog is hidden as the activity goes
        // back.
        dismissDialog();
    }
}
