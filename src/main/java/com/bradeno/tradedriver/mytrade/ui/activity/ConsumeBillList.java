/*
 * Screen that lists vouchers for an order and hands the chosen one back to the caller. onCreate
 * reads the order amount from the launching intent, shows a progress dialog and asks TradeManager2
 * for "Vouchers" with that amount; VoucherCallback and ItemClickListener are both given this
 * activity. Tapping a voucher ends the screen at once with that voucher. The back key or the title
 * back button instead returns whatever the adapter currently marks as selected. Both paths report
 * result code 100 with a "voucherentity" extra.
 */
package com.bradeno.tradedriver.mytrade.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.mytrade.manager.TradeManager2;
import com.bradeno.tradedriver.mytrade.model.entity.VoucherEntity;
import com.bradeno.tradedriver.mytrade.ui.adapter.VoucherListAdapter;
import com.cyvedex.project.uc.R;

public class ConsumeBillList extends BaseActivity implements View.OnClickListener,
        VoucherListAdapter.OnVoucherClickListener {

    ListView listView;

    LinearLayout emptyLayout;

    VoucherListAdapter adapter;

    private String orderMoney;
    int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_consumelist);
        initViews();
        Intent intent = this.getIntent();
        orderMoney = intent.getStringExtra("orderMoney");
        selectedPosition = intent.getIntExtra("position", -1);
        listView.setOnItemClickListener(new ItemClickListener(this));

        // Double.parseDouble throws on null or non-numeric text; the empty catch keeps 0.0, which
        // loadVouchers then sends as "0".
        double pickupAmount = 0.0D;
        try {
            pickupAmount = Double.parseDouble(orderMoney);
        } catch (Exception e) {
        }
        processDlgAction.show(this, "加载中...");
        loadVouchers(pickupAmount);
    }

    private void initViews() {
        btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setText("");
        btnBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText("配货消费券");
        tvTitle.setTextColor(Color.BLACK);

        listView = (ListView) findView(R.id.lv_list);
        emptyLayout = (LinearLayout) findView(R.id.ll_notips);

        // The adapter starts with no data; listView must already be found, so this runs after the
        // findView calls.
        adapter = new VoucherListAdapter(ConsumeBillList.this, null, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
        case R.id.button_back:
            returnResult();
            this.finish();
            break;
        default:
            break;
        }
    }

    /**
     * Sets the result without finishing, so both back paths call it right before finish(). A
     * negative adapter selection yields a placeholder voucher named 都未选中 and no position extra.
     */
    private void returnResult() {
        int lastPosition = 0;
        if (adapter != null) {
            lastPosition = adapter.getSelectedPosition();
        }
        Intent intent = new Intent();
        VoucherEntity voucherEntity = null;
        if (lastPosition < 0) {
            voucherEntity = new VoucherEntity();
            voucherEntity.setVoucherName("都未选中");
            intent.putExtra("voucherentity", voucherEntity);
        } else {
            voucherEntity = (VoucherEntity) adapter.getItem(lastPosition);
            intent.putExtra("position", lastPosition);
            intent.putExtra("voucherentity", voucherEntity);
        }
        setResult(100, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            returnResult();
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Amounts of zero or below are sent as "0"; others go through String.valueOf, so 120 arrives
     * as "120.0" and 45.5 as "45.5".
     */
    private void loadVouchers(double pickupAmount) {
        TradeManager2.getInstance().query("Vouchers",
                pickupAmount <= 0.0 ? "0" : String.valueOf(pickupAmount), "",
                "", "",
                new VoucherCallback(this, this));
    }

    @Override
    public void onVoucherSelected(int position) {
        if (adapter != null) {
            finishWithVoucher(position,
                    (VoucherEntity) adapter.getItem(position));
        }
    }

    /**
     * Unlike returnResult, this always puts the position extra and finishes right away.
     */
    final void finishWithVoucher(int position, VoucherEntity voucher) {
        Intent result = new Intent();
        result.putExtra("voucherentity", voucher);
        result.putExtra("position", position);
        setResult(100, result);
        finish();
    }
}
