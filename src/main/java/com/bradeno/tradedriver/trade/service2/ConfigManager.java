package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.impl.PartyAvatarApi;
import com.bradeno.tradedriver.trade.model.service.ConfigStore;

/**
 * Singleton front for ConfigStore, backed by the shared PartyAvatarApi instance.
 */
public class ConfigManager {
    ConfigStore configStore = PartyAvatarApi.getInstance();

    private static class SingletonHolder {
        private static ConfigManager instance = new ConfigManager();
    }

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return SingletonHolder.instance;
    }

    public void loadConfig(String str, ResultHandler resultHandler) {
        new LoadConfigTask(this, resultHandler, str);
    }

    /**
     * All ten strings share one type and are handed to SaveConfigTask in the same order, so call
     * sites must keep their positions exact.
     */
    public void saveConfig(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, ResultHandler resultHandler) {
        new SaveConfigTask(this, resultHandler, str, str2, str3, str4, str5, str6, str7, str8, str9, str10);
    }
}
