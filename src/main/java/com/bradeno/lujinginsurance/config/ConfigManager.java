/*
 * Chooses the follow-car service for either the driver app or the ad app and exposes it
 * process-wide. init stores the chosen service, copies its app code and app name into
 * InsuranceConstants as the selected company and product, and then has UrlConfig set its endpoints
 * for the same mode. isDriverApp reads that product name back. getConfig returns null until init
 * has run.
 */
package com.bradeno.lujinginsurance.config;

import android.content.Context;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;
import com.bradeno.lujinginsurance.service.AdAppFollowCarService;
import com.bradeno.lujinginsurance.service.DriverAppFollowCarService;
import com.bradeno.lujinginsurance.service.FollowCarService;

/**
 * Desc: 配置管理类
 */
public class ConfigManager {

    private static FollowCarService instance;
    private ConfigManager() {
    }

    /**
     * The holder creates the singleton on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class Holder {
        private static ConfigManager instance = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return ConfigManager.Holder.instance;
    }

    public static boolean isDriverApp() {
        return "driverapp".equals(InsuranceConstants.selectedProduct);
    }

    public static void init(boolean isDriverApp, Context context) {
        if(isDriverApp){
            instance = new DriverAppFollowCarService();
        }else{
            instance = new AdAppFollowCarService();
        }
        applyConfig(instance);
        UrlConfig.configure(isDriverApp);
    }

    public FollowCarService getConfig() {
        return instance;
    }

    public static void applyConfig(FollowCarService followCarService) {
        InsuranceConstants.selectedCompany = followCarService.getAppCode();                                  //应用ID既为所选公司
        InsuranceConstants.selectedProduct = followCarService.getAppName();
    }

}
