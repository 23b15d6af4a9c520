package com.bradeno.view;

import android.content.Context;

/**
 * Alert dialog under the name some screens use; see AlertDialogBuilder.
 */
public class LJAlertDialog extends AlertDialogBuilder {

    public LJAlertDialog(Context context) {
        super(context);
    }
}
