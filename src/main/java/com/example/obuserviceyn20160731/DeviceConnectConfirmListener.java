package com.example.obuserviceyn20160731;

import android.content.DialogInterface;

/** Confirms the connect to the device tapped in the list. */
class DeviceConnectConfirmListener implements DialogInterface.OnClickListener {

    final DeviceItemClickListener listener;

    DeviceConnectConfirmListener(DeviceItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.connect();
    }
}
