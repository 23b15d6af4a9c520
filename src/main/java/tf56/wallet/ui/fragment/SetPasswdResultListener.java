/*
 * Handles server replies for the set-payment-password screen by action type. A text-code request
 * toasts sent or failed, and on success starts the countdown callback; a voice-code request only
 * toasts. A successful password set shows success, runs a DepositResultTask, disables submit and
 * closes the activity three seconds later. A body flagged as an exception shows a server error,
 * and other action types are ignored.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.task.DepositResultTask;
import tf56.wallet.entity.BaseResult;

class SetPasswdResultListener implements TFWalletAction.ResponseCallback {
    final SetPaymentPasswdFragment fragment;

    SetPasswdResultListener(SetPaymentPasswdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch(type) {
            case ACTION_IdentifyCodeGet:
                this.fragment.hideProgress();
                if(!response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if(!result.isException) {
                        if(result.getResult()) {
                            this.fragment.showToast("验证码已发送");
                            // Registering the countdown callback starts the ticks that disable the
                            // code button and show the remaining seconds.
                            WalletEntity.setCountdownListener(this.fragment.countdownListener, true);
                        } else {
                            this.fragment.showToast("验证码发送失败");
                        }
                    } else {
                        this.fragment.showServerError();
                    }
                }
                break;
            case ACTION_VoiceIdentifyCodeGet:
                this.fragment.hideProgress();
                if(!response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if(!result.isException) {
                        if(result.getResult()) {
                            this.fragment.showToast("语音验证码请求成功");
                        } else {
                            this.fragment.showToast("语音验证码请求失败");
                        }
                    } else {
                        this.fragment.showServerError();
                    }
                }
                break;
            case ACTION_SetTradPwd:
                this.fragment.hideProgress();
                if(!response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if(!result.isException) {
                        if(result.getResult()) {
                            this.fragment.showToastSuccess("设置成功");
                            (new DepositResultTask()).execute();
                            // Goes through the UI-thread helper, so no second submit can be sent
                            // while the page waits to close.
                            this.fragment.setSubmitEnabled(false);
                            // The activity closes 3000 ms later, so the success toast stays on
                            // screen meanwhile.
                            this.fragment.scheduleFinish();
                        } else {
                            // Uses the server message when it is non-empty, otherwise a fixed
                            // failure text.
                            this.fragment.showToast(result.getMsg() != null && !result.getMsg().equals("")?result.getMsg():"设置失败");
                        }
                    } else {
                        this.fragment.showServerError();
                    }
                }
                break;
            default:
                break;
        }

    }
}
