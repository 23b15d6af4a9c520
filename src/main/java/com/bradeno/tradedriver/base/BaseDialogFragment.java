/*
 * Serves as a base fragment that sends alert, toast, progress-dialog and loading-view calls to one
 * DialogHelper, passing the fragment's current host activity on each call. It also records
 * analytics events through StatService and StatUtils, and can put an asynchronous AuthClient
 * permission check in front of starting another screen. For a checked start, a progress dialog is
 * shown first, and a callback object gets the fragment, the intent and any request code so it can
 * act when the check answers. dialogHelper exists only once onCreate has run, so every dialog and
 * toast method needs onCreate to have happened first. onDestroy drops any callbacks still
 * registered for this fragment.
 */
package com.bradeno.tradedriver.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.authlib.AuthClient;
import com.bradeno.logic.common.CallbackRegistry;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.view.LoadingDialogHelper;

public class BaseDialogFragment extends BaseFragment {

    /**
     * Shared by all dialog calls of this fragment; it keeps the last alert and loading view, so a
     * new alert closes the previous one.
     */
    private DialogHelper dialogHelper;

    /**
     * A separate instance from the one inside dialogHelper, so dismissProgressDialog never closes
     * a dialog shown through this field.
     */
    @Deprecated
    protected LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Until this runs the field is null, and any dialog, toast or loading-view call throws
        // NullPointerException.
        dialogHelper = new DialogHelper();
    }


    /**
     * 显示提示对话框
     * @param title
     *            对话框标题
     * @param message
     *           对话框内容
     * @param leftText
     *            左按钮文本
     * @param leftClick
     *            左按钮事件
     * @param rightText
     *            右按钮文本
     * @param rightClick
     *            右按钮事件
     * @param touchOutSideDismiss
     *            触摸对话框外区域关闭对话框
     */
    protected void showAlertDialog(String title, String message,
                                   String leftText, View.OnClickListener leftClick,
                                   String rightText, View.OnClickListener rightClick,
                                   boolean touchOutSideDismiss) {
        // getActivity() is null once the fragment is detached; DialogHelper returns without
        // showing anything for a null or finishing activity.
        dialogHelper.showAlertDialog(getActivity(),title,message,leftText,leftClick,rightText,rightClick,touchOutSideDismiss);
    }

    /**
     * 显示提示对话框
     * @param title
     *            对话框标题
     * @param message
     *           对话框内容
     * @param leftText
     *            左按钮文本
     * @param leftClick
     *            左按钮事件
     */
    public void showAlert(String title,
                          String message, String leftText,
                          View.OnClickListener leftClick) {
        // With a null right text the dialog gets only one button, and a touch outside does not
        // close it.
        showAlertDialog(title, message, leftText, leftClick,
                null, null, false);
    }



    // 点击外部区域是否可以关闭(true 可以关闭 false 不可以关闭)
    public void showAlertCancelable(String title,
                                    String message, String leftText,
                                    View.OnClickListener leftClick, boolean cancelable) {
        // Same single-button alert as showAlert, except that the caller decides whether a touch
        // outside closes it.
        showAlertDialog(title, message,
                leftText, leftClick, null, null, cancelable);
    }

    /**
     * 记录百度统计事件
     *
     * @param category    事件名称
     * @param action      事件动作
     */
    public void recordStatEvent(String category, String action) {
        // The event is sent only while the fragment is attached, not being removed, and its
        // activity is not finishing; otherwise it is dropped without a log.
        if (isAdded() && !isDetached() && !isRemoving() &&
                getActivity() != null && !getActivity().isFinishing()) {
            try {
                StatService.onEvent(getActivity(),category,action);
            } catch (Exception e) {
                LogUtil.e(BaseActivity.class.getSimpleName(), "baidu analytics error");
            } catch (NoClassDefFoundError e) {
                LogUtil.e(BaseActivity.class.getSimpleName(), "baidu analytics class not found error");
            }
        }
    }

    /**
     * @param msg
     *            显示文本
     * @param duration
     *            显示时长
     */
    public void showToastWithDuration(String msg, int duration) {
        // DialogHelper drops the toast for a null or finishing activity and for null or empty
        // text.
        dialogHelper.showToastWithDuration(getActivity(),msg,duration);
    }

    /**
     * @param msg
     *            显示文本
     */
    @Override
    public void showToast(String msg) {
        // Always shown with Toast.LENGTH_LONG; use showToastWithDuration for another length.
        dialogHelper.showToast(getActivity(),msg);
    }



    /**
     * 显示加载对话框
     * @param module 模块名
     */
    public void showProgressDialog(String module) {
        dialogHelper.showProgressDialog(getActivity(),module);
    }

    /**
     * 显示加载对话框
     * @param module 模块名
     * @param callback 可取消回调，在callback的oncancel中更改取消标志
     */
    public void showProgressDialogWithCancel(
            String module, LoadingDialogHelper.LoadingCancelCallback callback) {
         dialogHelper.showProgressDialogWithCancel(getActivity(),module,callback);
    }

    public void showLoadingView(View viewRoot) {
        dialogHelper.showLoadingView(getActivity(),viewRoot);
    }
    public void dismissLoadingView() {
        dialogHelper.dismissLoadingView();
    }
    /**
     * 关闭加载对话框
     */
    public void dismissProgressDialog() {
        dialogHelper.dismissProgressDialog();
    }


    public void runOnUiThreadSafe(Runnable r) {
        // When the fragment has no activity, the runnable is dropped rather than queued.
        if (getActivity() != null) {
            getActivity().runOnUiThread(r);
        }
    }


    protected void recordEventWithValue(String event, long duration) {
        StatUtils.logEventDuration(event, duration);
    }

    protected void recordEventWithCounts(String event, int... counts) {
        StatUtils.logEventCounts(event, counts);
    }

    protected void endRecordEvent(String event) {
        StatUtils.logEnd(event);
    }


    protected void recordEventWithCount(String event, int count) {
        StatUtils.logEventValue(event, count);
    }

    protected void openDispatchPage() {
        PartyFacade.refreshTokenLegacy(getActivity());
    }

    /**
     * 带权限判断跳转(返回结果)
     * @param intent
     * @param requestCode
     * @param function
     */
    protected void startActivityWithAuth(Intent intent, int requestCode, String function) {
        // The string "-1" skips the permission check; a null function is not equal to "-1", so it
        // goes to the check branch.
        if ("-1".equals(function)) { // 不需要进行过滤
            startActivityForResult(intent, requestCode);
        } else {
            // The empty module name is passed straight on; the dialog stays open until
            // dismissProgressDialog is called.
            showProgressDialog("");
            // The callback keeps this fragment, the intent and the request code, so it can start
            // the screen for a result once the check answers.
            AuthClient.getInstance().selectRightAsync(0, function, new AuthLaunchForResultCallback(BaseDialogFragment.this, intent, requestCode));
        }
    }

    /**
     *  带权限判断跳转
     * @param intent
     * @param function
     * @param serviceType
     * @param serviceID
     */
    protected void startActivityWithAuthCheck(Intent intent, String function, String serviceType, String serviceID) {
        if ("-1".equals(function)) { // 不需要进行过滤
            startActivity(intent);
        } else {
            showProgressDialog("");
            // Note the order: AuthClient takes serviceID before serviceType, the reverse of this
            // method's parameters.
            AuthClient.getInstance().checkBothSidesAsync(0, function, serviceID, serviceType, "司机", new AuthLaunchCallback(BaseDialogFragment.this, intent));
        }
    }

    /**
     * 带限制控制的跳转(返回结果)
     * @param intent
     * @param requestCode
     * @param function
     * @param serviceType
     * @param serviceID
     */
    protected void startActivityForResultWithAuth(Intent intent, int requestCode, String function, String serviceType, String serviceID) {
        if ("-1".equals(function)) { // 不需要进行过滤
            startActivityForResult(intent, requestCode);
        } else {
            showProgressDialog("");
            AuthClient.getInstance().checkBothSidesAsync(0, function, serviceID, serviceType, "司机", new AuthLaunchForResultCopyCallback(BaseDialogFragment.this, intent, requestCode));
        }
    }

    /**
     *  使用DispatchActivity打开链接
     * @param url
     */
    protected void openDispatchUrl(String url) {
        // Nothing happens for a null url or a fragment that is not attached to a live activity.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded() && url != null) {
            Intent dispatchIntent = new Intent(getActivity(), DispatchActivity.class);
            dispatchIntent.putExtra("url", url);
            // With FLAG_ACTIVITY_NO_HISTORY, DispatchActivity is removed from the back stack as
            // soon as the user leaves it.
            dispatchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(dispatchIntent);
        }
    }

    /**
     * 判断fragment是否处于生命周期中
     */
    protected boolean isActivityAlive() {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1); on older devices the
        // first test is true, so the second is never called.
        return isAdded() && !isDetached() && !isRemoving() &&
                getActivity() != null && !getActivity().isFinishing() &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !getActivity().isDestroyed());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so no registered callback can reach this fragment once it is
        // destroyed.
        CallbackRegistry.unregister(this); // 注销所有可能的对当前界面的回调
    }
}
