/*
 * Calls the roster web service to add a friend and to fetch the friend list. Each request is
 * signed with an MD5 of the action name, a fixed salt and a second-precision timestamp that is
 * also sent. Both calls go through JsonClient.postJson, parse the reply as JSON and treat code
 * "200" as success. On failure the server's message, or the whole reply, is stored in the account
 * field for the caller to read afterwards. The fetched list replaces the cached friends in the
 * local message database and is returned sorted by ItemPinyinComparator.
 */
package tf56.tradedriver.net;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.model.RouteInfo;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.util.ItemPinyinComparator;
import tf56.tradedriver.util.Md5Util;

public class FriendService {

	/*
	 * 应用的盐值
	 */
	private static String appSalt = "APP_SALT_PLACEHOLDER";
	
	/*
	 * 请求失败时服务端返回的信息
	 */
	private String account = "";
	
	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/*
	 * 获取当前格式化的时间戳
	 */
	private String currentTimestamp() {
		// A new formatter is built per call because SimpleDateFormat instances are not
		// thread-safe; the one string is both hashed into the signature and sent as the timestamp
		// field, so the two always match.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}
	
	/**
	 * 添加好友
	 * @throws JSONException 
	 */
	public boolean addFriend(String operatorid,String operatorpwd,String destoperatorid,String extra,String rostergroup) throws JSONException{
		String timestamp = currentTimestamp();
		
		// 提交参数
		JSONObject data = new JSONObject();
		
		// The signature covers only the action name, salt and timestamp, not the operator or
		// friend fields.
		String sign = Md5Util.md5("rosteradd" + appSalt + timestamp);
		
		data.put("sig", sign);		
		data.put("operatorid", operatorid);
		data.put("password", operatorpwd);
		data.put("timestamp", timestamp);
		data.put("destoperatorid", destoperatorid);
		data.put("extra", extra);
		data.put("rostergroup", rostergroup);
		
		String response = JsonClient.postJson(CacheManager.apiBaseUrl + "rosteradd", data, false);
		Log.e("addFriendsTest",response);
		JSONObject responseJson = new JSONObject(response);
		String code = responseJson.getString("code");
		// Any code other than "200" ends here, including the 600 and 601 replies JsonClient builds
		// on failure; their result text is left in the account field.
		if (!code.equals("200")){
			setAccount(responseJson.getString("result"));
			return false;
		}
		return true;
	}
	
	/**
	 * 获取好友列表
	 * @throws JSONException 
	 */
	public List<RouteInfo> fetchRoster(String operatorid,String password) throws JSONException {

		// 返回值
		List<RouteInfo> list = new ArrayList<RouteInfo>();;
		
		// 提交参数
		JSONObject data = new JSONObject();
		
		String timestamp = currentTimestamp();
		String sign = Md5Util.md5("rostersget" + appSalt + timestamp);
		
		data.put("sig", sign);					
		data.put("operatorid", operatorid);
		data.put("password", Md5Util.md5(password));
		data.put("timestamp", timestamp);

		// 请求
		String url = CacheManager.apiBaseUrl + "rostersget";
		String response = JsonClient.postJson(url, data, true);
		JSONObject responseJson = new JSONObject(response);
		String code = responseJson.getString("code");
		if (code.equals("200")) {
			// Cached friends are cleared only after a successful reply, so a failed fetch keeps
			// the old local copy; a JSON error part way through the loop leaves the cache partly
			// refilled.
			CacheManager.messageDb.clearTfFriends();
			JSONArray roster = responseJson.getJSONArray("result");
			for (int i=0;i<roster.length();i++){
				RouteInfo friend = new RouteInfo();
				// Roster fields are stored in RouteInfo's route slots: operatorid as origin, group
				// as destination, nickname as load time and alias as unload time.
				friend.setOrigin(roster.getJSONObject(i).getString("operatorid"));
				friend.setDestination(roster.getJSONObject(i).getString("group"));						
				friend.setLoadTime(roster.getJSONObject(i).getString("nickname"));
				friend.setUnloadTime(roster.getJSONObject(i).getString("alias"));
				CacheManager.messageDb.insertTfFriend(friend);
				list.add(friend);
			}
		} else {
			setAccount(responseJson.toString());
		}
		
		// On failure the list is empty, so callers get an empty list rather than null.
		Collections.sort(list, new ItemPinyinComparator());
		
		return list;
	}
}
