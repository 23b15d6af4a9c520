package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;

class SubmitPaymentTask extends BackgroundTask {
    final PaymentService owner;
    final String first;
    final String second;
    final String third;
    final DeviceInfo type;

    SubmitPaymentTask(PaymentService owner, ResultHandler resultHandler, String idCard, String mobile,
                      String niN0, DeviceInfo deviceInfo) {
        super(resultHandler);
        this.owner = owner;
        this.first = idCard;
        this.second = mobile;
        this.third = niN0;
        this.type = deviceInfo;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // idCard, mobile and niN0 go first to third, followed by the DeviceInfo, which is stored
        // by reference, not copied.
        sendSuccess(owner.repository.submitDriverAuth(first, second, third, type));
    }
}
