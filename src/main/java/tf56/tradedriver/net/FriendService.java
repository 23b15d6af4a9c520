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
		
		String sign = Md5Util.md5("rosteradd" + appSalt + timestamp);
		
		data.put("sig", sign);		
		data.put("operatorid", operatorid);
		data.put("password", operatorpwd);
		data.put("timestamp", timestamp);
		data.put("destoperatorid", destoperatorid);
		data.put("extra", extra);
		data.put("rostergroup", rostergroup);
		
		String rlst = JsonClient.postJson(CacheManager.apiBaseUrl + "rosteradd", data, false);
		Log.e("addFriendsTest",rlst);
		JSONObject rlstJor = new JSONObject(rlst);
		String result = rlstJor.getString("code");
		if(!result.equals("200")){
			setAccount(rlstJor.getString("result"));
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
		String rlstJson = JsonClient.postJson(url, data, true);
		JSONObject rlt = new JSONObject(rlstJson);
		String result = rlt.getString("code");
		if (result.equals("200")) {
			CacheManager.downloadListener.clearTfFriends();
			JSONArray rlstJar = rlt.getJSONArray("result");
			for (int i=0;i<rlstJar.length();i++){
				RouteInfo arrivePlace = new RouteInfo();
				arrivePlace.setOrigin(rlstJar.getJSONObject(i).getString("operatorid"));
				arrivePlace.setDestination(rlstJar.getJSONObject(i).getString("group"));						
				arrivePlace.setLoadTime(rlstJar.getJSONObject(i).getString("nickname"));
				arrivePlace.setUnloadTime(rlstJar.getJSONObject(i).getString("alias"));
				CacheManager.downloadListener.insertTfFriend(arrivePlace);
				list.add(arrivePlace);
			}
		} else {
			setAccount(rlt.toString());
		}
		
		Collections.sort(list, new ItemPinyinComparator());
		
		return list;
	}
}
