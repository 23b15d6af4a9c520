/*
 * Shows a paged bill history list. onCreateView inflates the layout and finds the list, and
 * onViewCreated wires the adapter to the shared items list and sends the first page request. Later
 * pages come through requestNextPage while toEnd is false. Each request goes through
 * TFWalletAction with the single BillListCallback, which routes replies by request type and
 * updates items, the adapter and the empty view.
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
import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.component.view.ErrorView;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 账单历史
 */
public class BillHistoryFragment extends BaseFragment {
    private LayoutInflater inflater;
    /**
     * Request code used when launching BillDetailFragment, both from a list tap and from a bill
     * detail reply.
     */
    final Integer requestCode = 4097;
    private View rootView = null;
    ListView listView = null;
    BillAdapter<BillAdapter.BillInfo> adapter = null;
    private TopBarView topBar = null;
    /**
     * Backing list shared with the adapter; UpdateListRunnable clears it on a first-page reply and
     * appends later pages to it.
     */
    List<BillAdapter.BillInfo> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(AppResources.LayoutResources.fragmentBillHistory, null);
        this.listView = (ListView)rootView.findViewById(AppResources.IdResources.listView);
        return  rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        this.topBar = (TopBarView)rootView.findViewById(AppResources.IdResources.topBar);
        this.adapter = new BillAdapter<>(getActivity());

        // The adapter gets this same list object, so changes to items appear after
        // notifyDataSetChanged.
        this.adapter.setItems(this.items);
        this.listView.setAdapter(this.adapter);
        loadNextPage();

        this.listView.setOnScrollListener(this.onScrollListener);


        this.listView.setOnItemClickListener(new BillHistoryItemClickListener(this));
    }

    @Override
    protected void setTopBar() {
        this.topBar.setTitleText("历史记录");
        this.topBar.getLeftLayout().setOnClickListener(new BackClickListener4(this));
    }

    @Override
    protected void requestNextPage(int pageIndex, int pageSize) {
        // Once a reply shorter than a full page has set toEnd, further page requests are dropped.
        if(toEnd==false) {
            loadNextPage();
        }
    }

    /**
     * 请求数据
     */
    private void loadNextPage() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_BillListHistory);
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        // The offset is page size times page index, so pageSize 20 and pageIndex 2 give skipCount
        // 40; a skipCount of 0 later tells the callback to clear the list.
        params.put("skipCount", String.valueOf(pageSize*pageIndex));
        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, callback);
    }

    /**
     * 请求账单明细
     * @param billNumber 账单号
     */
    private void loadBillDetail(String billNumber) {
        // A null or empty bill number sends nothing and shows no progress.
        if(billNumber != null && !billNumber.equals("")) {
            showProgress("处理中...");
            TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
            request.setType(TFWalletAction.ActionType.ACTION_BillDetailQuery);
            Map<String, String> params = new HashMap<>();
            params.put("businessnumber", billNumber);
            request.setParams(params);
            TFWalletAction.getInstance().sendRequest(request, callback);
        }
    }

    /**
     * 显示或隐藏空数据类型
     * @param showEmptyView 是否显示
     */
    void toggleEmptyView(boolean showEmptyView) {
        ((ViewGroup)rootView.findViewById(AppResources.IdResources.emptyLayout)).removeAllViews();
        // The container was just emptied, so repeated calls never stack ErrorViews; showing adds
        // one fresh ErrorView with the empty icon and message, and hiding leaves the container
        // empty and GONE.
        if(showEmptyView) {
            ((ViewGroup)rootView.findViewById(AppResources.IdResources.emptyLayout)).setVisibility(View.VISIBLE);
            ErrorView errorView = new ErrorView(getActivity());
            errorView.setIcon(AppResources.DrawableIds.emptyIcon);
            errorView.setMessage("没有记录");
            ((ViewGroup)rootView.findViewById(AppResources.IdResources.emptyLayout)).addView(errorView);
        }
        else {
            ((ViewGroup)rootView.findViewById(AppResources.IdResources.emptyLayout)).setVisibility(View.GONE);
        }
    }

    /**
     * 请求账单列表及账单详情回调
     */
    private TFWalletAction.ResponseCallback callback = new BillListCallback(this);
}
