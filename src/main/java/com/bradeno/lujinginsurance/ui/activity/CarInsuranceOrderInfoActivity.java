/*
 * Displays the full detail of an existing car insurance order and offers status-dependent actions.
 * The order status string from the launching Intent is parsed into the shared AppStatus singleton.
 * applyStatusLayout reads it back to choose which sections stay visible, while initPopupMenu picks
 * menu entries from the raw string. The insurance list gets an empty adapter up front, and
 * InsuranceService requests fill the screen through bindOrderInfo and showInsurances. Cancel and
 * delete requests go through cancelOrder and deleteOrder, which are package-visible so the menu
 * listener classes can call them.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfoSelectedinsurances;
import com.bradeno.lujinginsurance.business.network.InsuranceService;
import com.bradeno.lujinginsurance.ui.adapter.InsuranceListAdapter;
import com.bradeno.lujinginsurance.ui.view.popupmenu.ActionPopupMenu;
import com.bradeno.lujinginsurance.utils.AppStatus;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.lbc.component.widget.LJExpandListView;
import com.bradeno.view.LJTitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CarInsuranceOrderInfoActivity extends BaseActivity
{
	LJTitleBar titleBar;

	private TextView statusText;
	private TextView statusDescriptionText;
	private TextView orderIdText;
	TextView trackingNumberText;
	private TextView updateDateText;

	private TextView policyNumberText;
	private TextView plateNumberText;
	private TextView carModelText;
	private TextView useTypeText;
	private TextView identCodeText;
	private TextView engineNumberText;
	private TextView certificateDateText;
	private TextView passengerCountText;
	private TextView loadQualityText;
	private TextView dragMassText;
	private TextView ownerText;
	private TextView ownerIdentCodeText;
	private TextView amountText;

	private TextView addresseeText;
	private TextView postAddressText;
	private TextView contactInfoText;

	private TextView remarkText;

	private LJExpandListView insuranceList;
	private InsuranceListAdapter insuranceAdapter;

	String orderNumber;
	String orderId;
	private String orderStatus;

	ActionPopupMenu popupMenu;
	private AlertDialogBuilder dialog;

	/**
	 * Ids for the popup entries; which of them are added depends on the order status.
	 */
	private final static int MENU_CANCEL_ORDER = 1;
	private final static int MENU_CONTACT = 2;
	private final static int MENU_CLAIM = 3;
	private final static int MENU_DELETE_ORDER = 4;

	private LinearLayout detailLayout;
	private LinearLayout policyLayout;
	private RelativeLayout postLayout;
	private LinearLayout claimLayout;

	private Button contactButton;

	String servicePhone = "400-000-0000";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R2.Layout.activity_carinsurance_order_info);

		// initData runs before initTitle here; it still needs initView first, because
		// applyStatusLayout and the adapter setup use the view fields.
		initView();
		initData();
		initTitle();
		initListener();
	}

	@Override
	protected void initView()
	{
		titleBar = (LJTitleBar) findView(R2.Id.tb_carinsurance_order_info);

		statusText = (TextView) findView(R2.Id.tv_carinsurance_order_status);
		statusDescriptionText = (TextView) findView(R2.Id.tv_carinsurance_status_description);
		orderIdText = (TextView) findView(R2.Id.tv_carinsurance_order_id);
		trackingNumberText = (TextView) findView(R2.Id.tv_carinsurance_tracking_number);
		updateDateText = (TextView) findView(R2.Id.tv_carinsurance_update_date);

		policyNumberText = (TextView) findView(R2.Id.tv_carinsurance_policy_number);
		plateNumberText = (TextView) findView(R2.Id.tv_carinsurance_plate_number);
		carModelText = (TextView) findView(R2.Id.tv_carinsurance_car_model);
		useTypeText = (TextView) findView(R2.Id.tv_carinsurance_use_property);
		identCodeText = (TextView) findView(R2.Id.tv_carinsurance_ident_code);
		engineNumberText = (TextView) findView(R2.Id.tv_carinsurance_engine_number);
		certificateDateText = (TextView) findView(R2.Id.tv_carinsurance_certificate_date);
		passengerCountText = (TextView) findView(R2.Id.tv_carinsurance_hold_passenger);
		loadQualityText = (TextView) findView(R2.Id.tv_carinsurance_load_quality);
		dragMassText = (TextView) findView(R2.Id.tv_carinsurance_drag_mass);
		ownerText = (TextView) findView(R2.Id.tv_carinsurance_owner);
		ownerIdentCodeText = (TextView) findView(R2.Id.tv_carinsurance_owner_ident_code);
		amountText = (TextView) findView(R2.Id.tv_carinsurance_amount);

		addresseeText = (TextView) findView(R2.Id.tv_carinsurance_addressee);
		postAddressText = (TextView) findView(R2.Id.tv_carinsurance_post_address);
		contactInfoText = (TextView) findView(R2.Id.tv_carinsurance_contact_info);

		remarkText = (TextView) findView(R2.Id.tv_carinsurance_remark);

		insuranceList = (LJExpandListView) findView(R2.Id.lv_carinsurance_insurances);

		policyLayout = (LinearLayout) findView(R2.Id.ll_carinsurance_policy);
		claimLayout = (LinearLayout) findView(R2.Id.ll_carinsurance_claim);
		postLayout = (RelativeLayout) findView(R2.Id.rl_carinsurance_post);
		detailLayout = (LinearLayout) findView(R2.Id.ll_carinsurance_detail);

		contactButton = (Button) findView(R2.Id.btn_carinsurance_contact);
	}

	@Override
	protected void initTitle()
	{
		titleBar.setTitleText("订单详情");
		titleBar.setActionIcon(R2.Drawable2.ic_title_action);
	}

	@Override
	protected void initData()
	{
		orderStatus = getIntent().getStringExtra("orderstatus");

		orderId = getIntent().getStringExtra("carinsuranceorderid");

		// The status is stored in the app-wide AppStatus singleton and applyStatusLayout reads it
		// back from there, so the section layout follows the value last set on that singleton.
		AppStatus.getInstance().setState(AppUtil.toInt(orderStatus));

		// The adapter starts with no data so that showInsurances can later hand rows to this same
		// adapter instead of replacing it.
		insuranceAdapter = new InsuranceListAdapter(this, null);
		insuranceList.setAdapter(insuranceAdapter);

		// Sections are chosen from the Intent's status before any detail has loaded.
		applyStatusLayout();

		initPopupMenu();

		loadOrderDetail(orderId);
	}

	@Override
	protected void initListener()
	{
		titleBar.setOnActionClickListener(new OrderInfoActionClickListener(this));

		// The contact button gets its own listener object holding this activity.
		contactButton.setOnClickListener(new TrackExpressClickListener(this));
	}

	/**
	 * 获取订单详情
	 */
	private void loadOrderDetail(String orderId)
	{
		InsuranceService.getInstance().getCarInsuranceOrderDetail(orderId, new OrderInfoCallback(this, this));
	}

	/**
	 * 取消订单
	 */
	final void cancelOrder(String orderId)
	{
		InsuranceService.getInstance().cancelCarInsuranceOrder(orderId, new CarInsuranceOrderInfoResultCallback(this, this));
	}

	/**
	 * 删除订单
	 */
	final void deleteOrder(String orderId)
	{
		InsuranceService.getInstance().deleteCarInsuranceOrder(orderId, new CarInsuranceOrderInfoSubmitCallback(this, this));
	}

	private void initPopupMenu()
	{
		popupMenu = new ActionPopupMenu(this);

		// At most one action entry is added before the contact entry. For example, "70" gives
		// cancel plus contact, "80" gives only contact, and "120" or any other code gives an empty
		// menu.
		if ("70".equals(orderStatus))
		{
			popupMenu.addItem("取消订单", MENU_CANCEL_ORDER);
		}
		else if ("110".equals(orderStatus) || "100".equals(orderStatus))
		{
			popupMenu.addItem("保险报案", MENU_CLAIM);
		}
		else if ("90".equals(orderStatus))
		{
			popupMenu.addItem("删除订单", MENU_DELETE_ORDER);
		}

		// Contact is offered for statuses 70, 80, 90, 100 and 110.
		if ("70".equals(orderStatus) || "80".equals(orderStatus) || "110".equals(orderStatus) ||
				"110".equals(orderStatus) || "100".equals(orderStatus) || "90".equals(orderStatus))
		{
			popupMenu.addItem("联系客服", MENU_CONTACT);
		}

		popupMenu.setOnItemClickListener(new CarInsuranceOrderInfoMenuListener(this));
	}

	public void showDialog(String title, String message, String btnOKText, View.OnClickListener clickListenerOK,
			String btnCancelText, View.OnClickListener clickListenerCancel, boolean canceledOnTouchOutside)
	{
		// Same handling as the confirm screen: nothing is shown while finishing, only one dialog
		// is kept at a time, and an empty title is replaced by the message.
		if (!isFinishing())
		{
			if (dialog != null)
			{
				dialog.dismiss();
			}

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
	 * Shows or hides the sections according to the order status code.
	 */
	private void applyStatusLayout()
	{
		// Visible sections by status: 70, 80 and 120 hide claim, post and detail; 90 hides post
		// and detail; 100 hides post and claim; 110 hides only claim. The status text colour is
		// primary for 70 and 90 and secondary for the rest.
		switch (AppStatus.getInstance().getState())
		{
			case 70:

				statusText.setTextColor(getResources().getColor(R2.Color2.order_status_text_primary));

				claimLayout.setVisibility(View.GONE);
				postLayout.setVisibility(View.GONE);
				detailLayout.setVisibility(View.GONE);

				break;

			case 80:

				statusText.setTextColor(getResources().getColor(R2.Color2.order_status_text_secondary));

				postLayout.setVisibility(View.GONE);
				claimLayout.setVisibility(View.GONE);
				detailLayout.setVisibility(View.GONE);

				break;

			case 90:

				statusText.setTextColor(getResources().getColor(R2.Color2.order_status_text_primary));

				postLayout.setVisibility(View.GONE);
				detailLayout.setVisibility(View.GONE);

				break;

			case 100:

				statusText.setTextColor(getResources().getColor(R2.Color2.order_status_text_secondary));

				postLayout.setVisibility(View.GONE);
				claimLayout.setVisibility(View.GONE);

				break;

			case 110:

				statusText.setTextColor(getResources().getColor(R2.Color2.order_status_text_secondary));

				claimLayout.setVisibility(View.GONE);

				break;

			case 120:

				statusText.setTextColor(getResources().getColor(R2.Color2.order_status_text_secondary));

				postLayout.setVisibility(View.GONE);
				claimLayout.setVisibility(View.GONE);
				detailLayout.setVisibility(View.GONE);

				break;

			// An unlisted code leaves every section and the status colour as the layout inflates
			// them.
			default:
				break;
		}
	}

	/**
	 * 绑定数据
	 */
	final void bindOrderInfo(CarInsuranceOrderInfo data)
	{
		// Post info, policy info and car info are dereferenced without checks, so the order data
		// must carry all three.
		statusText.setText(data.getOrderstatusnote());
		statusDescriptionText.setText(data.getStatusdescription());

		orderIdText.setText(data.getCarinsuranceorderid());
		trackingNumberText.setText(data.getPostinfo().getTrackingnumber());
		updateDateText.setText(data.getUserupdatedate());

		policyNumberText.setText(data.getPolicyinfo().getPolicynumber());

		remarkText.setText(data.getRemark());

		plateNumberText.setText(data.getCarinfo().getCarplatenumber());
		carModelText.setText(data.getCarinfo().getCarmodel());
		useTypeText.setText(data.getCarinfo().getCaruseproperty());
		identCodeText.setText(data.getCarinfo().getCaridentcode());
		engineNumberText.setText(data.getCarinfo().getCarenginenumber());

		if (!TextUtils.isEmpty(data.getCarinfo().getCarcertificatedate()))
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

			Calendar cal = Calendar.getInstance();
			// The certificate date must be a decimal millisecond string when present; it is
			// formatted as yyyy-MM-dd in the device's default time zone, and an empty value clears
			// the field.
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
		ownerIdentCodeText.setText(data.getCarowneridentcode());
		// The amount is prefixed with a yuan sign as it is, e.g. "100" shows "¥100".
		amountText.setText("¥" + data.getAmount());

		addresseeText.setText(data.getPostinfo().getAddressee());
		postAddressText.setText(data.getPostinfo().getPostaddress());
		contactInfoText.setText(data.getPostinfo().getContactinfo());
	}

	final void showInsurances(List<CarInsuranceOrderInfoSelectedinsurances> data)
	{
		// The rows go into the adapter created in initData, so this must not run before initData.
		insuranceAdapter.setData(data);
	}
}
