/*
 * Handles the result of one page request for the attention route list. On success it stops the
 * refresh spinner and strips the footer and empty views. It then either shows the empty state or
 * replaces or appends adapter rows, and sets whether more pages may load. A full page of 10
 * advances the shared pageIndex by 10. The info and loadMore fields carry the request's route
 * filter and whether it was a load-more. A failure on an empty first page shows the empty state;
 * other failures toast the message.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;

import java.util.List;

/**
 * 加载数据回调
 */
class AttentionLoadCallback extends ResultHandler {
    final TradeAttentionConcreteListActivity activity;
    final AttentionInfo info;
    /**
     * True when the request fetched a further page; selects addData over replaceData.
     */
    final boolean loadMore;

    AttentionLoadCallback(TradeAttentionConcreteListActivity activity, Object owner, AttentionInfo info, boolean loadMore) {
        super(owner);
        this.activity = activity;
        this.info = info;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(Object result) {
        // The spinner is stopped first, so it also stops for a null result.
        activity.refreshLayout.setRefreshing(false);

        // Both extra views are removed up front so each branch below can add back only the one it
        // needs.
        if (activity.footerView != null) {
            activity.listView.removeFooterView(activity.footerView);
        }
        if (activity.emptyView != null) {
            activity.listView.removeFooterView(activity.emptyView);
        }
        // A null result leaves the existing rows as they are, with the footers already removed.
        if (result == null) {
            return;
        }
        activity.listView.setDividerHeight(com.bradeno.baselib.utils.DensityUtils.dp2px(activity, 1.0F));
        FirstPageGoodsInfo firstPageGoodsInfo = (FirstPageGoodsInfo) result;

        // The length filter panel is revealed only when the server count parses to above zero, no
        // car length filter is set and initialFilter is true.
        String count = firstPageGoodsInfo.getCount();
        if (!TextUtils.isEmpty(count)) {
            int iCount = AppUtil.toInt(count);
            if (iCount > 0) {
                if (TextUtils.isEmpty(info.getCarlength()) && TextUtils.isEmpty(info.getCarlength())
                        && activity.initialFilter) {
                    activity.lengthStructLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // 数据列表
        List<GoodsInfo> goodsInfos = firstPageGoodsInfo.getData();

        String fromCity = info.getFromcity();
        String toCity = info.getTocity();
        if (goodsInfos == null) {
            // pageIndex 0 means this was the first page, so a null list is the empty state. On
            // later pages a null list only ends load-more.
            if (activity.pageIndex == 0) {
                activity.onDataLoaded();
                // 显示不可用状态
                if (!TextUtils.isEmpty(fromCity) && !TextUtils.isEmpty(toCity)) {
                    activity.emptyView.setTipText("当前路线暂无货源");
                    activity.emptyView.setActionText("查看周边");
                    TextView actionView = activity.emptyView.getActionView();
                    actionView.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionView.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(activity, 48.0F);
                    layoutParams.width = DensityUtils.dp2px(activity, 120.0F);

                    actionView.setOnClickListener(activity.tabTwoClickListener);
                    actionView.setTextSize(16.0F);
                }
            } else {
                activity.refreshLayout.setLoadComplete(false, "已无更多货源");
            }
        } else {
            // 列表有数据显示数据
            // 如果是刷新就清空原数据
            int loadSize = goodsInfos.size();
            // An empty first page shows the empty state. An empty later page falls to the else
            // branch, where size 0 ends paging.
            if (loadSize == 0 && activity.pageIndex == 0) {
                activity.onDataLoaded();
            } else {
                // A full page of 10 keeps load-more on and moves pageIndex to the next offset,
                // e.g. 0 to 10, then 20. Any shorter page ends paging.
                if (loadSize == 10) {
                    activity.refreshLayout.setLoadComplete(true, "");
                    activity.pageIndex += 10;// 更新下次刷新的位置
                } else {

                    // With a route city set, a short page ends paging without the no-more text and
                    // appends footerView below the rows instead.
                    if (!TextUtils.isEmpty(fromCity) || !TextUtils.isEmpty(toCity)) {
                        // 你的路线少数货源还有更多
                        activity.refreshLayout.setLoadComplete(false, "");
                        // add footer view
                        activity.listView.addFooterView(activity.footerView);
                    } else {
                        activity.refreshLayout.setLoadComplete(false, "已无更多货源");
                    }
                }
                // A pull refresh replaces the rows; a load-more appends to them.
                if (!loadMore) {
                    activity.adapter.replaceData(goodsInfos);
                } else {
                    activity.adapter.addData(goodsInfos);// 添加数据
                }
                // Ends the trade_attentionline_single stat span. It is reached only when rows were
                // delivered, while onFailure ends it on every failure.
                StatUtils.logEnd("trade_attentionline_single");

            }
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.refreshLayout.setRefreshing(false);
        // 首次加载失败，直接显示刷新按钮
        if (activity.adapter.isEmpty() && activity.pageIndex == 0) {
            activity.listView.removeFooterView(activity.emptyView);
            activity.onDataLoaded();
        } else {
            if (!TextUtils.isEmpty(message)) {
                activity.showToast(message);
            }
        }
        StatUtils.logEnd("trade_attentionline_single");
    }
}
