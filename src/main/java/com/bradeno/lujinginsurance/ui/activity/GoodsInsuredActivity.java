/*
 * Collects, checks and submits a cargo insurance application on one screen. Intent extras and a
 * saved GPS address fill a shared GoodsInsurancePara record. The waybill, vehicle, holder and
 * insurant screens each receive that record and return a replacement in onActivityResult, while
 * address pickers return JSON that applyPickedAddress merges in. Product and packing lists load
 * through a service callback into insuredInfo and feed two option pickers, and a touch outside the
 * goods value field requests the premium. validateAndSubmit checks fields in a fixed order and
 * submits only once premiumCalculated is true; the submit result then confirms payment or
 * dismisses the loading dialog, and the screen closes.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.TextChangeWatcher;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.entity.CommonGoodsType;
import com.bradeno.lujinginsurance.business.entity.CommonPackType;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePara;
import com.bradeno.lujinginsurance.business.entity.InintInsuredInfo;
import com.bradeno.lujinginsurance.business.network.GoodsInsuranceService;
import com.bradeno.lujinginsurance.config.UrlConfig;
import com.bradeno.lujinginsurance.ui.view.DateTimeWheelDialog;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialogHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Instrumented for click tracing: onClick pairs its onClickEventEnter with one onClickEventExit on
 * every path, early returns included.
 */
@NBSInstrumented
public class GoodsInsuredActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes route child results in onActivityResult; the six codes for waybill, addresses,
     * vehicle, holder and insurant are handled only when the result carries an Intent, while
     * REQUEST_SUBMIT is handled even without one.
     */
    private static final int REQUEST_WAYBILL = 1;
    private static final int REQUEST_FROM_ADDRESS = 2;
    private static final int REQUEST_TO_ADDRESS = 3;
    private static final int REQUEST_VEHICLE = 4;
    private static final int REQUEST_HOLDER = 5;
    private static final int REQUEST_INSURANT = 6;
    private static final int REQUEST_SUBMIT = 7;
    /**
     * Used when the clause page is opened; no branch of onActivityResult matches this code, so
     * that result is ignored.
     */
    private static final int REQUEST_SPECIAL_ADDRESS = 8;
    private static final String INSURED_TYPE_HOLDER = "holder";
    private static final String INSURED_TYPE_INSURANT = "insurant";
    /**
     * Read from shared preferences in initData and split on hyphens; only two-part or three-part
     * values affect the start address.
     */
    private String gpsLocationAddress;
    /**
     * Passed as the for-result flag to openDispatchPage for both address pickers; nothing in this
     * class reassigns it.
     */
    private boolean startForResult = true;
    /**
     * 是否已获取保费
     */
    boolean premiumCalculated = false;
    /**
     * Set true only for a full province-city-region start address, or for province-city when
     * InputUtils.isKnownCounty accepts the city.
     */
    private boolean startAddressValid = false;
    /**
     * Follows the same precision rule as startAddressValid, for the destination.
     */
    private boolean toAddressValid = false;
    /**
     * Read when the REQUEST_SUBMIT result arrives and passed to confirmPayment, so it must hold
     * the order id before that result comes back.
     */
    String insuranceOrderId;
    /**
     * When this extra equals the literal "showTradeBillInfo", initListener leaves the waybill card
     * without a click listener.
     */
    private String showTradeBillInfo;
    private LJTitleBar titleBar;
    LJTableView goodsTypeView;
    private RelativeLayout waybillInfoLayout;
    private TextView routeText;
    private TextView tradeNumberText;
    private TextView realNameText;
    private TextView takeDateText;
    private RelativeLayout addWaybillLayout;
    private LJTableView startAddressView;
    private LJTableView toAddressView;
    private EditText goodsNameEdit;
    LJTableView packTypeView;
    EditText goodsValueEdit;
    LJTableView startTimeView;
    private LJTableView vehicleInfoView;
    private LJTableView holderView;
    private LJTableView insurantView;
    TextView premiumText;
    private TextView submitView;
    private TextView clauseView;
    /**
     * 保险参数
     */
    GoodsInsurancePara insurancePara = new GoodsInsurancePara();
    /**
     * Filled from getInitInsuredInfo; onClick treats null products as still loading and opens
     * neither picker until they arrive. The goods and pack pickers below are built from it and
     * stay null until then.
     */
    InintInsuredInfo insuredInfo = new InintInsuredInfo();
    /**
     * 货物类型选择组建
     */
    private OptionsPickerView goodsTypePicker;
    /**
     * 包装类型选择组件
     */
    private OptionsPickerView packTypePicker;
    /**
     * Attached to goodsValueEdit in initListener.
     */
    private TextChangeWatcher goodsValueWatcher = new TextChangeWatcher("goodsValueWatch", new GoodsValueWatcherListener(this));
    /**
     * Created once by initTimePicker during initData; onClick shows it only when it is non-null.
     */
    private Dialog startTimeDialog;
    /**
     * 请求结果保费
     */
    String premium;
    /**
     * 请求结果费率
     */
    String insuranceRate;
    /**
     * Shown by submitInsurance and dismissed when the submit result is not RESULT_OK.
     */
    LoadingDialogHelper loadingHelper = new LoadingDialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_goods_insured);
        initTitle();
        initView();
        initData();
        initListener();
    }

    /**
     * Turns the title bar's right text into an enabled button whose clicks go to a listener
     * holding this activity.
     */
    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R2.Id.title_bar);
        titleBar.setTitle("中国人民保险");
        titleBar.setRightText("联系客服");
        titleBar.setRightVisible(true);
        titleBar.getRightTextView().setEnabled(true);
        titleBar.getRightTextView().setTextColor(getResources().getColor(R2.Color.color9));
        View.OnClickListener callServiceClickListener = new CallServiceClickListener(this);
        titleBar.setRightClickListener(callServiceClickListener);
    }

    /**
     * Binds every view and sets placeholder texts; setDefaultStartTime also writes the default
     * time into insurancePara, so the start-time check passes even if the user never picks a time.
     */
    @Override
    protected void initView() {
        goodsTypeView = (LJTableView) findViewById(R2.Id.goods_type);
        goodsTypeView.getTitleView().setTextColor(getResources().getColor(R2.Color.color9));
        goodsTypeView.getContentView().setTextColor(getResources().getColor(R2.Color.color3));
        waybillInfoLayout = (RelativeLayout) findViewById(R2.Id.waybill_info_layout);
        tradeNumberText = (TextView) findViewById(R2.Id.trade_number_text);
        takeDateText = (TextView) findViewById(R2.Id.take_date_text);
        addWaybillLayout = (RelativeLayout) findViewById(R2.Id.add_waybill_layout);
        routeText = (TextView) findViewById(R2.Id.route_text);
        realNameText = (TextView) findViewById(R2.Id.real_name_text);
        startAddressView = (LJTableView) findViewById(R2.Id.start_address);
        startAddressView.getIconView().setScaleType(ImageView.ScaleType.CENTER);
        startAddressView.setIconResource(R2.Drawable2.icon_start_address);
        startAddressView.getTitleView().setTextColor(getResources().getColor(R2.Color.color7));
        toAddressView = (LJTableView) findViewById(R2.Id.to_address);
        toAddressView.getIconView().setScaleType(ImageView.ScaleType.CENTER);
        toAddressView.setIconResource(R2.Drawable2.icon_to_address);
        toAddressView.getTitleView().setTextColor(getResources().getColor(R2.Color.color7));
        goodsNameEdit = (EditText) findViewById(R2.Id.goods_name_edit);
        packTypeView = (LJTableView) findViewById(R2.Id.pack_type);
        packTypeView.getTitleView().setTextColor(getResources().getColor(R2.Color.color9));
        packTypeView.getContentView().setTextColor(getResources().getColor(R2.Color.color7));
        goodsValueEdit = (EditText) findViewById(R2.Id.goods_value_edit);
        startTimeView = (LJTableView) findViewById(R2.Id.start_time);
        startTimeView.getTitleView().setTextColor(getResources().getColor(R2.Color.color9));
        setDefaultStartTime(startTimeView);
        startTimeView.getContentView().setTextColor(getResources().getColor(R2.Color.color3));
        startTimeView.getContentView().setTextSize(16);
        vehicleInfoView = (LJTableView) findViewById(R2.Id.vehicle_info);
        vehicleInfoView.getTitleView().setTextColor(getResources().getColor(R2.Color.color9));
        vehicleInfoView.getContentView().setText("请添加车辆信息");
        vehicleInfoView.getContentView().setTextColor(getResources().getColor(R2.Color.color7));
        vehicleInfoView.getContentView().setTextSize(16);
        holderView = (LJTableView) findViewById(R2.Id.holder_info);
        holderView.getTitleView().setTextColor(getResources().getColor(R2.Color.color9));
        holderView.getContentView().setText("请添加投保人信息");
        holderView.getContentView().setTextColor(getResources().getColor(R2.Color.color7));
        holderView.getContentView().setTextSize(16);
        insurantView = (LJTableView) findViewById(R2.Id.insurant_info);
        insurantView.getTitleView().setTextColor(getResources().getColor(R2.Color.color9));
        insurantView.getContentView().setText("请添加被保人信息");
        insurantView.getContentView().setTextColor(getResources().getColor(R2.Color.color7));
        insurantView.getContentView().setTextSize(16);
        premiumText = (TextView) findViewById(R2.Id.premium_text);
        submitView = (TextView) findViewById(R2.Id.submit_button);
        clauseView = (TextView) findViewById(R2.Id.clause_text);
    }

    @Override
    protected void initData() {
        // The company code is set first because loadInsuranceProducts sends it to
        // getInitInsuredInfo.
        insurancePara.setInsuranceCompany("picc");
        Intent intent = getIntent();
        if (intent != null) {
            insurancePara.setRealName(intent.getStringExtra("realName"));
            insurancePara.setTradeNumber(intent.getStringExtra("tradeNumber"));
            insurancePara.setTradeId(intent.getStringExtra("tradeId"));
            insurancePara.setTakeDate(intent.getStringExtra("takeDate"));
            insurancePara.setFromProvince(intent.getStringExtra("fromProvince"));
            insurancePara.setFromCity(intent.getStringExtra("fromCity"));
            insurancePara.setFromRegion(intent.getStringExtra("fromRegion"));
            insurancePara.setToProvince(intent.getStringExtra("toProvince"));
            insurancePara.setToCity(intent.getStringExtra("toCity"));
            insurancePara.setToRegion(intent.getStringExtra("toRegion"));
            showTradeBillInfo = intent.getStringExtra("showTradeBillInfo");
            // refreshRouteInfo runs before the GPS block below, so a saved GPS address overrides
            // any start address derived from the extras.
            refreshRouteInfo();
        }
        gpsLocationAddress = SharedPrefs.getString("gpsLocationAddress", null);
        if (!TextUtils.isEmpty(gpsLocationAddress)) {
            // Example: "P-C-R" splits into three parts and is stored as "P-C-R" with title "CR",
            // marked valid; "P-C" is stored as "P-C" with title "PC" and is valid only if
            // InputUtils.isKnownCounty("C"). Any other part count leaves the start address
            // unchanged.
            String[] str = gpsLocationAddress.split("-");
            if (str != null) {
                if (str.length == 3) {
                    String province = str[0];
                    String city = str[1];
                    String region = str[2];
                    insurancePara.setStrStartAddress(province + "-" + city + "-" + region);
                    startAddressValid = true;
                    startAddressView.getTitleView().setText(city + region);
                    startAddressView.getTitleView().setTextColor(getResources().getColor(R2.Color.color9));
                } else if (str.length == 2) {
                    String province = str[0];
                    String city = str[1];
                    insurancePara.setStrStartAddress(province + "-" + city);
                    startAddressValid = InputUtils.isKnownCounty(city);
                    startAddressView.getTitleView().setText(province + city);
                    startAddressView.getTitleView().setTextColor(getResources().getColor(R2.Color.color9));
                }
            }
        }
        // Products return through a callback, so the goods and pack pickers are unavailable until
        // it fires; the time picker is built right away.
        loadInsuranceProducts();
        initTimePicker();
    }

    @Override
    protected void initListener() {
        goodsTypeView.setOnClickListener(this);
        // When the caller marks the waybill as fixed, the existing card stays read-only, but
        // addWaybillLayout remains clickable.
        if (!"showTradeBillInfo".equals(showTradeBillInfo)) {
            waybillInfoLayout.setOnClickListener(this);
        }
        addWaybillLayout.setOnClickListener(this);
        startAddressView.setOnClickListener(this);
        toAddressView.setOnClickListener(this);
        packTypeView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        vehicleInfoView.setOnClickListener(this);
        holderView.setOnClickListener(this);
        insurantView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        clauseView.setOnClickListener(this);
        goodsValueEdit.addTextChangedListener(goodsValueWatcher);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dispatches on the view id; each early return calls onClickEventExit before leaving so
        // the trace stays balanced.
        int i = v.getId();
        if (i == R2.Id.goods_type) {
            // Null products means the init request has not returned yet and goodsTypePicker is
            // still null, so a loading toast is shown instead.
            if (insuredInfo.getProducts() == null) {
                showToast("数据正在加载中");
            } else {
                goodsTypePicker.show();
            }
        } else if (i == R2.Id.add_waybill_layout || i == R2.Id.waybill_info_layout) {
            // Rapid repeat clicks reported by AppUtil.isFastClick are dropped, so only one child
            // screen opens.
            if (AppUtil.isFastClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Intent intent = new Intent(this, GoodsInsuranceWaybillListActivity.class);
            // The child gets the current record and returns a replacement, which is handled under
            // REQUEST_WAYBILL.
            intent.putExtra("goodsInsurancePara", insurancePara);
            startActivityForResult(intent, REQUEST_WAYBILL);
        } else if (i == R2.Id.start_address) {
            if (AppUtil.isFastClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            openDispatchPage(startForResult, REQUEST_FROM_ADDRESS, "lujing://address/chooseAddress?showCity=true");
        } else if (i == R2.Id.to_address) {
            if (AppUtil.isFastClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            openDispatchPage(startForResult, REQUEST_TO_ADDRESS, "lujing://address/chooseAddress?showCity=true");
        } else if (i == R2.Id.pack_type) {
            // The pack list is checked first because populatePackTypes builds packTypePicker only
            // when that list is non-null.
            if (insuredInfo.getPacktypelist() == null) {
                showToast("包装方式为空");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (insuredInfo.getProducts() == null) {
                showToast("数据正在加载中");
            } else {
                packTypePicker.show();
            }
        } else if (i == R2.Id.start_time) {
            if (startTimeDialog != null) {
                startTimeDialog.show();
            }
        } else if (i == R2.Id.vehicle_info) {
            if (AppUtil.isFastClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Intent intent = new Intent(this, GoodsInsuranceVehicleInformationActivity.class);
            intent.putExtra("goodsInsurancePara", insurancePara);
            // The vehicle screen, like the holder and insurant screens, receives insuredInfo along
            // with the record.
            intent.putExtra("inintinsuredinfo", insuredInfo);
            startActivityForResult(intent, REQUEST_VEHICLE);
        } else if (i == R2.Id.holder_info) {
            if (AppUtil.isFastClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            openInsuredActivity(INSURED_TYPE_HOLDER, insurancePara, insuredInfo, REQUEST_HOLDER);
        } else if (i == R2.Id.insurant_info) {
            if (AppUtil.isFastClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            openInsuredActivity(INSURED_TYPE_INSURANT, insurancePara, insuredInfo, REQUEST_INSURANT);
        } else if (i == R2.Id.submit_button) {
            // validateAndSubmit applies its own fast-click guard, so none is needed here.
            validateAndSubmit();
        } else if (i == R2.Id.clause_text) {
            if (AppUtil.isFastClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The clause page is always opened for result under REQUEST_SPECIAL_ADDRESS, whose
            // result is not acted on.
            openDispatchPage(true, REQUEST_SPECIAL_ADDRESS, UrlConfig.insuranceIntroUrl);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The holder and the insurant share one screen: the INSURED_TYPE extra ("holder" or
     * "insurant") tells it which role to edit, and the request code routes its result back.
     */
    private void openInsuredActivity(String type, GoodsInsurancePara para, InintInsuredInfo initinfo, int requestCode) {
        Intent intent = new Intent(this, GoodsInsurancePolicyHolderActivity.class);
        intent.putExtra("INSURED_TYPE", type);
        intent.putExtra("goodsInsurancePara", para);
        intent.putExtra("inintinsuredinfo", initinfo);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Because && binds tighter than ||, the body runs for any code outside the six listed, or for
     * one of them when data is non-null; a non-OK result for those six changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_WAYBILL
                && requestCode != REQUEST_VEHICLE
                && requestCode != REQUEST_HOLDER
                && requestCode != REQUEST_INSURANT
                && requestCode != REQUEST_FROM_ADDRESS
                && requestCode != REQUEST_TO_ADDRESS || data != null) {
            if (requestCode == REQUEST_WAYBILL && resultCode == RESULT_OK) {
                // The child's copy replaces the whole record; premium and rate are refilled from
                // the last fetched values when the copy lacks them, so an earlier calculation
                // survives the round trip.
                insurancePara = (GoodsInsurancePara) data.getSerializableExtra("goodsInsurancePara");
                if (insurancePara != null) {
                    if (TextUtils.isEmpty(insurancePara.getPremium())) {
                        insurancePara.setPremium(premium);
                    }
                    if (TextUtils.isEmpty(insurancePara.getInsuranceRate())) {
                        insurancePara.setInsuranceRate(insuranceRate);
                    }
                }
                // The clearWaybill flag empties the trade number and id and switches back to the
                // add-waybill entry; otherwise refreshRouteInfo redraws the card and addresses
                // from the returned record.
                if (data.getBooleanExtra("clearWaybill", false)) {
                    insurancePara.setTradeNumber("");
                    insurancePara.setTradeId("");
                    waybillInfoLayout.setVisibility(View.GONE);
                    addWaybillLayout.setVisibility(View.VISIBLE);
                } else {
                    refreshRouteInfo();
                }
            } else if (requestCode == REQUEST_VEHICLE && resultCode == RESULT_OK) {
                insurancePara = (GoodsInsurancePara) data.getSerializableExtra("goodsInsurancePara");
                if (insurancePara != null) {
                    if (TextUtils.isEmpty(insurancePara.getPremium())) {
                        insurancePara.setPremium(premium);
                    }
                    if (TextUtils.isEmpty(insurancePara.getInsuranceRate())) {
                        insurancePara.setInsuranceRate(insuranceRate);
                    }
                }
                // The vehicle summary is redrawn from the returned plate and trailer fields.
                showVehicleInfo(insurancePara.getCarPlate(), insurancePara.getCarPlateNum(), insurancePara.getTrailer(), insurancePara.getTrailerPlate(), insurancePara.getTrailerPlateNum());
            } else if (requestCode == REQUEST_HOLDER && resultCode == RESULT_OK) {
                insurancePara = (GoodsInsurancePara) data.getSerializableExtra("goodsInsurancePara");
                if (insurancePara != null) {
                    if (TextUtils.isEmpty(insurancePara.getPremium())) {
                        insurancePara.setPremium(premium);
                    }
                    if (TextUtils.isEmpty(insurancePara.getInsuranceRate())) {
                        insurancePara.setInsuranceRate(insuranceRate);
                    }
                }
                // The holder name is shown in the darker color to mark the row as filled.
                holderView.getContentView().setText(insurancePara.getHolderName());
                holderView.getContentView().setTextColor(getResources().getColor(R2.Color.color3));
            } else if (requestCode == REQUEST_INSURANT && resultCode == RESULT_OK) {
                insurancePara = (GoodsInsurancePara) data.getSerializableExtra("goodsInsurancePara");
                if (insurancePara != null) {
                    if (TextUtils.isEmpty(insurancePara.getPremium())) {
                        insurancePara.setPremium(premium);
                    }
                    if (TextUtils.isEmpty(insurancePara.getInsuranceRate())) {
                        insurancePara.setInsuranceRate(insuranceRate);
                    }
                }
                insurantView.getContentView().setText(insurancePara.getInsurantName());
                insurantView.getContentView().setTextColor(getResources().getColor(R2.Color.color3));
            } else if (requestCode == REQUEST_FROM_ADDRESS && resultCode == RESULT_OK) {
                // Address pickers return JSON under "result"; the hint is restored if the parsed
                // title comes out empty.
                applyPickedAddress(data, true, startAddressView, "请选择出发地");
            } else if (requestCode == REQUEST_TO_ADDRESS && resultCode == RESULT_OK) {
                applyPickedAddress(data, false, toAddressView, "请选择目的地");
            } else if (requestCode == REQUEST_SUBMIT) {
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK confirms payment for the stored order with status "success"; any
                    // other result only dismisses the loading dialog. Either way this screen
                    // reports RESULT_OK and closes.
                    GoodsInsuranceService.getInstance().confirmPayment(insuranceOrderId, "success", new InsureFinishCallback(this, this));
                } else {
                    loadingHelper.dismiss();
                }
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Shows the waybill card when any of seven trade or route fields is non-empty and hides it
     * otherwise, then derives the start and destination addresses from the from/to fields. This
     * method only ever sets the validity flags to true; it never clears them.
     */
    private void refreshRouteInfo() {
        if (!TextUtils.isEmpty(insurancePara.getFromCity())
                || !TextUtils.isEmpty(insurancePara.getFromRegion())
                || !TextUtils.isEmpty(insurancePara.getToCity())
                || !TextUtils.isEmpty(insurancePara.getToRegion())
                || !TextUtils.isEmpty(insurancePara.getTradeNumber())
                || !TextUtils.isEmpty(insurancePara.getTradeId())
                || !TextUtils.isEmpty(insurancePara.getRealName())) {
            addWaybillLayout.setVisibility(View.GONE);
            waybillInfoLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(insurancePara.getFromCity())
                    || !TextUtils.isEmpty(insurancePara.getFromRegion())) {
                if (!TextUtils.isEmpty(insurancePara.getToCity())
                        || !TextUtils.isEmpty(insurancePara.getToRegion())) {
                    // Each end shows province+city when its city is a known county, else
                    // city+region. Example: known-county origin, ordinary destination gives
                    // "P1C1-C2R2". The route text is written only when both ends have a city or a
                    // region.
                    if (InputUtils.isKnownCounty(insurancePara.getFromCity()) && InputUtils.isKnownCounty(insurancePara.getToCity())) {
                        routeText.setText(insurancePara.getFromProvince() + insurancePara.getFromCity() + "-" + insurancePara.getToProvince() + insurancePara.getToCity());
                    } else if (!InputUtils.isKnownCounty(insurancePara.getFromCity()) && InputUtils.isKnownCounty(insurancePara.getToCity())) {
                        routeText.setText(insurancePara.getFromCity() + insurancePara.getFromRegion() + "-" + insurancePara.getToProvince() + insurancePara.getToCity());
                    } else if (InputUtils.isKnownCounty(insurancePara.getFromCity()) && !InputUtils.isKnownCounty(insurancePara.getToCity())) {
                        routeText.setText(insurancePara.getFromProvince() + insurancePara.getFromCity() + "-" + insurancePara.getToCity() + insurancePara.getToRegion());
                    } else {
                        routeText.setText(insurancePara.getFromCity() + insurancePara.getFromRegion() + "-" + insurancePara.getToCity() + insurancePara.getToRegion());
                    }
                }
            }
            if (!TextUtils.isEmpty(insurancePara.getTradeNumber())) {
                tradeNumberText.setText(insurancePara.getTradeNumber());
            }
            if (!TextUtils.isEmpty(insurancePara.getRealName())) {
                realNameText.setText(insurancePara.getRealName());
            }
            if (!TextUtils.isEmpty(insurancePara.getTakeDate())) {
                // takeDate is parsed as epoch milliseconds and shown as "MM-dd HH:mm".
                String date = TimeFormatter.format(
                        Long.valueOf(insurancePara.getTakeDate()), "MM-dd HH:mm");
                takeDateText.setText(date);
            }
        } else {
            waybillInfoLayout.setVisibility(View.GONE);
        }
        // An end counts as precise when it has a region or its city is a known county; the stored
        // form is then "P-C" for a known county or "P-C-R" otherwise. This runs whether or not the
        // card is visible.
        if (!TextUtils.isEmpty(insurancePara.getFromRegion()) || InputUtils.isKnownCounty(insurancePara.getFromCity())) {
            if (InputUtils.isKnownCounty(insurancePara.getFromCity())) {
                insurancePara.setStrStartAddress(insurancePara.getFromProvince() + "-" + insurancePara.getFromCity());
                startAddressView.getTitleView().setText(insurancePara.getFromProvince() + insurancePara.getFromCity());
            } else {
                insurancePara.setStrStartAddress(insurancePara.getFromProvince() + "-" + insurancePara.getFromCity() + "-" + insurancePara.getFromRegion());
                startAddressView.getTitleView().setText(insurancePara.getFromCity() + insurancePara.getFromRegion());
            }
            startAddressValid = true;
            startAddressView.getTitleView().setTextColor(getResources().getColor(R2.Color.color9));
        }
        if (!TextUtils.isEmpty(insurancePara.getToRegion()) || InputUtils.isKnownCounty(insurancePara.getToCity())) {
            if (InputUtils.isKnownCounty(insurancePara.getToCity())) {
                insurancePara.setStrToAddress(insurancePara.getToProvince() + "-" + insurancePara.getToCity());
                toAddressView.getTitleView().setText(insurancePara.getToProvince() + insurancePara.getToCity());
            } else {
                insurancePara.setStrToAddress(insurancePara.getToProvince() + "-" + insurancePara.getToCity() + "-" + insurancePara.getToRegion());
                toAddressView.getTitleView().setText(insurancePara.getToCity() + insurancePara.getToRegion());
            }
            toAddressValid = true;
            toAddressView.getTitleView().setTextColor(getResources().getColor(R2.Color.color9));
        }
    }

    // 点击货物价值输入框以外的区域时计算保费
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and the event always continues to super, so normal touch
        // handling is unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            goodsValueEdit.getLocationOnScreen(location);
            float left = location[0];
            float right = goodsValueEdit.getWidth() + left;
            float top = location[1];
            float bottom = goodsValueEdit.getHeight() + top;
            // The comparisons are strict, so a touch exactly on the field's edge counts as
            // outside.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // A touch inside means the value may change, so the current premium is marked
                // stale.
                premiumCalculated = false;
            } else {
                goodsValueEdit.clearFocus();
                // Spaces are stripped before the check and the request, so "1 000" is sent as
                // "1000"; an empty value requests nothing.
                if (!TextUtils.isEmpty(goodsValueEdit.getText().toString().replace(" ", ""))) {
                    if (!premiumCalculated) {
                        calculatePremium(insurancePara.getProductId(), goodsValueEdit.getText().toString().replace(" ", ""));
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadInsuranceProducts() {
        // The result comes back through InsuredInfoCallback, which is given this activity.
        GoodsInsuranceService.getInstance().getInitInsuredInfo(insurancePara.getInsuranceCompany(),
                new InsuredInfoCallback(this, this));
    }

    /**
     * Sends the product id and amount; the answer returns through PremiumCallback. The method is
     * package-private so helper objects can call it.
     */
    final void calculatePremium(String productId, String insuredAmount) {
        GoodsInsuranceService.getInstance().getPremium(productId, insuredAmount, new PremiumCallback(this, this));
    }

    /**
     * Defaults the record to the first product so a product id exists before the user picks. With
     * a null or empty list the picker is still built with no entries and the record is left
     * unchanged.
     */
    void populateGoodsTypes(InintInsuredInfo data) {
        List<CommonGoodsType> products = data.getProducts();
        List<String> nameList = new ArrayList<>();
        if (products != null && products.size() > 0) {
            insurancePara.setProductId(products.get(0).getProductid());
            insurancePara.setStrGoodsType(products.get(0).getProductname());
            for (CommonGoodsType item : products) {
                nameList.add(item.getProductname());
            }
        }
        goodsTypePicker = new OptionsPickerView(this);
        goodsTypePicker.setPicker(nameList);
        goodsTypePicker.setTitle("选择货物类型");
        goodsTypePicker.setCyclic(false);
        // Preselecting index 0 matches the default just written into insurancePara.
        goodsTypePicker.setSelectOptions(0);
        // The listener gets names and products in the same order, so a picked index maps to the
        // matching product.
        goodsTypePicker.setOnOptionsSelectListener(new GoodsTypePickerListener(this, nameList, products));
    }

    /**
     * Builds a two-level picker in which subtypeListList holds each pack type's subtype list at
     * that type's index. A null list leaves packTypePicker unbuilt.
     */
    void populatePackTypes(InintInsuredInfo data) {
        List<CommonPackType> packtypeList = data.getPacktypelist();
        List subtypeListList = new ArrayList<>();
        if (packtypeList != null) {
            for (CommonPackType item : packtypeList) {
                subtypeListList.add(item.getSubtypelist());
            }
            packTypePicker = new OptionsPickerView(this);
            packTypePicker.setPicker(packtypeList, subtypeListList, true);
            packTypePicker.setTitle("选择包装方式");
            packTypePicker.setCyclic(false);
            packTypePicker.setSelectOptions(0, 0);
            packTypePicker.setOnOptionsSelectListener(new SubPackTypePickerListener(this, subtypeListList));
        }
    }

    private void initTimePicker() {
        // The dialog is kept for onClick; the selection listener is attached to the builder object
        // and given this activity.
        DateTimeWheelDialog dateTimeDialog = new DateTimeWheelDialog();
        startTimeDialog = dateTimeDialog.setContext(this).buildWheelData().createDialog();
        dateTimeDialog.setListener(new StartTimeSelectListener(this));
    }

    private void setDefaultStartTime(final LJTableView view) {
        Calendar calendar = Calendar.getInstance();
        // One hour ahead: now plus 60*60*1000 = 3,600,000 ms, so 14:05:00 today becomes today's
        // date with 15:05:00.
        calendar.setTimeInMillis(System.currentTimeMillis() + 60 * 60 * 1000);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startTime = simpleDateFormat.format(date);
        view.getContentView().setText(startTime);
        // Also written into the record, so the start time is filled without a pick.
        insurancePara.setStrStartTime(startTime);
    }

    /**
     * Parses the picker's JSON result and updates the start or destination side chosen by
     * isStartAddress; an empty result changes nothing.
     */
    private void applyPickedAddress(Intent data, boolean isStartAddress, LJTableView textView, String defaultHint) {
        String res = data.getStringExtra("result");
        if (!TextUtils.isEmpty(res)) {
            JSONObject jb = JsonUtil.parse(res);
            String province = JsonUtil.getString(jb, "province");
            String city = JsonUtil.getString(jb, "city");
            String region = JsonUtil.getString(jb, "district");
            String addressCode = JsonUtil.getString(jb, "provinceCode");
            String addressCodeFlag = JsonUtil.getString(jb, "addressCode");
            // addressCode takes priority over provinceCode when present; only its first two
            // characters are stored as the side's area code.
            if (!TextUtils.isEmpty(addressCodeFlag)) {
                addressCode = addressCodeFlag;
            }
            if (isStartAddress) {
                insurancePara.setFromAddressCode(addressCode.substring(0, 2));
            } else {
                insurancePara.setToAddressCode(addressCode.substring(0, 2));
            }
            // Three precision levels: province only is always invalid; province-city is valid only
            // for a known county; a district makes it valid. The stored forms are "P", "P-C" and
            // "P-C-R", with titles "P", "PC" and "CR".
            if (TextUtils.isEmpty(city)) {
                if (isStartAddress) {
                    startAddressValid = false;
                    insurancePara.setStrStartAddress(province);
                } else {
                    toAddressValid = false;
                    insurancePara.setStrToAddress(province);
                }
                textView.getTitleView().setText(province);
            } else if (TextUtils.isEmpty(region)) {
                if (isStartAddress) {
                    startAddressValid = InputUtils.isKnownCounty(city);
                    insurancePara.setStrStartAddress(province + "-" + city);
                } else {
                    toAddressValid = InputUtils.isKnownCounty(city);
                    insurancePara.setStrToAddress(province + "-" + city);
                }
                textView.getTitleView().setText(province + city);
            } else {
                if (isStartAddress) {
                    startAddressValid = true;
                    insurancePara.setStrStartAddress(province + "-" + city + "-" + region);
                } else {
                    toAddressValid = true;
                    insurancePara.setStrToAddress(province + "-" + city + "-" + region);
                }
                textView.getTitleView().setText(city + region);
            }
            // An empty title falls back to the hint and keeps the placeholder color, while a
            // filled title switches to the darker color.
            if (TextUtils.isEmpty(textView.getTitleView().getText().toString())) {
                textView.getTitleView().setText(defaultHint);
            } else {
                textView.getTitleView().setTextColor(getResources().getColor(R2.Color.color9));
            }
        }
    }

    /**
     * Without a trailer plate, plate "A" with number "123" and trailer "X" shows as "A123 | X";
     * with one, the part after the bar becomes the trailer plate and number followed by "（挂）".
     */
    private void showVehicleInfo(String carPlate, String carPlateNum, String trailer, String trailerPlate, String trailerPlateNum) {
        if (TextUtils.isEmpty(trailerPlate) && TextUtils.isEmpty(trailerPlateNum)) {
            String vehicleNum = carPlate + carPlateNum + " | " + trailer;
            vehicleInfoView.getContentView().setText(vehicleNum);
        } else {
            String vehicleNum = carPlate + carPlateNum + " | " + trailerPlate + trailerPlateNum + "（挂）";
            vehicleInfoView.getContentView().setText(vehicleNum);
        }
        vehicleInfoView.getContentView().setTextColor(getResources().getColor(R2.Color.color3));
    }

    private void submitInsurance() {
        // The loading dialog stays up until the submit result arrives; onActivityResult dismisses
        // it on a non-OK result.
        loadingHelper.show(this, "正在投保");
        GoodsInsuranceService.getInstance().submitInsurance(insurancePara, new SubmitInsuranceCallback(this, this));
    }

    /**
     * Asks the service for the pay URL of a product; the answer returns through PayUrlCallback.
     */
    final void queryInsuranceRate(String productId) {
        GoodsInsuranceService.getInstance().getPayUrl(productId, new PayUrlCallback(this, this));
    }

    /**
     * Copies the goods name from its field, then checks fields in a fixed order and shows a toast
     * only for the first failing check. The goods value is read from the record, not from
     * goodsValueEdit.
     */
    private void validateAndSubmit() {
        if (AppUtil.isFastClick()) {
            return;
        }
        insurancePara.setGoodsName(goodsNameEdit.getText().toString());
        if (TextUtils.isEmpty(insurancePara.getStrStartAddress())) {
            showToast("出发地不能为空");
        } else if (!startAddressValid) {
            showToast("出发地必须精确到到区/县");
        } else if (TextUtils.isEmpty(insurancePara.getStrToAddress())) {
            showToast("目的地不能为空");
        } else if (!toAddressValid) {
            showToast("目的地必须精确到到区/县");
        } else if (TextUtils.isEmpty(insurancePara.getGoodsName())) {
            showToast("货物名称不能为空");
        } else if (TextUtils.isEmpty(insurancePara.getStrPackType())) {
            showToast("包装方式不能为空");
        } else if (TextUtils.isEmpty(insurancePara.getGoodsValue())) {
            showToast("货物价值不能为空");
        } else if (TextUtils.isEmpty(insurancePara.getStrStartTime())) {
            showToast("起运时间不能为空");
        } else if (TextUtils.isEmpty(insurancePara.getCarPlate())
                || TextUtils.isEmpty(insurancePara.getCarPlateNum())) {
            showToast("车辆信息不能为空");
        } else if (TextUtils.isEmpty(insurancePara.getHolderName())) {
            showToast("投保人信息不能为空");
        } else if (TextUtils.isEmpty(insurancePara.getInsurantName())) {
            showToast("被保人信息不能为空");
        } else if (!premiumCalculated) {
            // The premium is checked last, so submission waits until premiumCalculated has been
            // set.
            showToast("正在计算保费请稍后");
        } else {
            submitInsurance();
        }
    }
}
