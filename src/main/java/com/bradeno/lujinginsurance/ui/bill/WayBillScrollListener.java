/*
 * Watches the waybill list for an idle stop on its last row. It then adds the loading footer and
 * loads the next page. Once noMoreData is set, it instead shows a toast and, the first time only,
 * adds a fixed text footer below the list.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bradeno.lujinginsurance.R2;
import com.bradeno.baselib.utils.DensityUtils;

class WayBillScrollListener implements AbsListView.OnScrollListener {
    final WayBillFragment fragment;

    WayBillScrollListener(WayBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滚动到底部
        int itemsLastIndex = fragment.adapter.getCount() - 1;
        int lastIndex = itemsLastIndex;
        // Checking only when scrolling becomes idle keeps loads from firing during a fling.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastIndex == fragment.lastVisiblePosition) {
            if (fragment.noMoreData) {
                // The toast repeats on every bottom stop, while the footer below is added only
                // once, guarded by footerAdded.
                fragment.showToast("没有更多数据了");
                if (!fragment.footerAdded) {
                    TextView footerTip = new TextView(fragment.getActivity());
                    AbsListView.LayoutParams listViewParams = new AbsListView.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(fragment.getActivity(), 100.0F));
                    footerTip.setGravity(Gravity.CENTER);
                    footerTip.setText("仅显示近7天运单");
                    footerTip.setBackgroundResource(R2.Color2.footer_tip_background);
                    footerTip.setLayoutParams(listViewParams);
                    // Passing false for isSelectable keeps the tip from responding as a tappable
                    // list item.
                    fragment.listView.addFooterView(footerTip, null, false);
                    fragment.footerAdded = true;
                }

            } else {
                // The loading footer is removed by WayBillLoadCallback on both success and
                // failure, and by loadNextPage at once when there is no network.
                fragment.listView.addFooterView(fragment.footerView, null, false);
                fragment.loadNextPage();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // The extra minus one aligns the value with adapter indices, matching the position - 1
        // offset in WayBillItemClickListener: first 0 and 11 visible rows give 9, the last index
        // of 10 waybills.
        fragment.lastVisiblePosition = firstVisibleItem + visibleItemCount - 1 - 1;
    }
}
