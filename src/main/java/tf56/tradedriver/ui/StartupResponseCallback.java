package tf56.tradedriver.ui;

import android.text.TextUtils;

import org.json.JSONObject;

import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;
import tf56.tradedriver.util.TradeDriverHelper;

class StartupResponseCallback implements RequestTask.Callback {

	final StartupActivity activity;

	StartupResponseCallback(StartupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result, int requestCode) {
		// The loading dialog closes for every reply, before parsing, failures included.
		activity.loadingHelper.dismiss();
		// Replies longer than six characters lose the first five characters and the last one
		// before parsing.
		if (!TextUtils.isEmpty(result) && result.length() > 6) {
			result = result.substring(5, result.length() - 1);
		}
		final JSONObject jsonResult = JsonUtils.toJsonObject(result);
		if (requestCode == activity.updateRequestType) {
			// A failed version check does not stop startup; it simply continues after one second.
			if (!"200".equals(JsonUtils.getString(jsonResult, "status"))) {
				activity.navigateAfterDelay(1000);
				return;
			} 
			activity.handleVersionResponse(jsonResult);
		} else if (requestCode == activity.loginRequestType) {
			if ("200".equals(JsonUtils.getString(jsonResult, "status"))) {
				final JSONObject resultObject = JsonUtils.getJsonObject(jsonResult, "result");
				final String operatorId = JsonUtils.getString(resultObject, "operatorid");
				final String partyId = JsonUtils.getString(resultObject, "partyid");
				final String partyType = JsonUtils.getString(resultObject, "partytype");
				final String mobileNumber = JsonUtils.getString(resultObject, "mobilenumber");
				// The token is read from the top-level reply, not from the result object.
				final String token = JsonUtils.getString(jsonResult, "token");
				// Name and password passed on are the stored ones, not values from the reply.
				final String userName = TradeDriverHelper.getUserName();
				final String userPassword = TradeDriverHelper.getUserPassword();
				final String realName = JsonUtils.getString(resultObject, "realname");
				// realname is written only when present, so an earlier stored value otherwise
				// stays.
				if (realName != null)
					SharedPrefs.putString("realname", realName);
				activity.saveLoginAndEnter(userName, userPassword, operatorId, partyId, partyType, mobileNumber, token);				
			} else {
				// Any non-200 login reply falls back to the manual login screen.
				activity.gotoLogin();
			}
		}
	}
}
