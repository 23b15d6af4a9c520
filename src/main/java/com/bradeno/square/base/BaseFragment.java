/*
 * Base for the square feature's fragments. It replays onHiddenChanged(false) on every resume and
 * posts work to the UI thread through the host activity. It records Baidu events only while the
 * fragment and its activity are live, and unregisters from CallbackRegistry on destroy. Timing and
 * counter helpers delegate to StatisticsUtils.
 */
package com.bradeno.square.base;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.logic.common.CallbackRegistry;
import com.bradeno.pratylibrary.TFPartyClient;

/**
 * fragment 基类
 */
public class BaseFragment extends com.bradeno.baselib.ui.BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Lets subclasses keep their "became visible" logic in onHiddenChanged, which then runs
        // both on resume and when the fragment is shown again.
        onHiddenChanged(false);
    }

    /**
     * 在主线程执行
     *
     * @param runnable 具体方法
     */
    public void postToUi(Runnable runnable) {
        // With no attached activity the runnable is dropped silently, not queued for later.
        if (getActivity() != null)
            getActivity().runOnUiThread(runnable);
    }

    protected void recordEvent(String eventID, String label) {
        // Any of these checks failing skips the event without a log. Logs are tagged with
        // BaseActivity's name, not this class.
        if (isAdded() && !isDetached() && !isRemoving() && getActivity() != null && !getActivity().isFinishing()) {
            try {
                StatService.onEvent(getActivity(), eventID, label);
            } catch (Exception e) {
                LogUtil.debug(BaseActivity.class.getSimpleName(), "baidu analytics error");
            } catch (NoClassDefFoundError e) {
                LogUtil.debug(BaseActivity.class.getSimpleName(), "baidu analytics class not found error");
            }
        }
    }

    protected static void recordLong(String key, long start) {
        StatisticsUtils.recordLong(key, start);
    }

    protected static void recordCounts(String key, int... counts) {
        StatisticsUtils.recordCounts(key, counts);
    }

    protected void endTiming(String key) {
        StatisticsUtils.endTiming(key);
    }

    public void recordInt(String key, int d) {
        StatisticsUtils.recordInt(key, d);
    }

    public void initPartyClient() {
        TFPartyClient tfPartyClient = TFPartyClient.getInstance();
        // Passes a null listener, so the caller learns nothing about the outcome of the re-login.
        tfPartyClient.reloginWithListener(getActivity(), null);
    }

    /**
     * 解除订阅事件
     */
    @Override
    public void onDestroy() {
        // Unlike BaseActivity, which unregisters on stop, a fragment keeps its callbacks until it
        // is destroyed.
        CallbackRegistry.unregister(this);
        super.onDestroy();
    }


}
