/*
 * Runs the QueryActivity action chosen by the callback's requestType: 0 opens the ID card query, 1
 * the driving permit query, 2 the vehicle card query, and 3 submits the query. Any other value
 * does nothing.
 */
package com.bradeno.pratylibrary.ui;

class QueryAuthResultRunnable implements Runnable {

    final QueryAuthResponseCallback callback;

    QueryAuthResultRunnable(QueryAuthResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (callback.requestType) {
            case 0:
                callback.activity.openIdCardQuery();
                break;
            case 1:
                callback.activity.openDrivingPermitQuery();
                break;
            case 2:
                callback.activity.openVehicleCardQuery();
                break;
            case 3:
                callback.activity.submitQuery();
                break;
            default:
                break;
        }
    }
}
