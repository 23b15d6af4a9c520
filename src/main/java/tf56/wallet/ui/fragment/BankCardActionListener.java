/*
 * Shared response callback for the card list screen. It handles list-load and unbind responses and
 * first hides the progress shown by loadBankCards or unbindCard. Work happens only when isSuccess
 * is false: the body is parsed into a BaseResult and, unless that result is flagged as an
 * exception, a list response schedules BankCardListRefresher and an unbind response reloads the
 * list on a true result or shows a failure dialog. Other action types are ignored.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class BankCardActionListener implements TFWalletAction.ResponseCallback {
    final BankCardListFragment fragment;

    BankCardActionListener(BankCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch (type) {
            case ACTION_BankCardListNew:
                fragment.hideProgress();
                if (response.isSuccess()) {
                } else {
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (!baseResult.isException) {
                        // The refresher is posted to the UI thread because it touches the adapter
                        // and views, and it reads the cards from WalletEntity rather than from
                        // this response.
                        fragment.runOnUIThread(new BankCardListRefresher(this));
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
                break;
            case ACTION_BankCardUnbindNew:
                fragment.hideProgress();
                if (response.isSuccess()) {
                } else{
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (!baseResult.isException) {
                        if(baseResult.getResult()){
                            fragment.loadBankCards();//刷新解绑后的
                        }
                        else{
                            fragment.showconfirmDialog("解绑失败!", null);
                        }
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
                break;
            default:
                break;
        }
    }
}
