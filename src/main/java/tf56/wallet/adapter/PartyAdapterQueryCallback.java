/*
 * Handles party-info responses for PartyAdapter: caches a parsed party in WalletEntity and
 * refreshes the list on the UI thread.
 */
package tf56.wallet.adapter;

import android.app.Activity;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.PartyInfoEntity;

class PartyAdapterQueryCallback implements TFWalletAction.ResponseCallback {

    final PartyAdapter adapter;

    PartyAdapterQueryCallback(PartyAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type=response.getRequest().getType();

        switch (type) {
            case ACTION_PartyInfoQuery:
                // Parsing runs only when isSuccess() is false and the BaseResult reports no
                // exception and a true result; other responses, and other action types, are
                // ignored.
                if (!response.isSuccess()) {
                    String partyId=response.getRequest().getParams().get("partyid");
                    BaseResult base=new BaseResult(response.getBody());
                    if (!base.isException && base.getResult()) {
                        PartyInfoEntity party=(PartyInfoEntity)new PartyInfoEntity().parseJsonObject(base.getCount(), base.getData());
                        // The pending entry is cleared only when a party parsed and its id is
                        // still pending; the refresh is posted whenever the result check passed,
                        // even if parsing gave null.
                        if (party != null && adapter.pendingQueries.containsKey(partyId)) {
                            adapter.pendingQueries.remove(partyId);
                            WalletEntity.getInstance().putPattyInfo(partyId, party);
                        }
                        ((Activity)adapter.context).runOnUiThread(new NotifyPartyAdapterRunnable(this));
                    }
                }
                break;
        }
    }

}
