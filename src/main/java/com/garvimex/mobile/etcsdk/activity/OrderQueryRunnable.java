/*
 * Posts the order-details query payload to the details endpoint. The reply goes to
 * OrderQueryResponseHandler, which updates the owner activity through this runnable's owner field.
 */
package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.net.ApiClient;
import com.garvimex.mobile.net.ApiConfig;
import com.garvimex.mobile.util.Logger;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

class OrderQueryRunnable implements Runnable {
    final EtcOrderDetailsActivity owner;
    private final String payload;

    OrderQueryRunnable(EtcOrderDetailsActivity etcOrderDetailsActivity, String payload) {
        this.owner = etcOrderDetailsActivity;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            ApiClient.postJson(EtcOrderDetailsActivity.currentActivity, this.payload, ApiConfig.baseUrl + "/app/order/details/query", new OrderQueryResponseHandler(this, EtcOrderDetailsActivity.currentActivity, this.owner.loadingLayout));
        } catch (ClientProtocolException e) {
            Logger.log(e.toString());
        } catch (IOException e) {
            Logger.log(e.toString());
        }
    }
}
