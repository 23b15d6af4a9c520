/*
 * Handles server replies for the change-payment-password flow, dispatching on the request's action
 * type. A passed lock check leads to verifyOldPassword, a passed old-password check opens the
 * second page through OpenPageTwoRunnable2, and a passed update shows success and calls
 * scheduleRetry. Otherwise it shows the server message, a remaining-attempts dialog or a lock
 * dialog, and a body flagged as an exception shows a server error. Other action types are ignored.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class PasswdModifyResultListener implements TFWalletAction.ResponseCallback {
    final PasswdModifyFragment fragment;

    PasswdModifyResultListener(PasswdModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch(type) {
            case ACTION_UpdateTradPwd:
                // Progress is hidden before the body is inspected, so every outcome of this
                // request dismisses it.
                this.fragment.hideProgress();
                if(!response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if(!result.isException) {
                        if(result.getResult()) {
                            this.fragment.showToastSuccess("设置成功");
                            this.fragment.showLoadingState(false);
                            this.fragment.scheduleRetry();
                        } else {
                            // Falls back to a fixed failure text when the server message is null
                            // or empty.
                            this.fragment.showToast(result.getMsg() != null && !result.getMsg().equals("")?result.getMsg():"设置新密码失败");
                        }
                    } else {
                        this.fragment.showServerError();
                    }
                }
                break;
            case ACTION_CheckTradPwd:
                this.fragment.hideProgress();
                if(!response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if(!result.isException) {
                        if(result.getResult()) {
                            this.fragment.runOnUIThread(new OpenPageTwoRunnable2(this));
                        } else if(result.getData() != null && !result.getData().equals("")) {
                            String message = "密码不正确，您还有" + result.getData() + "次输入机会";
                            this.fragment.showAlertDialog(message, "忘记密码", new ForgotPasswdClickListener(this), "重新输入", null);
                        } else {
                            // With no attempt count, a confirm dialog shows the server message, or
                            // the default lock text if the message is null or empty.
                            this.fragment.showconfirmDialog(result.getMsg() != null && !result.getMsg().equals("")?result.getMsg():"您的密码已被锁定，请24小时后重试`", new PwdLockedDismissListener(this));
                        }
                    } else {
                        this.fragment.showServerError();
                    }
                }
                break;
            case ACTION_TradPwdLockCheck:
                // Unlike the two cases above, this case hides no progress.
                if(!response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if(!result.isException) {
                        if(result.getResult()) {
                            // A passed lock check moves on to the fragment's old-password
                            // verification.
                            this.fragment.verifyOldPassword();
                        } else {
                            this.fragment.showconfirmDialog(result.getMsg() != null && !result.getMsg().equals("")?result.getMsg():"您的密码已被锁定，请24小时后重试`", new PwdLockedCheckDismissListener(this));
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
