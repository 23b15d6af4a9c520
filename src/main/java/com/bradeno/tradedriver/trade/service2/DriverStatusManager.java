/*
 * Singleton over the credit store from CreditApi.getInstance, offering two kinds of call.
 * getAuthState, getPermissionInfo and matchStatus run on the calling thread and return the store's
 * answer directly. Each other method builds a task that reads driverStore through its owner and
 * hands the result to sendSuccess for the handler. stopService passes no handler, so its task
 * reports to nobody.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.impl.CreditApi;
import com.bradeno.tradedriver.trade.model.service.CreditService;

public class DriverStatusManager {

    /**
     * Read by every task of this manager as owner.driverStore, so replacing it changes what all of
     * them call.
     */
    CreditService driverStore = CreditApi.getInstance();

    private static class SingletonHolder {
        private static DriverStatusManager instance = new DriverStatusManager();
    }

    private DriverStatusManager() {
    }

    public static DriverStatusManager getInstance() {
        return SingletonHolder.instance;
    }

    public void startService(ResultHandler resultHandler) {
        new StartServiceTask(this, resultHandler);
    }

    public void stopService() {
        new StopServiceTask(this);
    }

    /**
     * Synchronous: isCertified's result is returned straight to the caller.
     */
    public boolean getAuthState(boolean useNewRule) {
        return this.driverStore.isCertified(useNewRule);
    }

    public void fetchDriverId(ResultHandler resultHandler) {
        new FetchDriverIdTask(this, resultHandler);
    }

    public String getPermissionInfo() {
        return this.driverStore.getStatus();
    }

    public boolean matchStatus(String permissionJson) {
        // permissionJson passes unchanged to hasPermission, and the boolean comes back on the
        // calling thread.
        return this.driverStore.hasPermission(permissionJson);
    }

    public void fetchOnline(ResultHandler resultHandler) {
        new FetchOnlineTask(this, resultHandler);
    }

    public void fetchCarStatus(ResultHandler resultHandler) {
        new FetchCarStatusTask(this, resultHandler);
    }

    public void fetchLocation(ResultHandler resultHandler) {
        new FetchLocationTask(this, resultHandler);
    }

    public void fetchPlan(ResultHandler resultHandler) {
        new FetchPlanTask(this, resultHandler);
    }

    public void fetchRegistration(ResultHandler resultHandler) {
        new FetchRegistrationTask(this, resultHandler);
    }
}
