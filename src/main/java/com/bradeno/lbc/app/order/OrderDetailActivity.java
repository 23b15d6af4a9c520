/*
 * Shows a simpler order detail. It reads the order number, merchant code and close-icon flag from
 * the intent, binds views whose title and picture are fixed, and sends order and merchant requests
 * whose replies arrive in onResponse by request code. The order reply fills price, times, number
 * and status and broadcasts the status; only status "1" exposes the cancel menu and the cancel
 * layout. A successful cancel hides the cancel layout, reloads the order and sets RESULT_OK for
 * the calling screen, and a RESULT_OK return for REQUEST_REFRESH reloads the order too.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.etc.view.OrderStatusView;
import com.bradeno.lbc.app.order.util.OrderTextUtils;
import com.bradeno.lbc.app.order.view.OrderInfoView;
import com.bradeno.lbc.app.order.view.OrderMerchantView;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.LbcOrderEntity;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.response.LbcOrderResponse;
import com.bradeno.lbc.http.response.MerchantResponse;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.LJLeftRightTextView;
import com.bradeno.view.LJTitleBar;

/**
 * 货的订单详情
 */
public class OrderDetailActivity extends BaseActivity {

	private OrderStatusView		statusView;
	private OrderInfoView		orderInfoView;
	private OrderMerchantView	merchantView;
	private LJLeftRightTextView				orderNoView;
	private LJLeftRightTextView				createTimeView;
	private LJLeftRightTextView				payTimeView;
	private LJTitleBar			titleBar;
	private LinearLayout		cancelLayout;
	private ScrollView			scrollView;
	/**
	 * 订单id
	 */
	String				orderNo;
	/**
	 * 商家id
	 */
	private String				merchantCode;
	/**
	 * 是否显示close图标
	 */
	private boolean				showCloseIcon;
	/**
	 * 请求商家信息
	 */
	private static final int	REQUEST_MERCHANT		= 0x10;
	/**
	 * 请求订单信息
	 */
	private static final int	REQUEST_ORDER			= 0x11;
	/**
	 * 取消订单
	 */
	private static final int	REQUEST_CANCEL_ORDER	= 0x12;

	/**
	 * Request code for a screen started from here; only this code with RESULT_OK triggers a
	 * reload.
	 */
	static final int	REQUEST_REFRESH			= 33;

	/**
	 * Null until the first order reply arrives.
	 */
	LbcOrderEntity						order;

	Button				actionButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lbc_activity_order_detail);
		recordEvent("orderDetail", "进入订单详情");
		// Without an intent the screen finishes and sends no request.
		Intent incoming = getIntent();
		if (incoming != null) {
			orderNo = incoming.getStringExtra("orderNo");
			merchantCode = incoming.getStringExtra("merchantCode");
			showCloseIcon = incoming.getBooleanExtra("showCloseIcon", false);
			// 需在读取showCloseIcon之后初始化，标题栏图标才正确
			initViews();
			showLoading("");
			loadOrder(orderNo);
			loadMerchant(merchantCode);
		} else {
			finish();
		}
	}

	private void initViews() {
		titleBar = (LJTitleBar) findViewById(R.id.lj_title_bar);
		titleBar.getLeftImageView().setImageResource(
				showCloseIcon ? R.drawable.common_title_bar_close_btn_selector : R.drawable.common_title_bar_back_btn_selector);
		// The right title is set once here; updateActionBar only toggles its visibility and sets
		// its listener.
		titleBar.setRightTitle("取消订单");
		scrollView = (ScrollView) findViewById(R.id.sl_order_result);
		merchantView = (OrderMerchantView) findViewById(R.id.goods_order_merchant_view);
		statusView = (OrderStatusView) findViewById(R.id.status);
		orderInfoView = (OrderInfoView) findViewById(R.id.oiv_order_detail_info);
		orderNoView = (LJLeftRightTextView) findViewById(R.id.order_no_view);
		createTimeView = (LJLeftRightTextView) findViewById(R.id.order_detail_create_time_view);
		payTimeView = (LJLeftRightTextView) findViewById(R.id.order_pay_time_view);
		// Title and picture are fixed text and a bundled drawable, not taken from the order.
		orderInfoView.setTitle("示例生活消费");
		orderInfoView.setProductImageRes(R.drawable.lbc_bg_order_detail_goods);
		actionButton = (Button) findViewById(R.id.button_pay);
		cancelLayout = (LinearLayout) findViewById(R.id.ll_order_detail_cancel);

		actionButton.setOnClickListener(new OrderDetailPayClickListener(this));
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

		// A failed reply of any request code only shows its content as a toast.
		if (!success) {
			showToast(content);
		} else {

			if (requestCode == REQUEST_MERCHANT) {
				MerchantEntity merchant = ((MerchantResponse) response).getData();
				merchantView.setMerchant(merchant);
			} else if (requestCode == REQUEST_CANCEL_ORDER) {
				// 取消订单成功
				cancelLayout.setVisibility(View.GONE);
				showLoading("");
				loadOrder(orderNo);
				// RESULT_OK tells the launching screen that the order changed; it is set before
				// the reload answers.
				setResult(RESULT_OK);
			} else if (requestCode == REQUEST_ORDER) {
				order = ((LbcOrderResponse) response).getData();
				if (order != null) {
					OrderTextUtils.sendOrderStatusBroadcast(this, orderNo, order.getStatus(),order.getStatusname());
					scrollView.setVisibility(View.VISIBLE);
					orderInfoView.setPriceInfo(order.getOrdermoney(), order.getPaymoney(), order.getTotalfavorablemoney());
					createTimeView.setRightText(order.getInputdatestr());

					// The pay time row shows only when the pay start date is non-empty.
					if (StringUtils.isEmpty(order.getPaystartdatestr())) {
						payTimeView.setVisibility(View.GONE);
					} else {
						payTimeView.setVisibility(View.VISIBLE);
					}

					payTimeView.setRightText(order.getPaystartdatestr());
					// Shadows the field, which keeps the launching number for reloads; the
					// displayed number drops its first "LbcOrder-" prefix.
					String orderNo = order.getOrderno();
					if (orderNo != null) {
						orderNo = orderNo.replaceFirst("LbcOrder-", "");
					}
					orderNoView.setRightText(orderNo);
					updateActionBar(order.getStatus());
					statusView.setStatus(order.getOrdertype(), order.getStatus());
				}
            }

        }
    }

	/**
	 * 更新操作菜单
	 */
	private void updateActionBar(String orderStatus) {
		// Only status "1" shows the cancel menu and the cancel layout; every other status hides
		// both.
		if ("1".equals(orderStatus)) {
			titleBar.setRightVisible(true);
			titleBar.setRightClickListener(new OrderDetailCancelClickListener(this));
			cancelLayout.setVisibility(View.VISIBLE);
		} else {
			titleBar.setRightVisible(false);
			cancelLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_REFRESH) {
				loadOrder(orderNo);
			}
		}
	}
}
