package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Saves a trade evaluation through configStore.submitEvaluation with the ten values in the order
 * received; success carries no value.
 */
class SaveConfigTask extends BackgroundTask {
    final ConfigManager owner;
    final String[] values;

    SaveConfigTask(ConfigManager owner, ResultHandler resultHandler, String v0, String v1, String v2, String v3,
                   String v4, String v5, String v6, String v7, String v8, String v9) {
        super(resultHandler);
        this.owner = owner;
        this.values = new String[]{v0, v1, v2, v3, v4, v5, v6, v7, v8, v9};
    }

    @Override
    public void doInBackground() throws BusinessException {
        owner.configStore.submitEvaluation(values[0], values[1], values[2], values[3], values[4], values[5],
                values[6], values[7], values[8], values[9]);
        sendSuccess();
    }
}
