/*
 * Message handler for RadioActivity, fed by RadioResponseCallback. Message 8193 arrives after the
 * program list is loaded. It selects the first live entry in the list, fills the anchor and
 * program header views, then refreshes the adapter. Message 8195 arrives after a stream URL is
 * stored and may start playback with its animation.
 */
package com.bradeno.square.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.square.config.SquareConstants;
import com.bradeno.square.entity.RadioEntity;

class RadioHandler extends Handler {

    final RadioActivity activity;

    RadioHandler(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 8193:
                // Only the first entry with status "直播中" is applied. If none is live, the
                // selection and header keep their earlier values, but the adapter is still
                // refreshed.
                for (int i = 0; i < activity.radioEntities.size(); i++) {

                    RadioEntity radioEntity = activity.radioEntities.get(i);
                    if (!"直播中".equals(radioEntity.getStatus())) {
                        continue;
                    }

                    activity.selectedIndex = i;
                    activity.listView.setSelection(i);

                    String anchorname = radioEntity.getAnchorname();
                    if (!TextUtils.isEmpty(anchorname)) {
                        activity.titleView.setText("主播： " + anchorname);
                        activity.titleView.setVisibility(View.VISIBLE);
                    } else {
                        activity.titleView.setVisibility(View.GONE);
                    }

                    activity.subtitleView.setText(radioEntity.getShowprogramname());

                    break;
                }

                activity.radioAdapter.notifyDataSetChanged();

                break;
            case 8195:
                // Auto-play requires a WIFI network and a non-empty stream URL. It is also skipped
                // if a stream is already playing or the user paused earlier, so it never overrides
                // a user's pause.
                if (!SquareConstants.isPlaying && "WIFI".equals(AppUtil.getNetworkType(activity)) && !SquareConstants.pausedByUser && !TextUtils.isEmpty(activity.streamUrl)) {
                    activity.startPlayAnimation();
                    activity.playMusic(activity.streamUrl);
                }

                break;
        }
    }
}
