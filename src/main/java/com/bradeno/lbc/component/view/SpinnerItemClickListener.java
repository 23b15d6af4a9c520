/*
 * Item handler for the spinner dialog's list: the tapped position becomes the spinner's selected
 * item and its text. The listener, if any, then receives the item's name and position, and the
 * dialog is dismissed.
 */
package com.bradeno.lbc.component.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    final SpinnerClickListener owner;
    final Dialog dialog;

    SpinnerItemClickListener(SpinnerClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, index, this);
        // The position is used directly as an index into items, the same list handed to the
        // dialog's adapter.
        this.owner.owner.selectedItem = this.owner.owner.items.get(index);
        // The text is updated before the callback, so the listener already sees the new text in
        // the view.
        this.owner.owner.setText(this.owner.owner.selectedItem.getName());
        if (this.owner.owner.listener != null) {
            this.owner.owner.listener.onItemSelected(this.owner.owner.selectedItem.getName(), index);
        }
        // Dismissing only after the callback keeps the dialog open while the listener runs.
        this.dialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
