/*
 * Contract for controlling location tracking: set a context, start, stop, and set the repeat
 * interval in seconds.
 */
package com.bradeno.map.gpsapi;

import android.content.Context;

public interface LocationController {

	public void setContext(Context ctx);

	public void startLocation();

	public void stopLocation();

	public void setInterval(int second);

	public void updateInterval(int second);

}
