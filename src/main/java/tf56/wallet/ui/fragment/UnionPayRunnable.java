/*
 * UI-thread step after a successful deposit submission. It parses the result's data as JSON and
 * starts the UnionPay flow on the deposit fragment with the tn and orderid values.
 */
package tf56.wallet.ui.fragment;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.wallet.entity.BaseResult;

@NBSInstrumented
class UnionPayRunnable implements Runnable {
    final DepositActionListener listener;
    final BaseResult result;

    UnionPayRunnable(DepositActionListener listener, BaseResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(this.result.getData());
            listener.fragment.startUnionPay(object.getString("tn"), object.getString("orderid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
