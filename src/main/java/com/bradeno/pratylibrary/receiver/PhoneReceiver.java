/*
 * Shows a caller tip while the phone rings. A ringing call starts PhoneSearchIntentService with
 * the caller's number. That service broadcasts PARTY_INFO_SUCCESS_ACTION when the lookup succeeds,
 * and this receiver then adds a 55dp full-width overlay at the top of the screen. The static
 * phoneIdle flag links the two broadcasts: a success that arrives after the call has gone idle
 * shows nothing. An idle state removes any overlay that is still attached.
 */
package com.bradeno.pratylibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.service.PhoneSearchIntentService;

/**
 * PhoneReceiveService registers one instance for both actions, so windowManager and floatingView
 * carry over from one broadcast to the next within that instance.
 */
public class PhoneReceiver extends BroadcastReceiver {
    private WindowManager windowManager;
    private View floatingView;
    /**
     * Static and shared by every instance. It starts false, so a success broadcast received before
     * any phone-state change still shows the tip. This class sets it true on idle and false on
     * ringing.
     */
    public static boolean phoneIdle = false;
    /**
     * PhoneSearchIntentService sends this action after a successful lookup, and
     * PhoneReceiveService adds it to the receiver's filter.
     */
    public static final String PARTY_INFO_SUCCESS_ACTION = "search.party.info.success";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getAction() != null && intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                handlePhoneState(context, intent);
            } else if (intent.getAction() != null && intent.getAction().equals(PARTY_INFO_SUCCESS_ACTION)) {
                // A lookup can finish after the call has ended; the idle check drops the tip in
                // that case.
                if (!phoneIdle) {
                    showFloatingTip(context);
                }
            }
        }
    }

    private void handlePhoneState(Context context, Intent intent) {
        // May be null, for example when the app cannot read call log data;
        // PhoneSearchIntentService then ignores the request.
        String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The state comes from TelephonyManager, not from the intent extra. CALL_STATE_OFFHOOK
        // falls to default and leaves phoneIdle false from ringing, so an answered call can still
        // show the tip.
        int state = tm.getCallState();
        LogUtil.log("state", state + "");
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                phoneIdle = true;
                hideFloatingTip();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                phoneIdle = false;
                try {
                    // The lookup runs in an IntentService, off the broadcast thread; any failure
                    // to start it is only printed.
                    Intent startIntent = new Intent(context, PhoneSearchIntentService.class);
                    startIntent.putExtra("phoneNumber", phoneNumber);
                    context.startService(startIntent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void showFloatingTip(final Context context) {
        try {
            // The application context's WindowManager is kept in the field so that hideFloatingTip
            // can remove the view later.
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // The null check allows only one tip at a time. Repeated success broadcasts while a
            // tip exists add nothing.
            if (floatingView == null) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // From API 26, TYPE_APPLICATION_OVERLAY is the overlay window type apps can use;
                // older releases use TYPE_SYSTEM_OVERLAY.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
                }
                // Not focusable and not touch-modal, so touches outside the strip and key input
                // still reach the call screen.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                // 55dp converted to pixels and truncated by the cast. For example, at density 2.0
                // this gives 110 px, and at 2.75 it gives 151 px.
                layoutParams.height = (int) (55 * context.getResources().getDisplayMetrics().density);
                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.gravity = Gravity.TOP;
                floatingView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.party_call_tip, null);
                windowManager.addView(floatingView, layoutParams);
                floatingView.setVisibility(View.VISIBLE);
                // A ShowTipRunnable holding this receiver is posted on the view to run 7000 ms
                // later.
                floatingView.postDelayed(new ShowTipRunnable(this), 7000);
            }

        } catch (SecurityException e) {
            // The toast asks the user to enable the floating-window permission in settings.
            Toast.makeText(context, "请到设置开启悬浮窗权限", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (WindowManager.BadTokenException e) {
            // On newer versions a missing overlay permission is reported as a bad-token error.
            floatingView = null;
            Toast.makeText(context, "请到设置开启悬浮窗权限", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    final void hideFloatingTip() {

        // The view is removed and reset only while it is attached to a window; otherwise nothing
        // changes.
        if (windowManager != null && floatingView != null && ViewCompat.isAttachedToWindow(floatingView)) {
            floatingView.setVisibility(View.GONE);
            // The view is removed synchronously, and the field is then cleared so that the next
            // success broadcast can add a new tip.
            windowManager.removeViewImmediate(floatingView);
            floatingView = null;
        }
    }
}
