/*
 * Singleton that holds order-payment requests. Each method builds a fresh map with datasource and
 * app_stoken from ApiConfig, adds its own fields, merges ApiConfig's common params, and sets that
 * map as the config's headers along with an endpoint path. It then passes the config to the one
 * HttpRequester with the caller's callback, flag and extendData. Only the requester is kept
 * between calls, and the class itself imposes no order on calls; results arrive only through the
 * callback.
 */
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
 * 订单支付相关接口
 * 
 */
public class OrderPayApi {

	/**
	 * Created once in the private constructor and shared by every request this singleton sends.
	 */
	private HttpRequester client;

	private OrderPayApi() {
		client = new HttpRequester();
	}

	/**
	 * get instance
	 * 
	 * @return OrderPayApi
	 */
	public static OrderPayApi getInstance() {
		// The holder class is initialized by the JVM on the first call, so the instance is built
		// once, lazily, without explicit locking.
		return OrderPayApiHolder.instance;
	}

	/**
	 * 获取退货订单数据
	 * 
	 * @param extendData
	 * 			customer defined extra data
	 * @param callback
	 * 			回调  
	 * @param flag
	 * 			requestId */
	public void  getReturnOrderCount(Context context, BaseResponse extendData, ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		// A new map per call keeps one request's fields from carrying over into another.
		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		// common params
		ApiConfig.addCommonParams(context, params);
		// Common params must be merged before this call, because the same map becomes the headers.
		config.setHeaders(params);
		config.setMethod("lbcApi/lbcordercs/queryReturnOrderCount");
		config.setUrl(RequestConfig.METHOD_POST);
		client.send(context, config, callback, flag, extendData);
	}
	
	/**
	 * 小额支付免密接口
	 * @param transactionAmount 当前交易金额
	 */
	public void checkFreeSecret(final Context context,String transactionAmount,
			BaseResponse extendData, ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> params = new HashMap<String, String>();
		// Both source and datasource carry the same app type value in this request.
		params.put("source", ApiConfig.getAppType());
		params.put("datasource", ApiConfig.getAppType());
		params.put("app_stoken", ApiConfig.getChannelCode());
		// The amount is passed through as given, with no parsing, so a null or malformed value
		// reaches the request unchanged.
		params.put("transactionamount", transactionAmount);
		// common params
		ApiConfig.addCommonParams(context, params);
		config.setHeaders(params);
		config.setMethod("lbcApi/smallfreesecretcs/getWhetherOrNotFree");
		config.setUrl(RequestConfig.METHOD_POST);
		client.send(context, config, callback, flag, extendData);
	}
	
	/**
	 * 获取订单支付参数
	 * 
	 * @param extendData
	 *            extendData
	 * @param callback
	 *            回调
	 * @param flag
	 *            flag
	 */
	public void getOrderPayParams(Context context,String orderno,String enumPrePayOrderType, BaseResponse extendData,
			ResponseCallback callback, int flag) {

		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> pars = new HashMap<String, String>();
		pars.put("datasource", ApiConfig.getAppType());
		pars.put("app_stoken", ApiConfig.getChannelCode());
		pars.put("orderno", orderno);
		// The terminal field is always the literal "Android", whatever the caller passes.
		pars.put("terminal", "Android");
		pars.put("enumPrePayOrderType", enumPrePayOrderType);
		
		ApiConfig.addCommonParams(context, pars);
		config.setHeaders(pars);
		config.setMethod("lbcApi/lbcordercs/getOrderPayParamsToUrl");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}
	
	/**
	 * 更新订单状态
	 * 
	 * @param extendData
	 *            extendData
	 * @param callback
	 *            回调
	 * @param flag
	 *            flag
	 */
	public void updateOrderStatus(Context context,String orderno,String outbusinessno,String status, BaseResponse extendData,
			ResponseCallback callback, int flag) {

		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> pars = new HashMap<String, String>();
		pars.put("datasource", ApiConfig.getAppType());
		pars.put("app_stoken", ApiConfig.getChannelCode());
		// ComboApi.updateOrderStatusToPaid calls the same endpoint with status fixed to "5"; here
		// the caller chooses the status and also supplies outbusinessno.
		pars.put("orderno", orderno);
		pars.put("status", status);
		pars.put("outbusinessno", outbusinessno);
		ApiConfig.addCommonParams(context, pars);
		config.setHeaders(pars);
		config.setMethod("lbcApi/lbcordercs/updateLbcOrderByOrderNo");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}
	
    /**
	 * 获取订单签名
	 * 
	 * @param extendData
	 *            extendData
	 * @param callback
	 *            回调
	 * @param flag
	 *            flag
	 */
	public void getOrderSign(Context context,String orderno ,BaseResponse extendData,
			ResponseCallback callback, int flag) {

		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> pars = new HashMap<String, String>();
		pars.put("datasource", ApiConfig.getAppType());
		pars.put("app_stoken", ApiConfig.getChannelCode());
		pars.put("orderno", orderno);
		
		ApiConfig.addCommonParams(context, pars);
		config.setHeaders(pars);
		config.setMethod("lbcApi/lbcordercs/getLbcOrderSignByOrderNo");
		config.setUrl(RequestConfig.METHOD_GET);
		client.send(context, config, callback, flag, extendData);
	}

	/**
	 * The holder's static field is the only OrderPayApi instance, since the constructor is
	 * private.
	 */
	private static class OrderPayApiHolder {
		static OrderPayApi instance = new OrderPayApi();
	}
}
