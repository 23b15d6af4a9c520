/*
 * Handles three responses for the deposit fragment: the pay-password check, the deposit submission
 * and the auth-token request. Each body is wrapped in BaseResult, and its exception flag is shown
 * as a server-error toast. A missing pay password opens a two-button dialog, and both button
 * handlers reach the fragment through this listener. A successful deposit posts UnionPayRunnable
 * to the UI thread, and a received token is stored before the page loads.
 */
package tf56.wallet.ui.fragment;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class DepositActionListener implements TFWalletAction.ResponseCallback {

    DepositActionListener(Deposite1Fragment activity) {
        this.fragment = activity;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse event) {
        TFWalletAction.ActionType actionType = event.getRequest().getType();
        switch (actionType) {
            case ACTION_SelectIsSetTradPwd:
                if (!event.isSuccess()) {
                    BaseResult pwdStatusResult = new BaseResult(event.getBody());
                    if (!pwdStatusResult.isException) {
                        // The password counts as set only when the call reports success and its
                        // data equals the string "true"; any other data opens the dialog.
                        boolean is_set_tradPwd = pwdStatusResult.getResult() && pwdStatusResult.getData().equals("true");
                        if (!is_set_tradPwd) {
                            fragment.showAlertDialog("您尚未设置支付密码，为确保账户安全建议先设置支付密码", "取消", new CancelClickListener(this), "确定", new SetPayPasswordClickListener(this));
                        }
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
                break;
            case ACTION_Deposit:
                if (!event.isSuccess()) {
                    BaseResult result = new BaseResult(event.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            fragment.runOnUIThread(new UnionPayRunnable(this, result));
                        } else {
                            // The fixed text is replaced by the server's msg whenever that msg is
                            // non-null and non-empty.
                            String msg = "提交失败!";
                            if ((result.getMsg() != null) && (!result.getMsg().equals("")))
                                msg = result.getMsg();
                            fragment.showconfirmDialog(msg, null);
                        }
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
                // Only deposit responses hide the progress indicator; the other two cases leave it
                // as it is.
                fragment.hideProgress();
                break;
            case ACTION_AuthTokenAquire:
                if (!event.isSuccess()) {
                    BaseResult result = new BaseResult(event.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            // The token is read from the auth_token key of the JSON object held in
                            // the data field.
                            JSONObject jsonObject = TFWallet.getInstance().getCompat().parseJson(result.getData());
                            String auth_token = TFWallet.getInstance().getCompat().getJsonString(jsonObject, "auth_token");
                            // The token is stored before loadUrl, so the page load can use it.
                            fragment.webViewInterface.setAuthToken(auth_token);
                            // The page loads only while the host activity exists and is not
                            // finishing, so a late response stores the token but loads nothing.
                            if ((fragment.getActivity() != null) && (!fragment.getActivity().isFinishing()))
                                fragment.loadUrl();
                        }
                    } else {
                        fragment.showToast("服务器错误");
                    }

                }
                break;
        }
    }


    final Deposite1Fragment fragment;
}
