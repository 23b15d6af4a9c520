/*
 * Handles taps on the party center's item list. Taps rejected by AppUtil.isDoubleClick are
 * ignored. Position 15 is handled separately, and any other position opens
 * ModuleDescriptionActivity with the tapped position as its "index" extra. For position 15 with a
 * non-empty level, a confirmation dialog is built whose positive button runs UnbindConfirmListener
 * and whose negative button runs DialogCancelListener.
 */
package com.bradeno.tradedriver.mine.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.view.AlertDialogBuilder;

import tf56.tradedriver.test.R;

@NBSInstrumented
class PartyItemClickListener implements AdapterView.OnItemClickListener {
    final PartyCenterActivity activity;

    PartyItemClickListener(PartyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Each early return calls onItemClickExit first, so every traced enter is matched by an
        // exit.
        if (AppUtil.isDoubleClick()){
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        if (position == 15) {
            // A null or empty level makes position 15 do nothing apart from the trace exit below.
            if (!TextUtils.isEmpty(activity.level)) {
                if ("".equals(activity.level)) {
                    activity.openSignedSelect();
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                // Skipped while the activity is finishing, because a dialog must not be attached
                // to a window that is going away.
                if (!activity.isFinishing()) {
                    final AlertDialogBuilder dialog
                            = new AlertDialogBuilder(activity);
                    dialog.create();
                    TextView customView = new TextView(activity);
                    LinearLayout.LayoutParams lp
                            = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    customView.setLayoutParams(lp);
                    customView.setTextColor(activity.getResources().getColor(R.color.dialog_text_color));
                    customView.setTextSize(16);
                    customView.setText("");
                    dialog.setView(customView);
                    dialog.setPositiveButton("", new UnbindConfirmListener(this));
                    dialog.setNegativeButton("", new DialogCancelListener(this, dialog));
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // The raw list position is passed on; for example, position 3 gives index 3.
        Intent intent = new Intent(activity, ModuleDescriptionActivity.class);
        intent.putExtra("index", position);
        activity.startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }
}
