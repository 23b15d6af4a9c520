/*
 * On login success, sets the service's loggedIn flag and clears kickedOut, so a new login undoes
 * an earlier kick; a failure changes neither flag.
 */
package com.bradeno.tradedriver.common.service;

import com.business.api.MqttClient;

/*package*/ class LoginCallback implements MqttClient.ActionListener {
    final BradenoService service;
    LoginCallback(BradenoService service) {this.service = service;}
    @Override
    public void onSuccess(final Object action) {
        service.loggedIn = true;
        service.kickedOut = false;
    }

    @Override
    public void onFailure(final Object action) {

    }
}
