/*
 * Gives web-view screens the same dialog, toast and progress delegation to an ActivityHelper as
 * BaseActivity, and the same statistics upload on the same static flag. After the superclass
 * handles setWebView, a WebAppBridge is attached to the web view under the script name "tf56".
 * onActivityResult turns two results into page script calls through doMethonNow: a WeChat share
 * result becomes shareCallBack(), and a 4098 pay result with result code 36865 becomes payOrder
 * with the returned value. Other request codes also reach the superclass, unless the screen is
 * finishing or the share platform is null.
 */
package com.bradeno.tradedriver.base;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.webapp.WebAppBridge;
import com.bradeno.view.LoadingDialogHelper;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.share.config.ShareParams;
import com.bradeno.view.ProgressDialogAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

/**
 * 适用于WebView中一些页面公共功能的处理
 */
public class BaseWebViewActivity extends com.bradeno.baselib.ui.BaseWebViewActivity {

    /**
     * JS接口类
     */
    protected WebAppBridge webJsReceiver;

    /**
     * 进度框处理类
     */
    @Deprecated
    protected ProgressDialogAction processDlgAction = new ProgressDialogAction();

    private ActivityHelper mActivityHelper = new ActivityHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in BaseActivity, the volume keys drive the media stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    protected void showAlertDialog(String title, String content,
                                   String confirmBtn, View.OnClickListener confirmListener,
                                   String cancelBtn, View.OnClickListener cancelListener, boolean cancelable) {
        mActivityHelper.showAlertDialog(title, content, confirmBtn, confirmListener, cancelBtn, cancelListener, cancelable);
    }

    /**
     * 设置确认框：有标题，有内容，只有一个按钮的弹出框
     */
    public void showConfirmDialog(String title, String content, String btnText, View.OnClickListener listener) {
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
        mActivityHelper.dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // 上报统计数据
        if (!AppConstants.statisticUploaded) {
            // This is the same static flag as in BaseActivity's check, so one upload covers both
            // kinds of screen until the app leaves the foreground.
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
        if (!AppUtil.isAppOnForeground(this)) {
            AppConstants.statisticUploaded = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 调用了super.setWebView(url);方法后，需要添加webJsReceiver
     */
    @Override
    public void setWebView(String url, int mode) {
        super.setWebView(url, mode);
        // The bridge is built after the superclass call, with the same url and a fresh
        // LoadingDialogHelper, and is then registered on webView.
        webJsReceiver = new WebAppBridge(this, mHandler, webView, new LoadingDialogHelper(), url);
        // Page scripts reach the bridge through the global object tf56.
        webView.addJavascriptInterface(webJsReceiver, "tf56");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A finishing screen ignores every result and does not pass it to the superclass.
        if (isFinishing()) {
            return;
        }
        // Share results count only while ShareParams.shareEnabled is set; otherwise request 16387
        // goes straight to the superclass. A null shareMedia returns at once. Any other platform,
        // after the switch, also lets the result reach the superclass.
        if (requestCode == 16387 && ShareParams.shareEnabled) {
            SHARE_MEDIA platform = ShareParams.shareMedia;
            if (platform == null) {
                return;
            }
            // Only WEIXIN and WEIXIN_CIRCLE trigger the page's shareCallBack(); other platforms
            // fall through without a script call.
            switch (platform) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    doMethonNow("shareCallBack()");
                    break;
                default:
                    break;
            }
        } else if (requestCode == 4098) {
            // Pay result: the value reaches the page only with result code 36865 and a non-empty
            // "value" extra. Every outcome of request 4098 returns here and never reaches the
            // superclass.
            if (resultCode == 36865 && data.hasExtra("value")) {
                String value = data.getStringExtra("value");
                if (!TextUtils.isEmpty(value)) {
                    // JSONObject.quote turns the value into a quoted, escaped script string: ab"c
                    // becomes payOrder("ab\"c").
                    doMethonNow("payOrder(" + JSONObject.quote(value) + ")");
                    return;
                }
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
