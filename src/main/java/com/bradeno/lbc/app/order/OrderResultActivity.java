/*
 * Shows the result of one order together with its merchant. onCreate fires the order and merchant
 * requests together, and both replies arrive through onRequestResult in either order and fill
 * separate views. An order reply broadcasts its status so the order list can update, fills the
 * detail rows and, from the status, decides whether the title bar's right text and the action
 * layout are shown. A successful requestReload reply or a RESULT_OK return on requestResult loads
 * the order again.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.etc.view.OrderStatusView;
import com.bradeno.lbc.app.order.util.OrderTextUtils;
import com.bradeno.lbc.app.order.view.OrderMerchantView;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.LbcOrderEntity;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.response.LbcOrderResponse;
import com.bradeno.lbc.http.response.MerchantResponse;
import com.bradeno.view.LJLeftRightTextView;
import com.bradeno.view.LJTitleBar;

/**
 * LBC订单结果
 */
public class OrderResultActivity extends BaseActivity {
    /**
     * Request types for this screen's API replies; requestResult is an activity request code
     * checked in onActivityResult.
     */
    private static final int requestMerchant = 0x10;
    private static final int requestOrder = 0x11;
    private static final int requestReload = 0x12;

    static final int requestResult = 0x21;

    /**
     * The last loaded order; set to null before a reload.
     */
    LbcOrderEntity order;
    String orderNo;
    String merchantCode;
    private MerchantEntity merchant;

    private LJTitleBar titleBar;
    private ScrollView scrollView;
    private LJLeftRightTextView phoneRow, orderNoRow, statusRow, createTimeRow;
    /** 订单信息 */
    private TextView priceText, productName, reservationText, orderNoText;
    private LinearLayout actionLayout;
    private OrderStatusView statusView;
    /** 商户信息 */
    private OrderMerchantView merchantView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result);

        // Views must exist before any reply arrives, because replies write straight into them.
        initView();

        Intent intent = getIntent();
        // Without an intent there is no order number to load, so the screen closes.
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
            merchantCode = intent.getStringExtra("merchantCode");
            showLoading("");
            loadOrder(orderNo);
            loadMerchant(merchantCode);
        } else {
            finish();
        }
    }

    private void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleText(getString(R.string.order_result_title));
        // The right text gets this listener now but is made visible only for statuses "1" and "7".
        titleBar.setRightTextClickListener(new OrderResultCancelClickListener(this));
        statusView = (OrderStatusView) findViewById(R.id.order_status_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        orderNoText = (TextView) findViewById(R.id.order_no_text);
        orderNoRow = (LJLeftRightTextView) findViewById(R.id.order_no_row);
        createTimeRow = (LJLeftRightTextView) findViewById(R.id.create_time_row);
        phoneRow = (LJLeftRightTextView) findViewById(R.id.phone_row);
        statusRow = (LJLeftRightTextView) findViewById(R.id.status_row);
        productName = (TextView) findViewById(R.id.product_name);
        reservationText = (TextView) findViewById(R.id.reservation_text);
        merchantView = (OrderMerchantView) findViewById(R.id.merchant_view);
        priceText = (TextView) findViewById(R.id.price_text);
        actionLayout = (LinearLayout) findViewById(R.id.action_layout);

        // The action layout handles the QR-code tap and is visible only for status "7".
        actionLayout.setOnClickListener(new OrderResultQrCodeClickListener(this));
    }

    private void loadMerchant(String merchantCode) {
        MerchantApi.getInstance().getMerchantDetail(this, merchantCode, new MerchantResponse(), requestCallback,
                requestMerchant);
    }

    private void loadOrder(String orderNo) {
        MerchantApi.getInstance().getOrderByOrderNo(this, orderNo, new LbcOrderResponse(), requestCallback, requestOrder);
    }

    @Override
    public void onRequestResult(boolean success, int requestType, String message, BaseResponse response) {
        super.onRequestResult(success, requestType, message, response);

        // A failed request of any type only shows its message.
        if (!success) {
            showToast(message);
        } else {
            if (requestType == requestReload) {
                order = null;
                showLoading("");
                loadOrder(orderNo);

            } else if (requestType == requestMerchant) {
                // 商户
                merchant = ((MerchantResponse) response).getData();
                if (merchant != null) {
                    merchantView.setMerchant(merchant);
                }

            } else if (requestType == requestOrder) {
                // 订单
                order = ((LbcOrderResponse) response).getData();

                // A reply with no order leaves the screen as it was.
                if (order == null) {
                    return;
                }

                // 广播订单状态变更
                OrderTextUtils.sendOrderStatusBroadcast(this, orderNo, order.getStatus(), order.getStatusname());

                scrollView.setVisibility(View.VISIBLE);

                createTimeRow.setRightText(order.getInputdatestr());
                // This local shadows the field, so only the display drops the first "LbcOrder-";
                // for example "LbcOrder-8812" shows as "8812", while the field keeps the full
                // number for reloads.
                String orderNo = order.getOrderno();
                if (orderNo != null) {
                    orderNo = orderNo.replaceFirst("LbcOrder-", "");
                }
                orderNoText.setText(orderNo);
                orderNoRow.setRightText(orderNo);
                productName.setText(order.getComboname());
                priceText.setText("￥ " + order.getCombomoney());
                // The status row shows the update time; its left label is set by status below.
                statusRow.setRightText(order.getUpdatedatestr());
                reservationText.setText(order.getReservationtimestr());
                phoneRow.setRightText(order.getTelphone());

                String status = order.getStatus();
                // Both controls are reset before the status checks so a reload does not leave them
                // showing from an earlier status.
                titleBar.setRightTextVisible(false);
                actionLayout.setVisibility(View.GONE);
                statusView.setOrderStatus(order.getOrdertype(), status);

                // "1" shows the right text; "3" and "4" label the status row as payment failed;
                // "5" labels it revoked; "-1" adds nothing; "7" shows both the right text and the
                // action layout. Other statuses keep only the status view.
                if ("1".equals(status)) {
                    titleBar.setRightTextVisible(true);

                } else if ("3".equals(status) || "4".equals(status)) {
                    statusRow.setVisibility(View.VISIBLE);
                    statusRow.setLeftTextResource(R.string.order_pay_failed);

                } else if ("-1".equals(status) || "5".equals(status)) {
                    if ("5".equals(status)) {
                        statusRow.setVisibility(View.VISIBLE);
                        statusRow.setLeftTextResource(R.string.order_revoked);
                    }

                } else if ("7".equals(status)) {
                    titleBar.setRightTextVisible(true);
                    actionLayout.setVisibility(View.VISIBLE);

                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the order after a screen started with requestResult returns OK.
        if (resultCode == RESULT_OK && requestCode == requestResult) {
            // 返回后刷新
            showLoading("");
            loadOrder(orderNo);
        }
    }

}
