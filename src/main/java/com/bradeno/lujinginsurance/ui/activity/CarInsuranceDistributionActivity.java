/*
 * Collects a consignee's name, phone and address for a car insurance order whose id comes from the
 * launch intent. Edits to the three fields go to one shared text watcher, and the submit button
 * and address view get their own click listeners, each built with this activity. submitOrder
 * passes its six values and a callback holding this activity on to InsuranceService.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.network.InsuranceService;
import com.bradeno.view.LJTitleBar;

public class CarInsuranceDistributionActivity extends BaseActivity{

    /**
     * Set in initData from the "carinsuranceorderid" extra. It is null if the extra is absent.
     */
    String orderId;
   private LJTitleBar titleBar;
    EditText consigneeNameEdit;
    EditText consigneePhoneEdit;
    EditText consigneeAddressEdit;
    Button submitButton;
    private TextView addressSelectView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u);
        // initView must run before initTitle, which uses titleBar, and before initListener, which
        // uses the fields.
        initView();
        initTitle();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar)findView(R.id.cN);
        consigneeNameEdit = (EditText)findView(R.id.aa);
        consigneePhoneEdit = (EditText)findView(R.id.ae);
        consigneeAddressEdit = (EditText)findView(R.id.Z);
        submitButton = (Button)findView(R.id.q);
        addressSelectView = (TextView) findView(R.id.hK);
    }

    @Override
    protected void initTitle() {
        titleBar.setTitleText("填写配送信息");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("carinsuranceorderid");
    }

    @Override
    protected void initListener() {
        // One watcher instance receives edits from all three fields.
        consigneeNameEdit.addTextChangedListener(textWatcher);
        consigneePhoneEdit.addTextChangedListener(textWatcher);
        consigneeAddressEdit.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(new SubmitOrderClickListener(this));
        addressSelectView.setOnClickListener(new CarInsuranceDistributionClickListener(this));

    }

    /**
     * The field initializer runs when the activity is constructed, before onCreate, so the watcher
     * already exists when initListener registers it.
     */
    private TextWatcher textWatcher = new CarInsuranceDistributionTextWatcher(this);

    final void submitOrder(String orderid,String consigneeName,String phone,String address,String distributionFee,String premium){
        // The arguments are forwarded in the same order. The callback receives this activity
        // twice.
        InsuranceService.getInstance().submitCarInsuranceOrder(orderid, consigneeName, phone, address, distributionFee, premium, new CarInsuranceDistributionCallback(this, this));
    }
}
