package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadConfigTask extends BackgroundTask {
    final ConfigManager owner;
    final String partyId;

    LoadConfigTask(ConfigManager owner, ResultHandler resultHandler, String partyId) {
        super(resultHandler);
        this.owner = owner;
        this.partyId = partyId;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // partyId passes unchanged to configStore.getPartyAvatarUrl, and the loaded result is sent
        // as the success value.
        sendSuccess(this.owner.configStore.getPartyAvatarUrl(this.partyId));
    }
}
