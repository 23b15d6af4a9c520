/*
 * Shows a share sheet that sends a title, text and link to WeChat friends, WeChat Moments, QQ,
 * Qzone or SMS through the Umeng social SDK, then logs the share to a server. onCreate copies
 * intent extras into the static ShareInfo fields, checks that title, content and URL are set,
 * shows the buttons listed in ShareInfo.shareType and configures the SDK handlers through
 * setupShareTargets. A click starts a direct share on the chosen platform, picks one of three
 * logging requests from ShareInfo.shareFromType, and finishes the activity. All logging uses one
 * HttpRequest instance aimed at ShareInfo.shareTradeEventUrl, and its callbacks are empty, so
 * server replies have no effect.
 */
package com.bradeno.baselib.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bradeno.baselib.R;
import com.bradeno.baselib.entity.ShareInfo;
import com.bradeno.baselib.http.HttpCallbacks;
import com.bradeno.baselib.http.HttpRequest;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import org.apache.http.message.BasicNameValuePair;

public class ShareActivity extends Activity implements View.OnClickListener {
	private View weixinButton;
	private View weixinCircleButton;
	private View qzoneButton;
	private View qqButton;
	private View cancelButton;
	private View smsButton;

	/**
	 * The SDK service is looked up by a fixed descriptor string; the platform handlers, share
	 * content and post listener set in setupShareTargets are all attached to this one service.
	 */
	private UMSocialService socialService = UMServiceFactory
			.getUMSocialService("com.bradeno.share");

	/**
	 * One request object is reused by all three logging methods, each of which sets the URL and
	 * method before sendRequest, so those setters must stay ahead of the send.
	 */
	private HttpRequest httpRequest = new HttpRequest();

	/**
	 * Sent as the shareTerminal parameter of the merchant share request; it changes only when the
	 * intent carries a "source" extra.
	 */
	private String shareTerminalName = "示例车主";

	/**
	 * Request codes handed to sendRequest: 8 for share.insert and circle events, 16 for merchant
	 * shares; the callback currently ignores them.
	 */
	public static int shareRequestCode = 8;
	static int shareInfoRequestCode = 16;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		Intent intent = getIntent();
		// Extras are read only when sharePlugin is exactly the string "true". Each extra
		// overwrites its static ShareInfo field only when present, so a missing extra leaves
		// whatever value an earlier share or other code stored there.
		if (intent != null && "true".equals(intent.getStringExtra("sharePlugin"))) {
			if (null != intent.getStringExtra("shareTitle")) {
				ShareInfo.shareTitle = intent.getStringExtra("shareTitle");
			}
			if (null != intent.getStringExtra("shareContent")) {
				ShareInfo.shareContent = intent.getStringExtra("shareContent");
			}
			if (null != intent.getStringExtra("shareUrl")) {
				ShareInfo.shareUrl = intent.getStringExtra("shareUrl");
			}
			if (null != intent.getIntArrayExtra("shareType")) {
				ShareInfo.shareType = intent.getIntArrayExtra("shareType");
			}

			// A source of "adApp" selects the shipper terminal name; any other non-null source
			// resets it to the default owner name, and the raw source is kept for the datasource
			// parameters.
			if (null != intent.getStringExtra("source")) {
				if ("adApp".equals(intent.getStringExtra("source"))) {
					shareTerminalName = "示例发货方";
				} else {
					shareTerminalName = "示例车主";
				}
				ShareInfo.shareSource = intent.getStringExtra("source");
			}
			if (null != intent.getStringExtra("merchantname")) {
				ShareInfo.merchantname = intent.getStringExtra("merchantname");
			}
			if (null != intent.getStringExtra("sharemodule")) {
				ShareInfo.sharemodule = intent.getStringExtra("sharemodule");
			}
			if (null != intent.getStringExtra("shareContentId")) {
				ShareInfo.shareContentId = intent.getStringExtra("shareContentId");
			}
			if (null != intent.getStringExtra("shareTradeEventUrl")) {
				ShareInfo.shareTradeEventUrl = intent.getStringExtra("shareTradeEventUrl");
			}
			if (null != intent.getStringExtra("app_stoken")) {
				ShareInfo.token = intent.getStringExtra("app_stoken");
			}
		}

		// Click listeners are attached before validation, so the cancel button still closes the
		// sheet when a required field is empty.
		weixinButton = findViewById(R.id.share_weixin);
		weixinCircleButton = findViewById(R.id.share_weixin_circle);
		qzoneButton = findViewById(R.id.share_qzone);
		qqButton = findViewById(R.id.share_qq);
		cancelButton = findViewById(R.id.share_cancel);
		smsButton = findViewById(R.id.share_sms);

		weixinButton.setOnClickListener(this);
		weixinCircleButton.setOnClickListener(this);
		qzoneButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);

		// Checks run in order title, content, URL; the first empty one shows a toast and skips
		// both the button reveal and setupShareTargets, so no SDK handler or post listener is set
		// up in that case.
		if (TextUtils.isEmpty(ShareInfo.shareTitle)) {
			AppUtil.showToast(this,"分享标题不能为空");
		} else if (TextUtils.isEmpty(ShareInfo.shareContent)) {
			AppUtil.showToast(this,"分享内容不能为空");
		} else if (TextUtils.isEmpty(ShareInfo.shareUrl)) {
			AppUtil.showToast(this,"分享URL不能为空");
		} else {
			// 1: QQ, 2: 微信, 3: 微信朋友圈, 4: QQ空间, 5: 短信
			for (int type : ShareInfo.shareType) {
				if (type == 1) {
					qqButton.setVisibility(View.VISIBLE);
				}
				if (type == 4) {
					qzoneButton.setVisibility(View.VISIBLE);
				}
				if (type == 2) {
					weixinButton.setVisibility(View.VISIBLE);
				}
				if (type == 3) {
					weixinCircleButton.setVisibility(View.VISIBLE);
				}
				if (type == 5) {
					smsButton.setVisibility(View.VISIBLE);
				}
			}
			// SDK credentials come from string resources rather than from the intent.
			setupShareTargets(ShareInfo.shareTitle, ShareInfo.shareContent, ShareInfo.shareUrl,
					getResources().getString(R.string.qq_app_id),
					getResources().getString(R.string.qq_app_key),
					getResources().getString(R.string.weixin_app_id),
					getResources().getString(R.string.weixin_app_secret));
		}
	}

	private void setupShareTargets(String shareTitle, String shareContent,
			String targetUrl, String qqAppId, String qqAppKey, String weixinAppId, String weixinAppSecret) {

		// Each platform handler is configured and then registered through addToSocialSDK; QQ and
		// Qzone share the same app id and key, as do both WeChat handlers.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(ShareActivity.this,
				qqAppId, qqAppKey);
		qqSsoHandler.setTargetUrl(targetUrl);
		qqSsoHandler.setTitle(shareTitle);
		qqSsoHandler.addToSocialSDK();

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(shareContent);
		qzone.setTargetUrl(targetUrl);
		qzone.setTitle(shareTitle);
		// The Qzone card always uses ShareInfo.shareImg, even when a remote image URL is set for
		// the other platforms.
		qzone.setShareImage(new UMImage(ShareActivity.this, ShareInfo.shareImg));
		socialService.setShareMedia(qzone);

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
				ShareActivity.this, qqAppId, qqAppKey);
		qZoneSsoHandler.addToSocialSDK();

		UMWXHandler wXHandler = new UMWXHandler(ShareActivity.this, weixinAppId, weixinAppSecret);
		wXHandler.setTargetUrl(targetUrl);
		wXHandler.setTitle(shareTitle);
		wXHandler.addToSocialSDK();

		UMWXHandler wxCircleHandler = new UMWXHandler(ShareActivity.this, weixinAppId, weixinAppSecret);
		wxCircleHandler.setTargetUrl(targetUrl);
		wxCircleHandler.setTitle(shareTitle);
		// setToCircle(true) is the only difference from the friend handler above and makes this
		// handler post to WeChat Moments.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		socialService.setShareContent(shareContent);
		// Uses the remote image URL when it is non-null and non-empty, otherwise falls back to
		// ShareInfo.shareImg.
		if (null != ShareInfo.shareImgeurl && !"".equals(ShareInfo.shareImgeurl)) {
			socialService.setShareMedia(new UMImage(ShareActivity.this, ShareInfo.shareImgeurl));
		} else {
			socialService.setShareMedia(new UMImage(ShareActivity.this, ShareInfo.shareImg));
		}
		// The listener registered here is removed in onDestroy; closeToast turns off the SDK's own
		// toast messages.
		socialService.registerListener(postListener);
		socialService.getConfig().closeToast();
	}

	/**
	 * Both callbacks are empty, so share success or failure changes nothing here; the listener is
	 * passed both to the service and to each directShare call.
	 */
	private SocializeListeners.SnsPostListener postListener = new SocializeListeners.SnsPostListener() {
		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode,
				SocializeEntity entity) {
		}
	};

	@Override
	public void onClick(View v) {
		// The last argument to the logging calls is a per-button platform code: WeChat friends
		// "1", Moments "2", Qzone "3", QQ "4", a different numbering from ShareInfo.shareType
		// where QQ is 1.
		if (v.getId() == R.id.share_weixin) {
			socialService.directShare(ShareActivity.this, SHARE_MEDIA.WEIXIN,
					postListener);

			// Only the fromBrocast branch uses ShareInfo.shareBid as the content id; fromActivity
			// sends a fixed id, fromCircle uses the circle endpoint, and any other value falls
			// through to a merchant share labelled with the platform name.
			if (ShareInfo.shareFromType.equals("fromBrocast")) {
				postShareInsert("0", ShareInfo.shareBid, "1", "1");
			} else if (ShareInfo.shareFromType.equals("fromActivity")) {
				postShareInsert("0", "1", "2", "1");
			} else if (ShareInfo.shareFromType.equals("fromCircle")) {
				postShareEvent("3", "1", "3", "1");
			} else {
				postMerchantShare(ShareInfo.merchantname, ShareInfo.sharemodule, "微信好友");
			}

			// Finishing right after directShare means the log request is sent before the share
			// result arrives, so a share is recorded whether or not it completes.
			finish();

		} else if (v.getId() == R.id.share_weixin_circle) {
			socialService.directShare(ShareActivity.this,
					SHARE_MEDIA.WEIXIN_CIRCLE, postListener);

			if (ShareInfo.shareFromType.equals("fromBrocast")) {
				postShareInsert("0", ShareInfo.shareBid, "1", "2");
			} else if (ShareInfo.shareFromType.equals("fromActivity")) {
				postShareInsert("0", "1", "2", "2");
			} else if (ShareInfo.shareFromType.equals("fromCircle")) {
				postShareEvent("3", "1", "3", "2");
			} else {
				postMerchantShare(ShareInfo.merchantname, ShareInfo.sharemodule, "微信朋友圈");
			}

			finish();
		} else if (v.getId() == R.id.share_qzone) {
			socialService.directShare(ShareActivity.this, SHARE_MEDIA.QZONE,
					postListener);

			if (ShareInfo.shareFromType.equals("fromBrocast")) {
				postShareInsert("0", ShareInfo.shareBid, "1", "3");
			} else if (ShareInfo.shareFromType.equals("fromActivity")) {
				postShareInsert("0", "1", "2", "3");
			} else if (ShareInfo.shareFromType.equals("fromCircle")) {
				postShareEvent("3", "1", "3", "3");
			} else {
				postMerchantShare(ShareInfo.merchantname, ShareInfo.sharemodule, "QQ空间");
			}

			finish();
		} else if (v.getId() == R.id.share_qq) {
			socialService.directShare(ShareActivity.this, SHARE_MEDIA.QQ,
					postListener);

			if (ShareInfo.shareFromType.equals("fromBrocast")) {
				postShareInsert("0", ShareInfo.shareBid, "1", "4");
			} else if (ShareInfo.shareFromType.equals("fromActivity")) {
				postShareInsert("0", "1", "2", "4");
			} else if (ShareInfo.shareFromType.equals("fromCircle")) {
				postShareEvent("3", "1", "3", "4");
			} else {
				postMerchantShare(ShareInfo.merchantname, ShareInfo.sharemodule, "QQ好友");
			}

			finish();
		} else if (v.getId() == R.id.share_cancel) {
			finish();
		} else if (v.getId() == R.id.share_sms) {
			// SMS shares are not logged to the server.
			shareBySms();
			finish();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		socialService.unregisterListener(postListener);
		super.onDestroy();
	}

	private void shareBySms() {
		// Title and URL are joined with no separator, for example title "Hi" and URL "u" give the
		// body "Hiu".
		String smsBody = ShareInfo.shareTitle + ShareInfo.shareUrl;
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
		intent.putExtra("sms_body", smsBody);
		intent.setType("vnd.android-dir/mms-sms");
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (null != socialService) {
			// Passes the result of an SDK authorization screen back to the matching SSO handler so
			// its login flow can finish.
			UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
					resultCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 分享记录接口（share.insert）
	 */
	private void postShareInsert(String contenttable, String contentid, String type, String platform) {
		// Sends cmd share.insert with the ShareInfo token, source, content table and id, reply
		// format json, share type and platform as GET parameters.
		BasicNameValuePair cmd = new BasicNameValuePair("cmd", "share.insert");
		BasicNameValuePair token = new BasicNameValuePair("token", ShareInfo.token);
		BasicNameValuePair source = new BasicNameValuePair("datasource", ShareInfo.shareSource);
		BasicNameValuePair table = new BasicNameValuePair("contenttable", contenttable);
		BasicNameValuePair id = new BasicNameValuePair("contentid", contentid);
		BasicNameValuePair callback = new BasicNameValuePair("callback", "json");
		BasicNameValuePair shareType = new BasicNameValuePair("type", type);
		BasicNameValuePair share_platform = new BasicNameValuePair("platform",
				platform);

		httpRequest.setUrl(ShareInfo.shareTradeEventUrl);
		httpRequest.setMethod("GET");
		httpRequest.sendRequest(requestCallback, shareRequestCode, cmd, token, source, table, id, callback,
				shareType, share_platform);
	}

	/**
	 * 圈子分享记录接口
	 */
	private void postShareEvent(String contenttable, String contentid, String type, String platform) {

		// Unlike share.insert, the token goes under the key app_stoken, and no cmd or callback
		// parameter is sent.
		BasicNameValuePair token = new BasicNameValuePair("app_stoken", ShareInfo.token);
		BasicNameValuePair source = new BasicNameValuePair("datasource", ShareInfo.shareSource);
		BasicNameValuePair table = new BasicNameValuePair("contenttable", contenttable);
		BasicNameValuePair id = new BasicNameValuePair("contentid", contentid);
		BasicNameValuePair shareType = new BasicNameValuePair("type", type);
		BasicNameValuePair share_platform = new BasicNameValuePair("platform", platform);

		httpRequest.setUrl(ShareInfo.shareTradeEventUrl);
		httpRequest.setMethod("GET");
		httpRequest.sendRequest(requestCallback, shareRequestCode, token, source, table, id,
				shareType, share_platform);
	}

	/**
	 * 商户端信息分享
	 */
	private void postMerchantShare(String merchantname, String sharemodule, String shareway) {
		BasicNameValuePair merchantNameParam = new BasicNameValuePair("merchantname", merchantname);
		BasicNameValuePair shareTerminal = new BasicNameValuePair("shareTerminal", shareTerminalName);
		BasicNameValuePair sourceParam = new BasicNameValuePair("source", ShareInfo.shareSource);
		BasicNameValuePair shareModuleParam = new BasicNameValuePair("sharemodule", sharemodule);
		BasicNameValuePair callback = new BasicNameValuePair("callback", "json");
		BasicNameValuePair shareWay = new BasicNameValuePair("shareway", shareway);
		// The token here comes from AppSessionUtils instead of ShareInfo.token, and the source
		// value is sent twice, as both source and datasource.
		BasicNameValuePair app_stoken = new BasicNameValuePair("app_stoken", AppSessionUtils.getToken());
		BasicNameValuePair terminalType = new BasicNameValuePair("terminalType", "Android");
		// The shareContent parameter carries the content id from the intent, not the share text.
		BasicNameValuePair shareContent = new BasicNameValuePair("shareContent", ShareInfo.shareContentId);
		BasicNameValuePair dataSource = new BasicNameValuePair("datasource", ShareInfo.shareSource);
		httpRequest.setUrl(ShareInfo.shareTradeEventUrl);
		httpRequest.setMethod("GET");
		httpRequest.sendRequest(requestCallback, shareInfoRequestCode, merchantNameParam, shareTerminal, sourceParam, shareModuleParam, callback, shareWay, app_stoken, terminalType, shareContent, dataSource);
	}

	/**
	 * Every callback is empty, so the logging requests run fire-and-forget and a failed request is
	 * not retried or reported.
	 */
	protected HttpCallbacks.RequestCallback requestCallback = new HttpCallbacks.RequestCallback() {
		@Override
		public void onRequestStart(int requestCode, Object requestObject) {

		}

		@Override
		public void onRequestSuccess(int requestCode, Object requestObject, Object responseObject) {

		}

		@Override
		public void onRequestFailed(int requestCode, Object requestObject, Object exceptionObject) {

		}
	};
}
