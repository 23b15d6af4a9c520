/*
 * Turns a strong-push banner broadcast into the fragment's strong-push dialog. Only intents whose
 * action matches owner.strongPushAction are handled, and their extras are copied into
 * owner.strongPushInfo. The dialog is shown at once when the host MainActivity reports it is in
 * the foreground; otherwise strongPushPending is set to "1" and no dialog is shown.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.common.ui.MainActivity;

class BannerReceiver extends BroadcastReceiver {
    final AttentionFragment owner;

    BannerReceiver(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents, and intents with any other action, are ignored.
        if (intent != null && owner.strongPushAction.equals(intent.getAction())) {
            String imgUrl = intent.getStringExtra("imgUrl");
            String functionUrl = intent.getStringExtra("functionUrl");
            String bannerId = intent.getStringExtra("bannerId");
            String showType = intent.getStringExtra("type");
            String title = intent.getStringExtra("title");
            String shareShortImageUrl = intent.getStringExtra("shareShortImageUrl");
            String shareTitle = intent.getStringExtra("shareTitle");
            String shareAbstract = intent.getStringExtra("shareAbstract");
            // A type "2" banner with no functionUrl gets a page URL built from
            // AppConfig.burryPointBaseUrl and the banner id; for example, bannerId "42" appends
            // "h5/view/tf_banner.html?bid=42".
            if (TextUtils.isEmpty(functionUrl) && "2".equals(showType)) {
                functionUrl = AppConfig.burryPointBaseUrl + "h5/view/tf_banner.html?bid=" + bannerId;
            }
            // Any dialog still showing is closed before the shared info object is overwritten.
            if (owner.strongPushDialog != null && owner.strongPushDialog.isShowing()) {
                owner.strongPushDialog.dismiss();
            }
            // When strongPushInfo is null the extras are dropped, and neither a dialog nor the
            // pending flag results.
            if (owner.strongPushInfo != null) {
                owner.strongPushInfo.setBannerId(bannerId);
                owner.strongPushInfo.setImgUrl(imgUrl);
                owner.strongPushInfo.setFunctionUrl(functionUrl);
                owner.strongPushInfo.setType(showType);
                owner.strongPushInfo.setTitle(title);
                owner.strongPushInfo.setShareTitle(shareTitle);
                owner.strongPushInfo.setShareShortImageUrl(shareShortImageUrl);
                owner.strongPushInfo.setShareAbstract(shareAbstract);
                // Hosts other than MainActivity get the updated info but no dialog and no pending
                // flag.
                if (owner.getActivity() != null && owner.getActivity() instanceof MainActivity) {
                    if (((MainActivity) owner.getActivity()).isForeground()) {
                        owner.showStrongPushDialog(owner.getActivity(), owner.strongPushInfo);
                    } else {
                        owner.strongPushPending = "1";
                    }
                }
            }
        }
    }
}
