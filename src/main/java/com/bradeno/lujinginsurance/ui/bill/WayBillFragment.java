/*
 * Shows a paged list of waybills. The first page loads when the host activity is created, and each
 * later page loads when WayBillScrollListener finds the list idle at its last row.
 * WayBillRefreshCallback and WayBillLoadCallback hide the loading dialog, fill the adapter and set
 * noMoreData. The scroll listener reads that flag and footerAdded to choose between loading more
 * and showing an end tip. Tapping a waybill or the empty-view button opens ToInsuranceActivity
 * with request code 1, and an OK result closes the host activity with OK.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseFragment;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.lujinginsurance.ui.adapter.WayBillAdapter;
import com.bradeno.lujinginsurance.utils.NetworkUtil;
import com.bradeno.view.LoadingDialogHelper;
import com.bradeno.view.MyListView;

public class WayBillFragment extends BaseFragment {
    private static final int REQUEST_INSURANCE = 1;
    private View rootView;
    MyListView listView;
    LinearLayout emptyView;//无数据的提示
    private Button retryButton;

    WayBillAdapter adapter;
    /**
     * Adapter index of the last visible row, updated by the scroll listener on every scroll and
     * compared with the adapter's last index.
     */
    int lastVisiblePosition = 0;
    LinearLayout footerView = null;
    boolean noMoreData = false;
    /**
     * Set once the end-of-list tip footer is added, so repeated bottom stops do not add a second
     * copy.
     */
    boolean footerAdded = false;

    private LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    private AbsListView.OnScrollListener scrollListener = new WayBillScrollListener(WayBillFragment.this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R2.Layout.fragment_bill_list, container, false);
        // Views are found here because onActivityCreated later builds the adapter and listeners on
        // them.
        initViews();
        return rootView;
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        initListeners();
    }

    @Override
    protected void initViews() {
        listView = (MyListView) rootView.findViewById(R2.Id.bill_list_view);
        emptyView = (LinearLayout) rootView.findViewById(R2.Id.empty_layout);
        retryButton = (Button) rootView.findViewById(R2.Id.empty_button);
        footerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R2.Layout.list_footer_loading, null);
    }

    @Override
    protected void initAdapter() {
        adapter = new WayBillAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        // The first request is sent after setAdapter, so the refresh callback has an adapter to
        // fill.
        loadFirstPage();
    }

    @Override
    protected void initListeners() {
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(new WayBillItemClickListener(WayBillFragment.this));
        // The empty-view button starts a new insurance with no waybill attached.
        retryButton.setOnClickListener(new WayBillInsuranceClickListener(WayBillFragment.this));
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    /**
     * Called by the scroll listener right after it adds the loading footer, which is removed here
     * at once when there is no network.
     */
    final void loadNextPage() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            showToast(getString(R2.StringRes.network_unavailable));
            listView.removeFooterView(footerView);
        } else {
            loadingDialog.showCancellable(getActivity(), "加载中...", null);
            InsuranceService2.getInstance().fetchMoreWaybills(new WayBillLoadCallback(WayBillFragment.this, getActivity()));
        }
    }

    private void loadFirstPage() {
        // Without network only a toast appears; the list and empty view keep their current
        // visibility.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            showToast(getString(R2.StringRes.network_unavailable));
        } else {
            loadingDialog.show(getActivity(), "加载中...");
            InsuranceService2.getInstance().fetchWaybills(new WayBillRefreshCallback(WayBillFragment.this, getActivity()));
        }
    }

    @Override
    public void hideLoading() {
        // Called on every success and failure path of both waybill callbacks.
        loadingDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers both the item tap and the empty-view button; an OK result is
        // passed up to the host activity, which is then finished.
        if (requestCode == REQUEST_INSURANCE && Activity.RESULT_OK == resultCode) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
