/*
 * Runnable that OrderQueryCallback posts with a delay. When run, it sends the order-details query
 * and hands the reply to PayStateCallback, which finishes the activity with the payment state. A
 * transport exception is reported through the owner's onFailure, which cancels and finishes the
 * same activity.
 */
package com.garvimex.mobile.etcsdk.order;

import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.net.ApiClient;
import com.garvimex.mobile.net.ApiConfig;
import com.garvimex.mobile.net.RequestJson;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

/**
 * 延迟查询订单详情
 */
class DelayedOrderQuery implements Runnable {

    /**
     * Supplies the activity for the request and the failure path; PayStateCallback also reaches
     * this owner through owner.owner.
     */
    final OrderQueryCallback owner;

    DelayedOrderQuery(OrderQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JSONObject jsonObjectparams = RequestJson.buildParams(new String[][]{});
        String jsonbody = (jsonObjectparams instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(jsonObjectparams) : jsonObjectparams.toString();
        try {
            // Null is passed as the loading view, so this follow-up request carries no view of its
            // own.
            ApiClient.postJson(owner.activity, jsonbody, ApiConfig.baseUrl + "/app/order/details/query", new PayStateCallback(this, owner.activity, null));
        } catch (ClientProtocolException e) {
            owner.onFailure(new HttpException(e), e.toString());
        } catch (IOException e) {
            owner.onFailure(new HttpException(e), e.toString());
        }

    }

}
