package com.bradeno.square.ui.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.listener.MessageEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies count changes and removals to messages2, then asks the handler to redraw with 12291.
 */
class DynamicEventListener implements MessageEventListener {

    List<SquareMessageEntity> pendingMessages;

    final SquareDynamicFragment fragment;

    DynamicEventListener(SquareDynamicFragment paramSquareDynamicFragment) {
        fragment = paramSquareDynamicFragment;
        pendingMessages = new ArrayList<>();
    }

    @Override
    public void updateCounts(String paramString1, String paramString2,
                             Integer paramInt) {
        // Does nothing while the activity is gone or finishing, or while selectedTopic is -1 or
        // lower.
        if ((fragment.getActivity() == null)
                || (fragment.getActivity().isFinishing())) {

        } else if (fragment.selectedTopic <= -1) {

        } else {
            for (SquareMessageEntity msg : fragment.messages2) {
                String str = msg.getDynamicsid();
                if (TextUtils.isEmpty(str) || !str.equals(paramString1)) {
                    continue;
                }
                if (paramString2 != null) {
                    msg.setPraisecount(paramString2);
                }
                // paramInt is unboxed, so it must not be null. Negative values leave the
                // discussion count unchanged.
                if (paramInt > -1) {
                    msg.setDiscusscount("" + paramInt);
                }
                // Only the first entry with a matching dynamics id is updated.
                break;
            }
            fragment.handler.sendEmptyMessage(12291);
        }
    }

    @Override
    public void removeMessage(String paramString) {
        if ((fragment.getActivity() == null)
                || (fragment.getActivity().isFinishing())) {

        } else if (fragment.selectedTopic <= -1) {

        } else {
            // Keeps entries whose dynamics id is empty or differs from paramString. The handler
            // adopts the result as messages2, also when it is empty.
            pendingMessages = new ArrayList<>();
            for (SquareMessageEntity localSquareMessageEntity : fragment.messages2) {
                String str = localSquareMessageEntity.getDynamicsid();
                if (TextUtils.isEmpty(str)) {
                    pendingMessages.add(localSquareMessageEntity);
                } else if (!str.equals(paramString)) {
                    pendingMessages.add(localSquareMessageEntity);
                }
            }
            Message msg = Message.obtain();
            msg.obj = pendingMessages;
            msg.what = 12291;
            fragment.handler.sendMessage(msg);
        }
    }
}
