/*
 * Edits the vehicle plate part of a GoodsInsurancePara passed in the Intent, with an optional list
 * of insured cars. onCreate sets up the title, views and listeners, then loads the extras into the
 * views. Province and trailer pickers are rebuilt on each tap and report choices through listener
 * objects that receive this activity. setTrailer keeps the trailer section's visibility and the
 * para's trailer fields in step. The title's confirm text hands off to VehicleInfoNextListener.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.TextChangeWatcher;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePara;
import com.bradeno.lujinginsurance.business.entity.InintInsuredInfo;
import com.bradeno.lujinginsurance.ui.adapter.CommonVehicleAdapter;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

import java.util.Arrays;
import java.util.List;

/**
 * @classUses 车辆信息
 */
@NBSInstrumented
public class GoodsInsuranceVehicleInformationActivity extends BaseActivity
        implements View.OnClickListener {
    private LJTitleBar titleBar;//标题
    private LinearLayout carPlateLayout;//牌照布局
    TextView carPlateText;//车牌照省份
    EditText carPlateNumEdit;//牌照号
    private LJTableView trailerTableView;//挂车布局
    RelativeLayout trailerLayout;//挂车车牌布局
    private LinearLayout trailerPlateLayout;//挂车布局
    TextView trailerPlateText;//挂车省份
    EditText trailerPlateNumEdit;//挂车牌照号
    private LinearLayout insuredCarListLayout;//本次需投保车辆布局
    private ListView insuredCarListView;//本次需投保车辆列表
    private static final String TRAILER_YES = "有挂车";
    private static final String TRAILER_NO = "无挂车";
    List<String> carProvinceList;//车牌省份集合
    List<String> trailerProvinceList;//挂车选项集合
    private static final String DEFAULT_PROVINCE = "浙";//默认省份

    GoodsInsurancePara goodsInsurancePara = new GoodsInsurancePara();//保险订单信息
    private OptionsPickerView carPlatePicker;
    private OptionsPickerView trailerPlatePicker;
    private CommonVehicleAdapter insuredCarAdapter;
    InintInsuredInfo insuredInfo;//初始化保险车辆信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_goods_insurance_vehicle_information);
        // initData runs last because it writes into views found by initView and calls setTrailer,
        // which needs trailerLayout. The text watchers are attached by then, so initData's setText
        // calls also pass through them.
        initTitle();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R2.Id.vehicle_title_bar);
        titleBar.setTitle("车辆信息");
        titleBar.getLeftTextView().setTextColor(this.getResources().getColor(R2.Color2.title_text));
        titleBar.setRightText("确定");
        titleBar.showRightText(true);
        titleBar.getRightTextView().setEnabled(true);
        titleBar.getRightTextView().setTextColor(this.getResources().getColor(R2.Color2.title_text));
        titleBar.setRightTextClickListener(new VehicleInfoNextListener(this));
    }

    @Override
    protected void initView() {
        carPlateLayout = (LinearLayout) this.findViewById(R2.Id.ll_car_plate);
        carPlateText = (TextView) this.findViewById(R2.Id.tv_car_plate_province);
        carPlateNumEdit = (EditText) this.findViewById(R2.Id.et_car_plate_num);//牌照号
        trailerTableView = (LJTableView) this.findViewById(R2.Id.table_trailer);
        trailerTableView.getRightTextView().setTextColor(getResources().getColor(R2.Color2.table_value_text));
        trailerLayout = (RelativeLayout) this.findViewById(R2.Id.rl_trailer_plate);
        trailerPlateLayout = (LinearLayout) this.findViewById(R2.Id.ll_trailer_plate);
        trailerPlateText = (TextView) this.findViewById(R2.Id.tv_trailer_plate_province);
        trailerPlateNumEdit = (EditText) this.findViewById(R2.Id.et_trailer_plate_num);//挂车牌照号
        insuredCarListLayout = (LinearLayout) this.findViewById(R2.Id.ll_insured_cars);
        insuredCarListView = (ListView) this.findViewById(R2.Id.lv_insured_cars);
    }

    @Override
    protected void initListener() {
        carPlateLayout.setOnClickListener(this);//点击车牌布局
        trailerTableView.setOnClickListener(this);//点击挂车布局
        trailerPlateLayout.setOnClickListener(this);//点击挂车车牌布局

        carPlateNumEdit.addTextChangedListener(carPlateWatcher);
        trailerPlateNumEdit.addTextChangedListener(trailerPlateWatcher);
        insuredCarListView.setOnItemClickListener(new VehicleItemClickListener(GoodsInsuranceVehicleInformationActivity.this));//投保车辆列表监听
    }

    @Override
    protected void initData() {
        Intent intent = this.getIntent();//得到值
        // With no Intent the screen finishes at once and no data is loaded.
        if (intent == null) {
            finish();
        } else {
            // The extra replaces the field's initial empty para, so edits from now on go into the
            // object that was passed in.
            goodsInsurancePara = (GoodsInsurancePara) intent.getSerializableExtra("goodsInsurancePara");
            insuredInfo = (InintInsuredInfo) intent.getSerializableExtra("inintinsuredinfo");
            showInsuredCars();
            // An empty province defaults to "浙" in both the view and the para, so the para never
            // leaves here with an empty car province.
            if (TextUtils.isEmpty(goodsInsurancePara.getCarPlate())) {
                carPlateText.setText(DEFAULT_PROVINCE);//设置默认车牌
                goodsInsurancePara.setCarPlate(DEFAULT_PROVINCE);//默认车牌
            } else {
                carPlateText.setText(goodsInsurancePara.getCarPlate());
            }

            carPlateNumEdit.setText(goodsInsurancePara.getCarPlateNum());
            // An empty trailer choice defaults to having a trailer.
            if (TextUtils.isEmpty(goodsInsurancePara.getTrailer())) {//默认有挂车
                setTrailer(TRAILER_YES);
            } else {
                setTrailer(goodsInsurancePara.getTrailer());
            }

            // These lists are filled after the views are set. The pickers only read them on a tap,
            // so they are ready by then.
            carProvinceList = Arrays.asList(InsuranceConstants.PROVINCE_ABBREVS);
            trailerProvinceList = Arrays.asList(InsuranceConstants.CARRIER_OPTIONS);
        }
    }

    //车牌号输入监听
    private TextChangeWatcher carPlateWatcher = new TextChangeWatcher("carPlateWatcher", new CarPlateNumInputListener(this));
    //挂车牌照输入
    private TextChangeWatcher trailerPlateWatcher = new TextChangeWatcher("trailerPlateWatcher", new TrailerPlateNumInputListener(this));

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R2.Id.ll_car_plate)//点击车牌
        {
            // The picker must be built before show(). The car-plate and trailer-plate rows share
            // the same carPlatePicker field, and the flag says which plate the pick updates.
            showPlatePicker(false);
            carPlatePicker.show();
        } else if (id == R2.Id.table_trailer)//点击挂车
        {
            // The yes/no trailer picker is likewise rebuilt on every tap before it is shown.
            showTrailerPicker();
            trailerPlatePicker.show();
        } else if (id == R2.Id.ll_trailer_plate)//点击挂车车牌
        {
            showPlatePicker(true);
            carPlatePicker.show();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 显示投保车辆列表
     */
    private void showInsuredCars() {
        // The list is hidden when there is no info or no car list. A non-null empty list shows the
        // section with no rows.
        if (insuredInfo == null || insuredInfo.getCarinfos() == null) {
            insuredCarListLayout.setVisibility(View.GONE);
            return;
        }

        insuredCarListLayout.setVisibility(View.VISIBLE);

        insuredCarAdapter = new CommonVehicleAdapter(GoodsInsuranceVehicleInformationActivity.this, insuredInfo.getCarinfos());
        insuredCarListView.setAdapter(insuredCarAdapter);
    }

    /**
     * 选择车牌
     *
     * @param isTrailer 是否要求选择挂车车牌
     */
    private void showPlatePicker(boolean isTrailer) {

        // A fresh picker is made on each call, so the previous listener and selection are
        // replaced.
        carPlatePicker = new OptionsPickerView(this);
        carPlatePicker.setPicker(carProvinceList);
        carPlatePicker.setTitle("选择省份");
        carPlatePicker.setCyclic(true);

        int p;
        if (isTrailer) {
            // Finds the current province in the list to preselect it. A plate not in the list,
            // such as an empty trailer plate, gets -1.
            p = carProvinceList.indexOf(goodsInsurancePara.getTrailerPlate());
        } else {
            p = carProvinceList.indexOf(goodsInsurancePara.getCarPlate());
        }


        if (p != -1)//找到
        {
            carPlatePicker.setSelectOptions(p);
        } else {
            // When the current province is not found, the wheel starts at index 10 of the province
            // list.
            carPlatePicker.setSelectOptions(10);//默认选项
        }


        // PlatePickListener gets isTrailer so it can tell which plate the picked province belongs
        // to.
        carPlatePicker.setOnOptionsSelectListener(new PlatePickListener(GoodsInsuranceVehicleInformationActivity.this, isTrailer));
    }

    /**
     * 选择挂车
     */
    private void showTrailerPicker() {
        trailerPlatePicker = new OptionsPickerView(this);

        trailerPlatePicker.setPicker(trailerProvinceList);
        // The trailer picker always opens on its first option, whatever the current choice is, and
        // its list does not wrap.
        trailerPlatePicker.setSelectOptions(0);
        trailerPlatePicker.setCyclic(false);
        trailerPlatePicker.setOnOptionsSelectListener(new TrailerPickListener(GoodsInsuranceVehicleInformationActivity.this));


    }

    /**
     * 保存选择的是否有挂车
     */
    final void setTrailer(String isTrailer) {
        // Only TRAILER_YES shows the trailer section. Any other value, including null, is stored
        // as TRAILER_NO and clears both trailer plate fields.
        if (TRAILER_YES.equals(isTrailer)) {
            trailerLayout.setVisibility(View.VISIBLE);

            goodsInsurancePara.setTrailer(TRAILER_YES);
            trailerTableView.getRightTextView().setText(goodsInsurancePara.getTrailer());

            // An empty trailer province defaults to "浙", matching the car plate default.
            if (TextUtils.isEmpty(goodsInsurancePara.getTrailerPlate())) {
                goodsInsurancePara.setTrailerPlate("浙");

                trailerPlateText.setText(goodsInsurancePara.getTrailerPlate());
            } else {
                trailerPlateText.setText(goodsInsurancePara.getTrailerPlate());
            }

            // Restores the stored trailer number. After a switch to no trailer, this is the
            // cleared empty string.
            trailerPlateNumEdit.setText(goodsInsurancePara.getTrailerPlateNum());
        } else {
            trailerLayout.setVisibility(View.GONE);

            goodsInsurancePara.setTrailer(TRAILER_NO);
            trailerTableView.getRightTextView().setText(goodsInsurancePara.getTrailer());

            //清空挂车车牌和号牌
            goodsInsurancePara.setTrailerPlate("");
            goodsInsurancePara.setTrailerPlateNum("");
        }
    }
}
