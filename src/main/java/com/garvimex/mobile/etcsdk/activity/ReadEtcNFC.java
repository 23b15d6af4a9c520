/*
 * Builds the read screen in code, shows in stateText when the phone has no NFC or has it switched
 * off, and while the screen is resumed routes every NFC tag to itself through foreground dispatch.
 * onResume and onPause stay paired: dispatch is enabled each time the screen comes to the front
 * and disabled before it leaves, and both are skipped when the device has no adapter.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.mobile.resources.ResourceIds;

/**
 * Reads an ETC card over the phone's NFC: while the screen is in front, a card held to the phone
 * comes in as a new intent and goes to the card reader (see BaseReadEtc).
 */
public class ReadEtcNFC extends BaseReadEtc {

    private NfcAdapter nfcAdapter;
    private TextView stateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(dp(16), dp(24), dp(16), dp(16));
        LinearLayout readLayout = new LinearLayout(this);
        // The read area, its image and its hint get fixed ids from ResourceIds so they can be
        // looked up by id.
        readLayout.setId(ResourceIds.id.layout_read);
        readLayout.setOrientation(LinearLayout.VERTICAL);
        readLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView readImage = new ImageView(this);
        readImage.setId(ResourceIds.id.iv_read);
        readImage.setImageResource(android.R.drawable.stat_sys_data_bluetooth);
        readLayout.addView(readImage, new LinearLayout.LayoutParams(dp(96), dp(96)));
        TextView readHint = new TextView(this);
        readHint.setId(ResourceIds.id.tv_read_hint);
        readHint.setText("请将ETC卡贴近手机背面的NFC感应区");
        readLayout.addView(readHint);
        content.addView(readLayout);
        stateText = new TextView(this);
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        stateText.setGravity(Gravity.CENTER);
        stateText.setPadding(0, dp(16), 0, dp(16));
        stateText.setText("请将ETC卡贴近手机背面，读卡完成前请勿移开");
        content.addView(stateText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView supportList = new TextView(this);
        supportList.setText("支持NFC手机列表");
        supportList.setTextColor(0xff2a7de1);
        supportList.setPadding(0, dp(16), 0, dp(16));
        supportList.setOnClickListener(new NfcSupportClickListener(this));
        content.addView(supportList);
        setContentView(content);
        super.onCreate(savedInstanceState);
        titleText.setText("NFC读卡");
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Without an adapter the screen stays open showing only this message and foreground
        // dispatch is never enabled; an adapter that is present but off only changes the message.
        if (nfcAdapter == null) {
            stateText.setText("本机不支持NFC，无法读取ETC卡");
        } else if (!nfcAdapter.isEnabled()) {
            stateText.setText("请在系统设置中打开NFC");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // The PendingIntent targets this same screen with FLAG_ACTIVITY_SINGLE_TOP, so a tag
            // arrives as a new intent to the running instance instead of opening another one;
            // FLAG_MUTABLE lets the system add the tag extras.
            Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
            // Null filters and tech lists make this screen receive any tag while it is in front.
            nfcAdapter.enableForegroundDispatch(this, pending, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
