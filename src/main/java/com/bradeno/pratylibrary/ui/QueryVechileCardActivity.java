/*
 * Collects plate number, identification code and engine number, rejects the submit if any is
 * blank, and otherwise asks CardQueryPresenter to query. Results come back through the
 * VehicleCardView methods: showProgress and hideProgress around the request, then showVehicleCard
 * or showVehicleCardError. On success the fields are cleared and QueryResultActivity opens in mode
 * 1005 with the response data under "vehicleCard". The title bar's left and right buttons go to
 * separate listener classes, and the back key finishes with RESULT_OK.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.http.response.QueryVechlieCardResponse;
import com.bradeno.pratylibrary.iview.VehicleCardView;
import com.bradeno.pratylibrary.presenter.CardQueryPresenter;
import com.bradeno.view.LJClearEditText;
import com.bradeno.view.LJTitleBar;

/**
 * Vehicle card lookup screen: plate, identification code and engine number are queried through
 * the presenter, then the result screen opens.
 */
@NBSInstrumented
public class QueryVechileCardActivity extends BaseActivity implements View.OnClickListener, VehicleCardView {

    private Button submitButton;
    private LJClearEditText plateInput;
    private LJClearEditText identInput;
    private LJClearEditText engineInput;

    /**
     * Created once in onCreate with this activity passed twice; its answers arrive through the
     * VehicleCardView methods of this class.
     */
    private CardQueryPresenter presenter;

    /**
     * Kept from the last submit so showVehicleCard can still pass it to the result screen after
     * the inputs are cleared.
     */
    private String plateNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_query_vehicle_card);
        initTitle();
        // initView has to run before the click listener is set, since submitButton stays null
        // until then.
        initView();
        presenter = new CardQueryPresenter(this, this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(AppResources.IdRes.title_bar);
        titleBar.setTitle("车辆查询");
        titleBar.setRightText("历史记录");
        titleBar.setRightTextVisible(true);
        titleBar.setLeftClickListener(new QueryVehicleCardConfirmClickListener(this));
        titleBar.setRightClickListener(new QueryVehicleCardHistoryClickListener(this));
    }

    @Override
    protected void initView() {
        submitButton = (Button) findViewById(AppResources.IdRes.btn_query_vehicle_card);
        plateInput = (LJClearEditText) findViewById(AppResources.IdRes.et_car_plate_number);
        identInput = (LJClearEditText) findViewById(AppResources.IdRes.et_car_ident_code);
        engineInput = (LJClearEditText) findViewById(AppResources.IdRes.et_car_engine_number);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == AppResources.IdRes.btn_query_vehicle_card) {
            // Each value is trimmed, so an entry of only spaces counts as missing and the toast
            // shows instead of a query.
            plateNumber = plateInput.getText().toString().trim();
            String identCode = identInput.getText().toString().trim();
            String engineNumber = engineInput.getText().toString().trim();
            if (TextUtils.isEmpty(plateNumber) || TextUtils.isEmpty(identCode) || TextUtils.isEmpty(engineNumber)) {
                showToast("请补全查询信息！");
            } else {
                presenter.queryVehicleCard(plateNumber, identCode, engineNumber);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void showVehicleCard(QueryVechlieCardResponse response) {
        // The inputs are cleared before the result screen opens, so coming back shows an empty
        // form; plateNumber still holds the queried value.
        plateInput.setText("");
        identInput.setText("");
        engineInput.setText("");
        Intent intent = new Intent(this, QueryResultActivity.class);
        // Mode 1005 makes QueryResultActivity read its text from the "vehicleCard" extra.
        intent.putExtra("mode", 1005);
        intent.putExtra("vehicleCard", response.getData());
        intent.putExtra("plateNumber", plateNumber);
        startActivity(intent);
    }

    @Override
    public void showVehicleCardError(String err) {
        showToast(err);
    }

    @Override
    public void showProgress(int what) {
        // Only the code 40 shows or hides the loading dialog; any other value does nothing.
        if (what == 40) {
            LoadingDialog.show(this, "正在查询中...", null);
        }
    }

    @Override
    public void hideProgress(int what) {
        if (what == 40) {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets RESULT_OK, so QueryActivity refreshes its count, as on the other query screens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        // False is returned for every key, including back after finish, so the event is never
        // reported as consumed.
        return false;
    }
}
