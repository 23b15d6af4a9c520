/*
 * Gives the driver app's screens one base for dialogs, toasts, progress views and list pickers,
 * each handed to a per-screen ActivityHelper, plus rights-gated navigation and dialing. Every
 * gated call compares the right code with "-1": that value acts at once, and any other value shows
 * an empty progress dialog and starts an AuthRight query whose callback object carries the intent
 * or phone list. Resuming starts Baidu page statistics and uploads statistic 505 once, guarded by
 * the static AppConstants.statisticUploaded flag. Stopping while the app is no longer in the
 * foreground clears that flag, so the next return uploads again.
 */
package com.bradeno.tradedriver.base;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.bradeno.authlib.AuthRight;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.view.DialogActionHandler;
import com.bradeno.view.LoadingDialogHelper;
import com.bradeno.view.ProgressDialogAction;
import com.bradeno.view.ListItem;
import com.bradeno.view.ListPickerDialog.ListPickerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity基类：提供常用对话框、提示、权限跳转与统计
 */
public class BaseActivity extends com.bradeno.baselib.ui.BaseActivity {

    /**
     * The screen's progress dialog under its older name. Closing it also closes the one shown by
     * showProgressDialog, and dismissProgressDialog closes both: either close ends the screen's
     * loading dialog, whichever way it was shown.
     */
    @Deprecated
    public DialogActionHandler processDlgAction = new DialogActionHandler() {
        @Override
        public void dismiss() {
            super.dismiss();
            mActivityHelper.dismissProgressDialog();
        }
    };

    /**
     * Created with the field, one helper per screen. processDlgAction's dismiss reads this field
     * only when it is called, so declaring it further down causes no problem.
     */
    private ActivityHelper mActivityHelper = new ActivityHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While this screen is in front, the hardware volume keys change the media stream rather
        // than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * Passes every argument unchanged to the helper; the showConfirmDialog overloads reuse it with
     * a null cancel text and listener.
     */
    public void showAlertDialog(String title, String content,
                                   String confirmBtn, View.OnClickListener confirmListener,
                                   String cancelBtn, View.OnClickListener cancelListener, boolean cancelable) {
        mActivityHelper.showAlertDialog(title, content, confirmBtn, confirmListener, cancelBtn, cancelListener, cancelable);
    }

    /**
     * 设置确认框：有标题，有内容，只有一个按钮的弹出框
     */
    public void showConfirmDialog(String title, String content, String btnText, View.OnClickListener listener) {
        // Not cancelable unless the five-argument overload is used.
        showAlertDialog(title, content, btnText, listener, null, null, false);
    }

    /**
     * 设置确认框：有标题，有内容，只有一个按钮的弹出框
     *
     * @param cancelable 是否可取消
     */
    public void showConfirmDialog(String title, String content, String btnText, View.OnClickListener listener, boolean cancelable) {
        showAlertDialog(title, content, btnText, listener, null, null, cancelable);
    }

    public void showToast(String msg, int duration) {
        mActivityHelper.showToast(msg, duration);
    }

    @Override
    public void showToast(String msg) {
        mActivityHelper.showToast(msg);
    }

    public void showProgressDialog(String msg) {
        mActivityHelper.showProgressDialog(msg);
    }

    public void showProgressDialog(String msg, LoadingDialogHelper.LoadingCancelCallback callback) {
        mActivityHelper.showProgressDialog(msg, callback);
    }

    public void dismissProgressDialog() {
        processDlgAction.dismiss();
    }


    public void showProgressView(View parentView) {
        mActivityHelper.showProgressView(parentView);
    }

    public void dismissProgressView() {
        mActivityHelper.dismissProgressView();
    }

    public void showListDialog(String title, String leftBtnStr, List<ListItem> list, ListPickerListener listener) {
        mActivityHelper.showListDialog(title, leftBtnStr, list, listener, false);
    }

    public void showListDialog(String title, String leftBtnStr, List<ListItem> list, ListPickerListener listener, boolean cancelable) {
        mActivityHelper.showListDialog(title, leftBtnStr, list, listener, cancelable);
    }


    /**
     * 页面跳转；并根据rightCode判断是否需要权限；
     * -1：不需要权限；否则进行权限查询
     *
     * @param isFinish  当跳转成功后，是否需要关闭当前Activity
     */
    public void startActivity(Intent intent, String rightCode, boolean isFinish) {
        // "-1".equals puts the literal first, so a null right code never throws; like any other
        // non-"-1" value, it goes to the query. With "-1" and isFinish true, the new screen starts
        // and this one finishes; with any other code only the query starts, and isFinish travels
        // inside the callback.
        if ("-1".equals(rightCode)) {
            startActivity(intent);
            if (isFinish) {
                finish();
            }
        } else {
            // The query's first argument is 0 in every call in this class, and the empty-text
            // progress dialog appears before the query starts.
            showProgressDialog("");
            AuthRight.getInstance().query(0, rightCode, new StartActivityAuthCallback(BaseActivity.this, intent, isFinish, rightCode));
        }
    }

    /**
     * 页面跳转；并根据rightCode判断是否需要权限；
     * -1：不需要权限；否则进行权限查询
     */
    public void startActivityForResult(Intent intent, int code, String rightCode) {
        if ("-1".equals(rightCode)) {
            startActivityForResult(intent, code);
        } else {
            showProgressDialog("");
            AuthRight.getInstance().query(0, rightCode, new StartActivityForResultAuthCallback(BaseActivity.this, intent, code, rightCode));

        }
    }

    /**
     * 页面跳转；并根据rightCode判断是否需要权限，如果需要权限，则进行权限判断；
     * -1：不需要权限；否则进行权限操作
     */
    protected void startActivity(Intent intent,
                                 String rightCode, String rightName, String rightUrl, boolean isDriver) {
        // This query also passes rightUrl, rightName and a role string picked by isDriver: true
        // gives "司机", false gives "货主". This overload never finishes the current screen.
        if ("-1".equals(rightCode)) {
            startActivity(intent);
        } else {
            showProgressDialog("");
            String role = isDriver ? "司机" : "货主";
            AuthRight.getInstance()
                    .query(0, rightCode, rightUrl, rightName, role,
                            new StartActivityAuthNoFinishCallback(BaseActivity.this, intent, rightCode));
        }
    }

    /**
     * 页面跳转；并根据rightCode判断是否需要权限，如果需要权限，则进行权限判断；
     * -1：不需要权限；否则进行权限操作
     */
    protected void startActivityForResult(Intent intent, int code,
                                          String rightCode, String rightName, String rightUrl, boolean isDriver) {
        // Same role choice as above, with the request code handed to the result callback.
        if ("-1".equals(rightCode)) {
            startActivityForResult(intent, code);
        } else {
            showProgressDialog("");
            String role = isDriver ? "司机" : "货主";
            AuthRight.getInstance()
                    .query(0, rightCode, rightUrl, rightName, role,
                            new StartResultAuthCallback(BaseActivity.this, intent, code, rightCode));
        }
    }

    /**
     * 按逗号分割电话，并进行权限校验，然后拨打电话
     */
    protected void dial(String msg, String rightCode) {
        // Splits on commas and keeps each non-empty piece without trimming: "123,,456," gives
        // ["123", "456"], and " 456" would keep its space. A null msg returns without calling the
        // list overload; a string of only commas yields an empty list, which that overload
        // ignores.
        List<String> telList = new ArrayList<>();
        if (null != msg) {
            String[] telStrs = msg.split(",");
            for (String tel : telStrs) {
                if (!TextUtils.isEmpty(tel)) {
                    telList.add(tel);
                }
            }
            dial(telList, rightCode);
        }
    }

    /**
     * 对参数中的电话号码进行权限验证，并进行拨打
     */
    protected void dial(List<String> phoneList, String rightCode) {
        // A null or empty list does nothing: no query and no dialog.
        if (null != phoneList && !phoneList.isEmpty()) {
            // A "-1" right code shows the dial list at once; any other code, an empty one too,
            // starts the query first.
            if (!"-1".equals(rightCode)) {
                showProgressDialog("");
                AuthRight.getInstance().query(0, rightCode, new ShowDialListCallback(BaseActivity.this, phoneList));
            } else {
                showDialDialog(phoneList);
            }
        }
    }

    /**
     * 展示可以进行拨打的电话
     */
    final void showDialDialog(List<String> phoneList) {
        // Builds one picker row per number, named by the number itself, in list order. The method
        // is final and package-private, so code in this package can call it but no subclass can
        // override it.
        List<ListItem> list = new ArrayList<>();
        for (String tel : phoneList) {
            ListItem item = new ListItem();
            item.setName(tel);
            list.add(item);
        }
        // The four-argument showListDialog is used, so the picker is not cancelable and has no
        // left button; DialListListener receives the choice.
        showListDialog(
                "拨打电话",
                null,
                list,
                new DialListListener(BaseActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu page statistics start here and stop in onPause, so the two calls must stay paired.
        StatService.onResume(this);
        // 上报统计数据
        if (!AppConstants.statisticUploaded) {
            // The flag is static and BaseWebViewActivity runs the same check, so whichever screen
            // resumes first uploads and the others skip the upload. The flag is set right after
            // the call returns.
            StatisticsApi.uploadStatistic(this, 505, new JSONObject(), true);
            AppConstants.statisticUploaded = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Moving between screens leaves the app in the foreground, so the flag stays set. Only
        // leaving the app clears it, so the next resume uploads 505 again.
        if (!AppUtil.isAppOnForeground(this)) {
            AppConstants.statisticUploaded = false;
        }
    }

    public void onEvent(String eventId, String label) {
        try {
            // Failures are logged and never rethrown. NoClassDefFoundError is an Error, not an
            // Exception, so it needs its own catch to cover a missing analytics class. Both
            // catches log under the tag "BaseActivity".
            StatService.onEvent(this, eventId, label);
        } catch (Exception e) {
            LogUtil.e(com.bradeno.square.base.BaseActivity.class.getSimpleName(), "baidu analytics error");
        } catch (NoClassDefFoundError error) {
            LogUtil.e(com.bradeno.square.base.BaseActivity.class.getSimpleName(), "baidu analytics class not found error");
        }
    }


    /**
     * 触发登陆
     */
    protected void doLogin() {
        ListenerManager.login(this);
    }
}
