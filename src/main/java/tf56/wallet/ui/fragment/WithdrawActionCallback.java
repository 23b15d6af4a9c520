/*
 * Handles the replies to the two requests WithdrawFragment sends through one shared callback,
 * telling them apart by the request's ActionType. A withdraw reply leads to a success or failure
 * dialog, or, for an exception body, to a dialog chosen by the error code in the JSON; the
 * progress indicator is hidden afterwards. A limit-query reply is parsed into a LimitEntity and
 * handed to updateLimit, or produces a toast or a server error. Any other type is ignored.
 */
package tf56.wallet.ui.fragment;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import com.bradeno.baselib.utils.JsonUtil;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.dialog.DialogHelper;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.ErrorCodes;
import tf56.wallet.entity.LimitEntity;

@NBSInstrumented
class WithdrawActionCallback implements TFWalletAction.ResponseCallback {
    final WithdrawFragment fragment;

    WithdrawActionCallback(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type = response.getRequest().getType();

        switch (type) {
            case ACTION_Withdraw:
                // The body is only parsed when isSuccess() is false. When it is true, nothing but
                // hideProgress runs for this type.
                if (!response.isSuccess()) {
                    String body = response.getBody();
                    BaseResult baseResult = new BaseResult(body);
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            // The success dialog's button is FinishWithResultClickListener, which
                            // sets RESULT_OK and finishes the activity.
                            this.fragment.showconfirmDialog("提现申请提交成功!", new FinishWithResultClickListener(this));
                        } else {
                            // A null or empty message falls back to a generic failure text. The
                            // dialog gets no click listener.
                            this.fragment.showconfirmDialog((baseResult.getMsg() == null || baseResult.getMsg().equals("")) ? "提现请求失败!" : baseResult.getMsg(), null);
                        }
                    } else {
                        String errorBody = response.getBody();

                        // 按返回的错误码分别提示
                        try {
                            // When BaseResult flags isException, the raw body is read as JSON. Its
                            // "code" field picks a dedicated dialog for errorCodeRk3001,
                            // errorCodeRk3002 or errorCodeRk3003, and any other code shows the
                            // generic server error.
                            JSONObject optResult = NBSJSONObjectInstrumentation.init(errorBody);
                            String resultCode = JsonUtil.getString(optResult, "code");
                            if (resultCode.equals(ErrorCodes.errorCodeRk3001)) {
                                DialogHelper.showYearLimitDialog(fragment.getActivity());
                            } else if (resultCode.equals(ErrorCodes.errorCodeRk3002)) {
                                DialogHelper.showYearQuotaDialog(fragment.getActivity());
                            } else if (resultCode.equals(ErrorCodes.errorCodeRk3003)) {
                                DialogHelper.showBalanceError(fragment.getActivity());
                            } else {
                                this.fragment.showServerError();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON also ends in the generic server error.
                            this.fragment.showServerError();
                            e.printStackTrace();
                        }

                    }
                }
                // This runs for every withdraw reply, whatever its outcome, and ends the progress
                // indicator that doWithdraw showed.
                this.fragment.hideProgress();
                break;

            case ACTION_WalletCashLimitSelect:
                // The same gating as the withdraw branch applies: the body is read only when
                // isSuccess() is false.
                if (!response.isSuccess()) {
                    String body = response.getBody();
                    BaseResult baseResult = new BaseResult(body);
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            // parseJsonObject builds the LimitEntity from the result's data.
                            // updateLimit then posts it to the UI thread and ignores null.
                            LimitEntity data = (LimitEntity) new LimitEntity().parseJsonObject("", baseResult.getData());
                            this.fragment.updateLimit(data);
                        } else {
                            // An empty message falls back to a limit-query failure text.
                            this.fragment.showToast((baseResult.getMsg().equals("") ? "限次限额查询失败" : baseResult.getMsg()));
                        }
                    } else {
                        this.fragment.showServerError();
                    }
                }

                // No hideProgress call is needed here, because queryWithdrawLimit shows no
                // progress indicator.
                break;
            default:
                break;
        }

    }
}
