package tf56.tradedriver.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomInClick implements View.OnClickListener {
	final NearPoiActivity a;

	ZoomInClick(NearPoiActivity aNearPoiActivity) {
		this.a = aNearPoiActivity;
	}

	@Override
	public void onClick(View v) {
		MapStatusUpdate status = MapStatusUpdateFactory.zoomIn();
		a.mBaiduMap.animateMapStatus(status);
	}

}
