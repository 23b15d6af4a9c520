/*
 * Lists merchants of one class in a city with paged loading. onCreate reads the city, class code,
 * title and an optional park list from the intent, builds the area and sort filter options, and
 * posts an initial refresh. requestMerchants sends the current page number, coordinates, city,
 * sort type, keyword and class code. onDataResult replaces the list on page 1, appends on later
 * pages, and advances pageNumber only when a full page arrived. When a first page is empty or
 * fails, an empty view is inserted as a list header.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApi;
import com.bradeno.lbc.app.home.adapter.MerchantListAdapter;
import com.bradeno.lbc.app.model.ShopInfo;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.CityPickerPopup;
import com.bradeno.lbc.component.view.SwitchTabView;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.CityParkEntity;
import com.bradeno.lbc.http.request.RoadMerchantListRequest;
import com.bradeno.lbc.http.response.MerchantsResponse;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MerchantListActivity extends BaseRefreshActivity {
    private static final int REQUEST_CODE_MERCHANTS = 16;
    private LJTitleBar titleBar = null;
    LJRefreshListView listView = null;
    SwitchTabView tabView = null;
    private LJEmptyView emptyView = null;
    MerchantListAdapter adapter = null;
    String cityName;
    String classCode;
    String latitude;
    String longitude;
    private String keyword;
    /**
     * Area filter options. The first entry is the whole city; each park entry stores its latitude
     * in phone and its longitude in logo.
     */
    private List<ShopInfo> parkList;
    private List<ShopInfo> sortList;
    /**
     * The next page to request, starting at 1. It is incremented only after a full page.
     */
    int pageNumber = 1;
    /**
     * Matches the address code "0" of the first sort option.
     */
    String sortType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_list);

        // initViews runs first because the intent handling below sets the title on titleBar.
        initViews();
        // Created even without a park extra, in which case the area popup gets an empty list.
        parkList = new ArrayList<>();
        Intent i = getIntent();
        if (i != null) {
            cityName = i.getStringExtra("cityName");
            classCode = i.getStringExtra("classCode");
            String className = i.getStringExtra("className");
            titleBar.setTitle(className);

            Serializable serializableExtra = i.getSerializableExtra("parkList");
            if (serializableExtra != null) {
                List<CityParkEntity> cityParkEntities = (List<CityParkEntity>) serializableExtra;
                ShopInfo city = new ShopInfo();
                // The whole-city entry carries empty phone and logo, meaning no coordinates.
                city.setName("全城");
                city.setPhone("");
                city.setLogo("");
                parkList.add(city);
                if (cityParkEntities != null) {
                    for (CityParkEntity parkEntity : cityParkEntities) {
                        ShopInfo shopInfo = new ShopInfo();
                        shopInfo.setName(parkEntity.getParkname());
                        shopInfo.setPhone(parkEntity.getLatitude());
                        shopInfo.setLogo(parkEntity.getLongitude());
                        parkList.add(shopInfo);
                    }
                }
            }
            // The adapter starts with null data; rows arrive through addData.
            adapter = new MerchantListAdapter(this, null);
            listView.setAdapter(adapter);
            sortList = new ArrayList<>();
            // Each sort option keeps its sort type code in address: "0" for nearest and "1" for
            // popularity.
            ShopInfo shopInfoNear = new ShopInfo();
            shopInfoNear.setName("离我最近");
            shopInfoNear.setAddress("0");
            sortList.add(shopInfoNear);
            ShopInfo shopInfoRen = new ShopInfo();
            shopInfoRen.setName("人气优先");
            shopInfoRen.setAddress("1");
            sortList.add(shopInfoRen);
            // The post makes the first refresh run after onCreate returns, once the layout is in
            // place.
            refreshLayout.post(new MerchantListRefreshRunnable(this));
        } else {
            finish();
        }
    }

    private void initViews() {

        refreshLayout = (LJRefreshLayout) findViewById(R.id.mlRefreshLayout);
        listView = (LJRefreshListView) findViewById(R.id.mlListView);
        titleBar = (LJTitleBar) findViewById(R.id.titleBar);
        tabView = (SwitchTabView) findViewById(R.id.tvTab);

        // Built in code rather than inflated, and added to the list as a header only when needed.
        emptyView = new LJEmptyView(this);
        emptyView.setMessage("暂无相关门店");
        emptyView.setIconResource(R.drawable.ic_no_store);
        emptyView.setSubMessage("点击刷新");
        emptyView.getSubMessageView().setVisibility(View.GONE);

        // Two tabs: tab 0 opens the area options and tab 1 the sort options in showFilterPopup.
        tabView.setTabCount(2);
        tabView.setTabTexts("全城", "离我最近", null);
        titleBar.setLeftIcon(getResources().getDrawable(R.drawable.ic_radar));
        titleBar.setOnLeftClickListener(new SearchButtonListener(this));
        titleBar.getRightView().setVisibility(View.GONE);

        tabView.setOnTabSelectedListener(new TabSwitchListener(this));
        refreshLayout.setRefreshListener(new PullRefreshListener(this));

        listView.setOnItemClickListener(new MerchantItemClickListener(this));

        emptyView.getSubMessageView().setOnClickListener(new MerchantRefreshClickListener(this));
    }

    /**
     * The current tab text is passed in as the selection, and the listener keeps tabCode so it
     * knows which filter changed.
     */
    void showFilterPopup(int tabCode) {
        String tabText = tabView.getTabText(tabCode);
        List<ShopInfo> shopInfoList = null;
        if (tabCode == 0) {
            shopInfoList = parkList;
        } else {
            shopInfoList = sortList;
        }
        FilterSelectedListener listener = new FilterSelectedListener(this, tabCode);
        CityPickerPopup cityPickerPopup = new CityPickerPopup(this, shopInfoList, listener, tabText);
        cityPickerPopup.setOnDismissListener(new FilterDismissListener(this));
        cityPickerPopup.showAsDropDown(tabView);
    }

    final void requestMerchants() {
        // Built from the current fields, so pageNumber, sortType and the other filters must be
        // updated before calling.
        RoadMerchantListRequest thisRequest =
                new RoadMerchantListRequest(pageNumber, latitude, longitude,
                        cityName, sortType, keyword, classCode);
        LbcApi.getInstance().sendRequest(
                MerchantListActivity.this, thisRequest,
                new MerchantsResponse(),
                handler, REQUEST_CODE_MERCHANTS);
    }

    @Override
    protected void onDataResult(boolean isSuccess, int action, String resultMsg, BaseResponse data) {
        super.onDataResult(isSuccess, action, resultMsg, data);
        // The refresh indicator stops on every result, whether success or failure.
        refreshLayout.setRefreshing(false);
        if (!isSuccess) {
            // The error view appears only on a failed first page while the list is empty, so rows
            // already loaded stay when a load-more fails.
            if (pageNumber == 1 && adapter.isEmpty()) {
                showEmptyView(View.VISIBLE, resultMsg, R.drawable.ic_network_err);
            }
            showToast(resultMsg);

        } else {
            if (action == REQUEST_CODE_MERCHANTS) {
                MerchantsResponse mdtResponse = (MerchantsResponse) data;
                // No data ends paging. On page 1 the no-stores view is shown with its refresh link
                // hidden (GONE).
                if (mdtResponse.getData() == null || mdtResponse.getData().isEmpty()) {
                    refreshLayout.setLoadMoreEnabled(false);
                    if (pageNumber ==1) {
                        showEmptyView(View.GONE, "暂无相关门店", R.drawable.ic_no_store);
                    }
                    return;
                }

                listView.removeHeaderView(emptyView);
                if (pageNumber == 1) {
                    // Page 1 clears old rows, so a refresh that resets pageNumber to 1 replaces
                    // the list instead of appending.
                    adapter.setData(new ArrayList<>());
                }

                // A page of exactly pageSizeLarge items may have more after it. For example, a
                // full page 1 enables load-more and sets pageNumber to 2, while a shorter page
                // turns paging off.
                if (mdtResponse.getData().size() == ApiConfig.pageSizeLarge) {
                    refreshLayout.setLoadMoreEnabled(true);
                    pageNumber++;
                } else {
                    refreshLayout.setLoadMoreEnabled(false);
                }
                adapter.addData(mdtResponse.getData());
            }
        }

    }

    /**
     * Removing the header before adding it keeps a single copy. Passing false makes it
     * unselectable, and the adapter is cleared so only the empty view shows.
     */
    private void showEmptyView(int visibility, String resultMsg, int iconResource) {
        emptyView.getSubMessageView().setVisibility(visibility);
        emptyView.setMessage(resultMsg);
        emptyView.setIconDrawable(getResources().getDrawable(iconResource));
        listView.removeHeaderView(emptyView);
        listView.addHeaderView(emptyView, null, false);
        adapter.setData(new ArrayList<>());
    }
}
