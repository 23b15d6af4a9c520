/*
 * Subclasses the map SDK's InfoWindow without adding behaviour; the constructor passes all three
 * arguments straight to the superclass.
 */
package com.bradeno.map.entity;

import android.view.View;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

public class CustomInfoWindow extends InfoWindow {

	public CustomInfoWindow(View view, LatLng position,int yi) {
		super(view, position, yi);
	}

}
