/*
 * Handles the reply to sending a message; only replies with YIAssitantActivity.requestCode are
 * processed. On status 200, it clears the input, stores the sent text as a row in the local
 * message database, reloads the list and scrolls to the end. Otherwise, it shows the error from
 * the reply.
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;

import org.json.JSONObject;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.JsonUtils;

class YIAssitantSendCallback implements RequestTask.Callback {
	
	final YIAssitantActivity activity;
	
	YIAssitantSendCallback(YIAssitantActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String result, int requestCode) {
		// Drops the first five characters and the last one; replies of 6 characters or fewer are
		// parsed unchanged.
		if (!TextUtils.isEmpty(result) && result.length() > 6) {
			result = result.substring(5, result.length() - 1);
		}
		final JSONObject jsonObject = JsonUtils.toJsonObject(result);
		if (requestCode == YIAssitantActivity.requestCode) {
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			if ("200".equals(JsonUtils.getString(jsonObject, "status"))) {
				activity.inputEdit.setText("");
				activity.showInput(activity.inputEdit);
				// TransportOrder serves as the message row: startDistrict holds the typed text,
				// startCity the current time in milliseconds, and goodsVolume and startProvince
				// the two cache keys.
				TransportOrder transportOrder = new TransportOrder();
				transportOrder.setStartDistrict(activity.inputText);
				transportOrder.setGoodsName("10000");
				transportOrder.setOrderNo(activity.userId);
				transportOrder.setShipTime(activity.userId);
				transportOrder.setGoodsWeight("1");
				transportOrder.setGoodsVolume(CacheManager.tradeDriverKey);
				transportOrder.setStartProvince(CacheManager.feedbackMessageKey);
				transportOrder.setStartCity("" + System.currentTimeMillis());
				transportOrder.setEndCity("");
				transportOrder.setRemark("1");
				CacheManager.messageDb.insertRecord(transportOrder);
				// The list is refilled from storage, so it includes the row just inserted.
				activity.messages.clear();
				activity.messages.addAll(activity.loadMessages());
				activity.adapter.notifyDataSetChanged();	
				// Selects the last row so the newest message is visible.
				activity.listView.setSelection(activity.adapter.getCount() - 1);
			} else {
				AppUtil.showErrorFromJson(activity, jsonObject);
			}
		} 
	}
}
