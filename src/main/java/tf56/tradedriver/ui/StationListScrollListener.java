/*
 * Scroll listener that loads the next page of nearby places when the list comes to rest at its
 * last item.
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.cyvedex.project.uc.R;

class StationListScrollListener implements AbsListView.OnScrollListener {
	final NearPoiActivity activity;

	StationListScrollListener(NearPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = activity.searchNearAdapter.getCount() - 1; // 数据集最后一项的索引
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& activity.visibleLastIndex == itemsLastIndex) {
			// Paging needs a remembered keyword and a known position. The page counter is bumped
			// and a loading footer is added before searchPoiKey runs.
			if (!TextUtils.isEmpty(activity.keywordTemp) && activity.myLatLng != null) {
				activity.page++;
				activity.mFootContainerView = (LinearLayout) LayoutInflater
						.from(activity).inflate(R.layout.refresh_bottom, null);
				activity.lvStationList.addFooterView(activity.mFootContainerView,
						null, false);
				activity.lvStationList.setSelection(activity.lvStationList
						.getBottom());
				activity.searchPoiKey(activity.myLatLng, activity.keywordTemp);
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The event is forwarded to the list view itself before the index is updated.
		activity.lvStationList.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
		// Subtracts two from the first visible index plus the count: first item 5 with 8 visible
		// gives 11, which onScrollStateChanged compares with the adapter's last index.
		activity.visibleLastIndex = firstVisibleItem + visibleItemCount - 2;
	}

}
