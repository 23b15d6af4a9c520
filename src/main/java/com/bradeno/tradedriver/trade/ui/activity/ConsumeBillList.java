/*
 * Shows the consume vouchers available for an order amount passed in by the caller, and returns
 * the driver's choice to that caller with result code 100. onCreate finds the views first because
 * initData and initListener both use them. initData parses the "orderMoney" extra and starts the
 * voucher load through TradeService, whose callback receives this screen. A tapped voucher, or on
 * the back key the adapter's current selection (a placeholder named "都未选中" when there is none),
 * goes into the result Intent before the screen finishes.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.adapter.VoucherAdapter;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;
import com.bradeno.view.TitleBar;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 * <p> Description : 消费券选择列表页面 </p>
 */
public class ConsumeBillList extends BaseActivity implements VoucherAdapter.VoucherSelectListener {
  ListView listView;
  LinearLayout emptyLayout;
  VoucherAdapter adapter;
  List<VoucherEntity> vouchers;
  /**
   * Starts at -1 and is overwritten in initData from the "position" extra, which also yields -1
   * when absent.
   */
  int position = -1;
  private Button uselessButton;
  private TitleBar titleBar;
  private String orderMoney;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_consume_bill_list);
    initView();
    initTitle();
    initData();
    initListener();
  }

  @Override
  protected void initTitle() {
    titleBar = (TitleBar) findViewById(R.id.consume_title);
    titleBar.setTitle("鸿程消费券");
  }

  @Override
  protected void initView() {
    listView = (ListView) findView(R.id.lv_list);
    emptyLayout = (LinearLayout) findView(R.id.ll_notips);
    uselessButton = (Button) findView(R.id.useless_consume);
  }

  @Override
  protected void initData() {
    adapter = new VoucherAdapter(this, vouchers, this);
    listView.setAdapter(adapter);
    Intent intent = getIntent();
    orderMoney = intent.getStringExtra("orderMoney");
    position = intent.getIntExtra("position", -1);
    // Stays 0 when the extra is missing or not a number: parseDouble throws on null and on text
    // such as "abc", and the empty catch swallows it.
    double dOrderMoney = 0;
    try {
      dOrderMoney = Double.parseDouble(orderMoney);
    } catch (Exception ex) {

    }
    // The progress is shown before the request starts, so it covers the whole load.
    processDlgAction.showProgress(this, "加载中...");
    loadVouchers(dOrderMoney);
  }

  @Override
  protected void initListener() {
    titleBar.setBackListener(new TitleBarBackListener(this));
    uselessButton.setOnClickListener(new ConsumeBillClearSelectionListener(this));
    listView.setOnItemClickListener(new ConsumeBillVoucherItemClickListener(this));
  }

  /**
   * 设置选择的结果
   */
  final void setSelectionResult() {
    Intent intent = new Intent();
    // A missing adapter counts as no selection and takes the placeholder branch.
    int selectedPos = adapter != null ? adapter.getSelectedPosition() : -1;
    if (selectedPos < 0) {
      // 都未选中
      VoucherEntity entity = new VoucherEntity();
      entity.setVoucherName("都未选中");
      intent.putExtra("voucherentity", entity);
    } else {
      VoucherEntity entity = adapter.getItem(selectedPos);
      intent.putExtra("position", selectedPos);
      intent.putExtra("voucherentity", entity);
    }
    setResult(100, intent);
  }

  /**
   * 重写OnKeyDown,方便页面按返回键能实现页面的返回动作
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the ACTION_DOWN half of a back press is handled, so the result is set once per press.
    // Returning true keeps the default back handling from running as well; other keys go to super.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      setSelectionResult();
      finish();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  private void loadVouchers(double amount) {
    // An amount of zero or less, including a failed parse, is sent as "0"; otherwise
    // String.valueOf is used, e.g. 150 gives "150.0".
    TradeService
        .getInstance()
        .listVouchers(
            "Vouchers",
            amount <= 0 ? "0" : String.valueOf(amount),
            "",
            "",
            "",
            new ConsumeBillLoadCallback(this, this));
  }

  /**
   * Called by VoucherAdapter with the tapped row. The entity and its index go back at once,
   * without setSelectionResult.
   */
  @Override
  public void onSelected(int position) {
    if (adapter != null) {
      VoucherEntity entity = adapter.getItem(position);
      finishWithVoucher(position, entity);
    }
  }

  /**
   * Puts the entity and its index in the result under code 100, the same code as
   * setSelectionResult, then finishes.
   */
  final void finishWithVoucher(int position, VoucherEntity entity) {
    Intent intent = new Intent();
    intent.putExtra("voucherentity", entity);
    intent.putExtra("position", position);
    setResult(100, intent);
    finish();
  }
}
