/*
 * Handles party-info replies for BillAdapter. It parses the body into a PartyInfoEntity and caches
 * it in WalletEntity under the party id if that id is still pending. It then posts BillRefreshTask
 * on the UI thread so rows rebind with the name. Other action types fall through to the break.
 */
package tf56.wallet.adapter;

import android.app.Activity;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.PartyInfoEntity;

class BillPartyInfoCallback implements TFWalletAction.ResponseCallback {

    final BillAdapter adapter;

    BillPartyInfoCallback(BillAdapter mActivity) {
        super();
        this.adapter = mActivity;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch (type) {
        case ACTION_PartyInfoQuery:
            // The body is parsed only when isSuccess() returns false.
            if (!response.isSuccess()) {
                String partyId = response.getRequest().getParams().get("partyid");
                BaseResult partyInfoRet = new BaseResult(response.getBody());
                // An exception result returns early, leaving the id in pendingQueries and posting
                // no refresh.
                if (partyInfoRet.isException)
                    return;
                // Unlike the bank-card callback, this parses without checking getResult first.
                PartyInfoEntity ed = (PartyInfoEntity) new PartyInfoEntity()
                        .parseJsonObject(partyInfoRet.getCount(), partyInfoRet.getData());
                if (ed != null) {
                    if (adapter.pendingQueries.containsKey(partyId)) {
                        adapter.pendingQueries.remove(partyId);
                        WalletEntity.getInstance().putPattyInfo(partyId, ed);
                    }
                }

                ((Activity) adapter.context).runOnUiThread(new BillRefreshTask(this));
            }

            break;
        default:
            break;
        }

    }

}
