/*
 * Parses the invoice-title list returned by the server and fills the activity's invoiceHeads, then
 * shows either the list or the hint view. Entries in the JSON body array are read as strings, and
 * each entry equal to excludedText is skipped. After the list is filled, loadInvoiceHistory runs
 * with the current input. The list view is shown and its adapter refreshed only when at least one
 * head exists.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.view.View;

import com.garvimex.mobile.etcsdk.entity.InvoiceHead;
import com.garvimex.mobile.callback.HttpResultListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;

@NBSInstrumented
class InvoiceHeadListCallback implements HttpResultListener {

    final InputAutoEditText activity;

    private final String excludedText;

    InvoiceHeadListCallback(InputAutoEditText activity, String excludedText) {
        this.activity = activity;
        this.excludedText = excludedText;
    }

    @Override
    public void onResult(Object result) {
        try {
            // The result must be a JSON string with a body array. A missing key or bad JSON throws
            // JSONException and jumps to the catch block, which still sets visibility from
            // whatever heads were already added.
            JSONArray array = NBSJSONObjectInstrumentation.init((String) result).getJSONArray("body");
            for (int i = 0; i < array.length(); i++) {
                // skip the excluded title
                if (excludedText.equals(array.get(i).toString())) {
                    continue;
                }
                InvoiceHead obj = new InvoiceHead();
                obj.setName(array.get(i).toString());
                // Entries are appended to the existing list. For example, a body of three titles
                // where one equals excludedText adds two heads.
                activity.invoiceHeads.add(obj);
            }
            activity.loadInvoiceHistory(activity.inputText.getText().toString());
            if (activity.invoiceHeads.size() > 0) {
                // show invoiceListView
                activity.invoiceListView.setVisibility(View.VISIBLE);
                activity.hintView.setVisibility(View.GONE);
                //update adapter
                activity.invoiceAdapter.notifyDataSetChanged();
            } else {
                // hide invoiceListView
                activity.invoiceListView.setVisibility(View.GONE);
                activity.hintView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e1) {
            if (activity.invoiceHeads.size() > 0) {
                //show invoiceListView
                activity.invoiceListView.setVisibility(View.VISIBLE);
                activity.hintView.setVisibility(View.GONE);
                //update adapter
                activity.invoiceAdapter.notifyDataSetChanged();
            } else {
                //hide invoiceListView
                activity.invoiceListView.setVisibility(View.GONE);
                activity.hintView.setVisibility(View.VISIBLE);
            }
            e1.printStackTrace();
        }
    }

    @Override
    public void onResult(String result) {

    }
}
