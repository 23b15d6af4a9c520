/*
 * Lists a user's coupons or vouchers page by page, taking the kind and whether to show used or
 * expired items from fragment arguments. Requests go out through TFWalletAction with
 * PacketActionListener as callback; its runnables fill packets, set the paging flags held by the
 * base class and toggle the empty view. Tapping a coupon row sends a detail request whose reply
 * comes back through showCouponDetail.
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
import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.adapter.VoucherPacketAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.VoucherPacketEntity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 功能：红包详情列表<br>
 */

public class PacketListFragment extends BaseFragment {

    /**
     * Kept from onCreateView because showEmptyView inflates its view later with it.
     */
    private LayoutInflater inflater = null;
    VoucherPacketAdapter packetAdapter;

    private View rootView;
    private ListView listView;

    /**
     * Handed to the adapter and mutated in place by UpdatePacketListRunnable before
     * notifyDataSetChanged; also searched by showCouponDetail.
     */
    List<VoucherPacketAdapter.VoucherItem> packets = new ArrayList<VoucherPacketAdapter.VoucherItem>();

    //红包的类型
    PacketAdapter.CouponType couponType = PacketAdapter.CouponType.TypeCoupon;

    //是否为过期的红包
    boolean isExpired = false;

    /**
     * Argument key for a serialized PacketAdapter.CouponType; when it is missing the default
     * TypeCoupon stays.
     */
    public static String packetTypeKey = "TAG_PACKET_TYPE";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.layout.packet_list, null);
        this.inflater = inflater;
        listView = (ListView) rootView.findViewById(AppResources.id.packet_list_view);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before requestPage because requestPage picks the action and
        // parameters from couponType and isExpired.
        if (getArguments() != null && getArguments().getSerializable(packetTypeKey) != null) {
            couponType = (PacketAdapter.CouponType) getArguments().getSerializable(packetTypeKey);
        }
        if(getArguments() != null && getArguments().containsKey("isExpired")){
            isExpired = (boolean) getArguments().get("isExpired");
        }
        packetAdapter = new VoucherPacketAdapter(getActivity());
        packetAdapter.setItems(packets);
        listView.setAdapter(packetAdapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setDivider(null);
        // The first page uses page number 0, which UpdatePacketListRunnable treats as a reset of
        // packets and toEnd.
        requestPage(pageSize, 0);

        listView.setOnScrollListener(onScrollListener);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    void showEmptyView(boolean isShow) {

        ((ViewGroup) rootView.findViewById(AppResources.id.empty_container)).removeAllViews();
        if (isShow) {

            View emptyView = inflater.inflate(AppResources.layout.empty_view, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup) rootView.findViewById(AppResources.id.empty_container)).addView(emptyView);
            String emptyTip = "";
            // The tip depends on couponType and isExpired; any other type leaves the tip empty.
            switch (couponType) {
                case TypeCoupon:{
                    emptyTip = isExpired ? "您还没有用过券喔～" : "您还没有优惠券喔～";
                    break;
                }
                case TypeVoucher:{
                    emptyTip = isExpired ? "您还没有用过券喔～" : "您还没有消费券喔～";
                    break;
                }
            }
            ((TextView) emptyView.findViewById(AppResources.id.empty_tip)).setText(emptyTip);
            ((ViewGroup) rootView.findViewById(AppResources.id.empty_container)).setVisibility(View.VISIBLE);
        } else {
            ((ViewGroup) rootView.findViewById(AppResources.id.empty_container)).setVisibility(View.GONE);
        }
    }


    /**
     * Shared by every request this fragment sends, so PacketActionListener tells replies apart by
     * action type.
     */
    private TFWalletAction.ResponseCallback actionListener = new PacketActionListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new PacketItemClickListener(this);

    /**
     * Sends an ACTION_CoupleDetailSelect request with the coupon code; the progress shown here is
     * hidden by PacketActionListener.
     */
    void requestCouponDetail(String couponCode) {
        showProgress("处理中...");
        tf56.wallet.api.TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_CoupleDetailSelect);
        Map<String, String> params = new HashMap<String, String>();
        params.put("couponcode", couponCode);
        actionRequest.setParams(params);
        TFWalletAction.getInstance().sendRequest(actionRequest, actionListener);
    }

    void showCouponDetail(CoupleDetailEntity couponDetail){
        // A null detail does nothing. The loop finds the list entry with the same coupon code, the
        // last one if several match; without a match the posted runnable skips opening the detail.
        if (couponDetail != null) {
            VoucherPacketEntity currentSelPacket = null;
            for (VoucherPacketAdapter.VoucherItem packet : packets) {

                if (packet instanceof VoucherPacketEntity &&
                        ((VoucherPacketEntity) packet).getCouponcode().equals(couponDetail.getCouponcode())) {
                    currentSelPacket = (VoucherPacketEntity) packet;
                }
            }
            runOnUIThread(new ShowCouponDetailRunnable(this,currentSelPacket,couponDetail));
        }
    }

    private void requestPage(int pageSize, int cp) {
        showProgress("处理中...");
        // The two kinds use different parameter names: ACTION_CoupleSelect sends pageSize and
        // curPage with couponstatus "2" when isExpired, else "0", while
        // ACTION_ConsumeRedpacketList sends pagesize and pageno with a status text and a fixed
        // type. Only "curPage" is read back, by UpdatePacketListRunnable.
        if (couponType == PacketAdapter.CouponType.TypeCoupon) {
            tf56.wallet.api.TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
            actionRequest.setType(TFWalletAction.ActionType.ACTION_CoupleSelect);
            Map<String, String> params = new HashMap<String, String>();
            params.put("pageSize", String.valueOf(pageSize));
            params.put("curPage", String.valueOf(cp));
            if (isExpired) {
                params.put("couponstatus", "2");
            } else {
                params.put("couponstatus", "0");
            }
            actionRequest.setParams(params);
            TFWalletAction.getInstance().sendRequest(actionRequest, actionListener);
        } else if (couponType == PacketAdapter.CouponType.TypeVoucher) {
            tf56.wallet.api.TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
            actionRequest.setType(TFWalletAction.ActionType.ACTION_ConsumeRedpacketList);
            Map<String, String> params = new HashMap<String, String>();
            params.put("pagesize", String.valueOf(pageSize));
            params.put("pageno", String.valueOf(cp));
            if (isExpired) {
                params.put("status", "已使用|已回收");
            } else {
                params.put("status", "未使用");
            }
            params.put("type", "消费红包");
            actionRequest.setParams(params);
            TFWalletAction.getInstance().sendRequest(actionRequest, actionListener);
        }
    }

    @Override
    protected void requestNextPage(int pageSize, int cp) {
        // No request is sent once toEnd is set, which UpdatePacketListRunnable does when a page
        // comes back short.
        if (!toEnd) {
            requestPage(pageSize, cp);
        }
    }

}
