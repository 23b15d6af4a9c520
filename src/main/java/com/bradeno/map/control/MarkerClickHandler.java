/*
 * Handles marker selection for BaiduMapController.setMarkerClickListener, using the controller's
 * selectedMarker and iconRes as shared state. Clicking the already selected marker reports its
 * overlay with true. Clicking another marker restores the previous marker's own icon and swaps in
 * the selection icon when iconRes is non-zero. It then records the new marker as selected and
 * reports its overlay with false. Every path returns true, consuming the click.
 */
package com.bradeno.map.control;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.entity.IconCache;
import com.bradeno.map.entity.MapOverlay;
import com.bradeno.map.listener.OverlayListener;

class MarkerClickHandler implements BaiduMap.OnMarkerClickListener {
	final BaiduMapController controller;
	final OverlayListener listener;

	MarkerClickHandler(BaiduMapController controller, OverlayListener listener) {
		super();
		this.controller = controller;
		this.listener = listener;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (controller.selectedMarker != null) {
			MapOverlay overlay = controller.getOverlay(controller.selectedMarker);
			// 判断是否为同一个marker
			if (marker == controller.selectedMarker) {
				listener.onOverlaySelected(overlay, true);
				return true;
			} else {
				// 将前一个marker恢复默认图标
				if (overlay != null) {
					BitmapDescriptor icon = IconCache.loadResourceIcon(overlay.getIconResource());
					// If the icon cannot load, the click ends here: the selection is unchanged and
					// the listener is not called.
					if (icon == null) {
						return true;
					}
					controller.selectedMarker.setIcon(icon);
				}
			}
		}
		// 替换当前点击的marker图标
		if (controller.iconRes != 0) {
			BitmapDescriptor icon = IconCache.loadResourceIcon(controller.iconRes);
			if (icon == null) {
				return true;
			}
			marker.setIcon(icon);
		}
		controller.selectedMarker = marker;
		MapOverlay overlay = controller.getOverlay(controller.selectedMarker);
		LatLng position = marker.getPosition();
		// marker上方47像素处的屏幕坐标
		Point point = controller.baiduMap.getProjection().toScreenLocation(position);
		point.y -= 47;
		listener.onOverlaySelected(overlay, false);
		return true;
	}
}
