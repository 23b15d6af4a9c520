/*
 * Handles one page of search results for the attention list, with the same flow as the route load
 * callback but search-specific messages. It stops the spinner, hides the empty view's action
 * button, and removes the empty and footer views. It then shows the empty state or replaces or
 * appends rows, and sets paging from the page size of 10, advancing the shared pageIndex by 10 on
 * a full page. Unlike the route callback, it never adds the footer and records no stat span.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;

import java.util.List;

/**
 * 加载数据回调
 */
class AttentionSearchCallback extends ResultHandler {
    final TradeAttentionConcreteListActivity activity;

    final AttentionInfo info;
    final boolean loadMore;

    AttentionSearchCallback(TradeAttentionConcreteListActivity activity, Object owner, AttentionInfo info, boolean loadMore) {
        super(owner);
        this.activity = activity;
        this.info = info;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(Object result) {
        activity.refreshLayout.setRefreshing(false);

        // The action button is hidden, so a search empty state shows only its tip text.
        activity.emptyView.getActionView().setVisibility(View.GONE);
        if (activity.emptyView != null) {
            activity.listView.removeFooterView(activity.emptyView);
        }
        if (activity.footerView != null) {
            activity.listView.removeFooterView(activity.footerView);
        }

        if (result == null) {
            return;
        }
        activity.listView.setDividerHeight(com.bradeno.baselib.utils.DensityUtils.dp2px(activity, 1.0F));
        FirstPageGoodsInfo firstPageGoodsInfo = (FirstPageGoodsInfo) result;
        // Same rule as the route load: the length filter panel is revealed when the count parses
        // above zero, no car length is set and initialFilter is true.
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
        if (goodsInfos == null) {
            // On the first page with no list, the tip is set before onDataLoaded so the empty
            // state shows the search message.
            if (activity.pageIndex == 0) {
                // 显示不可用状态
                activity.emptyView.setTipText("没有找到相关货源");
                activity.onDataLoaded();
            } else {
                activity.refreshLayout.setLoadComplete(false, "没有找到相关货源");
            }
        } else {
            // 列表有数据显示数据
            // 如果是刷新就清空原数据
            int loadSize = goodsInfos.size();
            // An empty list on the first page is handled the same way as a missing one.
            if (loadSize == 0 && activity.pageIndex == 0) {
                activity.emptyView.setTipText("没有找到相关货源");
                activity.onDataLoaded();
            } else {
                // A full page of 10 keeps load-more on and moves pageIndex on by 10, e.g. 20 to
                // 30. Any shorter page, including 0 on a later page, ends paging with the no-more
                // text.
                if (loadSize == 10) {
                    activity.refreshLayout.setLoadComplete(true, "");
                    activity.pageIndex += 10;// 更新下次刷新的位置
                } else {
                    activity.refreshLayout.setLoadComplete(false, "已无更多货源");
                }
                // loadMore decides between replacing the rows and appending to them.
                if (!loadMore) {
                    activity.adapter.replaceData(goodsInfos);
                } else {
                    activity.adapter.addData(goodsInfos);// 添加数据
                }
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
    }
}
