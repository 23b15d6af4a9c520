/*
 * Callback for the wallet actions that QrCodeFragment sends. For a make-QR-code response it hides
 * the progress and restarts the 60-second refresh timer. It then either reloads the cached code
 * list from WalletEntity and shows the next code on the UI thread, or posts one of three toast
 * runnables. A prepay response only hides the progress.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BaseResult;

class QrActionResultListener implements TFWalletAction.ResponseCallback {

    final QrCodeFragment owner;

    QrActionResultListener(QrCodeFragment qrCodeFragment){
        this.owner = qrCodeFragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch (type) {
            case ACTION_MakeQRCode: {
                owner.hideProgress();
                owner.countDownTimer.cancel();
                // Restarting here means the countdown to the next refresh runs from when the
                // response arrives, whatever the outcome.
                owner.countDownTimer.start();
                if (!response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            owner.qrStrings = WalletEntity.getInstance().getQrString();
                            owner.runOnUIThread(new RefreshQrRunnable(this));
                        } else {
                            owner.runOnUIThread(new ToastGetFailedRunnable(this));
                        }
                    } else {
                        owner.runOnUIThread(new ToastServerErrorRunnable(this));
                    }
                } else {
                    owner.runOnUIThread(new ToastNetworkErrorRunnable(this));
                }
                break;
            }
            case ACTION_PreparePay:
                owner.hideProgress();
                break;
            default:
                break;
        }
    }
}
