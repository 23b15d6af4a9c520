/*
 * Keeps the floating month label in step with the waybill list as it scrolls. The label shows the
 * month of the first visible waybill and is hidden while the list sits at its very top or shows no
 * rows.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.view.LJRefreshLayout;

class WayBillScrollListener implements LJRefreshLayout.OnScrollListener {

    WayBillScrollListener(WayBillListFragment wayBillListFragment) {
        this.wayBillListFragment = wayBillListFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // firstVisibleItem counts header rows, so the header count is subtracted to get the
        // adapter index. A header position gives a negative index and is skipped, and the adapter
        // must hold more items than firstVisibleItem.
        if (wayBillListFragment.adapter != null && wayBillListFragment.adapter.getCount() > firstVisibleItem && firstVisibleItem - wayBillListFragment.waybillList.getHeaderViewsCount() >= 0) {
            WayBillInfo info = (WayBillInfo) wayBillListFragment.adapter.getItem(firstVisibleItem - wayBillListFragment.waybillList.getHeaderViewsCount());
            if (info != null) {
                wayBillListFragment.monthText.setText(info.getMonth());
            }
        }

        if (visibleItemCount > 0) {
            // On the first row, the label appears only once the first child's top is less than the
            // parent's top, which is the first sign the list has scrolled.
            if (firstVisibleItem > 0) {
                wayBillListFragment.monthText.setVisibility(View.VISIBLE);
            } else {
                View firstView = view.getChildAt(0);
                ViewGroup group = (ViewGroup) view.getParent();
                if (firstView.getTop() < group.getTop()) {
                    wayBillListFragment.monthText.setVisibility(View.VISIBLE);
                } else {
                    wayBillListFragment.monthText.setVisibility(View.GONE);
                }
            }
        } else {
            wayBillListFragment.monthText.setVisibility(View.GONE);
        }
    }

    WayBillListFragment wayBillListFragment;

}
