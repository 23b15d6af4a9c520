/*
 * Shows a pull-to-refresh list of waybills for goods insurance and hands back the
 * GoodsInsurancePara it was started with. onCreate reads the parameter object from the launching
 * intent. It then builds the title, views, listeners and data in that order, and initData posts a
 * runnable that starts the first load. Each load goes through loadWaybills, whose server reply is
 * handled by WaybillListCallback together with the refresh flag. returnResult puts insurancePara
 * into a RESULT_OK intent and closes the screen.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePara;
import com.bradeno.lujinginsurance.business.entity.GoodsWaybillListInfo;
import com.bradeno.lujinginsurance.business.network.GoodsInsuranceService;
import com.bradeno.lujinginsurance.ui.adapter.WaybillAdapter;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsInsuranceWaybillListActivity extends BaseActivity {

    LJRefreshLayout refreshLayout;
    LJRefreshListView listView;
    View footerView;
    WaybillAdapter adapter;

    /**
     * Paging and load-state fields shared with the helper classes; loadWaybills does not read
     * them, because its own page parameters shadow these names.
     */
    int pageSize = 10;
    int pageIndex = 1;
    boolean loading = false;
    boolean refreshing = false;
    boolean hasMore = false;

    private TextView cancelButton;
    TextView confirmButton;
    private LJTitleBar titleBar;
    List<GoodsWaybillListInfo> waybillList = new ArrayList<>();
    GoodsInsurancePara insurancePara = new GoodsInsurancePara();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_goods_insurance_waybill_list);
        // Replaces the default empty GoodsInsurancePara; if the intent lacks this extra the field
        // becomes null, and returnResult then sends null back.
        insurancePara = (GoodsInsurancePara) getIntent().getSerializableExtra("goodsInsurancePara");

        initTitle();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R2.Id.waybill_title_bar);
        titleBar.setTitle("运单列表");
        titleBar.getTitleView().setTextColor(getResources().getColor(R2.Color2.title_text));
    }

    @Override
    protected void initView() {
        refreshLayout = (LJRefreshLayout) findViewById(com.bradeno.lujinginsurance.R2.Id.waybill_refresh_layout);
        listView = (LJRefreshListView) findViewById(com.bradeno.lujinginsurance.R2.Id.waybill_list_view);
        cancelButton = (TextView) findViewById(R2.Id.tv_cancel);
        confirmButton = (TextView) findViewById(com.bradeno.lujinginsurance.R2.Id.tv_confirm);
        confirmButton.setEnabled(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the footer is not attached to anything here and its layout
        // params apply only once it is added to a list.
        footerView = inflater.inflate(R2.Layout.layout_waybill_footer, null);

    }

    @Override
    protected void initData() {
        adapter = new WaybillAdapter(this, null);
        listView.setAdapter(adapter);
        // Posting defers the start of the first load until the message queue runs it, after the
        // refresh layout is attached and the adapter above is already bound.
        refreshLayout.post(new RefreshStartRunnable(this));
    }

    @Override
    protected void initListener() {
        cancelButton.setOnClickListener(new ClearWaybillClickListener(this));
        confirmButton.setOnClickListener(new SaveWaybillClickListener(this));
        refreshLayout.setOnRefreshListener(new WaybillRefreshListener(this));
        listView.setOnItemClickListener(new WaybillItemClickListener(this));
    }

    /**
     * 从服务器加载运单
     *
     * @param isRefresh 是否刷新
     */
    final void loadWaybills(final boolean isRefresh, String filterCondition, int pageIndex, int pageSize) {
        // isRefresh goes only to the callback, so a refresh and a next-page request differ only in
        // the page arguments sent.
        GoodsInsuranceService.getInstance().getWaybillList(filterCondition, pageIndex, pageSize, new WaybillListCallback(this, this, isRefresh));
    }

    /**
     * 输出运单，结束当前页面
     */
    final void returnResult() {
        // The result uses the same extra key as the input, so the caller reads it back under the
        // name it sent.
        Intent data = new Intent();
        data.putExtra("goodsInsurancePara", insurancePara);
        setResult(RESULT_OK, data);
        finish();
    }

}
