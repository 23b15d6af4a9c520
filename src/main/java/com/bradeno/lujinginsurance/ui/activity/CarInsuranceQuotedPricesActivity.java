/*
 * Displays a car-insurance order while its quote is pending. onCreate runs initView, initTitle,
 * initData and initListener in that order. The first two need the views bound before they touch
 * titleBar, and initData starts the order-detail request and builds the popup menu. The
 * order-detail callback, the save callback and the two listeners are each constructed with this
 * activity. The package-visible showOrderInfo, loadImages and showInsurances fill the bound views,
 * and showDialog replaces any dialog already on screen.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.ui.BaseActivity;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfoSelectedinsurances;
import com.bradeno.lujinginsurance.business.network.InsuranceService;
import com.bradeno.lujinginsurance.ui.adapter.InsuranceListAdapter;
import com.bradeno.lujinginsurance.ui.view.popupmenu.ActionPopupMenu;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.lbc.component.widget.LJExpandListView;
import com.bradeno.view.LJTitleBar;

import java.util.List;

public class CarInsuranceQuotedPricesActivity extends BaseActivity {
	
	LJTitleBar titleBar;
	String orderId;// 订单id
	String servicePhone = "400-000-0000";
	/**
	 * Ids given to the popup menu items so the menu listener can tell which of the three entries
	 * was tapped.
	 */
	private static final int MENU_MODIFY_PROFILE = 0;
	private static final int MENU_CANCEL_INSURANCE = 1;
	private static final int MENU_CONTACT_SERVICE = 2;
	ActionPopupMenu popupMenu;
	private String orderStatus;
	// 保存订单信息
	CarInsuranceOrderInfo orderInfo;

	private ImageView statusImage;
	private TextView hiddenLabel;
	private TextView statusText;
	private TextView plateNumberText;
	private SimpleDraweeView leftImage;
	private SimpleDraweeView rightImage;
	private TextView remarkText;
	private TextView invitationCodeText;
	private LJExpandListView insuranceList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_insurance_quoted_prices);
		// Views must be bound first, because initTitle, initData and initListener all dereference
		// titleBar or other view fields.
		initView();
		initTitle();
		initData();
		initListener();
	}

	@Override
	protected void initView() {
		// 初始化标题
		titleBar = (LJTitleBar) this.findView(R.id.quoted_prices_title);
		// The screen starts in the quoting state: a fixed status icon is shown and the status
		// title label is hidden.
		statusImage = (ImageView) this.findView(R.id.quoted_prices_status_icon);
		statusImage.setImageResource(R.drawable.ic_quoting);
		hiddenLabel = (TextView) this.findView(R.id.quoted_prices_status_title);
		hiddenLabel.setVisibility(View.GONE);
		statusText = (TextView) this.findView(R.id.quoted_prices_status_text);
		plateNumberText = (TextView) this.findView(R.id.quoted_prices_plate_number);
		leftImage = (SimpleDraweeView) this.findView(R.id.quoted_prices_first_image);
		rightImage = (SimpleDraweeView) this.findView(R.id.quoted_prices_second_image);
		// Both image views show a side-specific placeholder while loading and reuse the same
		// drawable when loading fails, with center-crop scaling and a 300 ms fade-in.
		GenericDraweeHierarchy hierarchy = leftImage.getHierarchy();
		hierarchy.setPlaceholderImage(R.drawable.image_placeholder_first);
		hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		hierarchy.setFadeDuration(300);
		hierarchy.setFailureImage(getResources().getDrawable(R.drawable.image_placeholder_first), ScalingUtils.ScaleType.CENTER_CROP);
		GenericDraweeHierarchy hierarchy1 = rightImage.getHierarchy();
		hierarchy1.setPlaceholderImage(R.drawable.image_placeholder_second);
		hierarchy1.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		hierarchy1.setFadeDuration(300);
		hierarchy1.setFailureImage(getResources().getDrawable(R.drawable.image_placeholder_second), ScalingUtils.ScaleType.CENTER_CROP);
		remarkText = (TextView) this.findView(R.id.quoted_prices_remark);
		invitationCodeText = (TextView) this.findView(R.id.quoted_prices_invitation_code);
		insuranceList = (LJExpandListView) this.findView(R.id.quoted_prices_insurance_list);

	}

	@Override
	protected void initTitle() {
		titleBar.setTitleText("车险报价中");// 设置标题内容
		titleBar.setRightImageResource(R.drawable.ic_title_more);// 设置标题右侧列表菜单图标
	}

	@Override
	protected void initData() {
		// 获取订单状态
		orderStatus = getIntent().getStringExtra("orderstatus");
		orderId = getIntent().getStringExtra("carinsuranceorderid");
		loadOrderInfo(orderId);
		// The menu is built here, but it is only shown through the title bar's right-button
		// listener installed in initListener.
		setupMenu();
	}

	@Override
	protected void initListener() {
		titleBar.setOnRightClickListener(new CarInsuranceQuotedPricesSubmitListener(this));
	}

	private void setupMenu() {
		popupMenu = new ActionPopupMenu(this);
		popupMenu.addItem("修改资料", MENU_MODIFY_PROFILE);
		popupMenu.addItem("取消投保", MENU_CANCEL_INSURANCE);
		popupMenu.addItem("联系客服", MENU_CONTACT_SERVICE);
		popupMenu.setOnItemClickListener(new CarInsuranceQuotedPricesMenuListener(this));
	}

	// 显示dialog
	public void showDialog(String title, String content, String positiveText, final View.OnClickListener positiveClickListener,
	                       String negativeText, final View.OnClickListener negativeClickListener, boolean isDismiss) {
		// Nothing is shown once the activity is finishing, and a previous dialog is dismissed
		// first so at most one is tracked in the dialog field.
		if (!this.isFinishing()) {
			if (null != dialog) {
				dialog.dismiss();
			}
			String titleString = "";
			String message = "";

			// With an empty title the content is promoted to the title and the message is left
			// empty. For example, ("", "Sure?") yields title "Sure?" and no message.
			if (TextUtils.isEmpty(title)) {
				titleString = content;
			} else {
				titleString = title;
				message = content;
			}

			dialog = new AlertDialogBuilder(this).builder().setTitle(titleString).setMessage(message)
					.setPositiveButton(positiveText, positiveClickListener).setNegativeButton(negativeText, negativeClickListener);
			// isDismiss controls whether back or an outside tap can cancel the dialog.
			dialog.setCancelable(isDismiss);
			dialog.show();
		}
	}

	/**
	 * Holds the most recent dialog so showDialog can dismiss it before building the next.
	 */
	private AlertDialogBuilder dialog;

	private void loadOrderInfo(String orderId) {
		// Asynchronous; the callback receives this activity twice in its constructor and reports
		// the result later.
		InsuranceService.getInstance().getCarInsuranceOrderDetail(orderId, new CarInsuranceQuotedPricesOrderCallback(this, this));
	}

	final void requestQuote(String orderId) {
		// Sends a cancel request for the given order id; the outcome arrives in the save callback.
		InsuranceService.getInstance().cancelCarInsuranceOrder(orderId, new CarInsuranceQuotedPricesSaveCallback(this, this));
	}

	final void loadImages(String firstUrl, String lastUrl) {
		// The first URL goes to the left view and the second to the right; each falls back to its
		// own placeholder on failure.
		ImageLoader.getInstance().displayImage(leftImage, firstUrl, null);
		ImageLoader.getInstance().displayImage(rightImage, lastUrl, null);
	}

	final void showOrderInfo(CarInsuranceOrderInfo orderInfo) {
		// The status line is fixed text regardless of the order's contents; only plate number,
		// remark and invitation code come from the order.
		statusText.setText("正在报价中，请耐心等待结果…");
		plateNumberText.setText(orderInfo.getPlatenumber());
		remarkText.setText(orderInfo.getRemark());
		invitationCodeText.setText(orderInfo.getInvatationcode());
	}

	final void showInsurances(List<CarInsuranceOrderInfoSelectedinsurances> insurances) {
		// A new adapter is created on each call, so the list is fully replaced rather than
		// appended.
		InsuranceListAdapter adapter = new InsuranceListAdapter(this, insurances);
		insuranceList.setAdapter(adapter);
	}

}
