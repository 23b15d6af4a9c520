/*
 * Base for the library's screens. onCreate picks the volume stream by product, keeps the activity
 * as the dialog context and registers it with ActivityStack, and onDestroy removes that
 * registration. onResume and onPause report each visit to the StatService statistics library.
 * showDialog builds a two-button AlertDialogBuilder and replaces any dialog already open. The
 * other helpers pass their message straight to TrackerConfig.startAction or endAction.
 */
package com.bradeno.pratylibrary.base;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.utils.ActivityStack;
import com.bradeno.tracker.TrackerConfig;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LoadingDialogHelper;

public class BaseActivity extends com.bradeno.baselib.ui.BaseActivity {
    /**
     * A new helper is made for each activity instance and is public so subclasses can reach it;
     * nothing in this class calls it.
     */
    public LoadingDialogHelper helper = new LoadingDialogHelper();

    private long lastTimestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the TRADEDRIVER product sends volume keys to the music stream; other products keep
        // the platform default.
        if (AppConfig.currentProduct == TFPartyClient.Product.TRADEDRIVER)
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        context = this;
        // Added here and removed in onDestroy, so subclasses that override either method must call
        // super to keep the stack accurate.
        ActivityStack.getInstance().addActivity(this);
    }

    public boolean isClickBlocked() {
        return AppUtil.isDoubleClick();
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);

    }


    private Context context;

    public void showDialog(String title, String content, String button1, View.OnClickListener listener1, String button2,
                           View.OnClickListener listener2, boolean cancelable) {
        // Does nothing before onCreate has set context, or once the activity is finishing.
        if (context == null || isFinishing()) return;
        // Only one dialog is kept per activity: the previous one is dismissed before the field is
        // reassigned.
        if (dialog != null) dialog.dismiss();
        // Without a title the content is shown in the title slot
        if (!TextUtils.isEmpty(title)) {
            dialog = new AlertDialogBuilder(context).builder().setTitle(title)
                    .setMessage(content).setPositiveButton(button1, listener1)
                    .setNegativeButton(button2, listener2);
        } else {
            // For example, a null title with content "Saved" gives a dialog titled "Saved" with an
            // empty message; TextUtils.isEmpty treats null and "" alike.
            dialog = new AlertDialogBuilder(context).builder().setTitle(content)
                    .setMessage("").setPositiveButton(button1, listener1)
                    .setNegativeButton(button2, listener2);
        }
        dialog.setCancelable(cancelable);
        dialog.show();

    }

    private AlertDialogBuilder dialog;

    public  void startPageEvent(String message) {
        TrackerConfig.startAction(message);
    }

    protected void showToastDelayed(String message, long delay) {
        TrackerConfig.startAction(message, delay);
    }

    public static void showFormattedToast(String message, int... values) {
        // Uses a fixed 0L second argument, which is the slot that showToastDelayed fills with its
        // delay.
        TrackerConfig.startAction(message, 0L, values);
    }

    public static void endPageEvent(String message) {
        TrackerConfig.endAction(message);
    }

    public static void showToastWithDuration(String message, int flag) {
        TrackerConfig.endAction(message, flag);
    }
}
