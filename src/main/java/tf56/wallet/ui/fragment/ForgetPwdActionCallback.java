/*
 * Routes action responses for the forgot-password flow back to PasswdForgotFragment. Each handled
 * type first hides the progress indicator, then parses the body into a BaseResult only when
 * isSuccess() returns false. An exception result shows a server error; otherwise the result flag
 * picks a toast or the next step. ID-card validation leads to identify-code validation, which
 * opens page two, and the final password reply either opens the second page or, on page two, shows
 * success and finishes the activity after a delay.
 */
package tf56.wallet.ui.fragment;

import java.util.Timer;
import java.util.TimerTask;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BaseResult;

/**
 * 行为回调
 */
class ForgetPwdActionCallback implements TFWalletAction.ResponseCallback {
    /**
     * OpenPageTwoRunnable and SuccessExitTask also reach the fragment through this field.
     */
    final PasswdForgotFragment fragment;

    ForgetPwdActionCallback(PasswdForgotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse action) {
        // Request types not listed here fall to default and are ignored.
        switch (action.getRequest().getType()) {
            case ACTION_IdentifyCodeGet:
                fragment.hideProgress();
                if (!action.isSuccess()) {
                    BaseResult result = new BaseResult(action.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            //发送验证码成功
                            fragment.showToast("验证码已发送");
                            // Starts the resend countdown on the fragment's walletListener; each
                            // tick then updates the get-code button.
                            WalletEntity.setCountdownListener(fragment.walletListener, true);
                        } else {
                            fragment.showToast("验证码发送失败");
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                break;
            case ACTION_VoiceIdentifyCodeGet:
                // A successful voice-code request only shows a toast and starts no countdown.
                fragment.hideProgress();
                if (!action.isSuccess()) {
                    BaseResult result = new BaseResult(action.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            //语音验证码请求成功
                            fragment.showToast("语音验证码请求成功");
                        } else {
                            fragment.showToast("语音验证码请求失败");
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                break;
            case ACTION_IdentifyCodeValidate:
                fragment.hideProgress();
                if (!action.isSuccess()) {
                    BaseResult result = new BaseResult(action.getBody());
                    if (!result.isException) {
                        // Passing identify-code validation posts the launch of page two to the UI
                        // thread, carrying the code and ID-card number.
                        if (result.getResult()) {
                            //通过验证码验证，进入第二步
                            fragment.runOnUIThread(new OpenPageTwoRunnable(this));
                        } else {
                            // A non-null, non-empty server message is preferred; otherwise the
                            // fallback text is shown.
                            fragment.showToast(result.getMsg() != null && !result.getMsg().equals("") ? result.getMsg() : "设置失败");
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                break;
            case ACTION_IdCardNumberValidate:
                fragment.hideProgress();
                if (!action.isSuccess()) {
                    BaseResult result = new BaseResult(action.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            // A passed ID-card check chains straight into identify-code
                            // validation, so the two checks always run in that order.
                            fragment.validateIdentifyCode();
                        } else {
                            //校验失败
                            fragment.showToast(result.getMsg() != null && !result.getMsg().equals("") ? result.getMsg() : "校验身份证号失败");
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                break;
            case ACTION_ForgetTradPwd:
                fragment.hideProgress();
                if (!action.isSuccess()) {
                    BaseResult result = new BaseResult(action.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            //操作成功
                            if (fragment.pageType == PasswdForgotFragment.PasswdForgotPageType.PAGE_TYPE_One) {
                                // On page one, a successful reply only moves on to page two.
                                fragment.openSecondPage();
                            } else {
                                fragment.showToastSuccess("设置成功");
                                // The loading state is switched off before the delayed exit, so
                                // the success toast stays visible for the 3000 ms wait.
                                fragment.showLoadingState(false);
                                // A one-shot Timer runs SuccessExitTask after 3000 ms. The finally
                                // block cancels the Timer even if the task throws, so its thread
                                // does not linger.
                                final Timer exitTimer = new Timer();
                                final SuccessExitTask exitTask = new SuccessExitTask(this);
                                exitTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        try {
                                            exitTask.run();
                                        } finally {
                                            exitTimer.cancel();
                                        }
                                    }
                                }, 3000);
                            }
                        } else {
                            // Same message fallback as above, with "设置失败" as the default text.
                            fragment.showToast(result.getMsg() != null && !result.getMsg().equals("") ? result.getMsg() : "设置失败");
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                break;
            default:
                break;
        }
    }

}
