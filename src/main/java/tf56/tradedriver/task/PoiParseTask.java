/*
 * Converts a JSON array of points into AccountInfo objects on a background thread, appending them
 * to the caller's own list, then sends a message with what 10 to the handler on the UI thread.
 * Because the list is filled from the worker thread, the caller should read it only after that
 * message arrives.
 */
package tf56.tradedriver.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tf56.tradedriver.model.AccountInfo;
import tf56.tradedriver.util.JsonUtils;

/**
 * poi解析任务类
 * 
 */
public class PoiParseTask extends AsyncTask<Void, Void, Void> {

	/** poi列表 */
	private ArrayList<AccountInfo> pois;

	/** poi列表jsonArray */
	private JSONArray results;

	/** 消息提示 */
	private Handler handler;

	/**
	 * 构造方法
	 * 
	 * @param handler
	 *            消息提示句柄
	 * @param pois
	 *            poi列表
	 * @param results
	 *            poi列表json
	 * 
	 */
	public PoiParseTask(Handler handler, ArrayList<AccountInfo> pois,
			JSONArray results) {
		this.handler = handler;
		this.pois = pois;
		this.results = results;
	}

	@Override
	protected Void doInBackground(Void... params) {
		JSONObject jsonObject;
		// A null or empty array adds nothing, but the message is still sent.
		if (this.results != null && this.results.length() > 0) {
			for (int i = 0; i < this.results.length(); i++) {
				jsonObject = JsonUtils.getJsonObject(results, i);
				// Elements that are not JSON objects are skipped.
				if (jsonObject != null) {
					String distance = JsonUtils.getString(jsonObject,
							"distance");
					String address = JsonUtils.getString(jsonObject, "address");
					String entityid = JsonUtils.getString(jsonObject, "entityid");
					String name = JsonUtils.getString(jsonObject, "name");
					String longitude = JsonUtils.getString(jsonObject, "longitude");
					String latitude = JsonUtils.getString(jsonObject, "latitude");
					String telephone = JsonUtils.getString(jsonObject, "telephone");
					AccountInfo info = new AccountInfo();
					// Values go into fixed setters: distance to phone, address to email, entityid
					// to token, name to city, longitude to userId, latitude to userName, telephone
					// to avatar; readers of the list must use the same mapping.
					info.setPhone(distance);
					info.setEmail(address);
					info.setToken(entityid);
					info.setCity(name);
					info.setUserId(longitude);
					info.setUserName(latitude);
					info.setAvatar(telephone);
					this.pois.add(info);
				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (this.handler != null) {
			Message msg = new Message();
			// Receivers tell this result apart by what == 10.
			msg.what = 10;
			this.handler.sendMessage(msg);
		}
	}
}
