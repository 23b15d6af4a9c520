/*
 * Checks for, shows, downloads and installs app updates. checkUpdate sends the version request.
 * UpdateRequestCallback stores any returned data under "update_json_obj" and, when the user asked,
 * posts a runnable that calls checkCachedUpdate. That method reads the stored JSON, compares
 * version codes and shows UpdateDialog. Its download button leads to downloadApk, which installs a
 * finished file or downloads a new one to a ".tmp" path. The optional UpdateCallback receives each
 * early exit.
 */
package com.bradeno.tradedriver.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.config.AppDirs;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppManager;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.net.impl.DownloadTask;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.view.LoadingDialogHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.test.R;

@NBSInstrumented
public class UpdateChecker {

    public interface UpdateCallback {
        void onResult(boolean stopApp, String msg);
    }

    /**
     * Optional. Every report below is skipped when it is null, so no caller is told why the flow
     * stopped.
     */
    UpdateCallback callback;

    public UpdateChecker() {

    }

    /**
     * 显示缓存的更新信息
     */
    public void checkCachedUpdate(Activity activity) {
        // Reads the JSON that UpdateRequestCallback.onSuccess stores only when the response has
        // data. Null means no check has stored anything.
        String jsonString = SharedPrefs.getString("update_json_obj", null);
        if (jsonString == null) {
            if (callback != null) callback.onResult(true, "取消更新");
            return;
        }

        try {
            // The stored object's "data" is read as a string and then parsed as an object. A
            // malformed value falls into the JSONException handler below.
            JSONObject data = JsonUtil.getJsonObject(JsonUtil.getString(NBSJSONObjectInstrumentation.init(jsonString), "data"));
            if (data == null) {
                if (callback != null) callback.onResult(true, "无更新");
                return;
            }

            String description = JsonUtil.getString(data, "description");
            String apkUrl = JsonUtil.getString(data, "downloadurl");
            String isForceupdate = JsonUtil.getString(data, "isforceupdate");
            String newVersion = JsonUtil.getString(data, "code");

            // count becomes 1 only when both codes parse and the new one is larger. For example,
            // build "20" and code "21" give an update. "20" and "20", or a code that does not
            // parse, give none.
            int count = 0;
            try {
                int currentVersion = Integer.parseInt(AppConfig.buildTimeValue);
                if (Integer.parseInt(newVersion) > currentVersion) {
                    count = 1;
                }
            } catch (Exception e) {

            }

            // Every early return reports stopApp true, together with a reason message.
            if (count == 0) {
                if (callback != null) callback.onResult(true, "无更新");
                return;
            }

            // A missing download URL stops the flow before any dialog is shown.
            if(TextUtils.isEmpty(apkUrl)){
                if (callback != null) callback.onResult(true, "下载地址异常-apkUrl:" + apkUrl);
                return;
            }
            if (TextUtils.isEmpty(description)) {
                description = activity.getString(R.string.update_default_description);
            }
            StatUtils.logEnd("start_home_page_update");
            // The force flag is true only for the string "1". The version code is passed on as the
            // download file name.
            showUpdateDialog(activity, description, apkUrl, "1".equals(isForceupdate), newVersion);
        } catch (JSONException e) {
            // Clears the stored JSON so the same bad data is not parsed again on the next call.
            SharedPrefs.putString("update_json_obj", null);
            if (callback != null) callback.onResult(true, "更新信息获取异常");
        }
    }

    public void checkUpdate(Activity activity, boolean notifyUser) {
        LoadingDialogHelper progressDialog = null;
        Handler handler = null;
        // A silent check (notifyUser false) creates no dialog and no handler, so
        // UpdateRequestCallback only stores the result and posts nothing.
        if (notifyUser) {
            progressDialog = new LoadingDialogHelper();
            handler = new Handler();
            progressDialog.showCancellable(activity, activity.getString(R.string.update_checking), new ProgressCancelListener(this, progressDialog));
        }

        // 版本更新
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("product", "01");
        params.put("device", "01");
        params.put("role", "01");
        params.put("code", AppConfig.buildTimeValue);// 版本号
        params.put("os", "01");
        params.put("callback", "jsonp");

        // The Handler is created on the calling thread and used to post the result runnables back
        // to it, so a notifying check must be started from a thread with a Looper.
        HttpClient.getInstance().getAsync(ApiUrls.upgradeVersion, 0, null, params, UpdateInfoEntity.class, new UpdateRequestCallback(this, notifyUser, handler, activity, progressDialog));
    }

    private void showUpdateDialog(final Activity activity, final String details, final String apkUrl, final boolean forceUpdate, final String fileName) {
        if (!activity.isFinishing()) {
            // Download leads to the network-check listener and then downloadApk. Cancel goes to
            // CancelUpdateClickListener with the same force flag.
            UpdateDialog.show(activity, details, forceUpdate, new NetworkCheckClickListener(this, activity, apkUrl, forceUpdate, fileName)
                    , new CancelUpdateClickListener(this, forceUpdate));
        }
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    UpdateDialog2 progressPopup;
    DownloadTask downloadTask;

    int progress;
    boolean downloading = false;

    final void downloadApk(Activity activity, final String apkUrl, boolean forceUpdate, final String fileName) {
        // The progress popup is built before the network check, so it exists even when the method
        // returns early.
        progressPopup = new UpdateDialog2(activity, forceUpdate, new UpdateDownloadListener(this, forceUpdate, activity, apkUrl, fileName));

        Handler handler = new Handler();

        // Without a network the flow reports stopApp false, unlike the early exits in
        // checkCachedUpdate.
        if (!DeviceUtils.isNetworkReady(activity)) {
            if (callback != null) callback.onResult(false, "网络异常");
            return;
        }
        // The path is the temp directory plus the version code plus the APK suffix. For example,
        // code "21" gives the temp directory followed by "21" and the suffix.
        String apkPath = AppDirs.getTempDownloadDir() + fileName + activity.getString(R.string.apk_suffix);
        if (FileUtil.fileExists(apkPath)) {
            installApk(activity, apkPath);
        } else {
            // The temp directory is cleared only when no partial ".tmp" file for this version
            // exists, so an unfinished download of the same version is kept.
            if (!FileUtil.fileExists(apkPath + ".tmp")) {
                FileUtil.clearDir(AppDirs.getTempDownloadDir(), false);
            }

            Log.i(UpdateChecker.class.getSimpleName(), "apkPath" + apkPath);

            // Resets the shared progress state before the popup is shown and the download starts.
            progress = 0;
            downloading = true;
            progressPopup.show();

            // The download writes to the ".tmp" path. DownloadCallback gets the final path and the
            // handler created above.
            downloadTask = HttpClient.getInstance().downloadAsync(
                    apkUrl,
                    0,
                    apkPath + ".tmp",
                    null,
                    null,
                    new DownloadCallback(this, activity, apkPath, handler),
                    true
            );
        }
    }

    /**
     * Opens the system package installer for the file. The activity is started before
     * AppManager.finishAll is called.
     */
    void installApk(Activity activity, String filePath) {
        Intent intent = new Intent();
        File file = new File(filePath);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("application/vnd.android.package-archive");
        // The data URI is set only for an existing regular file. Otherwise the intent carries only
        // the package MIME type.
        if (file != null && file.exists() && file.isFile()) {
            intent.setData(Uri.fromFile(file));
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // 退出程序
        AppManager.getInstance().finishAll();
    }
}
