/*
 * Shows a car insurance order for the user to confirm and lets them move it on to distribution.
 * onCreate runs initView, initTitle, initData and initListener in that order. initData reads the
 * order id and status from the launching Intent, asks InsuranceService for the order detail and
 * builds the title-bar popup menu. bindOrderInfo and showInsurances fill the screen. The
 * distribute button opens CarInsuranceDistributionActivity for a result, and an OK result from it
 * is passed back to this screen's caller before the screen closes.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.ui.BaseActivity;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfoSelectedinsurances;
import com.bradeno.lujinginsurance.business.network.InsuranceService;
import com.bradeno.lujinginsurance.ui.adapter.InsuranceListAdapter;
import com.bradeno.lujinginsurance.ui.view.popupmenu.ActionPopupMenu;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.lbc.component.widget.LJExpandListView;
import com.bradeno.view.LJTitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@NBSInstrumented
public class CarInsuranceOrderConfirmActivity extends BaseActivity implements View.OnClickListener
{
	CarInsuranceOrderInfo orderInfo;
	LJTitleBar titleBar;

	private TextView amountText;
	private TextView plateNumberText;
	private TextView carModelText;
	private TextView useTypeText;
	private TextView identCodeText;
	private TextView ownerText;
	private TextView remarkText;

	private LJExpandListView insuranceList;
	ActionPopupMenu popupMenu;
	private AlertDialogBuilder dialog;

	/**
	 * Item ids handed to the popup menu in initPopupMenu; the menu listener tells the three
	 * entries apart by these values.
	 */
	private static final int MENU_MODIFY = 0;
	private static final int MENU_CANCEL = 1;
	private static final int MENU_CONTACT = 2;

	private LinearLayout insuranceContainer;
	private LinearLayout infoContainer;
	private TextView insuranceToggleText;
	private TextView infoToggleText;

	private TextView engineNumberText;
	private TextView certificateDateText;
	private TextView passengerCountText;
	private TextView loadQualityText;
	private TextView dragMassText;
	private TextView ownerIdentCodeText;

	/**
	 * Starts false; in onClick a true value means the info section is currently hidden.
	 */
	private boolean infoExpanded;

	private boolean insuranceExpanded;

	private Button distributeButton;

	private String orderStatus;

	String orderId;

	String servicePhone = "400-000-0000";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R2.Layout.activity_carinsurance_order_confirm);

		// initView must run first because every later step reads the view fields it assigns;
		// listeners are attached last, once the data and menu exist.
		initView();
		initTitle();
		initData();
		initListener();
	}

	@Override
	protected void initView()
	{
		titleBar = (LJTitleBar) findView(R2.Id.tb_carinsurance_order_confirm);

		amountText = (TextView) findView(R2.Id.tv_carinsurance_amount);
		plateNumberText = (TextView) findView(R2.Id.tv_carinsurance_plate_number);
		carModelText = (TextView) findView(R2.Id.tv_carinsurance_car_model);
		useTypeText = (TextView) findView(R2.Id.tv_carinsurance_use_property);
		identCodeText = (TextView) findView(R2.Id.tv_carinsurance_ident_code);
		engineNumberText = (TextView) findView(R2.Id.tv_carinsurance_engine_number);
		certificateDateText = (TextView) findView(R2.Id.tv_carinsurance_certificate_date);
		passengerCountText = (TextView) findView(R2.Id.tv_carinsurance_hold_passenger);
		loadQualityText = (TextView) findView(R2.Id.tv_carinsurance_load_quality);
		dragMassText = (TextView) findView(R2.Id.tv_carinsurance_drag_mass);

		insuranceToggleText = (TextView) findView(R2.Id.tv_carinsurance_insurance_toggle);
		infoToggleText = (TextView) findView(R2.Id.tv_carinsurance_info_toggle);
		infoToggleText.setVisibility(View.VISIBLE);

		insuranceContainer = (LinearLayout) findView(R2.Id.ll_carinsurance_insurance_container);
		infoContainer = (LinearLayout) findView(R2.Id.ll_carinsurance_info_container);

		ownerText = (TextView) findView(R2.Id.tv_carinsurance_owner);
		ownerIdentCodeText = (TextView) findView(R2.Id.tv_carinsurance_owner_ident_code);

		remarkText = (TextView) findView(R2.Id.tv_carinsurance_remark);

		distributeButton = (Button) findView(R2.Id.btn_carinsurance_distribute);

		insuranceList = (LJExpandListView) findView(R2.Id.lv_carinsurance_insurances);
	}

	@Override
	protected void initTitle()
	{
		titleBar.setTitleText("确认订单");
		titleBar.setActionIcon(R2.Drawable2.ic_title_action);
	}

	@Override
	protected void initData()
	{
		// getStringExtra returns null when the extra is absent, and orderId is then passed on to
		// the service unchecked.
		orderStatus = getIntent().getStringExtra("orderstatus");

		orderId = getIntent().getStringExtra("carinsuranceorderid");

		// The detail request is started before the popup menu is built, so the menu does not
		// depend on the loaded order.
		loadOrderDetail(orderId);

		initPopupMenu();
	}

	@Override
	protected void initListener()
	{
		infoToggleText.setOnClickListener(this);
		insuranceToggleText.setOnClickListener(this);
		distributeButton.setOnClickListener(this);

		// Title-bar action taps are handled by a separate listener object that gets this activity,
		// so it can reach the package-visible popupMenu and methods such as cancelInsurance.
		titleBar.setOnActionClickListener(new CarInsuranceOrderConfirmClickListener(this));
	}

	private void initPopupMenu()
	{
		popupMenu = new ActionPopupMenu(this);

		popupMenu.addItem("修改资料", MENU_MODIFY);
		popupMenu.addItem("取消投保", MENU_CANCEL);
		popupMenu.addItem("联系客服", MENU_CONTACT);

		popupMenu.setOnItemClickListener(new OrderConfirmMenuListener(this));
	}

	@Override
	public void onClick(View v)
	{
		// The trace enter and exit calls must be paired, so every return path calls
		// onClickEventExit exactly once, including the early return for fast double clicks.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int id = v.getId();

		if (id == R2.Id.tv_carinsurance_insurance_toggle)
		{
			// A true flag means the section is hidden, so this branch shows it again and clears
			// the flag. The else branch hides it, so starting from false the first tap collapses
			// the section and the second restores it.
			if (insuranceExpanded)
			{
				insuranceExpanded = false;
				insuranceContainer.setVisibility(View.VISIBLE);

				insuranceToggleText.setText("收起");
			}
			else
			{
				insuranceExpanded = true;
				insuranceContainer.setVisibility(View.GONE);

				insuranceToggleText.setText("展开");
			}
		}
		else if (id == R2.Id.tv_carinsurance_info_toggle)
		{
			if (infoExpanded)
			{
				infoExpanded = false;
				infoContainer.setVisibility(View.VISIBLE);

				infoToggleText.setText("收起");
			}
			else
			{
				infoExpanded = true;
				infoContainer.setVisibility(View.GONE);

				infoToggleText.setText("展开");
			}
		}
		else if (id == R2.Id.btn_carinsurance_distribute)
		{
			// Drops rapid repeat taps so that a double tap cannot start two distribution screens.
			if (AppUtil.isFastDoubleClick())
			{
				NBSEventTraceEngine.onClickEventExit();
				return;
			}

			// Request code 100; onActivityResult ignores the code and reacts only to the result
			// code.
			startActivityForResult(new Intent(this, CarInsuranceDistributionActivity.class).putExtra(
					"carinsuranceorderid", orderId), 100);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public void showDialog(String title, String message, String btnOKText, View.OnClickListener clickListenerOK,
			String btnCancelText, View.OnClickListener clickListenerCancel, boolean canceledOnTouchOutside)
	{
		// No dialog is created once the activity is finishing.
		if (!isFinishing())
		{
			// At most one dialog is kept: any earlier one is dismissed before the new one replaces
			// the field.
			if (dialog != null)
			{
				dialog.dismiss();
			}

			// With no title, the message is promoted to the title. For example, title "" and
			// message "Cancel?" become title "Cancel?" and an empty message.
			if (TextUtils.isEmpty(title))
			{
				title = message;
				message = "";
			}

			dialog = new AlertDialogBuilder(this).create().setTitle(title).setMessage(message)
					.setPositiveButton(btnOKText, clickListenerOK).setNegativeButton(btnCancelText, clickListenerCancel);

			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

			dialog.show();
		}
	}

	/**
	 * 取消投保
	 */
	final void cancelInsurance(String orderId)
	{
		// Package-visible so listener classes in this package can trigger the cancel request; the
		// outcome is handled by OrderConfirmCallback.
		InsuranceService.getInstance().cancelCarInsuranceOrder(orderId, new OrderConfirmCallback(this, this));
	}

	/**
	 * 获取订单详情
	 */
	private void loadOrderDetail(String orderId)
	{
		InsuranceService.getInstance().getCarInsuranceOrderDetail(orderId, new OrderConfirmInfoCallback(this, this));
	}

	final void bindOrderInfo(CarInsuranceOrderInfo data)
	{
		// The amount string is shown after a yuan sign as it is, e.g. "100" becomes "¥100".
		amountText.setText("¥" + data.getAmount());
		plateNumberText.setText(data.getCarinfo().getCarplatenumber());
		carModelText.setText(data.getCarinfo().getCarmodel());
		useTypeText.setText(data.getCarinfo().getCaruseproperty());
		identCodeText.setText(data.getCarinfo().getCaridentcode());
		engineNumberText.setText(data.getCarinfo().getCarenginenumber());

		// A non-empty certificate date must be a decimal count of milliseconds, since Long.valueOf
		// throws on any other text. An empty or null value just clears the field.
		if (!TextUtils.isEmpty(data.getCarinfo().getCarcertificatedate()))
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

			Calendar cal = Calendar.getInstance();
			// The millisecond value is read in the device's default time zone. For example,
			// 86400000 prints as 1970-01-02 when that zone is UTC.
			cal.setTimeInMillis(Long.valueOf(data.getCarinfo().getCarcertificatedate()));

			certificateDateText.setText(format.format(cal.getTime()));
		}
		else
		{
			certificateDateText.setText("");
		}

		passengerCountText.setText(data.getCarinfo().getCarholdpassenger());
		loadQualityText.setText(data.getCarinfo().getCarverificationloadquality());
		dragMassText.setText(data.getCarinfo().getCardragmass());
		ownerText.setText(data.getCarinfo().getCarowner());
		// The owner's ident code is taken from the order itself, not from the car info like the
		// other vehicle fields.
		ownerIdentCodeText.setText(data.getCarowneridentcode());

		remarkText.setText(data.getRemark());
	}

	final void showInsurances(List<CarInsuranceOrderInfoSelectedinsurances> data)
	{
		// Each call builds a new adapter, so the list's previous rows are replaced rather than
		// appended.
		InsuranceListAdapter adapter = new InsuranceListAdapter(this, data);

		insuranceList.setAdapter(adapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Any child result of RESULT_OK is forwarded to this screen's caller and the screen
		// closes; other results leave it open.
		if (resultCode == RESULT_OK)
		{
			setResult(RESULT_OK);
			finish();
		}
	}
}
