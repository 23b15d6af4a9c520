/*
 * Shows one goods order. It reads the order number, merchant code and close-icon flag from the
 * launching intent, binds the layout's views, then sends an order request and a merchant request;
 * both replies arrive in onResponse and are told apart by request code. The order reply fills
 * every section (status, address, deposit and balance, payment times, goods row, bank details and
 * the bottom action bar) and broadcasts the order's status. The fields order and hasPrePay are
 * written there and read later by updateActionBar, updateBankPaymentInfo and showBankInfo, so
 * those helpers only run after a non-null order has been stored. A successful cancel reply, or a
 * RESULT_OK return for any of the three refresh request codes, reloads the order.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.etc.view.OrderStatusView;
import com.bradeno.lbc.app.order.util.OrderTextUtils;
import com.bradeno.lbc.app.order.view.OrderDepositSurplusView;
import com.bradeno.lbc.app.order.view.OrderGoodsInfoView;
import com.bradeno.lbc.app.order.view.OrderMerchantView;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.MerchantBankAccountEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderGoodsDetailEntity;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.LbcOrderEntity;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.response.LbcOrderResponse;
import com.bradeno.lbc.http.response.MerchantResponse;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.LJLeftRightTextView;
import com.bradeno.view.LJTitleBar;

import java.math.BigDecimal;
import java.util.List;

public class GoodsOrderResultActivity extends BaseActivity {
    /**
     * 订单Id
     */
    public static final String	EXTRA_ORDER_NO	= "orderNo";
    /**
     * 发货商家code
     */
    public static final String	EXTRA_MERCHANT_CODE	= "merchantCode";
    /**
     * 是否显示close图标
     */
    public static final String	EXTRA_SHOW_CLOSE_ICON	= "showCloseIcon";
    public static final String ORDER_SERVICE_ID = "80012736";
    /**
     * 订单Id
     */
    String				orderNo;
    /**
     * 发货商家code
     */
    String				merchantCode;
    /**
     * 是否显示close图标
     */
    boolean				showCloseIcon;

    private LJTitleBar			titleBar;
    private OrderStatusView		statusView;
    private LinearLayout		bankInfoLayout;

    private ScrollView			scrollView;
    private OrderGoodsInfoView	goodsInfoView;
    private OrderDepositSurplusView	depositSurplusView;
    private LJLeftRightTextView			createTimeView;



    private LJLeftRightTextView				payTimeView;

    private LJLeftRightTextView				updateTimeView;
    private LinearLayout		bottomBarLayout;
    private Button				actionButton;
    /**
     * 请求商家信息
     */
    private static final int	REQUEST_MERCHANT	= 0x10;
    /**
     * 请求订单信息
     */
    private static final int	REQUEST_ORDER		= 0x11;
    /**
     * 取消订单
     */
    private static final int	REQUEST_CANCEL_ORDER	= 0x12;
    private LinearLayout		finalPaymentLayout;

    private LJLeftRightTextView				orderNoView;
    private TextView			orderNoText;
    private OrderMerchantView	merchantView;
    private LJLeftRightTextView				bankAccountInfoView;
    private LJLeftRightTextView				bankNoView;
    private LJLeftRightTextView				bankNameView;
    private LJLeftRightTextView				payeeNameView;

    private LinearLayout buyerMessageLayout;
    private TextView buyerMessageText;


    private LinearLayout		addressLayout;
    private TextView			addressText;

    /**
     * Last order reply; null before the first reply arrives, and set back to null when a cancel
     * succeeds until the reload answers.
     */
    LbcOrderEntity				order;
	OrderGoodsDetailEntity goodsDetail;

    /**
     * Request codes for screens started from here; onActivityResult treats all three alike,
     * reloading the order only on RESULT_OK and ignoring any other code.
     */
    static final int	REQUEST_REFRESH_32	= 32;
    static final int	REQUEST_REFRESH_33	= 33;
    static final int	REQUEST_REFRESH_34	= 34;
    /**
     * True when the last order reply carried a non-empty pre-pay sub-order list; updateActionBar
     * reads it to choose between the deposit and the full-payment button text.
     */
    private boolean hasPrePay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lbc_activity_goods_order_result);
        // Without a launching intent the screen finishes at once and sends no request. initViews
        // must follow the extras read because it picks the title bar's left icon from
        // showCloseIcon, and initListeners must follow initViews because it attaches listeners to
        // the views that initViews binds.
        Intent incoming = getIntent();
        if (incoming != null) {
            orderNo = incoming.getStringExtra(EXTRA_ORDER_NO);
            merchantCode = incoming.getStringExtra(EXTRA_MERCHANT_CODE);
            showCloseIcon = incoming.getBooleanExtra(EXTRA_SHOW_CLOSE_ICON, false);
            initViews();
            initListeners();
            // The two requests go out together and may answer in either order; only the order
            // request shows the loading indicator.
            loadOrder(orderNo);
            loadMerchant(merchantCode);
        } else {
            finish();
        }
	}

    /**
     * 初始化控件
     */
    private void initViews() {

        titleBar = (LJTitleBar) findViewById(R.id.lj_title_bar);
        titleBar.getLeftImageView().setImageResource(
                showCloseIcon ? R.drawable.common_title_bar_close_btn_selector : R.drawable.common_title_bar_back_btn_selector);
        titleBar.getLeftImageView().setOnClickListener(new FinishResultClickListener(this));

        bankInfoLayout = (LinearLayout) findViewById(R.id.ll_bank_info);
        bankNoView = (LJLeftRightTextView) findViewById(R.id.bank_no);
        payeeNameView = (LJLeftRightTextView) findViewById(R.id.payee_name);
        bankNameView = (LJLeftRightTextView) findViewById(R.id.ll_bank_name);

        statusView = (OrderStatusView) findViewById(R.id.status);
        scrollView = (ScrollView) findViewById(R.id.sl_order_result);
        goodsInfoView = (OrderGoodsInfoView) findViewById(R.id.order_goods_info_view);
        buyerMessageLayout = (LinearLayout) findViewById(R.id.merchant_remark_layout);
        buyerMessageText = (TextView) findViewById(R.id.buyerMessage);

        depositSurplusView = (OrderDepositSurplusView) findViewById(R.id.prepayInfo);
        addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        addressText = (TextView) findViewById(R.id.address);
        orderNoText = (TextView) findViewById(R.id.goods_order_no_text);
        finalPaymentLayout = (LinearLayout) findViewById(R.id.layout_order_final_payment);
        orderNoView = (LJLeftRightTextView) findViewById(R.id.order_no_view);
        bankAccountInfoView = (LJLeftRightTextView) findViewById(R.id.merchant_bank_info);
        merchantView = (OrderMerchantView) findViewById(R.id.goods_order_merchant_view);
        createTimeView = (LJLeftRightTextView) findViewById(R.id.order_create_time_view);
        payTimeView = (LJLeftRightTextView) findViewById(R.id.order_pay_time_view);
        updateTimeView = (LJLeftRightTextView) findViewById(R.id.view_order_update_time);
        bottomBarLayout = (LinearLayout) findViewById(R.id.layout_order_result_bottom_bar);
        actionButton = (Button) findViewById(R.id.button_pay);
    }

    private void initListeners() {
        goodsInfoView.setOnClickListener(new GoodsDetailClickListener(this));
        finalPaymentLayout.setOnClickListener(new OrderQrCodeClickListener(this));
        actionButton.setOnClickListener(new PayClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only a screen opened with the close icon swaps in the bottom show/out animations for its
        // exit transition.
        if (showCloseIcon) {
            overridePendingTransition(R.anim.activity_bottom_show, R.anim.activity_bottom_out);
        }
    }

    /**
     * 请求商家信息
     */
    private void loadMerchant(String merchantCode) {
        MerchantApi.getInstance().getMerchantDetail(this, merchantCode, new MerchantResponse(),
                SERVICE_ID_2, REQUEST_MERCHANT);
    }

    /**
     * 请求订单信息
     */
    private void loadOrder(String orderNo) {
        showLoading("");
        MerchantApi.getInstance().getOrderByOrderNo(this, orderNo, new LbcOrderResponse(), SERVICE_ID_2,
                REQUEST_ORDER);
    }

	@Override
	public void onResponse(boolean success, int requestCode, String content, BaseResponse response) {
		super.onResponse(success, requestCode, content, response);
        // A failed reply of any request code only shows its content as a toast and leaves the
        // views as they are.
        if (!success) {
            showToast(content);
        } else {

            // After a successful cancel the stale order is dropped and fetched again, so the
            // screen redraws from the new status instead of the old one.
            if (requestCode == REQUEST_CANCEL_ORDER) {
                order = null;
                loadOrder(orderNo);
            } else if (requestCode == REQUEST_MERCHANT) {
                MerchantEntity merchant = ((MerchantResponse) response).getData();
                merchantView.setMerchant(merchant);
            } else if (requestCode == REQUEST_ORDER) {
				// A null order leaves the screen unchanged, the hidden scroll view included.
				order = ((LbcOrderResponse) response).getData();
                if (order != null) {
                    OrderTextUtils.sendOrderStatusBroadcast(this, orderNo, order.getStatus(),order.getStatusname());
                    scrollView.setVisibility(View.VISIBLE);
                    // Both rows are hidden on every order reply; updateBankPaymentInfo below may
                    // show the combined bank account row again.
                    updateTimeView.setVisibility(View.GONE);
                    bankAccountInfoView.setVisibility(View.GONE);
					// This local copy shadows the field. The displayed number loses its first
					// "LbcOrder-" prefix ("LbcOrder-1024" becomes "1024"), while the field keeps
					// the launching value that is used for reloads and for the broadcast above.
					String orderNo = order.getOrderno();
					if (orderNo != null) {
						orderNo = orderNo.replaceFirst("LbcOrder-", "");
					}
                    orderNoText.setText(orderNo);
                    orderNoView.setRightText(orderNo);
                    if(!TextUtils.isEmpty(order.getBuyerMessage())){
                        buyerMessageLayout.setVisibility(View.VISIBLE);
                        buyerMessageText.setText(order.getBuyerMessage());
                    }
                    // Pay way "1" marks the status view as a remittance order; the same value
                    // gates the bank rows and the remittance button text.
                    if("1".equalsIgnoreCase(order.getPayway())){
                        statusView.setRemittance(true);
                    }
                    // 设置地址
                    if (!TextUtils.isEmpty(order.getConsigneeAddress())) {
                        addressLayout.setVisibility(View.VISIBLE);
                        addressText.setText(order.getConsigneeAddress());
                    } else {
                        addressLayout.setVisibility(View.GONE);
                    }

                    // 设置定金余款信息
                    if (order.getPrePayOrderList() != null && !order.getPrePayOrderList().isEmpty()) {
                        depositSurplusView.setVisibility(View.VISIBLE);
                        // The balance is the second sub-order's money minus the order's total
                        // favorable money, both parsed as BigDecimal, so both strings must be
                        // valid decimals. For example, "300.00" minus "20" gives "280.00", which
                        // keeps the larger scale of the two.
                        String surplusMoney = new BigDecimal(
                                OrderTextUtils.getSecondSubOrderMoney(order.getPrePayOrderList()))
                                .subtract(new BigDecimal(order.getTotalfavorablemoney())).toString();
                        depositSurplusView.bindStatus(order.getStatus(),
                                OrderTextUtils.getFirstSubOrderMoney(order.getPrePayOrderList()),
                                surplusMoney);
                        statusView.setHasDeposit(true);
                        hasPrePay=true;
                    } else {
                        depositSurplusView.setVisibility(View.GONE);
                        statusView.setHasDeposit(false);
                        hasPrePay=false;
                    }
                    statusView.setStatus(order.getOrdertype(), order.getStatus());
                    // The final-payment row, which is clickable through the listener set in
                    // initListeners, appears only for status "3".
                    finalPaymentLayout.setVisibility(
                            "3".equals(order.getStatus()) ? View.VISIBLE : View.GONE);

                    // 设置操作栏
					updateActionBar(order.getStatus());
                    updateBankPaymentInfo(order.getStatus());

                    goodsInfoView.setPriceInfo(order.getOrdermoney(), order.getPaymoney(), order.getTotalfavorablemoney());
                    createTimeView.setRightText(order.getInputdatestr());
                    payTimeView.setRightText(order.getPaytransdatestr());

                    // Visibility depends on the pay transaction date, which is also the text
                    // shown.
                    if (StringUtils.isEmpty(order.getPaytransdatestr())) {
                        payTimeView.setVisibility(View.GONE);
                    } else {
                        payTimeView.setVisibility(View.VISIBLE);
                    }

					String updateDatestr = order.getUpdatedatestr();
					updateTimeView.setRightText(updateDatestr);

                    // 获取商品详情
                    List<OrderGoodsDetailEntity> orderDetailList = order.getOrderDetailList();
                    if (orderDetailList != null && !orderDetailList.isEmpty()) {
                        // Only the first detail entry is shown, however many entries the order
                        // holds.
                        goodsDetail = orderDetailList.get(0);
                        String name = "商品订单";
                        String image = null;
                        // name and image stay at their defaults if any call in this block throws.
                        // A failure in setGoodsDetail therefore keeps both defaults, and the default
                        // picture is then used.
                        try {
                            goodsInfoView.setGoodsDetail(goodsDetail.getGoodsPrice(), goodsDetail.getBuyAmount(),
                                    goodsDetail.getModel());
                            name = order.getOrderDetailList().get(0).getGoodsName();
                            image = order.getOrderDetailList().get(0).getViewGoodsImg();
                        } catch (Exception e) {
                        }
						goodsInfoView.setTitle(name);
                        // A null or empty image path falls back to the bundled default goods
                        // picture.
                        if (!TextUtils.isEmpty(image)) {
                          goodsInfoView.loadImage(image);
                        } else {
                           goodsInfoView.setProductImageRes(R.drawable.lbc_pic_default_goods);
                        }
                    } else {
                        // With no detail list at all, the same fallback title and default picture
                        // are used.
                        goodsInfoView.setTitle("商品订单");
                       goodsInfoView.setProductImageRes(R.drawable.lbc_pic_default_goods);
                    }

				}
			}
		}
	}

    /**
     * Statuses "1", "2" and "12" get the separate bank rows through showBankInfo. Any other status
     * shows the account as one text of three labelled lines joined by newlines (bank number,
     * company name, bank name). Either way nothing is shown unless pay way is "1" and the order
     * carries a bank account. Reads the order field, so it must run after an order reply has been
     * stored.
     */
    private void updateBankPaymentInfo(String orderStatus) {
        if ("1".equals(orderStatus)
                || "2".equals(orderStatus)
                || "12".equals(orderStatus)) {
            showBankInfo();
        }else if("1".equalsIgnoreCase(order.getPayway()) && order
                .getMerchantBankAccount() != null){
            bankInfoLayout.setVisibility(View.GONE);
            bankAccountInfoView.setVisibility(View.VISIBLE);
            MerchantBankAccountEntity bankAccount = order.getMerchantBankAccount();
            String bankNo="银行帐号:"+bankAccount.getBankNo();
            String payeeName="\n公司名称:"+bankAccount.getPayeeName();
            String  bankName="\n开户行:"+bankAccount.getBankName();
            bankAccountInfoView.setRightText(bankNo+payeeName+bankName);
        }
    }

    /**
     * Fills the bank number, bank name and payee rows; when the condition fails, the layout's
     * visibility is left as it was.
     */
    private void showBankInfo() {
        if ("1".equalsIgnoreCase(order.getPayway()) && order
                .getMerchantBankAccount() != null) {
            bankInfoLayout.setVisibility(View.VISIBLE);
            MerchantBankAccountEntity bankAccount = order.getMerchantBankAccount();
            bankNoView.setRightText(bankAccount.getBankNo());
            bankNameView.setRightText(bankAccount.getBankName());
            payeeNameView.setRightText(bankAccount.getPayeeName());
        }

    }

    /**
     * Chooses the title-bar menu and bottom button from the order status. Status "1" offers cancel
     * plus a pay or remittance button, "11" offers only the balance payment button, "12" offers
     * cancel through a different listener plus the remittance button, and any other status hides
     * both.
     */
    private void updateActionBar(String orderStatus) {
        if ("1".equals(orderStatus)) {
            titleBar.setRightTitle("取消订单");
			titleBar.setRightClickListener(new AbandonGoodsClickListener(this));
			titleBar.setRightVisible(true);
            bottomBarLayout.setVisibility(View.VISIBLE);
                    if ("1".equalsIgnoreCase(order.getPayway())) {
                        actionButton.setText("填写汇款信息");
                    } else {
                        // Pre-pay orders pay the deposit first; other orders pay in full.
                        actionButton.setText(hasPrePay?"支付定金":"立即付款");
                    }
        } else if ("11".equals(orderStatus)) {
            titleBar.setRightVisible(false);
            bottomBarLayout.setVisibility(View.VISIBLE);
            actionButton.setText("支付尾款");
        } else if ("12".equals(orderStatus)) {
            titleBar.setRightTitle("取消订单");
            titleBar.setRightClickListener(new AbandonOrderClickListener(this));
            titleBar.setRightVisible(true);
            bottomBarLayout.setVisibility(View.VISIBLE);
            actionButton.setText("填写汇款信息");
        } else {
			titleBar.setRightVisible(false);
			bottomBarLayout.setVisibility(View.GONE);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any of the three refresh codes with RESULT_OK reloads the order; any other result code
		// does nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_REFRESH_33) {
                loadOrder(orderNo);

			}else if (requestCode == REQUEST_REFRESH_32) {
                loadOrder(orderNo);
			} else if (requestCode == REQUEST_REFRESH_34) {
                loadOrder(orderNo);
            }
		}

	}
}
