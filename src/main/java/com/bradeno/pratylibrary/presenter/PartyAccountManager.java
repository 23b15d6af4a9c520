/*
 * Process-wide presenter that forwards party account queries to the shared PartyCityApi. Each
 * caller's ResponseCallback is wrapped in a small callback that relays success or failure. The
 * three public methods are independent and keep no state between calls.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.api.PartyCityApi;
import com.bradeno.pratylibrary.iview.ResponseCallback;

public class PartyAccountManager {
    private PartyCityApi service = PartyCityApi.getInstance();

    /**
     * Holder class: INSTANCE is built when the JVM initializes this class, which happens on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        private static PartyAccountManager INSTANCE = new PartyAccountManager();
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PartyAccountManager() {

    }

    public static PartyAccountManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void queryPartyByPhone(Context context, String registerPhoneNum, ResponseCallback view) {
        service.selectCity(context, registerPhoneNum, new PartyNameCallback(this, view));
    }

    public void queryPartyByPhoneAndCode(Context context, String phonePass, String iphoneType, ResponseCallback view) {
        service.updateOfficeAddress(context, phonePass, iphoneType, new PartyPairCallback(this, view));
    }

    public void submitPartyDetail(Context context, String newProvince, String newCity, String newAddress, String newDetail, ResponseCallback view) {
        service.updateCityAndOfficeAddress(context, newProvince, newCity, newAddress, newDetail, new PartyDetailCallback(this, view));
    }
}
