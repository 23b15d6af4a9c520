/*
 * Shows one order. onCreate takes the order number from the intent or, when that is empty, from
 * OrderActivity's static seqNo, builds the whole layout in code, then either closes with a toast
 * when no number is known or calls loadOrder. loadOrder clears orderItems and runs an
 * OrderQueryRunnable with a JSON body holding seqNo; the package-private fields are state the
 * package's other classes can fill and read. Recharged cards go through an adapter whose observer
 * rebuilds a plain vertical layout, and updateView sets the cancel button from orderState.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.etcsdk.entity.OrderEntity;
import com.garvimex.mobile.net.RequestJson;
import com.garvimex.mobile.util.Logger;
import com.garvimex.mobile.util.json.JsonFieldReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Detail of one ETC order (extra "seqNo"; without it the order last submitted here): state,
 * amounts, the recharged cards and the invoice. An unpaid order can be cancelled.
 */
public class EtcOrderDetailsActivity extends ParentActivity {

    /**
     * Order values are kept as text and start empty; orderState alone decides in updateView
     * whether the cancel button shows.
     */
    String orderState = "";
    String paidAmount = "";
    String cardNo = "";
    String plateNum = "";
    /**
     * Cards of the current order; cleared on each loadOrder so a reload does not append to the old
     * list, and read by the adapter by position.
     */
    final List<OrderEntity> orderItems = new ArrayList<OrderEntity>();

    ScrollView scrollView;
    TextView stateText;
    TextView stateDescText;
    TextView seqNoText;
    TextView createTimeText;
    TextView paidAmountText;
    TextView itemCountText;
    LinearLayout rechargeInfoLayout;
    View rechargeLine;
    LinearLayout invoiceLayout;
    TextView invoiceTitleView;
    View invoiceDivider;
    TextView invoiceHintView;
    EditText invoiceHeaderEdit;
    EditText addresseeEdit;
    EditText postAddressEdit;
    EditText phoneEdit;
    LinearLayout courierLayout;
    BaseAdapter itemAdapter;
    /**
     * Receives one view per item each time the adapter reports a change; it sits inside the
     * ScrollView, so every item is laid out at once rather than recycled.
     */
    private LinearLayout itemList;
    private Button cancelButton;
    private String seqNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("订单详情");
        seqNo = getIntent().getStringExtra("seqNo");
        // An empty or missing extra falls back to the order last submitted; if that is empty too,
        // the check below closes the screen.
        if (TextUtils.isEmpty(seqNo)) {
            seqNo = OrderActivity.seqNo;
        }
        buildViews();
        if (TextUtils.isEmpty(seqNo)) {
            Logger.showToast(this, "暂无订单");
            finish();
            return;
        }
        loadOrder();
    }

    /** asks the order service for the order and fills the screen */
    void loadOrder() {
        orderItems.clear();
        String payload = RequestJson.buildParams(new String[][]{{"seqNo", seqNo}}).toString();
        // run is called directly, not through a Thread, so the query starts on whatever thread
        // called loadOrder.
        new OrderQueryRunnable(this, payload).run();
    }

    String getJsonString(JSONObject object, String key) {
        return JsonFieldReader.getString(object, key);
    }

    /** the amount with two decimals; the text itself when it is no number */
    String formatAmount(String amount) {
        try {
            // Parsing goes through double and prints with Locale.CHINA, which uses a dot: "12.5"
            // gives "12.50", "3" gives "3.00".
            return String.format(Locale.CHINA, "%.2f", Double.parseDouble(amount));
        } catch (RuntimeException e) {
            // A NumberFormatException for text like "abc" returns it unchanged; a null amount
            // throws NullPointerException, also caught, and comes back as "null".
            return String.valueOf(amount);
        }
    }

    /** shows what the order's state allows: only an unpaid order can be cancelled */
    void updateView() {
        // Any state text other than Logger.STATE_UNPAID, including the empty start value, hides
        // the button.
        cancelButton.setVisibility(Logger.STATE_UNPAID.equals(orderState) ? View.VISIBLE : View.GONE);
    }

    private void buildViews() {
        scrollView = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(16), dp(8), dp(16), dp(16));
        scrollView.addView(content);

        stateText = addText(content, 18);
        stateDescText = addText(content, 14);
        seqNoText = addRow(content, "订单编号：");
        createTimeText = addRow(content, "下单时间：");
        paidAmountText = addRow(content, "实付金额：");

        rechargeLine = new View(this);
        rechargeLine.setBackgroundColor(0xffdddddd);
        content.addView(rechargeLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        rechargeInfoLayout = new LinearLayout(this);
        rechargeInfoLayout.setOrientation(LinearLayout.VERTICAL);
        itemCountText = addRow(rechargeInfoLayout, "充值卡数：");
        itemList = new LinearLayout(this);
        itemList.setOrientation(LinearLayout.VERTICAL);
        rechargeInfoLayout.addView(itemList);
        content.addView(rechargeInfoLayout);

        invoiceLayout = new LinearLayout(this);
        invoiceLayout.setOrientation(LinearLayout.VERTICAL);
        // The invoice section and, inside it, the courier fields start hidden; nothing in this
        // class shows them, so they appear only if other code changes their visibility.
        invoiceLayout.setVisibility(View.GONE);
        invoiceTitleView = addText(invoiceLayout, 16);
        invoiceTitleView.setText("发票信息");
        invoiceDivider = new View(this);
        invoiceDivider.setBackgroundColor(0xffdddddd);
        invoiceLayout.addView(invoiceDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        invoiceHintView = addText(invoiceLayout, 14);
        invoiceHintView.setText("未开具发票");
        invoiceHeaderEdit = addEdit(invoiceLayout, "发票抬头");
        courierLayout = new LinearLayout(this);
        courierLayout.setOrientation(LinearLayout.VERTICAL);
        courierLayout.setVisibility(View.GONE);
        addresseeEdit = addEdit(courierLayout, "收件人");
        phoneEdit = addEdit(courierLayout, "手机号");
        postAddressEdit = addEdit(courierLayout, "邮寄地址");
        invoiceLayout.addView(courierLayout);
        content.addView(invoiceLayout);

        cancelButton = new Button(this);
        cancelButton.setText("取消订单");
        cancelButton.setVisibility(View.GONE);
        // The click listener gets this activity; CancelOrderResponseHandler, which is built with
        // such a listener, on success toasts and calls loadOrder again.
        cancelButton.setOnClickListener(new CancelOrderClickListener(this));
        content.addView(cancelButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        itemAdapter = new OrderItemAdapter();
        // The observer turns each notifyDataSetChanged into a full rebuild: all old rows are
        // removed and getView is asked for a fresh view per item, with no view to reuse.
        itemAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                itemList.removeAllViews();
                for (int i = 0; i < itemAdapter.getCount(); i++) {
                    itemList.addView(itemAdapter.getView(i, null, itemList));
                }
            }
        });
        setContentView(scrollView);
        titleText.setText("订单详情");
    }

    /**
     * Adds a TextView of the given size in sp with 6 dp padding above and below, returned so the
     * caller can set its text later.
     */
    private TextView addText(LinearLayout parent, int sizeSp) {
        TextView text = new TextView(this);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setPadding(0, dp(6), 0, dp(6));
        parent.addView(text);
        return text;
    }

    /**
     * Adds a horizontal row of a fixed label and an empty value view and returns only the value
     * view.
     */
    private TextView addRow(LinearLayout parent, String label) {
        LinearLayout row = new LinearLayout(this);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        row.addView(labelView);
        TextView value = new TextView(this);
        row.addView(value);
        row.setPadding(0, dp(4), 0, dp(4));
        parent.addView(row);
        return value;
    }

    private EditText addEdit(LinearLayout parent, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        parent.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /**
     * Converts density-independent pixels to pixels for this screen and truncates: at density 1.5,
     * dp(6) is 9; at 2.75, dp(6) is 16.5 and becomes 16.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** one recharged card: card number, plate and amount */
    private class OrderItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderItems.size();
        }

        @Override
        public Object getItem(int position) {
            return orderItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderEntity item = orderItems.get(position);
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(EtcOrderDetailsActivity.this);
            view.setPadding(0, dp(6), 0, dp(6));
            // Each amount goes through formatAmount, so payable 100, discount 5 and paid 95 read
            // 100.00, 5.00 and 95.00 yuan.
            view.setText("卡号：" + item.getCardNo() + "\n车牌：" + item.getPlateNum() + "\n应付：" + formatAmount(item.getPayableAmount())
                    + "元  优惠：" + formatAmount(item.getDiscountAmount()) + "元  实付：" + formatAmount(item.getPaidAmount()) + "元");
            return view;
        }
    }
}
