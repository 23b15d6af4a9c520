/*
 * Click listener that zooms the activity's map in with an animated status update, rather than
 * jumping there directly.
 */
package tf56.tradedriver.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomInClick implements View.OnClickListener {
	final NearPoiActivity activity;

	ZoomInClick(NearPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MapStatusUpdate status = MapStatusUpdateFactory.zoomIn();
		activity.mBaiduMap.animateMapStatus(status);
	}

}
