/*
 * Shows a paged, pull-to-refresh list of goods insurance entries with an ad view as the first list
 * header, and a type selector that opens another screen. onCreate reads the business code from the
 * intent, then builds the views, the adapter and the listeners. The first load is posted to the
 * refresh layout. Network work is split between loadGoodsList, which fetches ads by business code,
 * and requestGoodsPage, which fetches a page of entries. Both hand this activity to their callback
 * objects. A successful return from the type screen, or from a request coded REQUEST_REFRESH, puts
 * the layout back into its refreshing state.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceInfo;
import com.bradeno.lujinginsurance.business.network.GoodsInsuranceService;
import com.bradeno.lujinginsurance.business.network.InsuranceService;
import com.bradeno.lujinginsurance.ui.adapter.GoodsInsuranceAdapter;
import com.bradeno.lujinginsurance.ui.view.ADView;
import com.bradeno.lujinginsurance.utils.NetworkUtil;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.List;

@NBSInstrumented
public class GoodsInsuranceListActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_SELECT_TYPE = 1;
    /**
     * 0x100 is 256; onActivityResult handles it the same way as REQUEST_SELECT_TYPE.
     */
    private static final int REQUEST_REFRESH = 0x100;
    LJRefreshLayout refreshLayout;
    LJRefreshListView listView;
    ADView adView;
    View headerView;
    GoodsInsuranceAdapter listAdapter;
    List<GoodsInsuranceInfo> goodsList;
    /**
     * Paging starts at page 1 with 10 entries per page; these fields are not private, so other
     * classes in the package can reach them.
     */
    int pageIndex = 1;
    int pageSize = 10;
    private LJTitleBar titleBar;
    private TextView typeView;
    private String servicePhone = "0000-00000";
    private View extraHeaderView;
    String businessCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_insurance_list);
        // Read before the init methods run, so the code is already set when the type screen is
        // opened; without the extra it is null.
        businessCode = getIntent().getStringExtra("businesscode");
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar = (LJTitleBar) findViewById(R.id.ftb_title);
        String title = getIntent().getStringExtra("type");
        titleBar.setTitleText(title);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (LJRefreshLayout) findViewById(R.id.rl_goods_insurance_list);
        listView = (LJRefreshListView) findViewById(R.id.lv_goods_insurance_list);
        typeView = (TextView) findViewById(R.id.tv_type);
        adView = new ADView(this);
        headerView = LayoutInflater.from(this).inflate(R.layout.goods_insurance_list_header, null);
        extraHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_goods_headerview, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts with no list, and the ad view is added as a header before setAdapter.
        listAdapter = new GoodsInsuranceAdapter(this, null);
        listView.addHeaderView(adView);
        listView.setAdapter(listAdapter);
        // Posting defers the first refresh task until the refresh layout has run its queued work,
        // rather than starting it during onCreate.
        refreshLayout.post(new GoodsInsuranceRefreshTask(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        typeView.setOnClickListener(this);
        refreshLayout.setRefreshListener(new GoodsInsuranceRefreshListener(this));
        listView.setOnItemClickListener(new GoodsInsuranceItemClickListener(this));
        adView.setOnAdClickListener(new GoodsInsuranceListAdListener(this));
    }

    /**
     * The callback is given this activity twice, once in each of its first two constructor
     * arguments.
     */
    final void loadGoodsList(String code) {
        InsuranceService.getInstance().getAdsByBusinessCode(code,
                new GoodsInsuranceListFirstPageCallback(this, this));
    }

    /**
     * Replaces the ad header so the extra header sits above headerView: headers [ad, header]
     * become [extra, header], and [ad] alone becomes [extra].
     */
    final void updateHeaderViews() {
        listView.removeHeaderView(adView);
        if (listView.getHeaderViewsCount() > 0) {
            listView.removeHeaderView(headerView);
            listView.addHeaderView(extraHeaderView);
            listView.addHeaderView(headerView);
        } else {
            listView.addHeaderView(extraHeaderView);
        }
    }

    /**
     * The pageSize parameter shadows the field of the same name; the callback receives the
     * parameter value.
     */
    final void requestGoodsPage(boolean isFirstPage, int pageNo, int pageSize) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\uff01");
            // Stops the refresh indicator, since no request is sent to end it.
            refreshLayout.setRefreshing(false);
            return;
        }
        // isFirstPage and pageSize go to the callback along with this activity, so the callback
        // can tell a first page from a later one.
        GoodsInsuranceService.getInstance().getInsuranceList(pageNo, pageSize,
                new GoodsInsuranceListPageCallback(this, this, pageSize, isFirstPage));
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.tv_type) {
            // Opens the type screen only when AppUtil.isFastClick returns false, passing the
            // business code on.
            if (!AppUtil.isFastClick()) {
                Intent intent = new Intent(this, GoodsSelectInsuranceTypeActivity.class);
                intent.putExtra("businesscode", businessCode);
                startActivityForResult(intent, REQUEST_SELECT_TYPE);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for one of the two request codes triggers refreshing; a cancelled return
        // leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_REFRESH || requestCode == REQUEST_SELECT_TYPE) {
                refreshLayout.setRefreshing(true);
            }
        }
    }

}
