/*
 * Sends a GET request built from a flat JSON object of parameters and stores the parsed response.
 * The constructor turns each top-level key into a name-value pair, doInBackground calls
 * HttpUtil.getWithList, and handleResult trims the response before storing it under "result" with
 * JsonUtils.storeJson.
 */
package tf56.tradedriver.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.net.HttpUtil;
import tf56.tradedriver.util.JsonUtils;

public class JsonRequestTask extends AsyncTask<Void, String, String> {

	private String url;
	
	private String paramsJson;
	
	private JSONObject paramsObject;
	
	private List<NameValuePair> nameValuePairs;
	
	private String result = null;
	
	public JsonRequestTask(String url, String params) {
		this.url = url;
		this.paramsJson = params;
		paramsObject = JsonUtils.parseJson(params);
		nameValuePairs = new ArrayList<NameValuePair>();
		Iterator<?> paramIterator = paramsObject.keys();
		while (paramIterator.hasNext()) {
			String key = paramIterator.next().toString();
			try {
				// getString turns a value of any type into its string form, so nested objects are
				// sent as their JSON text.
				String value = paramsObject.getString(key);
				nameValuePairs.add(new BasicNameValuePair(key , value));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected String doInBackground(Void... params) {
		try {
			// If the request throws, result keeps its earlier value, which is null on the first
			// run.
			result = HttpUtil.getWithList(url, nameValuePairs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	protected void handleResult(String result) {
		if (result != null) {
			JSONObject jsonObject = null;
			String data = null;
			// the JSON body sits between the first five characters and the last one
			if (!TextUtils.isEmpty(result) && result.length() > 6) {
				data = result.substring(5, result.length()-1);
			}
			jsonObject = JsonUtils.parseJson(data);
			JsonUtils.storeJson(jsonObject, "result");
		}
	}
}
