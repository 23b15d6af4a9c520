/*
 * Handles the WebViewFragment's browser-chrome callbacks. JavaScript alert and confirm become
 * native dialogs. Load progress drives both the window progress bar and the fragment's onProgress.
 * Page titles are cleaned and passed to the activity and the fragment's top bar. Storage quota
 * callbacks grow the quota, and geolocation prompts go to DeviceUtils. WebViewFragment.initWebView
 * installs it, and the fragment is reached through owner.
 */
package tf56.wallet.ui.base;

import android.app.AlertDialog;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import com.bradeno.baselib.utils.DeviceUtils;

/**
 * The Class ChromeClient.
 */
class ChromeClient extends WebChromeClient {
    
    /** The owner. */
    final WebViewFragment owner;

    /**
     * Instantiates a new chrome client.
     *
     * @param owner the owner
     */
    ChromeClient(WebViewFragment owner) {
        super();
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.webkit.WebChromeClient#onJsAlert(android.webkit.WebView, java.lang.String, java.lang.String, android.webkit.JsResult)
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
        // Returning true below tells WebView this dialog handles the alert. The page's alert()
        // waits until result is answered, and nothing in this method answers it, so that job is
        // left to the button listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
        builder.setTitle("消息");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new JsAlertOkListener(this,result));
        // With cancel turned off, a back press cannot close the dialog, so it can only close
        // through its button, which holds the JsResult.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    /* (non-Javadoc)
     * @see android.webkit.WebChromeClient#onJsConfirm(android.webkit.WebView, java.lang.String, java.lang.String, android.webkit.JsResult)
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
        builder.setTitle("confirm");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this,result));
        // Both buttons get the same JsResult, so whichever one is pressed is the one expected to
        // answer the page's confirm() call.
        builder.setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this,result));
        builder.setCancelable(false);
        builder.create();
        builder.show();

        return true;
    }
    
    /* (non-Javadoc)
     * @see android.webkit.WebChromeClient#onProgressChanged(android.webkit.WebView, int)
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        // This skips the window update when the fragment is detached or the activity is finishing.
        // FEATURE_PROGRESS uses a 0 to 10000 scale, so WebView's 0 to 100 value is multiplied by
        // 100; for example, 45 becomes 4500.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing())
            owner.getActivity().getWindow().setFeatureInt(Window.FEATURE_PROGRESS, progress * 100);

        // This is called even when there is no activity; WebViewFragment.onProgress dismisses the
        // loading dialog once progress reaches 100.
        owner.onProgress(progress);

        super.onProgressChanged(view, progress);
    }

    /* (non-Javadoc)
     * @see android.webkit.WebChromeClient#onReceivedTitle(android.webkit.WebView, java.lang.String)
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        try {
            // Every "IOS" is removed from the title, so "Pay IOS" becomes "Pay ". A null title
            // throws at contains and lands in the catch.
            if (owner.getActivity() != null && !owner.getActivity().isFinishing() && title.contains("IOS")) {
                title = title.replace("IOS", "");
            }
            // With no activity this throws NullPointerException, which is caught below, so
            // postTitle is skipped. Otherwise postTitle moves the top-bar update onto the
            // fragment's handler.
            owner.getActivity().setTitle(title);
            owner.postTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onReceivedTitle(view, title);
    }

    /* (non-Javadoc)
     * @see android.webkit.WebChromeClient#onExceededDatabaseQuota(java.lang.String, java.lang.String, long, long, long, android.webkit.WebStorage.QuotaUpdater)
     */
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
            long estimatedSize, long totalUsedQuota,
            WebStorage.QuotaUpdater quotaUpdater) {

        // The quota is set to twice the estimated size, ignoring currentQuota; for example, an
        // estimate of 5,000,000 bytes gives a 10,000,000-byte quota.
        quotaUpdater.updateQuota(estimatedSize * 2);

    }

    /* (non-Javadoc)
     * @see android.webkit.WebChromeClient#onGeolocationPermissionsShowPrompt(java.lang.String, android.webkit.GeolocationPermissions.Callback)
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
            GeolocationPermissions.Callback callback) {
        // 回调的3个参数：origin为我们期望授权的网页来源;allow,即赋予origin
        // 指向的来源地理位置权限;retain，即是否会保留（记住）授权的状态
        DeviceUtils.askLocationAccess(owner.getActivity(), origin, callback);
        // The permission decision and the callback are passed to DeviceUtils together with the
        // activity.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /* (non-Javadoc)
     * @see android.webkit.WebChromeClient#onReachedMaxAppCacheSize(long, long, android.webkit.WebStorage.QuotaUpdater)
     */
    @Override
    public void onReachedMaxAppCacheSize(long currentQuota, long totalUsedQuota,
            WebStorage.QuotaUpdater quotaUpdater) {
        // The app cache quota doubles each time the limit is hit; for example, 8 MB becomes 16 MB.
        quotaUpdater.updateQuota(currentQuota * 2);
    }
}
