package tf56.tradedriver.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.cyvedex.project.uc.R;

class StationListScrollListener implements AbsListView.OnScrollListener {
	final NearPoiActivity a;

	StationListScrollListener(NearPoiActivity aNearPoiActivity) {
		this.a = aNearPoiActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = a.searchNearAdapter.getCount() - 1; // 数据集最后一项的索引
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& a.visibleLastIndex == itemsLastIndex) {
			if (!TextUtils.isEmpty(a.keywordTemp) && a.myLatLng != null) {
				a.page++;
				a.mFootContainerView = (LinearLayout) LayoutInflater
						.from(a).inflate(R.layout.refresh_bottom, null);
				a.lvStationList.addFooterView(a.mFootContainerView,
						null, false);
				a.lvStationList.setSelection(a.lvStationList
						.getBottom());
				a.searchPoiKey(a.myLatLng, a.keywordTemp);
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		a.lvStationList.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
		a.visibleLastIndex = firstVisibleItem + visibleItemCount - 2;
	}

}
