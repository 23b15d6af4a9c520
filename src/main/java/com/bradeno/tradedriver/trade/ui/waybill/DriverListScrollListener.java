/*
 * Keeps DriverWaitLoadListFragment's floating month label in step with scrolling. The label text
 * comes from the waybill at the top visible position. The label is hidden while the list sits at
 * its very top, so it does not repeat the first row's month.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.view.LJRefreshLayout;

class DriverListScrollListener implements LJRefreshLayout.OnListScrollListener {
    final DriverWaitLoadListFragment outer;

    DriverListScrollListener(final DriverWaitLoadListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header count is subtracted because firstVisibleItem counts header rows and the
        // adapter does not. For example, with one header and firstVisibleItem 3, adapter item 2
        // supplies the month.
        if (outer.adapter != null && outer.adapter.getCount() > firstVisibleItem && firstVisibleItem - outer.listView.getHeaderViewsCount() >= 0) {
            WayBillInfo wayBillInfo = (WayBillInfo) outer.adapter.getItem(firstVisibleItem - outer.listView.getHeaderViewsCount());
            if (wayBillInfo != null) {
                outer.monthView.setText(wayBillInfo.getMonth());
            }
        }

        if (visibleItemCount > 0) {
            // Past the first row the label always shows. At row 0 it shows only once the first
            // child has scrolled above the parent's top edge.
            if (firstVisibleItem > 0) {
                outer.monthView.setVisibility(View.VISIBLE);
            } else {
                if (view.getChildAt(0).getTop() < ((ViewGroup) view.getParent()).getTop()) {
                    outer.monthView.setVisibility(View.VISIBLE);
                } else {
                    outer.monthView.setVisibility(View.GONE);
                }
            }
        } else {
            // With no visible rows there is nothing to label, so it is hidden.
            outer.monthView.setVisibility(View.GONE);
        }
    }
}
