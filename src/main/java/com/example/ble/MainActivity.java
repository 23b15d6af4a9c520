/*
 * Builds a three-row screen in code: a connect button, a read-card button and a result text. Taps
 * go to listener objects. BleConnectionManager reports back through the Listener methods here,
 * which only change the button label and the result text.
 */
package com.example.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.recharge.BleConnectionManager;

/**
 * The OBU recharge SDK's Bluetooth demo: connects to the OBU (the button reads "Connect" while
 * there is no connection) and reads the card's balance.
 */
public class MainActivity extends Activity implements BleConnectionManager.Listener {

    BluetoothAdapter bluetoothAdapter;
    Button connectButton;
    BleConnectionManager connection;
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The activity is passed twice: as the context and as the Listener that receives the
        // connection callbacks.
        connection = new BleConnectionManager(this, this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        connectButton = new Button(this);
        connectButton.setText("Connect");
        connectButton.setOnClickListener(new BluetoothConnectClickListener(this));
        Button readButton = new Button(this);
        readButton.setText("读卡");
        readButton.setOnClickListener(new ReadCardClickListener(this));
        resultText = new TextView(this);
        layout.addView(connectButton);
        layout.addView(readButton);
        layout.addView(resultText);
        setContentView(layout);
    }

    @Override
    public void onServicesReady() {
        // The label shows the connect button's next action; onDisconnected sets it back.
        connectButton.setText("Disconnect");
    }

    @Override
    public void onDisconnected() {
        connectButton.setText("Connect");
    }

    @Override
    public void onPendingDisconnectDone() {
        // Shows that a requested disconnect has completed, separately from the label reset in
        // onDisconnected.
        resultText.setText("已断开连接");
    }
}
