/*
 * Callback for when a MapOverlay is selected, together with the outer flag.
 */
package com.bradeno.map.listener;

import com.bradeno.map.entity.MapOverlay;

public interface OverlayListener {

	public void onOverlaySelected(MapOverlay overlay, boolean outer);

}
