package tf56.tradedriver.ui;

import android.view.View;

import com.cyvedex.project.uc.R;

class ListMapBackClick implements View.OnClickListener {
	final NearPoiActivity a;

	ListMapBackClick(NearPoiActivity aNearPoiActivity) {
		this.a = aNearPoiActivity;
	}

	@Override
	public void onClick(View v) {
		if (a.lvStationList.getVisibility() == View.GONE) {
			a.mBaiduMap.clear();
			a.tvSwitch.setText("地图");
			a.layMap.setVisibility(View.GONE);
			a.lvStationList.setVisibility(View.VISIBLE);
			a.ivSwitch.setImageResource(R.drawable.ic_map);
		} else {
			a.finish();
		}
	}
}
