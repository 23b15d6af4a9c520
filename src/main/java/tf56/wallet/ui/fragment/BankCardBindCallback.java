/*
 * Routes wallet action responses for the card-binding fragment by request type: bind, bank-name
 * lookup and pre-bind check. Each handled branch first hides the fragment's progress indicator.
 * When isSuccess() reports false, it parses the body into a BaseResult and acts on the result and
 * exception flags. A passing check calls proceedToBind, and a successful bind shows a toast and
 * finishes the fragment. A lookup stores the parsed bank entity on the fragment. Any other type is
 * ignored.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BankQueryEntity;
import tf56.wallet.entity.BaseResult;

class BankCardBindCallback implements TFWalletAction.ResponseCallback {
    final BankCardBindFragment fragment;
    BankCardBindCallback(BankCardBindFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionRequest request = response.getRequest();
        TFWalletAction.ActionType type = request.getType();
        switch (type) {
            case ACTION_BankCardBindNew: {
                fragment.hideProgress();
                if (!response.isSuccess()) {
                    // Any other non-exception result shows the server message, or the default
                    // bind-failed text when the message is empty.
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (baseResult.getResult()) {
                        fragment.showToastSuccess("绑卡成功");
                        fragment.finishWithSuccess();
                    } else if (!baseResult.isException) {
                        fragment.showconfirmDialog(!baseResult.getMsg().equals("") ? baseResult.getMsg() : "绑卡失败", null);
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
                break;
            }
            case ACTION_BankNameQuery: {
                fragment.hideProgress();
                if (!response.isSuccess()) {
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (baseResult.getResult()) {
                        // The parsed entity is kept on the fragment so refreshBankInfo and later
                        // pages can read it.
                        fragment.bankQuery = (BankQueryEntity) new BankQueryEntity().parseJsonObject("", baseResult.getData());
                    } else if (!baseResult.isException) {

                    }
                }
                // Runs whatever the lookup outcome, so the bank display is refreshed even when no
                // entity was stored.
                fragment.refreshBankInfo();
                break;
            }
            case ACTION_BankCardBindCheck: {
                fragment.hideProgress();
                if (!response.isSuccess()) {
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            fragment.proceedToBind();
                        } else {
                            // A failed check with no message shows an empty toast rather than a
                            // default text.
                            fragment.showToast((baseResult.getMsg() != null && !baseResult.getMsg().equals("")) ? baseResult.getMsg() : "");
                        }
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
