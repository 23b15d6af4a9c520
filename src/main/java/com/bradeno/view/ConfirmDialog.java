package com.bradeno.view;

import android.content.Context;

/**
 * Alert dialog under the name some screens use; see AlertDialogBuilder.
 */
public class ConfirmDialog extends AlertDialogBuilder {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
