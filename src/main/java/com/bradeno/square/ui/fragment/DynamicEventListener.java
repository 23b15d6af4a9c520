/*
 * Receives count updates and removals for a dynamics entry and applies them to
 * SquareDynamicFragment's messages2 list. Both methods do nothing while the fragment has no live
 * activity or no selected row (selectedTopic below zero). Otherwise they hand the redraw to the
 * fragment's handler as message 12291. updateCounts edits the matching entry in place and sends no
 * list, so the handler keeps messages2. removeMessage builds a filtered copy and sends it as the
 * message object, and the handler adopts that copy as messages2.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.listener.MessageEventListener;

import java.util.ArrayList;
import java.util.List;

class DynamicEventListener implements MessageEventListener {

    /**
     * This list is rebuilt on each removeMessage, and the handler may keep this very list as
     * messages2.
     */
    List<SquareMessageEntity> pendingMessages;

    final SquareDynamicFragment fragment;

    DynamicEventListener(SquareDynamicFragment dynamicFragment) {
        fragment = dynamicFragment;
        pendingMessages = new ArrayList<>();
    }

    @Override
    public void updateCounts(String dynamicsId, String praiseCount,
                             Integer commentCount) {
        if ((fragment.getActivity() == null)
                || (fragment.getActivity().isFinishing())) {

        } else if (fragment.selectedTopic <= -1) {

        } else {
            // Only the first entry whose id equals dynamicsId is changed, because the break ends
            // the scan. If no entry matches, the adapter is still refreshed.
            for (SquareMessageEntity msg : fragment.messages2) {
                String entryId = msg.getDynamicsid();
                if (TextUtils.isEmpty(entryId) || !entryId.equals(dynamicsId)) {
                    continue;
                }
                if (praiseCount != null) {
                    msg.setPraisecount(praiseCount);
                }
                // commentCount is unboxed, so it must not be null. Negative values leave the
                // discussion count unchanged.
                if (commentCount > -1) {
                    msg.setDiscusscount("" + commentCount);
                }
                break;
            }
            fragment.handler.sendEmptyMessage(12291);
        }
    }

    @Override
    public void removeMessage(String dynamicsId) {
        if ((fragment.getActivity() == null)
                || (fragment.getActivity().isFinishing())) {

        } else if (fragment.selectedTopic <= -1) {

        } else {
            // Keeps entries whose dynamics id is empty or differs from dynamicsId. The handler
            // adopts the result as messages2, also when it is empty.
            pendingMessages = new ArrayList<>();
            for (SquareMessageEntity entry : fragment.messages2) {
                String entryId = entry.getDynamicsid();
                if (TextUtils.isEmpty(entryId)) {
                    pendingMessages.add(entry);
                } else if (!entryId.equals(dynamicsId)) {
                    pendingMessages.add(entry);
                }
            }
            Message msg = Message.obtain();
            msg.obj = pendingMessages;
            msg.what = 12291;
            fragment.handler.sendMessage(msg);
        }
    }
}
