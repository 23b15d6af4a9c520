/*
 * Handles the OK button of the missing-storage dialog. When CacheManager.startupListener is set it
 * receives an empty Message (what 0); otherwise the click does nothing.
 */
package tf56.tradedriver.helper;

import android.content.DialogInterface;
import android.os.Message;

import tf56.tradedriver.storage.CacheManager;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final UpdateHelper updateHelper;

    UpdateDialogClickListener(UpdateHelper updateHelper) {
        this.updateHelper = updateHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(CacheManager.startupListener != null){
            Message msg = new Message();
            CacheManager.startupListener.sendMessage(msg);
        }
    }
}
