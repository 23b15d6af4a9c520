/*
 * Keeps SquareMessageFragment3's list in line with count changes and deletions reported through
 * MessageEventListener; the fragment's handler code 12290 installs it in SquareGlobals.apiClient.
 * Each call returns early when the activity is missing or finishing, or when selectedTopic is
 * below zero. Both calls end with code 12291 on the fragment's handler, which adopts a non-null
 * list and rebinds the adapter.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.listener.MessageEventListener;

import java.util.ArrayList;
import java.util.List;

class SquareMessageUpdateListener implements MessageEventListener {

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
                // A discusscount below zero keeps the old value; 5 is stored as the string "5".
                if (discusscount > -1)
                    item.setDiscusscount("" + discusscount);
                // Only the first entity with a matching id is changed.
                break;
            }
        }
        // The message carries no list, so handleMessage keeps messages and only rebinds the
        // adapter, which shows the counts edited in place.
        fragment.handler.sendEmptyMessage(12291);
    }

    @Override
    public void removeMessage(String sourceId) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        int tabId = fragment.selectedTopic;
        if (tabId <= -1)
            return;
        // A new list avoids removing during iteration. handleMessage adopts it, also when it is
        // empty.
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

    SquareMessageUpdateListener(SquareMessageFragment3 messageFragment) {
        remaining = new ArrayList<SquareMessageEntity>();
        fragment = messageFragment;
    }

    List<SquareMessageEntity> remaining;
    final SquareMessageFragment3 fragment;
}
