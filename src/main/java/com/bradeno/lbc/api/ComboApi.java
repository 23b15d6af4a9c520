package com.bradeno.lbc.api;

import android.content.Context;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.common.base.DefaultRequestConfig;
import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.HttpRequester;
import com.bradeno.lbc.http.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 套餐相关接口
 * 
 */
public class ComboApi {

	/**
	 * One shared HttpRequester for every call on the singleton, set once in the constructor.
	 */
	private HttpRequester client;

	/**
	 * Private, so ComboApiHolder holds the only instance.
	 */
	private ComboApi() {
		client = new HttpRequester();
	}

	/**
	 * get instance
	 * 
	 * @return ComboApi
	 */
	public static ComboApi getInstance() {
		// Holder idiom: the JVM creates the instance on first access and runs class initialization
		// once, even across threads.
		return ComboApiHolder.instance;
	}

	/**
	 * 获取项目分类（已不再使用）
	 * 
	 * @param fCode
	 *            商家标识，用来显示其项目分类
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            requestId
	 */
	@Deprecated
	public void getProjectClassifyList(final Context context, BaseResponse extendData, ResponseCallback callback, int flag,
			String fCode) {
		// Kept for existing callers only, as @Deprecated marks; it still posts to
		// selectProjectClassifyList.
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		params.put("fcode", fCode);
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/projectclassifymanagecs/selectProjectClassifyList");
		config.setUrl(RequestConfig.METHOD_POST);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * 获取商家列表（已不再使用）
	 * 
	 * @param page
	 *            page
	 * @param fCode
	 *            商家标识
	 * @param serviceCode
	 *            商家班次代码
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            requestId
	 */
	@Deprecated
	public void getMerchantListWithProject(final Context context, BaseResponse extendData,
			ResponseCallback callback, int flag, int page, String fCode, String serviceCode) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		// 当前经度
		params.put("longitudeCurrent", ApiConfig.getGpsLongitude());
		// 当前纬度
		params.put("latitudeCurrent", ApiConfig.getGpsLatitude());
		// 每页显示记录数
		params.put("pageSize", String.valueOf(ApiConfig.pageSizeLarge));
		// 跳过记录数（返回结果是结果从第几条记录开始）
		params.put("skipCount", String.valueOf((page - 1) * ApiConfig.pageSizeLarge));
		// 当前城市
		params.put("cityName", ApiConfig.getUserChosenCity());
		params.put("fcode", fCode);
		params.put("serviceCode", serviceCode);
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/projectclassifymanagecs/selectMerchantListWithProjectByFcodeOrServiceCode");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * 获取套餐详情
	 * 
	 * @param comboId
	 *            套餐id
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            requestId
	 */
	public void getComboById(Context context, String comboId, BaseResponse extendData, ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		params.put("lbcComboId", comboId);
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/combocs/selectComboById");
		config.setUrl(RequestConfig.METHOD_POST);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * 获取套餐列表
	 * 
	 * @param partyId
	 *            商家标识
	 * @param page
	 *            page
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            requestId
	 */
	public void getComboList(Context context, String partyId, int page, BaseResponse extendData,
							 ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		params.put("merchantCode", partyId);
		// 每页显示记录数
		params.put("pageSize", String.valueOf(ApiConfig.pageSizeLarge));
		params.put("curPage", String.valueOf(page));
		// status is always "1"; callers cannot request other statuses.
		params.put("status", "1");
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/combocs/selectComboList");
		config.setUrl(RequestConfig.METHOD_POST);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * 添加套餐预约订单
	 * 
	 * @param merchantId
	 *            商家id
	 * @param merchantName
	 *            商家名称
	 * @param merchantPartyId
	 *            商家partyid
	 * @param merchantAccountNumber
	 *            商家账号
	 * @param sendCellPhone
	 *            接收短信的手机号
	 * @param comboName
	 *            套餐名称
	 * @param lbcComboId
	 *            套餐id
	 * @param projectName
	 *            项目名称
	 * @param reservationTimeStr
	 *            预约时间
	 * @param telPhone
	 *            联系电话
	 * @param combomoney
	 *            套餐金额
	 * @param merchantSource
	 *            商家来源
	 * @param fCode
	 *            商家标识
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            requestId
	 */
	public void addOrder(Context context,String merchantId,String merchantName,
			String merchantPartyId, String merchantAccountNumber,
			String sendCellPhone, String comboName, String lbcComboId,String projectName, String reservationTimeStr, String telPhone,String combomoney,
			 String merchantSource, String fCode,
			BaseResponse extendData, ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		// source repeats the datasource value, as in GoodsApi.addOrder.
		params.put("source", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		params.put("merchantid", merchantId);
		// ordertype is "1" here, against "2" in GoodsApi.addOrder. Both post to addOrder30.
		params.put("ordertype", "1");
		// ordermoney and paymoney are always "0" and payway "1". The combo price travels
		// separately in combomoney.
		params.put("ordermoney", "0");
		params.put("paymoney", "0");

		params.put("payway","1");

		params.put("merchantname", merchantName);
		params.put("merchantpartyid", merchantPartyId);
		params.put("merchantaccountnumber", merchantAccountNumber);
		params.put("lbccomboid", lbcComboId);
		// The caller's sendCellPhone is sent under the key sendsmsphone.
		params.put("sendsmsphone", sendCellPhone);
		params.put("comboname", comboName);
		params.put("projectname", projectName);
		params.put("reservationtimestr", reservationTimeStr);
		params.put("telphone", telPhone);
		params.put("combomoney",combomoney);
		params.put("merchantsource",merchantSource);
		params.put("fcode",fCode);

		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		// Same endpoint as GoodsApi.addOrder; the server receives different field sets depending
		// on which method is used.
		config.setMethod("lbcApi/lbcordercs/addOrder30");
		config.setUrl(RequestConfig.METHOD_POST);
		client.send(context, config, callback, flag, extendData);
	}
    /**
	 * 更新订单状态为 5
	 * 
	 * @param orderNo
	 *            订单号
	 */
	public void updateOrderStatusToPaid(Context context, String orderNo, BaseResponse extendData,ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		params.put("orderno", orderNo);
		// status is always "5" here. OrderPayApi.updateOrderStatus hits the same endpoint with a
		// caller-chosen status.
		params.put("status", "5");
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);
		config.setMethod("lbcApi/lbcordercs/updateLbcOrderByOrderNo");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * Creates the ComboApi only when getInstance first reads it.
	 */
	private static class ComboApiHolder {
		static ComboApi instance = new ComboApi();
	}
}
