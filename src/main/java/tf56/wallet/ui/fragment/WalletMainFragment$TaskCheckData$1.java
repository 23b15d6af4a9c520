package tf56.wallet.ui.fragment;

import java.util.ArrayList;

import tf56.wallet.api.TFWalletAction;

class WalletMainFragment$TaskCheckData$1
extends ArrayList<TFWalletAction.ActionRequest> {
    final WalletMainFragment.TaskCheckData this$1;

    /**
     * A fixed list of four parameterless requests: trade-password status, bank card list,
     * real-name check and balance.
     */
    WalletMainFragment$TaskCheckData$1(WalletMainFragment.TaskCheckData taskCheckData) {
        this.this$1 = taskCheckData;
        TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_SelectIsSetTradPwd);
        this.add(actionRequest);
        // A new ActionRequest is created each time. Reusing one instance would leave four
        // references to the last type.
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
