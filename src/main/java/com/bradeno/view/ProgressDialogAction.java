package com.bradeno.view;

/**
 * Progress dialog of a web screen; see DialogActionHandler.
 */
public class ProgressDialogAction extends DialogActionHandler {

    /** dialog callbacks of a web screen */
    public interface ProgressDialogCallback extends DialogActionHandler.ActionListener {
    }

    public ProgressDialogAction() {
    }
}
