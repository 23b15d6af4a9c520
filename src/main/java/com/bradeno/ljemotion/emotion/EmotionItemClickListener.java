/*
 * Handles taps on an emotion grid. The adapter's final cell acts as a delete key and sends a
 * KEYCODE_DEL down event to the EditText. Any other cell inserts that cell's emotion key at the
 * cursor, re-renders the whole text through EmotionTextUtils.getEmotionContent with the stored
 * mode and context, then moves the cursor just after the inserted key. Every exit path pairs the
 * trace enter call with an exit call.
 */
package com.bradeno.ljemotion.emotion;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.ljemotion.adapter.EmotionAdapter;

/**
 * 表情Item的点击事件
 */
@NBSInstrumented
class EmotionItemClickListener implements AdapterView.OnItemClickListener {

    final EditText editText;
    final int mode;
    final Context context;

    final EmotionBoard owner;

    EmotionItemClickListener(EmotionBoard emotionBoard, EditText editText, int mode, Context context) {
        this.owner = emotionBoard;
        this.editText = editText;
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // With no EditText there is nothing to edit, and the trace exit call still runs before
        // returning so enter and exit stay paired.
        if (editText == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        Adapter adapter = parent.getAdapter();
        // Clicks from any other adapter type change nothing.
        if (adapter instanceof EmotionAdapter) {
            EmotionAdapter emotionAdapter = (EmotionAdapter) adapter;
            // 判断是否是删除键
            if (position == emotionAdapter.getCount() - 1) {
                // The last position is reserved for delete: with 21 items, position 20 deletes and
                // positions 0 to 19 insert.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                editText.dispatchKeyEvent(event);
            } else {
                String emoji = emotionAdapter.getEmotionKey(position);
                // The cursor is read before setText, because replacing the text resets it. Both
                // the insert index and the final cursor come from it: cursor 3 plus the
                // 3-character key "[酷]" leaves the cursor at 6.
                int selection = editText.getSelectionStart();
                StringBuilder sb = new StringBuilder(editText.getText().toString());
                sb.insert(selection, emoji);
                editText.setText(EmotionTextUtils.getEmotionContent(mode, context, editText, sb.toString()));
                // 光标定位最新位置
                editText.setSelection(selection+emoji.length());
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
