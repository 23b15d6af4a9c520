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

    final InputAutoEditText inputText;

    private final String excludedText;

    InvoiceHeadListCallback(InputAutoEditText p, String q) {
        this.inputText = p;
        this.excludedText = q;
    }

    @Override
    public void onResult(Object result) {
        try {
            JSONArray array = NBSJSONObjectInstrumentation.init((String) result).getJSONArray("body");
            for (int i = 0; i < array.length(); i++) {
                // skip the excluded title
                if (excludedText.equals(array.get(i).toString())) {
                    continue;
                }
                InvoiceHead obj = new InvoiceHead();
                obj.setName(array.get(i).toString());
                inputText.invoiceHeads.add(obj);
            }
            inputText.loadInvoiceHistory(inputText.inputText.getText().toString());
            if (inputText.invoiceHeads.size() > 0) {
                // show invoiceListView
                inputText.invoiceListView.setVisibility(View.VISIBLE);
                inputText.hintView.setVisibility(View.GONE);
                //update adapter
                inputText.invoiceAdapter.notifyDataSetChanged();
            } else {
                // hide invoiceListView
                inputText.invoiceListView.setVisibility(View.GONE);
                inputText.hintView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e1) {
            if (inputText.invoiceHeads.size() > 0) {
                //show invoiceListView
                inputText.invoiceListView.setVisibility(View.VISIBLE);
                inputText.hintView.setVisibility(View.GONE);
                //update adapter
                inputText.invoiceAdapter.notifyDataSetChanged();
            } else {
                //hide invoiceListView
                inputText.invoiceListView.setVisibility(View.GONE);
                inputText.hintView.setVisibility(View.VISIBLE);
            }
            e1.printStackTrace();
        }
    }

    @Override
    public void onResult(String result) {

    }
}
