/*
 * Click listener for the update dialog. It closes the dialog and, when a network is available,
 * clears the temp download folder and starts downloading the package from the stored URL. The file
 * is saved there under the name from the apk_name string resource. Without a network it shows the
 * network error text instead.
 */
package tf56.tradedriver.ui.base;

import android.view.View;

import com.cyvedex.project.uc.R;

import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.task.UpdateDownloadTask;
import tf56.tradedriver.util.DirectoryCleaner;
import tf56.tradedriver.util.NetworkUtils;

/** 点击了更新对话框中的按钮的监听器 */
class DownloadApkClickListener implements View.OnClickListener {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    /** 选择更新后所要下载的安装包的URL */
    final String apkUrl;
    
    
    /** 构造 */
    DownloadApkClickListener(BaseWebViewActivity activity, String apkUrl) {
        
        this.activity = activity;
        
        this.apkUrl = apkUrl;
    }
    
    
    @Override
    public void onClick(View v) {
        
        // The dialog field may be null here, so it is checked before being dismissed.
        if (activity.dialog != null) {
            
            activity.dialog.dismiss();
        }
        
        // 联网下载
        if (NetworkUtils.isNetworkAvailable(activity)) {
            
            // 清空临时文件
            DirectoryCleaner.clean(AppDirs.getTempDownloadDir(), false);
            
            // 调用更新下载
            new UpdateDownloadTask().start(activity, apkUrl, AppDirs.getTempDownloadDir() + activity.getString(R.string.apk_name),
                    "apk");
            
        } else {
            
            // With no network, nothing is cleared or downloaded; only the toast appears.
            activity.showToast(activity.getString(R.string.http_error));
        }
        
    }
    
}
