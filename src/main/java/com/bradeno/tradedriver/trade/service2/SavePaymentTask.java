package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SavePaymentTask extends BackgroundTask {
    final PaymentService owner;
    final String first;
    final String second;
    final String third;
    final String fourth;
    final String fifth;

    SavePaymentTask(PaymentService owner, ResultHandler resultHandler, String name, String phone,
                    String vehicleKdg, String authIcon, String flag) {
        super(resultHandler);
        this.owner = owner;
        this.first = name;
        this.second = phone;
        this.third = vehicleKdg;
        this.fourth = authIcon;
        this.fifth = flag;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // first to fifth are name, phone, vehicleKdg, authIcon and flag, passed in that order to
        // buildAuthUrl. A swap compiles since all are String.
        sendSuccess(owner.repository.buildAuthUrl(first, second, third, fourth, fifth));
    }
}
