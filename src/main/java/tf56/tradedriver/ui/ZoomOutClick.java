package tf56.tradedriver.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomOutClick implements View.OnClickListener {
	final NearPoiActivity a;

	ZoomOutClick(NearPoiActivity aNearPoiActivity) {
		this.a = aNearPoiActivity;
	}

	@Override
	public void onClick(View v) {
		MapStatusUpdate status = MapStatusUpdateFactory.zoomOut();
		a.mBaiduMap.animateMapStatus(status);
	}
}
