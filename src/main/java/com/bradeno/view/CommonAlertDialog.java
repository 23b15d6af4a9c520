package com.bradeno.view;

import android.content.Context;

/**
 * Alert dialog under the name some screens use; see AlertDialogBuilder.
 */
public class CommonAlertDialog extends AlertDialogBuilder {

    public CommonAlertDialog(Context context) {
        super(context);
    }
}
