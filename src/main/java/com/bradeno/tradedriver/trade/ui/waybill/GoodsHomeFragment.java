/*
 * Shows a paged list of goods filtered by start place, one or more destinations, and vehicle type
 * and length, and keeps the shared filter in GoodsInfoActions in step with what the user picks.
 * onCreate registers with TradeListenerRegistry and onCreateView binds the views. onViewCreated
 * then builds the adapter and the empty view, restores the filters, creates the presenter, wires
 * listeners and starts an automatic refresh. Pickers opened from onClick report back through
 * onActivityResult, which updates the from/to/car fields, pushes them into GoodsInfoActions and
 * calls startRefresh. Pages are fetched with requestGoodsPage, and the presenter answers through
 * the FirstPageView callbacks, which drive paging, the empty footer and the follow-route prompts.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.DisplayTextUtils;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.RefreshBaseActivity;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.entity.HistoryAddress;
import com.bradeno.tradedriver.common.ui.AddressActivity;
import com.bradeno.tradedriver.common.ui.AddressEndActivity;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.contact.callback.ContactListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.mine.business.manager.FunctionManager;
import com.bradeno.tradedriver.mine.ui.fragment.GuideDialog;
import com.bradeno.tradedriver.trade.adapter.GoodsListAdapter;
import com.bradeno.tradedriver.trade.callback.PhoneCallback;
import com.bradeno.tradedriver.trade.callback.ToggleCallback;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.service2.GoodsInfoActions;
import com.bradeno.tradedriver.trade.service2.MessageManager;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.model.impl.TradeListenerRegistry;
import com.bradeno.tradedriver.trade.ui.activity.GoodsDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.SelectTypeandLengthActivity;
import com.bradeno.tradedriver.trade.ui.presenter.TradeBillPresenterImpl;
import com.bradeno.tradedriver.trade.ui.view.FirstPageView;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * The class implements several callback interfaces so the presenter, the list adapter, contact and
 * toggle components can call back into it. It stays registered with TradeListenerRegistry from
 * onCreate until onDestroy. Its code calls getParentFragment() and casts the result to
 * HomeHallFragment, so it only works when that is its parent.
 */
@NBSInstrumented
public class GoodsHomeFragment extends RefreshBaseActivity implements View.OnClickListener, ContactListener,
        ToggleCallback, PhoneCallback, FirstPageView {
    /**
     * Each picker started from this screen has its own request code, so onActivityResult can tell
     * which picker answered; the three values must stay distinct.
     */
    private static final int REQUEST_START_ADDRESS = 5001;
    private static final int REQUEST_END_ADDRESS = 5002;
    private static final int REQUEST_CAR_TYPE = 5003;
    /**
     * Notice shown by showSubscribeTips or showEmptyTips and hidden again by a delayed runnable 5
     * seconds later.
     */
    TextView noGoodsTips;

    /**
     * Rebuilt on every loadGoodsList call by prepareAddressConfig. The picker launchers change a
     * few fields on it before starting, so the pickers depend on loadGoodsList having run in
     * initData first.
     */
    private AddressConfig addressConfig;
    private View rootView;
    private TextView hintAddView;
    GoodsListAdapter goodsAdapter = null;
    RelativeLayout realnameLayout = null;
    private TextView hintText = null;
    /**
     * The from/to fields hold province, city and region; an empty value means no restriction,
     * which the labels show as "全国".
     */
    private String fromProvince = "";
    private String fromCity = "";
    private String fromRegion = "";
    private String toProvince = "";
    private String toCity = "";
    private String toRegion = "";
    /**
     * May hold "不限"; loadGoodsList sends that to the filter as an empty string but keeps the field
     * value so the label can show it.
     */
    private String carLength = "";
    private String carType = "";
    /**
     * "文字" is text mode. applyGoodsFilter can set another mode, and then the prompts read their
     * route from selectedGoods instead of the from/to fields.
     */
    private String searchMode = "文字";
    private RelativeLayout sourceLayout = null;
    private RelativeLayout destinationLayout = null;
    private RelativeLayout carLengthLayout = null;
    private TextView sourceText = null;
    private TextView destinationText = null;
    private TextView carLengthText = null;
    /**
     * Becomes true when applyCurrentLocation fills the start from the GPS address, and false after
     * a manual start pick. openStartAddressPicker uses it to decide whether to offer the "goto"
     * entry.
     */
    private boolean fromLocation = false;
    /**
     * The filter passed to applyGoodsFilter. It is only read when the screen is not in text mode.
     */
    private GoodsInfo selectedGoods;
    private String time = "";
    /**
     * Destinations chosen in the end picker. The list is passed back into that picker and replaced
     * by the list it returns.
     */
    private ArrayList<HistoryAddress> historyAddresses = new ArrayList<>();
    LJRefreshListView listView = null;
    /**
     * Offset of the next page to request. A clean refresh resets it to 0, and each full page of 10
     * advances it by 10.
     */
    int pageOffset = 0;
    /**
     * Read by showFirstPageGoods: when true the new page is appended to the adapter, when false it
     * replaces the adapter's data.
     */
    boolean loadingMore = false;
    private LJEmptyView emptyView;
    /**
     * Stays -1 until the presenter reports a count through showAttentionCount.
     */
    private int remainCount = -1;
    /**
     * One-shot flag for uploadLocation. onCreate and requestRefresh set it, and uploadLocation
     * clears it just before sending its request.
     */
    private boolean needLocationUpload;
    /**
     * Marks a refresh that should run at the next onResume. onToggle and requestRefresh set it.
     */
    private boolean pendingRefresh = false;


    private TradeBillPresenterImpl presenter;
    private String currentLocation;
    private String callerName;
    /**
     * The chosen destinations joined with "*". It is sent to the shared filter only when more than
     * one destination is chosen, and is emptied otherwise.
     */
    private String destinationSummary;
    private RelativeLayout noNetLayout;//无网络
    private TextView deleteHint;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        bindListeners();
        setRefreshListener();
        uploadLocation();
        initRefreshLayout(refreshLayout);
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the timed statistics event that showFirstPageGoods or showGoodsError later closes
        // with logEnd.
        StatUtils.logEvent("trade_goodslist_switch");
        // rootView must be assigned before initViews, which looks up every child view through it.
        rootView = inflater.inflate(R.ResourceIdsGroupB.fragment_goods_home, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes sure the first uploadLocation call from onViewCreated actually sends its request.
        needLocationUpload = true;
        TradeListenerRegistry.getInstance().addListener(this);
    }

    @Override
    protected void initViews() {
        // refreshLayout is a field inherited from the base class, and onViewCreated and the result
        // callbacks rely on it being set here.
        refreshLayout = (LJRefreshLayout) rootView.findViewById(R.id.lj_swipe_refresh_layout);
        listView = (LJRefreshListView) rootView.findViewById(R.id.lv_goods_list);
        hintText = (TextView) rootView.findViewById(R.id.tv_hint);
        realnameLayout = (RelativeLayout) rootView.findViewById(R.id.ll_realname);
        sourceLayout = (RelativeLayout) rootView.findViewById(R.id.ll_source);
        destinationLayout = (RelativeLayout) rootView.findViewById(R.id.ll_destination);
        carLengthLayout = (RelativeLayout) rootView.findViewById(R.id.ll_carlengthtype);
        sourceText = (TextView) rootView.findViewById(R.id.tv_source);
        destinationText = (TextView) rootView.findViewById(R.id.tv_destination);
        carLengthText = (TextView) rootView.findViewById(R.id.tv_carlength);
        noGoodsTips = (TextView) rootView.findViewById(R.id.trade_nogoodstips);
        hintAddView = (TextView) rootView.findViewById(R.id.tv_hint_add);
        // setFlags replaces all existing paint flags with the underline flag alone, so
        // anti-aliasing has to be switched back on in the next line.
        hintAddView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        hintAddView.getPaint().setAntiAlias(true);//抗锯齿
        noNetLayout = (RelativeLayout) rootView.findViewById(R.id.relative_home_nonet);
        deleteHint = (TextView) rootView.findViewById(R.id.tv_home_delete);
    }

    @Override
    protected void initData() {
        // The adapter starts with no data; the first page arrives through showFirstPageGoods.
        goodsAdapter = new GoodsListAdapter(getActivity(), null, this, new LoginCheckCallback(this));
        listView.setAdapter(goodsAdapter);
        emptyView = new LJEmptyView(getActivity());
        emptyView.setMessage("该路线货源被抢光了！");
        emptyView.setIconResource(R.drawable2.ic_goods_empty);
        // The cast assumes the empty view's icon sits inside a LinearLayout; the icon is pushed
        // 60dp down from the top.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyView.getIconView().getLayoutParams();
        params.setMargins(0, DensityUtils.dp2px(getActivity(), 60.0F), 0, 0);
        emptyView.getIconView().setLayoutParams(params);
        // Runs before the presenter exists. It only prepares the address config and the shared
        // filter, so it needs the views but not the presenter.
        loadGoodsList(false);
        presenter = new TradeBillPresenterImpl(this);
        //首次使用功能引导页
        showGuideIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The deferred refresh runs once and keeps pageOffset, because startRefresh(false) does
        // not reset it.
        if (pendingRefresh) {
            startRefresh(false);
            pendingRefresh = false;
        }
    }

    /**
     * Asks the presenter for the follow count; the answer comes back through showAttentionCount.
     */
    private void refreshRecommend() {
        presenter.loadAttentionActivity();
    }


    @Override
    public void showAttentionCount(int count) {
        remainCount = count;
        // A count below 10 shows the prompt layout and hides it again after 5 seconds. For
        // example, 3 shows the prompt, while 10 or more hides it at once.
        if (remainCount < 10) {
            realnameLayout.setVisibility(View.VISIBLE);
            realnameLayout.postDelayed(new HideRefreshViewRunnable(this), 5000L);
        } else {
            realnameLayout.setVisibility(View.GONE);//隐藏头部布局
        }
    }

    /**
     * Re-reads the GPS address and rebuilds the address config, which may fill the start fields
     * from that address. With isClean it also resets the destination to nationwide and forgets
     * earlier destination picks. It then builds the query filter and finally restores the cached
     * car choice.
     */
    private void loadGoodsList(boolean isClean) {
        currentLocation = SharedPrefs.getString("gpsLocationAddress", "");
        prepareAddressConfig();
        if (isClean) {
            toProvince = "";
            toCity = "";
            toRegion = "";
            destinationText.setText("全国");
            historyAddresses.clear();
        }

        String carlength = carLength;
        String cartype = carType;
        // "不限" means no limit, so the query gets an empty value while the field keeps "不限" for
        // display.
        if ("不限".equals(carType)) {
            cartype = "";
        }
        if ("不限".equals(carLength)) {
            carlength = "";
        }
        GoodsInfo goodsInfo = buildGoodsInfo(fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion,
                carlength, cartype);

        // The whole filter is replaced here. restoreCarFilter runs next so the cached car type and
        // length overwrite the car part of this filter.
        GoodsInfoActions.getInstance().setFilter(goodsInfo);
        restoreCarFilter();
    }

    @Override
    public void onClick(View v) {
        // Every path out of onClick calls onClickEventExit, including each early return, so each
        // enter call is paired with exactly one exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_home_delete:
                noNetLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_source:
                // Taps that come too quickly after the previous one are dropped, so a picker is
                // not opened twice.
                if (AppUtil.isFastClick()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                //记录找货选择起点事件id
                recordStatEvent("findGoodsStartBtn", "找货选择起点");
                openStartAddressPicker();
                break;
            case R.id.ll_destination:
                if (AppUtil.isFastClick()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                //记录找货选择终点事件id
                recordStatEvent("findGoodsEndBtn", "找货选择终点");
                openEndAddressPicker();
                break;
            case R.id.ll_carlengthtype: {
                if (AppUtil.isFastClick()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                //记录找货选择车型车长事件id
                recordStatEvent("findGoodsCarLengthAndType", "找货选择车型车长");
                openCarTypePicker();
                break;
            }
            // Both the prompt layout and the underlined hint end up in openRealnameAuth, which
            // asks the presenter to add a follow.
            case R.id.ll_realname:
                if (AppUtil.isFastClick()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                openRealnameAuth();
                break;
            case R.id.tv_hint_add://货源首页添加更多关注
                if (AppUtil.isFastClick()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                openRealnameAuth();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Public entry point for a full reload: the offset goes back to 0 and the refreshing state is
     * turned on.
     */
    public void refreshGoodsList() {
        startRefresh(true);
    }

    /**
     * Clears only the car fields and the car part of the shared filter. The car label and the
     * cached car choice are left unchanged.
     */
    private void resetCarFilter() {
        carLength = "";
        carType = "";
        GoodsInfoActions.getInstance().setFilterCar(carLength, carType);
    }

    /**
     * Applies a complete filter supplied from outside this screen; a null filter is ignored. It
     * copies both ends into the fields and labels, sends the whole object to the shared filter,
     * clears the car filter, switches to the given search mode and reloads from the first page.
     */
    public void applyGoodsFilter(GoodsInfo goodsInfo, String mode) {
        if (goodsInfo != null) {
            if (selectedGoods != null) {
                selectedGoods = null;
            }
            selectedGoods = goodsInfo;
            // chooseFallback builds the start label from the three parts. An empty result counts
            // as nationwide, and the start fields are then cleared.
            String start = TextFormatUtil.chooseFallback(goodsInfo.getFromprovince(), goodsInfo.getFromcity(), goodsInfo.getFromregion());
            if (!TextUtils.isEmpty(start)) {
                showTextFitted(sourceText, start);
                fromProvince = goodsInfo.getFromprovince();
                fromCity = goodsInfo.getFromcity();
                fromRegion = goodsInfo.getFromregion();
                // 判断是否有关注动态是否能显示
                if (!TextUtils.isEmpty(fromCity)) {
                    ((HomeHallFragment) getParentFragment()).setTvLabel1Text(fromCity);
                    ((HomeHallFragment) getParentFragment()).setNearbyLayoutVisible(true);
                    ((HomeHallFragment) getParentFragment()).setTvLabel1FocusVisible(true);
                } else {
                    ((HomeHallFragment) getParentFragment()).setTvLabel1Text(fromProvince);
                    // 隐藏附近模块
                    ((HomeHallFragment) getParentFragment()).setNearbyLayoutVisible(false);
                    ((HomeHallFragment) getParentFragment()).setTvLabel1FocusVisible(false);
                }
            } else {
                showTextFitted(sourceText, "全国");
                fromProvince = "";
                fromCity = "";
                fromRegion = "";
                ((HomeHallFragment) getParentFragment()).setTvLabel1Text("全国");
                // 隐藏附近模块
                ((HomeHallFragment) getParentFragment()).setNearbyLayoutVisible(false);
                ((HomeHallFragment) getParentFragment()).setTvLabel1FocusVisible(false);
            }

            // The destination is handled the same way as the start, but without updating the
            // parent's labels.
            String end = TextFormatUtil.chooseFallback(goodsInfo.getToprovince(), goodsInfo.getTocity(), goodsInfo.getToregion());
            if (!TextUtils.isEmpty(end)) {
                showTextFitted(destinationText, end);
                toProvince = goodsInfo.getToprovince();
                toCity = goodsInfo.getTocity();
                toRegion = goodsInfo.getToregion();
            } else {
                showTextFitted(destinationText, "全国");
                toProvince = "";
                toCity = "";
                toRegion = "";
            }

            // The car part of this filter is cleared straight after by resetCarFilter.
            GoodsInfoActions.getInstance().setFilter(goodsInfo);
            //初始化车型车长
            resetCarFilter();
            // A mode other than "文字" makes handleEmptyResult and checkHintVisibility read the
            // route from selectedGoods.
            searchMode = mode;
            startRefresh(true);
        }
    }

    /**
     * 跳转到地址选择页
     */
    private void openStartAddressPicker() {
        // address_type "0" marks the start picker and "1" the end picker.
        addressConfig.address_type = "0";
        addressConfig.head_title = "选择起始地";
        if (TextFormatUtil.isNotEmpty(currentLocation)) {
            // The GPS address is split on "-". For example, "P-C-R" gives the location "P-C", and
            // a single part "P" gives "P-" with an empty city.
            String[] location = currentLocation.split("-");

            String locationProvince = "";
            String locationCity = "";
            if (location.length == 1) {
                locationProvince = location[0];
            } else if (location.length > 1) {
                locationProvince = location[0];
                locationCity = location[1];
            }

            addressConfig.location_address = locationProvince + "-" + locationCity;
            addressConfig.isShowLocationAddres = true;
        } else {
            addressConfig.isShowLocationAddres = false;
        }

        // A default label means no start was chosen, so no "goto" entry is offered. A real start
        // gets one, unless it came from GPS.
        if ("起始地".equals(sourceText.getText()) || "全国".equals(sourceText.getText())) {
            addressConfig.isHaveAddressGoto = false;
        } else {
            if (fromLocation) {
                addressConfig.isHaveAddressGoto = false;
            } else {
                addressConfig.isHaveAddressGoto = true;
            }
        }
        //记录事件id
        recordStatEvent("findGoodsStartBtn", "起始地选择");
        // The picked value is read in onActivityResult under REQUEST_START_ADDRESS.
        AddressActivity.startPicker(getActivity(), addressConfig, REQUEST_START_ADDRESS);
    }

    private void openEndAddressPicker() {
        addressConfig.address_type = "1";
        addressConfig.isShowLocationAddres = false;
        addressConfig.head_title = "选择目的地";
        //记录事件id
        recordStatEvent("findGoodsEndBtn", "目的地选择");
        // The current destination list goes in so the picker can show what is already selected.
        // Its result returns under REQUEST_END_ADDRESS.
        AddressEndActivity.start(getActivity(), addressConfig, REQUEST_END_ADDRESS, historyAddresses);
    }

    private void openCarTypePicker() {
        // The current car choice goes in as a preset. The picker answers with the type in "value1"
        // and the length in "value2".
        Intent intent = new Intent(getActivity(), SelectTypeandLengthActivity.class);
        intent.putExtra("selectCarLength", carLength);
        intent.putExtra("selectCarType", carType);
        intent.putExtra(AppConstants.LENGTH_AND_TYPE, "2");
        startActivityForResult(intent, REQUEST_CAR_TYPE);
    }

    /**
     * Applies the GPS address first, so the start label below reflects it. A fresh config is
     * created on every call, so changes the launchers made to the previous one are lost. The
     * operator id falls back to "-1" when none is stored.
     */
    private void prepareAddressConfig() {
        applyCurrentLocation();
        addressConfig = new AddressConfig();
        addressConfig.isItemShowCountry = true;
        addressConfig.isItemShowFullCity = true;
        addressConfig.isShowHistroyAddress = true;
        addressConfig.isItemShowFullProvince = true;
        addressConfig.isShowSearchAddress = true;
        addressConfig.isShowLocationAddres = true;
        addressConfig.tag = "GoodsHomeFragment.class";
        addressConfig.operatorId = PartyPrefs.getOperatorId() == null ? "-1" : PartyPrefs.getOperatorId();
        if (!TextUtils.isEmpty(fromCity)) {
            showTextFitted(sourceText, fromCity);
            ((HomeHallFragment) getParentFragment()).setTvLabel1Text(fromCity);
            // The nearby block is switched on only when it is not already visible.
            if (!((HomeHallFragment) getParentFragment()).isNearbyVisible()) {
                ((HomeHallFragment) getParentFragment()).setNearbyLayoutVisible(true);
            }
            ((HomeHallFragment) getParentFragment()).setTvLabel1FocusVisible(true);
        } else {
            showTextFitted(sourceText, "全国");
            ((HomeHallFragment) getParentFragment()).setTvLabel1Text("全国");
            // 隐藏附近模块
            ((HomeHallFragment) getParentFragment()).setNearbyLayoutVisible(false);
            ((HomeHallFragment) getParentFragment()).setTvLabel1FocusVisible(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result data, as when a picker is closed without choosing, leaves everything
        // unchanged.
        if (data == null)
            return;
        if (requestCode == REQUEST_CAR_TYPE) {
            // These locals shadow the fields; the field is written later through applyCarFilter
            // and read as this.carType.
            String carType = data.getStringExtra("value1");
            String carLegnth = data.getStringExtra("value2");
            String type = "";
            // The choice is encoded as "type-length", with "空" standing in for a missing part.
            // Without it, "X-" would split into a single part, because split drops trailing empty
            // strings. For example, only type X gives "X-空", which applyCarFilter turns back into
            // type X and an empty length.
            if (!TextUtils.isEmpty(carType) && !TextUtils.isEmpty(carLegnth)) {
                type = carType + "-" + carLegnth;
            } else if (TextUtils.isEmpty(carType) && !TextUtils.isEmpty(carLegnth)) {
                type = "空-" + carLegnth;
            } else if (!TextUtils.isEmpty(carType) && TextUtils.isEmpty(carLegnth)) {
                type = carType + "-空";
            } else {
                type = "空-空";
            }
            // saveCache 1 also stores the encoded value in the per-party cache that
            // restoreCarFilter reads.
            applyCarFilter(type, 1);
            GoodsInfoActions.getInstance().setFilterCar(carLength, this.carType);
            refreshGoodsList();
        } else if (requestCode == REQUEST_START_ADDRESS) {
            String value = data.getStringExtra("value");
            if (TextFormatUtil.isNotEmpty(value)) {
                // The picker reports a nationwide start as "全国--", which clears all three start
                // fields.
                if (value.equals("全国--")) {
                    showTextFitted(sourceText, "全国");
                    fromProvince = "";
                    fromCity = "";
                    fromRegion = "";
                    ((HomeHallFragment) getParentFragment()).setTvLabel1Text("全国");
                    // 隐藏附近模块
                    ((HomeHallFragment) getParentFragment()).setNearbyLayoutVisible(false);
                    ((HomeHallFragment) getParentFragment()).setTvLabel1FocusVisible(false);
                } else {
                    // The number of "-" parts decides the fields and which one the label shows.
                    // One part is a province, which may expand into province and city. Two parts
                    // show the city, and three parts show the region.
                    String[] addr = value.split("-");
                    if (addr.length == 1) {
                        fromProvince = addr[0];
                        // replace removes every "省" and "市" character from the province, not just
                        // a trailing one.
                        fromProvince = fromProvince.replace("省", "").replace("市", "");
                        // The normalized name is split again. One part is kept as the province
                        // alone; two parts become province and city, with the city on the label.
                        String enCityName = DisplayTextUtils.normalizeCityName(fromProvince);
                        String[] regions = enCityName.split("-");
                        if (regions == null || regions.length <= 0) {

                        } else if (regions.length == 1) {
                            fromProvince=regions[0];
                            fromCity="";
                            fromRegion="";
                            showTextFitted(sourceText, fromProvince);
                            ((HomeHallFragment) getParentFragment()).setTvLabel1Text(fromProvince);
                            // 隐藏附近模块
                            ((HomeHallFragment) getParentFragment()).setNearbyLayoutVisible(false);
                            ((HomeHallFragment) getParentFragment()).setTvLabel1FocusVisible(false);
                        } else if (regions.length == 2) {
                            fromProvince = regions[0];
                            fromCity = regions[1];
                            fromRegion = "";
                            showTextFitted(sourceText, fromCity);
                            // 判断是否有关注动态是否能显示
                            ((HomeHallFragment) getParentFragment()).setTvLabel1Text(fromCity);
                            if (!((HomeHallFragment) getParentFragment()).isNearbyVisible()) {
                                ((HomeHallFragment) getParentFragment()).setNearbyLayoutVisible(true);
                                ((HomeHallFragment) getParentFragment()).setTvLabel1FocusVisible(true);
                            }
                        }
                    } else if (addr.length == 2) {
                        fromProvince = addr[0];
                        fromProvince = fromProvince.replace("省", "").replace("市", "");
                        fromCity = addr[1];
                        fromRegion = "";
                        showTextFitted(sourceText, fromCity);
                        // 判断是否有关注动态是否能显示
                        ((HomeHallFragment) getParentFragment()).setTvLabel1Text(fromCity);
                        if (!((HomeHallFragment) getParentFragment()).isNearbyVisible()) {
                            ((HomeHallFragment) getParentFragment()).setNearbyLayoutVisible(true);
                            ((HomeHallFragment) getParentFragment()).setTvLabel1FocusVisible(true);
                        }
                    } else if (addr.length == 3) {
                        fromProvince = addr[0];
                        fromProvince = fromProvince.replace("省", "").replace("市", "");
                        fromCity = addr[1];
                        fromRegion = addr[2];
                        showTextFitted(sourceText, fromRegion);
                        // 判断是否有关注动态是否能显示
                        ((HomeHallFragment) getParentFragment()).setTvLabel1Text(fromRegion);
                        if (!((HomeHallFragment) getParentFragment()).isNearbyVisible()) {
                            ((HomeHallFragment) getParentFragment()).setNearbyLayoutVisible(true);
                        }
                        ((HomeHallFragment) getParentFragment()).setTvLabel1FocusVisible(true);
                    }
                }
                // A manual pick returns the screen to text mode. It also clears fromLocation, so
                // the next start picker offers the "goto" entry.
                searchMode = "文字";
                fromLocation = false;
                // Only the start part of the shared filter changes; the destination and car parts
                // stay as they were.
                GoodsInfoActions.getInstance().setFilterFrom(fromProvince, fromCity, fromRegion);
                sourceText.setTextColor(getResources().getColor(R.Layout2.text_selected));
                startRefresh(true);
            }

        } else if (requestCode == REQUEST_END_ADDRESS) {
            // The picker's list replaces the stored one and is used the next time the end picker
            // opens.
            historyAddresses = data.getParcelableArrayListExtra("check_address_list");
            if (historyAddresses != null && historyAddresses.size() > 0) {
                StringBuilder builder = new StringBuilder();
                // Names are joined with "*". For example, [A, B, C] gives "A*B*C". A null entry is
                // skipped together with its separator.
                for (int i = 0, size = historyAddresses.size(); i < size; i++) {
                    HistoryAddress address = historyAddresses.get(i);
                    if (address == null) {
                        continue;
                    }
                    String city = address.getAddressText();
                    if (!TextUtils.isEmpty(city)) {
                        builder.append(city);
                    }
                    if (i != historyAddresses.size() - 1) {
                        builder.append("*");
                    }
                }
                destinationSummary = builder.toString();
                // A statistics event is recorded whenever any chosen destination contains "全国".
                if (null != destinationSummary && destinationSummary.contains("全国")) {
                    recordStatEvent("manualSelectQuanguo", null);
                }
                destinationText.setTextColor(getResources().getColor(R.Layout2.text_selected));
                int countDestination = historyAddresses.size();
                // With several destinations, the to-fields are cleared and only destinationSummary
                // reaches setFilterToAddresses.
                if (countDestination > 1) {
                    // The label shows the count, for example "3个目的地", in a smaller 13sp font.
                    destinationText.setText(countDestination + "个目的地");
                    destinationText.setTextSize(13.0F);
                    toProvince = "";
                    toCity = "";
                    toRegion = "";
                } else if (countDestination == 1) {
                    // With one destination the summary is cleared and the filter uses only the
                    // to-fields that applyDestination parses.
                    destinationSummary = "";
                    this.applyDestination(historyAddresses.get(0).getAddressText());
                } else {
                    this.applyDestination("");
                    destinationText.setTextSize(16.0F);
                }
            } else {
                // With no list returned, the summary is cleared and an empty destination goes
                // through applyDestination at the default 16sp size.
                destinationSummary = "";
                this.applyDestination("");
                destinationText.setTextSize(16.0F);
            }
            // Both the multi-destination summary and the single-destination fields are sent, so
            // the shared filter always reflects the latest pick.
            searchMode = "文字";
            GoodsInfoActions.getInstance().setFilterToAddresses(destinationSummary);
            GoodsInfoActions.getInstance().setFilterTo(toProvince, toCity, toRegion);
            startRefresh(true);
        }
    }


    /**
     * A null view or empty text leaves the old label untouched. Text of 4 or more characters uses
     * 14sp, shorter text 16sp. For example, a 2-character city gets 16sp.
     */
    private void showTextFitted(TextView textView, String text) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (text.length() >= 4) {
            textView.setTextSize(14.0F);
        } else {
            textView.setTextSize(16.0F);
        }
        textView.setText(text);
    }

    /**
     * No data is requested here. A clean refresh resets the offset to 0, and the layout is
     * switched to its refreshing state.
     */
    void startRefresh(boolean isClean) {
        if (isClean) {
            pageOffset = 0;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Stores the flag for the next onResume; isClean false leaves nothing pending. It also re-arms
     * and resends the location request.
     */
    public void requestRefresh(boolean isClean) {
        this.pendingRefresh = isClean;
        needLocationUpload = true;
        uploadLocation();
    }

    /**
     * A null destination is ignored, and anything containing "全国" clears all to-fields. Otherwise
     * the parts are handled like the start picker, except that only "省" is stripped. With two or
     * three parts, a label longer than 3 characters drops to 13sp; for example, a 4-character city
     * gets 13sp.
     */
    private void applyDestination(String destination) {
        if (destination == null) {
            return;
        }
        if (destination.contains("全国")) {
            destinationText.setText("全国");
            toProvince = "";
            toCity = "";
            toRegion = "";
        } else {
            String[] regions = destination.split("-");
            if (regions.length == 1) {
                toProvince = regions[0];
                toProvince = toProvince.replace("省", "");
                String cityName = DisplayTextUtils.normalizeCityName(toProvince);
                String[] cityAndName = cityName.split("-");
                if (cityAndName == null || cityAndName.length <= 0) {

                } else if (cityAndName.length == 1) {
                    toProvince = cityAndName[0];
                    toCity = "";
                    toRegion = "";
                    // The single-part branches change only the text, not the text size.
                    destinationText.setText(toProvince);
                } else if (cityAndName.length == 2) {
                    toProvince = cityAndName[0];
                    toCity = cityAndName[1];
                    toRegion = "";
                    destinationText.setText(toCity);
                }
            } else if (regions.length == 2) {
                toProvince = regions[0];
                toProvince = toProvince.replace("省", "");
                toCity = regions[1];
                toRegion = "";
                if (toCity.length() > 3) {
                    destinationText.setTextSize(13.0F);
                } else {
                    destinationText.setTextSize(16.0F);
                }
                destinationText.setText(toCity);
            } else if (regions.length == 3) {
                toProvince = regions[0];
                toProvince = toProvince.replace("省", "");
                toCity = regions[1];
                toRegion = regions[2];
                if (toRegion.length() > 3) {
                    destinationText.setTextSize(13.0F);
                } else {
                    destinationText.setTextSize(16.0F);
                }
                destinationText.setText(toRegion);
            }
        }
    }

    /**
     * Only a three-part address "P-C-R" is used. The province loses "省" and "市", the city is kept,
     * the region is left empty and fromLocation is set. Any other shape leaves the start fields
     * unchanged.
     */
    private void applyCurrentLocation() {
        if (TextFormatUtil.isNotEmpty(currentLocation)) {
            LogUtil.d("currentLocation", currentLocation);
            String[] location = currentLocation.split("-");
            if (location != null && location.length == 3) {
                fromProvince = location[0];
                fromProvince = fromProvince.replace("省", "").replace("市", "");
                fromCity = location[1];
                fromRegion = "";
                fromLocation = true;
            }
        }
    }

    /**
     * 构造货源查询参数对象
     */
    private GoodsInfo buildGoodsInfo(String fromProvince, String fromCity, String fromRegion,
                                     String toProvince, String toCity, String toRegion,
                                     String carLength, String carType) {
        // Builds a plain query object; the values are copied in as given.
        GoodsInfo info = new GoodsInfo();
        info.setFromprovince(fromProvince);
        info.setFromcity(fromCity);
        info.setFromregion(fromRegion);
        info.setToprovince(toProvince);
        info.setTocity(toCity);
        info.setToregion(toRegion);
        info.setCarlength(carLength);
        info.setCarstruct(carType);
        return info;
    }

    /**
     * 从本地缓存恢复车型车长筛选
     */
    private void restoreCarFilter() {
        // The cache key starts with the party id, so each party keeps its own car choice. An empty
        // cache makes applyCarFilter return early, and the fields keep their values.
        String cache = SharedPrefs.getString(PartyPrefs.getPartyId() + "car_length_and_type", "");
        applyCarFilter(cache, 0);
        GoodsInfoActions.getInstance().setFilterCar(carLength, carType);
    }

    /**
     * 解析车型车长并更新筛选显示
     */
    private void applyCarFilter(String carInfo, int saveCache) {
        // Empty input returns before anything changes, including the label.
        if (!TextFormatUtil.isNotEmpty(carInfo)) {
            return;
        }
        if (saveCache == 1) {
            SharedPrefs.putString(PartyPrefs.getPartyId() + "car_length_and_type", carInfo);
        }
        // Only an exact "type-length" pair is applied, and "空" or an empty part becomes an empty
        // field. Any other shape keeps the old fields, though the label is still recomputed from
        // them.
        String[] cartype = carInfo.split("-");
        if (cartype != null && cartype.length > 0) {
            if (cartype.length == 2) {
                if (!TextUtils.isEmpty(cartype[0]) && !"空".equals(cartype[0])) {
                    carType = cartype[0];
                } else {
                    carType = "";
                }
                if (!TextUtils.isEmpty(cartype[1]) && !"空".equals(cartype[1])) {
                    carLength = cartype[1];
                } else {
                    carLength = "";
                }
            }
        }

        // Builds the label text. A length alone gets "米" added, for example "9.6" gives "9.6米",
        // but "不限" stays as it is. Both set gives "X,9.6" without "米". Both "不限" gives "不限", and
        // one "不限" shows only the other value.
        String carText = "";
        if (!TextUtils.isEmpty(carLength) && TextUtils.isEmpty(carType)) {
            if ("不限".equals(carLength)) {
                carText = carLength;
            } else {
                carText = carLength + "米";
            }
        } else if (!TextUtils.isEmpty(carType) && TextUtils.isEmpty(carLength)) {
            carText = carType;
        } else if (!TextUtils.isEmpty(carLength) && !TextUtils.isEmpty(carType)) {
            if ("不限".equals(carLength) && "不限".equals(carType)) {
                carText = "不限";
            } else if (!"不限".equals(carLength) && "不限".equals(carType)) {
                carText = carLength;
            } else if ("不限".equals(carLength) && !"不限".equals(carType)) {
                carText = carType;
            } else {
                carText = carType + "," + carLength;
            }
        }

        // With nothing chosen, the label returns to the "车型车长" placeholder in the hint color.
        if (!TextUtils.isEmpty(carText)) {
            carLengthText.setText(carText);
            carLengthText.setTextColor(getResources().getColor(R.Layout2.text_selected));
        } else {
            carLengthText.setText("车型车长");
            carLengthText.setTextColor(getResources().getColor(R.Layout2.text_hint));
        }
    }

    // 下拉刷新事件
    private void setRefreshListener() {
        // Pull-to-refresh and load-more events go to GoodsRefreshListener, which gets a reference
        // to this screen.
        refreshLayout.setOnRefreshLoadListener(new GoodsRefreshListener(this));
    }


    @Override
    protected void bindListeners() {
        sourceLayout.setOnClickListener(this);
        destinationLayout.setOnClickListener(this);
        carLengthLayout.setOnClickListener(this);
        realnameLayout.setOnClickListener(this);
        hintAddView.setOnClickListener(this);
        deleteHint.setOnClickListener(this);
        // Row clicks use a separate listener, which is only set when the list view exists.
        setItemClickListener();
    }

    private void setItemClickListener() {
        if (listView != null) {
            listView.setOnItemClickListener(new GoodsItemClickListener(this));
        }
    }

    /**
     * Opens the detail screen with the goods' ids and then greys the tapped row's four text views.
     * The view must be a list row containing those ids. The goods id is also marked as read in the
     * shared store.
     */
    void openGoodsDetail(View view, GoodsInfo goodsInfo) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goodsSourceId", goodsInfo.getGoodssourceid());
        intent.putExtra("onlyCode", goodsInfo.getOnlycode());
        intent.putExtra("fromPartyId", goodsInfo.getFrompartyid());
        intent.putExtra("umeng", "GoodsHomeFragment");
        startActivity(intent);
        ((TextView) view.findViewById(R.id.txt_sourceplace)).setTextColor(getResources().getColor(R.Layout2.text_read));
        ((TextView) view.findViewById(R.id.txt_destinationplace)).setTextColor(getResources().getColor(R.Layout2.text_read));
        ((TextView) view.findViewById(R.id.txt_goodsdivider)).setTextColor(getResources().getColor(R.Layout2.text_read));
        ((TextView) view.findViewById(R.id.txt_descriptions)).setTextColor(getResources().getColor(R.Layout2.text_read));
        GoodsInfoActions.getInstance().markGoodsRead(goodsInfo.getGoodssourceid());
    }

    void requestGoodsPage(int offset) {
        // Device info is built fresh for each request. The presenter was created with this screen
        // as its view, so results come back through showFirstPageGoods or showGoodsError.
        DeviceInfo deviceInfo = TradeUtil.buildDeviceInfo(getActivity());
        presenter.loadGoodsDetail(searchMode, offset, deviceInfo);
    }

    @Override
    public void showFirstPageGoods(FirstPageGoodsInfo firstPageInfo) {
        if (noNetLayout.getVisibility()==View.VISIBLE) {
            noNetLayout.setVisibility(View.GONE);
        }
        dismissLoadingView();
        refreshLayout.setRefreshing(false);
        if (emptyView != null) {
            listView.removeFooterView(emptyView);
        }
        if (firstPageInfo == null || !isActivityAlive()) {
            return;
        }
        listView.setDividerHeight(DensityUtils.dp2px(getActivity(), 1.0F));
        List<GoodsInfo> data = firstPageInfo.getData();
        // Null data on the first page shows the empty footer. On a later page it only ends paging;
        // the tips are refreshed unless the call is a load-more.
        if (data == null) {
            if (pageOffset == 0) {
                showEmptyFooter();
                handleEmptyResult(firstPageInfo);
            } else {
                if (!loadingMore) {
                    handleEmptyResult(firstPageInfo);
                }
                refreshLayout.setLoadMoreState(false, "已无更多货源");
            }
            return;
        }

        int count = data.size();
        // An empty later page does not stop here. It ends paging below and is passed to setData or
        // addData as an empty list.
        if (count == 0 && pageOffset == 0) {
            showEmptyFooter();
            handleEmptyResult(firstPageInfo);
            return;
        }
        if (count == 10) {
            refreshLayout.setLoadMoreState(true, "");
            pageOffset += 10;
        } else {
            refreshLayout.setLoadMoreState(false, "已无更多货源");
        }
        // A refresh replaces the adapter's data and re-evaluates the tips; a load-more only
        // appends.
        if (!loadingMore) {
            goodsAdapter.setData(data);
            handleEmptyResult(firstPageInfo);
        } else {
            goodsAdapter.addData(data);
        }
        StatUtils.logEnd("trade_goodslist_switch");
    }

    @Override
    public void showGoodsError(String msg) {
        dismissLoadingView();
        refreshLayout.setRefreshing(false);
        if (TextFormatUtil.isNotEmpty(msg)) {
            //当请求无网络连接异常时，显示无网络布局
            if (getResources().getString(R.ResourceIds.no_network_tip).equals(msg)) {
                if (noNetLayout.getVisibility()==View.GONE) {
                    noNetLayout.setVisibility(View.VISIBLE);
                }
            }else {
                showToast(msg);
            }
        }
        if (goodsAdapter.isEmpty()) {
            // The footer is removed before showEmptyFooter adds it again, so the list never holds
            // it twice.
            listView.removeFooterView(emptyView);
            showEmptyFooter();
        }
        if (JsonParser.isNetworkError(msg)) {
            showAlertDialog("", "网络异常，是否诊断网络?", "诊断", new NetworkDiagnosisClickListener(this), "取消", null, false);
        }
        StatUtils.logEnd("trade_goodslist_switch");
    }

    /**
     * A single listener instance serves the "查看周边" link in every showEmptyFooter call.
     */
    View.OnClickListener footerClickListener = new TabSwitchClickListener(this);

    /**
     * The caller must remove any existing footer first, as both result callbacks do. This method
     * adds the footer, sets the divider to zero, clears the adapter and turns off load-more. The
     * "查看周边" link appears only when a start city is set.
     */
    private void showEmptyFooter() {

        if (!TextUtils.isEmpty(fromCity)) {
            emptyView.setSubMessage("查看周边");
            TextView subMsg = emptyView.getSubMessageView();
            subMsg.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams tvLayoutParams = (LinearLayout.LayoutParams) subMsg.getLayoutParams();
            // The link gets a fixed 120×48dp tap area.
            tvLayoutParams.height = DensityUtils.dp2px(getActivity(), 48.0F);
            tvLayoutParams.width = DensityUtils.dp2px(getActivity(), 120.0F);
            subMsg.setOnClickListener(footerClickListener);
            subMsg.setTextSize(16.0F);
        } else {
            emptyView.getSubMessageView().setVisibility(View.GONE);
        }

        listView.addFooterView(emptyView);
        listView.setDividerHeight(0);
        goodsAdapter.clearData();
        refreshLayout.setLoadMoreEnabled(false);
    }

    /**
     * Called after every first-page result, empty or not. Users with a stored phone number get
     * subscribe tips, but only when a start province is known: from the fields in text mode,
     * otherwise from selectedGoods. All other users get showEmptyTips.
     */
    private void handleEmptyResult(FirstPageGoodsInfo firstPageInfo) {
        if (firstPageInfo == null) {
            return;
        }
        if (TradeUtil.hasPhoneNumber()) {
            if (isTextMode()) {
                if (TextFormatUtil.isNotEmpty(fromProvince)) {
                    showSubscribeTips(firstPageInfo);
                }
            } else if (selectedGoods != null && !TextUtils.isEmpty(selectedGoods.getFromprovince())) {
                showSubscribeTips(firstPageInfo);
            }
        } else {
            showEmptyTips(firstPageInfo);
        }
    }

    private void showSubscribeTips(FirstPageGoodsInfo firstPageInfo) {
        if (firstPageInfo == null) {
            return;
        }
        // Nothing happens when the message is empty. The count comes from AppUtil.toInt on the
        // server's count field.
        String msg = firstPageInfo.getMsg();
        int count = AppUtil.toInt(firstPageInfo.getCount());
        if (TextFormatUtil.isNotEmpty(msg)) {
            if (!"0".equals(msg)) {
                // pageOffset has already moved to 10 after a full first page, so 0 here means a
                // short or empty page. For example, a full page shows the notice whatever the
                // count, while an empty page with count 0 hides it.
                if (pageOffset == 0 && count == 0) {
                    noGoodsTips.setVisibility(View.GONE);
                } else {
                    noGoodsTips.setVisibility(View.VISIBLE);
                    // The notice hides itself after 5 seconds through a delayed runnable.
                    noGoodsTips.postDelayed(new HideTipViewRunnable(this), 5000L);
                }
                realnameLayout.setVisibility(View.GONE);
            } else {
                noGoodsTips.setVisibility(View.GONE);
                // Builds the question "需要关注“ A→B” 的货源吗？" from the current route, but only when a
                // destination province is known.
                if (isTextMode()) {
                    if (TextFormatUtil.isNotEmpty(toProvince)) {
                        hintText.setText("需要关注“ " + TextFormatUtil.chooseFallback(fromProvince, fromCity, fromRegion)
                                + "→" + TextFormatUtil.chooseFallback(toProvince, toCity, toRegion) + "” 的货源吗？");
                    }
                } else {
                    // Outside text mode, handleEmptyResult calls this method only when
                    // selectedGoods is not null, so dereferencing it here does not fail.
                    if (TextFormatUtil.isNotEmpty(selectedGoods.getToprovince())) {
                        hintText.setText("需要关注“ " + TextFormatUtil.chooseFallback(selectedGoods.getFromprovince(), selectedGoods.getFromcity(),
                                selectedGoods.getFromregion()) + "→" + TextFormatUtil.chooseFallback(selectedGoods.getToprovince(),
                                selectedGoods.getTocity(), selectedGoods.getToregion()) + "” 的货源吗？");
                    }
                }
                // The presenter's answer arrives in showAttentionState.
                showSubscribeGuide();
            }
        }
    }

    private void showSubscribeGuide() {
        presenter.checkAttention();
    }

    @Override
    public void showAttentionState(boolean isAttentioned) {
        if (isAttentioned) {
            realnameLayout.setVisibility(View.GONE);
        } else {
            checkHintVisibility();
        }
    }

    @Override
    public void showAttentionError(String msg) {
        showToast(msg);
    }

    /**
     * Despite its name, this asks the presenter to add a follow for the current route; the outcome
     * is reported by showAttentionAdded or showAttentionAddError.
     */
    private void openRealnameAuth() {
        presenter.addAttention();
    }

    @Override
    public void showAttentionAdded(String msg) {
        showToast(msg);
    }

    @Override
    public void showAttentionAddError(String msg) {
        showToast(msg);
    }

    /**
     * The path for users without a stored phone number. It uses the same notice rules as
     * showSubscribeTips but never builds the follow question.
     */
    private void showEmptyTips(FirstPageGoodsInfo firstPageInfo) {
        if (firstPageInfo == null) {
            return;
        }
        String msg = firstPageInfo.getMsg();
        int count = AppUtil.toInt(firstPageInfo.getCount());
        if (TextFormatUtil.isNotEmpty(msg)) {
            if ("0".equals(msg)) {
                noGoodsTips.setVisibility(View.GONE);
            } else if (pageOffset == 0 && count == 0) {
                noGoodsTips.setVisibility(View.GONE);
            } else {
                noGoodsTips.setVisibility(View.VISIBLE);
                noGoodsTips.postDelayed(new HideTipViewTaskRunnable(this), 5000L);
            }
            realnameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The prompt is hidden when the start or end province is empty. Otherwise refreshRecommend
     * fetches the follow count, and showAttentionCount shows the prompt if that count is under 10.
     * The return value is always false.
     */
    private boolean checkHintVisibility() {
        if (isTextMode()) {
            if (TextUtils.isEmpty(fromProvince) || (fromProvince.equals("全国") && fromProvince.equals("起始地"))
                    || TextUtils.isEmpty(toProvince) || (toProvince.equals("全国") && toProvince.equals("目的地"))) {
                realnameLayout.setVisibility(View.GONE);
            } else {
                refreshRecommend();
            }
        } else {
            // Outside text mode with no selectedGoods, nothing changes.
            if (selectedGoods != null) {
                String fromProv = selectedGoods.getFromprovince();
                String toProv = selectedGoods.getToprovince();
                if (TextUtils.isEmpty(fromProv) || (fromProv.equals("全国") && fromProv.equals("起始地"))
                        || TextUtils.isEmpty(toProv) || (toProv.equals("全国") && toProv.equals("目的地"))) {
                    realnameLayout.setVisibility(View.GONE);
                } else {
                    refreshRecommend();
                }
            }
        }
        return false;
    }

    private boolean isTextMode() {
        if ("文字".equals(searchMode)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPhoneSelected(PhoneBean phoneBean) {
        if (phoneBean == null) {
            return;
        }
        time = phoneBean.getTime();
        CallRecordManager.getInstance().saveCallInfo(phoneBean.getFrompartyid(), phoneBean.getPhone(),
                phoneBean.getGoodssourceid(), phoneBean.getFromrealname(), "01", "货主", null);
        //记录事件id
        recordStatEvent("dialPhone", "货源大厅拨打电话");
        showProgressDialog("请求中");
        AuthClient.getInstance().selectRightAsync(0, AuthConfig.authCode16, new PhoneCallAuthCallback(this, phoneBean));
    }

    @Override
    public void onRequestSent(String msgSource, String topartyId, String foncset, String message, String toPartyId) {
    }

    @Override
    public void onContactLoaded(int resultCode, String type, String extra, String mobile, String contactName, String errorMsg) {
        callerName = contactName;
        CallRecordManager.getInstance().setTargetMobile(mobile);
    }

    @Override
    public void onMessageSent(String callee, String topartyId, String tooperatorid, String name) {
        Intent intent = new Intent();
        intent.putExtra("callee", callee);
        intent.putExtra("topartyid", topartyId);
        intent.putExtra("tooperatorid", tooperatorid);
        intent.putExtra("name", name);
        intent.setClass(getActivity(), CallActivity.class);
        startActivityForResult(intent, 0xb);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onToggle(boolean isLoading) {
        pendingRefresh = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addListener call in onCreate, so the registry stops calling back once the
        // screen is destroyed.
        TradeListenerRegistry.getInstance().removeListener(this);
    }

    final void uploadLocation() {
        // Nothing is sent unless both a mobile number and a session token exist; in that case the
        // flag stays set for a later call. The flag is cleared only after encryption succeeds, so
        // a failed encryption leaves it set for a retry. Exceptions are printed and not rethrown.
        String mobilePhone = PartyPrefs.getMobileNumber();
        if (!TextUtils.isEmpty(mobilePhone) && !TextUtils.isEmpty(AppSessionUtils.getToken())) {
            try {
                String mobile = CryptoUtils.encrypt(mobilePhone);
                if (needLocationUpload) {
                    needLocationUpload = false;
                    // The callback receives this screen twice, once as its owner and once as its
                    // listener.
                    MessageManager.getInstance().loadExtensionText(mobile, new GoodsStatusTextCallback(GoodsHomeFragment.this, this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void showLocationDialog(String message) {
        // The confirm button goes to GoodsFragmentClickListener, while the decline button has no
        // listener.
        showAlertDialog(message, getString(R.ResourceIds.location_open_tip), "立即开通", new GoodsFragmentClickListener(this), "暂不开通", null, false);
    }

    final void requestLocationAuth() {
        String mobilePhone = PartyPrefs.getMobileNumber();
        // Asks for the role functions by mobile with no callback. The toast that says the SMS was
        // sent appears straight away, without waiting for a result.
        if (!TextUtils.isEmpty(mobilePhone)) {
            FunctionManager.getInstance().loadRoleFunctions(mobilePhone, null);
            showToast("授权短信已发送，请在收到后回复Y开通定位");
        }
    }

    /**
     * 首次使用功能引导页
     */
    public void showGuideIfNeeded() {
        // The guide is shown only once. The flag is stored right after the dialog is shown, so it
        // will not appear again even if it is dismissed early.
        boolean isGuideShowed = SharedPrefs.getBoolean("IS_GUIDE_GOODS_HOME", false);
        if (!isGuideShowed) {
            GuideDialog dialog = new GuideDialog();
            dialog.setGuideImages(new int[]{R.drawable2.guide_goods_home_first, R.drawable2.guide_goods_home_second});
            dialog.showGuide(getFragmentManager(), getClass().getSimpleName());
            SharedPrefs.putBoolean("IS_GUIDE_GOODS_HOME", true);
        }
    }

}
