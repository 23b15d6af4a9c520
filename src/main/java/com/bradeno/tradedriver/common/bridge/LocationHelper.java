/*
 * Wraps a Baidu LocationClient that the constructor creates with a cached default option. Callers
 * register listeners, may replace the option, then call start and stop. Start and stop act only
 * when the client's started state calls for it, and both hold the same lock as construction.
 * Replacing the option stops a running client, so start must be called again afterwards.
 */
package com.bradeno.tradedriver.common.bridge;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    private LocationClient client;
    private LocationClientOption option;
    private LocationClientOption defaultOption;
    /**
     * Guards client creation and the start and stop checks, so each isStarted test and the call
     * that follows act together.
     */
    private Object lock;
    public LocationHelper(Context pContext) {
        this.client = null;
        this.lock = new Object();
        synchronized (this.lock) {
            if(this.client == null) {
                this.client = new LocationClient(pContext);
                this.client.setLocOption(this.createDefaultOption());
            }

        }
    }

    public boolean registerListener(BDLocationListener pListener) {
        boolean isSuccess = false;
        if(pListener != null) {
            this.client.registerLocationListener(pListener);
            isSuccess = true;
        }

        return isSuccess;
    }

    public void unregisterListener(BDLocationListener pListener) {
        if(pListener != null) {
            this.client.unRegisterLocationListener(pListener);
        }

    }

    public boolean setOption(LocationClientOption pOption) {
        boolean isSuccess = false;
        if(pOption != null) {
            // A running client is stopped before the option is swapped, and it stays stopped until
            // start is called.
            if(this.client.isStarted()) {
                this.client.stop();
            }

            this.option = pOption;
            this.client.setLocOption(this.option);
        }

        return isSuccess;
    }

    /**
     * Returns null until setOption is given a non-null option; the default from
     * createDefaultOption is not stored here.
     */
    public LocationClientOption getOption() {
        return this.option;
    }

    /**
     * Builds the default once and caches it, so later calls return the same instance. The settings
     * are high-accuracy mode with address lookup on, and location description, device direction,
     * notify and POI list off.
     */
    public LocationClientOption createDefaultOption() {
        if(this.defaultOption == null) {
            this.defaultOption = new LocationClientOption();
            this.defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            this.defaultOption.setCoorType("");
            this.defaultOption.setIsNeedAddress(true);
            this.defaultOption.setIsNeedLocationDescribe(false);
            this.defaultOption.setNeedDeviceDirect(false);
            this.defaultOption.setLocationNotify(false);
            this.defaultOption.setIgnoreKillProcess(true);
            this.defaultOption.setIsNeedLocationDescribe(false);
            this.defaultOption.setIsNeedLocationPoiList(false);
            this.defaultOption.SetIgnoreCacheException(false);
        }

        return this.defaultOption;
    }

    public void start() {
        synchronized (this.lock) {
            if(this.client != null && !this.client.isStarted()) {
                this.client.start();
            }

        }
    }

    public void stop() {
        synchronized (this.lock) {
            if(this.client != null && this.client.isStarted()) {
                this.client.stop();
            }

        }
    }
}
