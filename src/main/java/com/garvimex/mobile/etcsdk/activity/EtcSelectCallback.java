/*
 * Completes the ETC card selection screen. When the lookup returns an ObjETC, its code, plate
 * number and name go into a result intent and are saved on the InputAutoEditText activity together
 * with the typed card number. The activity then finishes with RESULT_OK.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.content.Intent;

import com.garvimex.mobile.entiy.ObjETC;
import com.garvimex.mobile.callback.HttpResultListener;
import com.garvimex.mobile.util.Logger;

class EtcSelectCallback implements HttpResultListener {

    final InputAutoEditText activity;

    private final String cardNo;

    EtcSelectCallback(InputAutoEditText activity, String cardNo) {
        this.activity = activity;
        this.cardNo = cardNo;
    }

    @Override
    public void onResult(String result) {
        // A string result is only logged, and the screen stays open.
        Logger.log(InputAutoEditText.context, result);
    }

    @Override
    public void onResult(Object result) {
        //save the result in the intent
        Intent intent = new Intent();
        intent.putExtra("", ((ObjETC) result).getetcCode());
        intent.putExtra("carno", ((ObjETC) result).getPlateNum());
        intent.putExtra("name", ((ObjETC) result).getName());
        activity.saveEtcNo(cardNo, ((ObjETC) result).getPlateNum(), ((ObjETC) result).getName());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.hideKeyboard();
        activity.finish();
    }
}
