package com.bradeno.tradedriver.common.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.pratylibrary.ui.RegisterTypeSelectActivity;
import com.bradeno.pratylibrary.ui.UserCertificateActivity;
import com.bradeno.pratylibrary.utils.LocationCallback;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.bridge.PartyFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Entry points of the start chain and the screens into login, certification and location:
 * auto-login, login checks, the party-data listeners, and the app's location client with its
 * permission checks.
 */
public class ListenerManager {

    private static final int REQUEST_LOCATION_PERMISSION = 0x4021;

    private static final List<LocationCallback> locationCallbacks = new ArrayList<LocationCallback>();
    private static BDLocationListener locationDispatcher;
    private static final PartyStates partyStates = new PartyStates();

    /**
     * Leaves the start screen for the main screen after the delay; the main screen opens the login
     * when there is no session.
     */
    public static void autoLogin(Activity activity, Handler handler, int delay) {
        PartyFacade.gotoMainDelayed(activity, handler, delay);
    }

    /**
     * Tells the listener about the stored session, or opens the login when there is none; the
     * login reports its result to the listener.
     */
    public static void checkLogin(Activity activity, TFPartyClient.LoginListener listener) {
        PartyLoginManager.getInstance().autoLogin(activity, listener);
    }

    public static void login(Context context, TFPartyClient.LoginListener listener) {
        PartyLoginManager.getInstance().autoLogin(context, listener);
    }

    public static void login(Context context) {
        login(context, (TFPartyClient.LoginListener) null);
    }

    public static void startUserCertificate(Activity activity) {
        activity.startActivity(new Intent(activity, UserCertificateActivity.class));
    }

    /**
     * Certification of both the driver and the vehicle.
     */
    public static void startUserCertificateBoth(Activity activity) {
        PartyFacade.openCertify(activity);
    }

    /**
     * Opens the login; the listener (may be null) hears the result.
     */
    public static void startLogin(Context context, TFPartyClient.LoginListener listener) {
        if (listener != null) {
            TFPartyClient.getInstance().setLoginListener(listener);
        }
        TFPartyClient.getInstance().startPartyLogin(context);
    }

    public static void startLogin(Context context) {
        startLogin(context, null);
    }

    /**
     * Certification by member level, as the mine page opens it: V4 certifies, V3 opens the
     * member centre, lower levels start the basic certification.
     */
    public static void openV4Identify(Activity activity) {
        PartyFacade.openCertify(activity);
    }

    public static void openV3Identify(Activity activity) {
        PartyFacade.openCenter(activity);
    }

    public static void openBasicIdentify(Activity activity) {
        PartyFacade.openAuthFlow(activity);
    }

    /**
     * The user's own profile has no picture yet: the picture comes with the basic certification.
     */
    public static void handleEmptyAvatar(Activity activity) {
        PartyFacade.openAuthFlow(activity);
    }

    public static PartyCertInfoEntity getCertInfo() {
        return PartyFacade.getCertInfo();
    }

    public static void openAddressManage(Activity activity) {
        PartyFacade.resetParty(activity);
    }

    /**
     * Pages that show party data register here; when a page changes that data (a payment input
     * closes, a detail page closes) they are told to refresh (update with Boolean.TRUE).
     */
    public static void register(Observer listener) {
        partyStates.addObserver(listener);
    }

    /**
     * Opens the account library's sign-up: choose the member type, then register.
     */
    public static void register(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterTypeSelectActivity.class));
    }

    public static void unregister(Observer listener) {
        partyStates.deleteObserver(listener);
    }

    public static void notifyListeners(Activity source) {
        partyStates.changed(true);
    }

    public static void onPageClosed(Activity page) {
        partyStates.changed(true);
    }

    public static String getPartyId() {
        return AppSessionUtils.getPartyId();
    }

    public static String getCurrentUserId() {
        return AppSessionUtils.getOperatorId();
    }

    public static void addLocationCallback(LocationCallback callback) {
        synchronized (locationCallbacks) {
            if (!locationCallbacks.contains(callback)) {
                locationCallbacks.add(callback);
            }
        }
    }

    public static void removeLocationCallback(LocationCallback callback) {
        synchronized (locationCallbacks) {
            locationCallbacks.remove(callback);
        }
    }

    /**
     * Requests a fix from the app's location client; each fix goes to every added LocationCallback.
     */
    public static void startLocation(Activity activity) {
        TfApplication app = TfApplication.getInstance();
        if (app == null || app.tradeHelper == null) {
            return;
        }
        if (locationDispatcher == null) {
            locationDispatcher = new LocationDispatcher();
            app.tradeHelper.registerLocationListener(locationDispatcher);
        }
        app.tradeHelper.startLocation();
    }

    /**
     * Requests one fix and hands it to the listener.
     */
    public static void requestLocation(Activity activity, BDLocationListener listener) {
        TfApplication app = TfApplication.getInstance();
        if (app == null || app.tradeHelper == null) {
            return;
        }
        app.tradeHelper.registerLocationListener(new OneShotLocationListener(app, listener));
        app.tradeHelper.startLocation();
    }

    /**
     * true when neither GPS nor the network provider is enabled.
     */
    public static boolean isLocationServiceOff() {
        LocationManager lm = getLocationManager();
        return lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isGpsOff() {
        LocationManager lm = getLocationManager();
        return lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void openGpsSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    public static boolean hasLocationPermission() {
        return isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) || isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasFineLocationPermission() {
        return isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
    }

    private static boolean isGranted(String permission) {
        TfApplication app = TfApplication.getInstance();
        return app != null && ContextCompat.checkSelfPermission(app, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static LocationManager getLocationManager() {
        TfApplication app = TfApplication.getInstance();
        return app == null ? null : (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The registry of ListenerManager.register.
     */
    static final class PartyStates extends Observable {
        void changed(boolean needsRefresh) {
            setChanged();
            notifyObservers(Boolean.valueOf(needsRefresh));
        }
    }

    static void dispatchLocation(BDLocation location) {
        List<LocationCallback> callbacks;
        synchronized (locationCallbacks) {
            callbacks = new ArrayList<LocationCallback>(locationCallbacks);
        }
        for (LocationCallback callback : callbacks) {
            callback.onLocationReceived(location);
        }
    }

    /**
     * Hands every fix of the location client to the added LocationCallbacks.
     */
    static final class LocationDispatcher implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            dispatchLocation(location);
        }
    }

    /**
     * Hands the next fix to one listener, then unregisters itself.
     */
    static final class OneShotLocationListener implements BDLocationListener {
        final TfApplication app;
        final BDLocationListener listener;

        OneShotLocationListener(TfApplication app, BDLocationListener listener) {
            this.app = app;
            this.listener = listener;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            app.tradeHelper.unregisterListener(this);
            if (listener != null) {
                listener.onReceiveLocation(location);
            }
        }
    }
}
