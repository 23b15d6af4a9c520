/*
 * Applies count changes and deletions for one message to SquareCommentFragment's list, then
 * signals its handler with code 12291. updateCounts edits the matching entity in place and sends
 * an empty message. removeMessage builds a filtered copy and sends it as the message object. Both
 * return early when the activity is missing or finishing, or when selectedTopic is below zero.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.listener.MessageEventListener;

import java.util.ArrayList;
import java.util.List;

class SquareFragmentUpdateListener implements MessageEventListener {

    @Override
    public void updateCounts(String sourceId, String praisecount, Integer discusscount) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        int tabId = fragment.selectedTopic;
        if (tabId <= -1)
            return;
        for (SquareMessageEntity item : fragment.messages) {
            String id = item.getDynamicsid();
            if (!TextUtils.isEmpty(id) && id.equals(sourceId)) {
                if (praisecount != null)
                    item.setPraisecount(praisecount);
                // A discusscount below zero leaves the stored discuss count unchanged; otherwise
                // it is stored as text, so 7 becomes "7".
                if (discusscount > -1)
                    item.setDiscusscount("" + discusscount);
                // The loop stops at the first match, so when ids repeat only the first entity is
                // updated.
                break;
            }
        }
        fragment.handler.sendEmptyMessage(12291);
    }

    @Override
    public void removeMessage(String sourceId) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        int tabId = fragment.selectedTopic;
        if (tabId <= -1)
            return;
        // The field is replaced on each call. Entities with an empty id never match, so they are
        // always kept, and an unmatched sourceId yields a copy of the whole list.
        remaining = new ArrayList<SquareMessageEntity>();
        for (SquareMessageEntity item : fragment.messages) {
            String id = item.getDynamicsid();
            if (!TextUtils.isEmpty(id) && id.equals(sourceId))
                continue;
            remaining.add(item);
        }
        Message msg = Message.obtain();
        msg.obj = remaining;
        msg.what = 12291;
        fragment.handler.sendMessage(msg);
    }

    SquareFragmentUpdateListener(SquareCommentFragment commentFragment) {
        remaining = new ArrayList<SquareMessageEntity>();
        fragment = commentFragment;
    }

    List<SquareMessageEntity> remaining;
    final SquareCommentFragment fragment;
}
