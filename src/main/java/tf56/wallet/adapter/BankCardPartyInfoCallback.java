/*
 * Handles party-info replies for BankCardAdapter2. It parses the reply body and caches the party
 * entity in WalletEntity when the party id is still pending. It then schedules a list refresh on
 * the UI thread so rows rebind with the new name. Other action types fall through to the break.
 */
package tf56.wallet.adapter;

import android.app.Activity;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.PartyInfoEntity;

class BankCardPartyInfoCallback implements TFWalletAction.ResponseCallback {

    final BankCardAdapter2 adapter;

    BankCardPartyInfoCallback(BankCardAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch (type) {
        case ACTION_PartyInfoQuery:
            // The body is parsed only when isSuccess() returns false; a reply reporting success
            // passes straight to the break.
            if (!response.isSuccess()) {
                BaseResult partyInfoRet = new BaseResult(response.getBody());
                if (partyInfoRet.isException)
                    return;
                String partyId = response.getRequest().getParams().get("partyid");

                // A false result returns without clearing the pending id or refreshing.
                if (partyInfoRet.getResult()) {
                    PartyInfoEntity ed = (PartyInfoEntity) new PartyInfoEntity()
                            .parseJsonObject(partyInfoRet.getCount(), partyInfoRet.getData());
                    if (ed != null) {
                        // Only an id still in pendingQueries is cached, and removing it lets a
                        // later getView query that party again.
                        if (adapter.pendingQueries.containsKey(partyId)) {
                            adapter.pendingQueries.remove(partyId);
                            WalletEntity.getInstance().putPattyInfo(partyId, ed);
                        }
                    }

                    ((Activity) adapter.context).runOnUiThread(new BankCardRefreshTask(this));
                } else {
                    return;
                }
            }

            break;
        default:
            break;
        }

    }

}
