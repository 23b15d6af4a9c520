/*
 * Collects and checks the details of a cargo transport insurance application on one form, then
 * hands them to a confirmation screen. On creation it restores the saved insured party. It then
 * prefills the form from whatever the launching intent carries: loose "cargo" extras, a serialized
 * waybill, or a cargo bill. Each later source overwrites what the earlier ones set, and when none
 * yields a waybill number one is requested from the network. Pickers, choosers and listener
 * classes write back into the views. On submit, validateInput copies every view into the shared
 * InsuranceInfo and stops at the first problem; only a full pass opens the start-time confirmation
 * dialog.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.common.crypto.DesCipher;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;
import com.bradeno.lujinginsurance.business.entity.CargoBillInfo;
import com.bradeno.lujinginsurance.business.entity.CargoDriverInfo;
import com.bradeno.lujinginsurance.business.entity.GoodsType;
import com.bradeno.lujinginsurance.business.entity.GoodsTypeWrapper;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;
import com.bradeno.lujinginsurance.business.entity.TakedateInfo;
import com.bradeno.lujinginsurance.business.entity.WayBillInffo;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.lujinginsurance.ui.view.WalletItemLayout;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;
import com.bradeno.lujinginsurance.ui.view.timeview.TimePickerView;
import com.bradeno.lujinginsurance.utils.IdCardValidator;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.lujinginsurance.utils.JumpApiLoader;
import com.bradeno.lujinginsurance.utils.NetworkUtil;
import com.bradeno.view.LJTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Single-screen form activity that handles its own view clicks; the picker, watcher, input-filter
 * and dialog callbacks are separate listener classes that are handed this activity.
 */
@NBSInstrumented
public class ToInsuranceActivity extends BaseActivity implements View.OnClickListener {
	private LJTitleBar titleBar;

	/**
	 * Holds either a weight or a volume, depending on quantityType; on submit the same text is
	 * also stored as the amount.
	 */
	EditText goodsQuantityInput;
	private EditText goodsNameInput;
	private TextView goodsTypeView;
	private TextView goodsQuantityLabel;
	private WalletItemLayout goodsTypeItem;
	private WalletItemLayout goodsTypeOtherItem;
	private WalletItemLayout startTimeItem;
	private WalletItemLayout fromAddressItem;
	private WalletItemLayout toAddressItem;
	private WalletItemLayout insuredNameLabel;
	private WalletItemLayout insuredIdLabel;
	private TextView firstTab;
	private TextView secondTab;
	private TextView thirdTab;
	private EditText orderNumberInput;
	TextView timeView;
	private TextView weightTabView;
	private TextView volumeTabView;
	private TextView fromRegionView;
	private TextView toRegionView;
	private EditText driverNameInput;
	private EditText driverPhoneInput;
	TextView plateProvinceView;
	private EditText plateNumberInput;
	TextView trailerProvinceView;
	private EditText trailerPlateInput;
	private TextView personalTypeView;
	private TextView enterpriseTypeView;
	private EditText insuredNameInput;
	private EditText insuredIdInput;
	private EditText insurePhoneInput;
	private Button submitButton;

	/**
	 * Positions of the three-segment cargo tab; updateCargoTab maps indices 0, 1 and 2 onto them.
	 */
	private static final int TAB_ALL = 0;
	private static final int TAB_SECOND = 1;
	private static final int TAB_THIRD = 2;
	/**
	 * Insured-party kinds. validateInput sends the same numbers as the strings "100" and "201", so
	 * changing a value here does not change what is sent.
	 */
	private static final int PERSONAL_INSURE_TYPE = 100;
	private static final int ENTERPRISE_INSURE_TYPE = 201;

	/**
	 * Request codes that onActivityResult uses to tell apart the goods-type chooser, the two
	 * address choosers and the confirmation screen.
	 */
	private static final int REQUEST_GOODS_TYPE = 1001;
	private static final int REQUEST_FROM_ADDRESS = 1;
	private static final int REQUEST_TO_ADDRESS = 2;
	private static final int REQUEST_CONFIRM = 3;

	private static final int ADDRESS_TYPE_FROM = 1;
	private static final int ADDRESS_TYPE_TO = 2;

	private TimePickerView timePicker;
	private InsuranceInfo insuranceInfo;
	/**
	 * Set only by a validateInput pass that gets past the time check; onClick also requires it to
	 * be non-empty before showing the confirmation dialog.
	 */
	private String expectStartTime;
	private int cargoTab = TAB_ALL;
	/**
	 * Besides the tab handler, applyInsuranceType also writes this field; it decides which name,
	 * certificate and type rules validateInput applies.
	 */
	private int insureType = PERSONAL_INSURE_TYPE;
	private boolean initialized;
	/**
	 * Channel tag sent with the application: the road-transport name for waybills and for a
	 * fetched number, and the full-load name for cargo sources.
	 */
	private String appId;
	private OptionsPickerView fromProvincePicker;
	private OptionsPickerView toProvincePicker;
	/**
	 * Both lists come from the same abbreviation array; fillPlateNumber looks up the plate's first
	 * character in provinceList to move the main plate picker.
	 */
	List<String> provinceList;
	List<String> trailerProvinceList;
	/**
	 * Selection last returned by the goods-type chooser; it is sent back to the chooser the next
	 * time it is opened.
	 */
	private ArrayList<GoodsTypeWrapper> selectedGoodsTypes;
	/**
	 * 1 means weight and 2 means volume; updateQuantityTab keeps this value in step with the
	 * highlighted segment.
	 */
	private int quantityType = 1;
	/**
	 * The launching intent's "type" extra. Only "cargo" triggers prefilling from loose extras, and
	 * the value is forwarded unchanged to the confirmation screen.
	 */
	private String sourceType;
	private WayBillInffo wayBillInfo;
	private CargoBillInfo cargoBillInfo;
	private GoodsType goodsType;
	private GoodsType trailerGoodsType;
	/**
	 * Prefixed with LJ when taken from a waybill and with WZ when taken from a cargo order; if it
	 * is still empty after prefilling, a network fetch is triggered.
	 */
	String waybillNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_insurance);
		initTitle();
		
		// initView must run before initData, because initData and the prefill helpers write into
		// the views that initView looks up.
		initView();
		initData();
		// Adjust-pan shifts the window instead of resizing it when the soft keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public void initTitle() {
		titleBar = (LJTitleBar) findView(R.id.ll_zhpt_insurance_title);
		titleBar.setTitleText("信息确认");
	}

	@Override
	public void initView() {
		goodsNameInput = (EditText) findView(R.id.edit_goods_name);
		goodsTypeView = (TextView) findView(R.id.tv_goods_type_name);
		goodsQuantityLabel  = (TextView) findView(R.id.tv_goods_quantity_label);
		goodsTypeItem = (WalletItemLayout) findView(R.id.item_goods_type);
		goodsTypeOtherItem = (WalletItemLayout) findView(R.id.item_goods_trailer_type);
		startTimeItem = (WalletItemLayout) findView(R.id.item_start_time);
		fromAddressItem = (WalletItemLayout) findView(R.id.item_from_address);
		firstTab = (TextView) findView(R.id.tv_tab_first);
		secondTab = (TextView) findView(R.id.tv_tab_second);
		thirdTab = (TextView) findView(R.id.tv_tab_third);
		orderNumberInput = (EditText) findView(R.id.edit_order_number);
		timeView = (TextView) findView(R.id.tv_start_time);
		fromRegionView = (TextView) findView(R.id.tv_from_region);
		toAddressItem = (WalletItemLayout) findView(R.id.item_to_address);
		toRegionView = (TextView) findView(R.id.tv_to_region);
		plateProvinceView = (TextView) findView(R.id.tv_plate_province);
		plateNumberInput = (EditText) findView(R.id.edit_plate_number);
		trailerPlateInput = (EditText) findView(R.id.edit_trailer_plate_number);
		personalTypeView = (TextView) findView(R.id.tv_personal_type);
		enterpriseTypeView = (TextView) findView(R.id.tv_enterprise_type);
		insuredNameInput = (EditText) findView(R.id.edit_insure_name);
		insuredIdInput = (EditText) findView(R.id.edit_insure_id);
		insurePhoneInput = (EditText) findView(R.id.edit_insure_phone);
		submitButton = (Button) findView(R.id.btn_submit_booking);
		insuredNameLabel = (WalletItemLayout) findView(R.id.item_insure_name);
		insuredIdLabel = (WalletItemLayout) findView(R.id.item_insure_id);
		goodsQuantityInput = (EditText) findView(R.id.edit_quantity);
		weightTabView = (TextView) findView(R.id.tv_weight);
		volumeTabView = (TextView) findView(R.id.tv_volume);
		driverNameInput = (EditText) findView(R.id.edit_driver_name);
		driverPhoneInput = (EditText) findView(R.id.edit_driver_phone);
		trailerProvinceView = (TextView) findView(R.id.tv_trailer_province);

		// Every view registered here must also have a branch in onClick, which dispatches by view
		// id.
		goodsTypeItem.setOnClickListener(this);
		goodsTypeOtherItem.setOnClickListener(this);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		startTimeItem.setOnClickListener(this);
		fromAddressItem.setOnClickListener(this);
		toAddressItem.setOnClickListener(this);
		plateProvinceView.setOnClickListener(this);
		personalTypeView.setOnClickListener(this);
		enterpriseTypeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		weightTabView.setOnClickListener(this);
		volumeTabView.setOnClickListener(this);
		trailerProvinceView.setOnClickListener(this);

	}

	@Override
	public void initData() {
		// The time picker starts at the current moment; showTime moves it when a source supplies a
		// start time, and the chosen time comes back through the select listener.
		timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
		timePicker.setTime(new Date());
		timePicker.setCyclic(true);
		timePicker.setCancelable(true);
		timePicker.setOnTimeSelectListener(new ToInsuranceTimeSelectListener(this));

		fromProvincePicker = new OptionsPickerView(this);
		// Both province pickers start at option 10 of the same list; only fromProvincePicker is
		// moved later, by fillPlateNumber.
		provinceList = Arrays.asList(InsuranceConstants.PROVINCE_ABBREVS);
		fromProvincePicker.setPicker(provinceList);
		fromProvincePicker.setTitle("选择省份");
		fromProvincePicker.setCyclic(true);
		fromProvincePicker.setSelectOptions(10);
		fromProvincePicker.setOnOptionsSelectListener(new ToInsuranceOptionSelectListener(this));

		toProvincePicker = new OptionsPickerView(this);
		trailerProvinceList = Arrays.asList(InsuranceConstants.PROVINCE_ABBREVS);
		toProvincePicker.setPicker(trailerProvinceList);
		toProvincePicker.setTitle("选择省份");
		toProvincePicker.setCyclic(true);
		toProvincePicker.setSelectOptions(10);
		toProvincePicker.setOnOptionsSelectListener(new ToInsuranceSecondOptionListener(this));

		// The insured party is restored first, then the source data may change the quantity, then
		// updateQuantityTab reapplies whatever quantityType prefilling chose. The watcher is
		// attached last, so the programmatic fills above do not reach it.
		loadInsuranceType();
		insuranceInfo = new InsuranceInfo();
		loadSourceData();
		updateQuantityTab(quantityType);
		goodsQuantityInput.addTextChangedListener(new ToInsuranceQuantityWatcher(this));
	}

	/**
	 * Highlights the weight (1) or volume (2) segment and records the choice; any other value
	 * leaves both the tab and quantityType unchanged.
	 */
	private void updateQuantityTab(int checkId) {
		switch (checkId) {
		case 1:
			quantityType = 1;
			weightTabView.setBackgroundResource(R.drawable.tab_selector_left);
			weightTabView.setTextColor(getResources().getColor(R.color.save_header_text_color));
			volumeTabView.setTextColor(getResources().getColor(R.color.tab_blue));
			volumeTabView.setBackgroundResource(R.drawable.tab_normal_right);
			break;
		case 2:
			quantityType = 2;
			weightTabView.setBackgroundResource(R.drawable.tab_normal_left);
			weightTabView.setTextColor(getResources().getColor(R.color.tab_blue));
			volumeTabView.setTextColor(getResources().getColor(R.color.save_header_text_color));
			volumeTabView.setBackgroundResource(R.drawable.tab_selector_right);
			break;
		}
	}

	/**
	 * Intent extras are applied first, then the waybill, then the cargo bill. Each step overwrites
	 * the same views, appId and waybillNumber, so the last source present wins. For example, an
	 * intent carrying both a waybill and a cargo bill ends with a WZ number and the full-load
	 * appId.
	 */
	private void loadSourceData() {
		Intent intent = getIntent();
		if (intent != null) {
			wayBillInfo = (WayBillInffo) intent.getSerializableExtra("waybillinfo");
			cargoBillInfo = (CargoBillInfo) intent.getSerializableExtra("cargobillinfo");
			loadIntentExtras(intent);
		}
		fillFromWaybill();
		fillFromCargoBill();
		checkWaybillNumber();
	}

	/**
	 * The trade number fills both the order field and waybillNumber, the latter with an LJ prefix,
	 * so trade number 123 gives LJ123.
	 */
	private void fillFromWaybill() {
		if (wayBillInfo != null) {
			goodsNameInput.setText(wayBillInfo.getGoodsname());
			orderNumberInput.setText(wayBillInfo.getTradenumber());
			driverNameInput.setText(wayBillInfo.getTopartyrealname());
			driverPhoneInput.setText(wayBillInfo.getTopartymobilenumber());

			String fromProvince = wayBillInfo.getFromprovince();
			String fromCity = wayBillInfo.getFromcity();
			String fromRegion = wayBillInfo.getFromregion();
			showFromRegion(fromProvince, fromCity, fromRegion);

			String toProvince = wayBillInfo.getToprovince();
			String toCity = wayBillInfo.getTocity();
			String toRegion = wayBillInfo.getToregion();
			showToRegion(toProvince, toCity, toRegion);

			TakedateInfo takedateInfo = wayBillInfo.getTakedate();
			String plateNumber = wayBillInfo.getCarplatenumber();
			fillPlateNumber(plateNumber);

			if (takedateInfo != null) {
				String timeValue = takedateInfo.getTime();
				if (!TextUtils.isEmpty(timeValue)) {
					// The take date's time is read as epoch milliseconds, whereas the cargo bill's
					// use-car time is parsed from formatted text.
					long time = AppUtil.toLong(timeValue);
					showTime(time);
				}
			}

			String weightValue = wayBillInfo.getGoodsweight();
			String volumeValue = wayBillInfo.getGoodsvolume();
			fillQuantity(weightValue, volumeValue);

			String tradeNumber = wayBillInfo.getTradenumber();
			if (!TextUtils.isEmpty(tradeNumber)) {
				waybillNumber = "LJ" + tradeNumber;
			}

			// Set even when the trade number is empty; checkWaybillNumber then assigns the same
			// road-transport name before fetching a number.
			appId = InsuranceConstants.roadTransportName;
		}
	}

	private void fillFromCargoBill() {
		if (cargoBillInfo == null) {
			return;
		}
		goodsNameInput.setText(cargoBillInfo.getGoodsname());
		orderNumberInput.setText(cargoBillInfo.getOrdercode());
		List<CargoDriverInfo> infos = cargoBillInfo.getDriverinfo();
		if (infos != null && infos.size() > 0) {
			// Only the first driver listed on the order is used.
			CargoDriverInfo driverInfo = infos.get(0);
			if (driverInfo != null) {
				driverNameInput.setText(driverInfo.getDriverrealname());
				// The driver's mobile number goes through DesCipher.decryptWithKey before display;
				// the other sources show their mobile numbers as given.
				driverPhoneInput.setText(DesCipher.decryptWithKey(driverInfo.getDrivermobilenumber(), DesCipher.key));
				fillPlateNumber(driverInfo.getCarplatenumber());
			}
		}
		showFromRegion(cargoBillInfo.getFromprovince(), cargoBillInfo.getFromcity(), cargoBillInfo.getFromregion());
		showToRegion(cargoBillInfo.getToprovince(), cargoBillInfo.getTocity(), cargoBillInfo.getToregion());

		String time = cargoBillInfo.getUsecartime();
		if (!TextUtils.isEmpty(time)) {
			long value = TimeFormatter.parseTime(time);
			showTime(value);
		}

		// Only the minimum weight and minimum volume of the cargo bill are used as the quantity.
		String weight = cargoBillInfo.getGoodsweightmin();
		String volume = cargoBillInfo.getGoodsvolumemin();
		fillQuantity(weight, volume);
		String orderCode = cargoBillInfo.getOrdercode();
		if (!TextUtils.isEmpty(orderCode)) {
			waybillNumber = "WZ" + orderCode;
		}

		appId = InsuranceConstants.fullLoadName;
	}

	/**
	 * Only type "cargo" is handled. Its extras mirror the cargo bill fields, except that the
	 * mobile number is used as given and useCarTime is read as epoch milliseconds.
	 */
	private void loadIntentExtras(Intent intent) {
		sourceType = intent.getStringExtra("type");
		if ("cargo".equals(sourceType)) {
			goodsNameInput.setText(intent.getStringExtra("goodsName"));
			fillQuantity(intent.getStringExtra("goodsWeight"), intent.getStringExtra("goodsVolume"));
			String time = intent.getStringExtra("useCarTime");
			if (!TextUtils.isEmpty(time)) {
				showTime(AppUtil.toLong(time));
			}
			showFromRegion(intent.getStringExtra("fromProvince"), intent.getStringExtra("fromCity"),
					intent.getStringExtra("fromRegion"));
			showToRegion(intent.getStringExtra("toProvince"), intent.getStringExtra("toCity"),
					intent.getStringExtra("toRegion"));
			driverNameInput.setText(intent.getStringExtra("driverName"));
			driverPhoneInput.setText(intent.getStringExtra("driverMobile"));
			fillPlateNumber(intent.getStringExtra("carPlateNumber"));
			String orderCode = intent.getStringExtra("orderCode");
			if (!TextUtils.isEmpty(orderCode)) {
				waybillNumber = "WZ" + orderCode;
			}
			appId = InsuranceConstants.fullLoadName;
		}
	}

	/**
	 * Fetches a waybill number only when no source supplied one, and forces appId to the
	 * road-transport name for that case.
	 */
	private void checkWaybillNumber() {
		if (TextUtils.isEmpty(waybillNumber)) {
			appId = InsuranceConstants.roadTransportName;
			requestInsuranceData();
		}
	}

	private void requestInsuranceData() {
		// Without a network only a toast is shown; no retry follows here.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast(getString(R.string.j_no_network));
			return;
		}

		InsuranceService2 api = InsuranceService2.getInstance();
		// The number arrives asynchronously through ToInsuranceOrderCallback, which is given this
		// activity.
		api.fetchWaybillNumber(new ToInsuranceOrderCallback(this, this));
	}

	// Splits a plate number into its province prefix and the remaining characters
	private void fillPlateNumber(String plateNumber) {
		// A plate needs at least two characters: the first goes to the province view and the rest
		// to the number input. The picker moves only when that first character is in the
		// abbreviation list, but the view shows it either way.
		if (!TextUtils.isEmpty(plateNumber) && plateNumber.length() > 1) {
			String plateProvince = plateNumber.substring(0, 1);
			int index = provinceList.indexOf(plateProvince);
			plateProvinceView.setText(plateProvince);
			plateNumberInput.setText(plateNumber.substring(1, plateNumber.length()));
			if (index != -1) {
				fromProvincePicker.setSelectOptions(index);
			}
		}
	}

	/**
	 * Shows the destination as province-city or province-city-region. Province and city are both
	 * required, otherwise the view keeps its previous text. A Tibet province clears the view and
	 * shows a toast, so validateInput later rejects the empty destination.
	 */
	private void showToRegion(String province, String city, String region) {
		if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
			if ("西藏".equals(province)) {
				toRegionView.setText("");
				showToast("投保地区西藏除外，请重新选择");
				return;
			}
			if (!TextUtils.isEmpty(region)) {
				toRegionView.setText(province + "-" + city + "-" + region);
			} else {
				toRegionView.setText(province + "-" + city);
			}
		}
	}

	/**
	 * Same rules as showToRegion, applied to the origin view; the return after the three-part text
	 * keeps the two-part text from replacing it.
	 */
	private void showFromRegion(String province, String city, String region) {
		if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
			if ("西藏".equals(province)) {
				fromRegionView.setText("");
				showToast("投保地区西藏除外，请重新选择");
				return;
			}
			if (!TextUtils.isEmpty(region)) {
				fromRegionView.setText(province + "-" + city + "-" + region);
				return;
			}
			fromRegionView.setText(province + "-" + city);
		}
	}

	/**
	 * Keeps the visible text and the picker's starting time in step, so reopening the picker shows
	 * the prefilled time.
	 */
	private void showTime(long time) {
		Date date = new Date(time);
		timeView.setText(formatDate(date));
		timePicker.setTime(date);
	}

	/**
	 * Weight wins when both are present: weight 5 with volume 8 shows 5 under the weight tab. With
	 * neither, the quantity text is left as it was and the weight tab is selected.
	 */
	private void fillQuantity(String weightValue, String volumeValue) {
		if (!TextUtils.isEmpty(weightValue)) {
			setQuantityText(goodsQuantityInput, weightValue);
			updateQuantityTab(1);
		} else if (!TextUtils.isEmpty(volumeValue)) {
			setQuantityText(goodsQuantityInput, volumeValue);
			updateQuantityTab(2);
		} else {
			updateQuantityTab(1);
		}
	}

	private void setQuantityText(TextView view, String value) {
		try {
			double quantity = AppUtil.toDouble(value);
			// Zero and -1 both leave the field empty, as does a parsing exception, so the user has
			// to enter a quantity.
			if (quantity == -1 || quantity == 0) {
				view.setText("");
			} else {
				view.setText(InputUtils.formatAmount(quantity));
			}
		} catch (Exception e) {
			view.setText("");
			e.printStackTrace();
		}
	}

	/**
	 * Restores the insured party saved under keys prefixed with the current party id plus
	 * "_insurancetype", "_insurancephone" and so on. Without a saved type it uses the session's
	 * party type and mobile number and the stored real name, and clears the id field.
	 */
	private void loadInsuranceType() {
		String type = SharedPrefs.getString(AppSessionUtils.getPartyId() + "_insurancetype", null);
		if (!TextUtils.isEmpty(type)) {
			applyInsuranceType(type);
			insurePhoneInput.setText(SharedPrefs.getString(AppSessionUtils.getPartyId() + "_insurancephone", ""));
			insuredNameInput.setText(SharedPrefs.getString(AppSessionUtils.getPartyId() + "_insurancename", ""));
			insuredIdInput.setText(SharedPrefs.getString(AppSessionUtils.getPartyId() + "_insuranceid", ""));
		} else {
			applyInsuranceType(AppSessionUtils.getPartyType());
			insurePhoneInput.setText(AppSessionUtils.getMobileNumber());
			insuredNameInput.setText(SharedPrefs.getString("realname", ""));
			insuredIdInput.setText("");
		}
		// Runs after applyInsuranceType so the tab colours and the id-field input filters match
		// insureType; a type string other than the two known ones leaves insureType at its
		// previous value.
		updateInsureTypeTab(insureType);
	}

	/**
	 * Reacts only to the literal personal and enterprise strings; anything else, including null,
	 * changes nothing.
	 */
	private void applyInsuranceType(String type) {
		if ("个人".equals(type)) {
			insuredNameLabel.setTitle("姓名");
			insuredNameInput.setHint("请输入被保险人姓名");
			insuredIdLabel.setTitle("身份证号");
			insuredIdInput.setHint("请输入被保险人身份证号");
			insureType = PERSONAL_INSURE_TYPE;
		} else if ("企业".equals(type)) {
			insuredNameLabel.setTitle("企业名称");
			insuredNameInput.setHint("请输入投保企业名称");
			insuredIdLabel.setTitle("营业执照");
			insuredIdInput.setHint("请输入投保企业营业执照号");
			insureType = ENTERPRISE_INSURE_TYPE;
		}
	}

	@Override
	public void onClick(View v) {
		// Each enter call is paired with exactly one onClickEventExit, including on the early
		// returns after the double-tap guards.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int id = v.getId();
		if (id == R.id.ll_zhpt_back_icon) {
			finish();
		} else if (id == R.id.btn_submit_booking) {
			// validateInput fills insuranceInfo and sets expectStartTime, so the dialog opens only
			// after a full pass.
			if (validateInput() && !TextUtils.isEmpty(expectStartTime)) {
				showConfirmDialog(expectStartTime);
			}
		} else if (id == R.id.item_goods_type) {
			// Only chooser launches are guarded by isDoubleClick; pickers and tabs react to every
			// tap.
			if(AppUtil.isDoubleClick()){
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			openGoodsTypeChooser("1");
		} else if (id == R.id.item_goods_trailer_type) {
			if(AppUtil.isDoubleClick()){
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			openGoodsTypeChooser("2");
		} else if (id == R.id.tv_tab_first) {
			updateCargoTab(0);
		} else if (id == R.id.tv_tab_second) {
			updateCargoTab(1);
		} else if (id == R.id.tv_tab_third) {
			updateCargoTab(2);
		} else if (id == R.id.item_start_time) {
			timePicker.show();
		} else if (id == R.id.item_from_address) {
			if(AppUtil.isDoubleClick()){
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			openFromAddressChooser();
		} else if (id == R.id.item_to_address) {
			if(AppUtil.isDoubleClick()){
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			openToAddressChooser();
		} else if (id == R.id.tv_plate_province) {
			fromProvincePicker.show();
		} else if (id == R.id.tv_trailer_province) {
			toProvincePicker.show();
		} else if (id == R.id.tv_personal_type) {
			updateInsureTypeTab(PERSONAL_INSURE_TYPE);
		} else if (id == R.id.tv_enterprise_type) {
			updateInsureTypeTab(ENTERPRISE_INSURE_TYPE);
		} else if (id == R.id.tv_weight) {
			updateQuantityTab(1);
		} else if(id == R.id.tv_volume) {
			updateQuantityTab(2);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Sends the info filled by validateInput and the source type; a RESULT_OK from the
	 * confirmation screen closes this activity in onActivityResult.
	 */
	final void openConfirmActivity() {
		Intent intent = new Intent(this, InsuranceConfirmActivity.class);
		intent.putExtra("insuranceinfo", insuranceInfo);
		intent.putExtra("type", sourceType);
		startActivityForResult(intent, REQUEST_CONFIRM);
	}

	/**
	 * Only check type 1 starts GoodsTypeActivity, passing the current selection and expecting a
	 * result under REQUEST_GOODS_TYPE.
	 */
	private void openGoodsTypeChooser(String checkType) {
		Intent intent = new Intent(this, GoodsTypeActivity.class);
		intent.putExtra("checktype", checkType);
		if("1".equals(checkType)) {
			intent.putParcelableArrayListExtra("selectedGoodsTypes", selectedGoodsTypes);
			startActivityForResult(intent, REQUEST_GOODS_TYPE);
		}
	}

	/**
	 * Minute precision without seconds, which is why validateInput appends ":00" before parsing
	 * the displayed time.
	 */
	public static String formatDate(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return formatter.format(date);
	}

	/**
	 * The selected segment gets a selector background and header text colour; the others get the
	 * normal background and blue text. The middle segment uses colour resources rather than
	 * drawables, and an index outside 0 to 2 changes nothing.
	 */
	private void updateCargoTab(int index) {
		switch (index) {
		case 0:
			cargoTab = TAB_ALL;
			firstTab.setBackgroundResource(R.drawable.tab_selector_left);
			secondTab.setBackgroundResource(R.color.tab_normal_center);
			thirdTab.setBackgroundResource(R.drawable.tab_normal_right);
			firstTab.setTextColor(getResources().getColor(R.color.save_header_text_color));
			secondTab.setTextColor(getResources().getColor(R.color.tab_blue));
			thirdTab.setTextColor(getResources().getColor(R.color.tab_blue));
			break;
		case 1:
			cargoTab = TAB_SECOND;
			firstTab.setBackgroundResource(R.drawable.tab_normal_left);
			secondTab.setBackgroundResource(R.color.tab_selector_center);
			thirdTab.setBackgroundResource(R.drawable.tab_normal_right);
			firstTab.setTextColor(getResources().getColor(R.color.tab_blue));
			secondTab.setTextColor(getResources().getColor(R.color.save_header_text_color));
			thirdTab.setTextColor(getResources().getColor(R.color.tab_blue));
			break;
		case 2:
			cargoTab = TAB_THIRD;
			firstTab.setBackgroundResource(R.drawable.tab_normal_left);
			secondTab.setBackgroundResource(R.color.tab_normal_center);
			thirdTab.setBackgroundResource(R.drawable.tab_selector_right);
			firstTab.setTextColor(getResources().getColor(R.color.tab_blue));
			secondTab.setTextColor(getResources().getColor(R.color.tab_blue));
			thirdTab.setTextColor(getResources().getColor(R.color.save_header_text_color));
			break;
		}
	}

	/**
	 * The parameter shadows the field, hence this.insureType. setFilters replaces all earlier
	 * filters, so switching type swaps an 18-character limit plus the id-card filter for a
	 * 30-character limit plus the digit-and-dash filter. Filters act only on new edits, so text
	 * already in the field is kept.
	 */
	private void updateInsureTypeTab(int insureType) {
		switch (insureType) {
		case PERSONAL_INSURE_TYPE:
			this.insureType = PERSONAL_INSURE_TYPE;
			personalTypeView.setBackgroundResource(R.drawable.tab_selector_left);
			personalTypeView.setTextColor(getResources().getColor(R.color.save_header_text_color));
			enterpriseTypeView.setTextColor(getResources().getColor(R.color.tab_blue));
			enterpriseTypeView.setBackgroundResource(R.drawable.tab_normal_right);
			insuredNameLabel.setTitle("姓名");
			insuredNameInput.setHint("请输入被保险人姓名");
			insuredIdLabel.setTitle("身份证号");
			insuredIdInput.setHint("请输入被保险人身份证号");

			insuredIdInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18), new ToInsuranceIdCardFilter(this) });
			break;
		case ENTERPRISE_INSURE_TYPE:
			this.insureType = ENTERPRISE_INSURE_TYPE;
			personalTypeView.setBackgroundResource(R.drawable.tab_normal_left);
			personalTypeView.setTextColor(getResources().getColor(R.color.tab_blue));
			enterpriseTypeView.setTextColor(getResources().getColor(R.color.save_header_text_color));
			enterpriseTypeView.setBackgroundResource(R.drawable.tab_selector_right);
			insuredNameLabel.setTitle("企业名称");
			insuredNameInput.setHint("请输入投保企业名称");
			insuredIdLabel.setTitle("营业执照");
			insuredIdInput.setHint("请输入投保企业营业执照号");

			insuredIdInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30), new ToInsuranceDigitDashFilter(this) });
			break;
		}
	}

	/**
	 * Opens the external address chooser only when JumpApiLoader finds its API class; addressType
	 * 0 marks an origin, and the result returns under REQUEST_FROM_ADDRESS.
	 */
	private void openFromAddressChooser() {
		if (JumpApiLoader.loadJumpApiClass() != null) {
			StringBuilder builder = new StringBuilder();
			builder.append("addressType=0").append("&isItemShowFullProvince=false")
					.append("&isItemShowFullCity=true").append("&isShowSearchAddress=false");
			String uri = "lujing://address/chooseAddress?" + builder.toString();
			openDispatchPage(true, REQUEST_FROM_ADDRESS, uri);
		}
	}

	/**
	 * Same as the origin chooser, except for addressType 1 and REQUEST_TO_ADDRESS.
	 */
	private void openToAddressChooser() {
		if (JumpApiLoader.loadJumpApiClass() != null) {
			StringBuilder builder = new StringBuilder();
			builder.append("addressType=1").append("&isItemShowFullProvince=false")
					.append("&isItemShowFullCity=true").append("&isShowSearchAddress=false");
			String uri = "lujing://address/chooseAddress?" + builder.toString();
			openDispatchPage(true, REQUEST_TO_ADDRESS, uri);
		}
	}

	/**
	 * Checks fields in screen order and copies each accepted value into the shared insuranceInfo.
	 * The first failure shows a toast and returns false; values already copied stay in place until
	 * the next attempt overwrites them.
	 */
	private boolean validateInput() {
		boolean status = false;
		String goodsName = goodsNameInput.getText().toString().trim();
		String goodsType = goodsTypeView.getText().toString().trim();
		String startTime = timeView.getText().toString().trim();
		String fromAddress = fromRegionView.getText().toString().trim();
		String toAddress = toRegionView.getText().toString().trim();
		String plateProvince = plateProvinceView.getText().toString().trim();
		String plateNumber = plateNumberInput.getText().toString().trim();
		String insureName = insuredNameInput.getText().toString().trim();
		String insureId = insuredIdInput.getText().toString().trim();
		String insurePhone = insurePhoneInput.getText().toString().trim();
		String trailerProvince = trailerProvinceView.getText().toString().trim();
		String trailerPlateNumber = trailerPlateInput.getText().toString().trim();
		String quantityValue = goodsQuantityInput.getText().toString().trim();
		String driverName = driverNameInput.getText().toString().trim();
		String driverPhone = driverPhoneInput.getText().toString().trim();

		if(!TextUtils.isEmpty(goodsName)) {
			insuranceInfo.setGoodsName(goodsName);
		} else {
			showToast("货物名称不能为空");
			return status;
		}
		if(!TextUtils.isEmpty(goodsType)) {
			// Several goods types are shown comma-separated and sent with ampersands, so "A,B" is
			// stored as "A&B".
			insuranceInfo.setGoodsClass(goodsType.replace(",", "&"));
		} else {
			showToast("货物类型不能为空");
			return status;
		}
		if (TextUtils.isEmpty(quantityValue)) {
			showToast("数量不能为空");
			return status;
		} else {
			// isValidDecimal shows its own toast when it rejects the value.
			boolean flag = isValidDecimal(quantityValue);
			if (!flag) {
				return status;
			}
			// The same text is stored as the amount and as either weight or volume, and the other
			// measure is cleared, so the info carries only one of them.
			if (quantityType == 1) {
				insuranceInfo.setGoodsWeight(quantityValue);
				insuranceInfo.setAmount(quantityValue);
				insuranceInfo.setGoodsVolume("");
			} else if (quantityType == 2) {
				insuranceInfo.setGoodsVolume(quantityValue);
				insuranceInfo.setAmount(quantityValue);
				insuranceInfo.setGoodsWeight("");
			}
		}

		if(!TextUtils.isEmpty(startTime)) {
			// The view holds minute precision, so seconds are added to match the parser. A result
			// of 0 is treated as unparseable and, like a time in the past, is rejected with the
			// same toast.
			long time = TimeFormatter.parseTime(startTime + ":00");
			if (time == 0) {
				showToast("生效时间需要大于当前时间");
				return status;
			} else if (time < System.currentTimeMillis()) {
				showToast("生效时间需要大于当前时间");
				return status;
			}
			insuranceInfo.setExpectStartTime(startTime);
			this.expectStartTime = startTime;
		} else {
			showToast("生效时间不能为空");
			return status;
		}
		if(!TextUtils.isEmpty(fromAddress)) {
			// The text is the string built by showFromRegion, which starts with the province, so a
			// leading Tibet is rejected here as well.
			if(!isValidRegion(fromAddress)) {
				showToast("始发地请选择省市区");
				return status;
			}
			insuranceInfo.setFromAddr(fromAddress);
		} else {
			showToast("始发地不能为空");
			return status;
		}
		if(!TextUtils.isEmpty(toAddress)) {
			if (!isValidRegion(toAddress)) {
				showToast("目的地请选择省市区");
				return status;
			}
			insuranceInfo.setToAddr(toAddress);
		} else {
			showToast("目的地不能为空");
			return status;
		}
		if(!TextUtils.isEmpty(driverName)) {
			insuranceInfo.setDriverName(driverName);
		} else {
			showToast("司机名称不能为空");
			return status;
		}
		if(!TextUtils.isEmpty(driverPhone)) {
			boolean isValid = isValidPhone(driverPhone);
			if (!isValid) {
				showToast("请输入正确的司机手机号码");
				return status;
			}
			insuranceInfo.setDriverMobileNumber(driverPhone);
		} else {
			showToast("司机手机不能为空");
			return status;
		}
		if(!TextUtils.isEmpty(plateNumber)) {
			// The plate is stored uppercased, behind the prefix from the province view; prefix P
			// with ab123 gives PAB123.
			boolean isValid = InputUtils.isPlateNumber(plateNumber);
			if (isValid) {
				insuranceInfo.setCarPlateNumber(plateProvince + plateNumber.toUpperCase());
			} else {
				showToast("请输入正确的车牌号码");
				return status;
			}
		} else {
			showToast("车牌号不能为空");
			return status;
		}
		// A trailer plate is optional. When given it is uppercased, placed after the trailer
		// province and followed by the trailer marker character; otherwise an empty string is
		// stored.
		if(!TextUtils.isEmpty(trailerPlateNumber)) {
			boolean isPlate = InputUtils.isPlatePrefix(trailerPlateNumber);
			if (isPlate) {
				insuranceInfo.setTrailerPlateNumber(
						trailerProvince + trailerPlateNumber.toUpperCase() + "挂");
			} else {
				showToast("请输入正确的挂车号码");
				return status;
			}
		} else {
			insuranceInfo.setTrailerPlateNumber("");
		}
		if (!TextUtils.isEmpty(insureName)) {
			// The insured name also serves as the contact name.
			insuranceInfo.setInsureName(insureName);
			insuranceInfo.setInsureLinkName(insureName);
		} else if (insureType == PERSONAL_INSURE_TYPE) {
			showToast("投保人姓名不能为空");
			return status;
		} else if (insureType == ENTERPRISE_INSURE_TYPE) {
			showToast("投保企业名称不能为空");
			return status;
		}
		if(!TextUtils.isEmpty(insureId)) {
			if (insureType == PERSONAL_INSURE_TYPE) {
				// Every X is lowered before validation and every x raised afterwards, so the
				// stored number carries only uppercase X.
				if(insureId.endsWith("X")) {
					insureId = insureId.replace("X", "x");
				}
				boolean isId = isValidIdCard(insureId);
				if (isId) {
					insuranceInfo.setInsureCertNo(insureId.replace("x", "X"));
					insuranceInfo.setInsureCertType(InsuranceConstants.insuranceTypeCode);
				} else {
					showToast("请输入正确的身份证号");
					return status;
				}
			} else if (insureType == ENTERPRISE_INSURE_TYPE) {
				// A business licence number is checked with InputUtils.isAlnumDashCode and gets
				// the owner certificate type instead of the id-card type.
				if(InputUtils.isAlnumDashCode(insureId)) {
					insuranceInfo.setInsureCertNo(insureId);
					insuranceInfo.setInsureCertType(InsuranceConstants.ownerTypeCode);
				} else {
					showToast("请输入正确的营业执照号");
					return status;
				}
			}
		} else if (insureType == PERSONAL_INSURE_TYPE) {
			showToast("投保人身份证号不能为空");
			return status;
		} else if (insureType == ENTERPRISE_INSURE_TYPE) {
			showToast("投保企业营业执照不能为空");
			return status;
		}
		if(!TextUtils.isEmpty(insurePhone)) {
			boolean isValid = isValidPhone(insurePhone);
			if (isValid) {
				insuranceInfo.setInsureTel(insurePhone);
			} else {
				showToast("请输入正确的手机号码");
				return status;
			}
		} else {
			showToast("投保手机号不能为空");
			return status;
		}
		// The numeric insured-party constants are sent as strings; transport type, waybill number
		// and appId are attached without further checks.
		if (insureType == PERSONAL_INSURE_TYPE) {
			insuranceInfo.setInsureType("100");
		} else if (insureType == ENTERPRISE_INSURE_TYPE) {
			insuranceInfo.setInsureType("201");
		}
		insuranceInfo.setTransportType(InsuranceConstants.defaultFlag);
		insuranceInfo.setWaybillNumber(waybillNumber);
		insuranceInfo.setAppId(appId);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		// Anything other than RESULT_OK is ignored, including a cancelled chooser, so the fields
		// keep their values.
		if(resultCode != RESULT_OK) {
			return;
		}
		// A confirmed application passes RESULT_OK up to this activity's caller and closes this
		// screen.
		if (requestCode == REQUEST_CONFIRM) {
			setResult(RESULT_OK);
			finish();
		}
		if(data == null) {
			return;
		}
		if(requestCode == REQUEST_FROM_ADDRESS) {
			// Address choosers return a JSON string under "result" with province, city and
			// district keys; the district becomes the optional third part of the region text.
			JSONObject jsonObject = JsonUtil.parseObject(data.getStringExtra("result"));
			if (jsonObject != null) {
				String fromProvince = JsonUtil.getString(jsonObject, "province");
				String fromCity = JsonUtil.getString(jsonObject, "city");
				String fromRegion = JsonUtil.getString(jsonObject, "district");
				showFromRegion(fromProvince, fromCity, fromRegion);
			}
		}
		if(requestCode == REQUEST_TO_ADDRESS) {
			JSONObject jsonObject = JsonUtil.parseObject(data.getStringExtra("result"));
			if (jsonObject != null) {
				String toProvince = JsonUtil.getString(jsonObject, "province");
				String toCity = JsonUtil.getString(jsonObject, "city");
				String toRegion = JsonUtil.getString(jsonObject, "district");
				showToRegion(toProvince, toCity, toRegion);
			}
		}
		if(requestCode == REQUEST_GOODS_TYPE) {
			applyGoodsTypes(data);
		}
	}

	/**
	 * With several types, the names are joined with commas and the code comes from the type in the
	 * last non-null wrapper; if that wrapper holds no type, the code from an earlier result stays.
	 * A single entry sets both name and code. An empty list changes nothing.
	 */
	private void applyGoodsTypes(Intent data) {
		if(data == null) {
			return;
		}
		selectedGoodsTypes = data.getParcelableArrayListExtra("selectedGoodsTypes");
		if(selectedGoodsTypes == null) {
			return;
		}
		int size = selectedGoodsTypes.size();
		if(size > 1 ) {
			GoodsType goodsType = null;
			StringBuilder builder = new StringBuilder();
			for(GoodsTypeWrapper goodsTypeWrapper : selectedGoodsTypes) {
				if(goodsTypeWrapper != null) {
					goodsType = goodsTypeWrapper.getGoodsType();
					if(goodsType != null) {
						builder.append(goodsType.getName()).append(",");
					}
				}
			}
			if(builder.length() > 0) {
				// Drops the trailing comma, so the built text "A,B," is shown as "A,B".
				goodsTypeView.setText(builder.substring(0, builder.length() - 1));
			}
			if(goodsType != null) {
				insuranceInfo.setGoodstypecode(goodsType.getGoodstypecode());
			}
		} else if(size == 1) {
			GoodsType goodsType = selectedGoodsTypes.get(0).getGoodsType();
			if(goodsType != null) {
				goodsTypeView.setText(goodsType.getName());
				insuranceInfo.setGoodstypecode(goodsType.getGoodstypecode());
			}
		}
	}

	/**
	 * Rejects more than one point and a leading point. "1.2.3" splits into three parts and fails;
	 * "1." splits into one part and goes on to the range check, as does input without a point.
	 */
	private boolean isValidDecimal(String value) {
		boolean valid = false;
		String newValue = value.trim();
		int index = newValue.lastIndexOf(".");
		if (index > 0) {
			String[] splits = newValue.split("\\.");
			int length = splits.length;
			if (length > 2) {
				showToast("只能输入一个小数点");
				return false;
			}
			valid = isValidQuantityRange(newValue);
		} else if (index == 0) {
			showToast("小数点不能开头");
		} else {
			valid = isValidQuantityRange(newValue);
		}
		return valid;
	}

	/**
	 * Accepts values in the range (0, 1000]: 1000 passes, while 1000.01 and 0 fail. A "00" prefix
	 * is rejected before parsing, and a parsing exception produces a generic toast.
	 */
	private boolean isValidQuantityRange(String value) {
		boolean valid = false;
		try {
			if (value.startsWith("00")) {
				showToast("数量不能以00开头");
				return false;
			}
			double quantity = AppUtil.toDouble(value);
			if (quantity > 1000) {
				showToast("数量不能大于1000");
				return false;
			} else if (quantity <= 0) {
				showToast("数量不能小于或等于0");
				return false;
			}
			valid = true;
		} catch (Exception exception) {
			showToast("请输入正确的数量");
		}
		return valid;
	}

	private boolean isValidRegion(String value) {
		boolean valid = false;
		// Empty text fails without a toast; validateInput only passes non-empty text.
		if (!TextUtils.isEmpty(value)) {
			if (value.startsWith("西藏")) {
				showToast("投保地区西藏除外，请重新选择");
				return false;
			}
			valid = true;
		}
		return valid;
	}

	private boolean isValidIdCard(String value) {
		boolean result = false;
		try {
			// An exception from the validator is treated the same as an invalid number.
			result = IdCardValidator.isValidIdCard(value);
			if (!result) {
				showToast("请输入正确格式的身份证号码");
			}
		} catch (Exception e) {
			e.printStackTrace();
			showToast("请输入正确格式的身份证号码");
		}
		return result;
	}

	private boolean isValidPhone(String value) {
		boolean valid = AppUtil.isMobileNumber(value);
		if (!valid) {
			showToast("请输入正确的手机号码");
		}
		return valid;
	}

	// Hides the soft keyboard when a touch lands outside the focused input field
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean result;
		// On a down event the keyboard is hidden before normal dispatch. Other events go to the
		// window first and then to onTouchEvent, as Activity's own dispatch does, without passing
		// through the superclass method.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View view = this.getCurrentFocus();
			// getCurrentFocus may return null; shouldHideKeyboard returns false in that case, so
			// view is non-null whenever it is used below.
			if (shouldHideKeyboard(view, event)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			result = super.dispatchTouchEvent(event);
		} else {
			boolean tempResult = getWindow().superDispatchTouchEvent(event);
			if (tempResult) {
				result = true;
			} else {
				result = onTouchEvent(event);
			}
		}
		return result;
	}

	/**
	 * Compares the focused field's window location with the event coordinates. The bounds are
	 * strict, so a touch exactly on an edge counts as outside: for a field at left 40, top 100,
	 * width 200, height 50, x 240 or y 150 hides the keyboard.
	 */
	public boolean shouldHideKeyboard(View view, MotionEvent event) {
		boolean hide = false;
		if (view != null && view instanceof EditText) {
			int[] location = {0, 0};
			view.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = view.getHeight() + top;
			int right = view.getWidth() + left;
			if (!(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top)
					|| !(event.getY() < bottom)) {
				hide = true;
			}
		}
		return hide;
	}

	/**
	 * Modal that can be closed neither by the back key nor by an outside touch; only its two
	 * buttons act, and each button's listener receives the dialog.
	 */
	private void showConfirmDialog(String startTime) {
		Dialog dialog = new Dialog(this, R.style.dialog_common);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.jinsurance_sign_out_dialog, null);
		dialog.setContentView(contentView);

		TextView msgTextView = (TextView) contentView.findViewById(R.id.tv_dialog_1);
		Button acceptButton = (Button) contentView.findViewById(R.id.btn_dialog_dismiss);
		Button cancelButton = (Button) contentView.findViewById(R.id.btn_dialog_cancel);
		String prefix = getString(R.string.j_expect_start_time);
		String inputValue = prefix + " " + startTime;
		SpannableStringBuilder style = new SpannableStringBuilder(inputValue);
		// Colours from the end of the prefix to the end of the text, so the space and the time
		// take the hint colour while the prefix keeps the default colour.
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.input_hint)),
				prefix.length(), inputValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msgTextView.setText(style);

		acceptButton.setOnClickListener(new ToInsuranceDismissListener(this, dialog));
		// The listeners are paired with the button ids as written: the dismiss listener on
		// btn_dialog_dismiss and the confirm listener on btn_dialog_cancel.
		cancelButton.setOnClickListener(new ToInsuranceConfirmListener(this, dialog));

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display windowManager = ((WindowManager) getSystemService("window")).getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Dialog width is 80% of the display width, truncated to an int, for example 864 px on a
		// 1080 px display.
		lp.width = (int) (windowManager.getWidth() * 0.8);
		window.setAttributes(lp);
		dialog.show();
	}

}
