/*
 * Holds app-level settings: a debug flag read once from a string resource when the class loads, a
 * fixed app name, and full URLs built from a base URL plus a resource string.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.tradedriver.base.application.TfApplication;

import tf56.tradedriver.test.R;

/**
 * 应用配置：debug开关、应用类型与接口地址
 */

public class AppConfig {
	/**
	 * Only the exact, case-sensitive text "true" turns debugging on; any other value, including
	 * "True", leaves it false.
	 */
	public static boolean debugEnabled = TfApplication.getInstance()
			.getString(R.string.app_debug).equals("true");

	public static String getAppName() {
		return "driverapp";
	}
    public static String getFullUrl(int urlId){
        String url="";
        try{
            // Any failure, such as an unknown resource id, is printed and the method returns "".
            url= com.bradeno.tradedriver.common.config.AppConfig.lbsBaseUrl+TfApplication.getInstance().getString(urlId);
        }catch(Exception e){e.printStackTrace();}
        return url;
    }
}
