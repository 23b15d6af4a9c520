/*
 * Turns the detail presenter's message codes into fragment calls on the thread whose looper it was
 * created on: 4097 renders the detail, 4098 shows the progress dialog, 4099 hides it, and other
 * codes do nothing.
 */
package tf56.wallet.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 页面级异步操作派发。
 */

class BillDetailHandler extends Handler {
    final BillDetailFragment fragment;

    BillDetailHandler(BillDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 4097:
                fragment.renderBillDetail();
                break;
            case 4098:
                fragment.showProgress("处理中...");
                break;
            case 4099:
                fragment.hideProgress();
                break;
        }
    }
}
