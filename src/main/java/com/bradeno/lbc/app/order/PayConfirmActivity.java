/*
 * Runs one payment: it opens the payment page straight from a given url, or first fetches pay
 * parameters for the order. When the payment page returns RESULT_OK with data, it queries the
 * order, broadcasts the status and, if the status is still "2", polls once more about three
 * seconds after the query began. Most paths end in finishWithResult, which either opens the
 * destination screen named in the intent or reports RESULT_OK to the caller when payment went
 * through.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.api.OrderPayApi;
import com.bradeno.lbc.app.etc.RechargeDetailActivity;
import com.bradeno.lbc.app.etc.RechargingActivity;
import com.bradeno.lbc.app.order.util.OrderTextUtils;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseCommonResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.LbcOrderEntity;
import com.bradeno.lbc.http.response.LbcOrderResponse;
import com.bradeno.lbc.util.DateUtils;

/**
 * 确认支付页
 */
public class PayConfirmActivity extends BaseActivity {
    /**
     * Request types for API replies; requestPayPage is the activity request code for the payment
     * page.
     */
    private static final int requestPay = 0x10;
    private static final int requestOrderQuery = 0x11;
    static final int requestPoll = 0x12;

    private static final int requestPayPage = 0x20;

    private String orderNo, merchantCode;
    /** 支付时，产生的预支付订单类型 */
    private String prePayOrderType = "";
    /** 目标类 */
    private String destClassName;
    private int rechargeType; // 充值类型
    private boolean payEtc;

    /**
     * Set only when the payment page returns RESULT_OK; it decides whether the caller gets
     * RESULT_OK and whether a recharge goes on to RechargingActivity or its detail screen.
     */
    private boolean hasPaid = false;
    /**
     * Time of the first order query, used to space the poll about 3000 ms after it.
     */
    private long startTime;
    /**
     * Its pending retry is dropped in onDestroy.
     */
    private final Handler retryHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackEvent("confirmPayPage", "进入付款页");

        initView();

        String url = getIntent().getStringExtra("url");
        orderNo = getIntent().getStringExtra("orderNo");
        merchantCode = getIntent().getStringExtra("merchantCode");
        destClassName = getIntent().getStringExtra("destClassName");
        prePayOrderType = getIntent().getStringExtra("enumPrePayOrderType");
        rechargeType = getIntent().getIntExtra("rechargeType", 0);
        payEtc = getIntent().getBooleanExtra("isPayEtc", false);

        // A url from the intent skips the pay-parameter request.
        if (url != null) {
            openPayPage(url);
        } else {
            requestPay();

        }

    }

    private void initView() {
    }

    private void requestPay() {
        showLoading("");
        // 获取支付参数
        OrderPayApi.getInstance().getOrderPayParams(this, orderNo, prePayOrderType, new BaseCommonResponse(),
                requestCallback, requestPay);
    }

    /**
     * 查询订单的支付状态
     */
    void queryOrder(int requestCode) {
        MerchantApi.getInstance().getOrderByOrderNo(this, orderNo, new LbcOrderResponse(), requestCallback, requestCode);
    }

    @Override
    protected void onRequestResult(boolean success, int requestType, String message, BaseResponse response) {
        super.onRequestResult(success, requestType, message, response);

        if (requestType == requestPay) {
            if (success) {
                BaseCommonResponse o = (BaseCommonResponse) response;
                // A non-empty server message is shown in a dialog, whose button is handled by
                // PayConfirmRetryClickListener, instead of opening the payment page.
                if (!TextUtils.isEmpty(o.getMsg())) {
                    showDialog(null, o.getMsg(), "我知道了", new PayConfirmRetryClickListener(this,o));
                } else {
                    openPayPage(o.getData());
                }

            } else {
                showToast(message);
                // Failing to get pay parameters ends the screen with hasPaid still false.
                finishWithResult();
            }

        } else if (requestType == requestOrderQuery || requestType == requestPoll) {
            if (!success) {
                showToast(message);
                finishWithResult();

            } else {
                LbcOrderEntity data = ((LbcOrderResponse) response).getData();
                if (data == null) {
                    finishWithResult(); // 无数据时返回

                } else {
                    // 广播订单状态变更
                    OrderTextUtils.sendOrderStatusBroadcast(this, orderNo, data.getStatus(), data.getStatusname());

                    // Only the first query can start a poll, and only while the status is "2"; a
                    // poll reply always finishes, so at most one poll runs. If the first reply
                    // comes 1200 ms after startTime, PayConfirmRetryTask is posted with an 1800 ms
                    // delay; after 3500 ms the poll is sent at once. The value is in milliseconds.
                    if (requestType != requestPoll && "2".equals(data.getStatus())) {
                        long usedSecs = DateUtils.currentMillis() - startTime;
                        if (usedSecs > 3000) {
                            queryOrder(requestPoll);
                        } else {
                            retryHandler.postDelayed(new PayConfirmRetryTask(this), 3000 - usedSecs);
                        }

                    } else {
                        finishWithResult();
                    }
                }
            }
        }
    }

    final void openPayPage(String url) {
        // The reply comes back in onActivityResult under requestPayPage; the url is appended as
        // given.
        openScheme(true, requestPayPage, "lujing://common/pay30?url=" + url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == requestPayPage) {
            // 从支付页返回到确认页
            if (resultCode == RESULT_OK) {
                // 设置支付结果
                hasPaid = true;
                if (data != null) {
                    LogUtil.i(PayConfirmActivity.class.getSimpleName(), data.getStringExtra("result") + "");
                    // startTime is taken just before the first query, so the poll delay counts
                    // from it.
                    startTime = DateUtils.currentMillis();
                    // 查询订单，确定支付结果
                    queryOrder(requestOrderQuery);
                } else {
                    finishWithResult();
                }

            } else {
                finishWithResult();
            }
        } else {
            // Any other request code closes the screen without finishWithResult.
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never leaves directly; the "不想等了" button is handled by PayConfirmClickListener,
            // and "再等一会" has no listener.
            showDialog("", "正在查询支付结果，请耐心等待", "不想等了", new PayConfirmClickListener(this), "再等一会", null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending PayConfirmRetryTask so no query starts after the screen is gone.
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    final void finishWithResult() {
        // With a destination, that screen is started with the order number and a close icon; for
        // RechargingActivity the recharge type is added and, if payment did not complete,
        // RechargeDetailActivity opens instead. Without a destination, only a completed payment
        // sets RESULT_OK; otherwise the default result stands, and the screen finishes either way.
        if (destClassName != null) {
            Intent intent = new Intent();
            intent.setClassName(this, destClassName);
            if (RechargingActivity.class.getName().equals(destClassName)) {
                intent.putExtra("rechargeType", rechargeType);
                if(!hasPaid){
                    intent.setClassName(this, RechargeDetailActivity.class.getName());
                }
            }
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("showCloseIcon", true);
            if (merchantCode != null) {
                intent.putExtra("merchantCode", merchantCode);
            }
            startActivity(intent);
            // GoodsOrderResultActivity opens with its own enter and exit animation.
            if (GoodsOrderResultActivity.class.getName().equals(destClassName)) {
                overridePendingTransition(R.anim.result_enter, R.anim.result_exit);
            }

        } else if (hasPaid) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
