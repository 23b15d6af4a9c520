/*
 * Handles the first order-query reply and drives the follow-up status check. On success it reads
 * the body, requires an itemList and stores seqNo both here and in the static OrderActivity.seqNo.
 * It then schedules a DelayedOrderQuery 5000 ms later, whose PayStateCallback ends the activity
 * with the state. Transport failures and error replies store the message in responseBody and
 * finish the activity as cancelled with result "fail".
 */
package com.garvimex.mobile.etcsdk.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.mobile.etcsdk.activity.OrderActivity;
import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.util.JsonUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.soldavan.cardsdk.callback.CardSdkCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单查询回调，成功后延迟查询订单状态
 */
public class OrderQueryCallback extends LoadingHttpCallback implements CardSdkCallback {

    public OrderQueryCallback(Activity activity, LinearLayout loadingView, String message) {
        super(activity, loadingView, message);
    }

    /**
     * 交易流水号
     */
    String seqNo;
    private String errorText;
    private String responseBody;

    @Override
    public void onSuccess(String response) {
        // Set visible before the delayed query, since PayStateCallback is given null rather than
        // this view.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        try {
            // A missing body or itemList, or malformed JSON, throws JSONException, which is only
            // printed: no delayed query is scheduled and the activity is neither given a result
            // nor finished.
            JSONObject objBody = NBSJSONObjectInstrumentation.init(response).getJSONObject("body");
            // 商品条目，缺失时抛出异常
            objBody.getJSONArray("itemList");
            // 订单号seqNo
            seqNo = JsonUtils.instance.getString(objBody, "seqNo");
            // Static copy makes the sequence number readable by OrderActivity code outside this
            // callback.
            OrderActivity.seqNo = seqNo;

            // 延迟查询订单状态
            scheduleDelayedQuery();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void scheduleDelayedQuery() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; DelayedOrderQuery then runs on that thread after 5000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedOrderQuery(OrderQueryCallback.this), 5000);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        responseBody = msg;
        finishWithFailure();
    }

    @Override
    public void handleErrorResponse(JSONObject errObj) {

        String msg = errObj instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(errObj) : errObj.toString();
        responseBody = msg;
        finishWithFailure();
        // finishWithFailure runs before super.handleErrorResponse, so the activity is already
        // finishing when the base handler runs.
        super.handleErrorResponse(errObj);
    }

    private void finishWithFailure() {
        // Extra result "fail" with RESULT_CANCELED lets the caller tell this outcome from the
        // state string that PayStateCallback returns with RESULT_OK.
        activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("result", "fail"));
        activity.finish();
    }

    private String currentDateText() {
        String curDateText = "";
        try {
            curDateText = new SimpleDateFormat("").format(new Date());
        } catch (Exception e) {
        }
        return curDateText;
    }
}
