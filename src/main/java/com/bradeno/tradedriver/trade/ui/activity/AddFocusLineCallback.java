/*
 * Reports the outcome of adding a followed goods line back to AddFocusGoodsLineActivity. Both
 * outcomes log the same stat event and dismiss the progress dialog first, and failure then only
 * toasts errorDesc. A non-null success updates the title bar or the empty-state view, refreshes a
 * right through AuthClient, clears the end-site text and disables the add button. It may then
 * store a raised line count and show a notification, and it finishes with a toast and
 * finishWithResult.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.utils.AttentionLineNotifier;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

import tf56.tradedriver.test.R;

class AddFocusLineCallback extends ResultHandler {
    final AddFocusGoodsLineActivity activity;

    AddFocusLineCallback(AddFocusGoodsLineActivity addFocusGoodsLineActivity, Object owner) {
        super(owner);
        activity = addFocusGoodsLineActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        StatUtils.logEventValue("trade_add_attentionline", IntentKeys.VALUES_1_TO_2[1]);
        activity.dismissProgressDialog();
        if (obj != null) {
            // When lineExtra is set, the title bar shows 完成. Otherwise the empty-state view is
            // hidden.
            if (!TextUtils.isEmpty(activity.lineExtra)) {
                activity.titleBar.setRightText("完成");
            } else {
                activity.noLineLayout.setVisibility(View.GONE);
            }
            String str = (String) obj;
            AuthClient.getInstance().updateRightAsync(0, AuthConfig.authCode19, null);
            activity.endSiteText.setText("");
            // Removing the listener and showing the disabled background stops the button from
            // submitting again before the activity finishes.
            activity.addLineButton.setOnClickListener(null);
            activity.addLineButton.setBackgroundResource(R.drawable.bg_button_disabled);
            String savedCount = SharedPrefs.getString("NUMBER_ATTENTION_LINE", "");
            str = "" + activity.lineCount;
            // The count is raised only when lineCount differs from the saved value. With lineCount
            // 3 and a saved "2", "4" is stored and the notification shows, while a saved "3"
            // changes nothing. str always holds at least one digit here, so the isEmpty test never
            // holds.
            if (!(TextUtils.isEmpty(str) || str.equals(savedCount))) {
                SharedPrefs.putString("NUMBER_ATTENTION_LINE", String.valueOf(AppUtil.toInt(str) + 1));
                AttentionLineNotifier.showAttentionNotification(activity);
            }
            activity.showToast("路线添加成功");
            activity.finishWithResult();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorDesc) {
        StatUtils.logEventValue("trade_add_attentionline", IntentKeys.VALUES_1_TO_2[1]);
        activity.dismissProgressDialog();
        AppUtil.showToast(activity, errorDesc);
    }
}
