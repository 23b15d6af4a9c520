/*
 * Button click listener that dismisses the dialog owning the clicked button.
 */
package tf56.tradedriver.util;

import android.content.DialogInterface;

/**
 * 点击按钮后关闭对话框
 */

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
