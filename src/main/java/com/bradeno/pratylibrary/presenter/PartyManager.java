/*
 * Lazily created singleton that forwards link-man requests to the PartyLinkManApi singleton,
 * wrapping each caller's ResponseCallback in a small relay callback. The method names differ from
 * the API calls they make: fetchParties calls insertReceiveLinkMan, uploadParty calls
 * updateLinkMan, saveParty calls selectReceiveLinkMan, and fetchPartyList calls
 * listReceiveLinkMans.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.api.PartyLinkManApi;

import java.util.Map;

public class PartyManager {
    /**
     * Obtained once, when the single PartyManager is built.
     */
    private PartyLinkManApi service = PartyLinkManApi.getInstance();

    /**
     * INSTANCE is created when getInstance first touches this holder class. JVM class
     * initialisation runs it only once, even across threads.
     */
    private static class SingletonHolder {
        private static PartyManager INSTANCE = new PartyManager();
    }

    private PartyManager() {
    }

    public static PartyManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void fetchParties(Context ctx, Map<String, String> params, ResponseCallback callback) {
        // The params map goes to the API unchanged, and no method here shows progress.
        this.service.insertReceiveLinkMan(ctx, params, new FetchPartiesCallback(this, callback));
    }

    public void uploadParty(Context ctx, Map<String, String> params, ResponseCallback callback) {
        this.service.updateLinkMan(ctx, params, new UploadPartyCallback(this, callback));
    }

    public void deleteParty(Context ctx, Map<String, String> params, ResponseCallback callback) {
        this.service.deleteReceiveLinkMan(ctx, params, new DeletePartyCallback(this, callback));
    }

    public void saveParty(Context ctx, Map<String, String> params, ResponseCallback callback) {
        this.service.selectReceiveLinkMan(ctx, params, new SavePartyCallback(this, callback));
    }

    public void fetchPartyList(Context ctx, ResponseCallback callback) {
        this.service.listReceiveLinkMans(ctx, new FetchPartyListCallback(this, callback));
    }
}
