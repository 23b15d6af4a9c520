/*
 * Click handler that opens the spinner's choice dialog. It does nothing when the owner has no
 * items. Otherwise it inflates the dialog layout, shows the title parts only for a non-empty
 * dialogTitle, and fills the list through a SpinnerAdapter that receives the current selection's
 * name. The dialog is passed to the item click listener so a choice can close it.
 */
package com.bradeno.lbc.component.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.component.SpinnerAdapter;

@NBSInstrumented
class SpinnerClickListener implements View.OnClickListener {

    final SpinerTextView owner;

    SpinnerClickListener(SpinerTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no items there is nothing to choose, so the trace exit is called before returning
        // early.
        if (this.owner.items == null || this.owner.items.size() == 0) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this.owner.getContext());
        View dialogView = inflater.inflate(Resources2.Layout.spinnerDialog, null);
        Dialog dialog = new Dialog(this.owner.getContext(), Resources2.Style.spinnerDialog);
        // An empty title becomes null, so the dialog shows no title text of its own.
        dialog.setTitle(!TextUtils.isEmpty(this.owner.dialogTitle) ? this.owner.dialogTitle :
                null);
        dialog.setCancelable(true);
        // Touching outside cancels the dialog and fires DialogCancelListener, which leaves the
        // selection as it was.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        dialog.setContentView(dialogView);
        dialog.show();

        TextView title = (TextView) dialogView.findViewById(Resources2.Id.dialogTitle);
        title.setText(this.owner.dialogTitle);
        // The layout's own title view and its divider are both hidden when dialogTitle is empty,
        // so an untitled list starts at the top.
        title.setVisibility(!TextUtils.isEmpty(this.owner.dialogTitle) ? View.VISIBLE : View.GONE);
        dialogView.findViewById(Resources2.Id.dialogTitleDivider).setVisibility(
                !TextUtils.isEmpty(this.owner.dialogTitle) ? View.VISIBLE : View
                        .GONE);
        ListView spinnerList = (ListView) dialogView.findViewById(Resources2.Id.spinnerList);
        spinnerList.setHeaderDividersEnabled(!TextUtils.isEmpty(this.owner.dialogTitle));
        // The adapter receives the current choice's name, or an empty string when nothing is
        // selected yet.
        spinnerList.setAdapter(new SpinnerAdapter(this.owner.getContext(), this.owner.items, this.owner.selectedItem != null ? this.owner.selectedItem.getName() : ""));
        spinnerList.setOnItemClickListener(new SpinnerItemClickListener(this, dialog));
        NBSEventTraceEngine.onClickEventExit();
    }
}
