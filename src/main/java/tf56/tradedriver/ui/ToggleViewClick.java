/*
 * Switches the station screen between list and map. Showing the list just swaps visibility, label
 * and icon. Showing the map first clears it, then reloads the station data onto it through
 * initStationData.
 */
package tf56.tradedriver.ui;

import android.view.View;

import com.cyvedex.project.uc.R;

class ToggleViewClick implements View.OnClickListener {
	final NearPoiActivity activity;

	ToggleViewClick(NearPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.lvStationList.getVisibility() == View.GONE) {
			activity.tvSwitch.setText("地图");
			activity.layMap.setVisibility(View.GONE);
			activity.lvStationList.setVisibility(View.VISIBLE);
			activity.ivSwitch.setImageResource(R.drawable.ic_map);
		} else {
			activity.mBaiduMap.clear();
			activity.tvSwitch.setText("列表");
			activity.layMap.setVisibility(View.VISIBLE);
			activity.lvStationList.setVisibility(View.GONE);
			activity.ivSwitch.setImageResource(R.drawable.ic_list);
			activity.initStationData();
		}
	}

}
