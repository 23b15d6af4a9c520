/*
 * Hosts a two-tab home screen that swaps a goods-list child fragment and a nearby-goods child
 * fragment in one container, and reminds the user about unfinished waybills. onCreate builds both
 * children and registers the fragment with the trade listener registry and a session observer;
 * onDestroy removes both registrations. Content loads lazily: setUserVisibleHint, or onViewCreated
 * when loading was deferred, calls lazyLoad, which selects the first tab. onResume asks the
 * presenter for unfinished waybills at most once an hour, and showUnloadBill uses the count stored
 * by showUnloadCount to decide whether to show the dialog. Voice search, session changes and
 * toggle callbacks refresh or filter the child fragments.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.ljspeech.AreaInfo;
import com.bradeno.ljspeech.VoiceHelper;
import com.bradeno.pratylibrary.utils.SessionObserver;
import com.bradeno.tradedriver.base.BaseDialogFragment;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.trade.callback.ToggleCallback;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.UnloadBillEntity;
import com.bradeno.tradedriver.trade.model.impl.TradeListenerRegistry;
import com.bradeno.tradedriver.trade.ui.activity.CallHistoryListActivity;
import com.bradeno.tradedriver.trade.ui.presenter.TradeBillPresenterImpl;
import com.bradeno.tradedriver.trade.ui.view.UnloadBillView;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

import tf56.tradedriver.test.R;

@NBSInstrumented
public class HomeHallFragment extends BaseDialogFragment implements View.OnClickListener, ToggleCallback, UnloadBillView {

    /**
     * Same value as the request code EvaluateClickListener uses when it opens the finish-goods
     * screen.
     */
    private static final int REQUEST_CODE_FINISH_GOODS = 9527;


    private ImageView voiceCallIcon;
    private TextView callHistoryText;

    /**
     * Color resource ids that updateTabColors applies to the selected and unselected tab labels
     * and to their focus bars.
     */
    private static int selectedColor = R.color.home_nav_selected;
    private static int unselectedColor = R.color.home_nav_unselected;

    /**
     * 第一个货源tab
     */
    private TextView tvLabel1;

    /**
     * 第一个货源tab游标
     */
    private TextView tvLabel1Focus;
    /**
     * 我关注的货源tab
     */
    private TextView tvLabel2;

    /**
     * 我关注的货源tab游标
     */
    private TextView tvLabel2Focus;
    /**
     * 货源Fragment
     */
    GoodsHomeFragment allGoodsFragment;
    /**
     * 附近Fragment
     */
    private NearbyGoodsFragment nearByGoodsFragment;

    /**
     * The child fragment shown in the container. It is null until the first selectTab, and
     * switchFragment compares against it to choose between add, show and replace.
     */
    Fragment currentFragment;

    private RelativeLayout nearbyLayout;
    private TradeBillPresenterImpl presenter;
    private ConnectionListener connectionListener;

    /**
     * Set when the fragment becomes visible before onCreateView has inflated rootView, so that
     * onViewCreated can run the deferred lazyLoad.
     */
    private boolean pendingLoad;
    private View rootView;

    /**
     * Trade id and number of the single unfinished waybill, written by showUnloadBill and read by
     * EvaluateClickListener. They are not updated when more than one waybill is unfinished.
     */
    String tradeId = "";
    String tradeNumber = "";


    /**
     * Stays -1 until showUnloadCount stores a count. showUnloadBill shows a dialog only for a
     * count of 1 or more.
     */
    private int unfinishedCount = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both children exist before any view does, so selectTab and the voice and session
        // callbacks can reference them. Neither is attached until selectTab first runs.
        allGoodsFragment = new GoodsHomeFragment();
        nearByGoodsFragment = new NearbyGoodsFragment();
        TradeListenerRegistry.getInstance().addListener(this);
        connectionListener = new ConnectionListener();
        PartyFacade.addSessionObserver(connectionListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible after the view exists, lazyLoad runs again and
        // the first tab is reselected.
        if (isVisibleToUser) {
            if (rootView == null) {
                pendingLoad = true;
            } else {
                if (isActivityAlive()) {
                    lazyLoad();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.main_index_home_hall, container, false);
        initViews();
        bindListeners();
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isActivityAlive() && pendingLoad) {
            lazyLoad();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with null data are dropped, as are all results while the goods fragment is not
        // added.
        if (data != null && allGoodsFragment != null && allGoodsFragment.isAdded()) {
            allGoodsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 设置当前tab，选中状态
     *
     * @param index 选择tab
     */
    public void selectTab(int index) {
        // Each call opens a new transaction. An index other than 0 or 1 opens one but commits
        // nothing.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        switch (index) {
            case 0:
                updateTabColors(0);
                switchFragment(ft, allGoodsFragment);
                break;
            case 1:
                updateTabColors(1);
                switchFragment(ft, nearByGoodsFragment);
                break;
            default:
                break;
        }
    }

    //显示隐藏切换fragment
    private void switchFragment(FragmentTransaction transaction, Fragment destinationFragment) {
        // The first call only adds the destination; nothing is hidden. commitAllowingStateLoss
        // lets the commit run after state is saved, at the cost of losing it on restore.
        if (currentFragment == null) {
            transaction.add(R.id.lay_home_container, destinationFragment).commitAllowingStateLoss();
            currentFragment = destinationFragment;
        } else {
            // Selecting the fragment that is already current does nothing.
            if (currentFragment != destinationFragment) {
                if (!destinationFragment.isAdded()) {
                    transaction.hide(currentFragment);
                    //将要显示的相应的fragment,继续添加
                    transaction.add(R.id.lay_home_container, destinationFragment).commitAllowingStateLoss();
                } else {
                    // An already-added nearby fragment is removed and a fresh instance is added,
                    // so the nearby tab reloads on every visit. The field nearByGoodsFragment then
                    // points to the new instance, which onToggle relies on.
                    if (destinationFragment instanceof NearbyGoodsFragment) {
                        //每次请求新页面
                        LogUtil.log("destinationFragment instanceof NearByGoodsFragment");
                        transaction.remove(destinationFragment);
                        destinationFragment = nearByGoodsFragment = new NearbyGoodsFragment();
                        transaction
                                .hide(currentFragment)
                                .add(R.id.lay_home_container, destinationFragment)
                                .commitAllowingStateLoss();
                    } else {
                        LogUtil.log("destinationFragment instanceof NearByGoodsFragment no");
                        transaction.hide(currentFragment).show(destinationFragment).commitAllowingStateLoss();
                    }
                }
                // Set after every branch so that the next switch hides the right fragment.
                currentFragment = destinationFragment;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created here or in lazyLoad, whichever runs first. It must exist before
        // checkUnloadRequestTime, because requestUnloadBills calls it without a check.
        if (presenter == null) {
            presenter = new TradeBillPresenterImpl(this);
        }

        // Only users with a phone number are checked for unfinished waybills.
        if (TradeUtil.hasPhoneNumber()) {
            checkUnloadRequestTime();

        }

    }

    public void refreshHome() {
        // Does nothing until the goods fragment has been added. Otherwise it refreshes the list
        // and returns to the first tab.
        if (allGoodsFragment != null && allGoodsFragment.isAdded()) {
            allGoodsFragment.refreshGoodsList();
            selectTab(0);
        }

    }


    private void checkUnloadRequestTime() {
        String lastTime = SharedPrefs.getString("unload_request_time", "");
        // A missing or empty timestamp triggers a request at once.
        if (!TextUtils.isEmpty(lastTime)) {
            long lastRequestTime = AppUtil.toLong(lastTime);
            // The stored value is in milliseconds. For example, stored 1,000,000 and now 4,700,000
            // give 3,700,000 > 3,600,000, so the request runs; a gap of exactly 3,600,000 does
            // not. Math.abs makes a stored time in the future count by its distance too.
            if (Math.abs(System.currentTimeMillis() - lastRequestTime) > (3600 * 1000)) {
                //请求未完成运单列表接口，判断是否弹窗，一小时内不重复请求
                requestUnloadBills();
                // The time is saved right after the request starts, not when it succeeds, so a
                // failed request also waits an hour.
                SharedPrefs.putString("unload_request_time", System.currentTimeMillis() + "");
            }
        } else {
            requestUnloadBills();
            SharedPrefs.putString("unload_request_time", System.currentTimeMillis() + "");
        }
    }


    private void showEvaluateDialog(int count) {
        // The count is captured in EvaluateClickListener here, so the positive button's branch is
        // fixed when the dialog is shown.
        showAlertDialog(null, "您有运单未完成\n运单完成卸货，获得更多好评", "查看", new EvaluateClickListener(this, count), "取消", new CancelEvaluateClickListener(this),
                false);
    }

    private void requestUnloadBills() {
        presenter.loadUnloadBill();
    }

    @Override
    public void showUnloadCount(int count) {
        // Stored for showUnloadBill, which reads it when the bill arrives.
        unfinishedCount = count;
    }

    @Override
    public void showUnloadBill(UnloadBillEntity billEntity) {
        // With one unfinished waybill, tag "0" always shows the dialog. Any other tag shows it at
        // most once per calendar day, tracked by "isFirstInADay", which holds the date of the last
        // show. The trade id and number are saved for EvaluateClickListener.
        if (1 == unfinishedCount) {
            if ("0".equals(billEntity.getTag())) {
                showEvaluateDialog(unfinishedCount);
                tradeId = billEntity.getTradeid();
                tradeNumber = billEntity.getTradenumber();
                SharedPrefs.putString("isFirstInADay", TimeFormatter.getCurrentDate());
            } else {
                String firstInADay = SharedPrefs.getString("isFirstInADay", "");
                if (!TimeFormatter.getCurrentDate().equals(firstInADay)) {
                    showEvaluateDialog(unfinishedCount);
                    tradeId = billEntity.getTradeid();
                    tradeNumber = billEntity.getTradenumber();
                    SharedPrefs.putString("isFirstInADay", TimeFormatter.getCurrentDate());
                }
            }
        } else if (unfinishedCount > 1) {
            // With several unfinished waybills, the same tag and daily rules apply, but no ids are
            // saved because the positive button opens the list. Every show rewrites the date, so a
            // tag "0" show also blocks a later non-"0" show that day.
            if ("0".equals(billEntity.getTag())) {
                showEvaluateDialog(unfinishedCount);
                SharedPrefs.putString("isFirstInADay", TimeFormatter.getCurrentDate());
            } else {
                String firstInADay = SharedPrefs.getString("isFirstInADay", "");
                if (!TimeFormatter.getCurrentDate().equals(firstInADay)) {
                    showEvaluateDialog(unfinishedCount);
                    SharedPrefs.putString("isFirstInADay", TimeFormatter.getCurrentDate());
                }
            }
        }

    }

    @Override
    protected void initViews() {
        // Runs from onCreateView right after rootView is inflated. Later view access assumes these
        // lookups found their views.
        voiceCallIcon = (ImageView) rootView.findViewById(R.id.homehall_voicecall);
        callHistoryText = (TextView) rootView.findViewById(R.id.homehall_tv_callhistory);
        tvLabel1 = (TextView) rootView.findViewById(R.id.homehall_tvlabel1);
        tvLabel1Focus = (TextView) rootView.findViewById(R.id.homehall_tvlabel1_focus);
        tvLabel2 = (TextView) rootView.findViewById(R.id.homehall_tvlabel2);
        tvLabel2Focus = (TextView) rootView.findViewById(R.id.homehall_tvlabel2_focus);
        nearbyLayout = (RelativeLayout) rootView.findViewById(R.id.lay_homehallnearby);
    }

    protected void lazyLoad() {
        // The presenter is created here if onResume has not created it yet; then the first tab is
        // always shown.
        if (presenter == null) {
            presenter = new TradeBillPresenterImpl(this);
        }
        selectTab(0);
    }

    @Override
    protected void bindListeners() {
        // Only these four views route to onClick; the focus bars are not clickable.
        voiceCallIcon.setOnClickListener(this);
        callHistoryText.setOnClickListener(this);
        tvLabel1.setOnClickListener(this);
        tvLabel2.setOnClickListener(this);
    }

    /**
     * 控制导航标签是否可见
     *
     * @param visible 设置是否可见
     */
    public void setNearbyLayoutVisible(boolean visible) {
        // GONE collapses the layout space. Calling this before onCreateView throws a
        // NullPointerException, because nearbyLayout is still null.
        if (visible) {
            nearbyLayout.setVisibility(View.VISIBLE);
        } else {
            nearbyLayout.setVisibility(View.GONE);
        }
    }

    public boolean isNearbyVisible() {
        return nearbyLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置第一个tab Label的文本值。
     *
     * @param text 需要设置的文本
     */
    public void setTvLabel1Text(String text) {
        // Before the view is inflated the call is ignored; the text is not kept for later.
        if (tvLabel1 != null) {
            tvLabel1.setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.homehall_tvlabel1:
                selectTab(0);
                break;
            case R.id.homehall_tvlabel2:
                recordStatEvent("attentionGoodsTab", "关注货源tab");
                selectTab(1);
                break;
            case R.id.homehall_voicecall:
                // Skipped when AppUtil.isDoubleClick reports true.
                if (!AppUtil.isDoubleClick()) {
                    startVoiceFind();
                }
                break;
            case R.id.homehall_tv_callhistory:
                if (!AppUtil.isDoubleClick()) {
                    // Without a phone number, a token refresh through PartyFacade runs instead of
                    // opening the call history.
                    if (TradeUtil.hasPhoneNumber()) {
                        startActivity(new Intent(getActivity(), CallHistoryListActivity.class));
                    } else {
                        PartyFacade.refreshTokenWith(getActivity(), null);
                    }
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * District maps to the region fields, carLen to carlength and carType to carstruct.
     * VoiceFindResultListener passes empty strings for both vehicle fields.
     */
    GoodsInfo buildGoodsInfo(String fromProvince, String fromCity, String fromDistrict, String toProvince, String toCity, String toDistrict, String carLen, String carType) {
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setFromprovince(fromProvince);
        goodsInfo.setFromcity(fromCity);
        goodsInfo.setFromregion(fromDistrict);
        goodsInfo.setToprovince(toProvince);
        goodsInfo.setTocity(toCity);
        goodsInfo.setToregion(toDistrict);
        goodsInfo.setCarlength(carLen);
        goodsInfo.setCarstruct(carType);
        return goodsInfo;
    }

    public void startVoiceFind() {
        AreaInfo fromInfo = null;
        String gpsAddressStr = SharedPrefs.getString("gpsLocationAddress", null);
        if (!TextUtils.isEmpty(gpsAddressStr)) {
            // The stored address is split on "-" and only the first two parts are used. "A-B-C"
            // gives province A and city B. A value without a dash leaves fromInfo null, and that
            // null is passed to the voice helper.
            String[] gpsAddressArr = gpsAddressStr.split("-");
            if (gpsAddressArr != null && gpsAddressArr.length > 1) {
                fromInfo = new AreaInfo();
                fromInfo.setProvince(gpsAddressArr[0]);
                fromInfo.setCity(gpsAddressArr[1]);
            }
        }
        VoiceHelper.getInstance().startVoiceFindGoods(getActivity(), fromInfo, new VoiceFindResultListener(this));
        recordStatEvent("voiceFindGoods", "语音找货");
    }


    /**
     * 设置Tab的选中状态。
     *
     * @param selection 需要选中的Tab
     */
    private void updateTabColors(int selection) {
        // The unselected tab's focus bar is painted white rather than hidden. A selection other
        // than 0 or 1 changes nothing.
        if (selection == 0) {
            tvLabel1.setTextColor(getResources().getColor(selectedColor));
            tvLabel1Focus.setBackgroundColor(getResources().getColor(selectedColor));
            tvLabel2.setTextColor(getResources().getColor(unselectedColor));
            tvLabel2Focus.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (selection == 1) {
            tvLabel1.setTextColor(getResources().getColor(unselectedColor));
            tvLabel1Focus.setBackgroundColor(getResources().getColor(R.color.white));
            tvLabel2.setTextColor(getResources().getColor(selectedColor));
            tvLabel2Focus.setBackgroundColor(getResources().getColor(selectedColor));
        }
    }

    /**
     * 设置tvLabel1Focus是否可见。
     */
    public void setTvLabel1FocusVisible(boolean visible) {
        if (visible) {
            tvLabel1Focus.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the bar's layout space, unlike the GONE used in
            // setNearbyLayoutVisible.
            tvLabel1Focus.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the two registrations in onCreate, so neither registry keeps calling this
        // fragment after it is destroyed.
        TradeListenerRegistry.getInstance().removeListener(this);
        PartyFacade.removeSessionObserver(connectionListener);
    }

    @Override
    public void onToggle(boolean visible) {
        // Reloads the nearby list only while the activity is alive and the nearby tab is current;
        // otherwise it does nothing.
        if (isActivityAlive()) {
            if (currentFragment instanceof NearbyGoodsFragment) {
                nearByGoodsFragment.reload(true);
            }
        }

    }

    /**
     * Inner class, so it reads the fragment's current allGoodsFragment. A valid session refreshes
     * the goods list with true. An invalid one first clears PartyFacade's pending-update flag,
     * then refreshes with false. Both skip the refresh while the goods fragment is not added.
     */
    public class ConnectionListener extends SessionObserver {

        @Override
        public void onSessionChanged(boolean sessionValid) {
            if (sessionValid) {
                if (allGoodsFragment != null && allGoodsFragment.isAdded()) {
                    allGoodsFragment.requestRefresh(true);
                }
            } else {
                PartyFacade.setPendingUpdate(false);
                if (allGoodsFragment != null && allGoodsFragment.isAdded()) {
                    allGoodsFragment.requestRefresh(false);
                }
            }
        }
    }

}
