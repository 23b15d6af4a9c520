/*
 * Applies count updates and removals for a dynamics entry to SquarePraiseFragment's messages list.
 * Both methods are skipped while the fragment lacks a live activity or has no selected row
 * (selectedTopic below zero). Otherwise they send message 12291 to the fragment's handler.
 * updateCounts changes the first matching entry in place and sends no list, so the handler keeps
 * messages. removeMessage sends a filtered copy, and the handler adopts that copy as messages.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.listener.MessageEventListener;

import java.util.ArrayList;

class PraiseEventListener implements MessageEventListener {
    /**
     * A new list replaces this one on every removeMessage, and that new list is the one handed to
     * the handler.
     */
    ArrayList<SquareMessageEntity> pendingMessages;

    final SquarePraiseFragment fragment;

    PraiseEventListener(SquarePraiseFragment praiseFragment) {
        fragment = praiseFragment;
        pendingMessages = new ArrayList<>();
    }

    @Override
    public void updateCounts(String dynamicsId, String praiseCount,
                             Integer commentCount) {
        if ((fragment.getActivity() == null)
                || (fragment.getActivity().isFinishing())) {

        } else if (fragment.selectedTopic <= -1) {

        } else {
            for (SquareMessageEntity msg : fragment.messages) {
                String entryId = msg.getDynamicsid();
                if (TextUtils.isEmpty(entryId) || !entryId.equals(dynamicsId)) {
                    continue;
                }
                // Example: praiseCount "12" with commentCount 3 sets the counts to "12" and "3". A
                // null praiseCount with -1 changes nothing, but the adapter is still refreshed.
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
            // Keeps entries whose dynamics id is empty or differs. The handler shows the result,
            // also when it is empty.
            pendingMessages = new ArrayList<>();
            for (SquareMessageEntity msg : fragment.messages) {
                String entryId = msg.getDynamicsid();
                if (TextUtils.isEmpty(entryId)) {
                    pendingMessages.add(msg);
                } else if (!entryId.equals(dynamicsId)) {
                    pendingMessages.add(msg);
                }
            }
            Message msg = Message.obtain();
            msg.obj = pendingMessages;
            msg.what = 12291;
            fragment.handler.sendMessage(msg);
        }
    }
}
