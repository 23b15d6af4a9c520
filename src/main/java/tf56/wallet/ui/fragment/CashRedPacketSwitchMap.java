/*
 * Maps the ordinals of two cash red packet action types to case numbers 1 and 2; every other slot
 * stays 0. Each assignment is guarded, so a constant absent at run time only leaves its own slot
 * unset.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;

class CashRedPacketSwitchMap {
    static final int[] $SwitchMap$tf56$wallet$api$TFWalletAction$ActionType = new int[TFWalletAction.ActionType.values().length];

    static {
        try {
            $SwitchMap$tf56$wallet$api$TFWalletAction$ActionType[TFWalletAction.ActionType.ACTION_CashRedPacketAmountAndCount.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$tf56$wallet$api$TFWalletAction$ActionType[TFWalletAction.ActionType.ACTION_CashRedPacketList.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
