/*
 * Shows one ETC recharge order and drives what follows its payment. onCreate reads the order
 * number from the intent and queries it. onResponse stores the returned order, and bindOrderData
 * fills every section and picks the pay button's label from the status string. A click on that
 * button starts a payment screen with a request code. onActivityResult then either moves on to
 * RechargingActivity, schedules a refresh, or sends a status update whose success also schedules a
 * refresh. The pay button is disabled while a payment screen is open, and is re-enabled by a
 * cancelled or empty result, a failed status update or the next bind.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.api.OrderPayApi;
import com.bradeno.lbc.app.etc.common.EtcBaseActivity;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.app.etc.view.OrderStatusView;
import com.bradeno.lbc.app.order.PayConfirmActivity;
import com.bradeno.lbc.app.order.util.OrderTextUtils;
import com.bradeno.lbc.app.order.view.OrderInfoView;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderEtcEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderInvoiceRecordEntity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.LbcOrderEntity;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.response.LbcOrderResponse;
import com.bradeno.view.LJLeftRightTextView;
import com.bradeno.view.LJTitleBar;

@NBSInstrumented
public class RechargeDetailActivity extends EtcBaseActivity implements View.OnClickListener
{
    /**
     * REQUEST_ORDER_DETAIL, REQUEST_RELOAD and REQUEST_CANCEL_ORDER tag network calls and are
     * matched in onResponse, while REQUEST_PAY and REQUEST_PAY_RESULT are passed to
     * startActivityForResult and come back in onActivityResult.
     */
    private static final int REQUEST_ORDER_DETAIL = 17;
    private static final int REQUEST_RELOAD = 18;
    private static final int REQUEST_PAY = 33;
    private static final int REQUEST_PAY_RESULT = 34;
    private static final int REQUEST_CANCEL_ORDER = 35;

    private LJTitleBar titleBar;
    private ScrollView scrollView;
    private OrderStatusView statusView;
    private OrderInfoView orderInfoView;
    private TextView cardNoView;
    private TextView tipsView;
    private LJLeftRightTextView plateNumView;
    private LJLeftRightTextView cardTypeView;
    private LJLeftRightTextView cardLandView;
    private LJLeftRightTextView orderNoView;
    private LJLeftRightTextView outBusinessNoView;
    private LJLeftRightTextView createTimeView;
    private LJLeftRightTextView payTimeView;
    private LinearLayout invoiceLayout;
    private LJLeftRightTextView invoiceTypeView;
    private LJLeftRightTextView invoiceHeadView;
    private LJLeftRightTextView consigneeView;
    private LinearLayout payLayout;
    private Button payButton;
    private LJLeftRightTextView invoiceMobileView;
    private LJLeftRightTextView invoiceAddressView;

    /**
     * Read from the canShowStoreBtn extra, false when the extra is absent.
     */
    private boolean showStoreButton;
    /**
     * Order number from the launching intent; it is reused for every query, reload and status
     * update, and for the intent to RechargingActivity.
     */
    String orderNo;

    /**
     * Null until the detail response arrives, and set back to null when a REQUEST_RELOAD succeeds;
     * bindOrderData does nothing while it is null, and onActivityResult treats null as a query
     * still in flight.
     */
    private LbcOrderEntity order;

    private MerchantEntity merchant;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        setPageStatistics("etcRechargeDetail", "ETC订单详情");
        initViews();
        Intent intent = getIntent();
        if (intent != null)
        {
            orderNo = intent.getStringExtra("orderNo");
            showStoreButton = intent.getBooleanExtra("canShowStoreBtn", false);
            // The loader stays up until onResponse dismisses it, which happens on both success and
            // failure of the query.
            showLoading("");
            queryOrder(orderNo);
            EtcUtils.openEtcInterface(this);
        } else
        {
            // Without an intent there is no order number to query, so the screen closes.
            finish();
        }
    }

    private void initViews()
    {
        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.recharge_detail_title));
        // The right-hand action is made visible by bindOrderData only for status "1"; its click
        // goes to RechargeDetailRefreshClickListener.
        titleBar.setRightText("取消订单");
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        statusView = (OrderStatusView) findViewById(R.id.order_status_view);
        orderInfoView = (OrderInfoView) findViewById(R.id.order_info_view);
        cardNoView = (TextView) findViewById(R.id.card_no_text);
        tipsView = (TextView) findViewById(R.id.tips_text);
        plateNumView = (LJLeftRightTextView) findViewById(R.id.plate_num_item);
        cardTypeView = (LJLeftRightTextView) findViewById(R.id.card_type_item);
        cardLandView = (LJLeftRightTextView) findViewById(R.id.card_land_item);
        orderNoView = (LJLeftRightTextView) findViewById(R.id.order_no_item);
        outBusinessNoView = (LJLeftRightTextView) findViewById(R.id.out_business_no_item);
        createTimeView = (LJLeftRightTextView) findViewById(R.id.create_time_item);
        payTimeView = (LJLeftRightTextView) findViewById(R.id.pay_time_item);
        invoiceLayout = (LinearLayout) findViewById(R.id.invoice_layout);
        invoiceAddressView = (LJLeftRightTextView) findViewById(R.id.invoice_address_item);
        invoiceMobileView = (LJLeftRightTextView) findViewById(R.id.invoice_mobile_item);
        invoiceTypeView = (LJLeftRightTextView) findViewById(R.id.invoice_type_item);
        invoiceHeadView = (LJLeftRightTextView) findViewById(R.id.invoice_head_item);
        consigneeView = (LJLeftRightTextView) findViewById(R.id.consignee_item);
        payLayout = (LinearLayout) findViewById(R.id.pay_layout);
        payButton = (Button) findViewById(R.id.pay_button);

        // Both clicks are handled by this activity's onClick, told apart by view id.
        tipsView.setOnClickListener(this);
        payButton.setOnClickListener(this);
        titleBar.setRightClickListener(new RechargeDetailRefreshClickListener(this));
    }

    /**
     * Can be called again after each query, because the pay area, the title action and the
     * button's enabled state are reset before the status branches choose what to show.
     */
    private void bindOrderData()
    {
        if (order == null)
        {
            return;
        }
        scrollView.setVisibility(View.VISIBLE); // show order detail

        // order no
        String orderno = order.getOrderno();
        if (orderno != null)
        {
            // Only the first occurrence of the prefix is removed, so "LbcOrder-123" shows as "123"
            // and a number without the prefix is shown unchanged.
            orderno = orderno.replaceFirst("LbcOrder-", "");
        }
        orderNoView.setRightText(orderno);
        // The external business number row is shown only when that number is non-empty.
        if (!TextUtils.isEmpty(order.getOutbusinessno()))
        {
            outBusinessNoView.setVisibility(View.VISIBLE);
            outBusinessNoView.setRightText(order.getOutbusinessno());
        }

        // order status
        statusView.setStatus(order.getOrdertype(), order.getStatus());
        orderInfoView.setProductImageRes(R.drawable.etc_order_icon);
        orderInfoView.setTitle("蓝鹰ETC消费");
        orderInfoView.setPriceInfo(order.getOrdermoney(), order.getPaymoney(), order
                .getTotalfavorablemoney());

        OrderEtcEntity orderEtc = order.getOrderEtc();
        if (orderEtc != null)
        {
            plateNumView.setRightText(orderEtc.getPlateNum());
            String cardn = "";
            // Card types "0" and "1" each get a fixed label, and any other value gives an empty
            // label, so the row shows the card name followed by four spaces and nothing more.
            if ("0".equals(orderEtc.getEtcCardType()))
            {
                cardn = "储值卡";
            } else if ("1".equals(orderEtc.getEtcCardType()))
            {
                cardn = "记账卡";
            }
            cardTypeView.setRightText(orderEtc.getEtcCardName() + "    " + cardn);
            cardLandView.setRightText(orderEtc.getSendCardLandName());
            cardNoView.setText(orderEtc.getEtcCardNo());
        }

        // other info
        createTimeView.setRightText(order.getInputdatestr());
        // The pay time row is hidden when the start date string is null or empty.
        if (!TextUtils.isEmpty(order.getPaystartdatestr()))
        {
            payTimeView.setVisibility(View.VISIBLE);
            payTimeView.setRightText(order.getPaystartdatestr());
        } else
        {
            payTimeView.setVisibility(View.GONE);
        }


        String status = order.getStatus();
        // Reset first, so that a rebind after a status change starts from the same state before
        // the branches below show what applies.
        payLayout.setVisibility(View.GONE);
        titleBar.setRightVisible(false);
        payButton.setEnabled(true);
        // Status "1" shows the pay button and the title action; "8" and "3" reuse the same button
        // with the urge background, and onClick sends those statuses to EtcUtils.startEtcOrderPay.
        if ("1".equals(status))
        {
            payLayout.setVisibility(View.VISIBLE);
            titleBar.setRightVisible(true);
            payButton.setVisibility(View.VISIBLE);
            payButton.setText("立即付款");
        } else if ("8".equals(status) || "3".equals(status))
        {
            payLayout.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
            payButton.setText("催单");
            payButton.setBackgroundResource(R.drawable.urge_button_bg);
        } else if ("4".equals(status))
        {
            if (showStoreButton)
            {
            }
        }

        // invoice
        if ("1".equals(order.getIsInvoice()))
        {
            invoiceLayout.setVisibility(View.VISIBLE);
            OrderInvoiceRecordEntity invoiceRecord = order.getInvoiceRecord();
            if (invoiceRecord != null)
            {
                // Invoice type "1" hides the consignee and address rows, "2" fills them, and any
                // other type hides the type row.
                if ("1".equalsIgnoreCase(invoiceRecord.getInvoiceType()))
                {
                    invoiceTypeView.setRightText("电子发票");
                    consigneeView.setVisibility(View.GONE);
                    invoiceAddressView.setVisibility(View.GONE);
                } else if ("2".equalsIgnoreCase(invoiceRecord.getInvoiceType()))
                {
                    invoiceTypeView.setRightText("纸质发票");
                    consigneeView.setRightText(invoiceRecord.getConsigneeName());
                    invoiceAddressView.setRightText(invoiceRecord.getConsigneeAddress());
                } else
                {
                    invoiceTypeView.setVisibility(View.GONE);
                }
                // Mobile number and heading are filled for every invoice type, including unknown
                // ones.
                invoiceMobileView.setRightText(invoiceRecord.getConsigneeMobileNo());
                invoiceHeadView.setRightText(invoiceRecord.getInvoiceHead());
            }
        } else
        {
            invoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the order through getOrderSign with an LbcOrderResponse to parse into; the result
     * arrives in onResponse under REQUEST_ORDER_DETAIL.
     */
    final void queryOrder(String orderNo)
    {
        OrderPayApi.getInstance().getOrderSign(this, orderNo, new LbcOrderResponse(),
            responseCallback, REQUEST_ORDER_DETAIL);
    }

    @Override
    public void onResponse(boolean success, int requestCode, String msg, BaseResponse response)
    {
        // Every failed call dismisses the loader and shows the returned message.
        if (!success)
        {
            dismissLoading();
            showToast(msg);
            // failure
            if (requestCode == REQUEST_CANCEL_ORDER)
            {
                // The pay button was disabled before the payment flow that led to this status
                // update, so a failed update re-enables it for another try.
                payButton.setEnabled(true);
            }
        } else
        {
            // success
            if (requestCode == REQUEST_RELOAD)
            {
                dismissLoading();
                // Clearing the order before the new query makes onActivityResult treat the order
                // as still loading until the fresh data is bound.
                order = null;
                showLoading("");
                queryOrder(orderNo);

            } else if (requestCode == REQUEST_ORDER_DETAIL)
            {
                dismissLoading();
                // The cast holds because queryOrder supplied an LbcOrderResponse for this request
                // code.
                order = ((LbcOrderResponse) response).getData();
                OrderTextUtils.sendOrderStatusBroadcast(this, orderNo,
                    order.getStatus(), order.getStatusname());
                bindOrderData();
            } else if (requestCode == REQUEST_CANCEL_ORDER)
            {
                dismissLoading();
                // A successful status update is followed by a status query and a delayed reload,
                // not by an immediate rebind.
                scheduleRefresh();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY)
        {
            // Only a successful payment leaves this screen: the order number goes on to
            // RechargingActivity, and this screen is finished so back navigation skips it.
            if (resultCode == RESULT_OK)
            {
                Intent intent = new Intent(this, RechargingActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                finish();
            }
        } else if (requestCode == REQUEST_PAY_RESULT)
        {
            // A cancelled or empty result falls to the else branch, which re-enables the pay
            // button that onClick disabled before starting EtcUtils.startEtcOrderPay.
            if (resultCode == RESULT_OK && data != null)
            {
                String result = data.getStringExtra("result");
                String etcOrderNo = data.getStringExtra("etcOrderNo");
                if (order == null)
                {
                    // The order query is still running and will bind the current status.
                } else if ("8".equals(order.getStatus()))
                {
                    scheduleRefresh();
                } else if ("3".equals(order.getStatus()))
                {
                    cancelOrder(etcOrderNo);
                }

                // Known result codes are mapped to display text for the log line below, e.g.
                // "payed" becomes "预充值中"; an unrecognised or null code is logged unchanged.
                if ("fail".equals(result))
                {
                    result = "充值失败";
                } else if ("pending".equals(result))
                {
                    result = "待付款";
                } else if ("payed".equals(result))
                {
                    result = "预充值中";
                } else if ("canceled".equals(result))
                {
                    result = "已取消";
                } else if ("paying".equals(result))
                {
                    result = "支付中";
                } else if ("success".equals(result))
                {
                    result = "已完成";
                } else if ("drawback".equals(result))
                {
                    result = "退款";
                } else if ("failed".equals(result))
                {
                    result = "充值失败";
                } else if ("undo".equals(result))
                {
                    result = "未完成订单";
                } else if ("closed".equals(result))
                {
                    result = "已关闭";
                } else if ("Invalid identity".equals(result))
                {
                    result = "无效身份";
                }
                Log.i(RechargeDetailActivity.class.getSimpleName(), "onActivityResult->result:" + result);
            } else
            {
                payButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // The trace enter and exit calls bracket the whole handler, and it has no early return, so
        // every click reaches onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.tips_text)
        {
            showTipsDialog(getResources().getString(R.string.etc_tips));

        } else if (v.getId() == R.id.pay_button)
        {
            // Status "1" opens a payment screen chosen by payway: "2" goes to EtcPosPayActivity,
            // and anything else goes to PayConfirmActivity with the merchant code; both return
            // under REQUEST_PAY.
            if ("1".equals(order.getStatus()))
            {
                if ("2".equals(order.getPayway()))
                {
                    Intent intent = new Intent(this, EtcPosPayActivity.class);
                    intent.putExtra("orderNo", order.getOrderno());
                    startActivityForResult(intent, REQUEST_PAY);
                } else
                {
                    Intent intent = new Intent(this, PayConfirmActivity.class);
                    intent.putExtra("orderNo", order.getOrderno());
                    intent.putExtra("isPayEtc", true);
                    intent.putExtra("merchantCode", order.getMerchantid());
                    startActivityForResult(intent, REQUEST_PAY);
                }
            } else if ("4".equals(order.getStatus()))
            {
            } else if ("3".equals(order.getStatus()))
            {
                // Status "3" needs the ETC details before the payment can start; the button is
                // disabled first so it cannot launch a second payment until a result or rebind
                // re-enables it.
                if (order.getOrderEtc() != null)
                {
                    payButton.setEnabled(false);
                    EtcUtils.startEtcOrderPay(this, REQUEST_PAY_RESULT, order);
                }
            } else if ("8".equals(order.getStatus()))
            {
                // Status "8" starts the same payment without checking the ETC details.
                payButton.setEnabled(false);
                EtcUtils.startEtcOrderPay(this, REQUEST_PAY_RESULT, order);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 以外部订单号更新订单状态
     */
    private void cancelOrder(String etcOrderNo)
    {
        // Sends status "8" for this order together with the external order number; in onResponse,
        // success schedules a refresh and failure re-enables the pay button.
        OrderPayApi.getInstance().updateOrderStatus(this, orderNo, etcOrderNo, "8", new BaseResponse(), responseCallback, REQUEST_CANCEL_ORDER);
    }

    /**
     * 放弃该订单
     */
    final void showAbandonDialog()
    {
        // Confirming runs RechargeDetailQueryClickListener; the second button has no listener.
        showConfirmDialog("", "放弃此订单?", "确定", new RechargeDetailQueryClickListener(this), "我再想想", null);
    }

    private void scheduleRefresh()
    {
        showLoading("");
        // The status query is passed no callback; the reload itself runs from
        // RechargeDetailLoadRunnable, posted 3000 ms later on a Handler bound to the calling
        // thread's looper.
        LbcApiClient.getInstance().queryOrderStatus(this, orderNo, null, 0, new BaseResponse());
        new Handler().postDelayed(new RechargeDetailLoadRunnable(this), 3000);
    }

}
