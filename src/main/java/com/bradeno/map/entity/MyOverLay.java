/*
 * Turns MapOverlay entries into SDK marker options, each placed at the entry's LatLng and given
 * its resource icon through IconCache.
 */
package com.bradeno.map.entity;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOverLay implements Serializable{

	private MapOverlay mapOverlay;
	private MarkerOptions options;
	
	
	public MarkerOptions getOptions() {
		return options;
	}
	
	
	public MapOverlay getMapOverlay(){
		return mapOverlay;
	}
	
	public MyOverLay(MapOverlay mapOverlay) {
		this.mapOverlay = mapOverlay;
		options = new MarkerOptions();
		options.position(mapOverlay.getLatLng());
		// If IconCache cannot build the icon, it returns null and that null is passed on as the
		// icon.
		options.icon(IconCache.loadResourceIcon(mapOverlay.getIconResource()));
	}
	
	
	
	
	public static List<OverlayOptions> build(List<MapOverlay> mapOverlays){
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		// A null list yields an empty list rather than null; otherwise the output keeps input
		// order, one entry per overlay.
		if(mapOverlays!=null){
			for(MapOverlay mo:mapOverlays){
				options.add(new MyOverLay(mo).getOptions());
			}
		}
		return options;
	}
}
