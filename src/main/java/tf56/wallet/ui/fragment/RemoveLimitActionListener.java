/*
 * Handles wallet API responses for the remove-limit screen. For a remove-limit request it hides
 * the progress indicator, parses the body and posts a toast to the UI thread. On a true result it
 * also clears the limit fields in the shared WalletEntity, starts a DepositResultTask and closes
 * the activity. A prepare-pay response only hides the progress indicator. Every branch returns, so
 * no case falls through into the next.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.api.task.DepositResultTask;

class RemoveLimitActionListener implements TFWalletAction.ResponseCallback {
    final RemoveLimitFragment parent;

    RemoveLimitActionListener(RemoveLimitFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        BaseResult entity;

        switch (type) {
            case ACTION_Remove_limit:
                // Closes the spinner first, so it disappears on every outcome of this request.
                parent.hideProgress();
                if (response.isSuccess()) {
                    parent.runOnUIThread(new ShowNetworkErrorToastRunnable(this));
                    return;
                } else {
                    entity = new BaseResult(response.getBody());
                    // A body that cannot be parsed gets the generic server-error toast and nothing
                    // else.
                    if (entity.isException) {
                        parent.runOnUIThread(new ShowServerErrorToastRunnable(this));
                        return;
                    } else if (entity.getResult()) {
                        // The limit number and reason code are cleared and the status is set to
                        // "正常" ("normal"). This happens in the shared singleton before finishing,
                        // so other screens see the account as no longer limited.
                        WalletEntity.getInstance().setLimitnumber("");
                        WalletEntity.getInstance().setReasoncode("");
                        WalletEntity.getInstance().setAccountStatus("正常");
                        parent.runOnUIThread(new ShowSuccessToastRunnable(this));
                        new DepositResultTask().execute();
                        // The activity is finished right after the task starts; the task is not
                        // awaited.
                        parent.getActivity().finish();
                        return;
                    } else {
                        // On a false result the server's own message is shown.
                        parent.runOnUIThread(new ShowMessageToastRunnable(this, entity));
                        return;
                    }
                }
            case ACTION_PreparePay:
                parent.hideProgress();
                // Nothing more to do for this type beyond dismissing the spinner.
                return;
            default:
                return;
        }
    }
}
