/*
 * Receives share outcomes. For each one it shows a toast and reports to ShareActivity.DidResuilt,
 * with true only on success; errors and cancels both report false along with the platform.
 */
package com.bradeno.share.ui;

import com.bradeno.baselib.utils.AppUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ShareActivity activity;

    ShareResultListener(ShareActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtil.showToast(activity, "分享成功");
        activity.DidResuilt(true, platform) ;
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        AppUtil.showToast(activity, "分享失败");
        activity.DidResuilt(false, platform) ;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // A cancel shows its own toast but reports the same false as an error.
        AppUtil.showToast(activity, "取消分享");
        activity.DidResuilt(false, platform) ;
    }
}
