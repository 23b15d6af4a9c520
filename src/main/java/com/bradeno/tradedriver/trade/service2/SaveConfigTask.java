/*
 * Background task that saves a rating: the constructor packs its ten string arguments into one
 * array, and doInBackground passes them by position to the owner's configStore.submitEvaluation.
 */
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

    SaveConfigTask(ConfigManager owner, ResultHandler resultHandler, String evaluate, String comment,
                   String tradeId, String toPartyId, String reserved, String fromAddress, String toAddress,
                   String toPartyName, String longitude, String latitude) {
        super(resultHandler);
        this.owner = owner;
        // The array positions must match submitEvaluation's parameter order, with evaluate at 0
        // and latitude at 9. Every value is a String, so a swapped position still compiles.
        this.values = new String[]{evaluate, comment, tradeId, toPartyId, reserved,
                fromAddress, toAddress, toPartyName, longitude, latitude};
    }

    @Override
    public void doInBackground() throws BusinessException {
        owner.configStore.submitEvaluation(values[0], values[1], values[2], values[3], values[4], values[5],
                values[6], values[7], values[8], values[9]);
        // Reached only when submitEvaluation returns without throwing. A BusinessException skips
        // this success signal.
        sendSuccess();
    }
}
