package tf56.tradedriver.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import tf56.tradedriver.helper.XmppServiceHelper;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import com.bradeno.pratylibrary.utils.ActivityStack;

class GoodsListLogoutListener implements View.OnClickListener {
    final GoodsListActivity activity;
    final Dialog dialog;

    GoodsListLogoutListener(GoodsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog, notifies xmppClient if one is set, cancels the message alarm and
        // finishes all activities. Then autoLogin is committed as false before LoginActivity
        // starts.
        this.dialog.dismiss();
        if (CacheManager.xmppClient != null) {
            CacheManager.xmppClient.loginOut();
        }
        XmppServiceHelper.cancelMessageAlarm(this.activity);
        ActivityStack.getInstance().finishAll();
        SharedPrefs.putBoolean("autoLogin", false);
        SharedPrefs.commit();
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    }
}
