/*
 * Handles the send-code reply for registration: it strips the wrapper, dismisses the progress
 * dialog, and on status "200" starts SmsCodeSender on the pool to request the SMS code. Any other
 * status shows an error toast.
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;

import org.json.JSONObject;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;

class RegisterCheckCallback implements RequestTask.Callback {

	final Register activity; 
	
	RegisterCheckCallback(Register activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result, int reqCode) {
		// Same stripping as the other reply callbacks: the first five characters and the last one
		// are removed when the reply is longer than six.
		JSONObject jsonObj = JsonUtils.parse(!TextUtils.isEmpty(result)
				&& result.length() > 6 ? result.substring(5, result.length() - 1)
				: result);
		if (activity.processDlgAction != null) {
			activity.processDlgAction.dismiss();
		}
		if (reqCode == Register.REQUEST_SEND_CODE) {
			String status = JsonUtils.getString(jsonObj, "status");
			if ("200".equals(status)) {
				CacheManager.getInstance().threadPool.execute(new SmsCodeSender(this));
			} else {
				activity.errorToast(jsonObj);
			}
		}
	}

}
