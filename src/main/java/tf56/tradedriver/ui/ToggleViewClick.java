package tf56.tradedriver.ui;

import android.view.View;

import com.cyvedex.project.uc.R;

class ToggleViewClick implements View.OnClickListener {
	final NearPoiActivity a;

	ToggleViewClick(NearPoiActivity aNearPoiActivity) {
		this.a = aNearPoiActivity;
	}

	@Override
	public void onClick(View arg0) {
		if (a.lvStationList.getVisibility() == View.GONE) {
			a.tvSwitch.setText("地图");
			a.layMap.setVisibility(View.GONE);
			a.lvStationList.setVisibility(View.VISIBLE);
			a.ivSwitch.setImageResource(R.drawable.ic_map);
		} else {
			a.mBaiduMap.clear();
			a.tvSwitch.setText("列表");
			a.layMap.setVisibility(View.VISIBLE);
			a.lvStationList.setVisibility(View.GONE);
			a.ivSwitch.setImageResource(R.drawable.ic_list);
			a.initStationData();
		}
	}

}
