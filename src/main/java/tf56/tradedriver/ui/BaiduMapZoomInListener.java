/*
 * Animates the shared map one zoom step closer each time the zoom-in button is clicked, through a
 * map status update.
 */
package tf56.tradedriver.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class BaiduMapZoomInListener implements View.OnClickListener {
	
	final BaiduMapActivity activity;
	
	BaiduMapZoomInListener(BaiduMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		final MapStatusUpdate zoomIn = MapStatusUpdateFactory.zoomIn();
		activity.baiduMap.animateMapStatus(zoomIn);
	}
}
