package com.example.obuserviceyn20160731;

import android.content.DialogInterface;

/** Confirms the manual connect: connects to the selected device. */
class ConnectConfirmListener implements DialogInterface.OnClickListener {

    final MainButtonClickListener listener;

    ConnectConfirmListener(MainButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.connect();
    }
}
