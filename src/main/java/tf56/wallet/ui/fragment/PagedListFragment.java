/*
 * Builds a top bar, a subtitle and a list in code, then sends two independent requests: one page
 * of ACTION_CashRedPacketList and one ACTION_CashRedPacketAmountAndCount total. Each page answer
 * comes to a new PageState that remembers its page size and index. It parses the array with the
 * shared PARSER and posts either a load or a clear to the UI thread. The total's answer is
 * formatted and posted as the subtitle text.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.RedPacketAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.compat.utils.EntityParseUtil;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.ui.base.BaseFragment;

/**
 * The cash red packets the account received, page by page, under the total received.
 */
public class PagedListFragment extends BaseFragment {

    /** One received cash red packet (selectUserRedPacketDetail). */
    static class RedPacket implements Serializable, RedPacketAdapter.RedPacketInfo {
        /**
         * Kept as the raw strings of the JSON; amount is only formatted when shown.
         */
        String redpacketname;
        String inputdate;
        String amount;

        @Override
        public String getRedpacketTitle() {
            return redpacketname;
        }

        @Override
        public String getRedpacketTimeStamp() {
            return inputdate;
        }

        @Override
        public String getRedpacketBanlance() {
            // The formatted amount gets a plus sign, since every entry on this page is money
            // received.
            return "+" + WalletUtils.formatAmount(amount);
        }
    }

    /**
     * Stateless, so one static instance serves every page; optString gives "" for a missing key
     * instead of throwing.
     */
    private static final EntityParseUtil<RedPacket> PARSER = new EntityParseUtil<RedPacket>() {
        @Override
        public RedPacket parseJsonObject(JSONObject json) {
            RedPacket packet = new RedPacket();
            packet.redpacketname = json.optString("redpacketname");
            packet.inputdate = json.optString("inputdate");
            packet.amount = json.optString("amount");
            return packet;
        }
    };

    /** The answer to one page request; applies it to the list. */
    static class PageState implements TFWalletAction.ResponseCallback {
        final PagedListFragment fragment;
        final int pageSize;
        /**
         * The request's page size and index travel with the answer to PageLoadRunnable and
         * ClearListRunnable.
         */
        final int pageIndex;

        PageState(PagedListFragment fragment, int pageSize, int pageIndex) {
            this.fragment = fragment;
            this.pageSize = pageSize;
            this.pageIndex = pageIndex;
        }

        @Override
        public void onResponse(TFWalletAction.ActionResponse resp) {
            // Progress is hidden first, whatever the outcome.
            fragment.hideProgress();
            BaseResult result = new BaseResult(resp.getBody());
            // There are three outcomes. An exception in the response shows the server error. A
            // successful result loads the parsed page. Any other result clears the list.
            if (result.isException) {
                fragment.showServerError();
            } else if (result.getResult()) {
                fragment.runOnUIThread(new PageLoadRunnable(this, PARSER.parseJsonArray(result.getData())));
            } else {
                fragment.runOnUIThread(new ClearListRunnable(this));
            }
        }
    }

    View rootView;
    ListView listView;
    /**
     * Passed to the adapter as is rather than copied.
     */
    List<RedPacketAdapter.RedPacketInfo> dataList = new ArrayList<RedPacketAdapter.RedPacketInfo>();
    RedPacketAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TopBarView topBar = new TopBarView(getActivity());
        topBar.setId(AppResources.IdResources.top_bar);
        root.addView(topBar);
        TextView subtitle = new TextView(getActivity());
        subtitle.setId(AppResources.IdResources.subtitle_text);
        root.addView(subtitle);
        listView = new ListView(getActivity());
        // Height 0 with weight 1 lets the list fill the space under the subtitle.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new RedPacketAdapter(getActivity());
        adapter.setItems(dataList);
        listView.setAdapter(adapter);
        // Page 0 and the total are requested together; only the page request shows progress.
        requestNextPage(pageSize, 0);
        queryTotal();
    }

    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);
        topBar.setTitleText("现金红包");
        topBar.setLeftIcon(getResources().getDrawable(AppResources.DrawableIds.icon_back));
        // Back is handled by ViewBackClickListener; the base setTopBar is not called here.
        topBar.getLeftLayout().setOnClickListener(new ViewBackClickListener(this));
    }

    @Override
    protected void requestNextPage(int pageSize, int pageIndex) {
        this.pageIndex = pageIndex;
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_CashRedPacketList);
        Map<String, String> params = new HashMap<String, String>();
        // This action takes the keys pagesize and pageno in lower case.
        params.put("pagesize", String.valueOf(pageSize));
        params.put("pageno", String.valueOf(pageIndex));
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, new PageState(this, pageSize, pageIndex));
    }

    /** The total of the cash red packets received, shown as the subtitle. */
    private void queryTotal() {
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_CashRedPacketAmountAndCount);
        Map<String, String> params = new HashMap<String, String>();
        // The type value is the same cash red packet kind named in the page title.
        params.put("type", "现金红包");
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, new TFWalletAction.ResponseCallback() {
            @Override
            public void onResponse(TFWalletAction.ActionResponse resp) {
                BaseResult result = new BaseResult(resp.getBody());
                // A failed result leaves the subtitle untouched.
                if (result.getResult()) {
                    String amount = "0.00";
                    try {
                        // If data is not a JSON object or formatting throws, the subtitle still
                        // shows "0.00元".
                        amount = WalletUtils.formatAmount(new JSONObject(result.getData()).optString("amount"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUIThread(new SetSubtitleTextRunnable(PagedListFragment.this, "已领取红包：", amount + "元"));
                }
            }
        });
    }
}
