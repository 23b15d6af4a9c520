/*
 * Handles party-info responses for BillListAdapter: parses the body, caches the party in
 * WalletEntity under its party id and posts a list refresh through the adapter's activity.
 */
package tf56.wallet.adapter;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.PartyInfoEntity;

class PartyInfoQueryCallback implements TFWalletAction.ResponseCallback {
    final BillListAdapter adapter;

    PartyInfoQueryCallback(BillListAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type=response.getRequest().getType();

        switch (type) {
            case ACTION_PartyInfoQuery:
                // Parsing runs only when isSuccess() is false; unlike the PartyAdapter callback,
                // this one checks only the exception flag and not getResult().
                if (!response.isSuccess()) {
                    String partyId=response.getRequest().getParams().get("partyid");
                    BaseResult base=new BaseResult(response.getBody());
                    if (!base.isException) {
                        PartyInfoEntity party=(PartyInfoEntity)new PartyInfoEntity().parseJsonObject(base.getCount(), base.getData());
                        // The id leaves pendingQueries only once a party has parsed; the refresh
                        // below is posted even when parsing returned null.
                        if (party != null && adapter.pendingQueries.containsKey(partyId)) {
                            adapter.pendingQueries.remove(partyId);
                            WalletEntity.getInstance().putPattyInfo(partyId, party);
                        }
                        adapter.activity.runOnUiThread(new NotifyAdapterRunnable(this));
                    }
                }
                break;
        }
    }

}
