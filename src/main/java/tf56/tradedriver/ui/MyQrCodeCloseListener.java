/*
 * Closes the QR code screen when the attached view is clicked.
 */
package tf56.tradedriver.ui;

import android.view.View;

class MyQrCodeCloseListener implements View.OnClickListener {
    final MyQrCodeActivity activity;

    MyQrCodeCloseListener(MyQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
