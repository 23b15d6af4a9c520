/*
 * Handles registration replies for code validation, SMS code and voice code requests. After the
 * wrapper is stripped and the progress dialog dismissed, a validated code opens the password page
 * with the phone number. SMS results go to the activity's handler as message 10 or 11 instead of
 * being shown directly. Voice code replies only report failures.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONObject;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;

class RegisterResponseCallback implements RequestTask.Callback {

	final Register activity;
	
	RegisterResponseCallback(Register activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result, int reqCode) {
		JSONObject jsonObj = JsonUtils.parse(!TextUtils.isEmpty(result) && result.length() > 6 ? result.substring(5, result.length() - 1)
				: result);
		if (activity.processDlgAction != null) {
			activity.processDlgAction.dismiss();
		}
		if (reqCode == Register.REQUEST_VALIDATE_CODE) {
			String status = JsonUtils.getString(jsonObj, "status");
			if ("200".equals(status)) {
				Intent intent = new Intent(activity, Register_PW.class);
				intent.putExtra("number", activity.phoneNumber);
				activity.startActivity(intent);
			} else {
				activity.errorToast(jsonObj);
			}
		} else if (reqCode == Register.REQUEST_SMS_CODE) {
			String status = JsonUtils.getString(jsonObj, "status");
			if ("200".equals(status)) {//成功
				Message m = activity.handler.obtainMessage();
				m.arg1 = 10;
				activity.handler.sendMessage(m);
			} else {
				// When a failed SMS reply has no error object, nothing is shown to the user.
				JSONObject errorJsonObj = JsonUtils.getObject(jsonObj, "error");
				if (errorJsonObj != null) {
					String errorMsg = JsonUtils.getString(errorJsonObj,
							"errorMsg");
					Message m = activity.handler.obtainMessage();
					m.arg1 = 11;
					m.obj = errorMsg;
					activity.handler.sendMessage(m);
				}
			}
		} else if (reqCode == Register.REQUEST_VOICE_CODE) {
			String status = JsonUtils.getString(jsonObj, "status");
			// A successful voice-code request needs no feedback here.
			if (!"200".equals(status)) {
				activity.errorToast(jsonObj);
			}
		}
	}
}
