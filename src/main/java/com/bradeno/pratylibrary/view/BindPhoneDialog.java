/*
 * Builds the bind-phone prompt, a cancelable dialog inflated from a layout resource, and attaches
 * the cancel and confirm listeners from this package to its two text views. The caller's context
 * and bind listener go unchanged to the confirm handler, which uses them later to start binding.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.TFPartyClient;

public class BindPhoneDialog extends Dialog {
    private TextView cancelView;
    private TextView confirmView;

    public BindPhoneDialog(Context context, TFPartyClient.BindPhoneListener partyConfig) {
        super(context,AppResources.StyleRes.dialogStyle);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        super.setContentView(AppResources.LayoutRes.dialogBindPhone);

        Window dialogWindow = this.getWindow();
        // Only an Activity context supplies a display to size against; with any other context the
        // window keeps its default width.
        if (context instanceof Activity){
            Display display = ((Activity)context).getWindowManager().getDefaultDisplay();

            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // The width is 90% of the display width, so a 1080 px screen gives 972 px.
            p.width = (int) (display.getWidth() *0.9);
            dialogWindow.setAttributes(p);
        }

        cancelView = (TextView) findViewById(AppResources.IdRes.tvCancel);
        confirmView = (TextView) findViewById(AppResources.IdRes.tvConfirm);

        cancelView.setOnClickListener(new BindPhoneCancelListener(this));

        confirmView.setOnClickListener(new BindPhoneConfirmListener(this,context,partyConfig));
    }
}
