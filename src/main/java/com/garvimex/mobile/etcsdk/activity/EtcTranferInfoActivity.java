/*
 * Shows a card map received from the read screen and, on confirm, returns a JSON summary of it to
 * the caller. onCreate accepts the "data" extra only when it is a Map, so anything else leads to
 * the empty-card branch, whose button opens ReadEtcNFC and closes this screen. value gives "" for
 * absent keys and yuan turns fen text into yuan for display.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.mobile.baseactivity.ParentActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card just read (extra "data": vlp, cardno, cardfullno, username, balance, storemoney,
 * adjustmoney; amounts in fen). Extra "type" 2: money is waiting to be loaded onto the card;
 * 3: the card was read to show it. Confirming hands the card to the caller (RESULT_OK, "result"
 * "success", "data" JSON with vlp, userName, etcNo, balance). Without a card it offers to read one.
 */
public class EtcTranferInfoActivity extends ParentActivity {

    /**
     * Values of the "type" extra; a missing extra reads as 0, which, like TYPE_READ, shows the
     * card without the two pending-load rows.
     */
    static final int TYPE_STORE_MONEY = 2;
    static final int TYPE_READ = 3;

    private Map<String, String> data;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra("data");
        data = extra instanceof Map ? (Map<String, String>) extra : new HashMap<String, String>();
        int type = getIntent().getIntExtra("type", 0);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(16), dp(8), dp(16), dp(16));
        Button confirm = new Button(this);
        if (data.isEmpty()) {
            titleText.setText("ETC卡");
            addRow(content, "", "请先读取ETC卡");
            confirm.setText("读卡");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(EtcTranferInfoActivity.this, ReadEtcNFC.class).putExtra("isRead", true));
                    finish();
                }
            });
        } else {
            titleText.setText(type == TYPE_STORE_MONEY ? "待圈存" : "ETC卡信息");
            addRow(content, "车牌号：", value("vlp"));
            // The full card number wins when present; otherwise the short one is shown.
            addRow(content, "卡号：", TextUtils.isEmpty(value("cardfullno")) ? value("cardno") : value("cardfullno"));
            addRow(content, "持卡人：", value("username"));
            addRow(content, "卡内余额：", yuan(value("balance")));
            // Only the pending-load case adds the waiting and adjustment amounts, both shown in
            // yuan.
            if (type == TYPE_STORE_MONEY) {
                addRow(content, "待圈存金额：", yuan(value("storemoney")));
                addRow(content, "调整金额：", yuan(value("adjustmoney")));
            }
            confirm.setText("确定");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnCard();
                }
            });
        }
        content.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        // The title is set once more after setContentView, with the same three cases as above.
        titleText.setText(data.isEmpty() ? "ETC卡" : type == TYPE_STORE_MONEY ? "待圈存" : "ETC卡信息");
    }

    private void returnCard() {
        JSONObject json = new JSONObject();
        try {
            json.put("vlp", value("vlp"));
            json.put("userName", value("username"));
            // The short card number is returned as etcNo even when the screen showed the full one,
            // and balance stays in fen as read.
            json.put("etcNo", value("cardno"));
            json.put("balance", value("balance"));
        } catch (JSONException e) {
            // If the JSON cannot be built, the method returns before setResult, so the screen
            // stays open with no result set.
            return;
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("result", "success").putExtra("data", json.toString()));
        finish();
    }

    private String value(String key) {
        String value = data.get(key);
        // Absent keys become "", so labels and the returned JSON never carry null.
        return value == null ? "" : value;
    }

    /** fen as yuan with two decimals */
    private static String yuan(String fen) {
        try {
            // Trims, parses as long and divides by 100.0: "1234" gives "12.34元", " 500 " gives
            // "5.00元"; "" or "12.5" throws NumberFormatException and is returned as it came.
            return String.format(Locale.CHINA, "%.2f元", Long.parseLong(fen.trim()) / 100.0);
        } catch (RuntimeException e) {
            return fen;
        }
    }

    private void addRow(LinearLayout parent, String label, String value) {
        TextView text = new TextView(this);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setPadding(0, dp(8), 0, dp(8));
        text.setText(label + value);
        parent.addView(text);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
