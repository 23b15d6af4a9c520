/*
 * Parses the server's reply to the share request, which is identified by
 * ShareActivity.shareRequestCode.
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;

import com.bradeno.baselib.ui.ShareActivity;

import org.json.JSONObject;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;

class ShareResponseCallback implements RequestTask.Callback {
	
	final ShareActivity activity;
	
	ShareResponseCallback(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String result, int requestCode) {

		// Drops the first five characters and the last one, e.g. a 10-character reply keeps the 4
		// at indices 5 to 8; replies of 6 characters or fewer are parsed unchanged.
		if (!TextUtils.isEmpty(result) && result.length() > 6) {
			result = result.substring(5, result.length() - 1);
		}
		JSONObject jsonObject = JsonUtils.toJsonObject(result);
		if (requestCode == ShareActivity.shareRequestCode) {

			if ("200".equals(JsonUtils.getString(jsonObject, "status"))) {
				jsonObject = JsonUtils.getJsonObject(jsonObject, "result");
			}
		}
	}
}
