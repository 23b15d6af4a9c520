/*
 * Handles both startup replies: the version check (UPDATE_REQUEST) and the login with the stored
 * account (LOGIN_REQUEST). A version reply leads to an update prompt, an h5 package download, or
 * continuing startup after 1000 ms via checkGuideView. A login reply either stores the account and
 * auto-logs in, or sends the user to the login screen and finishes startup. StartupAutoLoginTask
 * later reads the loginTime and macAddress values written here for its 15-day check.
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;

import com.bradeno.baselib.config.AppDirs;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.common.ui.StartupActivity;
import com.bradeno.tradedriver.update.UpdateDialog;
import com.cyvedex.project.uc.R;

import org.json.JSONObject;

import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.task.UpdateDownloadTask;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.DesUtil;
import tf56.tradedriver.util.DirectoryCleaner;
import tf56.tradedriver.util.Md5Util;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;
import tf56.tradedriver.util.TradeDriverHelper;

class StartupResponseCallback implements RequestTask.Callback {

	/** Request codes of the version check and of the login with the stored account. */
	static final int UPDATE_REQUEST = 1;
	static final int LOGIN_REQUEST = 2;

	final StartupActivity activity;

	StartupResponseCallback(StartupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result, int requestCode) {
		// Dismissed first, for every reply and request code.
		activity.dismissProgressDialog();
		// Drops the first five characters and the last one, e.g. a 10-character reply keeps
		// indices 5 to 8; short replies stay as they are.
		if (!TextUtils.isEmpty(result) && result.length() > 6) {
			result = result.substring(5, result.length() - 1);
		}
		final JSONObject jsonResult = JsonUtils.toJsonObject(result);
		if (requestCode == UPDATE_REQUEST) {
			// Any non-200 status, including an unparsable reply, lets startup continue as if no
			// update existed.
			if (!"200".equals(JsonUtils.getString(jsonResult, "status"))) {
				activity.checkGuideView(1000);
				return;
			} 
			handleVersionResponse(jsonResult);
		} else if (requestCode == LOGIN_REQUEST) {
			if ("200".equals(JsonUtils.getString(jsonResult, "status"))) {
				final JSONObject resultObject = JsonUtils.getJsonObject(jsonResult, "result");
				final String operatorId = JsonUtils.getString(resultObject, "operatorid");
				final String partyId = JsonUtils.getString(resultObject, "partyid");
				final String partyType = JsonUtils.getString(resultObject, "partytype");
				final String mobileNumber = JsonUtils.getString(resultObject, "mobilenumber");
				// The token is read from the top level of the reply, not from "result".
				final String token = JsonUtils.getString(jsonResult, "token");
				// The name and password come from local storage, not from the reply.
				final String userName = TradeDriverHelper.getUserName();
				final String userPassword = TradeDriverHelper.getUserPassword();
				final String realName = JsonUtils.getString(resultObject, "realname");
				// The stored real name is only overwritten when the reply has one.
				if (realName != null)
					SharedPrefs.putString("realname", realName);
				saveLoginAndEnter(userName, userPassword, operatorId, partyId, partyType, mobileNumber, token);				
			} else {
				// A failed login opens the login screen and ends startup.
				ListenerManager.startLogin(activity);
				activity.finish();
			}
		}
	}

	/**
	 * An apk update with a download address opens the update prompt; an h5 update downloads the
	 * page package; with neither, startup continues after one second.
	 */
	private void handleVersionResponse(JSONObject response) {
		// A reply without "result" continues startup after one second.
		JSONObject result = JsonUtils.getJsonObject(response, "result");
		if (result == null) {
			activity.checkGuideView(1000);
			return;
		}
		String description = JsonUtils.getString(result, "description");
		String apkUrl = JsonUtils.getString(result, "apkUrl");
		// An empty description falls back to the app's standard update text.
		if (TextUtils.isEmpty(description)) {
			description = activity.getString(R.string.new_app_update);
		}
		// apkUpdate is checked first; an h5 update is only considered when no apk update is
		// flagged.
		if ("update".equals(JsonUtils.getString(result, "apkUpdate"))) {
			if (!TextUtils.isEmpty(apkUrl)) {
				UpdateDialog.show(activity, description, false,
						new StartupUpdateClickListener(activity, apkUrl), new StartupRetryClickListener(activity));
			} else {
				activity.checkGuideView(1000);
			}
		} else if ("update".equals(JsonUtils.getString(result, "h5Update"))) {
			// The temp directory is emptied before the h5 package is downloaded into it.
			DirectoryCleaner.clean(AppDirs.getTempDownloadDir(), false);
			// The new h5 version is saved under a temporary key before the download starts.
			SharedPrefs.putValue("html5VersionTemp", JsonUtils.getString(result, "h5Version"));
			new UpdateDownloadTask().start(activity, JsonUtils.getString(result, "h5Url"),
					AppDirs.getTempDownloadDir() + activity.getString(R.string.h5_name), "h5");
		} else {
			activity.checkGuideView(1000);
		}
	}

	/**
	 * Stores the account as the older version's login does, then opens the main page.
	 */
	private void saveLoginAndEnter(String name, String password, String operatorId, String partyId,
			String partyType, String mobileNumber, String token) {
		// Any missing id, name or password sends the user to the login screen instead of storing a
		// partial account.
		if (TextUtils.isEmpty(operatorId) || TextUtils.isEmpty(partyId) || TextUtils.isEmpty(name)
				|| TextUtils.isEmpty(password)) {
			ListenerManager.startLogin(activity);
			activity.finish();
			return;
		}
		// Each value is stored as DES-encrypted hex under the same fixed key string; the password
		// is also kept as an MD5 hash.
		SharedPrefs.putValue("operatorId", DesUtil.encryptToHex(operatorId, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.putValue("partyId", DesUtil.encryptToHex(partyId, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.putValue("userMd5Password", Md5Util.md5(password));
		SharedPrefs.putValue("partyType", DesUtil.encryptToHex(partyType, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.putValue("userName", DesUtil.encryptToHex(name, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.putValue("userPassword", DesUtil.encryptToHex(password, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.putValue("mobileNumber", DesUtil.encryptToHex(mobileNumber, "DES_KEY_PLACEHOLDER"));
		SharedPrefs.putValue("token", DesUtil.encryptToHex(token, "DES_KEY_PLACEHOLDER"));
		// loginTime and macAddress are what StartupAutoLoginTask compares for its 15-day expiry.
		SharedPrefs.putValue("loginTime", Long.valueOf(System.currentTimeMillis()));
		SharedPrefs.putValue("macAddress", AppUtil.getMacAddress(activity));
		// Auto-login runs only after every value above is stored.
		ListenerManager.autoLogin(activity, activity.mHandler, 0);
	}
}
