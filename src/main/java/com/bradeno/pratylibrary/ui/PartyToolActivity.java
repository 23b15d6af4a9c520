/*
 * Hosts one picker dialog chosen by the int "action" extra: 515 opens a choice grid preset from
 * "carBelong", 516 a label grid preset from "carType", 513 a city picker, and 517 an install QR
 * dialog. A missing extra (-1) or any other value shows nothing. Each dialog gets a click or pick
 * listener and a dismiss listener bound to this activity.
 */
package com.bradeno.pratylibrary.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.view.CityPickerDialog;
import com.bradeno.pratylibrary.view.ChoiceGridDialog;
import com.bradeno.pratylibrary.view.InstallQrDialog;
import com.bradeno.pratylibrary.view.LabelGridDialog;

public class PartyToolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int action = getIntent().getIntExtra("action", -1);
        if (515 == action) {
            String carBelong = getIntent().getStringExtra("carBelong");
            ChoiceGridDialog carBelongDialog = new ChoiceGridDialog(this, new PartyToolCarBelongClickListener(this));
            carBelongDialog.setSelectedItem(carBelong);
            carBelongDialog.show();
            // The dismiss listener is set after show; the car-belong and car-type dialogs share
            // PartyToolFirstDismissListener.
            carBelongDialog.setOnDismissListener(new PartyToolFirstDismissListener(this));
        }

        if (516 == action) {
            String carType = getIntent().getStringExtra("carType");
            LabelGridDialog carTypeDialog = new LabelGridDialog(this, new PartyToolCarTypeClickListener(this));
            carTypeDialog.setSelectedItem(carType);
            carTypeDialog.show();
            carTypeDialog.setOnDismissListener(new PartyToolFirstDismissListener(this));
        }

        if (513 == action) {
            CityPickerDialog cityDialog = new CityPickerDialog(this);
            cityDialog.setOnAddressPickedListener(new PartyToolAddressPickResultListener(this));
            cityDialog.show();
            cityDialog.setOnDismissListener(new PartyToolSecondDismissListener(this));
        }

        if (517 == action) {
            // setStatusBarColor exists from API 21, so older devices keep their status bar color.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            InstallQrDialog qrDialog = new InstallQrDialog(this);
            qrDialog.show();
            qrDialog.setOnDismissListener(new PartyToolThirdDismissListener(this));
        }
    }

}
