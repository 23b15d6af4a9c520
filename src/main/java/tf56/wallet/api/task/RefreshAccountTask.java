package tf56.wallet.api.task;

import tf56.wallet.api.TFWalletAction;

/**
 * After the account's limits were lifted: asks again, one after the other, for the account
 * status and the balance (TFWalletAction keeps the answers in WalletEntity).
 */
public class RefreshAccountTask implements TFWalletAction.ResponseCallback {

    private final TFWalletAction.ActionType[] types = {TFWalletAction.ActionType.ACTION_CheckAccountStatus,
            TFWalletAction.ActionType.Action_Balance};
    private int next = 0;

    public void execute() {
        sendNext();
    }

    private void sendNext() {
        if (next < types.length) {
            TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
            request.setType(types[next++]);
            TFWalletAction.getInstance().sendRequest(request, this);
        }
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse resp) {
        sendNext();
    }
}
