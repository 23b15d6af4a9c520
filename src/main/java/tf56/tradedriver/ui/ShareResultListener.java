/*
 * Reacts to a social post finishing.
 */
package tf56.tradedriver.ui;

import com.bradeno.baselib.ui.ShareActivity;
import com.bradeno.baselib.utils.AppUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {

	final ShareActivity activity;

	ShareResultListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
		// Only status code 200 shows the success toast and closes the share screen; other codes
		// leave it open with no message.
		if (stCode == 200) {
			AppUtil.showToast(activity, "分享成功");
			activity.finish();
		}
	}
}
