/*
 * Collects an invoice choice and returns it as a HashMap in the "invoiceMap" extra. The head and
 * the phone are entered on InputAutoEditText, started for a result with request codes that are
 * also passed as its "type" extra; onActivityResult copies the returned "content" into the
 * matching text view. invoiceType starts at "1" and is read by confirm; InvoiceTypeCheckListener,
 * built with this activity, is attached to the radio group before the first check. confirm
 * validates by type and builds the map.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.resources.ResourceIds;
import com.garvimex.mobile.util.Logger;

import java.util.HashMap;

/**
 * The invoice of a recharge: type 1 is sent to the invoicing phone (entered on its own screen),
 * type 2 is posted (addressee and address). The invoice head comes from the head input screen,
 * which offers the heads of the card (extra "etcCode") and its owner's name (extra "name").
 * Confirming returns the invoice ("invoiceMap": the map the recharge order takes, type
 * "etcInvoice"); extra "amount" is the amount invoiced.
 */
public class InvoicePlug extends ParentActivity implements View.OnClickListener {

    /**
     * Request codes for the two input screens; onActivityResult tells the answers apart by them.
     */
    private static final int REQUEST_HEAD = 103;
    private static final int REQUEST_PHONE = 104;

    /**
     * Package-private fields let InvoiceTypeCheckListener, built with this activity, reach the
     * type and the views it may show or hide.
     */
    String invoiceType = "1";
    TextView typeOneText;
    TextView typeTwoText;
    View typeOneLayout;
    /** the postal part of a type 2 invoice */
    View REQUEST_FREIGHT;
    TextView phoneLabel;
    View phoneRow;
    View typeOneExtra;
    View typeTwoExtra;
    private TextView headText;
    private TextView phoneText;
    private EditText addresseeEdit;
    private EditText addressEdit;
    /**
     * Sent as "ticketCheck"; 2 until the head screen returns a value, and 2 again if its answer
     * lacks the extra.
     */
    private int ticketCheck = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(16), dp(8), dp(16), dp(16));

        RadioGroup types = new RadioGroup(this);
        types.setOrientation(RadioGroup.HORIZONTAL);
        RadioButton one = new RadioButton(this);
        one.setId(ResourceIds.id.rb_invoice_type_one);
        one.setText("电子发票");
        typeOneText = one;
        RadioButton two = new RadioButton(this);
        two.setId(ResourceIds.id.rb_invoice_type_two);
        two.setText("纸质发票");
        typeTwoText = two;
        types.addView(one);
        types.addView(two);
        content.addView(types);

        headText = row(content, "发票抬头：", "请选择发票抬头");
        ((View) headText.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(InvoicePlug.this, InputAutoEditText.class).putExtra("type", REQUEST_HEAD)
                        .putExtra("content", headText.getText().toString()).putExtra("defaultInvoiceHead", getIntent().getStringExtra("name"))
                        .putExtra("etcCode", getIntent().getStringExtra("etcCode")), REQUEST_HEAD);
            }
        });
        LinearLayout one1 = new LinearLayout(this);
        one1.setOrientation(LinearLayout.VERTICAL);
        typeOneLayout = one1;
        typeOneExtra = hint(one1, "电子发票将发送到开票人手机");
        content.addView(one1);
        phoneText = row(content, "开票人手机号:", "");
        // row returns the value view, so its parent is the row and child 0 of that row is the
        // label; both are kept in fields.
        phoneRow = (View) phoneText.getParent();
        phoneLabel = (TextView) ((LinearLayout) phoneRow).getChildAt(0);
        LinearLayout post = new LinearLayout(this);
        post.setOrientation(LinearLayout.VERTICAL);
        addresseeEdit = edit(post, "收件人");
        addressEdit = edit(post, "邮寄地址");
        typeTwoExtra = hint(post, "纸质发票将邮寄到以上地址");
        REQUEST_FREIGHT = post;
        content.addView(post);

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        content.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        titleText.setText("发票信息");
        // The listener is attached before check because RadioGroup.check fires it, so the first
        // selection also runs through the listener.
        types.setOnCheckedChangeListener(new InvoiceTypeCheckListener(this));
        types.check(ResourceIds.id.rb_invoice_type_one);
    }

    /** the phone row of a type 1 invoice */
    @Override
    public void onClick(View v) {
        // Opens the phone screen with the current phone text as "content"; the answer comes back
        // under REQUEST_PHONE.
        startActivityForResult(new Intent(this, InputAutoEditText.class).putExtra("type", REQUEST_PHONE)
                .putExtra("content", phoneText.getText().toString()), REQUEST_PHONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one that returned no intent leaves both values unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_HEAD) {
            headText.setText(data.getStringExtra("content"));
            // A missing "ticketCheck" resets it to 2, even if an earlier head had set another
            // value.
            ticketCheck = data.getIntExtra("ticketCheck", 2);
        } else if (requestCode == REQUEST_PHONE) {
            phoneText.setText(data.getStringExtra("content"));
        }
    }

    private void confirm() {
        String head = headText.getText().toString();
        // The head is required for either type; a blank head stops here with a toast and no
        // result.
        if (TextUtils.isEmpty(head)) {
            Logger.showToast(this, "请选择发票抬头");
            return;
        }
        HashMap<String, String> invoice = new HashMap<String, String>();
        invoice.put("type", "etcInvoice");
        invoice.put("ticketType", invoiceType);
        invoice.put("invoiceHeader", head);
        invoice.put("ticketCheck", String.valueOf(ticketCheck));
        String amount = getIntent().getStringExtra("amount");
        // A missing "amount" extra becomes "" in both amount and payableAmount, so the two always
        // hold the same text.
        invoice.put("amount", amount == null ? "" : amount);
        invoice.put("payableAmount", amount == null ? "" : amount);
        // Any type other than "2" takes the electronic branch below.
        if ("2".equals(invoiceType)) {
            if (TextUtils.isEmpty(addresseeEdit.getText()) || TextUtils.isEmpty(addressEdit.getText())) {
                Logger.showToast(this, "请填写收件人和邮寄地址");
                return;
            }
            invoice.put("addressee", addresseeEdit.getText().toString());
            invoice.put("postAddress", addressEdit.getText().toString());
            // The posted invoice also carries the phone text, unchecked and possibly empty.
            invoice.put("phone", phoneText.getText().toString());
        } else {
            // Only the length is checked: ten characters are refused, eleven or more pass, digits
            // or not.
            if (phoneText.getText().length() < 11) {
                Logger.showToast(this, "请输入开票人手机号");
                return;
            }
            invoice.put("phone", phoneText.getText().toString());
            // ticketPrint is set only on this branch; a posted invoice leaves it out.
            invoice.put("ticketPrint", "1");
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("invoiceMap", invoice));
        finish();
    }

    /**
     * Adds a padded row of a label and a value view that takes the remaining width through weight
     * 1, and returns the value view.
     */
    private TextView row(LinearLayout parent, String label, String hint) {
        LinearLayout row = new LinearLayout(this);
        row.setPadding(0, dp(10), 0, dp(10));
        TextView labelView = new TextView(this);
        labelView.setText(label);
        row.addView(labelView);
        TextView value = new TextView(this);
        value.setHint(hint);
        row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        parent.addView(row);
        return value;
    }

    private EditText edit(LinearLayout parent, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        parent.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    private TextView hint(LinearLayout parent, String text) {
        TextView hint = new TextView(this);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hint.setText(text);
        parent.addView(hint);
        return hint;
    }

    /**
     * Same dp-to-pixel conversion as the other screens: at density 2, dp(10) is 20.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
