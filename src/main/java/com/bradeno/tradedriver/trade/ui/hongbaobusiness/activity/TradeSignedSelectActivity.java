/*
 * Lists the packages on offer in a grid with an introduction above it. initData creates the
 * presenter and asks it for both, and it answers through showPurchaseList and showIntroduce; a
 * chosen package arrives in showPurchase, which opens TradeSignedPayActivity under request 100.
 * When that screen returns any intent, this one sets RESULT_OK with an empty intent and finishes,
 * passing the success back to the screen that opened it. Members who cannot buy get a
 * non-cancelable dialog from showNotVipDialog.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.view.MyGridView;
import com.bradeno.tradedriver.trade.adapter.HongBaoPurchaseAdapter;
import com.bradeno.tradedriver.trade.model.entity.HongBaoIntroduce;
import com.bradeno.tradedriver.trade.model.entity.HongBaoPurchase;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter.HongBaoPurchasePresenter;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter.HongBaoPurchasePresenterImpl;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.HongBaoView;
import com.bradeno.view.LJAlertDialog;
import com.bradeno.view.LJTitleBar;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 选择要购买的套餐
 */
public class TradeSignedSelectActivity extends BaseActivity implements View.OnClickListener, HongBaoView {
    private ScrollView scrollView;
    private MyGridView gridView;
    /**
     * Starts with no data; showPurchaseList fills it once the presenter replies.
     */
    HongBaoPurchaseAdapter adapter;

    private LJTitleBar titleBar;
    private TextView introValueText;
    private TextView introTitleText;

    HongBaoPurchasePresenter presenter;
    /**
     * Must equal the literal 100 passed in showPurchase. If they differ, the pay result is no
     * longer handled.
     */
    private static final int REQUEST_PAY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_signed_select);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = (LJTitleBar) findView(R.id.trade_signedgoodslist_title);
        // Back navigation goes through setOnLeftClickListener, with a listener holding this
        // activity.
        titleBar.setOnLeftClickListener(new SelectCloseListener(this));


        scrollView = (ScrollView) findView(R.id.scrolayout_signed_parent);
        gridView = (MyGridView) findView(R.id.trade_signedgoodslist_gridview);
        adapter = new HongBaoPurchaseAdapter(this, null);
        gridView.setAdapter(adapter);

        // Item taps are handled by SelectItemClickListener, which receives this activity.
        gridView.setOnItemClickListener(new SelectItemClickListener(this));

        introValueText = (TextView) findView(R.id.trade_signedgoodslist_discription);
        introTitleText = (TextView) findView(R.id.trade_signedgoodslist_disp1);

        // 滚动到顶部
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * loadIntroduceAndList answers through showPurchaseList and showIntroduce.
     */
    @Override
    protected void initData() {
        super.initData();
        presenter = new HongBaoPurchasePresenterImpl(this);
        presenter.loadIntroduceAndList();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * No view registers this activity as its click listener, so this method has no cases.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of an intent is checked, not resultCode; TradeSignedPayActivity sends
        // one on success.
        if (data != null && requestCode == REQUEST_PAY) {
            setResult(RESULT_OK, new Intent());
            finish();
        }

    }

    /**
     * Both buttons' listeners receive this activity; with setCancelable(false) the dialog can only
     * be left through them.
     */
    private void showCertifyDialog() {
        new LJAlertDialog(this)
                .builder().setTitle("\u60a8\u8fd8\u4e0d\u662fV5\u7b49\u7ea7\u4f1a\u5458")
                .setMsg("\u8ba4\u8bc1\u6210\u4e3aV5\u7b49\u7ea7\u4f1a\u5458\u53ef\u8d2d\u4e70\u8ba4\u8bc1\u8d27\u6e90\u5957\u9910")
                .setPositiveButton("\u9a6c\u4e0a\u8ba4\u8bc1", new SelectVerifyClickListener(this))
                .setNegativeButton("\u53d6\u6d88", new SelectCancelClickListener(this)).setCancelable(false).show();
    }

    @Override
    public void showPurchaseList(List<HongBaoPurchase> goods) {
        // A null list is ignored, so the grid keeps whatever it showed before.
        if (goods != null)
            adapter.setData(goods);
    }

    @Override
    public void showPurchase(HongBaoPurchase purchase) {
        if (purchase != null) {
            Intent intent = new Intent(
                    this, TradeSignedPayActivity.class);
            intent.putExtra("purchaseObject", purchase);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void showNotVipDialog() {
        showCertifyDialog();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showIntroduce(HongBaoIntroduce data) {
        // A null introduction leaves both texts as the layout set them.
        if (data != null) {
            introTitleText.setText(data.getConfigtitle());
            introValueText.setText(data.getConfigvalue());
        }
    }

    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }


}
