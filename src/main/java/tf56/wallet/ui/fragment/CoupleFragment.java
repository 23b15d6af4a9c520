/*
 * Lists coupons from paged ACTION_CoupleSelect queries and looks up a single coupon's detail with
 * ACTION_CoupleDetailSelect. One shared callback handles both kinds of answer. volumeTable holds
 * the coupons known so far. The adapter only ever gets copies of it, made in onViewCreated and in
 * setEmptyViewVisible. showCoupleDetail matches a detail to its coupon and posts both to the UI
 * thread.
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
import tf56.wallet.adapter.VoucherPacketAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.VoucherPacketEntity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * The usable merchant coupons, page by page; a tapped coupon's detail goes to the host's coupon
 * listener (TFWallet.coupleListener), which uses it at the merchant.
 */
public class CoupleFragment extends BaseFragment {

    View rootView;
    ListView listView;
    /**
     * The adapter never holds this list itself, so changes to it show only after
     * setEmptyViewVisible copies it again.
     */
    List<VoucherPacketEntity> volumeTable = new ArrayList<VoucherPacketEntity>();
    VoucherPacketAdapter adapter;
    boolean hasMore = false;

    /**
     * Shared by the page requests and the detail request, so it receives both kinds of answer.
     */
    private final TFWalletAction.ResponseCallback callback = new CoupleActionListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.layout.packet_list, container, false);
        listView = (ListView) rootView.findViewById(AppResources.id.packet_list_view);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new VoucherPacketAdapter(getActivity());
        adapter.setItems(new ArrayList<VoucherPacketAdapter.VoucherItem>(volumeTable));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CoupleItemClickListener(this));
        listView.setOnScrollListener(onScrollListener);
        // The first request asks for page 0 with the inherited pageSize.
        requestNextPage(pageSize, 0);
    }

    @Override
    protected void requestNextPage(int pageSize, int pageIndex) {
        // Stored in the inherited field before sending, so it names the page last asked for.
        this.pageIndex = pageIndex;
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_CoupleSelect);
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("curPage", String.valueOf(pageIndex));
        params.put("couponstatus", "0");
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, callback);
    }

    final void setEmptyViewVisible(boolean visible) {
        // Also refreshes the adapter from volumeTable; after onViewCreated this is the only shown
        // place that does so.
        adapter.setItems(new ArrayList<VoucherPacketAdapter.VoucherItem>(volumeTable));
        rootView.findViewById(AppResources.id.empty_container).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void queryCoupleDetail(String couponCode) {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_CoupleDetailSelect);
        Map<String, String> params = new HashMap<String, String>();
        params.put("couponcode", couponCode);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, callback);
    }

    /** Hands the detail on for the coupon of the list it belongs to. */
    final void showCoupleDetail(CoupleDetailEntity detail) {
        // A null detail is dropped without posting anything.
        if (detail == null) {
            return;
        }
        VoucherPacketEntity coupon = null;
        // There is no break, so with duplicate codes the last match wins. With no match, coupon
        // stays null and is still passed on.
        for (VoucherPacketEntity item : volumeTable) {
            if (item.getCouponcode().equals(detail.getCouponcode())) {
                coupon = item;
            }
        }
        runOnUIThread(new CoupleDetailRunnable(this, coupon, detail));
    }
}
