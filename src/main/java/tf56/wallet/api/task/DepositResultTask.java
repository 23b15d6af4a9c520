package tf56.wallet.api.task;

import tf56.wallet.api.TFWalletAction;

/**
 * After a recharge or another change of the account: asks again, one after the other, for the
 * balance, the account status and the trade-password state (TFWalletAction keeps the answers in
 * WalletEntity), so the wallet's pages show the new figures.
 */
public class DepositResultTask implements TFWalletAction.ResponseCallback {

    private final TFWalletAction.ActionType[] types = {TFWalletAction.ActionType.Action_Balance,
            TFWalletAction.ActionType.ACTION_CheckAccountStatus, TFWalletAction.ActionType.ACTION_SelectIsSetTradPwd};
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
