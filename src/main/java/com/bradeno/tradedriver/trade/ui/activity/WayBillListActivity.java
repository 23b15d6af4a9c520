/*
 * Shows the driver's waybill list as four tabs, one list fragment per tab, in a single content
 * container. onCreate first looks up fragments restored under their tags, then builds the title
 * and the tab bar, then selects the tab requested by the "tab" extra. Each tab switch removes
 * every known fragment and adds a fresh one, so only one list is attached at a time.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.ui.waybill.DriverWaitLoadListFragment;
import com.bradeno.tradedriver.trade.ui.waybill.WaitPayListFragment;
import com.bradeno.tradedriver.trade.ui.waybill.WaitUnloadListFragment;
import com.bradeno.tradedriver.trade.ui.waybill.WayBillListFragment;
import com.bradeno.view.LJAverageTabView;
import com.bradeno.view.LJTitleBar;

import java.util.Arrays;

import tf56.tradedriver.test.R;

/**
 * 我的运单wayBillActivity
 */
public class WayBillListActivity extends BaseActivity {

    private LJTitleBar titleBar;
    private LJAverageTabView tabView;
    private static final int TAB_ALL = 0;
    private static final int TAB_PREPAY = 1;
    private static final int TAB_SHIPMENT = 2;
    private static final int TAB_PRELOAD = 3;
    /**
     * Titles are indexed by the TAB_ constants, so their order must match 0 to 3.
     */
    private static final String[] tabTitles = {"全部", "待付信息费", "待装货", "待卸货"};

    private int currentTab = TAB_ALL;

    private WayBillListFragment allFragment;
    private DriverWaitLoadListFragment shipmentFragment;
    private WaitUnloadListFragment preloadFragment;
    private WaitPayListFragment prepayFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_list);
        // Picking up fragments restored after recreation lets removeFragments detach them, so they
        // do not stack under the newly added one.
        allFragment = (WayBillListFragment) getSupportFragmentManager().findFragmentByTag("all_fragment");
        prepayFragment = (WaitPayListFragment) getSupportFragmentManager().findFragmentByTag("prepay_fragment");
        shipmentFragment = (DriverWaitLoadListFragment) getSupportFragmentManager().findFragmentByTag("shipment_fragment");
        preloadFragment = (WaitUnloadListFragment) getSupportFragmentManager().findFragmentByTag("preload_fragment");
        initTitle();
        initView();
        initData();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R.id.waybill_list_title);
        titleBar.setTitleText("我的运单");
    }

    @Override
    protected void initData() {
        // A missing extra opens the "all" tab.
        final int tab = getIntent().getIntExtra("tab", TAB_ALL);
        currentTab = tab;
        // tabView is created in initView, so initView must run before this method.
        tabView.selectTab(currentTab, true);
        showTabFragment(currentTab);
    }

    /**
     * Builds one transaction that removes all fragments and adds a new instance for index, under
     * the tag that onCreate looks up. Any index outside 0–3 falls back to the "all" list. If the
     * activity is finishing, nothing is added and the transaction is not committed.
     */
    void showTabFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        removeFragments(transaction);
        if (!this.isFinishing()) {
            switch (index) {
                case TAB_ALL:
                    allFragment = new WayBillListFragment();
                    allFragment.setUserVisibleHint(true);
                    transaction.add(R.id.waybill_content, allFragment, "all_fragment");
                    try {
                        // commitAllowingStateLoss lets the switch run after the state is saved,
                        // and any IllegalStateException is only logged, so the tab can stay empty.
                        transaction.commitAllowingStateLoss();
                    }catch (IllegalStateException e){
                        e.printStackTrace();
                    }
                    break;
                case TAB_PREPAY:
                    prepayFragment = new WaitPayListFragment();
                    prepayFragment.setUserVisibleHint(true);
                    transaction.add(R.id.waybill_content, prepayFragment, "prepay_fragment");
                    try {
                        transaction.commitAllowingStateLoss();
                    }catch (IllegalStateException e){
                        e.printStackTrace();
                    }
                    break;
                case TAB_SHIPMENT:
                    shipmentFragment = new DriverWaitLoadListFragment();
                    shipmentFragment.setUserVisibleHint(true);
                    transaction.add(R.id.waybill_content,shipmentFragment, "shipment_fragment");
                    try {
                        transaction.commitAllowingStateLoss();
                    }catch (IllegalStateException e){
                        e.printStackTrace();
                    }
                    break;
                case TAB_PRELOAD:
                    preloadFragment = new WaitUnloadListFragment();
                    preloadFragment.setUserVisibleHint(true);
                    transaction.add(R.id.waybill_content, preloadFragment, "preload_fragment");
                    try {
                        transaction.commitAllowingStateLoss();
                    }catch (IllegalStateException e){
                        e.printStackTrace();
                    }
                    break;
                default:
                    allFragment = new WayBillListFragment();
                    allFragment.setUserVisibleHint(true);
                    transaction.add(R.id.waybill_content, allFragment, "all_fragment");
                    try {
                        transaction.commitAllowingStateLoss();
                    }catch (IllegalStateException e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        tabView = (LJAverageTabView) findView(R.id.lj_tab_view);
        tabView.setTabTitles(Arrays.asList(tabTitles));
        tabView.setOnTabSelectListener(new TabSelectListener(this));
    }
    /**
     * Each held fragment is removed whether or not it is currently shown; references stay set and
     * are replaced on the next add.
     */
    private void removeFragments(FragmentTransaction transaction){
        if(allFragment!=null){
            transaction.remove(allFragment);
        }
        if(prepayFragment!=null){
            transaction.remove(prepayFragment);
        }
        if(shipmentFragment!=null){
            transaction.remove(shipmentFragment);
        }
        if(preloadFragment!=null){
            transaction.remove(preloadFragment);
        }
    }


}
