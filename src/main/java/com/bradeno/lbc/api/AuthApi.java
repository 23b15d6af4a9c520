/*
 * Singleton that sends one authentication-information request. It builds a string map of request
 * fields, chooses which document items to request from whether enterprise mode is on, adds
 * ApiConfig's common params, and hands the config to its shared HttpRequester along with the
 * caller's callback, flag and extendData.
 */
package com.bradeno.lbc.api;

import android.content.Context;

import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.common.base.DefaultRequestConfig;
import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.HttpRequester;
import com.bradeno.lbc.http.callback.ResponseCallback;
import com.bradeno.lbc.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证相关接口
 * 
 */
public class AuthApi {

	/**
	 * Created once in the private constructor and reused for every request made through the
	 * singleton.
	 */
	private HttpRequester client;

	private AuthApi() {
		client = new HttpRequester();
	}

	/**
	 * get instance
	 * 
	 * @return AuthApi
	 */
	public static AuthApi getInstance() {
		return AuthApiHolder.instance;
	}

	/**
	 * 通用认证资料获取接口
	 * 
	 * @param context
	 *            context
	 * @param extendData
	 *            extendData
	 * @param callback
	 *            回调
	 * @param flag
	 *            flag
	 */
	public void getAuthInformation(Context context, BaseResponse extendData, ResponseCallback callback, int flag) {
		DefaultRequestConfig config = new DefaultRequestConfig();

		Map<String, String> pars = new HashMap<String, String>();
		pars.put("datasource", ApiConfig.getAppType());
		pars.put("app_stoken", ApiConfig.getChannelCode());
		// partyId
		pars.put("partyid", AppUtils.getAppId());
		// In enterprise mode the request asks for legal-person ID card, business license and real
		// photo; otherwise it asks for personal ID card, driving licence and vehicle licence.
		if (EtcUtils.isEnterpriseMode()) {
			pars.put("item", "法人身份证-营业执照-真实头像");
		} else {
			pars.put("item", "个人身份证-驾驶证-行驶证");
		}
		// Common params are added after the request fields and before setHeaders, so they travel
		// in the same map.
		ApiConfig.addCommonParams(context, pars);
		config.setHeaders(pars);

		config.setMethod("businesspermissionapplycs/getAuthInformation");
		config.setTag(ApiConfig.partyUrl);
		config.setUrl(RequestConfig.METHOD_POST);
		client.send(context, config, callback, flag, extendData);
	}

	private static class AuthApiHolder {
		static AuthApi instance = new AuthApi();
	}
}
