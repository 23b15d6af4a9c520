// Stand-in for the Baidu route search callbacks.
package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu route search callbacks. The mass transit, indoor and biking callbacks are
 * optional (default: ignore): some of the app's listeners are written without them.
 */
public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    default void onGetMassTransitRouteResult(MassTransitRouteResult result) {
    }

    void onGetDrivingRouteResult(DrivingRouteResult result);

    default void onGetIndoorRouteResult(IndoorRouteResult result) {
    }

    default void onGetBikingRouteResult(BikingRouteResult result) {
    }
}
