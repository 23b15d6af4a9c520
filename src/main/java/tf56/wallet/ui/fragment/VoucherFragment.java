/*
 * Lists the user's vouchers for one status (unused, used or expired) in a paged list. After the
 * view is created, the adapter is bound to the packets list and the first page is requested.
 * Further pages come through requestNextPage while toEnd is not set. Every request goes through
 * the wallet API with the same VoucherActionCallback, and refreshPackets and updateList post their
 * work to the UI thread. The page type should be set before the view is created, because it
 * decides the status sent with each request and the empty-state text.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.VoucherPacketAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.TaskExecutor;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.ui.base.BaseFragment;

public class VoucherFragment extends BaseFragment {
    private View rootView;
    private ListView listView;
    VoucherPacketAdapter adapter;
    private LayoutInflater inflater;
    List<VoucherPacketAdapter.VoucherItem> packets = new ArrayList<VoucherPacketAdapter.VoucherItem>();
    public enum PageType {
        TYPE_CoupleUnused,
        TYPE_CoupleUsed,
        TYPE_CoupleExpired,
    }
    /**
     * Defaults to unused vouchers; setPageType only affects requests sent after it is called.
     */
    PageType pageType = PageType.TYPE_CoupleUnused;
    public void setPageType(PageType type) {
        pageType = type;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied to the root.
        rootView = inflater.inflate(AppResources.LayoutResources.fragment_voucher, null);
        this.inflater = inflater;
        listView = (ListView) rootView.findViewById(AppResources.IdResources.voucher_list);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new VoucherPacketAdapter(getActivity());
        adapter.setPacketType(VoucherPacketAdapter.VoucherPacketType.VOUCHER_PACKET_TYPE1);
        adapter.setItems(packets);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(itemClickListener);
        // Paging starts from the pageSize and pageIndex values held by the base fragment.
        queryPacketPage(pageSize, pageIndex);
        listView.setOnScrollListener(onScrollListener);
    }
    /**
     * Empties the container first, so repeated calls never stack empty views. A non-empty result
     * just hides the container.
     */
    void showEmptyView(boolean isEmpty) {
        ((ViewGroup) rootView.findViewById(AppResources.IdResources.empty_container)).removeAllViews();
        if (isEmpty) {
            View v = inflater.inflate(AppResources.LayoutResources.view_empty, null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup) rootView.findViewById(AppResources.IdResources.empty_container)).addView(v);
            String text = "";
            // The text follows the page type; for example, TYPE_CoupleUsed shows 没有历史消费券.
            switch (pageType) {
                case TYPE_CoupleUnused:
                    text = "你还没有拿到消费券哦~";
                    break;
                case TYPE_CoupleUsed:
                    text = "没有历史消费券";
                    break;
                case TYPE_CoupleExpired:
                    text = "没有已过期的消费券";
                    break;
            }
            ((TextView) v.findViewById(AppResources.IdResources.empty_text)).setText(text);
            ((ViewGroup) rootView.findViewById(AppResources.IdResources.empty_container)).setVisibility(View.VISIBLE);
        } else
            ((ViewGroup) rootView.findViewById(AppResources.IdResources.empty_container)).setVisibility(View.GONE);
    }
    @Override
    protected void requestNextPage(int pageSize, int pageIndex) {
        // Once toEnd is set, reaching the bottom sends no more requests.
        if (!toEnd)
            queryPacketPage(pageSize, pageIndex);
    }
    final void refreshPackets(boolean fullPage) {
        runOnUIThread(new VoucherRefreshRunnable(this));
    }
    final void updateList(boolean fullPage) {
        // The cast requires walletCallback to stay a VoucherActionCallback, because the runnable
        // is built from the callback, not from the fragment.
        runOnUIThread(new VoucherListUpdateRunnable((VoucherActionCallback) walletCallback));
    }
    private AdapterView.OnItemClickListener itemClickListener = new VoucherItemClickListener(this);
    void onCoupleDetail(CoupleDetailEntity entity) {
    }
    private void queryCoupleDetail(String couponcode) {
        showProgress("处理中...");
        Map<String, String> data = new HashMap<String, String>();
        data.put("couponcode", couponcode);
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_CoupleDetailSelect);
        request.setParams(data);
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }
    private void queryPacketPage(final int pageSize, final int pageIndex) {
        showProgress("处理中...");
        Map<String, String> data = new HashMap<String, String>();
        // Numbers are sent as strings; for example, pageSize 10 and pageIndex 1 become "10" and
        // "1".
        data.put("pagesize", "" + pageSize);
        data.put("pageno", "" + pageIndex);
        // Each page type maps to one status value, and expired vouchers are queried with the 已回收
        // status.
        switch (pageType) {
            case TYPE_CoupleUnused:
                data.put("status", "未使用");
                break;
            case TYPE_CoupleUsed:
                data.put("status", "已使用");
                break;
            case TYPE_CoupleExpired:
                data.put("status", "已回收");
                break;
        }
        // Every query also fixes the voucher type to 消费红包.
        data.put("type", "消费红包");

        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_ConsumeRedpacketList);
        request.setParams(data);
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }
    /**
     * Declared after itemClickListener, but still set during construction, before onViewCreated
     * sends the first request.
     */
    private TFWalletAction.ResponseCallback walletCallback = new VoucherActionCallback(this);
    List<VoucherPacketAdapter.VoucherItem> cachedPackets = new ArrayList<VoucherPacketAdapter.VoucherItem>();
    private void fetchPage(int pageIndex, int pageSize) {
        refreshPackets(false);
        TaskExecutor.getInstance().execute(new VoucherPageLoadRunnable(this, pageSize, pageIndex));
    }
}
