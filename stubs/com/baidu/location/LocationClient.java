// Stand-in for the Baidu location client.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.CityTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu location client: no positioning is done. The fix is the one the system
 * property tradedriver.location gives ("lat,lng" or "lat,lng,province,city,district,street";
 * default the centre of Hangzhou); province and city, when not given, are those of the nearest city
 * in CityTable. Fixes go to the registered listeners on the main thread: one on start() and on each
 * requestLocation(), and one every scan span while started when the span is 1000 ms or more.
 */
public class LocationClient {

    public static final String LOCATION_PROPERTY = "tradedriver.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable deliverTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliverTask);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliverTask);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one fix now; 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    deliver();
                }
            }
        });
        return 0;
    }

    private void deliver() {
        BDLocation location = currentFix();
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    static BDLocation currentFix() {
        String setting = System.getProperty(LOCATION_PROPERTY);
        int hangzhou = CityTable.find("杭州", null);
        double lat = CityTable.location(hangzhou).latitude;
        double lng = CityTable.location(hangzhou).longitude;
        String[] parts = setting != null ? setting.split(",", -1) : new String[0];
        if (parts.length >= 2) {
            try {
                lat = Double.parseDouble(parts[0].trim());
                lng = Double.parseDouble(parts[1].trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(LOCATION_PROPERTY + " must be \"lat,lng[,province,city,district,street]\": "
                        + setting);
            }
        }
        int near = CityTable.nearest(new LatLng(lat, lng));
        String province = parts.length > 2 ? parts[2].trim() : CityTable.province(near);
        String city = parts.length > 3 ? parts[3].trim() : CityTable.city(near);
        String district = parts.length > 4 ? parts[4].trim() : "";
        String street = parts.length > 5 ? parts[5].trim() : "";
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return new BDLocation(lat, lng, BDLocation.TypeNetWorkLocation, province, city, district, street, time);
    }
}
