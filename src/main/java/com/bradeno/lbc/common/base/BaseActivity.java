/*
 * Gives every plug-in page one network callback, one UI helper and many forwarding methods.
 * Request results come in through the ActivityHttpCallback bound to this page and run down a chain
 * of overridable hooks whose default end closes the loading tip. Toasts, tips, dialogs and action
 * sheets all go through the single BaseUiHelper. String event ids go to Analytics and int ids go
 * to StatisticsApi. Addresses open through the host's router activity, and actions that need a
 * right wait for AuthClient's asynchronous check before a callback object carries them out.
 */
package com.bradeno.lbc.common.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bradeno.authlib.AuthClient;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.callback.ResponseCallback;
import com.bradeno.lbc.util.AppUtils;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.view.ListItem;
import com.bradeno.view.LoadingDialogHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 生活圈插件页面的基类：网络回调、提示与对话框、统计、路由跳转、需权限的操作（拨打电话、打开页面）。
 */
public class BaseActivity extends FragmentActivity {

    /**
     * 宿主的路由页面：http、https 和 file 地址交给它打开网页。
     */
    private static final String ROUTER_ACTIVITY = "com.bradeno.tradedriver.common.ui.DispatchActivity";

    /**
     * One helper per page. Because every show and dismiss method below goes through it,
     * dismissLoading closes the tip whichever show method opened it.
     */
    private final BaseUiHelper uiHelper = new BaseUiHelper();

    /**
     * Bound to the main looper, so runOnMainThread may be called from any thread. post always
     * queues the runnable, so even on the main thread it runs after the current message rather
     * than inline.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 网络请求回调：结果回到主线程后交给 handleResponse。各页面以下列任一名字把它传给接口。
     */
    public final ResponseCallback callback = new ActivityHttpCallback(this);
    /**
     * Every alias here is the very same object, so the name a page passes to a request changes
     * nothing. As field initializers they are built in the constructor, before onCreate runs.
     */
    public final ResponseCallback responseCallback = callback;
    public final ResponseCallback requestCallback = callback;
    public final ResponseCallback handler = callback;
    public final ResponseCallback responseHandler = callback;
    public final ResponseCallback responseListener = callback;
    public final ResponseCallback authCallback = callback;
    public final ResponseCallback authResponseCallback = callback;
    public final ResponseCallback listener = callback;
    public final ResponseCallback requestListener = callback;
    public final ResponseCallback SERVICE_ID_2 = callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plug-in's hosts are set once, for the environment of the host build (its package
        // ends in ".test" in a test build).
        if (ApiConfig.baseUrl == null) {
            // ApiConfig.baseUrl is a static shared by every page in the process, and the null test
            // lets this run only while it is still unset.
            ApiConfig.applyEnvironment(getPackageName().endsWith(".test"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics gets a resume and a matching pause for each page, so a subclass that overrides
        // onResume or onPause must call super to keep the pair.
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    //**********************************网络回调*********************************************

    void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 网络请求结果（主线程）。页面覆盖 onResponse 或与它同义的 onRequestResult、onDataResult、
     * onApiResponse、onRequestFinished、onRequestComplete 之一；未覆盖的一个个向下传，最后由
     * onRequestComplete 关闭加载提示。
     */
    protected void handleResponse(boolean success, int requestCode, String message, BaseResponse response) {
        // Each default hook only forwards to the next. A page that overrides one hook without
        // calling super ends the chain there. Example: overriding onDataResult without super skips
        // onApiResponse, onRequestFinished and onRequestComplete, so the loading tip stays open
        // unless the override dismisses it.
        onResponse(success, requestCode, message, response);
    }

    protected void onResponse(boolean success, int requestCode, String message, BaseResponse response) {
        onRequestResult(success, requestCode, message, response);
    }

    protected void onRequestResult(boolean success, int requestCode, String message, BaseResponse response) {
        onDataResult(success, requestCode, message, response);
    }

    protected void onDataResult(boolean success, int requestCode, String message, BaseResponse response) {
        onApiResponse(success, requestCode, message, response);
    }

    protected void onApiResponse(boolean success, int requestCode, String message, BaseResponse response) {
        onRequestFinished(success, requestCode, message, response);
    }

    protected void onRequestFinished(boolean success, int requestCode, String message, BaseResponse response) {
        onRequestComplete(success, requestCode, message, response);
    }

    protected void onRequestComplete(boolean success, int requestCode, String message, BaseResponse response) {
        // Runs for success and failure alike, so a tip shown before a request closes either way as
        // long as the chain reaches this hook.
        dismissLoading();
    }

    /**
     * 登录失效：通知宿主重新登录。
     */
    void reLogin() {
        // Package-private; it only sends the auth broadcast, leaving this page open and any
        // pending work as it is.
        AppUtils.sendAuthBroadcast(this);
    }

    //**********************************提示与对话框*********************************************

    public void showToast(String content) {
        uiHelper.showToast(this, content);
    }

    /**
     * toast, showMessage and showError are plain aliases of showToast, so an error looks exactly
     * like any other message.
     */
    public void toast(String content) {
        showToast(content);
    }

    public void showMessage(String content) {
        showToast(content);
    }

    public void showError(String content) {
        showToast(content);
    }

    /**
     * The permission and phone paths below call this with an empty message before their
     * asynchronous check.
     */
    public void showLoading(CharSequence message) {
        uiHelper.showTip(this, message);
    }

    public void showLoading(CharSequence message, LoadingDialogHelper.LoadingCancelCallback cancelCallback) {
        uiHelper.showTip(this, message, cancelCallback);
    }

    public void showProgress(String message) {
        showLoading(message);
    }

    public void showProgress(String message, LoadingDialogHelper.LoadingCancelCallback cancelCallback) {
        showLoading(message, cancelCallback);
    }

    public void dismissLoading() {
        uiHelper.dismissTip();
    }

    /**
     * hideLoading, hideProgress, dismissProgressDialog, dismissTip and dismissLocating all end in
     * dismissLoading, so each closes the same tip.
     */
    public void hideLoading() {
        dismissLoading();
    }

    public void hideProgress() {
        dismissLoading();
    }

    public void dismissProgressDialog() {
        dismissLoading();
    }

    public void dismissTip() {
        dismissLoading();
    }

    public void dismissLocating() {
        dismissLoading();
    }

    public void showConfirmDialog(String title, String content, String positiveLabel,
            View.OnClickListener positiveListener, String negativeLabel,
            View.OnClickListener negativeListener, boolean cancelable) {
        // The only overload that lets a caller choose cancelable; every other dialog method in
        // this class passes false.
        uiHelper.showDialog(this, title, content, positiveLabel, positiveListener, negativeLabel,
                negativeListener, cancelable);
    }

    public void showConfirmDialog(String title, String content, String positiveLabel,
            View.OnClickListener positiveListener, String negativeLabel,
            View.OnClickListener negativeListener) {
        showConfirmDialog(title, content, positiveLabel, positiveListener, negativeLabel, negativeListener, false);
    }

    public void showConfirmDialog(String title, String content, String buttonLabel,
            View.OnClickListener buttonListener) {
        // The one-button forms pass null as the second label and listener. showAlertDialog and
        // showDialog with four arguments take this same path.
        showConfirmDialog(title, content, buttonLabel, buttonListener, null, null, false);
    }

    public void showAlertDialog(String title, String content, String buttonLabel,
            View.OnClickListener buttonListener) {
        showConfirmDialog(title, content, buttonLabel, buttonListener, null, null, false);
    }

    public void showAlertDialog(String title, String content, String positiveLabel,
            View.OnClickListener positiveListener, String negativeLabel,
            View.OnClickListener negativeListener) {
        showConfirmDialog(title, content, positiveLabel, positiveListener, negativeLabel, negativeListener, false);
    }

    public void showDialog(String title, String content, String buttonLabel, View.OnClickListener buttonListener) {
        showConfirmDialog(title, content, buttonLabel, buttonListener);
    }

    public void showDialog(String title, String content, String positiveLabel,
            View.OnClickListener positiveListener, String negativeLabel,
            View.OnClickListener negativeListener) {
        showConfirmDialog(title, content, positiveLabel, positiveListener, negativeLabel, negativeListener);
    }

    public void showTipsDialog(String content) {
        // Passes an empty title, the fixed button text and a null listener.
        showConfirmDialog("", content, "我知道了", null);
    }

    public void showProgressDialog(String message) {
        // showProgressDialog and showLoadingDialog open the same tip as showLoading, not a
        // separate dialog.
        showLoading(message);
    }

    public void showLoadingDialog(String message) {
        showLoading(message);
    }

    //**********************************统计*********************************************

    public void trackEvent(String eventId, String label) {
        // String event ids go to Analytics.onEvent together with a label. The int-id overloads
        // below go to StatisticsApi instead, so the two kinds of id reach different trackers.
        Analytics.onEvent(this, eventId, label);
    }

    public void trackEvent(int eventId, Map params) {
        // A null map stays null; otherwise new JSONObject builds the parameters from the map's
        // entries. Every StatisticsApi call in this class passes true as the last argument.
        StatisticsApi.uploadStatistic(this, eventId, params == null ? null : new JSONObject(params), true);
    }

    public void logEvent(int eventId, Map params) {
        // logEvent, report, trackEventWithMap and trackAdEvent forward to the Map overload, and
        // record and reportEvent forward to the JSONObject overload, with the data unchanged.
        trackEvent(eventId, params);
    }

    public void trackEvent(int eventId, JSONObject params) {
        StatisticsApi.uploadStatistic(this, eventId, params, true);
    }

    public void record(int eventId, JSONObject params) {
        trackEvent(eventId, params);
    }

    public void report(int eventId, Map params) {
        trackEvent(eventId, params);
    }

    public void recordClick(String eventId, String label) {
        // recordClick, onEvent and recordEvent forward to the String overload above.
        trackEvent(eventId, label);
    }

    public void trackEventWithMap(int eventId, Map params) {
        trackEvent(eventId, params);
    }

    public void trackAdEvent(int eventId, Map params) {
        trackEvent(eventId, params);
    }

    public void reportEvent(int eventId, JSONObject params) {
        trackEvent(eventId, params);
    }

    public void onEvent(String eventId, String label) {
        trackEvent(eventId, label);
    }

    public void recordEvent(String eventId, String label) {
        trackEvent(eventId, label);
    }

    public void trackPage(String pageId, String pageName) {
        // Pages are reported as ordinary events, with the page id sent as the event id and the
        // page name as the label. setPageStatistics and trackClick reach the same
        // Analytics.onEvent call.
        Analytics.onEvent(this, pageId, pageName);
    }

    public void setPageStatistics(String pageId, String pageName) {
        trackPage(pageId, pageName);
    }

    public void trackClick(String eventId, String label) {
        Analytics.onEvent(this, eventId, label);
    }

    //**********************************路由*********************************************

    public void openUrl(String url) {
        // openUrl, openWebPage and openRoute(String) all open without waiting for a result. They
        // pass request code 0, which goes unused when forResult is false.
        openRoute(false, 0, url);
    }

    public void openWebPage(String url) {
        openRoute(false, 0, url);
    }

    public void openRoute(String uri) {
        openRoute(false, 0, uri);
    }

    public void startSchemeForResult(boolean forResult, int requestCode, String uri) {
        // startSchemeForResult and openScheme are aliases that keep the caller's forResult and
        // requestCode.
        openRoute(forResult, requestCode, uri);
    }

    public void openScheme(boolean forResult, int requestCode, String uri) {
        openRoute(forResult, requestCode, uri);
    }

    /**
     * 打开一个路由地址（lujing:// 等由宿主的路由页处理，网页地址也交给它）。
     */
    public void openRoute(boolean forResult, int requestCode, String uri) {
        // A null or empty address returns silently: nothing is opened and nothing is logged.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = routeIntent(this, uri);
        try {
            if (forResult) {
                // The result comes back through onActivityResult with this requestCode.
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, and it is logged under the page's simple
            // class name. The caller gets no return value or callback, and any other exception
            // still propagates.
            Log.w(getClass().getSimpleName(), "no page for " + uri);
        }
    }

    /** The host's router page with the address as its "url" extra, which is where it reads it. */
    static Intent routeIntent(Context context, String uri) {
        Intent intent = new Intent();
        // setClassName with a Context uses that context's package name, so the router class must
        // exist in the package this page runs under. If it does not, openRoute's catch logs the
        // miss.
        intent.setClassName(context, ROUTER_ACTIVITY);
        intent.putExtra("url", uri);
        return intent;
    }

    //**********************************需要权限的操作*********************************************

    /**
     * 检查权限 rightCode 通过后打开 intent；finishAfter 为 true 时随后关闭本页。
     */
    public void startAuthorizedActivity(Intent intent, String rightCode, boolean finishAfter, boolean showTip) {
        if (showTip) {
            // The tip has an empty message; with showTip false the check runs with no tip at all.
            showLoading("");
        }
        // The check is asynchronous, so this method returns before the right is known.
        // StartActivityAuthCallback receives the intent and finishAfter, and request code 0 goes
        // to the check.
        AuthClient.getInstance().checkRightAsync(0, rightCode,
                new StartActivityAuthCallback(this, intent, finishAfter, ""));
    }

    /**
     * startActivityWithRight, startActivityWithAuth and launchActivity are aliases that take the
     * same arguments.
     */
    public void startActivityWithRight(Intent intent, String rightCode, boolean finishAfter, boolean showTip) {
        startAuthorizedActivity(intent, rightCode, finishAfter, showTip);
    }

    public void startActivityWithAuth(Intent intent, String rightCode, boolean finishAfter, boolean showTip) {
        startAuthorizedActivity(intent, rightCode, finishAfter, showTip);
    }

    public void launchActivity(Intent intent, String rightCode, boolean finishAfter, boolean showTip) {
        startAuthorizedActivity(intent, rightCode, finishAfter, showTip);
    }

    /**
     * 检查权限 rightCode 通过后以 requestCode 打开 intent。
     */
    public void startActivityForResultWithRight(Intent intent, int requestCode, String rightCode, boolean showTip) {
        if (showTip) {
            showLoading("");
        }
        // requestCode goes both to the check and to StartActivityForResultAuthCallback.
        AuthClient.getInstance().checkRightAsync(requestCode, rightCode,
                new StartActivityForResultAuthCallback(this, intent, requestCode, ""));
    }

    /**
     * launchActivityForResult and startAuthActivity are aliases that take the same arguments.
     */
    public void launchActivityForResult(Intent intent, int requestCode, String rightCode, boolean showTip) {
        startActivityForResultWithRight(intent, requestCode, rightCode, showTip);
    }

    public void startAuthActivity(Intent intent, int requestCode, String rightCode, boolean showTip) {
        startActivityForResultWithRight(intent, requestCode, rightCode, showTip);
    }

    /**
     * 拨打电话：phones 为一个或以逗号分隔的多个号码，检查权限 rightCode 通过后列出号码供选择拨打。
     */
    public void callPhone(String phones, String rightCode) {
        showCallDialog(phones, rightCode);
    }

    public void showCallDialog(String phones, String rightCode) {
        List<String> numbers = new ArrayList<String>();
        if (!TextUtils.isEmpty(phones)) {
            // Example: "123, ,456 " splits into "123", " " and "456 ". Trimming drops the blank
            // entry and the trailing space, leaving ["123", "456"]. Null or empty input leaves the
            // list empty.
            for (String phone : Arrays.asList(phones.split(","))) {
                if (!TextUtils.isEmpty(phone.trim())) {
                    numbers.add(phone.trim());
                }
            }
        }
        // An empty list makes the overload below return at once, with no tip and no check.
        showCallDialog(numbers, rightCode);
    }

    public void showCallDialog(List<String> phones, String rightCode) {
        if (phones == null || phones.isEmpty()) {
            return;
        }
        // Unlike the start methods, this always shows the tip. ListAuthCallback receives the
        // numbers and the sheet title for use after the check.
        showLoading("");
        AuthClient.getInstance().checkRightAsync(0, rightCode, new ListAuthCallback(this, phones, "拨打电话"));
    }

    public void showPhoneDialog(List<String> phones, String rightCode) {
        showCallDialog(phones, rightCode);
    }

    public void showPhoneList(List<String> phones, String rightCode) {
        showCallDialog(phones, rightCode);
    }

    /**
     * 权限通过后列出号码，选中的号码由 ActionSheetCallback 拨打。
     */
    void showPhoneItems(List phones) {
        List<ListItem> items = new ArrayList<ListItem>();
        for (Object phone : phones) {
            ListItem item = new ListItem();
            // phones is a raw List, so each element is shown as its String.valueOf text; a null
            // element becomes "null".
            item.setTitle(String.valueOf(phone));
            items.add(item);
        }
        // The sheet title matches the one given to ListAuthCallback, and the ActionSheetCallback
        // is built around this page.
        uiHelper.showActionSheet(this, "拨打电话", null, items, new ActionSheetCallback(this));
    }
}
