/*
 * Talks to the trade backend for a driver app. It pays for trades, guarantees and VIP packages,
 * prices deals, lists vouchers, goods sources and call records, and posts or withdraws an empty
 * vehicle. Nearly every method takes one path: fill a string map of request fields, append the
 * shared common fields, send it with the HttpClient singleton, and parse the reply text into an
 * entity with JsonParser. It then returns that entity, a part of it or a fixed text, or throws
 * BusinessException. The only mutable state is the latitude and longitude pair, which loadLatLng
 * refreshes from SharedPrefs just before a method sends coordinates. The goods list methods also
 * merge per-party call and color flags from CacheManager into each returned item.
 */
package com.bradeno.tradedriver.trade.model.impl;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;
import com.bradeno.tradedriver.trade.model.entity.CallHistoryInfoList;
import com.bradeno.tradedriver.trade.model.entity.ConsumeListInfo;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.EmptyCarInfo;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeListInfo;
import com.bradeno.tradedriver.trade.model.entity.HistoryCallEntity;
import com.bradeno.tradedriver.trade.model.entity.HongBaoBaseBean;
import com.bradeno.tradedriver.trade.model.entity.HongBaoBuyedItem;
import com.bradeno.tradedriver.trade.model.entity.HongBaoBuyedListBean;
import com.bradeno.tradedriver.trade.model.entity.InsuranceDetailInfo;
import com.bradeno.tradedriver.trade.model.entity.InsuranceInfo;
import com.bradeno.tradedriver.trade.model.entity.PayEntity;
import com.bradeno.tradedriver.trade.model.entity.PayEntityList;
import com.bradeno.tradedriver.trade.model.entity.RecommendGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.RecommendGoodsListInfo;
import com.bradeno.tradedriver.trade.model.entity.SureDealBillInfo;
import com.bradeno.tradedriver.trade.model.entity.VipEntityInfoList;
import com.bradeno.tradedriver.trade.model.entity.VipHistoryEntity;
import com.bradeno.tradedriver.trade.model.entity.VipHistoryInfoList;
import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;
import com.bradeno.tradedriver.trade.model.service.TradeService;

import bradeno.com.database.CacheManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote implementation of TradeService. Every call is an HTTP GET through HttpClient, except the
 * payments with the trade password, which are POSTed. A transport
 * failure always becomes BusinessException 1011. Its text is the message for code 1002 when the
 * error code is -1, and the message for code 1001 otherwise. A server reply with a failing result
 * is mostly thrown as 1011 with the server's msg. The exceptions to this are noted on each method.
 */
@NBSInstrumented
public class TradeRemoteImpl implements TradeService {
	/**
	 * Coordinates sent with payments, deal requests and empty car posts. Both start as "" and
	 * change only when loadLatLng finds a stored value. A request made before any location is
	 * stored sends "" for each, and a later empty store leaves the last pair read in place.
	 */
	private String latitude = "";
	private String longitude = "";
	/**
	 * Pays a trade with the trade password by POST and returns a fixed success text. Coordinates
	 * are refreshed first so the body carries the latest stored pair. A failing reply is mapped by
	 * its code. 801 keeps the server msg unless it is empty or the literal text "null", in which
	 * case a default text is used. 802 and 803 throw with the code itself as the message text. Any
	 * other code throws 1002 with the server msg.
	 */
	@Override
	public String payTradeAmount(String tradeid, String tradenumber, String passwd, String hasPrepareConsume) throws BusinessException {
//		tradeid （交易id）
//		tradenumber （交易编号）
//		longitude （经度）
//		latitude （纬度）
//		passwd  （交易密码）
//		hasPrepareConsume  （交易状态）
		loadLatLng();
		Map<String, String> params = new HashMap<String, String>();
		params.put("tradeid", tradeid);
		params.put("tradenumber", tradenumber);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("passwd", passwd);
		params.put("hasPrepareConsume", hasPrepareConsume);
		// The common fields go in last, so if one shares a name with a field above, the common
		// value wins, because HashMap.putAll replaces existing keys. Every method here that builds
		// its own map keeps this order.
		params.putAll(RequestParams.getCommonParams());

		ResponseResult result = HttpClient.getInstance().post(ApiUrls.payTradeAmount, 0, null, null, params, false);

		BaseMsg data = new BaseMsg();
		if(result.getSuccess()){
			// JsonParser fills the BaseMsg from the reply text, and isSuccess, getCode and getMsg
			// below read only what it filled.
			JsonParser.parse(data, result.getMessage());
			if(data.isSuccess()){
				return "支付成功";
			}
			// Example: a failing reply with code "801" and msg "null" throws 801 with the default
			// text. Code "805" matches none of these branches and throws 1002 with whatever msg
			// the server sent.
			if ("801".equals(data.getCode())) {
				throw new BusinessException(801, TextUtils.isEmpty(data.getMsg()) || "null".equals(data.getMsg()) ? "系统异常，付款失败" : data.getMsg());
			} else if ("802".equals(data.getCode())) {
				throw new BusinessException(802, "802");
			} else if ("803".equals(data.getCode())) {
				throw new BusinessException(803, "803");
			}else{
				throw new BusinessException(1002, data.getMsg());
			}
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}

	@Override
	public String buildQuery(String tradeid, String tradenumber) throws BusinessException {
		return null;
	}

	/**
	 * Requests a pre-deal for a goods source and returns the new trade id, taken from the reply's
	 * "data" field as text. The reply is read directly as JSON rather than through JsonParser. A
	 * null reply body returns null. So does a JSONException, which is only printed.
	 */
	@Override
	public String driverPreDeal(String amount,String completeAmount,String deductionsAmount,String voucheridStr,String sourceid,
							  String guaranteeamount,String compensateamount,String guaranteeconfigid) throws BusinessException {
		String tradeid = null;
		loadLatLng();
		Map<String, String> params = new HashMap<String, String>();
		params.put("payamount",amount);
		params.put("totalamount",completeAmount);
		params.put("discountamount",deductionsAmount);
		params.put("voucherid",voucheridStr);
		params.put("goodssourceid",sourceid);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("guaranteeamount",guaranteeamount);
		params.put("compensateamount",compensateamount);
		params.put("guaranteeconfigid",guaranteeconfigid);
		params.putAll(RequestParams.getCommonParams());

		// Every amount and voucher field goes as a query field of a GET, unlike the password
		// payments, which POST.
		ResponseResult result = HttpClient.getInstance().get(ApiUrls.driverPreDeal, 0, null, params);

		if(result.getSuccess()){
			String rs = result.getMessage();
			if(rs!=null){
				try {
					JSONObject j = NBSJSONObjectInstrumentation.init(rs);
					String recruit_result = j.optString("result");
					String msg = j.optString("msg");
					// Success needs both result "success" and a data field that is present and not
					// JSON null. Example: {"result":"success","data":"123"} returns "123", while
					// {"result":"success","data":null} throws 1011 with the msg.
					if("success".equals(recruit_result) && !j.isNull("data")){
						tradeid = j.optString("data");
					}else{
						// BusinessException is not a JSONException, so it passes the catch below
						// and reaches the caller.
						throw new BusinessException(1011, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return tradeid;
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}

	@Override
	public String getDetailText(String tradeid, String tradenumber) throws BusinessException {
		return null;
	}

	/**
	 * Reads data.tradestatus for a trade. Unlike most methods here, a transport failure does not
	 * throw: it falls through and returns null, and a JSONException does the same. A success reply
	 * whose data lacks tradestatus still throws 1002 with the server msg.
	 */
	@Override
	public String getTradeStatus(String tradeid, String tradenumber) throws BusinessException {
		String status = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("tradeid", tradeid);
		params.put("tradenumber", tradenumber);
		// This uses the common fields with source, while the payment and deal calls use
		// getCommonParams.
		params.putAll(RequestParams.getCommonParamsWithSource());

		ResponseResult result = HttpClient.getInstance().get(ApiUrls.tradeStatusByIdAndNumber, 0, null, params);

		if(result.getSuccess()){
			try {
				JSONObject j = NBSJSONObjectInstrumentation.init(result.getMessage());
				String recruit_result = j.optString("result");
				String msg = j.optString("msg");
				if("success".equals(recruit_result)&& !j.isNull("data")){
					// optString turns a nested data object into its JSON text, which
					// JsonUtil.toJsonObject parses back. If that yields null, the check below
					// fails and the method reaches the 1002 throw.
					JSONObject tempJson = JsonUtil.toJsonObject(j.optString("data"));
					if(tempJson!=null && !tempJson.isNull("tradestatus")){
						return JsonUtil.getString(tempJson, "tradestatus");
					}
				}
				// Reached whenever the result is not "success", data is null, or tradestatus is
				// missing. As a BusinessException it is not caught below and leaves the method.
				throw new BusinessException(1002,msg);
			}catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return status;
	}

	/**
	 * Asks the server whether the amount may be paid without the password. The answer is
	 * data.isnopwdLimit, read with a default of false when the key is absent. Transport failures
	 * and JSONExceptions both return false rather than throwing. Only a non-"success" result
	 * throws, with code 1002 and the server msg.
	 */
	@Override
	public boolean isNoPwdLimit(String transactionAmount) throws BusinessException {
		boolean b=false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("transactionamount", transactionAmount);
		params.putAll(RequestParams.getCommonParamsWithSource());

		ResponseResult result = HttpClient.getInstance().get(ApiUrls.noPwdLimit, 0, null, params);

		if(result.getSuccess()){
			try {
				JSONObject j = NBSJSONObjectInstrumentation.init(result.getMessage());
				String recruit_result = j.optString("result");
				String msg = j.optString("msg");
				if("success".equals(recruit_result)){
					// If data is absent, optString gives "", which does not parse as a JSON
					// object. The JSONException then lands in the catch below, leaving b false.
					JSONObject data=NBSJSONObjectInstrumentation.init(j.optString("data"));
					b=data.optBoolean("isnopwdLimit",false);
				}else{
					throw new BusinessException(1002, msg);
				}
			}catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return b;
	}

	/**
	 * Prices the deal and returns the whole SureDealBillInfo as JsonParser filled it. It sends the
	 * same amount, voucher and guarantee fields as driverPreDeal, plus trade id, trade number and
	 * hasPrepareConsume, but no goodssourceid. Coordinates are refreshed first. A failing reply
	 * throws 1011 with the server msg.
	 */
	@Override
	public SureDealBillInfo getSureDealBill(String tradeid, String tradenumber, String amount, String completeAmount, String deductionsAmount,
				 String voucherid,String guaranteeamount,String compensateamount,String guaranteeconfigid,String hasPrepareConsume)
			throws BusinessException {

		loadLatLng();
		Map<String, String> params = new HashMap<String, String>();
		params.put("payamount",amount);
		params.put("totalamount",completeAmount);
		params.put("discountamount",deductionsAmount);
		params.put("voucherid",voucherid);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("tradeid", tradeid);
		params.put("tradenumber", tradenumber);
		params.put("hasPrepareConsume", hasPrepareConsume);
		params.put("guaranteeamount",guaranteeamount);
		params.put("compensateamount",compensateamount);
		params.put("guaranteeconfigid",guaranteeconfigid);
		params.putAll(RequestParams.getCommonParams());

		ResponseResult result = HttpClient.getInstance().get(ApiUrls.sureDeal, 0, null, params);

		SureDealBillInfo data=new SureDealBillInfo();
		if(result.getSuccess()){
			JsonParser.parse(data, result.getMessage());
			if(!data.isSuccess()){
				throw new BusinessException(1011, data.getMsg());
			}
			return data;
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}
	/**
	 * Reads data.hasPrepareConsume for a trade as a string. The reply is parsed twice: JsonParser
	 * first decides success, then the raw text is read again to pull the field. If JsonParser
	 * reports failure, nothing is thrown and null is returned. A missing field yields "" from
	 * optString, and a JSONException is printed and also returns null.
	 */
	@Override
	public String getHasPrepareConsume(String tradeid) throws BusinessException {
		String voucherid = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("tradeid", tradeid);
		params.putAll(RequestParams.getCommonParams());

		ResponseResult result = HttpClient.getInstance().get(ApiUrls.hasPrepareConsume, 0, null, params);

		SureDealBillInfo data=new SureDealBillInfo();
		if(result.getSuccess()){
			JsonParser.parse(data, result.getMessage());
			if(data.isSuccess()){
				try {
					JSONObject j = NBSJSONObjectInstrumentation.init(result.getMessage());
					String recruit_result = j.optString("result");
					String msg = j.optString("msg");
					if("success".equals(recruit_result)){
						JSONObject data1=NBSJSONObjectInstrumentation.init(j.optString("data"));
						voucherid=data1.optString("hasPrepareConsume");
					}else{
						// Reached only if the raw result is not "success" after JsonParser
						// reported success for the same text. It throws 1002, not 1011.
						throw new BusinessException(1002, msg);
					}
				}catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
			return voucherid;
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}
	/**
	 * Looks up the amount entries for a trade and amount item and returns only the first entry. It
	 * returns null when the list is null or empty. Example: a reply with three entries returns the
	 * first and drops the other two. A failing reply throws 1011 with the server msg.
	 */
	@Override
	public PayEntity getPayEntity(String tradeid,String amountitem) throws BusinessException {
		// tradeid(交易id)
		// amountitem(交易金额编号)
        PayEntity payEntity = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("tradeid", tradeid);
		params.put("amountitem", amountitem);
		params.putAll(RequestParams.getCommonParams());

        ResponseResult result = HttpClient.getInstance().get(ApiUrls.tradeAmountList, 0, null, params);

		PayEntityList data = new PayEntityList();
		if(result.getSuccess()){
			JsonParser.parse(data, result.getMessage());
			if(!data.isSuccess()){
				throw new BusinessException(1011, data.getMsg());
			}
            List<PayEntity> payEntityList = data.getData();
            if (null != payEntityList && payEntityList.size() > 0) {
                payEntity = payEntityList.get(0);
            }
            return payEntity;
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}

	/**
	 * Stores data under key after trimming trailing hyphens, and null data is stored as "".
	 * Nothing is sent to the server, and unlike the remote methods it never throws
	 * BusinessException.
	 */
	@Override
	public void storeSetting(String key, String data) {
		String lData = data == null ? "" : data;
		// The length is taken from the untrimmed string for the first cut. The second cut uses the
		// current length.
		int index = lData.length();
		// Example: "30.5-120.1--" has length 12, and the first cut leaves "30.5-120.1", which no
		// longer ends in a hyphen. For "a---" the first cut gives "a-" and the second gives "a".
		// For "a----" the result is "a-", so at most three trailing hyphens are removed.
		if (lData.endsWith("--"))
			lData = lData.substring(0, index - 2);
		if (lData.endsWith("-"))
			lData = lData.substring(0, lData.length() - 1);

		SharedPrefs.put(key, lData);
	}

	/**
	 * Fetches the whole voucher list without paging. The filter arguments go as giftType,
	 * tradeAmount, isPeriodValidate, categoryCode and statusStr, and the caller gets the list from
	 * the parsed ConsumeListInfo. A failing reply throws 1011 with the server msg.
	 */
	@Override
	public List<VoucherEntity> getVouchers(String giftType,String tradeAmount, String periodValidate, String categoryCode, String statusStr) throws BusinessException {
		ResponseResult result = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("giftType",giftType);
		params.put("tradeAmount",tradeAmount);
		params.put("isPeriodValidate", periodValidate);
		params.put("categoryCode", categoryCode);
		params.put("statusStr", statusStr);
		params.putAll(RequestParams.getCommonParams());
		result = HttpClient.getInstance().get(ApiUrls.voucherListWithoutPage, 0, null, params);

		ConsumeListInfo data = new ConsumeListInfo();
		if(result.getSuccess()){
			JsonParser.parse(data, result.getMessage());
			if(!data.isSuccess()){
				throw new BusinessException(1011, data.getMsg());
			}
			return data.getData();
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}

	/**
	 * Lists guarantee options, sending the party id as frompartyid. Unlike most methods, a failing
	 * reply throws 1002 instead of 1011. Code "802" throws with "802" as the message text, and any
	 * other code throws with the server msg. Transport failures still throw 1011.
	 */
	@Override
	public GuaranteeListInfo getGuaranteeList(String partyid) throws BusinessException{

		Map<String, String> params = new HashMap<String, String>();
		params.put("frompartyid", partyid);
		params.putAll(RequestParams.getCommonParams());
		ResponseResult result = HttpClient.getInstance().get(ApiUrls.guaranteeList, 0, null, params);

		GuaranteeListInfo data=new GuaranteeListInfo();
		if(result.getSuccess()){
			JsonParser.parse(data, result.getMessage());
			if(data.isSuccess()){
				return data;
			}else{
				if ("802".equals(data.getCode())) {
					throw new BusinessException(1002, "802");
				}else{
					throw new BusinessException(1002, data.getMsg());
				}
			}
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}

	/**
	 * Returns data.status from the reply, sending only the common fields. After JsonParser
	 * confirms success, the raw text is parsed a second time with JsonUtil to reach the nested
	 * status value.
	 */
	public String getAccountStatus() throws BusinessException{
		ResponseResult result = null;
		result = HttpClient.getInstance().get(ApiUrls.accountStatus, 0, null, RequestParams.getCommonParams());

		BaseMsg data=new BaseMsg();
		if(result.getSuccess()){
			JsonParser.parse(data, result.getMessage());
			if(!data.isSuccess()){
				throw new BusinessException(1011, data.getMsg());
			}
			JSONObject j =JsonUtil.toJsonObject(result.getMessage());
			JSONObject data1 = JsonUtil.getJSONObject(j, "data");
			return JsonUtil.getString(data1, "status");
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}
	/**
	 * Sends the goods source ids argument as a single batchparams field and returns the parsed
	 * list of recommended goods. A failing reply throws 1011.
	 */
	@Override
	public List<RecommendGoodsInfo> getRecommendGoods(String goodssourceids) throws BusinessException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("batchparams",goodssourceids);
		params.putAll(RequestParams.getCommonParams());
		ResponseResult result = HttpClient.getInstance().get(ApiUrls.goodsSourcesBatch, 0, null, params);

		RecommendGoodsListInfo data = new RecommendGoodsListInfo();
		if(result.getSuccess()){
			JsonParser.parse(data, result.getMessage());
			if(!data.isSuccess()){
				throw new BusinessException(1011, data.getMsg());
			}
			return data.getData();
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}

    /**
     * Fetches one page of 10 goods sources for the route, with an empty keyword. A null skipCount
     * is sent as the text "null" because of the string concatenation.
     */
    @Override
    public FirstPageGoodsInfo getFirstPageGoodsList(String fromprovince, String fromcity, String fromregion, String toprovince, String tocity, String toregion, String skipCount) throws BusinessException {
	Map<String, String> entity = new HashMap<>();
	entity.put("fromprovince", fromprovince);
	entity.put("fromcity", fromcity);
	entity.put("fromregion", fromregion);
	entity.put("toprovince", toprovince);
	entity.put("tocity", tocity);
	entity.put("toregion", toregion);
	entity.put("pagesize", "10");
	entity.put("skipcount", "" + skipCount);
	entity.put("way", "文字");
	entity.put("keyword", "");
	entity.putAll(RequestParams.getCommonParams());

	ResponseResult result = HttpClient.getInstance().get(ApiUrls.goodsSourceList, 0, null, entity);

	FirstPageGoodsInfo data = new FirstPageGoodsInfo();
	if(result.getSuccess()){
	    JsonParser.parse(data, result.getMessage());
	    if(!data.isSuccess()){
		throw new BusinessException(1011, data.getMsg());
	    }
	    // The whole FirstPageGoodsInfo wrapper is returned. Unlike the attention and around lists,
	    // its items get no CacheManager flags.
	    return data;
	}else{
	    if(-1==result.getErrorCode()){
		String msg = ErrorMessages.errorMessage(1002);
		throw new BusinessException(1011, msg);
	    }else{
		String msg = ErrorMessages.errorMessage(1001);
		throw new BusinessException(1011, msg);
	    }
	}
    }

    /**
     * Pages goods sources on a followed route, filtered by car length and structure and tagged
     * with device details. The structure goes as carstructrequire here, while getAroundGoods sends
     * it as carstruct. skipCount is put as given, so a null stays a null map value instead of the
     * text "null" that getFirstPageGoodsList sends.
     */
    @Override
    public FirstPageGoodsInfo getAttentionGoodsPage(AttentionInfo attentionInfo,String skipCount,DeviceInfo deviceInfo) throws BusinessException {
	Map<String, String> params = new HashMap<>();
	params.put("fromprovince", attentionInfo.getFromprovince());
	params.put("fromcity", attentionInfo.getFromcity());
	params.put("fromregion", attentionInfo.getFromregion());
	params.put("toprovince", attentionInfo.getToprovince());
	params.put("tocity", attentionInfo.getTocity());
	params.put("toregion", attentionInfo.getToregion());
	params.put("pagesize", "10");
	params.put("skipcount", skipCount);
	params.put("way", "文字");
	params.put("keyword", "");
	params.put("carlength", attentionInfo.getCarlength());
	params.put("carstructrequire", attentionInfo.getCarstruct());
	// TextUtils.isEmpty is true for both null and "", so a null imei, version or channel is sent
	// as "" and the key is always present.
	String imei=deviceInfo.getImei();
	params.put("imei", TextUtils.isEmpty(imei)?"":imei);
	String version=deviceInfo.getVersion();
	params.put("version", TextUtils.isEmpty(version)?"":version);
	String channel=deviceInfo.getChannel();
	params.put("channel", TextUtils.isEmpty(channel)?"":channel);
	params.put("model", AppUtil.getDeviceModel());
	params.put("serialNumber", AppUtil.getSerialNumber());
	params.putAll(RequestParams.getCommonParamsWithSource());

	ResponseResult result = HttpClient.getInstance().get(ApiUrls.attentionLineGoodsSource, 0, null, params);

	FirstPageGoodsInfo data = new FirstPageGoodsInfo();
	if (result.getSuccess()) {
	    JsonParser.parse(data, result.getMessage());
	    if (!data.isSuccess()) {
		throw new BusinessException(1011, data.getMsg());
	    }

	    // Each item gets two flags from the local CacheManager, both keyed by the current party id
	    // and the item's goods source id: whether it was called and whether its color changed. A
	    // full page of 10 items makes 20 cache lookups. A null list skips this and the wrapper is
	    // returned as is.
	    if (data.getData() != null) {
	        for (GoodsInfo goodsInfo : data.getData()) {
		    boolean isCalled = CacheManager.getInstance().isCalled(PartyPrefs.getPartyId(), goodsInfo.getGoodssourceid());
		    boolean onColorChange = CacheManager.getInstance().isColorChanged(PartyPrefs.getPartyId(), goodsInfo.getGoodssourceid());
		    goodsInfo.setCalled(isCalled);
		    goodsInfo.setColorChanged(onColorChange);
		}
	    }
	    return data;
	} else {
	    if (-1 == result.getErrorCode()) {
		String msg = ErrorMessages.errorMessage(1002);
		throw new BusinessException(1011, msg);
	    } else {
		String msg = ErrorMessages.errorMessage(1001);
		throw new BusinessException(1011, msg);
	    }
	}
    }

	/**
	 * Nearby goods for the attention route. The radius sent as "geopointr" is fixed at "80".
	 */
	@Override
	public FirstPageGoodsInfo getAroundGoods(AttentionInfo attentionInfo, String skipCount) throws BusinessException {

		// Unlike getAttentionGoodsPage, no way, keyword or device fields are sent here, and the
		// common fields are the ones with source.
		Map<String, String> params = new HashMap<String, String>();
		params.put("fromprovince", attentionInfo.getFromprovince());
		params.put("fromcity", attentionInfo.getFromcity());
		params.put("fromregion", attentionInfo.getFromregion());
		params.put("toprovince", attentionInfo.getToprovince());
		params.put("tocity", attentionInfo.getTocity());
		params.put("toregion", attentionInfo.getToregion());
		params.put("pagesize", "10");
		params.put("skipcount", skipCount);
		params.put("geopointr", "80");
		params.put("carlength", attentionInfo.getCarlength());
		params.put("carstruct", attentionInfo.getCarstruct());
		params.putAll(RequestParams.getCommonParamsWithSource());

		ResponseResult result = HttpClient.getInstance().get(ApiUrls.aroundGoodsSource, 0, null, params);

		FirstPageGoodsInfo data = new FirstPageGoodsInfo();
		if (result.getSuccess()) {
			JsonParser.parse(data, result.getMessage());
			if (!data.isSuccess()) {
				throw new BusinessException(1011, data.getMsg());
			}

			// Same flag merge as in getAttentionGoodsPage, so items from either list show the same
			// called and color state for a goods source.
			if (data.getData() != null) {
		        for (GoodsInfo goodsInfo : data.getData()) {
			    boolean isCalled = CacheManager.getInstance().isCalled(PartyPrefs.getPartyId(), goodsInfo.getGoodssourceid());
			    boolean onColorChange = CacheManager.getInstance().isColorChanged(PartyPrefs.getPartyId(), goodsInfo.getGoodssourceid());
			    goodsInfo.setCalled(isCalled);
			    goodsInfo.setColorChanged(onColorChange);
			}
		}
		return data;
		} else {
			if (-1 == result.getErrorCode()) {
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			} else {
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}

	// 拼担保费的方法
	@Override
	public String payGuaranteeAmount(String tradeid, String tradenumber, String passwd) throws BusinessException {
//		tradeid （交易id）
//		tradenumber （交易编号）
//		longitude （经度）
//		latitude （纬度）
//		passwd  （交易密码）
		loadLatLng();
		// Pays the guarantee fee by POST with fresh coordinates and the trade password. Success
		// returns a fixed text. Any failing reply throws 1011 with the server msg, with none of
		// the special codes that payTradeAmount maps.
		Map<String, String> params = new HashMap<String, String>();
		params.put("tradeid", tradeid);
		params.put("tradenumber", tradenumber);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("passwd", passwd);
		params.putAll(RequestParams.getCommonParams());
		ResponseResult result = HttpClient.getInstance().post(ApiUrls.payGuaranteeAmount, 0, null, null, params, false);
		BaseMsg data = new BaseMsg();
		if(result.getSuccess()){
			JsonParser.parse(data, result.getMessage());
			if(data.isSuccess()){
				return "本次担保服务购买成功！";
			}else{
				throw new BusinessException(1011, data.getMsg());
			}
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}

	/**
	 * Checks one trade right by its rightcode. It returns true or throws 1011 and never returns
	 * false, so a caller's false branch is never reached.
	 */
	@Override
	public boolean checkWithCallback(String rightcode, ResultHandler handler) throws BusinessException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("rightcode", rightcode);
		params.putAll(RequestParams.getCommonParams());
		ResponseResult result = HttpClient.getInstance().get(ApiUrls.partyTradeRightByCode, 0, null, params);
		BaseMsg data = new BaseMsg();
		if(result.getSuccess()){
			JsonParser.parse(data, result.getMessage());
			if(data.isSuccess()){
				return true;
			}else{
				throw new BusinessException(1011, data.getMsg());
			}
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}

	/**
	 * A key that was never stored reads as "". That is also what storeSetting stores for null
	 * data, so the two cases look the same to a caller.
	 */
	@Override
	public String readSetting(String key) {
		return SharedPrefs.get(key, "");
	}
	/**
	 * Posts an empty vehicle with its route, car details, date and remark plus fresh coordinates,
	 * all as query fields of a GET. Success returns the server msg, or a default text when that
	 * msg is empty. A failing reply throws 1011.
	 */
	@Override
	public String submitEmptyCar(EmptyCarInfo info) throws BusinessException {
		loadLatLng();
		Map<String, String> params = new HashMap<String, String>();
		params.put("fromprovince", info.getFromprovince());
		params.put("fromcity", info.getFromcity());
		params.put("fromregion", info.getFromregion());
		params.put("toaddress", info.getToaddress());
		params.put("carstruct", info.getCarstruct());
		params.put("carlong", info.getCarlong());
		params.put("carlongremain", info.getCarlongremain());
		params.put("inputdate", info.getInputdate());
		params.put("remark", info.getRemark());
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.putAll(RequestParams.getCommonParams());
		ResponseResult result = HttpClient.getInstance().get(ApiUrls.publishVehicle, 0, null, params);
		BaseMsg data = new BaseMsg();
		if(result.getSuccess()){
			JsonParser.parse(data, result.getMessage());
			if(data.isSuccess()){
				return TextUtils.isEmpty(data.getMsg()) ? "空车信息发布成功！":data.getMsg();
			}else{
				throw new BusinessException(1011, data.getMsg());
			}
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}

	/**
	 * Sends only the common fields. It returns normally on success and throws 1011 on a failing
	 * reply, and it reads nothing from the reply beyond the success flag.
	 */
	public void cancelEmptyCar() throws BusinessException {
		ResponseResult result = null;
		result = HttpClient.getInstance().get(ApiUrls.cancelEmptyCar, 0, null, RequestParams.getCommonParams());

		BaseMsg data=new BaseMsg();
		if(result.getSuccess()){
			JsonParser.parse(data, result.getMessage());
			if(!data.isSuccess()){
				throw new BusinessException(1011, data.getMsg());
			}
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}

	/**
	 * Reads the stored "baidu_latlng" text, splits it, writes the first part to latitude and the
	 * second to longitude, and also returns the parts. An empty or missing value returns null and
	 * leaves both fields as they were. The callers that send coordinates ignore the return value
	 * and read the fields.
	 */
	public String[] loadLatLng() {
		String latLngData = SharedPrefs.get("baidu_latlng", "");
		if (TextUtils.isEmpty(latLngData)) return null;

		// The lookbehind splits only on a hyphen that follows a digit, so a minus sign after the
		// separator stays with its number. Example: "30.5--120.1" splits at the first hyphen only,
		// giving "30.5" and "-120.1". "30.5-120.1" gives "30.5" and "120.1".
		String[] data = latLngData.split("(?<=\\d)-");
		if (data == null || data.length <= 0) return null;

		latitude = data[0];
		longitude = data[1];

		return data;
	}

    /**
     * Sends the phone as mobile with the common fields with source and returns the whole parsed
     * BaseMsg, so a caller sees its code and msg. A failing reply throws 1011 instead.
     */
    @Override
	public BaseMsg getLocationOffer(String phone) throws BusinessException {
        ResponseResult result =null;
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.putAll(RequestParams.getCommonParamsWithSource());

        result = HttpClient.getInstance().get(ApiUrls.locationOfferJsonp, 0, null, params);

        BaseMsg data=new BaseMsg();
        if(result.getSuccess()){
            JsonParser.parse(data, result.getMessage());
            if(data.isSuccess()){
				return data;
            }else{
                throw new BusinessException(1011, data.getMsg());
            }
        }else{
            if(-1==result.getErrorCode()){
                String msg = ErrorMessages.errorMessage(1002);
                throw new BusinessException(1011, msg);
            }else{
                String msg = ErrorMessages.errorMessage(1001);
                throw new BusinessException(1011, msg);
            }
        }
    }
	/**
	 * Sends only the common fields and returns the inner data of the parsed InsuranceInfo rather
	 * than the wrapper. A failing reply throws 1011.
	 */
	@Override
	public InsuranceDetailInfo getInsuranceDetail() throws BusinessException {
		ResponseResult result =null;

		result = HttpClient.getInstance().get(ApiUrls.insuranceStatus, 0, null, RequestParams.getCommonParams());

		InsuranceInfo data=new InsuranceInfo();
		if(result.getSuccess()){
			JsonParser.parse(data, result.getMessage());
			if(data.isSuccess()){
				return data.getData();
			}else{
				throw new BusinessException(1011, data.getMsg());
			}
		}else{
			if(-1==result.getErrorCode()){
				String msg = ErrorMessages.errorMessage(1002);
				throw new BusinessException(1011, msg);
			}else{
				String msg = ErrorMessages.errorMessage(1001);
				throw new BusinessException(1011, msg);
			}
		}
	}

    /**
     * Fetches the VIP amount configurations with only the common fields and returns the whole
     * parsed bean. A failing reply throws 1011 with the server msg.
     */
    @Override
    public HongBaoBaseBean getRedPacketBase() throws BusinessException {
        ResponseResult result =null;
        result = HttpClient.getInstance().get(ApiUrls.vipAmountConfigList, 0, null, RequestParams.getCommonParams());

        HongBaoBaseBean data=new HongBaoBaseBean();
        if(result.getSuccess()){
            JsonParser.parse(data, result.getMessage());
            if(data.isSuccess()){
                return data;
            }else{
                throw new BusinessException(1011, data.getMsg());
            }
        }else{
            if(-1==result.getErrorCode()){
                String msg = ErrorMessages.errorMessage(1002);
                throw new BusinessException(1011, msg);
            }else{
                String msg = ErrorMessages.errorMessage(1001);
                throw new BusinessException(1011, msg);
            }
        }
    }

    /**
     * Buys a VIP amount configuration by id through a POST. Success returns the server msg as the
     * result text, and a failing reply throws 1011 with it.
     */
    @Override
    public String payVipAmountConfig(String vipAmountConfigId, String password) throws BusinessException {
        ResponseResult result =null;
        Map<String,String> params = new HashMap<>();
        params.put("vipamountconfigid", vipAmountConfigId);
        // The password argument is sent under the "passwd" key.
        params.put("passwd", password);
        // The voucherId key is always present with a null value, since HashMap accepts null
        // values.
        params.put("voucherId", null);
        params.putAll(RequestParams.getCommonParams());

        result = HttpClient.getInstance().post(ApiUrls.payVipAmountConfig, 0, null, null, params, false);

        BaseMsg data=new BaseMsg();
        if(result.getSuccess()){
            JsonParser.parse(data, result.getMessage());
            if(data.isSuccess()){
                return data.getMsg();
            }else{
                throw new BusinessException(1011, data.getMsg());
            }
        }else{
            if(-1==result.getErrorCode()){
                String msg = ErrorMessages.errorMessage(1002);
                throw new BusinessException(1011, msg);
            }else{
                String msg = ErrorMessages.errorMessage(1001);
                throw new BusinessException(1011, msg);
            }
        }
    }

    /**
     * Sends only the common fields and returns the list unwrapped from HongBaoBuyedListBean. A
     * failing reply throws 1011.
     */
    @Override
    public List<HongBaoBuyedItem> getBoughtRedPackets() throws BusinessException {
        ResponseResult result =null;
        result = HttpClient.getInstance().get(ApiUrls.myPayAmount, 0, null, RequestParams.getCommonParams());

        HongBaoBuyedListBean data=new HongBaoBuyedListBean();
        if(result.getSuccess()){
            JsonParser.parse(data, result.getMessage());
            if(data.isSuccess()){
                return data.getData();
            }else{
                throw new BusinessException(1011, data.getMsg());
            }
        }else{
            if(-1==result.getErrorCode()){
                String msg = ErrorMessages.errorMessage(1002);
                throw new BusinessException(1011, msg);
            }else{
                String msg = ErrorMessages.errorMessage(1001);
                throw new BusinessException(1011, msg);
            }
        }
    }

    /**
     * Sends the partyid argument as vipdriverid. It returns true on success and throws 1011
     * otherwise, so false never comes back.
     */
    @Override
    public boolean cancelVipAmount(String partyid) throws BusinessException {
		/*vipdriverid （司机Id）*/
        ResponseResult result = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("vipdriverid", partyid);
        params.putAll(RequestParams.getCommonParams());

        result = HttpClient.getInstance().get(ApiUrls.cancelVipAmount, 0, null, params);

        BaseMsg data = new BaseMsg();
        if (result.getSuccess()) {
            JsonParser.parse(data, result.getMessage());
            if (data.isSuccess()) {
                return true;
            } else {
                throw new BusinessException(1011, data.getMsg());
            }
        } else {
            if (-1 == result.getErrorCode()) {
                String msg = ErrorMessages.errorMessage(1002);
                throw new BusinessException(1011, msg);
            } else {
                String msg = ErrorMessages.errorMessage(1001);
                throw new BusinessException(1011, msg);
            }
        }
    }

    /**
     * Same shape as cancelVipAmount: it is true or it throws.
     */
    @Override
    public boolean checkVipAmountConfig(String partyid) throws BusinessException {
        // Like cancelVipAmount, the partyid argument goes as vipdriverid.
        ResponseResult result =null;
        HashMap<String, String> params = new HashMap<>();
        params.put("vipdriverid", partyid);
        params.putAll(RequestParams.getCommonParams());

        result = HttpClient.getInstance().get(ApiUrls.checkVipAmountConfig, 0, null, params);

        BaseMsg data=new BaseMsg();
        if(result.getSuccess()){
            JsonParser.parse(data, result.getMessage());
            if(data.isSuccess()){
                return true;
            }else{
                throw new BusinessException(1011, data.getMsg());
            }
        }else{
            if(-1==result.getErrorCode()){
                String msg = ErrorMessages.errorMessage(1002);
                throw new BusinessException(1011, msg);
            }else{
                String msg = ErrorMessages.errorMessage(1001);
                throw new BusinessException(1011, msg);
            }
        }
    }

    /**
     * POSTs partyId as vipdriverid together with the password and returns the server msg on
     * success. Unlike payVipAmountConfig, no voucherId key is sent.
     */
    @Override
    public String payVipDriverOrder(String partyId, String password) throws BusinessException {
        ResponseResult result =null;
        HashMap<String, String> params = new HashMap<>();
        params.put("vipdriverid",partyId);
        params.put("passwd", password);
        params.putAll(RequestParams.getCommonParams());

        result = HttpClient.getInstance().post(ApiUrls.payVipDriverOrder, 0, null, null, params, false);

        BaseMsg data=new BaseMsg();
        if(result.getSuccess()){
            JsonParser.parse(data, result.getMessage());
            if(data.isSuccess()){
                return data.getMsg();
            }else{
                throw new BusinessException(1011, data.getMsg());
            }
        }else{
            if(-1==result.getErrorCode()){
                String msg = ErrorMessages.errorMessage(1002);
                throw new BusinessException(1011, msg);
            }else{
                String msg = ErrorMessages.errorMessage(1001);
                throw new BusinessException(1011, msg);
            }
        }
    }

    /**
     * flag is sent as "flag", and the int skipCount as "skipcount".
     */
    @Override
    public VipEntityInfoList getVipEntityList(String flag, int skipCount) throws BusinessException {
        ResponseResult result =null;
        HashMap<String, String> params = new HashMap<>();
        params.put("flag",flag);
        params.put("skipcount", skipCount+"");
        params.putAll(RequestParams.getCommonParams());

        result = HttpClient.getInstance().get(ApiUrls.vipDriverList, 0, null, params);

        VipEntityInfoList data=new VipEntityInfoList();
        if(result.getSuccess()){
            JsonParser.parse(data, result.getMessage());
            if(data.isSuccess()){
                // The whole VipEntityInfoList wrapper is returned, not just its list, so a caller
                // also gets the fields parsed with it.
                return data;
            }else{
                throw new BusinessException(1011, data.getMsg());
            }
        }else{
            if(-1==result.getErrorCode()){
                String msg = ErrorMessages.errorMessage(1002);
                throw new BusinessException(1011, msg);
            }else{
                String msg = ErrorMessages.errorMessage(1001);
                throw new BusinessException(1011, msg);
            }
        }
    }

    /**
     * skipCount is converted to text.
     */
    @Override
    public List<VipHistoryEntity> getVipHistory(int skipCount) throws BusinessException {
        // Example: skipCount 20 is sent as "20". Unlike getCallHistory, no pagesize is sent, and
        // the list is unwrapped from VipHistoryInfoList before it is returned.
        ResponseResult result =null;
        HashMap<String, String> params = new HashMap<>();
        params.put("skipcount", skipCount+"");
        params.putAll(RequestParams.getCommonParams());

        result = HttpClient.getInstance().get(ApiUrls.vipDriverList20161223, 0, null, params);
        VipHistoryInfoList data=new VipHistoryInfoList();
        if(result.getSuccess()){
            JsonParser.parse(data, result.getMessage());
            if(data.isSuccess()){
                return data.getData();
            }else{
                throw new BusinessException(1011, data.getMsg());
            }
        }else{
            if(-1==result.getErrorCode()){
                String msg = ErrorMessages.errorMessage(1002);
                throw new BusinessException(1011, msg);
            }else{
                String msg = ErrorMessages.errorMessage(1001);
                throw new BusinessException(1011, msg);
            }
        }
    }

    /**
     * Sends the same fixed torole value "货主" that getCallHistory sends, with the common fields. On
     * success it returns the server msg, and a failing reply throws 1011.
     */
    @Override
    public String removeAllCallRecords() throws BusinessException {
        ResponseResult result = null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("torole", "货主");
        params.putAll(RequestParams.getCommonParams());

        result = HttpClient.getInstance().get(ApiUrls.removeAllCallRecord, 0, null, params);

        BaseMsg data = new BaseMsg();
        if (result.getSuccess()) {
            JsonParser.parse(data, result.getMessage());
            if (data.isSuccess()) {
                return data.getMsg();
            } else {
                throw new BusinessException(1011, data.getMsg());
            }
        } else {
            if (-1 == result.getErrorCode()) {
                String msg = ErrorMessages.errorMessage(1002);
                throw new BusinessException(1011, msg);
            } else {
                String msg = ErrorMessages.errorMessage(1001);
                throw new BusinessException(1011, msg);
            }
        }
    }

    /**
     * Fetches one page of 10 call records for torole "货主".
     */
    @Override
    public List<HistoryCallEntity> getCallHistory(int skipCount) throws BusinessException {
        // Example: skipCount 20 becomes "20" next to the fixed pagesize "10". Only the parsed list
        // is returned, so the wrapper's msg is dropped on success.
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("skipcount", skipCount+"");
        map.put("torole", "货主");
        map.putAll(RequestParams.getCommonParams());

        ResponseResult result = HttpClient.getInstance().get(ApiUrls.callRecordListByConditions, 0, null, map);

        CallHistoryInfoList data = new CallHistoryInfoList();
        if (result.getSuccess()) {
            JsonParser.parse(data, result.getMessage());
            if (data.isSuccess()) {
                return data.getData();
            } else {
                throw new BusinessException(1011, data.getMsg());
            }
        } else {
            if (-1 == result.getErrorCode()) {
                String msg = ErrorMessages.errorMessage(1002);
                throw new BusinessException(1011, msg);
            } else {
                String msg = ErrorMessages.errorMessage(1001);
                throw new BusinessException(1011, msg);
            }
        }
    }

}
