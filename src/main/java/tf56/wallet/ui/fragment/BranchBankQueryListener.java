/*
 * Callback for branch bank queries. It ignores responses of any other action type and hides the
 * progress indicator. It then turns the body into one of three outcomes: a parsed list handed to
 * BranchBankListUpdater on the UI thread, a toast with the server message, or a server-error
 * notice.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.BranchBankEntity;

class BranchBankQueryListener implements TFWalletAction.ResponseCallback {
    final BranchBankSelectFragment fragment;

    BranchBankQueryListener(BranchBankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(TFWalletAction.ActionResponse response) {
        if(response.getRequest().getType() != TFWalletAction.ActionType.ACTION_BranchBankQuery) return;
        fragment.hideProgress();
        if(!response.isSuccess()){
            BaseResult result = new BaseResult(response.getBody());
            if(!result.isException){
                if(result.getResult()){
                    BranchBankEntity entity = new BranchBankEntity();
                    // Parsing runs on the callback's thread; only the list swap and adapter
                    // refresh are posted to the UI thread.
                    final List banks = (List<BranchBankEntity>)entity.parseJsonArray(result.getData());
                    fragment.runOnUIThread(new BranchBankListUpdater(this,banks));
                }else{
                    // A null or empty server message falls back to a fixed text.
                    fragment.showToast((result.getMsg()!=null && !result.getMsg().equals(""))?result.getMsg():"设置失败");
                }
            }else{
                fragment.showServerError();
            }
        }
    }
}
