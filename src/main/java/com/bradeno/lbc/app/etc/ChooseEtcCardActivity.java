/*
 * Shows a paged, pull-to-refresh list of ETC card records for province "SD". onCreate builds the
 * views, wires the adapter and listeners, and posts a task that starts the first refresh. loadData
 * requests the current page. onResponse, filtered by REQUEST_CODE, replaces rows on page 1 and
 * appends them on later pages, advances the page after a full page, and otherwise shows an empty
 * or failure header. The empty view and the hint badge are both list headers, and their presence
 * and visibility follow whether any cards are loaded.
 */
package com.bradeno.lbc.app.etc;

import android.os.Bundle;
import android.view.View;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.app.etc.adapter.EtcCardRecordAdapter;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.response.EtcCardRecordResponse;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.view.LJBadgeView;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ChooseEtcCardActivity extends BaseRefreshActivity {

    /**
     * Tags this screen's request so onResponse can ignore responses to other requests.
     */
    private static final int REQUEST_CODE = 16;
    LJRefreshListView listView;
    EtcCardRecordAdapter adapter;
    /**
     * 1-based page index: page 1 replaces the rows, any higher page appends to them.
     */
    int page = 1;
    private LJEmptyView emptyView;
    private LJBadgeView badgeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_etc_card);
        initViews();
        initList();
        refreshLayout.post(new ChooseEtcCardRefreshTask(this));
    }

    private void initViews() {
        refreshLayout = (LJRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (LJRefreshListView) findViewById(R.id.list_view);
        emptyView = new LJEmptyView(this);
        emptyView.setMessage("还未绑定卡片哦~");
        emptyView.setIconDrawable(getResources().getDrawable(R.drawable.ic_etc_card_empty));
        emptyView.setSubMessage("点击刷新");
        // The "tap to refresh" sub-message starts hidden; showEmptyState shows it only for a
        // failed load.
        emptyView.getSubMessageView().setVisibility(View.GONE);
        emptyView.getSubMessageView().setOnClickListener(new ChooseEtcCardRefreshClickListener(this));
        badgeView = new LJBadgeView(this);
        badgeView.setText("充值过的卡片也会显示在这里哦");
        // The badge is added as a header once and afterwards only toggled between visible and
        // gone.
        listView.addHeaderView(badgeView);
        badgeView.setVisibility(View.GONE);
    }

    private void initList() {
        // The adapter starts without data; rows arrive through setData or appendData in
        // onResponse.
        adapter = new EtcCardRecordAdapter(this, null);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new CardListRefreshListener(this));
        listView.setOnItemClickListener(new EtcCardItemClickListener(this));
    }

    final void loadData() {
        showLoading("");
        // The two calls differ only in their last argument: 0 on the first page and 2 on later
        // pages.
        if (page == 1) {
            LbcApiClient.getInstance().queryEtcCardRecordsByProvince(this, page, "SD", new EtcCardRecordResponse(), responseHandler, REQUEST_CODE, 0);
        } else {
            LbcApiClient.getInstance().queryEtcCardRecordsByProvince(this, page, "SD", new EtcCardRecordResponse(), responseHandler, REQUEST_CODE, 2);
        }
    }

    @Override
    protected void onResponse(boolean includeSuccesful, int requestCode, String message, BaseResponse baseResp) {

        super.onResponse(includeSuccesful, requestCode, message, baseResp);
        if (requestCode == REQUEST_CODE) {
            // The refresh indicator is stopped on both success and failure.
            refreshLayout.setRefreshing(false);
            if (!includeSuccesful) {
                showToast(message);
                // The failure state replaces the list only when page 1 failed and nothing is shown
                // yet; a failed load-more keeps the existing rows and only shows the toast.
                if (page == 1 && adapter.isEmpty()) {
                    // 获取数据失败
                    showEmptyState(View.VISIBLE, message, R.drawable.ic_load_failed);
                }
            } else {
                List<EtcCardRecordEntity> list = ((EtcCardRecordResponse) baseResp).getData();
                if (list != null && !list.isEmpty()) {
                    listView.removeHeaderView(emptyView);
                    badgeView.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        adapter.setData(list);
                    } else {
                        adapter.appendData(list);
                    }
                    // A full page means more may follow. If pageSizeLarge were 20, 20 rows would
                    // move page from 1 to 2 and enable load-more, while 15 rows would show the "no
                    // more cards" hint.
                    if (list.size() == ApiConfig.pageSizeLarge) {
                        page++;
                        refreshLayout.setCanLoadMore(true);
                    } else {
                        refreshLayout.setLoadMoreHint(false, "没有更多卡片了");
                    }
                } else {
                    // The request succeeded but returned no cards. On page 1 the sub-message stays
                    // hidden, since retrying will not help.
                    if (page == 1) {
                        // 有结果，但是没有数据
                        refreshLayout.setCanLoadMore(false);
                        showEmptyState(View.GONE, "还未绑定卡片哦~", R.drawable.ic_etc_card_empty);

                    } else {
                        refreshLayout.setLoadMoreHint(false, "没有更多卡片了");
                    }
                }
            }
        }
    }

    /**
     * visibility controls the tap-to-refresh sub-message: VISIBLE after a failure, GONE when there
     * are simply no cards.
     */
    private void showEmptyState(int visibility, String message, int iconRes) {
        badgeView.setVisibility(View.GONE);
        emptyView.getSubMessageView().setVisibility(visibility);
        emptyView.setMessage(message);
        emptyView.setIconDrawable(getResources().getDrawable(iconRes));
        // Removing the header before adding it stops repeated calls from stacking duplicates. The
        // header is added as non-selectable, so list item taps are not delivered for it.
        listView.removeHeaderView(emptyView);
        listView.addHeaderView(emptyView, null, false);
        // Clearing the rows leaves only the empty header on screen.
        adapter.setData(new ArrayList<EtcCardRecordEntity>());
    }

}
