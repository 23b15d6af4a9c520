/*
 * Shows the user's insurance policies in a pull-to-refresh list with an ad banner header, plus an
 * animated menu dialog. onCreateView inflates the layout and finds its views; onActivityCreated
 * then builds the adapter and ad view and binds the listener classes of this package, which write
 * to the package-visible fields. Refresh and load-more go through InsuranceRefreshListener to
 * loadInsuranceList, and its callback updates pageOffset, the adapter and the empty header. The
 * menu listeners share the menuReady flag to ignore taps while an open or close animation runs.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseFragment;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.lujinginsurance.ui.adapter.InsuranceAdapter;
import com.bradeno.lujinginsurance.ui.view.ADView;
import com.bradeno.lujinginsurance.utils.NetworkUtil;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

public class InsuranceListFragment extends BaseFragment {
    /**
     * These values match the literal request codes the listeners pass to startActivityForResult: 1
     * for the bill screen and 3 for the to-insurance screen.
     */
    private static final int REQUEST_CODE_DETAIL = 1;
    private static final int REQUEST_CODE_ADD = 2;
    private static final int REQUEST_CODE_TO_INSURANCE = 3;
    /**
     * Batch size that InsuranceListCallback relies on when it compares a result with 10 and adds
     * 10 to pageOffset.
     */
    private static final int PAGE_SIZE = 10;
    private View rootView;
    /**
     * Package-visible so the callbacks and listeners in this package can update these views
     * directly.
     */
    InsuranceAdapter adapter;
    LJRefreshListView listView;
    ADView adView;
    LJRefreshLayout refreshLayout;
    private ImageView menuButton;
    /**
     * Set to false when the menu opens or closes, and back to true when either animation ends; the
     * menu listeners act only while it is true.
     */
    boolean menuReady = true;
    /**
     * Row offset of the next batch to request; it is reset to 0 on pull-to-refresh and grows by 10
     * for each full batch.
     */
    int pageOffset = 0;
    /**
     * Empty-state view that is added as a non-selectable list header when a fresh load returns no
     * rows.
     */
    View headerView;

    // Entry points for the listener classes of this package
    static void callShowMenuDialog(InsuranceListFragment fragment, Context context) {
        fragment.showMenuDialog(context);
    }

    static void callLoadInsuranceList(InsuranceListFragment fragment, boolean isMore, int page) {
        fragment.loadInsuranceList(isMore, page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_insurance_list, container, false);
        // findViews must run after inflation because it looks up children of rootView.
        findViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs before bindListeners because one listener is attached to adView, which
        // initViews creates.
        initViews();
        bindListeners();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void findViews() {
        listView = (LJRefreshListView) rootView.findViewById(R.id.lv_insurance);
        refreshLayout = (LJRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        menuButton = (ImageView) rootView.findViewById(R.id.iv_menu);
        headerView = View.inflate(getActivity(), R.layout.layout_empty_insurance, null);
    }

    @Override
    protected void initViews() {
        loadAds();
        adapter = new InsuranceAdapter(getActivity(), null);
        adView = new ADView(getActivity());
        // The ad view is added as a header before setAdapter, which is why item clicks subtract
        // the header count to index the adapter.
        listView.addHeaderView(adView);
        listView.setAdapter(adapter);
        // Posted so the spinner is switched on from the view's message queue on the UI thread, not
        // during initViews.
        refreshLayout.post(new InsuranceAutoRefresh(this));

    }

    @Override
    protected void bindListeners() {
        menuButton.setOnClickListener(new MenuButtonClickListener(this));
        refreshLayout.setOnRefreshListener(new InsuranceRefreshListener(this));
        listView.setOnItemClickListener(new InsuranceItemClickListener(this));
        adView.setOnAdClickListener(new InsuranceAdClickListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * 请求广告位接口
     */
    private void loadAds() {
        InsuranceService2.getInstance().fetchAdInfo(new InsuranceAdCallback(this, this));
    }


    /**
     * 请求保单接口
     *
     * @param isMore 是否加载更多
     * @param page   列表偏移量
     */
    private void loadInsuranceList(boolean isMore, int page) {
        // With no network it shows a message and stops the spinner itself, because no callback
        // will run to do so.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            showMessage(getString(R.string.network_unavailable));
            refreshLayout.setRefreshing(false);
        } else {
            // page is a row offset, not a page number; e.g. the second batch sends 10.
            InsuranceService2.getInstance().fetchInsuranceList(page, new InsuranceListCallback(this, this, isMore));
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showMenuDialog(Context context) {
        // Created before the try so dialog.show() at the end can use it; any error while building
        // the content returns early and the dialog is not shown.
        final Dialog dialog = new Dialog(context, R.style.menu_dialog);
        try {
            // Cleared at once so taps during the opening animation are ignored;
            // MenuOpenAnimListener sets it back when that animation ends.
            menuReady = false;
            View container = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_insurance_menu, null);
            final LinearLayout ll_1 = (LinearLayout) container.findViewById(R.id.ll_menu_first);
            final LinearLayout ll_2 = (LinearLayout) container.findViewById(R.id.ll_menu_second);
            final ImageView iv_open = (ImageView) container.findViewById(R.id.iv_menu_open);

            // The second menu item gets ToInsuranceClickListener, and the first gets
            // DismissAndGoClickListener; both are given the dialog.
            ll_2.setOnClickListener(new ToInsuranceClickListener(this, dialog));

            ll_1.setOnClickListener(new DismissAndGoClickListener(this, dialog));

            // Both offsets are negative pixel counts; e.g. if 100 dp is 300 px, move1 is -300, so
            // 0 - move1 starts the first item 300 px to the right.
            int move1 = 0 - DensityUtils.dipToPx(context, 100);
            int move2 = 0 - DensityUtils.dipToPx(context, 120);

            PropertyValuesHolder ppvh_alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            PropertyValuesHolder ppvh_scaleX = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
            PropertyValuesHolder ppvh_scaleY = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
            PropertyValuesHolder ppvh_tranX = PropertyValuesHolder.ofFloat("translationX", 0 - move1, 0);
            // 0 - move2 is positive, so each item starts below its resting place and rises into it
            // while it fades and scales in from zero.
            PropertyValuesHolder ppvh_trany = PropertyValuesHolder.ofFloat("translationY", 0 - move2, 0);
            ObjectAnimator obja_1 = ObjectAnimator.ofPropertyValuesHolder(ll_1, ppvh_alpha, ppvh_scaleX, ppvh_scaleY, ppvh_tranX, ppvh_trany);

            ppvh_alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            ppvh_scaleX = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
            ppvh_scaleY = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
            // The second item starts at move1, to the left, mirroring the first item's start on
            // the right.
            ppvh_tranX = PropertyValuesHolder.ofFloat("translationX", move1, 0);
            ppvh_trany = PropertyValuesHolder.ofFloat("translationY", 0 - move2, 0);
            ObjectAnimator obja_2 = ObjectAnimator.ofPropertyValuesHolder(ll_2, ppvh_alpha, ppvh_scaleX, ppvh_scaleY, ppvh_tranX, ppvh_trany);

            // The open icon turns 135 degrees while the items grow in, and the close set turns it
            // back to 0.
            ObjectAnimator obja_3 = ObjectAnimator.ofFloat(iv_open, "rotation", 0, 135);

            final AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(obja_1, obja_3, obja_2);
            animSet.setDuration(200);

            animSet.start();
            // The end callback arrives later, so a listener added right after start still restores
            // menuReady when this 200 ms run finishes.
            animSet.addListener(new MenuOpenAnimListener(this));

            // The closing set reverses each opening animator, shrinking and fading the items back
            // to their start offsets. In this code only MenuToggleClickListener starts it.
            ppvh_alpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
            ppvh_scaleX = PropertyValuesHolder.ofFloat("scaleX", 1, 0);
            ppvh_scaleY = PropertyValuesHolder.ofFloat("scaleY", 1, 0);
            ppvh_tranX = PropertyValuesHolder.ofFloat("translationX", 0, 0 - move1);
            ppvh_trany = PropertyValuesHolder.ofFloat("translationY", 0, 0 - move2);
            obja_1 = ObjectAnimator.ofPropertyValuesHolder(ll_1, ppvh_alpha, ppvh_scaleX, ppvh_scaleY, ppvh_tranX, ppvh_trany);

            ppvh_alpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
            ppvh_scaleX = PropertyValuesHolder.ofFloat("scaleX", 1, 0);
            ppvh_scaleY = PropertyValuesHolder.ofFloat("scaleY", 1, 0);
            ppvh_tranX = PropertyValuesHolder.ofFloat("translationX", 0, move1);
            ppvh_trany = PropertyValuesHolder.ofFloat("translationY", 0, 0 - move2);
            obja_2 = ObjectAnimator.ofPropertyValuesHolder(ll_2, ppvh_alpha, ppvh_scaleX, ppvh_scaleY, ppvh_tranX, ppvh_trany);

            obja_3 = ObjectAnimator.ofFloat(iv_open, "rotation", 135, 0);
            final AnimatorSet animSet1 = new AnimatorSet();
            animSet1.playTogether(obja_1, obja_3, obja_2);
            animSet1.setDuration(200);

            // A tap on the container itself plays the close animation, after which
            // MenuCloseAnimListener dismisses the dialog.
            container.setOnClickListener(new MenuToggleClickListener(this, animSet1, dialog));
            dialog.setContentView(container);
            // A touch outside the dialog window cancels it directly, without running the close
            // animation.
            dialog.setCanceledOnTouchOutside(true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Reached only when the content was built without an exception.
        dialog.show();
    }
}
