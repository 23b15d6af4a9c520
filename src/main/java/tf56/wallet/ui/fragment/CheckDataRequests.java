/*
 * Builds a fixed list of four wallet requests for the main screen's data check: trade-password
 * status, bank card list, real-name check and balance, in that order.
 */
package tf56.wallet.ui.fragment;

import java.util.ArrayList;

import tf56.wallet.api.TFWalletAction;

class CheckDataRequests
extends ArrayList<TFWalletAction.ActionRequest> {
    final WalletMainFragment.TaskCheckData task;

    CheckDataRequests(WalletMainFragment.TaskCheckData taskCheckData) {
        this.task = taskCheckData;
        // Each entry gets a fresh request object because the list stores references. Reusing one
        // object would leave all four entries as the same request carrying the last type.
        TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_SelectIsSetTradPwd);
        this.add(actionRequest);
        actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_BankCardListNew);
        this.add(actionRequest);
        actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_check_real_name_authentication);
        this.add(actionRequest);
        actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.Action_Balance);
        this.add(actionRequest);
    }
}
