/*
 * Handles the response to the remove-limit request for RealNameFragment and reports the outcome
 * with one of four toast Runnables posted to the UI thread. On a positive result it clears the
 * limit fields in the WalletEntity singleton, sets the account status, starts RefreshAccountTask
 * and finishes the host activity. Responses of any other type return without doing anything.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.task.RefreshAccountTask;
import tf56.wallet.entity.BaseResult;

class RemoveLimitResultListener implements TFWalletAction.ResponseCallback {
    final RealNameFragment fragment;

    RemoveLimitResultListener(RealNameFragment realNameFragment) {
        this.fragment = realNameFragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse event) {
        switch (event.getRequest().getType()) {
            case ACTION_Remove_limit:
                // Runs first, before any branch, so every remove-limit response clears the
                // spinner.
                fragment.hideProgress();
                if (!event.isSuccess()) {
                    BaseResult result = new BaseResult(event.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            // The limit number and reason code are reset in the shared
                            // WalletEntity right away, before the account refresh task is started.
                            WalletEntity.getInstance().setLimitnumber("");
                            WalletEntity.getInstance().setReasoncode("");
                            WalletEntity.getInstance().setAccountStatus("正常");
                            fragment.runOnUIThread(new RemoveLimitSuccessToast(this));
                            new RefreshAccountTask().execute();
                            fragment.getActivity().finish();
                        }
                        else {
                            // The toast shows the server's own message from the result.
                            fragment.runOnUIThread(new ShowResultMessageToast(this, result));
                        }
                    }
                    else {
                        fragment.runOnUIThread(new ServerErrorToast(this));
                    }
                }
                else {
                    fragment.runOnUIThread(new NetworkErrorToast(this));
                }
                break;
            default:
                return;
        }
    }
}
