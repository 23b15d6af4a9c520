/*
 * Freight insurance home screen: a pull-to-refresh list of insurance types with an advertising
 * view as its list header. onCreate builds the title, views, data and listeners in that order.
 * initData binds an InsuranceTypeAdapter over the insuranceTypes list and posts a runnable that
 * starts the first load. loadInsuranceTypes requests home ads through InsuranceListCallback.
 * refreshInsuranceTypes checks the network first and then requests the types through
 * InsuranceRefreshCallback.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.entity.InsuranceTypeInfo;
import com.bradeno.lujinginsurance.business.network.InsuranceService;
import com.bradeno.lujinginsurance.ui.adapter.InsuranceTypeAdapter;
import com.bradeno.lujinginsurance.ui.view.ADView;
import com.bradeno.lujinginsurance.utils.NetworkUtil;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 货运保险
 */
public class InsuranceActivity extends BaseActivity {

    private LJTitleBar titleBar; // 标题栏
    LJRefreshLayout refreshLayout;
    LJRefreshListView listView;
    ADView adView; // 广告位
    View footerView;
    InsuranceTypeAdapter adapter;
    /**
     * The adapter is built on this same list instance rather than on a copy.
     */
    List<InsuranceTypeInfo> insuranceTypes = new ArrayList<InsuranceTypeInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_insurance); // 设置layout
        initTitle(); // 标题栏
        initView(); // 页面view
        initData(); // 数据
        initListener();// 事件绑定
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar = (LJTitleBar) findViewById(R2.Id.title_bar);
        titleBar.setTitle("保险");
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (LJRefreshLayout) findViewById(R2.Id.insurance_refresh_layout);
        listView = (LJRefreshListView) findViewById(R2.Id.insurance_list_view);
        adView = new ADView(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent and not added to the list in this class.
        footerView = inflater.inflate(R2.Layout.layout_insurance_footer, null);

    }

    @Override
    protected void initData() {
        super.initData();

        adapter = new InsuranceTypeAdapter(this, insuranceTypes);
        // The header is added before setAdapter; on older Android versions, adding a header after
        // the adapter is set throws.
        listView.addHeaderView(adView);
        listView.setAdapter(adapter);
        // Posting lets the first load start only after the refresh layout is attached.
        refreshLayout.post(new InsuranceRefreshRunnable(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new InsuranceRefreshListener(this));
        listView.setOnItemClickListener(new InsuranceItemClickListener(this));
        adView.setOnAdClickListener(new AdClickListener(this));
    }

    /**
     * 加载保险种类
     */
    final void loadInsuranceTypes() {
        // Requests the home ads, not the types list; InsuranceListCallback handles the reply.
        InsuranceService.getInstance().getHomeAds(new InsuranceListCallback(this, this));
    }

    /**
     * 下拉刷新保险种类
     */
    final void refreshInsuranceTypes() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("当前网络不可用，请检查网络设置！");
            // The spinner is stopped here because no request is sent, so no callback would stop
            // it.
            refreshLayout.setRefreshing(false);
        } else {
            InsuranceService.getInstance().getInsuranceTypes(new InsuranceRefreshCallback(this, this));
        }
    }

}
