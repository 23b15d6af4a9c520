package com.bradeno.tradedriver.common.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Each fix of GPSService's location client: stores the address it names and uploads the position
 * with its positioning mode (GPS, network or offline).
 */
class LocationListener implements BDLocationListener {
    final GPSService service;

    LocationListener(GPSService service) {
        this.service = service;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            return;
        }
        service.updateLocationAddress(bdLocation);
        service.location.setLatitude(bdLocation.getLatitude());
        service.location.setLongitude(bdLocation.getLongitude());
        service.location.setDatetime(bdLocation.getTime());
        service.uploadLocation(service.location, service.toModeCode(bdLocation.getLocType()));
    }
}
