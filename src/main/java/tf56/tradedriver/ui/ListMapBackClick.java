/*
 * Back button for the station screen. While the map is showing, it clears the map overlays and
 * returns to the list view; when the list is already visible, it closes the activity.
 */
package tf56.tradedriver.ui;

import android.view.View;

import com.cyvedex.project.uc.R;

class ListMapBackClick implements View.OnClickListener {
	final NearPoiActivity activity;

	ListMapBackClick(NearPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.lvStationList.getVisibility() == View.GONE) {
			activity.mBaiduMap.clear();
			activity.tvSwitch.setText("地图");
			activity.layMap.setVisibility(View.GONE);
			activity.lvStationList.setVisibility(View.VISIBLE);
			activity.ivSwitch.setImageResource(R.drawable.ic_map);
		} else {
			activity.finish();
		}
	}
}
