/*
 * Callbacks for a location result, or for an error with a code and message.
 */
package com.bradeno.map.gpsapi;

public interface LocationListener {

	public void onLocationError(int errorCode, String errorInfo);

	public void onLocationChanged(LocationInfo loc);

}
