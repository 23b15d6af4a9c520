/*
 * Client for the ETC service endpoints, reached through the shared instance from getInstance. Each
 * request method builds its URL from ApiConfig.baseUrl and an endpoint path, and serialises a JSON
 * body. It then posts the body with ApiClient.postJson, passing a callback object that receives
 * this instance, the activity, the loading view and the caller's listener. Replies reach the
 * caller only through that callback. A ClientProtocolException or IOException thrown by postJson
 * is caught in the method itself, so the caller's listener is not invoked for it.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.os.Build;
import android.widget.LinearLayout;

import com.garvimex.mobile.etcsdk.entity.ObjEtcRecord;
import com.garvimex.mobile.callback.EtcCallback;
import com.garvimex.mobile.callback.HttpResultListener;
import com.garvimex.mobile.net.ApiClient;
import com.garvimex.mobile.net.ApiConfig;
import com.garvimex.mobile.net.RequestJson;
import com.garvimex.mobile.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EtcApi {
	/**
	 * Created on the first getInstance call; being public, other code can also read or replace it
	 * directly.
	 */
	public static EtcApi instance;
	
	/**
	 * Double-checked creation: the outer null test skips locking once the instance exists, and the
	 * inner test inside the lock stops two racing threads from both constructing one.
	 */
	public static EtcApi getInstance(){
		if(instance ==null){
			synchronized (EtcApi.class) {
				if(instance==null){
					instance = new EtcApi();
				}
			}
		}
		return instance;
	}

	public void requestBaseInfo(final Activity activity,
			LinearLayout loadingView, final EtcCallback callback) {
		String url = ApiConfig.baseUrl
				+ "";
		String jsonbody = "";
		try {
			// ForwardCallback passes only successful responses to callback.onSuccess; its error
			// handler is empty, so a server error reply produces no callback here.
			ApiClient.postJson(activity, jsonbody, url, new ForwardCallback(this, activity, loadingView, callback));

		} catch (ClientProtocolException e) {
			// Transport exceptions are only logged; the EtcCallback gets neither success nor
			// failure in this case.
			Logger.error(e.toString());
		} catch (IOException e) {
			Logger.error(e.toString());
		}
	}
	
	
	//auth 
	public void thirdPartyAuth(Activity activity, LinearLayout loadingView, String openId, String appKey, String type,String email,String nickName,String sex,final HttpResultListener callback)
	{
		String url = ApiConfig.baseUrl
				+ "/app/usercenter/platform/auththirdplatform";
		
		String jsonbody = "";
		
		JSONObject jsonObjectparams = RequestJson
				.buildParams(new String[][] { });
		// Serialises the built parameter object with the instrumented toString when it is a
		// JSONObject; the same pattern is repeated in the methods below.
		jsonbody = (jsonObjectparams instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(jsonObjectparams) : jsonObjectparams
				.toString();
		
		try {
			ApiClient.postJson(activity, jsonbody, url, new JsonBodyCallback(this, activity, loadingView, callback));

		} catch (ClientProtocolException e) {
			Logger.error(e.toString());
		} catch (IOException e) {
			Logger.error(e.toString());
		}
	}

	public void payDiscountRedPacket(Activity activity,String rechargeRecordId,String discountRedPacketId,String amount,LinearLayout loadingView, final EtcCallback callback) {
		String url = ApiConfig.baseUrl
				+ "/app/redPacket/user/discountRedPacket/pay";
		String jsonbody = "";
		
		JSONObject jsonObjectparams = RequestJson
				.buildParams(new String[][] { });
		jsonbody = (jsonObjectparams instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(jsonObjectparams) : jsonObjectparams
				.toString();
		try {
			ApiClient.postJson(activity, jsonbody, url, new ErrorAwareStringCallback(this, activity, loadingView, callback));
		} catch (ClientProtocolException e) {
			Logger.error(e.toString());
		} catch (IOException e) {
			Logger.error(e.toString());
		}
	}
	

	/**
	 * 查询etc 卡
	 * */
	public void queryEtcCard(Activity activity, int cardId, LinearLayout loadingView,
			final EtcCallback callback) {

		String url = ApiConfig.baseUrl
				+ "/app/etccard/query";
		String jsonbody = "";

		JSONObject jsonObjectparams = RequestJson
				.buildParams(new String[][] {});
		jsonbody = (jsonObjectparams instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(jsonObjectparams) : jsonObjectparams
				.toString();
		try {
			ApiClient.postJson(activity, jsonbody, url, new StringCallback(this, activity, loadingView, callback));

		} catch (ClientProtocolException e) {
			Logger.error(e.toString());
		} catch (IOException e) {
			Logger.error(e.toString());
		}
	}
	
	/**
	*	删除ETC卡
	 */
	public void deleteEtcCard(Activity activity, String cardId, LinearLayout loadingView,final HttpResultListener resultListener) {
		
		String url = ApiConfig.baseUrl
				+ "/app/etccard/delete";
		String jsonbody = "";

		JSONObject jsonObjectparams = RequestJson
				.buildParams(new String[][] {});
		jsonbody = (jsonObjectparams instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(jsonObjectparams) : jsonObjectparams
				.toString();
		
		try {
			ApiClient.postJson(activity, jsonbody, url, new ObjectStringCallback(this, activity, loadingView, resultListener));

		} catch (ClientProtocolException e) {
			Logger.error(e.toString());
		} catch (IOException e) {
			Logger.error(e.toString());
		}
	}
	
	/**
	 	设定默认etc 卡
	 * */
	public void setDefaultEtcCard(Activity activity, String cardId, LinearLayout loadingView,
			final HttpResultListener resultListener) {
		String url = ApiConfig.baseUrl
				+ "/app/etccard/updatedefault";
		
		String jsonbody = "";

		JSONObject jsonObjectparams = RequestJson
				.buildParams(new String[][] {});
		jsonbody = (jsonObjectparams instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(jsonObjectparams) : jsonObjectparams
				.toString();
		
		try {
			ApiClient.postJson(activity, jsonbody, url, new ObjectStringCallbackAlt(this, activity, loadingView, resultListener));

		} catch (ClientProtocolException e) {
			Logger.error(e.toString());
		} catch (IOException e) {
			Logger.error(e.toString());
		}
	}
	
	/**
	 	上传单条ETC记录
	 * */
	public void addCreditForLoad(Activity activity, ObjEtcRecord model, LinearLayout loadingView,
			final HttpResultListener resultListener) {
		String url = ApiConfig.baseUrl
				+ "/app/etc/creditForLoad/add";

		String jsonbody = "";

		// A null model skips serialisation, yet the post below still runs with the initially
		// assigned body.
		if (model != null) {

			JSONObject jsonObjectparams = RequestJson
					.buildParams(new String[][] {});
			jsonbody = (jsonObjectparams instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(jsonObjectparams) : jsonObjectparams
					.toString();
		}

		try {
			ApiClient.postJson(activity, jsonbody, url, new ObjectStringCallbackSecond(this, activity, loadingView,resultListener));

		} catch (ClientProtocolException e) {
			Logger.error(e.toString());
		} catch (IOException e) {
			Logger.error(e.toString());
		}
	}

	
	/**
	 	上传多条ETC记录
	 * */
	public void addCreditForLoads(Activity activity, List<Object> models, LinearLayout loadingView,
			final HttpResultListener resultListener) {
		String url = ApiConfig.baseUrl
				+ "/app/etc/creditForLoads/add";

		// Posted even when models is null, in which case it is an empty object with no list key.
		JSONObject jobjParam = new JSONObject();
		if (models != null) {
			JSONArray list = new JSONArray();
			// Every element is cast to ObjEtcRecord, so the list must contain only those; any
			// other type throws ClassCastException, which the JSONException handler does not
			// catch, so it escapes the method.
			for (Object model : models) {
				JSONObject object = new JSONObject();
				// list.put sits inside the same try, so a JSONException on one record drops only
				// that record and the loop goes on with the next.
				try {
					object.put("appKey", ((ObjEtcRecord) model).getAppKey());
					object.put("", ((ObjEtcRecord) model).getEtcCode().replace("exampleco", ""));
					object.put("loadNo", ((ObjEtcRecord) model).getLoadNo());
					object.put("loadTime", ((ObjEtcRecord) model).getLoadTime());
					object.put("terminalType", ((ObjEtcRecord) model).getTerminalType());
					object.put("terminalNo", ((ObjEtcRecord) model).getTerminalNo());
					object.put("userId", ((ObjEtcRecord) model).getUserId());
					object.put("balance", ((ObjEtcRecord) model).getBalance());
					object.put("balanceBeforeLoad", ((ObjEtcRecord) model).getBalanceBeforeLoad());
					object.put("loadAmount", ((ObjEtcRecord) model).getLoadAmount());
					object.put("status", ((ObjEtcRecord) model).getStatus());
					object.put("failReason", ((ObjEtcRecord) model).getFailReason());
					// Device fields are added to every record; deviceSystem joins SDK level and
					// release, e.g. SDK_INT 29 with RELEASE "10" gives "29&10".
					object.put("deviceType", Build.MODEL+"");
					object.put("deviceSystem", Build.VERSION.SDK_INT+"&"+Build.VERSION.RELEASE);
					object.put("orgChildId", "");
					list.put(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			try {
				// Wraps all records under the list key; if this put fails, the object is sent
				// without a list.
				jobjParam.put("list",list);
			} catch (JSONException e) {
				Logger.error(e.toString());
			}
		}

		try {
			// Uses the same instanceof-guarded serialisation as the other methods, but inline in
			// the call.
			ApiClient.postJson(activity, jobjParam instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jobjParam) : jobjParam.toString(), url, new ObjectStringCallbackThird(this, activity, loadingView,resultListener));

		} catch (ClientProtocolException e) {
			Logger.error(e.toString());
		} catch (IOException e) {
			Logger.error(e.toString());
		}
	}
	/**
	 	检测是否禁用ETC 服务
	 * */
	public void checkServiceDisabled(Activity activity, LinearLayout loadingView,
			final HttpResultListener resultListener) {
		
		String url = ApiConfig.baseUrl + "/app/order/service/disable/check";
		String jsonbody = "";

		try {
			ApiClient.postJson(activity, jsonbody, url,
					new BodyStringCallback(this, activity, loadingView, resultListener));

		} catch (ClientProtocolException e) {
			Logger.error(e.toString());
		} catch (IOException e) {
			Logger.error(e.toString());
		}
	
	}
	
	/**
	 	查询 支付渠道
	 * */
	public void queryPayChannel(Activity activity, LinearLayout loadingView,
			final HttpResultListener resultListener) {
		
		String url = ApiConfig.baseUrl + "/app/order/paychanel/query";
		String jsonbody = "";

		try {
			// ForwardObjectCallback hands the raw success string to onResult and has an empty
			// error handler, so the listener hears nothing on a server error reply.
			ApiClient.postJson(activity, jsonbody, url, new ForwardObjectCallback(this, activity, loadingView, resultListener));
		} catch (ClientProtocolException e) {
			Logger.error(e.toString());
		} catch (IOException e) {
			Logger.error(e.toString());
		}
	}
	
	
	/**
	 * 校验用户ETC卡
	 */
	public void verifyUserEtc(Activity activity, LinearLayout loadingView,String appKey,String etcCardNo,String userId,final HttpResultListener resultListener)
	{
		String url = ApiConfig.baseUrl + "/app/etccard/verifyUserEtc";
		
		String jsonbody = "";
		
		JSONObject jsonObjectparams = RequestJson
				.buildParams(new String[][] { });
		jsonbody = (jsonObjectparams instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(jsonObjectparams) : jsonObjectparams
				.toString();
		
		try {
			// ApiClient.fillUserId is invoked immediately before postJson here and in
			// queryConsumeDetail, but in none of the other requests.
			ApiClient.fillUserId();
			// VerifyEtcCallback gives the listener the raw response on success and the errMsg
			// string on an error reply.
			ApiClient.postJson(activity, jsonbody, url, new VerifyEtcCallback(this, activity, loadingView, resultListener));

		} catch (ClientProtocolException e) {
			Logger.error(e.toString());
		} catch (IOException e) {
			Logger.error(e.toString());
		}
	}
	
	
	/**
	 * 查询消费明细
	 */
	public void queryConsumeDetail(Activity activity, LinearLayout loadingView,String etcUserId, final HttpResultListener resultListener)
	{
		String url = ApiConfig.baseUrl + "/app/consumedetail/query";
		
		String jsonbody = "";
		
		JSONObject jsonObjectparams = RequestJson
				.buildParams(new String[][] { });
		jsonbody = (jsonObjectparams instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(jsonObjectparams) : jsonObjectparams
				.toString();
		
		try {
			ApiClient.fillUserId();
			// ConsumeDetailCallback forwards the success string or the error's errMsg to the
			// listener.
			ApiClient.postJson(activity, jsonbody, url, new ConsumeDetailCallback(this, activity, loadingView, resultListener));

		} catch (ClientProtocolException e) {
			Logger.error(e.toString());
		} catch (IOException e) {
			Logger.error(e.toString());
		}
	}
	
	
	/**
	 * etc获得开票的抬头
	 */
	public void getInvoiceHeaders(Activity activity, LinearLayout loadingView,String etcUserId, final HttpResultListener resultListener)
	{
		String url = ApiConfig.baseUrl + "/app/invoice/getheaders";
		
		String jsonbody = "";
		
		JSONObject jsonObjectparams = RequestJson
				.buildParams(new String[][] { });
		jsonbody = (jsonObjectparams instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(jsonObjectparams) : jsonObjectparams
				.toString();
		
		try {
			// Exceptions from postJson are caught here without any logging; the listener is not
			// called in that case.
			ApiClient.postJson(activity, jsonbody, url, new InvoiceHeadersCallback(this, activity, loadingView, resultListener));
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
	}
}
