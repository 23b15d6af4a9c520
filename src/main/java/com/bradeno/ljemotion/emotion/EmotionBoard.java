package com.bradeno.ljemotion.emotion;

import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;

import com.bradeno.ljemotion.adapter.EmotionAdapter;

import java.util.ArrayList;

/**
 * One board of emotions (all keys of one type) in a grid; a tap inserts the emotion into the
 * input, the last cell deletes.
 */
public class EmotionBoard extends GridView {

    private static final int COLUMNS = 7;

    public EmotionBoard(Context context, EditText editText, int type) {
        super(context);
        setNumColumns(COLUMNS);
        int cellSize = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        setAdapter(new EmotionAdapter(context, new ArrayList<String>(EmotionMap.getMap(type).keySet()), type, cellSize));
        setOnItemClickListener(new EmotionItemClickListener(this, editText, type, context));
    }
}
