/*
 * Routes each reply to requests sent for TradPwdFragment, switching on the request's type; handled
 * branches parse the body into a BaseResult, where isException leads to a server error dialog. A
 * passing lock check calls submitTradPwd, whose ACTION_CheckTradPwd reply returns the password,
 * reports a lock or reports the remaining attempts. The set-password query reply either sets
 * tradPwdSet or prompts the user to set a password. Other types are ignored.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class TradPwdActionCallback implements TFWalletAction.ResponseCallback {
    final TradPwdFragment fragment;

    TradPwdActionCallback(TradPwdFragment tradPwdFragment) {
        this.fragment = tradPwdFragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse actionResponse) {
        switch (actionResponse.getRequest().getType()) {
            case ACTION_TradPwdLockCheck:
                // The progress that checkPwdLock showed is hidden before any branch runs.
                this.fragment.hideProgress();
                if (!actionResponse.isSuccess()) {
                    BaseResult baseResult = new BaseResult(actionResponse.getBody());
                    if (baseResult.isException) {
                        this.fragment.showServerError();
                        return;
                    } else if (baseResult.getResult()) {
                        this.fragment.submitTradPwd();
                        return;
                    } else {
                        // A null or empty message falls back to a fixed lock notice; the dialog's
                        // listener adds no action beyond tracing.
                        this.fragment.showconfirmDialog((baseResult.getMsg() == null || baseResult.getMsg().equals("")) ? "您的密码已被锁定，请24小时后重试`" : baseResult.getMsg(), new PwdLockConfirmClickListener(this));
                        return;
                    }
                } else {
                    return;
                }
            case ACTION_CheckTradPwd:
                // Hides the progress that submitTradPwd showed.
                this.fragment.hideProgress();
                if (actionResponse.isSuccess()) {
                    return;
                }
                BaseResult checkResult = new BaseResult(actionResponse.getBody());
                if (checkResult.isException) {
                    this.fragment.showServerError();
                    return;
                } else if (checkResult.getResult()) {
                    this.fragment.runOnUIThread(new ReturnPwdResultRunnable(this, actionResponse));
                    return;
                } else if (checkResult.getData() == null || checkResult.getData().equals("")) {
                    TradPwdFragment tradPwdFragment = this.fragment;
                    String message = (checkResult.getMsg() == null || checkResult.getMsg().equals("")) ? "您的密码已被锁定，请24小时后重试`" : checkResult.getMsg();
                    tradPwdFragment.showconfirmDialog(message, new PwdLockDismissClickListener(this));
                    return;
                } else {
                    // Data is inserted as text, so data "2" gives "密码不正确，您还有2次输入机会"; the buttons
                    // open the forgot-password screen or clear the input for another try.
                    this.fragment.showAlertDialog("密码不正确，您还有" + checkResult.getData() + "次输入机会", "忘记密码", new ForgotPwdClickListener(this), "重新输入", new RetryPwdInputClickListener(this));
                    return;
                }
            case ACTION_SelectIsSetTradPwd:
                if (!actionResponse.isSuccess()) {
                    BaseResult pwdStatusResult = new BaseResult(actionResponse.getBody());
                    if (pwdStatusResult.isException) {
                        this.fragment.showServerError();
                        return;
                    } else if (pwdStatusResult.getResult() && pwdStatusResult.getData().equals("true")) {
                        this.fragment.tradPwdSet = true;
                        return;
                    } else {
                        this.fragment.showAlertDialog("您尚未设置支付密码，为确保账户安全建议先设置支付密码", "取消", new TradPwdCancelClickListener(this), "确定", new SetTradPwdClickListener(this));
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
