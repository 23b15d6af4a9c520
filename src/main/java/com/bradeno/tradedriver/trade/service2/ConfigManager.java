/*
 * Singleton front for the config store from PartyAvatarApi.getInstance: the avatar lookup and the
 * evaluation submit each build a task holding this manager, the handler and the caller's strings,
 * and that task reads configStore through its owner.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.impl.PartyAvatarApi;
import com.bradeno.tradedriver.trade.model.service.ConfigStore;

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

    public void loadPartyAvatarUrl(String partyId, ResultHandler resultHandler) {
        new LoadConfigTask(this, resultHandler, partyId);
    }

    public void submitEvaluation(String evaluate, String comment, String tradeId, String toPartyId, String reserved, String fromAddress, String toAddress, String toPartyName, String longitude, String latitude, ResultHandler resultHandler) {
        // The ten strings reach SaveConfigTask after the handler, in the order this method
        // received them.
        new SaveConfigTask(this, resultHandler, evaluate, comment, tradeId, toPartyId, reserved, fromAddress, toAddress, toPartyName, longitude, latitude);
    }
}
