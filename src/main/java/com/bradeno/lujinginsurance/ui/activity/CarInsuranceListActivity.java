/*
 * Lists car insurance orders in a pull-to-refresh list whose first header is an ad view, with a
 * title taken from the intent. After setup it posts a runnable to the refresh layout. Refresh,
 * item clicks, ad clicks and the auth button are each handled by a helper object given this
 * activity. requestInquiryPage checks connectivity before asking for a page. loadInsuranceList
 * asks for ads by the business code from the intent, and updateHeaders replaces the ad header with
 * two inflated headers.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceListInfo;
import com.bradeno.lujinginsurance.business.network.InsuranceService;
import com.bradeno.lujinginsurance.ui.adapter.CarInsuranceListAdapter;
import com.bradeno.lujinginsurance.ui.view.ADView;
import com.bradeno.lujinginsurance.utils.NetworkUtil;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.List;

/**
 * 车险询价列表
 */
@NBSInstrumented
public class CarInsuranceListActivity extends BaseActivity implements View.OnClickListener
{
    LJRefreshLayout refreshLayout;
    LJRefreshListView listView;
    private LJTitleBar titleBar;
    ADView adView;
    View topHeaderView;
    private View bottomHeaderView;
    /**
     * Paging starts at page 1 with 10 rows per page.
     */
    int pageNum = 1;
    int pageSize = 10;
    List<CarInsuranceListInfo> insuranceInfos;
    CarInsuranceListAdapter listAdapter;
    private TextView authButton;
    /**
     * Replaced in onCreate by the "businesscode" extra, which is null when the extra is absent.
     */
    String businessCode = "";
    private static final int REQUEST_REFRESH = 0x100;
    String typeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_car_insurance_list);
        businessCode = getIntent().getStringExtra("businesscode");
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle()
    {
        super.initTitle();
        titleBar = (LJTitleBar) findViewById(R2.Id.title_bar);
        String type = getIntent().getStringExtra("type");
        titleBar.setTitle(type);
    }

    @Override
    protected void initView()
    {
        super.initView();
        refreshLayout = (LJRefreshLayout) findViewById(R2.Id.refresh_layout);
        listView = (LJRefreshListView) findViewById(R2.Id.refresh_list_view);
        authButton = (TextView) findViewById(R2.Id.auth_button);
        adView = new ADView(this);
        // Both headers are inflated without a parent; updateHeaders adds them to the list later.
        topHeaderView = LayoutInflater.from(this).inflate(R2.Layout.car_insurance_list_top_header, null);
        bottomHeaderView = LayoutInflater.from(this).inflate(R2.Layout.car_insurance_list_bottom_header, null);

    }

    @Override
    protected void initData()
    {
        super.initData();
        listAdapter = new CarInsuranceListAdapter(this, null);
        listView.addHeaderView(adView);
        listView.setAdapter(listAdapter);
        // Posting defers the first refresh until the layout has run its pending work after
        // attachment.
        refreshLayout.post(new CarInsuranceListRefreshRunnable(this));
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        authButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new CarInsuranceListRefreshListener(this));
        listView.setOnItemClickListener(new CarInsuranceListItemClickListener(this));
        adView.setOnAdClickListener(new CarInsuranceAdClickListener(this));
    }


    //加载车险列表
    final void loadInsuranceList(String businessCode)
    {
        InsuranceService.getInstance().getAdsByBusinessCode(businessCode, new CarInsuranceListCallback(this, this));
    }

    final void updateHeaders()
    {
        // Worked cases: headers [ad, top] become [top], then top is removed and re-added after
        // bottom, giving [bottom, top]; headers [ad] become [], then [bottom].
        listView.removeHeaderView(adView);
        if (listView.getHeaderViewsCount() > 0)
        {
            listView.removeHeaderView(topHeaderView);
            listView.addHeaderView(bottomHeaderView);
            listView.addHeaderView(topHeaderView);
        } else
        {
            listView.addHeaderView(bottomHeaderView);
        }
    }


    final void requestInsurancePage(boolean isMore, int pageNum, final int pageSize)
    {
        // Without a network it shows a toast and stops the refresh spinner, so the layout is not
        // left refreshing.
        if (!NetworkUtil.isNetworkAvailable(this))
        {
            showToast("当前网络不可用，请检查网络设置！");
            refreshLayout.setRefreshing(false);
            return;
        }
        // pageNum goes only to the request; pageSize and isMore go to the callback with this
        // activity.
        InsuranceService.getInstance().getCarInsuranceOrderList(pageNum, pageSize, new CarInsurancePageCallback(this, this, pageSize, isMore));
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R2.Id.auth_button)
        {
            AuthClient.getInstance().selectRightAsync(0, AuthConfig.authCode29, new CarInsuranceAuthCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK return from the REQUEST_REFRESH screen puts the layout back into refreshing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_REFRESH)
        {
            refreshLayout.setRefreshing(true);
        }
    }

}
