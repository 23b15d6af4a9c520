/*
 * Shows a dialog with a contact's name and three buttons, each tied to one of three click
 * listeners supplied by the caller. Each button goes through its own wrapper listener, which
 * dismisses this dialog before passing the click on. Callers therefore never need to close the
 * dialog themselves.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.bean.LinkmanEntity;

public class LinkmanDialog extends Dialog {
    private LinkmanEntity linkman;
    private TextView titleView;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;

    public LinkmanDialog(Context context, LinkmanEntity linkman, View.OnClickListener listener1, View.OnClickListener listener2, View.OnClickListener listener3) {
        super(context, AppResources.StyleRes.commonDialog);
        setContentView(AppResources.LayoutRes.linkmanDialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        // The width becomes 90% of the screen only when the context is an Activity, for example
        // 1080 pixels gives 972. Any other context keeps the width set by the style.
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (((double) display.getWidth()) * 0.9d);
            window.setAttributes(params);
        }
        this.titleView = (TextView) findViewById(AppResources.IdRes.linkmanName);
        this.firstButton = (Button) findViewById(AppResources.IdRes.linkmanFirstButton);
        this.secondButton = (Button) findViewById(AppResources.IdRes.linkmanSecondButton);
        this.thirdButton = (Button) findViewById(AppResources.IdRes.linkmanThirdButton);
        // setLinkman writes to titleView, so it has to run after the view lookups above.
        setLinkman(linkman);
        this.firstButton.setOnClickListener(new LinkmanFirstButtonListener(this, listener1));
        this.secondButton.setOnClickListener(new LinkmanSecondButtonListener(this, listener2));
        this.thirdButton.setOnClickListener(new LinkmanThirdButtonListener(this, listener3));
    }

    /**
     * Replaces the stored entity and updates the title text, so it can retitle a dialog that is
     * already built.
     */
    public void setLinkman(LinkmanEntity linkman) {
        this.linkman = linkman;
        this.titleView.setText(linkman.getLinkman());
    }
}
