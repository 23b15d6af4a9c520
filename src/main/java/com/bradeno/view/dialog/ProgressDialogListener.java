package com.bradeno.view.dialog;

import com.bradeno.view.DialogActionHandler;

/**
 * Callbacks of a progress dialog; see DialogActionHandler.
 */
public interface ProgressDialogListener extends DialogActionHandler.ActionListener {
}
