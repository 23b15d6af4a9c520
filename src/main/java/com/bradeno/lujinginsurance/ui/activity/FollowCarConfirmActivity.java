/*
 * Collects the remaining details of a follow-car insurance order (plate, applicant, effective
 * time, invitation code and agreement consent) on top of a FollowCarInsureInfo passed in the
 * launching intent, submits it through InsuranceService2, and opens the payment page with a bill
 * id. Readiness to submit is held in four flags: plateComplete, applicantNameFilled,
 * applicantCodeFilled and agreementAccepted, and updateSubmitState makes the button clickable only
 * when all four hold. Applicant data comes first from the session and stored preferences, later
 * from FollowCarPolicyHolderActivity through onActivityResult, and each time it is copied into
 * insureInfo. Several helper listeners are built with this activity, and within this class
 * agreementAccepted and agreementChecked are only read, never assigned.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;
import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.lujinginsurance.config.UrlConfig;
import com.bradeno.lujinginsurance.ui.view.ListViewForScrollView;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;
import com.bradeno.lujinginsurance.ui.view.timeview.TimePickerView;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.view.LJTitleBar;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 跟车险：保单确认页
 * 该类逻辑大体分为以下几个大的功能块：车牌号（车牌号码验证）、投保人业务逻辑、被保人业务逻辑、生效时间业务逻辑
 * 以及最后的提交按钮（投保）。如果上述功能块均通过则允许投保。
 */
@NBSInstrumented
public class FollowCarConfirmActivity extends BaseActivity implements View.OnClickListener {

	private LJTitleBar titleBar; // 标题
	TextView plateProvinceText; // 车牌省简称
	private EditText plateNumberEdit; // 车牌号
	private TextView applicantNameText; // 投保人名字布局
	private TextView applicantCodeText; // 投保人号码
	TextView focusHolder;// 用于转移焦点的控件
	private TextView insuredAmountText; // 保险金额
	private TextView insuredAttributeText; // 保险属性
	private ListViewForScrollView insurantList; // 被保险人列表
	private LinearLayout effectiveTimeLayout; // 保险生效时间布局
	private LinearLayout policyholderLayout; // 投保人布局：
	private RelativeLayout insurantSection; // 被保险人布局
	private TextView submitButton;// 提交按钮
	private TextView feeText; // 应付保费
	private LinearLayout provinceLayout; // 选择车牌省份布局
	private EditText invitationCodeEdit; // 邀请码输入框
	private CheckBox agreementCheckBox; // 已阅读并同意勾选是否
	private TextView agreementLink; //  高亮保险协议
	private TimePickerView timePicker;
	private OptionsPickerView provincePicker;
	List<String> provinces;// 车牌省份列表
	/**
	 * Checked in onClick when submit is tapped, separately from agreementAccepted, which only
	 * controls whether the button is clickable.
	 */
	boolean agreementChecked;

	private boolean applicantNameFilled;
	private boolean applicantCodeFilled;
	boolean agreementAccepted;
	FollowCarInsureInfo insureInfo; // 保单详情内容

	/**
	 * The type codes 100 and 201 travel to and from the policy holder page in the "type" extra;
	 * fillApplicantToInsureInfo also treats 0 as personal.
	 */
	private static final int REQUEST_POLICYHOLDER = 1; // 投保人页面请求码
	private static final int TYPE_PERSONAL = 100; // 个人
	private static final int TYPE_ENTERPRISE = 201; // 企业
	int applicantType; // 投保人类型，个人|企业
	String applicantName; // 投保人名称
	String applicantCode; // 投保人身份证号或企业代码
	private com.bradeno.lujinginsurance.ui.adapter.FollowCarPersonTextAdapter insurantAdapter;//被保险人列表适配器
	private String insureFee;// 保费
	private String insurePeriod;// 保险属性
	/**
	 * computeEffectiveDate adds this value in milliseconds to the device clock; when the intent
	 * has no servertime extra it is 0 and the device time is used unchanged.
	 */
	private long serverTime;// 服务器时间，用于初始化时间选择器中的时间
	boolean plateComplete;// 车牌号码是否输入完整
	/**
	 * Built when the object is created, before any view exists, and only attached to
	 * plateNumberEdit in initListener.
	 */
	private TextWatcher plateTextWatcher = new PlateTextWatcher(this);
	private static final int REQUEST_PAY = 16; // 支付请求码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_car_confirm);

		initTitle();
		initView();
		initData();
		initListener();
		// The window pans rather than resizes when the soft keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		titleBar = (LJTitleBar) findView(R.id.titleBar);
		titleBar.setTitle("填写保单");
	}

	@Override
	protected void initView() {
		super.initView();
		plateProvinceText = (TextView) findView(R.id.plateProvinceText);
		plateNumberEdit = (EditText) findView(R.id.plateNumberEdit);
		applicantNameText = (TextView) findView(R.id.applicantNameText);
		applicantCodeText = (TextView) findView(R.id.applicantCodeText);
		focusHolder = (TextView) findView(R.id.focusHolder);
		insuredAmountText = (TextView) findView(R.id.insuredAmountText);
		insuredAttributeText = (TextView) findView(R.id.insuredAttributeText);
		insurantList = (ListViewForScrollView) findView(R.id.insurantList);
		effectiveTimeLayout = (LinearLayout) findView(R.id.effectiveTimeLayout);
		policyholderLayout = (LinearLayout) findView(R.id.policyholderLayout);
		insurantSection = (RelativeLayout) findView(R.id.insurantSection);
		submitButton = (TextView) findView(R.id.submitButton);
		feeText = (TextView) findView(R.id.feeText);
		provinceLayout = (LinearLayout) findView(R.id.provinceLayout);
		invitationCodeEdit = (EditText) findView(R.id.invitationCodeEdit);
		agreementCheckBox = (CheckBox) findView(R.id.agreementCheckBox);
		agreementLink = (TextView) findView(R.id.agreementLink);
	}

	@Override
	protected void initData() {
		super.initData();
		// Both pickers are set up before bindInsureInfo because fillPlateNumber reads provinces
		// and calls provincePicker.setSelectOptions; loadApplicantInfo runs after bindInsureInfo
		// so that fillApplicantToInsureInfo finds insureInfo set.
		setupTimePicker();

		setupProvincePicker();


		bindInsureInfo();

		loadApplicantInfo();

		updateApplicantHint();
	}

	private void bindInsureInfo() {
		// Without the extra insureInfo is null: the amount, attribute and fee stay empty,
		// insurantAdapter stays null so the insurant section is hidden, and fillPlateNumber is
		// never called.
		insureInfo = (FollowCarInsureInfo) getIntent().getSerializableExtra("insureinfo");
		serverTime = getIntent().getLongExtra("servertime", 0);
		if (insureInfo != null) {
			insuredAmountText.setText(insureInfo.getInsuranceamount());
			insuredAttributeText.setText(insureInfo.getInsuranceattribute());
			insureFee = insureInfo.getInsurancecharge();
			feeText.setText("￥" + insureFee);
			insurantAdapter = new com.bradeno.lujinginsurance.ui.adapter.FollowCarPersonTextAdapter(this, null);
			insurantAdapter.setTextColor(getResources().getColor(R.color.insurant_text));

			// 获取被投保人，包括姓名和证件号
		List<FollowCarPerson> insurants = insureInfo.getInsurants();
			// Each insurant adds "name-certno,", so two insurants A/1 and B/2 give "A-1,B-2," and
			// the trailing comma is cut to "A-1,B-2" before being stored; with no insurants
			// insureinfo is left as received.
			String insurant = "";
			if (insurants != null && insurants.size() > 0){
				for (FollowCarPerson f: insurants) {
					insurant += f.getName() + "-" + f.getCertificateno() + ",";
				}
				if (!TextUtils.isEmpty(insurant)){
					if (insurant.endsWith(",")){
						insureInfo.setInsureinfo(insurant.substring(0, insurant.length() - 1));
					}
				}
			}
			// Rows are filled only when the premium is calculated per person; otherwise the
			// adapter keeps null data and, if it reports empty, the insurant section is hidden
			// just below.
			if (insureInfo.isCalculateByPerson()) {
				insurantAdapter.setData(insureInfo.getInsurants());
			}
			insurantList.setAdapter(insurantAdapter);
			insurePeriod = insureInfo.getInsuranceattribute();
			fillPlateNumber(insureInfo.getCarplatenumber());
		}
		// 没有被保险人时不显示被保险人布局
		if (insurantAdapter == null || insurantAdapter.isEmpty()) {
			insurantSection.setVisibility(View.GONE);
		}
	}

	private void setupTimePicker() {
		// The time picker shows year, month, day and hour and scrolls cyclically; the chosen time
		// goes to a listener built with this activity.
		timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY_HOURS);
		timePicker.setCyclic(true);
		timePicker.setCancelable(true);
		timePicker.setTitle("保险生效时间");
		timePicker.setTitleColor(getResources().getColor(R.color.picker_title));
		timePicker.setOnTimeSelectListener(new FollowCarConfirmDateSelectListener(this));
	}

	@Override
	protected void initListener() {
		super.initListener();
		plateNumberEdit.addTextChangedListener(plateTextWatcher);
		provinceLayout.setOnClickListener(this);
		effectiveTimeLayout.setOnClickListener(this);
		policyholderLayout.setOnClickListener(this);
		// Right after the click listener is set the button is made non-clickable, which overrides
		// the updateSubmitState call already made from loadApplicantInfo during initData, so it
		// stays disabled until a later state change calls updateSubmitState again.
		submitButton.setOnClickListener(this);

		// 设置提交按钮为不可用状态
		submitButton.setClickable(false);

		agreementLink.setOnClickListener(this);
		agreementCheckBox.setOnCheckedChangeListener(new FollowCarConfirmCheckedListener(this));
	}

	/**
	 * 设置车牌省份下拉框
	 */
	private void setupProvincePicker() {
		provincePicker = new OptionsPickerView(this);
		// The list keeps the constant array's order, and fillPlateNumber relies on that order
		// through indexOf to preselect the plate's province.
		provinces = Arrays.asList(InsuranceConstants.PROVINCE_ABBREVS);
		provincePicker.setPicker(provinces);// 需要显示的数据
		provincePicker.setTitle("选择省份");// 显示的标题
		provincePicker.setCyclic(true);// 是否循环
		// Index 10 of that array is selected until fillPlateNumber finds the plate's own province.
		provincePicker.setSelectOptions(10);// 默认选中项
		provincePicker.setOnOptionsSelectListener(new FollowCarConfirmOptionsSelectListener(this));// 监听结果
	}

	/**
	 * 给车牌号编辑框赋值，并计算焦点应该落到哪里
	 */
	private void fillPlateNumber(String plate) {
		// A plate of 7 or more characters is split into its first character as the province and
		// its last six as the number, so P123456 gives P and 123456, and for longer plates the
		// middle characters are dropped. A non-empty plate shorter than 7 sets plateComplete to
		// true but fills nothing; an empty or null plate leaves plateComplete unchanged.
		if (!TextUtils.isEmpty(plate)) {
			plateComplete = true;
			if (plate.length() >= 7) {
				String province = plate.substring(0, 1);
				plateProvinceText.setText(province);
				String number = plate.substring(plate.length() - 6, plate.length());
				plateNumberEdit.setText(number);
				plateComplete = !TextUtils.isEmpty(number);
				int provinceIndex = provinces.indexOf(province);
				if (provinceIndex != -1) {
					provincePicker.setSelectOptions(provinceIndex);
				}
				// focusHolder is made focusable and takes focus, moving it away from the
				// just-filled plate field.
				focusHolder.setFocusable(true);
				focusHolder.setFocusableInTouchMode(true);
				focusHolder.requestFocus();
			}
		}
		// Posted after 500 ms in every case, including an empty plate, followed by an immediate
		// refresh of the submit button.
		focusHolder.postDelayed(new FollowCarConfirmRunnable(this), 500);
		updateSubmitState();
	}

	/**
	 * 车牌号为空时弹出省份选择，否则弹出生效时间选择
	 */
	final void showPickerForPlate() {
		// An empty trimmed number opens the province picker; otherwise the time picker is reset to
		// the computed default time before it is shown.
		if (TextUtils.isEmpty(plateNumberEdit.getText().toString().trim())) {
			provincePicker.show();
		} else {
			timePicker.setTime(computeEffectiveDate());
			timePicker.show();
		}
	}

	/**
	 * 根据账户类型加载默认的投保人信息
	 */
	private void loadApplicantInfo() {
		// Only the exact party type "企业" selects the enterprise path and its stored name and code;
		// any other value, null included, falls back to the personal name and certificate number.
		String accountType = AppSessionUtils.getPartyType();
		if (TextUtils.equals("企业", accountType)) {
			applicantType = TYPE_ENTERPRISE;
			applicantName = SharedPrefs.getString("qymc", "");
			applicantCode = SharedPrefs.getString("zzjgdmz", "");
		} else {
			applicantType = TYPE_PERSONAL;
			applicantName = InputUtils.getRealName();
			applicantCode = InputUtils.getCertificateNumber();
		}
		// The labels are filled only when both name and code are present. A name over 8 characters
		// is shown as its first 8 followed by "...", while the full name stays in applicantName
		// and is what goes into insureInfo.
		if (!TextUtils.isEmpty(applicantName) && !TextUtils.isEmpty(applicantCode)) {
			String name = applicantName;
			if (!TextUtils.isEmpty(name) && name.length() > 8) {
				name = name.substring(0, 8) + "...";
			}
			applicantNameText.setText(name);
			applicantCodeText.setText(applicantCode);
		}
		fillApplicantToInsureInfo();
		updateApplicantFlags();
		// 激活提交按钮
		updateSubmitState();
	}

	/**
	 * 把投保人信息放入Applicantname、Applicantcode和Applicanttype字段
	 */
	private void fillApplicantToInsureInfo() {
		if (insureInfo != null) {
			// Any type other than 0 or TYPE_PERSONAL, not only TYPE_ENTERPRISE, is written as
			// enterprise.
			if (applicantType == 0 || applicantType == TYPE_PERSONAL) {
				insureInfo.setApplicanttype("个人");
			} else {
				insureInfo.setApplicanttype("企业");
			}
			insureInfo.setApplicantname(applicantName);
			insureInfo.setApplicantcode(applicantCode);
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		int viewId = view.getId();
		if (viewId == R.id.provinceLayout) {
			provincePicker.show();// 选择车牌省份
		} else if (viewId == R.id.effectiveTimeLayout) {
			// The picker's time is set to the computed default before every show.
			timePicker.setTime(computeEffectiveDate());
			timePicker.show();// 选择保险生效时间
		} else if (viewId == R.id.policyholderLayout) {
			openPolicyHolderPage();// 打开投保人页面
		} else if (viewId == R.id.submitButton) {
			// Validation also copies province plus number into insureInfo, so the submitted plate
			// always matches the edited fields.
			if (validatePlateNumber()){//校验车牌号是否输入正确并对保单对象进行车牌号赋值
				// 如果输入了邀请码上传
				String invitation = invitationCodeEdit.getText().toString().trim();
				// An empty code leaves any invitationcode already on insureInfo as it was.
				if (!TextUtils.isEmpty(invitation)) {
					insureInfo.setInvitationcode(invitation);
				}
				// The agreement is checked only after the plate passes, so a bad plate shows its
				// own toast and the agreement toast is not reached.
				if (agreementChecked) {
					submitInsurance();// 提交保单
				} else {
					showToast("请同意示例保险协议！");
				}
			}
		} else if (viewId == R.id.agreementLink) {
			// 高亮文字点击触发
			openDispatchPage(false, 0, UrlConfig.insuranceProtocolUrl);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 打开投保人页面
	 */
	private void openPolicyHolderPage() {
		// The current applicant values are passed so the holder page starts from them; its answer
		// comes back under REQUEST_POLICYHOLDER.
		Intent holderIntent = new Intent(this, FollowCarPolicyHolderActivity.class);
		holderIntent.putExtra("name", applicantName);
		holderIntent.putExtra("idcard", applicantCode);
		holderIntent.putExtra("type", applicantType);
		startActivityForResult(holderIntent, REQUEST_POLICYHOLDER);
	}

	/**
	 * 记录投保人名称和证件号是否已填写
	 */
	private void updateApplicantFlags() {
		applicantNameFilled = !TextUtils.isEmpty(applicantName);
		applicantCodeFilled = !TextUtils.isEmpty(applicantCode);
	}

	public String formatChineseDate(Date date) {
		return new SimpleDateFormat("yyyy年MM月dd日HH点").format(date);
	}

	public String formatTimestamp(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing "type" extra falls back to TYPE_PERSONAL. The flags are refreshed before
		// updateSubmitState because it reads them, and insureInfo is updated so the next submit
		// carries the new applicant.
		if (requestCode == REQUEST_POLICYHOLDER && resultCode == RESULT_OK && data != null) {
			applicantName = data.getStringExtra("name");
			applicantCode = data.getStringExtra("idcard");
			applicantType = data.getIntExtra("type", TYPE_PERSONAL);

			String name = applicantName;
			if (!TextUtils.isEmpty(name) && name.length() > 8) {
				name = name.substring(0, 8) + "...";
			}
			applicantNameText.setText(name);
			applicantCodeText.setText(applicantCode);
			updateApplicantHint();
			updateApplicantFlags();
			fillApplicantToInsureInfo();
			updateSubmitState();
		}

		// Only RESULT_OK from the payment page finishes this page and passes RESULT_OK on to its
		// caller; any other result keeps this page open.
		if (requestCode == REQUEST_PAY) {
			// 支付页面返回RESULT_OK时，将结果回传并关闭当前页面
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	/**
	 * 更新投保人名称的提示
	 */
	private void updateApplicantHint() {
		if (TextUtils.isEmpty(applicantName)) {
			applicantNameText.setHint("请选择投保人");
		} else {
			applicantNameText.setHint(null);
		}
	}

	/**
	 * @desc 如果投保人信息、车牌号均准备就绪且勾选了协议则可以提交
	 */
	final void updateSubmitState() {
		// All four conditions must hold; otherwise the button gets the disabled colour and stops
		// taking clicks.
		if (plateComplete && applicantNameFilled && applicantCodeFilled && agreementAccepted) {
			submitButton.setBackgroundResource(R.drawable.bg_button_enabled);
			submitButton.setClickable(true);
		} else {
			submitButton.setBackgroundColor(getResources().getColor(R.color.button_disabled));
			submitButton.setClickable(false);
		}
	}

	/**
	 * @desc 提交保单
	 */
	private void submitInsurance() {
		showLoading("提交中...");
		// Sends the whole insureInfo, including the plate and invitation code written into it by
		// onClick just before, while a loading indicator is shown.
		InsuranceService2.getInstance().submitFollowCarInsure(insureInfo, new FollowCarConfirmCallback(this, this));
	}

	final void startPayActivity(String billId) {
		// Started for result under REQUEST_PAY so that onActivityResult can close this page once
		// payment succeeds; the fee comes from the received insureInfo.
		Intent intent = new Intent(this, FollowCarPayActivity.class);
		intent.putExtra("billid", billId);
		intent.putExtra("insurefee", insureFee);
		intent.putExtra("from", "confirm");
		startActivityForResult(intent, REQUEST_PAY);
	}

	/**
	 * @desc 判断用户输入的车牌号是否合理，并将其赋值给保单对象
	 */
	private boolean validatePlateNumber() {
		boolean valid = true;
		String plate = plateNumberEdit.getText().toString().trim();
		// Only the typed number part is checked; the province is taken from the label, not
		// validated here.
		if (!com.bradeno.lujinginsurance.utils.InputUtils.isPlateNumber(plate)) {
			showToast("请输入正确车牌号");
			valid = false;
		} else if (insureInfo != null) {
			// For example province label P and number 123456 are stored as P123456.
			insureInfo.setCarplatenumber(plateProvinceText.getText().toString().trim() + plate);
		}
		return valid;
	}

	/**
	 * @desc 保险生效时间
	 *  <ul>
	 *      <li>保险属性为1天时，2小时之后生效</li>
	 *      <li>其他保险属性次日零点生效</li>
	 *  </ul>
	 */
	private Date computeEffectiveDate() {
		// 加上服务器时间的偏移，避免手机时间不准
		Calendar server = Calendar.getInstance();
		server.setTimeInMillis(server.getTimeInMillis() + serverTime);
		// A period of exactly "1天" starts 2 hours after the offset clock, so 10:30 gives 12:30;
		// any other period, null included, starts at 00:00:00.000 on the next day.
		if ("1天".equals(insurePeriod)) {
			server.add(Calendar.HOUR_OF_DAY, 2);
		} else {
			// 次日零点
			server.add(Calendar.DATE, 1);
			server.set(Calendar.HOUR_OF_DAY, 0);
			server.set(Calendar.MINUTE, 0);
			server.set(Calendar.SECOND, 0);
			server.set(Calendar.MILLISECOND, 0);
		}
		return server.getTime();
	}

}
