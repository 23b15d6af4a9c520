package com.bradeno.tradedriver.base.webapp;

import android.content.Intent;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.share.config.ShareParams;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;

import tf56.tradedriver.test.R;

class ShareTask implements Runnable {
	final WebAppBridge bridge;

	ShareTask(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		// ShareParams is set through static fields, so each field is assigned here to overwrite
		// values left by an earlier share.
		ShareParams.shareChannels = new int[] { 2, 3 };
		ShareParams.shareTitle = AppConstants.SHARE_TEXT;
		ShareParams.shareContent = AppConstants.SHARE_TEXT;
		ShareParams.shareImageUrl = AppConstants.SHARE_IMAGE_URL;
		// An image URL starting with "https" has its first "https" replaced by "http"; since
		// startsWith holds, that is the scheme. Null or http URLs pass through unchanged.
		if ((ShareParams.shareImageUrl != null)
				&& (ShareParams.shareImageUrl.startsWith("https"))) {
			ShareParams.shareImageUrl = ShareParams.shareImageUrl.replaceFirst(
					"https", "http");
		}
		ShareParams.shareIconRes = R.drawable.share_icon;
		ShareParams.fromKey = "fromActivity";
		ShareParams.token = AppSessionUtils.getToken();
		ShareParams.appType = "driverapp";
		ShareParams.detailUrl = ApiUrls.tradeDetailView;
		ShareParams.extra = "";
		Intent intent = new Intent(this.bridge.activity, ShareActivity.class);
		// The outcome returns to the activity's onActivityResult under request code 16387.
		this.bridge.activity.startActivityForResult(intent, 16387);
	}
}
