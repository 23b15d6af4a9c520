/*
 * Builds on FragmentActivity by forwarding title-bar setters to a controller that exists only
 * after setTopView, and by tagging and sending track events. Each event gets a code, the time, the
 * stored latLng and a type flag. It is then sent at once and also appended to a batch kept in
 * preferences, or only appended. The batch is posted when it reaches 50 entries. The static
 * AccountManager.onlineReported flag links onResume and onStop, so event 505 is sent once for each
 * stay of the app in the foreground.
 */
package com.bradeno.tradedriver.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.view.TitleBarController;
import com.bradeno.tradedriver.common.view.TitleBarView;
import com.bradeno.tradedriver.http.HttpRequestSender;

/**
 * Registers with AppManager for its whole lifetime, delegates title-bar calls and hides the
 * keyboard on outside taps. It also stamps and uploads track events.
 */
public class BaseFragmentActivity extends FragmentActivity implements TitleBarView {

    private View topView;

    /**
     * This stays null until setTopView runs. Each title-bar setter below checks it and does
     * nothing before then.
     */
    private TitleBarController titleBar;

    /**
     * Set this to false to keep the keyboard open when the user taps outside an EditText.
     */
    public boolean hideKeyboardOnTouch = true;

    public void setTopView(View topView) {
        this.topView = topView;
        titleBar = new TitleBarController(topView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null window token makes hideSoftInput do nothing.
        hideSoftInput(getWindow().getDecorView().getWindowToken());
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    public void setTitleText(String title) {
        if (titleBar != null) {
            titleBar.setTitleText(title);
        }
    }

    @Override
    public void setTitleRes(int titleRes) {
        if (titleBar != null) {
            titleBar.setTitleRes(titleRes);
        }
    }

    @Override
    public void setLeftIcon(int iconRes) {
        if (titleBar != null) {
            titleBar.setLeftIcon(iconRes);
        }
    }

    @Override
    public void setRightIcon(int iconRes) {
        if (titleBar != null) {
            titleBar.setRightIcon(iconRes);
        }
    }

    @Override
    public void setTitleView(View view) {
        if (titleBar != null) {
            titleBar.setTitleView(view);
        }
    }

    @Override
    public void setTitleColor(int color) {
        if (titleBar != null) {
            titleBar.setTitleColor(color);
        }

    }

    @Override
    public void setLeftText(String text) {
        if (titleBar != null) {
            titleBar.setLeftText(text);
        }
    }

    @Override
    public void setRightText(String text) {
        if (titleBar != null) {
            titleBar.setRightText(text);
        }
    }

    @Override
    public void setBackClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setBackClickListener(listener);
        }
    }

    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setLeftClickListener(listener);
        }
    }

    @Override
    public void setRightClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightClickListener(listener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (hideKeyboardOnTouch) {
            // Only ACTION_DOWN is checked, so each gesture hides the keyboard at most once. The
            // event is still dispatched afterwards, so the tap reaches its target.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isTouchOutsideEditText(v, event)) {
                    hideSoftInput(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns false when nothing has focus or the focused view is not an EditText, so in those
     * cases the keyboard is left alone. The bounds come from the view's position in the window.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        boolean outside = false;
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {
                    0, 0
            };
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            // Example: a view at left 10, top 100, size 200x50 spans x 10..210 and y 100..150, so
            // a touch at (50, 160) is outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                outside = false;
            } else {
                outside = true;
            }
        }
        return outside;
    }

    @SuppressLint("NewApi")
    public void hideSoftInput(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS does not close a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressLint("NewApi")
    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up even when hideSoftInput later asks with
        // HIDE_NOT_ALWAYS.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Sends the event now with type 1 and also appends it to the stored batch.
     */
    protected void putsendJsonObj(int what, JSONObject jsonObj) {
        putsendJsonObjOrCache(what, jsonObj, false);
    }

    /**
     * Only appends the event, with type 0, to the stored batch; it goes out when the batch fills.
     */
    public void putsendJsonObjDelay(int what, JSONObject jsonObj) {
        putsendJsonObjOrCache(what, jsonObj, true);
    }

    private void putsendJsonObjOrCache(int what, JSONObject jsonObj, boolean isCache) {
        // The fields are written into the caller's JSONObject, so the same object is both sent now
        // and kept in the batch.
        JsonUtil.put(jsonObj, "code", what);
        JsonUtil.put(jsonObj, "time", TimeFormatter.getCurrentTime());
        String address = PrefKeys.getString("latLng", "");
        JsonUtil.put(jsonObj, "address", address);
        JsonUtil.put(jsonObj, "type", isCache ? 0 : 1);
        // An immediate event is wrapped in a one-element array and sent to TRACK_URL. It still
        // falls through to the batch append below.
        if (!isCache) {
            uploadTrack(JsonUtil.appendToArray(new JSONArray(), jsonObj).toString(), false);
        }
        String delayTracks = PrefKeys.getString("DELAY_POINT_ARRAY", "");
        try {
            boolean isClear = false;
            // A null or empty stored value starts a fresh array. A malformed value throws, and the
            // event is then not added to the batch.
            JSONArray array = delayTracks == null || "".equals(delayTracks) ? new JSONArray() : new JSONArray(delayTracks);
            array = JsonUtil.appendToArray(array, jsonObj);
            // Cached points are uploaded in batches of 50
            if (array.length() >= 50) {
                isClear = true;
            }
            // Example: with 49 stored points, appending makes 50, so the whole array is posted to
            // the cache URL and the stored value is reset to empty. With 10 stored, the array
            // becomes 11 and is written back.
            if (isClear) {
                uploadTrack(array.toString(), true);
                PrefKeys.putString("DELAY_POINT_ARRAY", "");
            } else {
                PrefKeys.putString("DELAY_POINT_ARRAY", array.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void uploadTrack(String track, boolean isDelay) {
        // Empty strings and an empty JSON array are not sent. Each request carries model, OS
        // version, serial number, uuid, MAC, version name, a fixed source code, a manifest
        // meta-data channel, the IP and the session party id alongside the track JSON.
        if (track != null && !"".equals(track) && !"[]".equals(track)) {
            BasicNameValuePair phoneModePair = new BasicNameValuePair("phoneMode", AppUtil.getModel());
            BasicNameValuePair osPair = new BasicNameValuePair("os", AppUtil.getOsVersion());
            BasicNameValuePair serialnumberPair = new BasicNameValuePair("serialnumber", AppUtil.getSerialNumber());
            BasicNameValuePair uuidPair = new BasicNameValuePair("uuid", AppUtil.getUuid(this));
            BasicNameValuePair macPair = new BasicNameValuePair("mac", AppUtil.getMacAddress(this));
            BasicNameValuePair versionPair = new BasicNameValuePair("version", AppUtil.getVersionName(this));
            BasicNameValuePair sourcecodePair = new BasicNameValuePair("sourcecode", "0101010101");
            BasicNameValuePair onlinetradePair = new BasicNameValuePair("onlinetrade", AppUtil.getMetaData(this, "UMENG_CHANNEL"));
            BasicNameValuePair ipPair = new BasicNameValuePair("ip", AppUtil.getIpAddress(this));
            BasicNameValuePair partyidPair = new BasicNameValuePair("partyid", UserSession.getPartyId());
            BasicNameValuePair trackPair = new BasicNameValuePair("track", track);
            HttpRequestSender.send(isDelay ? ApiUrls.TRACK_URL_CACHE : ApiUrls.TRACK_URL, 100,
                    new TrackResponseCallback(this), phoneModePair, osPair, serialnumberPair, uuidPair,
                    macPair, versionPair, sourcecodePair, onlinetradePair, ipPair, partyidPair, trackPair);
        }
    }

    // Reports the online status once until the app leaves the foreground
    @Override
    protected void onResume() {
        super.onResume();

        // onlineReported is static, so whichever BaseFragmentActivity resumes first sends event
        // 505 and later resumes skip it.
        if (!AccountManager.onlineReported) {
            putsendJsonObj(505, new JSONObject());
            AccountManager.onlineReported = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The flag is cleared only when no process of this package has foreground importance.
        // Moving between the app's own activities therefore keeps it set, while a return from the
        // background reports again.
        if (!isAppInForeground()) {
            AccountManager.onlineReported = false;
        }
    }

    /**
     * Looks for a running process named like the package with IMPORTANCE_FOREGROUND. A null
     * process list yields false.
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();

        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

}
