// Stand-in for the Baidu map controller of a MapView.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu map controller of a MapView: nothing is drawn, but the overlays, markers,
 * info window, status (centre/zoom), location display and listeners the code sets are kept, and
 * status changes are reported to the status listener. The map reports itself loaded right after the
 * load callback is set.
 */
public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final List<OnMarkerClickListener> markerClickListeners = new CopyOnWriteArrayList<OnMarkerClickListener>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean loaded;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        synchronized (overlays) {
            overlays.add(overlay);
        }
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        synchronized (overlays) {
            overlays.remove(overlay);
        }
    }

    void bringToTop(Overlay overlay) {
        synchronized (overlays) {
            if (overlays.remove(overlay)) {
                int top = 0;
                for (Overlay o : overlays) {
                    top = Math.max(top, o.zIndex);
                }
                overlay.zIndex = top + 1;
                overlays.add(overlay);
            }
        }
    }

    /** The overlays on the map, bottom first. */
    public List<Overlay> getOverlays() {
        synchronized (overlays) {
            return new ArrayList<Overlay>(overlays);
        }
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        synchronized (overlays) {
            for (Overlay overlay : overlays) {
                overlay.map = null;
            }
            overlays.clear();
        }
        infoWindow = null;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        MapStatus next = update.apply(status, view.getWidth(), view.getHeight());
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
        }
        status = next;
        if (listener != null) {
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }

    /** Same as setMapStatus: there is no animation to run. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void showInfoWindow(InfoWindow window) {
        this.infoWindow = window;
    }

    public void hideInfoWindow() {
        this.infoWindow = null;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    /** Keeps the location point; in FOLLOWING mode the map centres on it. */
    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        if (data != null && myLocationEnabled && myLocationConfiguration != null
                && myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    /** The map has nothing to load: the callback is told right away (on the main thread). */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                callback.onMapLoaded();
            }
        });
    }

    /** A tap on the view: the topmost marker near it goes to the marker listeners, else the map
     *  click listener gets the tapped point. */
    void handleTap(float x, float y) {
        Projection projection = getProjection();
        float radius = 24 * view.getResources().getDisplayMetrics().density;
        List<Overlay> current = getOverlays();
        for (int i = current.size() - 1; i >= 0; i--) {
            Overlay overlay = current.get(i);
            if (overlay instanceof Marker) {
                android.graphics.Point p = projection.toScreenLocation(((Marker) overlay).getPosition());
                if (Math.hypot(p.x - x, p.y - y) <= radius) {
                    for (OnMarkerClickListener listener : markerClickListeners) {
                        if (listener.onMarkerClick((Marker) overlay)) {
                            break;
                        }
                    }
                    return;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new android.graphics.Point((int) x, (int) y)));
        }
    }
}
