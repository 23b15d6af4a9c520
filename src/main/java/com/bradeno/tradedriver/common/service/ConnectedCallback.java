/*
 * Listener for a broker action that marks the shared service as logged in on success; a failure
 * leaves the service's state untouched.
 */
package com.bradeno.tradedriver.common.service;

import com.business.api.MqttClient;

/*package*/ class ConnectedCallback implements MqttClient.ActionListener {
    final BradenoService service;
    ConnectedCallback(BradenoService service) {this.service = service;}
    @Override
    public void onSuccess(final Object action) {
        service.loggedIn = true;
    }

    @Override
    public void onFailure(final Object action) {

    }
}
