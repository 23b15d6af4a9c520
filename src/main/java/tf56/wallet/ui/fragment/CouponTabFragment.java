/*
 * Shows a voucher page and a coupon page in a ViewPager under two header tabs, opened either on a
 * given tab or, with isExpired, as the expired list. onViewCreated reads the arguments, wires the
 * tabs, the adapter and the page listener, opens the requested tab and resets the pager; clicks
 * and swipes then keep tab selection and the current page in step. setTopBar adds the cashier and
 * expired buttons only to the non-expired page, so the expired page cannot open another one. The
 * expired flag is shared with the pager adapter, which passes it to each page.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.AppResources.IdResources;
import tf56.wallet.AppResources.LayoutResources;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 券包：代金券、优惠券两个标签页；参数 isExpired 为 true 时显示已失效的券。
 */
@NBSInstrumented
public class CouponTabFragment extends BaseFragment implements View.OnClickListener {

    private View rootView = null;
    private LayoutInflater inflater;
    View voucherTab;
    View couponTab;
    private ViewPager couponPager;
    private View placeholderView;
    private View emptyView;
    /**
     * Built in onViewCreated after the arguments are read, so every page it creates sees the final
     * expired flag.
     */
    FragmentStatePagerAdapter pagerAdapter = null;
    List<Fragment> pages = new ArrayList<Fragment>();
    /* 是否显示已失效的券 */
    boolean expired = false;
    /**
     * Voucher is the tab shown when no CouponType argument is given, as when the expired page is
     * opened.
     */
    private PacketAdapter.CouponType couponType = PacketAdapter.CouponType.TypeVoucher;

    /**
     * Opens this page in the wallet host activity on the tab for the given type; the expired flag
     * is not set on this path.
     */
    public static void start(Activity context, PacketAdapter.CouponType type) {
        Bundle data = new Bundle();
        data.putSerializable("CouponType", type);
        WalletMainActivity.launch(context, CouponTabFragment.class, data);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragmentCouponTab, container, false);
        this.inflater = inflater;
        return rootView;
    }

    /**
     * 绑定控件与相关数据接口
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments both defaults stand: not expired, and the voucher tab.
        if (getArguments() != null) {
            if (getArguments().containsKey("isExpired")
                    && (Boolean) getArguments().get("isExpired")) {
                expired = true;
            }
            if (getArguments().containsKey("CouponType")) {
                couponType = (PacketAdapter.CouponType) getArguments().getSerializable("CouponType");
            }

        }
        voucherTab = rootView.findViewById(IdResources.voucherTab);
        couponTab = rootView.findViewById(IdResources.couponTab);
        voucherTab.setOnClickListener(this);
        couponTab.setOnClickListener(this);
        couponPager = (ViewPager) rootView.findViewById(IdResources.couponPager);
        // The page listener is added before the adapter is set, so it also follows the page
        // changes made by the tab switch below.
        pagerAdapter = new CouponPagerAdapter(this, getChildFragmentManager());
        couponPager.addOnPageChangeListener(new CouponPageChangeListener(this));
        couponPager.setAdapter(pagerAdapter);
        // Only the two listed types choose a tab; the switch has no default branch.
        switch (couponType) {
            case TypeCoupon:
                showCouponTab();
                break;
            case TypeVoucher:
                showVoucherTab();
                break;
        }
        refreshPager();
    }

    private void showVoucherTab() {
        voucherTab.setSelected(true);
        couponTab.setSelected(false);
        // performClick goes through onClick, which sets the tabs' selected states again, so the
        // states finally shown are the ones set there.
        voucherTab.performClick();
        couponPager.setCurrentItem(0);
    }

    private void showCouponTab() {
        voucherTab.setSelected(false);
        couponTab.setSelected(true);
        couponTab.performClick();
        couponPager.setCurrentItem(1);
    }

    /**
     * 顶部标签点击切换券类型；右侧按钮进入收银台或已失效列表
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (IdResources.voucherTab == view.getId()) {
            // The tapped tab is cleared and the other marked, the same states the page listener
            // sets for the page chosen here.
            view.setSelected(false);
            couponTab.setSelected(true);
            couponPager.setCurrentItem(0);

        } else if (IdResources.couponTab == view.getId()) {
            view.setSelected(false);
            voucherTab.setSelected(true);
            couponPager.setCurrentItem(1);
        } else if(view.getId()== IdResources.cashierButton) {
            WalletMainActivity.launchFromFragment(this, H5CashierFragment.class, new Bundle());
        } else if (view.getId() == IdResources.expiredButton) { // 已失效
            // Opens a fresh instance of this page with isExpired true and no CouponType, so it
            // starts on the voucher tab.
            openExpiredCoupons(this);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void refreshPager() {
        // The page is saved first because setting the adapter again can move the pager back to the
        // first page; it is restored afterwards.
        int currentItem = couponPager.getCurrentItem();
        couponPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 1 keeps the page beside the shown one alive, so both stay
        // built.
        couponPager.setOffscreenPageLimit(1);
        couponPager.getAdapter().notifyDataSetChanged();
        couponPager.setCurrentItem(currentItem);
    }

    private static void openExpiredCoupons(Fragment frag) {
        Bundle data = new Bundle();
        data.putBoolean("isExpired", true);
        WalletMainActivity.launchFromFragment(frag, CouponTabFragment.class, data);
    }

    /**
     * 设置带有返回按钮的 标题
     */
    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(IdResources.topBar);
        // The expired page gets only a title; the other page also gets the right-hand buttons,
        // which send their clicks to onClick.
        if (expired) {
            topBar.setTitleText("已失效");
        } else {
            // Inflated with no parent, then added to the bar's right layout, so that layout sets
            // the view's size and place.
            View v = inflater.inflate(LayoutResources.couponTopBarRight, null);
            topBar.getRightLayout().addView(v);
            v.findViewById(IdResources.cashierButton).setOnClickListener(this);
            v.findViewById(IdResources.expiredButton).setOnClickListener(this);
            topBar.setTitleText("券包");
        }
        topBar.setShowDivider(false);
        topBar.getLeftLayout().setOnClickListener(new CouponBackClickListener(this));
    }
}
