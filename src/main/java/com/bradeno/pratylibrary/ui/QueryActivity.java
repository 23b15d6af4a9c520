/*
 * Screen where the user starts identity, driving-permit, vehicle-card or driver checks, and which
 * shows the query count. On creation it builds a CardQueryPresenter and asks it for the count for
 * the stored party id. The presenter answers through the MessageView, DriverInfoView and progress
 * callbacks implemented here. Each tile and the submit button first run an asynchronous rights
 * check through AuthClient, which gets a QueryAuthResponseCallback carrying the mode and code. A
 * failed check can be shown with showAuthResultDialog, and any child screen that returns RESULT_OK
 * makes the count reload.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.http.response.QueryDriverInfoResponse;
import com.bradeno.pratylibrary.iview.DriverInfoView;
import com.bradeno.pratylibrary.iview.MessageView;
import com.bradeno.pratylibrary.presenter.CardQueryPresenter;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJClearEditText;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

@NBSInstrumented
public class QueryActivity extends BaseActivity implements View.OnClickListener, MessageView, DriverInfoView {

    //页面基本控件
    private LinearLayout vehicleCardLayout;
    private LinearLayout drivingPermitLayout;
    private LinearLayout idCardLayout;
    private LJClearEditText queryInput;
    private Button submitButton;
    private LJTableView resultTable;
    /**
     * Last count text from showSuccess, forwarded to the detail screen; it is null until the first
     * successful load.
     */
    private String queryCount;

    //业务控制类
    private CardQueryPresenter presenter;

    /**
     * Mode values handed to the auth callback: the ID card tile uses MODE_FIRST, the driving
     * permit tile MODE_SECOND, the vehicle card tile MODE_THIRD and the submit button MODE_FOURTH.
     */
    public static final int MODE_FIRST = 0;           //身份证
    public static final int MODE_SECOND = 1;          //驾驶证
    public static final int MODE_THIRD = 2;           //车辆卡
    public static final int MODE_FOURTH = 3;          //司机认证


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init steps, since they look up views in it, and
        // initListener needs the fields that initView fills.
        setContentView(AppResources.LayoutRes.activity_query);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(AppResources.IdRes.title_bar);
        titleBar.setTitle("身份验证");
    }

    @Override
    protected void initView() {
        vehicleCardLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_vehicle_card);
        drivingPermitLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_driving_permit);
        idCardLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_id_card);
        queryInput = (LJClearEditText) findViewById(AppResources.IdRes.et_query_input);
        submitButton = (Button) findViewById(AppResources.IdRes.btn_query_submit);
        resultTable = (LJTableView) findViewById(AppResources.IdRes.table_query_count);
    }

    @Override
    protected void initListener() {
        vehicleCardLayout.setOnClickListener(this);
        drivingPermitLayout.setOnClickListener(this);
        idCardLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        resultTable.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The activity is passed in all three roles, so one presenter reports results, errors and
        // progress back here.
        presenter = new CardQueryPresenter(this, this, this);
        requestData();
    }

    //请求接口数据
    public void requestData() {
        // This guard lets onActivityResult call requestData even if the presenter was never
        // created.
        if (presenter == null) {
            presenter = new CardQueryPresenter(this, this, this);
        }
        // The count is fetched for the party id held in PartyPrefs, and the reply arrives in
        // showSuccess.
        presenter.queryOcr(PartyPrefs.getPartyId());
    }


    @Override
    public void onClick(View v) {
        // The enter and exit tracing calls must stay paired, and every branch falls through to the
        // exit call at the end.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == AppResources.IdRes.ll_vehicle_card) {//车辆卡查询
            // All three tiles pass authCode35, so only the mode tells the callback which tile was
            // pressed; the submit button alone uses authCode34.
            startAuth(MODE_THIRD, AuthConfig.authCode35);

        } else if (id == AppResources.IdRes.ll_driving_permit) {//驾驶证查询
            startAuth(MODE_SECOND, AuthConfig.authCode35);

        } else if (id == AppResources.IdRes.ll_id_card) {//身份证查询
            startAuth(MODE_FIRST, AuthConfig.authCode35);

        } else if (id == AppResources.IdRes.btn_query_submit) {//司机认证(提交)
            startAuth(MODE_FOURTH, AuthConfig.authCode34);

        } else if (id == AppResources.IdRes.table_query_count) {//查询次数明细
            Intent intent = new Intent(this, PartyQueryCountDetailActivity.class);
            // This extra is null if the count has not loaded yet.
            intent.putExtra("query_count", queryCount);
            startActivity(intent);

        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 提交查询
     */
    final void submitQuery() {
        // The input is trimmed, so whitespace alone counts as empty and shows the toast instead of
        // sending a query.
        String queryContent = queryInput.getText().toString().trim();
        if (TextUtils.isEmpty(queryContent)) {
            showToast("查询条件不能为空！");
        } else {
            // The text is read and trimmed a second time instead of reusing queryContent, which
            // gives the same value.
            presenter.queryDriverInfo(queryInput.getText().toString().trim());
        }
    }

    /**
     * 身份证查询
     */
    final void openIdCardQuery() {
        startActivityForResult(new Intent(this, QueryIDCardActivity.class), 1000);
    }

    /**
     * 驾驶证查询
     */
    final void openDrivingPermitQuery() {
        startActivityForResult(new Intent(this, QueryDrivingPermitActivity.class), 1001);
    }

    /**
     * 车辆卡查询
     */
    final void openVehicleCardQuery() {
        startActivityForResult(new Intent(this, QueryVechileCardActivity.class), 1002);
    }

    /**
     * 跳转到查询结果界面
     */
    @Override
    public void showDriverInfo(QueryDriverInfoResponse response) {
        // The field is cleared before leaving, so it is empty when the user comes back.
        queryInput.setText("");
        Intent intent = new Intent(this, QueryResultActivity.class);
        intent.putExtra("mode", 1007);
        intent.putExtra("driverInfo", response.getData());
        // With this request code, a RESULT_OK from the result screen reloads the count through
        // onActivityResult.
        startActivityForResult(intent, 1003);
    }

    //司机查询出错
    @Override
    public void showDriverError(String err) {
        showToast(err);
    }

    //显示进度条
    @Override
    public void showProgress(int what) {
        // Only the two codes 0x29 and 0x42 open the loading dialog, and hideProgress dismisses it
        // for the same two; other codes are ignored.
        if (what == 0x29) {
            LoadingDialog.show(this, "正在查询中...", null);
        } else if (what == 0x42) {
            LoadingDialog.show(this, "正在加载中...", null);
        }
    }

    //隐藏进度条
    @Override
    public void hideProgress(int what) {
        if (what == 0x29 || what == 0x42) {
            LoadingDialog.dismiss();
        }
    }

    //显示查询次数
    @Override
    public void showSuccess(String result) {
        // The value is kept so the detail screen can receive it, then shown on the right side of
        // the count row.
        this.queryCount = result;
        resultTable.setRightText(result);
    }

    @Override
    public void showFailure(String response) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code qualifies. For example, pressing back on QueryIDCardActivity after
        // opening it with openIdCardQuery returns RESULT_OK and reloads the count.
        if (resultCode == Activity.RESULT_OK) {//刷新信息
            requestData();
        }
    }

    /******************************认证代码*************************************/
    private void startAuth(final int mode, String cardType) {
        //开始认证
        AuthClient.getInstance().selectRightAsync(1, cardType, new QueryAuthResponseCallback(this, mode, cardType));
    }

    /**
     * Shows a dialog only for a failed auth response on a live activity; a null or finishing
     * activity, a null response or a success shows nothing.
     */
    public void showAuthResultDialog(Activity activity, String title, AuthReponse response) {
        if (activity != null && !activity.isFinishing()) {

            if (response != null) {
                if (!response.isSuccess()) {//认证错误
                    String msg = response.getMsg();
                    AuthEntity data = response.getData();
                    AlertDialogBuilder alertDialogBuilder;//警告提示弹框
                    // When auth data is present, the user can go straight to certification through
                    // QueryCertEntryClickListener, which receives that data. Without it, a
                    // one-button notice shows the message as its title.
                    if (data != null) {
                        alertDialogBuilder = new AlertDialogBuilder(activity).builder()//初始化弹框
                                .setTitle("").setMessage(msg)//加警告文字
                                .setPositiveButton("马上认证", new QueryCertEntryClickListener(this, data))
                                .setNegativeButton("暂不认证", null);

                    } else {
                        alertDialogBuilder = new AlertDialogBuilder(activity).builder()//初始化弹框
                                .setTitle(msg)//加警告文字
                                .setMessage("如有疑问可咨询400-000-0000")
                                .setPositiveButton("确定", null);
                    }
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                }
            }

        }
    }

}
