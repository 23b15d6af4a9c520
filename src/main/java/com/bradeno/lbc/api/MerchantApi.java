package com.bradeno.lbc.api;

import android.content.Context;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.common.base.DefaultRequestConfig;
import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.HttpRequester;
import com.bradeno.lbc.http.callback.ResponseCallback;
import com.bradeno.lbc.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家相关接口
 * 
 */
public class MerchantApi {

	/**
	 * Shared HttpRequester for all calls on the singleton, assigned once.
	 */
	private HttpRequester client;

	/**
	 * Private, so MerchantApiHolder holds the only instance.
	 */
	private MerchantApi() {
		client = new HttpRequester();
	}

	/**
	 * get instance
	 * 
	 * @return MerchantApi
	 */
	public static MerchantApi getInstance() {
		// Holder idiom: created on first access, and JVM class initialization makes that happen
		// once across threads.
		return MerchantApiHolder.instance;
	}

	/**
	 * 获取商家详情，含套餐
	 * 
	 * @param fCode
	 *            商家fCode
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            requestId
	 */
	public void getMerchantDetailCoverCombo(Context context, String fCode, BaseResponse extendData,ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		// The caller's fCode is sent under merchantcode; status is always "1".
		params.put("merchantcode", fCode);
		// status
		params.put("status", "1");
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/merchantcs/getMerchantDetailCoverCombo");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * 根据金额获取推荐的优惠券
	 * 
	 * @param fCode
	 *            商家fCode
	 * @param totalMoney
	 *            订单金额
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            requestId
	 */
	public void getRecommendCouponByMoney(Context context, String fCode, String totalMoney, BaseResponse extendData,
										  ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		// fCode is sent as merchantcode here, while getRetpacketList sends fCode and merchantCode
		// as separate keys.
		params.put("merchantcode", fCode);
		params.put("ordermoney", totalMoney);
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/couponcs/getRecommendCouponByMoney");
		config.setUrl(RequestConfig.METHOD_POST);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * 查询红包组合(商家、通用)
	 * 
	 * @param fCode
	 *            fCode标识
	 * @param merchantCode
	 *            商家标识
	 * @param totalMoney
	 *            金额
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            requestId
	 */
	public void getRetpacketList(Context context, String fCode, String merchantCode, String totalMoney, BaseResponse extendData,
								 ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		params.put("fcode", fCode);
		params.put("ordermoney", totalMoney);
		params.put("merchantCode", merchantCode);
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/retpacketcs/getRetpacketListByPartyId");
		config.setUrl(RequestConfig.METHOD_POST);
		client.send(context, config, callback, flag, extendData);
	}
	
	/**获取商家详情接口
	 * getMerchantDetail
	 * merchantcode 商家标识
	 * extendData
	 * callback
	 * flag */
	public void getMerchantDetail(Context context, String merchantcode, BaseResponse extendData,
								  ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		params.put("merchantcode", merchantcode);
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/merchantcs/getMerchantDetail");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * getOrderByOrderNo
	 *
	 * @param orderno
	 *            订单号
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            requestId
	 */
	public void getOrderByOrderNo(Context context, String orderno, BaseResponse extendData, ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		params.put("orderno", orderno);
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/lbcordercs/getLbcOrderByOrderNo");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * getMemCachedToken
	 *
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            requestId
	 * @param keyname
	 *            keyname
	 */
	public void getMemCachedToken(Context context, BaseResponse extendData, ResponseCallback callback, int flag, String keyname) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		params.put("keyname", keyname);
		// The timestamp must be in the map before signing, since the sign covers it. It is
		// formatted with DateUtils.COMPACT_DATETIME_FORMAT at the moment of the call.
		params.put("timestamp", DateUtils.formatNow(DateUtils.COMPACT_DATETIME_FORMAT));
		// common params
		ApiConfig.addCommonParams(context, params);
		// sign over all params, including the common ones
		params.put("sign", ApiConfig.signParams(ApiConfig.testPhone, params));
		config.setHeaders(params);
		// Sets a tag and a path without the lbcApi prefix, unlike the other calls in this class.
		config.setTag(ApiConfig.exchangeUrl);
		config.setMethod("c/tokenetcc/getMemCachedGetMethod");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * 获取本地生活商家列表
	 * 
	 * @param page
	 *            page
	 * @param extendData
	 *            customer defined extra data
	 * @param callback
	 *            回调
	 * @param flag
	 *            requestId
	 */
	public void getLocalLifeMerchantList(Context context, int page, int pageSize, String latitude, String longitude, String city, String sort, String keyword, String classcode, BaseResponse extendData,
									 ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		// 跳过记录数（返回结果是结果从第几条记录开始）
		params.put("skipCount", String.valueOf((page - 1) * pageSize));
		// 每页显示记录数
		params.put("pageSize", String.valueOf(pageSize));
		// Coordinates come from the caller here, while getMerchantListByGoods reads them from
		// ApiConfig.
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		params.put("city", city);
		params.put("sort", sort);
		params.put("keyword", keyword);
		params.put("classcode", classcode);
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/locallifecs/getMerchantList");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * 根据商品搜索商家列表
	 * 
	 * @param goodsId
	 *            商品id
	 * @param pagesize
	 *            每页显示记录数
	 * @param skipcount
	 *            跳过记录数
	 * @param extendData
	 *            extendData
	 * @param callback
	 *            回调
	 * @param flag
	 *            requestId
	 */
	public void getMerchantListByGoods(Context context, BaseResponse extendData, ResponseCallback callback,
			int flag, String latitude, String longitude, String goodsId, String pagesize, String skipcount) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		// 当前纬度
		params.put("latitudecurrent", ApiConfig.getGpsLatitude());
		// 当前经度
		params.put("longitudecurrent", ApiConfig.getGpsLongitude());
		params.put("goodsId", goodsId);
		// pageSize and skipCount arrive as strings already computed by the caller and are sent
		// unchanged.
		params.put("pageSize", pagesize);
		params.put("skipCount", skipcount);
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);

		config.setMethod("lbcApi/goodscs/getMerchantListByGoods");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * Creates the MerchantApi only when getInstance first reads it.
	 */
	private static class MerchantApiHolder {
		static MerchantApi instance = new MerchantApi();
	}
}
