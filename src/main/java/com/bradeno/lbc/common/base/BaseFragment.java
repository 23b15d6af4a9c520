/*
 * Base for plugin fragments that gives them shared network-result handling, toast messages,
 * analytics events and route navigation. Results come in through the callback object, which holds
 * this fragment. handleResponse then calls onResponse, onRequestResult and onResult strictly in
 * that order. Message methods post their work to the main looper, so they can be called from any
 * thread.
 */
package com.bradeno.lbc.common.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.bradeno.lbc.http.callback.ResponseCallback;

/**
 * 生活圈插件 Fragment 的基类：网络回调和提示。
 */
public class BaseFragment extends Fragment {

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 网络请求回调：结果回到主线程后交给 handleResponse。各 Fragment 以下列任一名字把它传给接口。
     */
    public final ResponseCallback callback = new FragmentHttpCallback(this);
    /**
     * Same object as callback under another name; all four fields share one callback, so a result
     * passed to any of them goes through the same handleResponse chain.
     */
    public final ResponseCallback requestCallback = callback;
    public final ResponseCallback goodsTypeTable = callback;
    public final ResponseCallback authType = callback;

    /**
     * Always posts, even from the main thread, so the runnable runs later from the message queue
     * rather than inline.
     */
    void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 网络请求结果（主线程）。Fragment 覆盖 onResponse 或与它同义的 onRequestResult、onResult
     * 之一；未覆盖的向下传到 onResult。
     */
    protected void handleResponse(boolean success, int requestCode, String message, BaseResponse response) {
        // Each step passes the same four arguments on; a subclass that overrides an earlier step
        // without calling super stops the later steps from running.
        onResponse(success, requestCode, message, response);
    }

    protected void onResponse(boolean success, int requestCode, String message, BaseResponse response) {
        onRequestResult(success, requestCode, message, response);
    }

    protected void onRequestResult(boolean success, int requestCode, String message, BaseResponse response) {
        onResult(success, requestCode, message, response);
    }

    /**
     * 最后一环，子类在这里收尾（如关闭加载提示）。
     */
    protected void onResult(boolean success, int requestCode, String message, BaseResponse response) {
    }

    public void showMessage(String message) {
        // The toast is built by FragmentToastRunnable on the main thread, so showMessage,
        // showError and showErrorMessage may all be called from a background thread.
        runOnMainThread(new FragmentToastRunnable(this, message));
    }

    public void showError(String message) {
        showMessage(message);
    }

    public void showErrorMessage(String message) {
        showMessage(message);
    }

    public void trackEvent(String eventId, String label) {
        // Skipped while the fragment is detached, since getActivity then returns null and there is
        // no context to report with.
        if (getActivity() != null) {
            Analytics.onEvent(getActivity(), eventId, label);
        }
    }

    /**
     * 打开路由地址（见 BaseActivity.openRoute），结果回到本 Fragment。
     */
    public void openRoute(boolean forResult, int requestCode, String uri) {
        // Does nothing while detached or when uri is null or empty.
        if (getActivity() == null || TextUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = BaseActivity.routeIntent(getActivity(), uri);
        try {
            if (forResult) {
                // With startActivityForResult the result comes back to this fragment's
                // onActivityResult under requestCode.
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // A route with no matching page is only logged and not rethrown, so the caller gets no
            // signal that nothing opened.
            Log.w(getClass().getSimpleName(), "no page for " + uri);
        }
    }

    /**
     * Forwards unchanged; forResult still decides whether a result is requested.
     */
    public void openRouteForResult(boolean forResult, int requestCode, String uri) {
        openRoute(forResult, requestCode, uri);
    }
}
