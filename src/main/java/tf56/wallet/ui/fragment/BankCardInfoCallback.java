/*
 * Handles wallet API responses for the bank card info fragment. Only the bank card update action
 * is acted on, and responses of any other type fall through the switch untouched.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class BankCardInfoCallback implements TFWalletAction.ResponseCallback {
    final BankCardInfoFragment fragment;
    BankCardInfoCallback(BankCardInfoFragment bankCardInfoFragment) {
        fragment = bankCardInfoFragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch (type) {
            case ACTION_BankCardInfoUpdate:
                // The progress indicator is hidden before any result branch, so it is gone for
                // every update response.
                fragment.hideProgress();
                if (!response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (result.getResult()) {
                        fragment.showToastSuccess("银行卡信息完善成功");
                        fragment.scheduleFinish();
                    } else {
                        if (!result.isException) {
                            // An empty server message falls back to the generic bind-failure text,
                            // while a result flagged isException gets a server-error toast instead
                            // of a dialog.
                            String msg = (!result.getMsg().equals("")) ? result.getMsg() : "绑卡失败";
                            fragment.showconfirmDialog(msg, null);
                        } else
                            fragment.showToast("服务器错误");
                    }
                }
                break;
        }
    }
}
