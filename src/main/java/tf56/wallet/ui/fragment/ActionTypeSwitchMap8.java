/*
 * Builds a lookup table from ActionType ordinals to case numbers 1 to 6 for the six action types
 * used by the security settings screen. The array length equals the number of ActionType
 * constants, so entries for unlisted types stay 0. Each assignment sits in its own try block. A
 * constant missing at run time raises NoSuchFieldError, which leaves only that slot at 0 instead
 * of failing class initialization.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;

class ActionTypeSwitchMap8 {
    static final int[] $SwitchMap$tf56$wallet$api$TFWalletAction$ActionType = new int[TFWalletAction.ActionType.values().length];

    static {
        try {
            $SwitchMap$tf56$wallet$api$TFWalletAction$ActionType[TFWalletAction.ActionType.ACTION_SelectIsSetTradPwd.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$tf56$wallet$api$TFWalletAction$ActionType[TFWalletAction.ActionType.ACTION_NoTradPwdSet.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$tf56$wallet$api$TFWalletAction$ActionType[TFWalletAction.ActionType.ACTION_NoTradPwdSettingSelect.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$tf56$wallet$api$TFWalletAction$ActionType[TFWalletAction.ActionType.ACTION_TradPwdLockCheck.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$tf56$wallet$api$TFWalletAction$ActionType[TFWalletAction.ActionType.ACTION_SmsNoticeQuery.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$tf56$wallet$api$TFWalletAction$ActionType[TFWalletAction.ActionType.ACTION_SmsNotifySet.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
