/*
 * Receives wallet API responses for the pay screen and acts on each by its request type: order
 * detail, order payment, or the no-password-payment setting. Each handled case first closes the
 * progress indicator. It then parses the body into a BaseResult and drives the fragment: it stores
 * order data, shows dialogs or toasts, reports to the static payCallback, or schedules the screen
 * to close. Error dialogs use the click listeners in this package, and each of them finishes the
 * hosting activity. A successful payment goes through a Timer delay and then back to the UI thread
 * before the activity returns RESULT_OK.
 */
package tf56.wallet.ui.fragment;

import java.util.Timer;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.BillOrderDetailEntity;

class PayActionListener implements TFWalletAction.ResponseCallback {
    final PayFragment fragment;

    PayActionListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        // The request type of the original call chooses the branch; a response for any other type
        // is ignored.
        TFWalletAction.ActionType type = response.getRequest().getType();
        String errMsg;
        switch (type) {
            case ACTION_OrderBillDetail:
                // Closes the spinner before anything else, so it goes away whatever the outcome.
                fragment.hideProgress();
                if (!response.isSuccess()) {
                    BaseResult entity = new BaseResult(response.getBody());
                    // A body that fails to parse sets isException. Execution then skips to the
                    // generic server-error message.
                    if (!entity.isException) {
                        if (entity.getResult()) {
                            // Parses the data payload into an order entity. A null entity means
                            // the payload could not be read as an order.
                            BillOrderDetailEntity billOrderDetailEntity = (BillOrderDetailEntity) new BillOrderDetailEntity().parseJsonObject("", entity.getData());
                            String result;
                            if (billOrderDetailEntity != null) {
                                // Stored in a static field on PayFragment, so the order stays
                                // available beyond this fragment instance. resetPayState then
                                // redraws from it.
                                PayFragment.orderInfo = billOrderDetailEntity;
                                fragment.resetPayState();
                                return;
                            } else if (entity.getMsg() == null || entity.getMsg().equals("")) {
                                result = "无效的订单业务号";
                                fragment.showconfirmDialog(result, new PayOrderErrorCancelClickListener(this));
                                return;
                            } else {
                                result = entity.getMsg();
                                fragment.showconfirmDialog(result, new PayOrderErrorCancelClickListener(this));
                                return;
                            }
                        } else if (entity.getMsg() == null || entity.getMsg().equals("")) {
                            errMsg = "无效的订单业务号";
                            // Same text fallback as above, but for a server result of false; this
                            // dialog's listener also finishes the activity.
                            fragment.showconfirmDialog(errMsg, new PayOrderErrorCloseClickListener(this));
                            return;
                        } else {
                            errMsg = entity.getMsg();
                            fragment.showconfirmDialog(errMsg, new PayOrderErrorCloseClickListener(this));
                            return;
                        }
                    }
                    fragment.showServerError();
                }
                break;
            case ACTION_OrderBillPay:
                fragment.hideProgress();
                if (!response.isSuccess()) {
                    BaseResult entity = new BaseResult(response.getBody());
                    if (!entity.isException) {
                        // Posted before the success check, so the external callback hears both
                        // successful and failed payments.
                        fragment.runOnUIThread(new PayResultCallbackRunnable(this, entity));
                        if (entity.getResult()) {
                            fragment.showToastSuccess("支付成功");
                            // After a 100 ms delay, PayResultDelayTask hops back to the UI thread
                            // to set RESULT_OK with msg and data and to finish.
                            new Timer().schedule(new PayResultDelayTask(this, entity), 100);
                            return;
                        }

                        String errMsg1;
                        // Only a null message is replaced with "payment failed"; an empty message
                        // is shown as it is.
                        if (entity.getMsg() != null) {
                            errMsg1 = entity.getMsg();
                        } else {
                            errMsg1 = "付款失败";
                        }
                        errMsg1.equals("重复提交");
                        // Dismissing this dialog closes the activity only if the fragment is still
                        // attached.
                        fragment.showconfirmDialog(errMsg1, new PayFailureClickListener(this));
                        return;
                    }
                    fragment.showServerError();
                }
                break;
            case ACTION_NoTradPwdSettingSelect:
                fragment.hideProgress();
                if (!response.isSuccess()) {
                    BaseResult entity = new BaseResult(response.getBody());
                    if (!entity.isException) {
                        // The server result flag passes straight through as whether no-password
                        // payment is enabled.
                        if (entity.getResult()) {
                            fragment.payWithNoPwdSetting(true);
                            return;
                        } else {
                            fragment.payWithNoPwdSetting(false);
                            return;
                        }
                    }
                    fragment.showServerError();
                }
                break;
            default:
        }
    }
}
