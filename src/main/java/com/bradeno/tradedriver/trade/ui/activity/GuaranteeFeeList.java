/*
 * Shows the guarantee fee plans for one party and hands the choice back to the caller. initData
 * reads the party id and current guarantee id from the intent, attaches an empty GuaranteeAdapter
 * and an item click listener, and starts the list request, whose callback receives this activity.
 * returnResult packs guaranteeEntity into the result intent with code 101 without finishing, and
 * the back key finishes without setting a result itself.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.adapter.GuaranteeAdapter;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeEntity;
import com.bradeno.view.LJTitleBar;

import tf56.tradedriver.test.R;

public class GuaranteeFeeList extends BaseActivity {

    private LJTitleBar titleBar;
    LinearLayout emptyLayout;
    GuaranteeAdapter feeAdapter;
    ListView feeListView;
    private String partyId;
    String guaranteeId;
    GuaranteeEntity guaranteeEntity;

    private Button assumeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarantee_fee_list);
        // initView runs first because initData attaches the adapter and click listener to
        // feeListView, and initListener needs assumeButton.
        initView();
        initTitle();
        initData();

        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R.id.trade_pay_title);
        titleBar.setTitleText("担保费套餐");
        titleBar.setLeftClickListener(new GuaranteeFeeCloseListener(this));
    }

    @Override
    protected void initView() {
        feeListView = (ListView) findView(R.id.listview_assure);
        emptyLayout = (LinearLayout) findView(R.id.ll_notips);
        assumeButton = (Button) findView(R.id.useless_assume);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        partyId = intent.getStringExtra("mToPartyid");
        guaranteeId = intent.getStringExtra("graranteeid");
        // The adapter is created with null data and attached before the request starts, so the
        // list begins empty.
        feeAdapter = new GuaranteeAdapter(this, null);
        feeListView.setAdapter(feeAdapter);
        feeListView.setOnItemClickListener(new GuaranteeItemClickListener(this));
        loadGuaranteeList();
    }

    @Override
    protected void initListener() {
        assumeButton.setOnClickListener(new GuaranteeNoneClickListener(this));
    }

    /**
     * Sets result code 101 with the current guaranteeEntity, which may still be null; closing the
     * screen is left to the caller of this method.
     */
    final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("guaranteeEntity", guaranteeEntity);
        setResult(101, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes on key-down and consumes the event. A result already set by returnResult
        // is kept; otherwise the caller sees the default cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The progress dialog is shown before the request; GuaranteeFeeListCallback receives this
     * activity for the reply.
     */
    private void loadGuaranteeList() {
        showProgressDialog("加载中...");
        TradeService.getInstance().loadGuaranteeList(partyId, new GuaranteeFeeListCallback(this, this));
    }
}
