/*
 * Screen that lists withdrawal history in a ListView backed by TransactionAdapter. onCreateView
 * inflates the layout and finds the list. onViewCreated builds the adapter and sends the first
 * page request, and requestNextPage sends later pages through the same loadRecords path. Every
 * request goes through TFWalletAction with one shared WithdrawHistoryCallback. setTopBar and
 * showEmptyView both read rootView, so both depend on onCreateView having run first.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.TransactionAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.component.view.ErrorView;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

public class WithdrawRecordFragment extends BaseFragment {
    private LayoutInflater inflater;
    private View rootView = null;
    private ListView listView = null;

    TransactionAdapter adapter = null;

    /**
     * This is the list that onViewCreated hands to adapter.setItems.
     */
    List<TransactionAdapter.TransactionInfo> records = new ArrayList();

    String filterText = "";

    /**
     * 提现记录列表回调
     */
    private TFWalletAction.ResponseCallback actionCallback = new WithdrawHistoryCallback(WithdrawRecordFragment.this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.rootView = inflater.inflate(AppResources.LayoutResources.withdrawRecord, null);

        this.listView = (ListView) this.rootView.findViewById(AppResources.IdResources.recordList);
        return this.rootView;
    }

    @Override
    protected void setTopBar() {
        TopBarView topBarView = (TopBarView) this.rootView.findViewById(AppResources.IdResources.topBar);
        topBarView.setTitleText("提现记录");

        topBarView.getLeftLayout().setOnClickListener(new BackClickListener12(WithdrawRecordFragment.this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.adapter = new TransactionAdapter(getActivity());

        // The first page is index 0, so the first request sends skipCount 0.
        this.loadRecords(this.pageSize, 0);
        this.adapter.setItems(this.records);

        this.listView.setAdapter(this.adapter);
    }

    final void refreshOnUiThread() {
        this.runOnUIThread(new EmptyRunnable(WithdrawRecordFragment.this));
    }

    @Override
    protected void requestNextPage(int pageSize, int pageIndex) {
        this.loadRecords(pageSize, pageIndex);
    }

    private void loadRecords(int pageSize, int pageIndex) {
        // showProgress is called for every page load, not only the first.
        showProgress("处理中...");

        final TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_WithdrawHistory);

        final Map<String, String> params = new HashMap();
        params.put("pageSize", String.valueOf(pageSize));
        // skipCount is an offset counted in items, not pages: pageSize 20 and pageIndex 2 send
        // skipCount 40.
        params.put("skipCount", String.valueOf(pageIndex * pageSize));
        params.put("businessnumber", "");

        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, this.actionCallback);
    }

    /**
     * Clearing the container first means repeated calls never stack more than one ErrorView.
     */
    final void showEmptyView(final boolean isEmpty) {
        ((ViewGroup) this.rootView.findViewById(AppResources.IdResources.errorContainer)).removeAllViews();

        // When true, the container is shown with a new ErrorView carrying the no-record icon and
        // message. When false, the container is hidden and left empty.
        if (isEmpty) {
            ((ViewGroup) this.rootView.findViewById(AppResources.IdResources.errorContainer)).setVisibility(View.VISIBLE);
            ErrorView errorView = new ErrorView(getActivity());
            errorView.setIcon(AppResources.DrawableIds.noRecordImage);
            errorView.setMessage("没有记录");
            ((ViewGroup) this.rootView.findViewById(AppResources.IdResources.errorContainer)).addView(errorView);

        } else {
            ((ViewGroup) this.rootView.findViewById(AppResources.IdResources.errorContainer)).setVisibility(View.GONE);

        }
    }
}
