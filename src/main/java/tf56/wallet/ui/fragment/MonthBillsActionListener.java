/*
 * Receives wallet action responses for MonthBillsFragment and turns a month-bills reply into the
 * fragment's monthAccounts list. For that action it hides the fragment's progress indicator,
 * parses the body as a BaseResult, then posts exactly one Runnable through runOnUIThread:
 * RefreshChartRunnable, FetchFailedToast, ServerErrorToast2 or NetworkErrorToast2.
 * ACTION_PreparePay only hides progress, and other action types are ignored.
 */
package tf56.wallet.ui.fragment;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.MonthAcountEntity;

@NBSInstrumented
class MonthBillsActionListener implements TFWalletAction.ResponseCallback {
    final MonthBillsFragment owner;

    MonthBillsActionListener(MonthBillsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse actionresponse) {
        tf56.wallet.api.TFWalletAction.ActionType actiontype = actionresponse.getRequest().getType();
        switch (actiontype) {
            case ACTION_PreparePay:
                owner.hideProgress();
                break;

            default:
                break;

            case ACTION_Month_Bills:
                owner.hideProgress();
                if (!actionresponse.isSuccess()) {
                    // ServerErrorToast2 is posted when BaseResult flags an exception and
                    // FetchFailedToast when getResult() is false; only a true result reaches
                    // parsing.
                    String body = actionresponse.getBody();
                    BaseResult baseresult = new BaseResult(body);
                    if (!baseresult.isException) {
                        if (baseresult.getResult()) {
                            String data = baseresult.getData();
                            try {
                                JSONArray jsonarray = NBSJSONArrayInstrumentation.init(data);
                                // Only the first array element is read; its "monthcount" field is
                                // itself a JSON array string, parsed a second time into
                                // MonthAcountEntity objects. An empty array leaves monthAccounts
                                // unchanged.
                                if (jsonarray.length() > 0) {
                                    JSONObject jsonobject = (JSONObject) jsonarray.get(0);
                                    String monthCount = TFWallet.getInstance().getCompat().getJsonString(jsonobject, "monthcount");
                                    owner.monthAccounts = (List<MonthAcountEntity>) new MonthAcountEntity().parseJsonArray(monthCount);
                                }
                            } catch (JSONException jsonexception) {
                                // A parse failure is only logged; the chart refresh below still
                                // runs with whatever list the fragment already held.
                                jsonexception.printStackTrace();
                            }
                            owner.runOnUIThread(new RefreshChartRunnable(this));
                            return;
                        } else {
                            owner.runOnUIThread(new FetchFailedToast(this));
                            return;
                        }
                    } else {
                        owner.runOnUIThread(new ServerErrorToast2(this));
                        return;
                    }
                } else {
                    owner.runOnUIThread(new NetworkErrorToast2(this));
                    return;
                }
        }
    }
}
