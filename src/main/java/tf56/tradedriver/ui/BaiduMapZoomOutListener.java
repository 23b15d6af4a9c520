/*
 * Animates the shared map one zoom step farther out each time the zoom-out button is clicked,
 * through a map status update.
 */
package tf56.tradedriver.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class BaiduMapZoomOutListener implements View.OnClickListener {
	
	final BaiduMapActivity activity;
	
	BaiduMapZoomOutListener(BaiduMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		final MapStatusUpdate zoomOut = MapStatusUpdateFactory.zoomOut();
		activity.baiduMap.animateMapStatus(zoomOut);
	}
}
