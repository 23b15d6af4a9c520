/*
 * Handles the reply to an update check. It trims the raw reply text and parses it as JSON. For the
 * update-check request code it closes the progress dialog, then either opens the update dialog
 * with the server's app and H5 fields or shows an up-to-date toast.
 */
package tf56.tradedriver.ui.base;

import android.text.TextUtils;

import org.json.JSONObject;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;

/** 检查更新的响应处理器 */
class CheckUpdateResponseHandler implements RequestTask.Callback {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    
    /** 构造 */
    CheckUpdateResponseHandler(BaseWebViewActivity activity) {
        
        this.activity = activity;
    }
    
    
    /**
     * Only ABOUT_CHECK_UPDATE, the update check, is acted on. Other codes are parsed and then ignored.
     */
    @Override
    public void onResult(String result, int requestCode) {
        
        // 解析数据
        if (!TextUtils.isEmpty(result) && result.length() > 6) {
            
            // Drops the first five characters and the last one before parsing; a 10-character
            // reply keeps its characters 5 to 8, four in all. Empty replies and replies of six
            // characters or fewer are parsed unchanged.
            result = result.substring(5, result.length() - 1);
        }
        
        JSONObject json = JsonUtils.parseObject(result);
        
        switch (requestCode) {
        
            // 检查更新的结果
            case BaseWebViewActivity.ABOUT_CHECK_UPDATE:
                
                // The progress dialog is closed before the status is checked, so it goes away in
                // both branches.
                activity.processDlgAction.dismiss();
                
                // Status is compared as the string "200"; any other status, or a missing one, is
                // treated as no update needed.
                if ("200".equals(JsonUtils.getString(json, "status"))) { // 需要更新
                    
                    JSONObject obj = JsonUtils.getObject(json, "result");
                    
                    // With status "200" but no result object, neither the dialog nor the toast is
                    // shown.
                    if (obj != null) {
                        
                        // 客户端软件升级标志
                        String loadType = JsonUtils.getString(obj, "apkUpdate");
                        
                        // 取得下载地址
                        String loadUrl = JsonUtils.getString(obj, "apkUrl");
                        
                        // 更新提示语
                        String updateMessage = JsonUtils.getString(obj, "description");
                        
                        String h5Type = JsonUtils.getString(obj, "h5Update");
                        
                        String h5Url = JsonUtils.getString(obj, "h5Url");
                        
                        String h5Version = JsonUtils.getString(obj, "h5Version");
                        
                        // 弹出更新对话框
                        activity.checkUpdatedDialog(updateMessage, loadUrl, loadType, h5Type, h5Url, h5Version);
                    }
                    
                } else { // 不需要更新
                    
                    activity.showToast("已经是最新版本！");
                }
                
                break;
        }
    }
    
}
