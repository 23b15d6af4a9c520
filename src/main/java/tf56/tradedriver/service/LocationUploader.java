/*
 * Uploads the service's shared locationInfo as a one-element list. It runs on a thread started for
 * each usable fix. The upload happens only when the service's action equals "uploadLocation" and
 * the mobile number, deviceId and partyId are all non-empty.
 */
package tf56.tradedriver.service;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import tf56.tradedriver.model.PriceRange;
import tf56.tradedriver.util.TradeDriverHelper;

class LocationUploader implements Runnable {
    
    final GPSService.MyLocationListener locationListener;
    
    LocationUploader(GPSService.MyLocationListener myLocationListener) {
        this.locationListener = myLocationListener;
    }

    @Override
    public void run() {
        if(locationListener.gpsService.action.equals(GPSService.GpsAction.uploadLocation.toString())) {
            List<PriceRange> list = new ArrayList<PriceRange>();
            list.add(locationListener.gpsService.locationInfo);
            // Because this number is checked non-empty, uploadLocations never falls back to the
            // telephony device id here; its result is ignored.
            String mobileNumber = TradeDriverHelper.getMobileNumber();
            try {
                if (!TextUtils.isEmpty(mobileNumber) && !TextUtils.isEmpty(locationListener.gpsService.deviceId)
                        && !TextUtils.isEmpty(locationListener.gpsService.partyId))
                    locationListener.gpsService.uploadLocations(locationListener.gpsService.partyId, locationListener.gpsService.deviceId,
                            list, mobileNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
