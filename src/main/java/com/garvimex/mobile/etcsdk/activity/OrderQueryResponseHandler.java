/*
 * Fills EtcOrderDetailsActivity's views from an order-details reply. The reply's body supplies the
 * order state, sequence number, creation time and paid amount, and then each itemList entry is
 * parsed. One item type records card and plate data, adds an OrderEntity and shows the recharge
 * section, while etcInvoice items fill and lock the invoice fields and show the courier section.
 * The activity is reached through parent.owner. The item count, adapter refresh and scroll to the
 * top happen once after the loop, and an empty itemList shows a toast and finishes the current
 * activity.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.etcsdk.entity.OrderEntity;
import com.garvimex.mobile.util.Logger;
import com.garvimex.mobile.util.json.JsonFieldReader;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class OrderQueryResponseHandler extends LoadingHttpCallback {
    final OrderQueryRunnable parent;

    OrderQueryResponseHandler(OrderQueryRunnable orderQueryRunnable, Activity activity, LinearLayout linearLayout) {
        super(activity, linearLayout);
        this.parent = orderQueryRunnable;
    }

    @Override
    public void onSuccess(String response) {

        try {
            // A missing body throws JSONException, which the catch below only logs, leaving the
            // screen unfilled.
            JSONObject body = NBSJSONObjectInstrumentation.init(response).getJSONObject("body");
            this.parent.owner.orderState = JsonFieldReader.getString(body, "state");
            // The state line is first formatted without a courier number; an etcInvoice item later
            // replaces it with a line that includes courierNo.
            this.parent.owner.stateText.setText(Html.fromHtml(Logger.formatStateHtml(this.parent.owner.orderState, "".equals(JsonFieldReader.getString(body, "loadState")) ? "" : "")));
            this.parent.owner.stateDescText.setText(Logger.getStateText(this.parent.owner.orderState));
            this.parent.owner.seqNoText.setText("" + JsonFieldReader.getString(body, "seqNo"));
            this.parent.owner.createTimeText.setText("" + JsonFieldReader.getString(body, "createTime"));
            this.parent.owner.paidAmount = JsonFieldReader.getString(body, "paidAmount");
            this.parent.owner.paidAmountText.setText(String.valueOf(this.parent.owner.formatAmount(this.parent.owner.paidAmount)) + "");
            this.parent.owner.updateView();
            // itemList is read after the header fields are set, so a missing list still leaves the
            // header filled in.
            JSONArray itemList = body.getJSONArray("itemList");
            if (itemList.length() != 0) {
                int i = 0;
                for (int index = 0; index < itemList.length(); index++) {
                    JSONObject item = itemList.getJSONObject(index);
                    // Each item's description is itself a JSON string. If one fails to parse, the
                    // loop stops and the count, adapter refresh and scroll below are skipped.
                    JSONObject description = NBSJSONObjectInstrumentation.init(JsonFieldReader.getString(item, "description"));
                    if ("".equals(JsonFieldReader.getString(item, "type"))) {
                        HashMap hashMap = new HashMap();
                        this.parent.owner.cardNo = JsonFieldReader.getString(description, "");
                        this.parent.owner.plateNum = JsonFieldReader.getString(description, "plateNum");
                        hashMap.put("payableAmount", JsonFieldReader.getString(item, "payableAmount"));
                        hashMap.put("plateNum", this.parent.owner.plateNum);
                        hashMap.put("", this.parent.owner.cardNo);
                        hashMap.put("state", JsonFieldReader.getString(item, "state"));
                        this.parent.owner.orderItems.add(new OrderEntity(this.parent.owner.getJsonString(body, "paidAmount"), this.parent.owner.getJsonString(body, "payableAmount"), this.parent.owner.getJsonString(body, "discountAmount"), this.parent.owner.getJsonString(description, ""), this.parent.owner.getJsonString(description, "plateNum"), this.parent.owner.getJsonString(body, "state")));
                        // i counts only items of this first type, so invoice items are not
                        // included in the count shown below.
                        i++;
                        this.parent.owner.rechargeInfoLayout.setVisibility(View.VISIBLE);
                        this.parent.owner.rechargeLine.setVisibility(View.VISIBLE);
                    } else if ("etcInvoice".equals(JsonFieldReader.getString(item, "type"))) {
                        JsonFieldReader.fillView(description, "invoiceHeader", this.parent.owner.invoiceHeaderEdit);
                        JsonFieldReader.fillView(description, "addressee", this.parent.owner.addresseeEdit);
                        JsonFieldReader.fillView(description, "postAddress", this.parent.owner.postAddressEdit);
                        JsonFieldReader.fillView(description, "phone", this.parent.owner.phoneEdit);
                        this.parent.owner.invoiceHeaderEdit.setEnabled(false);
                        this.parent.owner.phoneEdit.setEnabled(false);
                        this.parent.owner.postAddressEdit.setEnabled(false);
                        this.parent.owner.invoiceLayout.setVisibility(View.VISIBLE);
                        this.parent.owner.invoiceHeaderEdit.setVisibility(View.VISIBLE);
                        this.parent.owner.invoiceTitleView.setVisibility(View.VISIBLE);
                        this.parent.owner.invoiceDivider.setVisibility(View.VISIBLE);
                        this.parent.owner.invoiceHintView.setVisibility(View.GONE);
                        // Section visibility follows item order. For items [recharge, invoice] the
                        // recharge section ends up hidden, while for [invoice, recharge] it is
                        // shown again.
                        this.parent.owner.rechargeInfoLayout.setVisibility(View.GONE);
                        this.parent.owner.rechargeLine.setVisibility(View.GONE);
                        this.parent.owner.courierLayout.setVisibility(View.VISIBLE);
                        this.parent.owner.stateText.setText(Html.fromHtml(Logger.formatStateHtml(this.parent.owner.orderState, JsonFieldReader.getString(description, "courierNo"))));
                    }
                }
                // Example: three items of the first type plus one etcInvoice item show a count of
                // 3.
                this.parent.owner.itemCountText.setText(String.valueOf(i));
                this.parent.owner.itemAdapter.notifyDataSetChanged();
                this.parent.owner.scrollView.scrollTo(0, 0);
                return;
            }
            // Reached only when itemList has no entries. Finishing uses the static currentActivity
            // rather than parent.owner.
            Logger.showToast(EtcOrderDetailsActivity.currentActivity, "");
            EtcOrderDetailsActivity.currentActivity.finish();
        } catch (JSONException e) {
            Logger.log(e.toString());
        }
    }

    @Override
    public void handleErrorResponse(JSONObject jsonObject) {
        // Error replies are only logged under the AppLog tag, and the screen is left unchanged.
        Log.i("AppLog", (!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject)));
    }

}
