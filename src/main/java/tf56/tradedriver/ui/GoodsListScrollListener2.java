/*
 * Pages the goods list. onScroll records the position of the item near the bottom of the view.
 * When scrolling stops on the last adapter item, onScrollStateChanged adds 10 to skipCount and
 * either reports the last page or requests the next page with the activity's current filters.
 */
package tf56.tradedriver.ui;

import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.cyvedex.project.uc.R;

class GoodsListScrollListener2 implements AbsListView.OnScrollListener {
    final GoodsListForNavigationActivity activity;

    GoodsListScrollListener2(GoodsListForNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A scrollState of 0 is SCROLL_STATE_IDLE, so paging starts only once scrolling has
        // settled on the last item recorded by onScroll.
        if (scrollState == 0 && this.activity.listPosition == this.activity.goodsAdapter.getCount() - 1) {
            this.activity.skipCount = this.activity.skipCount + 10;
            // pageNumber is the server's total. With 25, for example, skipCount 10 and 20 load
            // more, while 30 exceeds 25 and shows the last-page toast. Any total of 10 or less
            // counts as a single page.
            if ((this.activity.skipCount > this.activity.pageNumber && this.activity.pageNumber > 10) || this.activity.pageNumber <= 10) {
                this.activity.showToast("已经是最后一页了");
            } else if (this.activity.pageNumber > 10) {
                this.activity.placeholderLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.refresh_bottom, null);
                // GoodsListResponseListener removes this footer when the response arrives. Setting
                // filterChanged to false makes that response append rather than replace.
                this.activity.goodsListView.addFooterView(this.activity.placeholderLayout, null, false);
                this.activity.goodsListView.setSelection(this.activity.goodsListView.getBottom());
                this.activity.filterChanged = false;
                this.activity.loadGoods(this.activity.fromProvince, this.activity.fromCity, this.activity.fromRegion, this.activity.toProvince, this.activity.toCity, this.activity.toRegion, this.activity.carLengthFilter, this.activity.carStructFilter, this.activity.skipCount);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.goodsListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // For example, a first visible item of 5 with 7 items visible gives 10.
        this.activity.listPosition = (firstVisibleItem + visibleItemCount) - 2;
    }
}
