package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.view.MyGridView;
import com.bradeno.tradedriver.trade.adapter.GoodsAdapter;
import com.bradeno.tradedriver.trade.model.entity.HongBaoIntroduce;
import com.bradeno.tradedriver.trade.model.entity.HongBaoPurchase;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter.SignedPresenter;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter.SignedPresenterContract;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view.SelectView;
import com.bradeno.view.LJAlertDialog;
import com.bradeno.view.LJTitleBar;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 选择要购买的套餐
 */
public class TradeSignedSelectActivity extends BaseActivity implements View.OnClickListener, SelectView {
    /**
     * Lists the packages in a grid with an intro text. Picking one opens TradeSignedPayActivity.
     */
    private ScrollView scrollView;
    private MyGridView gridView;
    GoodsAdapter goodsAdapter;

    private LJTitleBar titleBar;
    private TextView introValueText;
    private TextView introTitleText;

    SignedPresenterContract presenter;
    /**
     * Must equal the literal 100 passed in onGoodsSelected. If they differ, the pay result is no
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
        titleBar.setOnLeftClickListener(new SelectBackClickListener(this));


        scrollView = (ScrollView) findView(R.id.scrolayout_signed_parent);
        gridView = (MyGridView) findView(R.id.trade_signedgoodslist_gridview);
        goodsAdapter = new GoodsAdapter(this, null);
        gridView.setAdapter(goodsAdapter);

        gridView.setOnItemClickListener(new GoodsItemClickListener(this));

        introValueText = (TextView) findView(R.id.trade_signedgoodslist_discription);
        introTitleText = (TextView) findView(R.id.trade_signedgoodslist_disp1);

        // 滚动到顶部
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * loadPackages answers through onGoodsLoaded and onIntroduceLoaded.
     */
    @Override
    protected void initData() {
        super.initData();
        presenter = new SignedPresenter(this);
        presenter.loadPackages();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A non-null result from the pay chain closes this page with RESULT_OK and a non-null Intent.
     * The history list's data != null check then resets its offset.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_PAY) {
            setResult(RESULT_OK, new Intent());
            finish();
        }

    }

    /**
     * Not cancelable, so the user must choose one of the two buttons.
     */
    private void showCertifyDialog() {
        new LJAlertDialog(this)
                .builder().setTitle("\u60a8\u8fd8\u4e0d\u662fV5\u7b49\u7ea7\u4f1a\u5458")
                .setMsg("\u8ba4\u8bc1\u6210\u4e3aV5\u7b49\u7ea7\u4f1a\u5458\u53ef\u8d2d\u4e70\u8ba4\u8bc1\u8d27\u6e90\u5957\u9910")
                .setPositiveButton("\u9a6c\u4e0a\u8ba4\u8bc1", new CertifyClickListener(this))
                .setNegativeButton("\u53d6\u6d88", new CertifyCancelClickListener(this)).setCancelable(false).show();
    }

    @Override
    public void onGoodsLoaded(List<HongBaoPurchase> goods) {
        // A null list leaves the grid as it is.
        if (goods != null)
            goodsAdapter.setData(goods);
    }

    @Override
    public void onGoodsSelected(HongBaoPurchase purchase) {
        // A null purchase opens nothing.
        if (purchase != null) {
            Intent intent = new Intent(
                    this, TradeSignedPayActivity.class);
            intent.putExtra("purchaseObject", purchase);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onCertifyClicked() {
        showCertifyDialog();
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onIntroduceLoaded(HongBaoIntroduce data) {
        // Null intro data leaves both intro texts as they are.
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
