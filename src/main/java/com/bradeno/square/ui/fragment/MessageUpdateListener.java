/*
 * Event listener that the home fragment installs as SquareGlobals.apiClient to keep its message
 * list in step with changes made elsewhere. updateCounts edits the matching entity in place and
 * sends 12291 with no object. removeMessage builds a filtered copy and sends that copy as the
 * 12291 object, which the fragment's handler adopts as its list. Both methods do nothing unless
 * the activity is alive and selectedTopic is above -1.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.listener.MessageEventListener;

import java.util.ArrayList;

class MessageUpdateListener implements MessageEventListener {
    final SquareHomeFragment fragment;
    /**
     * Holds the list most recently built by removeMessage.
     */
    ArrayList<SquareMessageEntity> remindarrayList;

    MessageUpdateListener(SquareHomeFragment fragment) {
        this.fragment = fragment;
        remindarrayList = new ArrayList<>();
    }

    @Override
    public void updateCounts(String id, String praisecount, Integer discusscount) {
        boolean flag = fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.selectedTopic > -1;
        if (flag) {
            for (SquareMessageEntity messageobj : fragment.messages) {
                String eachid = messageobj.getDynamicsid();
                if (!TextUtils.isEmpty(eachid) && eachid.equals(id)) {
                    if (praisecount != null) {
                        messageobj.setPraisecount(praisecount);
                    }
                    // discusscount is unboxed here, so null throws. A value of -1 or lower leaves
                    // the count unchanged, and 5 is stored as "5".
                    if (discusscount > -1) {
                        messageobj.setDiscusscount(""+discusscount);
                    }
                    // Only the first entity with a matching id is updated.
                    break;
                }
            }
            // No object is attached, so the handler keeps its list and just re-binds the adapter
            // to show the edits.
            fragment.handler.sendEmptyMessage(12291);
        }
    }

    @Override
    public void removeMessage(String id) {
        boolean flag = fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.selectedTopic > -1;
        if (flag) {
            // 每次删除都生成新的列表，避免与当前展示的列表共用同一对象
            remindarrayList = new ArrayList<>();
            for (SquareMessageEntity messageobj : fragment.messages) {
                String eachid = messageobj.getDynamicsid();
                // Every entity with the matching id is dropped. Entities with an empty id are
                // always kept.
                boolean flag2 = !TextUtils.isEmpty(eachid) && eachid.equals(id);
                if (!flag2) {
                    remindarrayList.add(messageobj);
                }
            }
            Message message = Message.obtain();
            message.obj = remindarrayList;
            message.what = 12291;
            fragment.handler.sendMessage(message);
        }
    }
}
