package com.bradeno.view;

import android.content.Context;
import android.view.View;

/**
 * Dialog with a custom content view and two buttons; see AlertDialogBuilder.
 */
public class CommonDialog extends AlertDialogBuilder {

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog setContentView(View view) {
        setView(view);
        return this;
    }
}
