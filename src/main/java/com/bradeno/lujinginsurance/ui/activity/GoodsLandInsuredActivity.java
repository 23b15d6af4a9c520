/*
 * Collects the inputs for a land cargo insurance application and submits them. Every choice
 * accumulates in one GoodsInsurancePara, insurancePara, which is handed to child screens through
 * startActivityForResult and replaced by the copy they return in onActivityResult. Choosing a
 * start or destination address decides the goods type and the insurance type code. That code
 * selects a product group from productLists, whose first product fills coverage, rate and premium
 * before the loot add-on adjusts the premium. validateAndSubmit checks the fields in a fixed order
 * before submitting through GoodsInsuranceService, and the payment result confirms the order and
 * closes the screen.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePara;
import com.bradeno.lujinginsurance.business.entity.InintInsuredInfo;
import com.bradeno.lujinginsurance.business.entity.LandProductList;
import com.bradeno.lujinginsurance.business.entity.LandProductListInfo;
import com.bradeno.lujinginsurance.business.entity.LandSelectCategoryInfo;
import com.bradeno.lujinginsurance.business.network.GoodsInsuranceService;
import com.bradeno.lujinginsurance.config.UrlConfig;
import com.bradeno.lujinginsurance.ui.adapter.LandCategoryTextAdapter;
import com.bradeno.lujinginsurance.ui.adapter.LandSelectCategoryAdapter;
import com.bradeno.lujinginsurance.ui.view.DateTimeWheelDialog;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialogHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity that also serves as the click listener for every view registered in initListener. The
 * helper listener and callback classes used here are all constructed with this instance.
 */
@NBSInstrumented
public class GoodsLandInsuredActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult. For the first six, onActivityResult returns early
     * when the result Intent is null.
     */
    private static final int REQUEST_CODE_WAYBILL = 0x01;
    private static final int REQUEST_CODE_FROM_ADDRESS = 0x02;
    private static final int REQUEST_CODE_TO_ADDRESS = 0x03;
    private static final int REQUEST_CODE_VEHICLE = 0x04;
    private static final int REQUEST_CODE_EXTRA = 0x05;
    private static final int REQUEST_CODE_INSURANT = 0x06;
    /**
     * Handled in onActivityResult even with a null Intent, because that branch reads only
     * resultCode.
     */
    private static final int REQUEST_CODE_SUBMIT = 0x07;
    /**
     * Used when opening the claim notice page; onActivityResult has no branch for it, so its
     * result is ignored.
     */
    private static final int REQUEST_CODE_PRODUCT_TYPE = 0x08;

    private static final String KEY_HOLDER = "holder";
    /**
     * Passed as INSURED_TYPE when the insurant row opens the policy holder screen.
     */
    private static final String KEY_INSURANT = "insurant";
    private LJTitleBar titleBar;
    private RelativeLayout waybillLayout;
    private TextView tradeNumberText;
    private TextView realNameText;
    private TextView takeDateText;
    private RelativeLayout emptyWaybillLayout;
    private TextView routeText;
    private LJTableView fromAddressView;
    private LJTableView toAddressView;
    private EditText goodsNameEdit;
    private LJTableView goodsTypeView;
    private  View insuranceTypeLayout;
    LJTableView insuranceTypeView;
    LJTableView insuredValueView;
    LJTableView insuredAmountView;
    private EditText emailEdit;
    LJTableView startTimeView;
    private LJTableView vehicleInfoView;
    private RelativeLayout insurantLayout;
    private TextView insurantNameText;
    private TextView premiumText;
    private TextView submitButton;
    private TextView claimNoticeView;

    /**
     * Passed as the first argument of openDispatchPage for both address rows; nothing in this
     * class changes it.
     */
    private boolean fromFlag = true;

    /**
     * True only once that end of the route resolves to district or county level. updateRouteViews
     * and applyAddressResult set these flags, and validateAndSubmit refuses to submit while either
     * one is false.
     */
    private boolean fromAddressExact = false;
    private boolean toAddressExact = false;

    /**
     * The one shared model of the application. Child screens receive it as an Intent extra, and
     * onActivityResult swaps this reference for the object they return.
     */
    GoodsInsurancePara insurancePara = new GoodsInsurancePara();

    /**
     * Sent together with insurancePara to the vehicle screen and the policy holder screen.
     */
    InintInsuredInfo initInsuredInfo = new InintInsuredInfo();
    /**
     * Shown by submitInsurance and dismissed in onActivityResult when the payment screen returns
     * anything other than RESULT_OK.
     */
    LoadingDialogHelper loadingDialog3 = new LoadingDialogHelper();

    /**
     * Start-time wheel dialog, built once in initPickerDialog; the start-time row shows it only if
     * it exists.
     */
    private Dialog tipDialog;//选择起运时间
    /**
     * Rebuilt by setupPremiumPicker each time the insured value row is tapped with a type already
     * chosen.
     */
    private OptionsPickerView valuePicker;//保额选择器
    /**
     * Product groups matched by getInsurancetype, looked up here by type "2" or "3". The group at
     * index 3 supplies the loot add-on premium, which the recalculation methods use only when
     * there are exactly four groups.
     */
    List<LandProductList> productLists;
    /**
     * Order number passed to confirmPayment when the payment screen returns RESULT_OK.
     */
    String orderId;


    /**
     * Replaced by a new Dialog on every showCategoryDialog call.
     */
    Dialog categoryDialog;

    /**
     * One list reused by all three category dialogs and handed to their adapters. Each builder
     * clears it first, so it always holds the entries of the dialog opened last.
     */
    private List<LandSelectCategoryInfo> categoryList = new ArrayList<>();

    /**
     * Intent extra; when it equals "showTradeBillInfo", initListener leaves the filled waybill row
     * without a click listener.
     */
    private String tradeBillInfo;

    /**
     * The order matters. initView must run before initData, because updateRouteViews in initData
     * writes to the views. initData must run before initListener, which reads the tradeBillInfo
     * that initData takes from the Intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R2.Layout.activity_goods_land_insured);

        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        // The right-hand text works as a contact-service button, and CallServiceClickListener2
        // handles its clicks.
        titleBar = (LJTitleBar) findViewById(R2.Id.title_bar);
        titleBar.setTitleText("中国大地保险");
        titleBar.setRightText("联系客服");
        titleBar.setRightTextVisible(true);

        titleBar.getRightTextView().setEnabled(true);
        titleBar.getRightTextView().setTextColor(getResources().getColor(R2.Color2.text_label));
        titleBar.setRightClickListener(new CallServiceClickListener2(this));
    }

    @Override
    protected void initView() {

        waybillLayout = (RelativeLayout) findViewById(R2.Id.layout_waybill);
        tradeNumberText = (TextView) findViewById(R2.Id.tv_trade_number);
        takeDateText = (TextView) findViewById(R2.Id.tv_take_date);
        emptyWaybillLayout = (RelativeLayout) findViewById(R2.Id.layout_empty_waybill);
        routeText = (TextView) findViewById(R2.Id.tv_route);
        realNameText = (TextView) findViewById(R2.Id.tv_real_name);

        fromAddressView = (LJTableView) findViewById(R2.Id.table_from_address);
        // Both address rows start with hint-coloured titles. These switch to the label colour once
        // updateRouteViews or applyAddressResult writes an address.
        fromAddressView.getIconView().setScaleType(ImageView.ScaleType.CENTER);
        fromAddressView.setIconResource(R2.Drawable2.ic_from_address);
        fromAddressView.getTitleTextView().setTextColor(getResources().getColor(R2.Color2.text_hint));

        toAddressView = (LJTableView) findViewById(R2.Id.table_to_address);
        toAddressView.getIconView().setScaleType(ImageView.ScaleType.CENTER);
        toAddressView.setIconResource(R2.Drawable2.ic_to_address);
        toAddressView.getTitleTextView().setTextColor(getResources().getColor(R2.Color2.text_hint));

        goodsNameEdit = (EditText) findViewById(R2.Id.et_goods_name);
        goodsTypeView = (LJTableView) findViewById(R2.Id.table_goods_type);
        goodsTypeView.getTitleTextView().setTextColor(getResources().getColor(R2.Color2.text_label));
        goodsTypeView.getValueTextView().setTextColor(getResources().getColor(R2.Color2.text_value));

        insuranceTypeLayout = findViewById(R2.Id.line_insurance_type);
        insuranceTypeView = (LJTableView) findViewById(R2.Id.table_insurance_type);
        insuranceTypeView.getTitleTextView().setTextColor(getResources().getColor(R2.Color2.text_label));
        insuranceTypeView.getValueTextView().setTextColor(getResources().getColor(R2.Color2.text_value));

        insuredValueView = (LJTableView) findViewById(R2.Id.table_insured_value);
        insuredValueView.getTitleTextView().setTextColor(getResources().getColor(R2.Color2.text_label));
        insuredValueView.getValueTextView().setTextColor(getResources().getColor(R2.Color2.text_value));

        insuredAmountView = (LJTableView) findViewById(R2.Id.table_loot_insurance);
        insuredAmountView.getTitleTextView().setTextColor(getResources().getColor(R2.Color2.text_label));
        insuredAmountView.getValueTextView().setTextColor(getResources().getColor(R2.Color2.text_value));
        emailEdit = (EditText) findViewById(R2.Id.et_email);

        startTimeView = (LJTableView) findViewById(R2.Id.table_start_time);
        startTimeView.getTitleTextView().setTextColor(getResources().getColor(R2.Color2.text_label));
        // Also writes the default time into insurancePara, so a start time exists even if the
        // wheel dialog is never opened.
        setDefaultStartTime(startTimeView);
        startTimeView.getValueTextView().setTextColor(getResources().getColor(R2.Color2.text_value));
        startTimeView.getValueTextView().setTextSize(16);
        vehicleInfoView = (LJTableView) findViewById(R2.Id.table_vehicle_info);
        vehicleInfoView.getTitleTextView().setTextColor(getResources().getColor(R2.Color2.text_label));
        // Placeholder in hint colour until showVehicleInfo writes the plates and switches the text
        // to the value colour.
        vehicleInfoView.getValueTextView().setText("请添加车辆信息");
        vehicleInfoView.getValueTextView().setTextColor(getResources().getColor(R2.Color2.text_hint));
        vehicleInfoView.getValueTextView().setTextSize(16);

        insurantLayout = (RelativeLayout) findViewById(R2.Id.layout_insurant);
        insurantNameText = (TextView) findViewById(R2.Id.tv_insurant_name);
        // Placeholder in hint colour until the insurant result in onActivityResult replaces it
        // with the insurant name.
        insurantNameText.setText("请添加被保人信息");
        insurantNameText.setTextColor(getResources().getColor(R2.Color2.text_hint));

        premiumText = (TextView) findViewById(R2.Id.tv_premium);
        submitButton = (TextView) findViewById(R2.Id.tv_submit);

        claimNoticeView = (TextView) findViewById(R2.Id.tv_claim_notice);
    }

    @Override
    protected void initData() {
        // Set before loadInitData, which sends insurancePara.getInsuranceCompany() with its
        // request.
        insurancePara.setInsuranceCompany("dadi");


        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra leaves the field null, and the TextUtils.isEmpty checks in
            // updateRouteViews treat null as empty.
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

            tradeBillInfo = intent.getStringExtra("showTradeBillInfo");

            // Passes false so that updateFromAddressType and updateToAddressType are skipped.
            // loadInitData has not run yet at this point, so they would only toast; the route,
            // titles and exact flags are still set.
            updateRouteViews(false);
        }

        // Starts the initial data request, with its callback bound to this activity, and then
        // builds the start-time dialog.
        loadInitData();
        initPickerDialog();
    }


    @Override
    protected void initListener() {
        emptyWaybillLayout.setOnClickListener(this);

        //如果是提货单则不需要展开提货单列表
        if (!("showTradeBillInfo").equals(tradeBillInfo)) {
            // Only added when tradeBillInfo is not "showTradeBillInfo". The empty-waybill row is
            // clickable in either case.
            waybillLayout.setOnClickListener(this);
        }

        fromAddressView.setOnClickListener(this);
        toAddressView.setOnClickListener(this);
        goodsTypeView.setOnClickListener(this);
        insuranceTypeView.setOnClickListener(this);
        insuredValueView.setOnClickListener(this);
        insuredAmountView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        vehicleInfoView.setOnClickListener(this);
        insurantLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        claimNoticeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every way out of this method calls onClickEventExit, including each early return after a
        // double click, so the tracing engine always gets a matching enter and exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R2.Id.table_goods_type) {
            showGoodsTypeDialog();
        } else if (id == R2.Id.layout_empty_waybill || id == R2.Id.layout_waybill) {//防双击
            // AppUtil.isDoubleClick keeps a quick second tap from launching the waybill list
            // twice.
            if (AppUtil.isDoubleClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Intent intent = new Intent(this, GoodsInsuranceWaybillListActivity.class);
            intent.putExtra("goodsInsurancePara", insurancePara);
            startActivityForResult(intent, REQUEST_CODE_WAYBILL);
        } else if (id == R2.Id.table_from_address) {//防双击
            if (AppUtil.isDoubleClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Both address rows open the same chooser route with showCity=true. The request code
            // tells onActivityResult which end of the route to update.
            openDispatchPage(fromFlag, REQUEST_CODE_FROM_ADDRESS, "lujing://address/chooseAddress?showCity=true");

        } else if (id == R2.Id.table_to_address) {//防双击
            if (AppUtil.isDoubleClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            openDispatchPage(fromFlag, REQUEST_CODE_TO_ADDRESS, "lujing://address/chooseAddress?showCity=true");
        } else if (id == R2.Id.table_insurance_type) {
            showInsuranceTypeDialog();
        } else if (id == R2.Id.table_insured_value) {
            // The insurance type is set only by setGoodsType after an address is applied, so no
            // product list can be chosen before that.
            if (TextUtils.isEmpty(insurancePara.getInsuranceType())) {
                showToast("请选择出发地与目的地确定货物类型");
            } else {
                // Each group whose type matches rebuilds valuePicker through showProductOptions,
                // so the last match wins. The picker is then shown.
                for (int i = 0; i < productLists.size(); i++) {
                    if (insurancePara.getInsuranceType().equals(productLists.get(i).getInsurancetype())) {
                        showProductOptions(productLists.get(i).getProductlist());
                    }
                }
                valuePicker.show();
            }

        } else if (id == R2.Id.table_loot_insurance) {
            // goodsValue is filled by applyProductForType or by the product picker, so the loot
            // dialog waits until a coverage exists.
            if (TextUtils.isEmpty(insurancePara.getGoodsValue())) {
                showToast("请选择保险额度");
            } else {
                showClaimDialog();
            }

        } else if (id == R2.Id.table_start_time) {
            // Null only if initPickerDialog has not run.
            if (tipDialog != null) {
                tipDialog.show();
            }
        } else if (id == R2.Id.table_vehicle_info) {//防双击
            if (AppUtil.isDoubleClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Intent intent = new Intent(this, GoodsInsuranceVehicleInformationActivity.class);
            intent.putExtra("goodsInsurancePara", insurancePara);
            intent.putExtra("inintinsuredinfo", initInsuredInfo);
            startActivityForResult(intent, REQUEST_CODE_VEHICLE);
        } else if (id == R2.Id.layout_insurant) {//防双击
            if (AppUtil.isDoubleClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            startPolicyHolderActivity(KEY_INSURANT, insurancePara, initInsuredInfo, REQUEST_CODE_INSURANT);
        } else if (id == R2.Id.tv_submit) {//防双击
            // validateAndSubmit performs its own double-click check.
            validateAndSubmit();
        } else if (id == R2.Id.tv_claim_notice) {//防双击
            if (AppUtil.isDoubleClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Opens the protocol page at UrlConfig.earthProtocolUrl, using the first argument
            // true.
            openDispatchPage(true, REQUEST_CODE_PRODUCT_TYPE, UrlConfig.earthProtocolUrl);
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Shared launcher for the policy holder screen. insuredType tells that screen which party it
     * edits; the only caller in this class passes KEY_INSURANT.
     */
    private void startPolicyHolderActivity(String insuredType, GoodsInsurancePara goodsInsurancePara, InintInsuredInfo inintinsuredinfo, int requestCode) {
        Intent intent = new Intent(this, GoodsInsurancePolicyHolderActivity.class);
        intent.putExtra("INSURED_TYPE", insuredType);
        intent.putExtra("goodsInsurancePara", goodsInsurancePara);
        intent.putExtra("inintinsuredinfo", inintinsuredinfo);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These six branches read extras from data, so a null Intent ends handling here. The
        // submit code is excluded because its branch reads only resultCode.
        if ((requestCode == REQUEST_CODE_WAYBILL || requestCode == REQUEST_CODE_VEHICLE
                || requestCode == REQUEST_CODE_EXTRA || requestCode == REQUEST_CODE_INSURANT
                || requestCode == REQUEST_CODE_FROM_ADDRESS || requestCode == REQUEST_CODE_TO_ADDRESS)
                && data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_WAYBILL && resultCode == RESULT_OK) {
            // The returned GoodsInsurancePara replaces the current one entirely, so its values win
            // over anything this screen set before.
            insurancePara = (GoodsInsurancePara) data.getSerializableExtra("goodsInsurancePara");

            // clearWaybill blanks only the trade number and trade id and swaps the filled row for
            // the empty one. The addresses in the returned model are left as they are.
            if (data.getBooleanExtra("clearWaybill", false)) {
                insurancePara.setTradeNumber("");
                insurancePara.setTradeId("");
                waybillLayout.setVisibility(View.GONE);
                emptyWaybillLayout.setVisibility(View.VISIBLE);
            } else {

                // Passes true because a new waybill may bring new addresses, so goods type and
                // product are derived again.
                updateRouteViews(true);
            }

        } else if (requestCode == REQUEST_CODE_VEHICLE && resultCode == RESULT_OK) {
            insurancePara = (GoodsInsurancePara) data.getSerializableExtra("goodsInsurancePara");

            showVehicleInfo(insurancePara.getCarPlate(), insurancePara.getCarPlateNum(), insurancePara.getTrailer(), insurancePara.getTrailerPlate(), insurancePara.getTrailerPlateNum());
        } else if (requestCode == REQUEST_CODE_INSURANT && resultCode == RESULT_OK) {
            insurancePara = (GoodsInsurancePara) data.getSerializableExtra("goodsInsurancePara");
            insurantNameText.setText(insurancePara.getInsurantName());
            insurantNameText.setTextColor(getResources().getColor(R2.Color2.text_value));
        } else if (requestCode == REQUEST_CODE_FROM_ADDRESS && resultCode == RESULT_OK) {
            // Applies the chosen address, then derives the goods type again from the new start
            // address string.
            applyAddressResult(data, true, fromAddressView, "请选择出发地");
            updateFromAddressType();
        } else if (requestCode == REQUEST_CODE_TO_ADDRESS && resultCode == RESULT_OK) {
            applyAddressResult(data, false, toAddressView, "请选择目的地");
            updateToAddressType();
        } else if (requestCode == REQUEST_CODE_SUBMIT) {
            // On payment success, confirms orderId with status "success"; LandSubmitFinishCallback
            // handles the reply.
            if (resultCode == RESULT_OK) {
                //查询保单
                GoodsInsuranceService.getInstance().confirmPayment(orderId, "success", new LandSubmitFinishCallback(this, this));
            } else {
                loadingDialog3.dismiss();
            }
            // Runs for every result code, so the screen closes after the payment screen returns,
            // whether or not payment succeeded.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Fills the waybill card and the address titles from insurancePara and sets the exact flags.
     * For each end, the route text uses province + city when InputUtils.isKnownCounty accepts the
     * city, and city + region otherwise. For example, a known fromCity and an unknown toCity give
     * fromProvince+fromCity-toCity+toRegion.
     */
    private void updateRouteViews(boolean isRefresh) {
        if (TextUtils.isEmpty(insurancePara.getFromCity()) && TextUtils.isEmpty(insurancePara.getFromRegion()) &&
                TextUtils.isEmpty(insurancePara.getToCity()) && TextUtils.isEmpty(insurancePara.getToRegion()) &&
                TextUtils.isEmpty(insurancePara.getTradeNumber()) && TextUtils.isEmpty(insurancePara.getTradeId()) &&
                TextUtils.isEmpty(insurancePara.getRealName())) {
            // All seven fields are empty, so there is nothing to show; emptyWaybillLayout keeps
            // whatever visibility it already has.
            waybillLayout.setVisibility(View.GONE);
        } else {
            emptyWaybillLayout.setVisibility(View.GONE);
            waybillLayout.setVisibility(View.VISIBLE);

            //获取省份code
            if (!TextUtils.isEmpty(insurancePara.getFromProvince())) {
                // Province codes come from InputUtils.cityCode on the province name, and only when
                // a province is present.
                insurancePara.setFromAddressCode(InputUtils.cityCode(insurancePara.getFromProvince()));
            }
            if (!TextUtils.isEmpty(insurancePara.getToProvince())) {
                insurancePara.setToAddressCode(InputUtils.cityCode(insurancePara.getToProvince()));
            }
            //是否有到区/县的地址
            if ((!TextUtils.isEmpty(insurancePara.getFromCity()) || !TextUtils.isEmpty(insurancePara.getFromRegion())) &&
                    (!TextUtils.isEmpty(insurancePara.getToCity()) || !TextUtils.isEmpty(insurancePara.getToRegion()))) {
                // Reached only when each end has a city or a region. Otherwise routeText keeps its
                // previous text.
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
            if (!TextUtils.isEmpty(insurancePara.getTradeNumber())) {
                tradeNumberText.setText(insurancePara.getTradeNumber());
            }
            if (!TextUtils.isEmpty(insurancePara.getRealName())) {
                realNameText.setText(insurancePara.getRealName());
            }
            if (!TextUtils.isEmpty(insurancePara.getTakeDate())) {
                // takeDate must be a millisecond timestamp string, because Long.valueOf throws
                // NumberFormatException on anything else. It is shown as MM-dd HH:mm.
                String takeData = TimeFormatter.format(Long.valueOf(insurancePara.getTakeDate()), "MM-dd HH:mm");
                takeDateText.setText(takeData);
            }
        }

        //出发地判定（直接修改服务的参数）
        if (!TextUtils.isEmpty(insurancePara.getFromRegion()) || InputUtils.isKnownCounty(insurancePara.getFromCity())) {
            // An end counts as exact when it has a region, or when isKnownCounty accepts its city.
            // The service string joins the parts with hyphens (province-city or
            // province-city-region), while the title shows them without hyphens.
            if (InputUtils.isKnownCounty(insurancePara.getFromCity())) {//从市点下去
                insurancePara.setStrStartAddress(insurancePara.getFromProvince() + "-" + insurancePara.getFromCity());
                fromAddressView.getTitleTextView().setText(insurancePara.getFromProvince() + insurancePara.getFromCity());
            } else {
                insurancePara.setStrStartAddress(insurancePara.getFromProvince() + "-" + insurancePara.getFromCity() + "-" + insurancePara.getFromRegion());
                fromAddressView.getTitleTextView().setText(insurancePara.getFromCity() + insurancePara.getFromRegion());
            }
            // This method only ever sets the flag to true; only applyAddressResult can clear it.
            fromAddressExact = true;
            fromAddressView.getTitleTextView().setTextColor(getResources().getColor(R2.Color2.text_label));

            // Goods type is derived only on refresh, so the initial call from initData does not
            // depend on productLists.
            if (isRefresh) {//需要刷新货物类型
                //判断List中的类型并更新货物类型
                updateFromAddressType();
            }
        }
        // Same rule as for the start address, applied to the destination fields and
        // toAddressExact.
        if (!TextUtils.isEmpty(insurancePara.getToRegion()) || InputUtils.isKnownCounty(insurancePara.getToCity())) {
            if (InputUtils.isKnownCounty(insurancePara.getToCity())) {//从市点下去
                insurancePara.setStrToAddress(insurancePara.getToProvince() + "-" + insurancePara.getToCity());
                toAddressView.getTitleTextView().setText(insurancePara.getToProvince() + insurancePara.getToCity());
            } else {
                insurancePara.setStrToAddress(insurancePara.getToProvince() + "-" + insurancePara.getToCity() + "-" + insurancePara.getToRegion());
                toAddressView.getTitleTextView().setText(insurancePara.getToCity() + insurancePara.getToRegion());
            }
            toAddressExact = true;
            toAddressView.getTitleTextView().setTextColor(getResources().getColor(R2.Color2.text_label));

            if (isRefresh) {//需要刷新货物类型
                //判断List中的类型并更新货物类型
                updateToAddressType();
            }
        }
    }

    /**
     * With no trailer plate and no trailer number, shows plate + number, then " | ", then trailer.
     * Otherwise it shows the trailer plate and number followed by the trailer mark. For example,
     * "A", "12345", no trailer plate and trailer "T" give "A12345 | T".
     */
    private void showVehicleInfo(String carPlate, String carPlateNum, String trailer, String trailerPlate, String trailerPlateNum) {
        String vehicleInfo = null;
        if (TextUtils.isEmpty(trailerPlate) && TextUtils.isEmpty(trailerPlateNum)) {
            vehicleInfo = carPlate + carPlateNum + " | " + trailer;
            vehicleInfoView.getValueTextView().setText(vehicleInfo);
        } else {
            vehicleInfo = carPlate + carPlateNum + " | " + trailerPlate + trailerPlateNum + "（挂）";
            vehicleInfoView.getValueTextView().setText(vehicleInfo);
        }
        vehicleInfoView.getValueTextView().setTextColor(getResources().getColor(R2.Color2.text_value));
    }

    private void initPickerDialog() {
        // The listener is attached after createDialog; LandStartTimeSelectListener handles the
        // chosen start time.
        DateTimeWheelDialog timeDialog = new DateTimeWheelDialog();
        tipDialog = timeDialog.setContext(this).buildWheelData().createDialog();
        timeDialog.setListener(new LandStartTimeSelectListener(this));
    }

    /**
     * The default start time is one hour from now. For example, at 09:15:30 the row shows that
     * day's 10:15:30 in yyyy-MM-dd HH:mm:ss, and the same string goes into insurancePara.
     */
    private void setDefaultStartTime(LJTableView startTimeView) {
        Calendar calendar = Calendar.getInstance();
        // 60 * 60 * 1000 is 3600000 ms, which fits in an int before it is added to the long from
        // currentTimeMillis.
        calendar.setTimeInMillis(System.currentTimeMillis() + 60 * 60 * 1000);
        Date nowDate = calendar.getTime();
        SimpleDateFormat net = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = net.format(nowDate);
        startTimeView.getValueTextView().setText(now);
        insurancePara.setStrStartTime(now);
    }

    /**
     * Parses the chooser's JSON result and stores the address code, the address string and the
     * exact flag for one end of the route. Nothing changes when the result extra is empty.
     */
    private void applyAddressResult(Intent data, boolean isFromAddress, LJTableView addressView, String tailText) {
        String result = data.getStringExtra("result");
        if (!TextUtils.isEmpty(result)) {
            JSONObject jo = JsonUtil.parseObject(result);
            String province = JsonUtil.getString(jo, "province");
            String city = JsonUtil.getString(jo, "city");
            String district = JsonUtil.getString(jo, "district");
            String provinceCode = JsonUtil.getString(jo, "provinceCode");
            String addressCode = JsonUtil.getString(jo, "addressCode");
            // A non-empty addressCode takes precedence over provinceCode. Only the first two
            // characters are stored, so "123456" becomes "12".
            if (!TextUtils.isEmpty(addressCode)) {
                provinceCode = addressCode;
            }
            if (isFromAddress) {
                insurancePara.setFromAddressCode(provinceCode.substring(0, 2));
            } else {
                insurancePara.setToAddressCode(provinceCode.substring(0, 2));
            }

            // Province only: this end is never exact, and the title is just the province.
            if (TextUtils.isEmpty(city)) {
                if (isFromAddress) {
                    fromAddressExact = false;
                    insurancePara.setStrStartAddress(province);
                } else {
                    toAddressExact = false;
                    insurancePara.setStrToAddress(province);
                }
                addressView.getTitleTextView().setText(province);
            } else if (TextUtils.isEmpty(district)) {
                // City without district: this end is exact only when InputUtils.isKnownCounty
                // accepts the city.
                if (isFromAddress) {
                    fromAddressExact = InputUtils.isKnownCounty(city);
                    insurancePara.setStrStartAddress(province + "-" + city);
                } else {
                    toAddressExact = InputUtils.isKnownCounty(city);
                    insurancePara.setStrToAddress(province + "-" + city);
                }
                addressView.getTitleTextView().setText(province + city);
            } else {//详细到省市区/县
                // Province, city and district: always exact, and the title shows city + district.
                if (isFromAddress) {
                    fromAddressExact = true;
                    insurancePara.setStrStartAddress(province + "-" + city + "-" + district);
                } else {
                    toAddressExact = true;
                    insurancePara.setStrToAddress(province + "-" + city + "-" + district);
                }
                addressView.getTitleTextView().setText(city + district);
            }
            // If the chosen level produced an empty title, tailText is shown as a prompt and keeps
            // its current colour. Otherwise the title switches to the label colour.
            if (TextUtils.isEmpty(addressView.getTitleTextView().getText().toString())) {
                addressView.getTitleTextView().setText(tailText);
            } else {
                addressView.getTitleTextView().setTextColor(getResources().getColor(R2.Color2.text_label));
            }
        }
    }


    /**
     * @des 更新货物类型
     **/
    final void updateFromAddressType() {
        // A null productLists means the initial data has not arrived, so the user is asked to
        // choose again. Otherwise, a start string containing any of the first four
        // WESTERN_PROVINCES entries selects fresh fruit and vegetables, and any other string
        // selects ordinary goods.
        if (productLists == null) {
            showToast("数据正在加载中，请稍后重新选择出发地与目的地");
        } else {
            if (!insurancePara.getStrStartAddress().contains(InsuranceConstants.WESTERN_PROVINCES[0])
                    && !insurancePara.getStrStartAddress().contains(InsuranceConstants.WESTERN_PROVINCES[1])
                    && !insurancePara.getStrStartAddress().contains(InsuranceConstants.WESTERN_PROVINCES[2])
                    && !insurancePara.getStrStartAddress().contains(InsuranceConstants.WESTERN_PROVINCES[3])) {
                setGoodsType(true);
            } else {
                setGoodsType(false);
            }
        }
    }

    /**
     * Same rule as updateFromAddressType, applied to the destination string. Whichever of the two
     * runs last decides the goods type.
     */
    final void updateToAddressType() {
        if (productLists == null) {
            showToast("数据正在加载中，请稍后重新选择出发地与目的地");
        } else {
            if (!insurancePara.getStrToAddress().contains(InsuranceConstants.WESTERN_PROVINCES[0])
                    && !insurancePara.getStrToAddress().contains(InsuranceConstants.WESTERN_PROVINCES[1])
                    && !insurancePara.getStrToAddress().contains(InsuranceConstants.WESTERN_PROVINCES[2])
                    && !insurancePara.getStrToAddress().contains(InsuranceConstants.WESTERN_PROVINCES[3])) {
                setGoodsType(true);
            } else {
                setGoodsType(false);
            }
        }
    }


    /**
     * @param flag true为普通货物，false为鲜果蔬菜
     * @des 设置货物类型
     **/
    private void setGoodsType(boolean flag) {
        // Each branch sets the goods type label and string, the insurance type code and the
        // visibility of the insurance-type row. It then applies the first product of that type,
        // which also resets loot cover and the premium.
        if (flag) {
            //普通货物选择险种
            goodsTypeView.getValueTextView().setText("普通货物");
            insurancePara.setStrGoodsType("普通货物");
            // Ordinary goods default to type "2", which the row shows as 综合险 and which preselects
            // row 0 in the insurance type dialog.
            insurancePara.setInsuranceType("2");
            insuranceTypeLayout.setVisibility(View.VISIBLE);
            insuranceTypeView.setVisibility(View.VISIBLE);
            insuranceTypeView.getValueTextView().setText("综合险");
            //查询相关产品
            applyProductForType(insurancePara.getInsuranceType());
        } else {
            goodsTypeView.getValueTextView().setText("鲜果蔬菜");
            insurancePara.setStrGoodsType("鲜果蔬菜");
            insuranceTypeLayout.setVisibility(View.GONE);
            insuranceTypeView.setVisibility(View.GONE);

            // Fresh produce uses type "3", with the insurance-type row hidden so no type choice is
            // offered.
            insurancePara.setInsuranceType("3");
            //查询相关产品
            applyProductForType(insurancePara.getInsuranceType());
        }
    }

    /**
     * @des 根据险种set属性值(2为普通货物，3为鲜果蔬菜)
     **/
    final void applyProductForType(String type) {
        // When several groups share the type, the last one wins. With no match, nothing changes.
        List<LandProductListInfo> currentProuctList = null;

        for (int i = 0; i < productLists.size(); i++) {
            if (type.equals(productLists.get(i).getInsurancetype())) {
                currentProuctList = productLists.get(i).getProductlist();
            }
        }

        if (currentProuctList != null) {
            // Always uses the first product of the group for productId, coverage, rate and base
            // premium.
            LandProductListInfo currentProuct = currentProuctList.get(0);
            if (currentProuct != null) {
                //设置保险产品
                insurancePara.setProductId(currentProuct.getProductid());
                //设置保险额度
                insurancePara.setGoodsValue(currentProuct.getCoverage());
                //设置保险费率
                insurancePara.setInsuranceRate(currentProuct.getRate());
                //同步到UI
                setInsuredAmountText(insurancePara.getGoodsValue(), insuredValueView);
                //设置保费
                insurancePara.setPremium(currentProuct.getPremium());
                //设置抢劫险
                insurancePara.setLootInsurance("1");
                // Loot cover is switched on ("1"), so the label is fixed at 10万元 and
                // recalculatePremium adds the add-on. For example, a product premium of "12.5"
                // with an add-on of 3 gives "15.50".
                insuredAmountView.getValueTextView().setText("10万元");
                //以上选择和切换都涉及到保费的加减
                recalculatePremium((insurancePara.getPremium()));
            }
        }
    }

    final void recalculatePremium(String initialPrice) {
        // Runs only with a non-empty price and exactly four product groups. The first product of
        // group 3 supplies the loot add-on premium: loot "1" adds it and any other value subtracts
        // it, so 15.50 with an add-on of 3 becomes 12.50. The result is formatted with two
        // decimals into both premiumText and insurancePara.
        if (!TextUtils.isEmpty(initialPrice) && productLists.size() == 4) {
            if ("1".equals(insurancePara.getLootInsurance())) {//保货物，保抢劫
                double totalPrice = AppUtil.toDouble(initialPrice) + AppUtil.toDouble(String.valueOf(((LandProductListInfo) productLists.get(3).getProductlist().get(0)).getPremium()));
                String finalPrice = new DecimalFormat("0.00").format(totalPrice);
                premiumText.setText(finalPrice);
                insurancePara.setPremium(finalPrice);
            } else {//保货物
                double totalPrice = AppUtil.toDouble(initialPrice) - AppUtil.toDouble(String.valueOf(((LandProductListInfo) productLists.get(3).getProductlist().get(0)).getPremium()));
                String finalPrice = new DecimalFormat("0.00").format(totalPrice);
                premiumText.setText(finalPrice);
                insurancePara.setPremium(finalPrice);
            }
        }
    }

    /*保额变化保费也变化*/
    final void recalculatePremiumForValue(String initialPrice) {
        // Same guard and add-on as recalculatePremium. The difference is that without loot cover
        // the price is kept as given, not reduced.
        if (!TextUtils.isEmpty(initialPrice) && productLists.size() == 4) {
            if ("1".equals(insurancePara.getLootInsurance())) {//保货物，保抢劫
                double totalPrice = AppUtil.toDouble(initialPrice) + AppUtil.toDouble(String.valueOf(((LandProductListInfo) productLists.get(3).getProductlist().get(0)).getPremium()));
                String finalPrice = new DecimalFormat("0.00").format(totalPrice);
                premiumText.setText(finalPrice);
                insurancePara.setPremium(finalPrice);
            } else {//保货物
                double totalPrice = AppUtil.toDouble(initialPrice);
                String finalPrice = new DecimalFormat("0.00").format(totalPrice);
                premiumText.setText(finalPrice);
                insurancePara.setPremium(finalPrice);
            }
        }
    }

    private void showGoodsTypeDialog() {
        // The goods type dialog is informational only. It pairs each GOODS_TYPES entry with the
        // RESTRICTION_TEXTS entry at the same index, so RESTRICTION_TEXTS must be at least as
        // long. It uses the text-only adapter.
        categoryList.clear();
        for (int i = 0; i < InsuranceConstants.GOODS_TYPES.length; i++) {
            LandSelectCategoryInfo tempLandSelectCategoryInfo = new LandSelectCategoryInfo();
            tempLandSelectCategoryInfo.setCategoryInfo(InsuranceConstants.GOODS_TYPES[i]);
            tempLandSelectCategoryInfo.setDescription(InsuranceConstants.RESTRICTION_TEXTS[i]);
            categoryList.add(tempLandSelectCategoryInfo);
        }
        showCategoryDialog(false, false, "货物类型说明", categoryList);
    }

    private void showInsuranceTypeDialog() {
        categoryList.clear();
        // Selectable list of insurance kinds paired by index with INSURANCE_SCOPE_TEXTS;
        // preselection follows the insurance type code.
        for (int i = 0; i < InsuranceConstants.INSURANCE_KINDS.length; i++) {
            LandSelectCategoryInfo tempLandSelectCategoryInfo = new LandSelectCategoryInfo();
            tempLandSelectCategoryInfo.setCategoryInfo(InsuranceConstants.INSURANCE_KINDS[i]);
            tempLandSelectCategoryInfo.setDescription(InsuranceConstants.INSURANCE_SCOPE_TEXTS[i]);
            categoryList.add(tempLandSelectCategoryInfo);
        }
        showCategoryDialog(true, true, "选择保险类型", categoryList);
    }

    private void showClaimDialog() {
        categoryList.clear();
        // Selectable list of loot options paired by index with COMMITMENT_TEXTS; preselection
        // follows the loot setting.
        for (int i = 0; i < InsuranceConstants.CARGO_INSURANCE_OPTIONS.length; i++) {
            LandSelectCategoryInfo tempLandSelectCategoryInfo = new LandSelectCategoryInfo();
            tempLandSelectCategoryInfo.setCategoryInfo(InsuranceConstants.CARGO_INSURANCE_OPTIONS[i]);
            tempLandSelectCategoryInfo.setDescription(InsuranceConstants.COMMITMENT_TEXTS[i]);
            categoryList.add(tempLandSelectCategoryInfo);
        }
        showCategoryDialog(true, false, "货物哄抢险", categoryList);
    }

    /**
     * Builds a bottom dialog half the screen tall. selectAdapter chooses between a selectable
     * adapter with a preselected row and an item listener, or a plain text adapter.
     * isInsuranceDialog decides whether preselection follows the insurance type or the loot
     * setting.
     */
    private void showCategoryDialog(final boolean selectAdapter, boolean isInsuranceDialog, String titleString, List<LandSelectCategoryInfo> categoryList) {
        categoryDialog = new Dialog(this, R2.StyleRes2.bottom_dialog);
        Window window = categoryDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight();

        // Height is half the default display height, so 1920 px gives 960. This replaces the
        // WRAP_CONTENT set just above.
        int dialogHeight = screenHeight / 2;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = dialogHeight;
        window.setAttributes(lp);
        categoryDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R2.Layout.dialog_land_select_category, null);
        categoryDialog.setContentView(view);
        final TextView titleTextView = (TextView) view.findViewById(R2.Id.tv_dialog_title);
        titleTextView.setText(titleString);

        TextView confirmView = (TextView) view.findViewById(R2.Id.tv_dialog_confirm);
        ListView listView = (ListView) view.findViewById(R2.Id.lv_dialog_category);

        if (selectAdapter) {
            LandSelectCategoryAdapter categoryAdapter = new LandSelectCategoryAdapter(this, categoryList);
            listView.setAdapter(categoryAdapter);

            List<LandSelectCategoryInfo> dataList = categoryAdapter.getData();
            // A null list returns before show, so no dialog appears.
            if (dataList == null) {
                return;
            }

            if (isInsuranceDialog) {//如果是保险类型选择框，则需要选择保险类型
                // Type "2" marks row 0 and "1" marks row 1. Any other value, such as "3", leaves
                // no row selected.
                if ("2".equals(insurancePara.getInsuranceType())) {
                    dataList.get(0).setIsselect(true);
                } else if ("1".equals(insurancePara.getInsuranceType())) {
                    dataList.get(1).setIsselect(true);
                }
            } else {//如果是货物哄抢险，则需要选择是否哄抢
                // Loot "1" marks row 0 and "0" marks row 1; no row is marked while loot is unset.
                if ("1".equals(insurancePara.getLootInsurance())) {
                    dataList.get(0).setIsselect(true);
                } else if ("0".equals(insurancePara.getLootInsurance())) {
                    dataList.get(1).setIsselect(true);
                }

            }
            categoryAdapter.notifyDataSetChanged();

            // LandOptionItemClickListener receives the same dataList the adapter displays, so the
            // row positions line up.
            listView.setOnItemClickListener(new LandOptionItemClickListener(this, isInsuranceDialog, dataList));
        } else {
            listView.setAdapter(new LandCategoryTextAdapter(this, categoryList));
        }
        categoryDialog.show();

        // The confirm button is wired to DismissDialogClickListener after the dialog is shown.
        confirmView.setOnClickListener(new DismissDialogClickListener(this));
    }
//==========================================请求方法=======================================================

    private void loadInitData() {
        // Requests initial insured data for the company code set in initData; the reply goes to
        // LandInitInfoCallback.
        GoodsInsuranceService.getInstance().getInitInsuredInfo(insurancePara.getInsuranceCompany(), new LandInitInfoCallback(this, this));
    }

    private void submitInsurance() {
        // The loading dialog is shown before the request; LandSubmitCallback receives the reply.
        loadingDialog3.show(this, "正在投保");
        GoodsInsuranceService.getInstance().submitInsurance(insurancePara, new LandSubmitCallback(this, this));
    }

    final void queryInsuranceOrder(String orderno) {
        // Requests the payment URL for an order number; PayUrlCallback2 handles the reply.
        GoodsInsuranceService.getInstance().getPayUrl(orderno, new PayUrlCallback2(this, this));
    }


    /**
     * @des 选择保险额度
     **/
    private void showProductOptions(List<LandProductListInfo> productList) {
        // A null or empty list leaves valuePicker as it was.
        if (productList != null && productList.size() > 0) {
            List<String> premiumList = new ArrayList<>();
            for (LandProductListInfo productInfo : productList) {
                // The picker shows product names in list order. The chosen index therefore maps
                // back into productList, which LandProductPickerListener receives.
                premiumList.add(productInfo.getProductname());
            }
            setupPremiumPicker(premiumList, productList);
        }
    }

    private void setupPremiumPicker(final List<String> premiumList, final List<LandProductListInfo> productList) {
        valuePicker = new OptionsPickerView(this);
        valuePicker.setPicker(premiumList);
        valuePicker.setTitle("选择保险额度");
        valuePicker.setCyclic(false);
        // Starts on the first option and does not wrap past either end.
        valuePicker.setSelectOptions(0);
        valuePicker.setOnOptionsSelectListener(new LandProductPickerListener(this, productList));
    }


    /**
     * @param value
     * @des 保额同步到UI
     **/
    final void setInsuredAmountText(String value, LJTableView productView) {
        // Appends the unit to the coverage text, so "5" becomes "5万元".
        String value1 = String.format("%s万元", value);
        productView.getValueTextView().setText(value1);
    }


    private void validateAndSubmit() {
        // A double click is ignored silently. The edit texts are copied into insurancePara first,
        // so the checks below see the current input.
        if (!AppUtil.isDoubleClick()) {
            insurancePara.setGoodsName(goodsNameEdit.getText().toString());

            insurancePara.setEmail(emailEdit.getText().toString());

            // Checks run in this order and only the first failure is shown as a toast.
            // submitInsurance is reached only when every check passes.
            if (TextUtils.isEmpty(insurancePara.getTradeNumber()) || TextUtils.isEmpty(insurancePara.getTradeId())) {
                showToast("请选择关联运单");
            } else if (TextUtils.isEmpty(insurancePara.getStrStartAddress())) {
                showToast("出发地不能为空");
            } else if (!fromAddressExact) {
                showToast("出发地必须精确到到区/县");
            } else if (TextUtils.isEmpty(insurancePara.getStrToAddress())) {
                showToast("目的地不能为空");
            } else if (!toAddressExact) {
                showToast("目的地必须精确到到区/县");
            } else if (TextUtils.isEmpty(insurancePara.getGoodsName())) {
                showToast("货物名称不能为空");
            } else if (TextUtils.isEmpty(insurancePara.getInsuranceType())) {
                showToast("保险类型不能为空");
            } else if (TextUtils.isEmpty(insurancePara.getGoodsValue())) {
                showToast("保险额度不能为空");
            } else if (TextUtils.isEmpty(insurancePara.getStrStartTime())) {
                showToast("起运时间不能为空");
            } else if (TextUtils.isEmpty(insurancePara.getCarPlate()) || TextUtils.isEmpty(insurancePara.getCarPlateNum())) {
                showToast("车辆信息不能为空");
            } else if (TextUtils.isEmpty(insurancePara.getInsurantName())) {
                showToast("被保人信息不能为空");
            } else {
                // The only place in this class that starts submission.
                submitInsurance();
            }
        }
    }

}
