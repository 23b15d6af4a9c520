/*
 * Implements load-more paging for the goods list. onScroll forwards to the list's own handler and
 * records pageIndex, one less than the last visible position. When scrolling stops with pageIndex
 * at the adapter's last index, skipCount advances by 10. Then either a last-page toast shows, or a
 * footer is added and the next page is requested with filterChanged false, so the response handler
 * appends.
 */
package tf56.tradedriver.ui;

import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.cyvedex.project.uc.R;

class GoodsListScrollListener implements AbsListView.OnScrollListener {
    final GoodsListActivity activity;

    GoodsListScrollListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int itemsLastIndex = this.activity.goodsAdapter.getCount() - 1;
        // Scroll state 0 is SCROLL_STATE_IDLE. For example, 12 visible rows from position 0 give a
        // pageIndex of 10, which matches an adapter holding 11 items.
        if (scrollState == 0 && this.activity.pageIndex == itemsLastIndex) {
            this.activity.skipCount += 10;
            // With a totalCount of 25, skipCount values 10 and 20 load pages, while 30 exceeds 25
            // and shows the toast. A total of 10 or fewer toasts every time.
            if ((this.activity.skipCount > this.activity.totalCount && this.activity.totalCount > 10) || this.activity.totalCount <= 10) {
                this.activity.showToast("已经是最后一页了");
            } else if (this.activity.totalCount > 10) {
                // GoodsListResponseHandler removes this footer once the page response arrives.
                this.activity.containerLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.refresh_bottom, null);
                this.activity.goodsListView.addFooterView(this.activity.containerLayout, null, false);
                this.activity.goodsListView.setSelection(this.activity.goodsListView.getBottom());
                // With filterChanged false, the response handler keeps the existing rows and
                // appends the new page.
                this.activity.filterChanged = false;
                this.activity.loadGoods(this.activity.fromProvince, this.activity.fromCity,
                        this.activity.fromRegion, this.activity.toProvince, this.activity.toCity,
                        this.activity.toRegion, this.activity.carLength, this.activity.carStruct,
                        this.activity.skipCount);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.goodsListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // first plus visible minus 1 is the last visible position, so subtracting 2 gives the
        // position just before it. For example, 5 + 8 - 2 = 11.
        this.activity.pageIndex = (firstVisibleItem + visibleItemCount) - 2;
    }
}
