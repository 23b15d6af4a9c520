/*
 * Click listener that zooms the activity's map out with an animated status update, rather than
 * jumping there directly.
 */
package tf56.tradedriver.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomOutClick implements View.OnClickListener {
	final NearPoiActivity activity;

	ZoomOutClick(NearPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MapStatusUpdate status = MapStatusUpdateFactory.zoomOut();
		activity.mBaiduMap.animateMapStatus(status);
	}
}
