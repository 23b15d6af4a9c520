/*
 * Routes replies for the Transfer1Fragment screen by request type: bill list, counterparty account
 * lookup, transfer submission and cash limit query. Handled branches parse the body into a
 * BaseResult. isException mostly maps to showServerError, a true result to that branch's success
 * path, and anything else to an empty list, a dialog or a toast. Parsed data goes back to the
 * fragment through runnables run on the UI thread or through its static helpers applyPartyInfo and
 * applyLimitInfo. Types not listed are ignored.
 */
package tf56.wallet.ui.fragment;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.adapter.BankCardAdapter2;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.dialog.DialogHelper;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.BillEntity;
import tf56.wallet.entity.ErrorCodes;
import tf56.wallet.entity.LimitEntity;
import tf56.wallet.entity.PartyAccountQueryEntity;

import com.bradeno.baselib.utils.JsonUtil;

@NBSInstrumented
class TransferActionCallback implements TFWalletAction.ResponseCallback {
    final Transfer1Fragment fragment;

    TransferActionCallback(Transfer1Fragment transfer1Fragment) {
        this.fragment = transfer1Fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse actionResponse) {
        BaseResult baseResult;
        switch (actionResponse.getRequest().getType()) {
            case ACTION_BillList:
                if (!actionResponse.isSuccess()) {
                    baseResult = new BaseResult(actionResponse.getBody());
                    if (baseResult.isException) {
                        this.fragment.showServerError();
                        return;
                    } else if (baseResult.getResult()) {
                        // Data is parsed into a BillEntity list and handed, with the response, to
                        // BillListRefresher run on the UI thread.
                        List parseJsonArray = (List) new BillEntity().parseJsonArray(baseResult.getData());
                        this.fragment.runOnUIThread(new BillListRefresher(this, actionResponse, parseJsonArray));
                        return;
                    } else {
                        // A false result runs ClearListRunnable2 on the UI thread instead of
                        // showing an error.
                        this.fragment.runOnUIThread(new ClearListRunnable2(this));
                        return;
                    }
                }
                return;
            case ACTION_PayAccountQuery:
                if (!actionResponse.isSuccess()) {
                    baseResult = new BaseResult(actionResponse.getBody());
                    if (baseResult.isException) {
                        this.fragment.showServerError();
                        return;
                    } else if (baseResult.getResult()) {
                        ArrayList list = (ArrayList) new PartyAccountQueryEntity().parseJsonArray(baseResult.getData());
                        // A null or empty parse result is handled like a false result: the same
                        // not-found dialog, with no click listener.
                        if (list == null || list.size() <= 0) {
                            this.fragment.showconfirmDialog("对方账户不存在或尚未实名认证", null);
                            return;
                        } else if (list.size() > 1) {
                            // Several matching accounts: let the user pick one
                            PaymentAccountFragment.startFromFragment(this.fragment, list, this.fragment.requestCode);
                            return;
                        } else {
                            // Exactly one match is applied directly; the element is cast to
                            // BankCardAdapter2.BankCardInfo and passed on as a Serializable.
                            BankCardAdapter2.BankCardInfo partyInfo = (BankCardAdapter2.BankCardInfo) list.get(0);
                            Transfer1Fragment.applyPartyInfo(this.fragment, (Serializable) partyInfo);
                            return;
                        }
                    } else {
                        this.fragment.showconfirmDialog("对方账户不存在或尚未实名认证", null);
                        return;
                    }
                }
                return;
            case ACTION_Transfer:
                if (!actionResponse.isSuccess()) {
                    baseResult = new BaseResult(actionResponse.getBody());
                    if (baseResult.isException) {
                        this.fragment.showServerError();
                    } else if (baseResult.getResult()) {
                        this.fragment.onTransferSuccess();
                    } else {
                        // A non-empty server message is preferred; an empty one falls back to
                        // "转账失败" (transfer failed).
                        this.fragment.showToast(!baseResult.getMsg().equals("") ? baseResult.getMsg() : "转账失败");
                    }
                }
                // Reached after every ACTION_Transfer branch, including when the body is not
                // parsed, so the progress is hidden in every outcome.
                this.fragment.hideProgress();
                return;
            case ACTION_WalletCashLimitSelect:
                if (!actionResponse.isSuccess()) {
                    baseResult = new BaseResult(actionResponse.getBody());
                    if (baseResult.isException) {
                        // Some risk-control error codes get their own dialogs
                        String body = actionResponse.getBody();
                        try {
                            // The code field is read from the raw body parsed as a JSON object; a
                            // parse failure is caught below and shown as a server error.
                            String code = JsonUtil.getString(NBSJSONObjectInstrumentation.init(body), "code");
                            // Each of the three codes opens its own DialogHelper dialog on the
                            // fragment's activity; any other code falls back to the generic server
                            // error.
                            if (code.equals(ErrorCodes.errorCodeRk3001)) {
                                DialogHelper.showBalanceError(this.fragment.getActivity());
                                return;
                            } else if (code.equals(ErrorCodes.errorCodeRk3002)) {
                                DialogHelper.showYearLimitDialog(this.fragment.getActivity());
                                return;
                            } else if (code.equals(ErrorCodes.errorCodeRk3003)) {
                                DialogHelper.showYearQuotaDialog(this.fragment.getActivity());
                                return;
                            } else {
                                this.fragment.showServerError();
                                return;
                            }
                        } catch (JSONException e) {
                            this.fragment.showServerError();
                            e.printStackTrace();
                            return;
                        }
                    } else if (baseResult.getResult()) {
                        // The data is parsed into a LimitEntity and applied through
                        // Transfer1Fragment.applyLimitInfo.
                        Transfer1Fragment.applyLimitInfo(this.fragment, (LimitEntity) new LimitEntity().parseJsonObject("", baseResult.getData()));
                        return;
                    } else {
                        // An empty message falls back to "限次限额查询失败" (limit query failed).
                        this.fragment.showToast(!baseResult.getMsg().equals("") ? baseResult.getMsg() : "限次限额查询失败");
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
