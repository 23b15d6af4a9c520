/*
 * Shows the distribution stations of one city, taken from the intent's cityName extra, in a
 * pull-to-refresh list that loads page by page. onCreate checks the extra, binds the views and
 * then sends two LbcApi requests: the open-city list and the first page of stations.
 * onRequestResult tells the replies apart by request ID. Station pages are appended to the
 * adapter, and pageIndex advances only on a full page. A failed or empty first load puts a header
 * empty view in place of the rows. Once open cities arrive, the title becomes clickable, and
 * showCityPicker shows them in a drop-down under the title bar.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApi;
import com.bradeno.lbc.app.home.adapter.OuterCityParkAdapter;
import com.bradeno.lbc.app.model.ShopInfo;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.CityPickerPopup;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.OpenCityEntity;
import com.bradeno.lbc.http.response.OpenCitysResponse;
import com.bradeno.lbc.http.response.OuterCityParksResponse;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * <部分城市配货站列表>
 */
public class OuterCityParkListActivity extends BaseRefreshActivity
{
    /**
     * 获取配货站列表请求ID
     */
    private static final int REQUEST_PARKS = 16;
    
    /**
     * 获取开放城市请求ID
     */
    private static final int REQUEST_CITIES = 17;
    
    /**
     * 配货站列表布局
     */
    LJRefreshListView parkListView;
    
    /**
     * 显示配货站城市名称
     */
    LJTitleBar titleBar;
    
    /**
     * 开放配货站城市列表
     */
    private List<ShopInfo> cityList;
    
    /**
     * 配货站列表适配器
     */
    OuterCityParkAdapter adapter;
    
    /**
     * 请求页码
     */
    int pageIndex = 1;
    
    /**
     * 城市名称
     */
    String cityName;
    
    /**
     * 为空视图
     */
    private LJEmptyView emptyView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lbc_activity_outer_city_park_list);
        
        // checkArguments returns true when the page must close, so views and data are set up only
        // when a non-empty cityName was found. initViews must run before initData because initData
        // uses the bound title bar, list and refresh layout.
        if (!checkArguments())
        {
            initViews();
            initData();
        }
        else
        {
            finish();
        }
    }
    
    /**
     * 验证参数, cityName必须
     * @return 是否需要结束页面
     */
    private boolean checkArguments()
    {
        // Starts as true so that a missing intent or an empty name falls through to a closing
        // result; only a non-empty cityName clears it.
        boolean shouldFinish = true;
        Intent intent = getIntent();
        if (null == intent)
        {
            finish();
        }
        else
        {
            cityName = intent.getStringExtra("cityName");
            if (StringUtils.isEmpty(cityName))
            {
                finish();
            }
            else
            {
                shouldFinish = false;
            }
        }
        return shouldFinish;
    }
    
    /**
     * 初始化视图
     */
    private void initViews()
    {
        refreshLayout = (LJRefreshLayout)findViewById(R.id.list_refresh_layout);
        parkListView = (LJRefreshListView)findViewById(R.id.id_refresh_list);
        // The empty view is built in code, not taken from the layout, and showEmptyView later
        // attaches it as a list header. Its refresh subtext starts hidden and is shown only after
        // a failed first load.
        emptyView = new LJEmptyView(this);
        emptyView.setIconResource(R.drawable.lbc_img_no_data);
        emptyView.setMessage("附近没有配货站哦~");
        emptyView.setSubMessage("点击刷新");
        emptyView.getSubMessageView().setVisibility(View.GONE);
        titleBar = (LJTitleBar)findViewById(R.id.id_title_bar);
        
        // 设置列表刷新事件
        refreshLayout.setPullRefreshListener(new ParkPullRefreshListener(this));
        
        // 设置列表项点击事件
        parkListView.setOnItemClickListener(new ParkItemClickListener(this));
        
        // 设置空视图刷新事件
        emptyView.getSubMessageView().setOnClickListener(new ParkRefreshClickListener(this));
    }
    
    /**
     * 初始化数据
     */
    private void initData()
    {
        // 设置标题栏
        titleBar.setTitle("配货站(" + cityName + ")");
        
        // cityList starts empty, so a picker opened before the city request succeeds lists
        // nothing. The title arrow and title click listener are enabled only once cities arrive.
        cityList = new ArrayList<ShopInfo>();
        adapter = new OuterCityParkAdapter(this, null);
        parkListView.setAdapter(adapter);
        
        // 获取开放城市列表
        loadCities();
        
        // 请求数据
        refreshLayout.post(new ParkRefreshTask(this));
    }
    
    /**
     * 请求配货站列表
     */
    final void loadParks()
    {
        // Requests page pageIndex for cityName. The reply replaces the rows only if pageIndex is
        // still 1 when it arrives; otherwise it is appended.
        LbcApi.getInstance().getOuterCityParkListByCityName(this, pageIndex, cityName,
                new OuterCityParksResponse(), callback, REQUEST_PARKS);
    }
    
    /**
     * 请求开放城市列表
     */
    private void loadCities()
    {
        LbcApi.getInstance().getOpenCityList(this, new OpenCitysResponse(), callback, REQUEST_CITIES);
    }
    
    @Override
    protected void onRequestResult(boolean isSucceed, int requestId, String errorMsg, BaseResponse response)
    {
        super.onRequestResult(isSucceed, requestId, errorMsg, response);
        // 关闭下拉刷新
        if (requestId == REQUEST_PARKS)
        {
            // Only the station request stops the refresh spinner, so a city reply that arrives
            // first leaves it running.
            refreshLayout.setRefreshing(false);
        }
        
        // 显示错误信息
        if (!isSucceed)
        {
            // The disconnect empty view appears only when nothing is listed yet. A failed later
            // page, or a failure while rows are on screen, keeps the list and only shows the
            // message. A failed city request also lands here, but it only produces the message.
            if (pageIndex == 1 && requestId == REQUEST_PARKS && adapter.isEmpty())
            {
                showEmptyView(View.VISIBLE, errorMsg, R.drawable.lbc_img_disconnect);
            }
            showError(errorMsg);
        }
        else if (requestId == REQUEST_PARKS)
        {
            OuterCityParksResponse parksResponse = (OuterCityParksResponse)response;
            if (null != parksResponse.getData() && !parksResponse.getData().isEmpty())
            {
                // Removing the header first keeps an empty view from an earlier empty or failed
                // load from sitting above real rows.
                parkListView.removeHeaderView(emptyView);
                if (pageIndex == 1)
                {
                    adapter.replaceData(new ArrayList());
                }
                // A full page means more may follow, so pageIndex moves on and load-more is
                // enabled; a full page 1 makes the next load ask for page 2. A shorter page leaves
                // pageIndex unchanged and turns load-more off.
                if (parksResponse.getData().size() == ApiConfig.pageSizeLarge)
                {
                    pageIndex++;
                    refreshLayout.setLoadMoreEnabled(true);
                }
                else
                {
                    refreshLayout.setLoadMoreEnabled(false);
                }
                adapter.appendData(parksResponse.getData());
            }
            else
            {
                // An empty page stops further loading. Only on the first page does it replace the
                // list with the no-data view, with its refresh subtext hidden.
                refreshLayout.setLoadMoreEnabled(false);
                if (pageIndex == 1)
                {
                    showEmptyView(View.GONE, "附近没有配货站哦~~", R.drawable.lbc_img_no_data);
                }
            }
        }
        else if (requestId == REQUEST_CITIES)
        {
            OpenCitysResponse citiesResponse = (OpenCitysResponse)response;
            if (null != citiesResponse.getData() && !citiesResponse.getData().isEmpty())
            {
                // The list is cleared first so a repeated reply does not duplicate cities. Each
                // open city becomes a ShopInfo holding only its name, which is the list type the
                // picker popup takes.
                cityList.clear();
                for (OpenCityEntity entity : citiesResponse.getData())
                {
                    ShopInfo cityItem = new ShopInfo();
                    cityItem.setName(entity.getCityname());
                    cityList.add(cityItem);
                }
                titleBar.setTitleArrowVisible(true);
                titleBar.setTitleClickListener(new ParkRetryClickListener(this));
            }
        }
    }
    
    /**
     * 显示城市选择
     */
    final void showCityPicker()
    {
        // The picker gets the shared cityList, so it shows whatever cities the last non-empty city
        // reply filled in.
        new CityPickerPopup(this, cityList, new ParkFilterListener(this), "").showAsDropDown(titleBar);
    }
    
    /**
     * 显示空视图
     * @param visibility
     * @param message
     * @param resId
     */
    private void showEmptyView(int visibility, String message, int resId)
    {
        emptyView.getSubMessageView().setVisibility(visibility);
        emptyView.setMessage(message);
        emptyView.setIconDrawable(getResources().getDrawable(resId));
        // Removing before adding keeps at most one copy of the header, and the false flag makes it
        // non-selectable. Clearing the adapter leaves the empty view as the list's only content.
        parkListView.removeHeaderView(emptyView);
        parkListView.addHeaderView(emptyView, null, false);
        adapter.replaceData(new ArrayList());
    }
}
