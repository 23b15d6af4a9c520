/*
 * Shows a paged list of cargo bills. The first page loads once the host activity is created, and
 * each later page loads when the user scrolls to the bottom. CargoBillScrollListener detects the
 * bottom, adds the loading footer and calls loadNextPage. CargoBillRefreshCallback and
 * CargoBillLoadCallback then fill the adapter, hide the loading dialog and update noMoreData,
 * which decides whether the next bottom scroll loads or only shows a toast. Picking a bill opens
 * ToInsuranceActivity for a result, and an OK result closes the host activity with OK.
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
import android.widget.TextView;

import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseFragment;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.lujinginsurance.ui.adapter.CargoBillAdapter;
import com.bradeno.lujinginsurance.utils.NetworkUtil;
import com.bradeno.view.LoadingDialogHelper;
import com.bradeno.view.MyListView;

public class CargoBillFragment extends BaseFragment {
    /**
     * Matched in onActivityResult; CargoBillItemClickListener passes the literal 1, so the two
     * must stay equal.
     */
    private static final int REQUEST_INSURANCE = 1;
    private View rootView;
    MyListView listView;
    LinearLayout emptyView;//无数据的提示
    TextView emptyText;
    Button retryButton;

    CargoBillAdapter adapter;
    /**
     * Adapter index of the last visible bill, rewritten by the scroll listener on every scroll and
     * compared with the adapter's last index to detect the bottom.
     */
    int lastVisiblePosition = 0;
    LinearLayout footerView = null;
    /**
     * Set by the two load callbacks; true makes a bottom scroll show a toast instead of sending a
     * request, and failures leave it unchanged.
     */
    boolean noMoreData = false;

    private LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    private AbsListView.OnScrollListener scrollListener = new CargoBillScrollListener(CargoBillFragment.this);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R2.Layout.fragment_bill_list, container, false);
        // Views are looked up here because initAdapter and initListeners, run later from
        // onActivityCreated, use them.
        initViews();
        return rootView;
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built before the listeners are attached, since both the scroll and item
        // listeners read it.
        initAdapter();
        initListeners();
    }

    @Override
    protected void initViews() {
        listView = (MyListView) rootView.findViewById(R2.Id.bill_list_view);
        emptyView = (LinearLayout) rootView.findViewById(R2.Id.empty_layout);
        retryButton = (Button) rootView.findViewById(R2.Id.empty_button);
        footerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R2.Layout.list_footer_loading, null);
        emptyText = (TextView) rootView.findViewById(R2.Id.empty_text);
    }

    @Override
    protected void initAdapter() {
        adapter = new CargoBillAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        // The first request goes out only after setAdapter, so the refresh callback always has an
        // adapter to fill.
        loadFirstPage();
    }

    @Override
    protected void initListeners() {
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(new CargoBillItemClickListener(CargoBillFragment.this));
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    /**
     * Called by the scroll listener just after it adds the loading footer; the load callback
     * removes the footer again on both success and failure.
     */
    final void loadNextPage() {
        // Without network no request is sent: a toast appears and the loading footer goes.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            showToast(getString(R2.StringRes.network_unavailable));
            listView.removeFooterView(footerView);
        } else {
            loadingDialog.showCancellable(getActivity(), "加载中...", null);
            InsuranceService2.getInstance().fetchMoreCargoBills(new CargoBillLoadCallback(CargoBillFragment.this, getActivity()));
        }
    }

    private void loadFirstPage() {
        // Without network only a toast appears; the list keeps its current content and the empty
        // view is not shown.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            showToast(getString(R2.StringRes.network_unavailable));
        } else {
            loadingDialog.showCancellable(getActivity(), "加载中...", null);
            InsuranceService2.getInstance().fetchCargoBills(new CargoBillRefreshCallback(CargoBillFragment.this, getActivity()));
        }
    }

    @Override
    public void hideLoading() {
        // Called on every success and failure path of both callbacks, so the cancellable loading
        // dialog is closed once a response arrives.
        loadingDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the insurance screen is passed up to the host activity, which is then
        // finished; any other result or request code leaves the list open.
        if (requestCode == REQUEST_INSURANCE && Activity.RESULT_OK == resultCode) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
