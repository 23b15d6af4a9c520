/*
 * Account screen that shows the bound phone number, the risk level and an account status. initData
 * shows a loading dialog and asks PartyManager2 for the auth info. refreshView then fills the rows
 * from the phoneNumber, riskLevel, status and isBound fields and attaches the click listener. The
 * phone row starts either the bind or the change-phone flow, and the risk row queries vehicle info
 * with the same callback type used for loading.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.presenter.PartyManager2;
import com.bradeno.view.LJTableView;

/**
 * 账户管理
 */
@NBSInstrumented
public class AccountManageActivity extends BaseActivity implements View.OnClickListener {

    LJTableView phoneItem;
    String phoneNumber;
    String riskLevel;

    /**
     * Defaults to true. With no other change, the phone row offers the change flow with
     * phoneNumber as it stands.
     */
    boolean isBound = true;
    private LJTableView riskLevelItem;
    private TextView statusText;
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_account_manage);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        phoneItem = (LJTableView) findViewById(AppResources.IdRes.account_phone_item);
        riskLevelItem = (LJTableView) findViewById(AppResources.IdRes.account_risk_level_item);
        statusText = (TextView) findViewById(AppResources.IdRes.account_status_text);

    }

    @Override
    protected void initData() {
        // The dialog is shown before loading starts.
        LoadingDialog.show(this, null, null);
        PartyManager2.getInstance().loadAuthInfo(this, new AccountCertInfoCallback(this));
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the click handling, so both branches run between
        // them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();

        if (i == AppResources.IdRes.account_phone_item) {
            // The current field values are passed in, so a click before the data has loaded would
            // use the defaults.
            bindOrModifyPhone(isBound, phoneNumber);

        } else if (i == AppResources.IdRes.account_risk_level_item) {
            openAssessment();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void bindOrModifyPhone(boolean isBound, String phone) {
        // With no bound number, the bind-phone flow starts. Otherwise the change-phone flow
        // starts with an empty first argument and the current number.
        if (!isBound) {
            // 没有绑定手机号
            TFPartyClient.getInstance().startBindPhone(this, new AccountManageCallback(this));
        } else {
            TFPartyClient.getInstance().startChangePhone(this, "", phone, new AccountManagePasswordCallback(this));
        }
    }

    private void openAssessment() {
        // Reuses AccountCertInfoCallback, the same callback type used by initData.
        TFPartyClient.getInstance().queryVehicleInfo(this, new AccountCertInfoCallback(this));
    }

    /**
     * Listeners are attached here and not in initListener, so the rows ignore clicks until this
     * runs.
     */
    final void refreshView() {
        phoneItem.setOnClickListener(this);
        riskLevelItem.setOnClickListener(this);
        riskLevelItem.setRightText(riskLevel);
        statusText.setText(status);
        // "弱" (weak) gives style 0 and "中" (medium) gives style 5. Any other value, including
        // null, gives style 1.
        if ("弱".equals(riskLevel)) {
            riskLevelItem.setRightTextStyle(riskLevelItem.getRightTextView(), 0);
        } else if ("中".equals(riskLevel)) {
            riskLevelItem.setRightTextStyle(riskLevelItem.getRightTextView(), 5);
        } else {
            riskLevelItem.setRightTextStyle(riskLevelItem.getRightTextView(), 1);
        }

        // "低" (low) and "中" (middle) choose their own colours; any other status, null included,
        // gets the high colour.
        if ("低".equals(status)) {
            statusText.setTextColor(getResources().getColor(AppResources.ColorRes.status_low));
        } else if ("中".equals(status)) {
            statusText.setTextColor(getResources().getColor(AppResources.ColorRes.status_middle));
        } else {
            statusText.setTextColor(getResources().getColor(AppResources.ColorRes.status_high));
        }
        // When bound, the row shows the number with a "修改" (modify) label. Otherwise only the
        // label changes, to "未绑定" (not bound), and the detail text is left as it was.
        if (isBound) {
            phoneItem.setDetailText(phoneNumber);
            phoneItem.setRightText("修改");
        } else {
            phoneItem.setRightText("未绑定");

        }
    }

}
