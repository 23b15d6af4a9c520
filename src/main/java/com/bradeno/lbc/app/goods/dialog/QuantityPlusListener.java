/*
 * Raises the quantity text by one and keeps the cursor at its end.
 */
package com.bradeno.lbc.app.goods.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuantityPlusListener implements View.OnClickListener {
    /** GoodsModelDialog */
    final GoodsModelDialog dialog;

    QuantityPlusListener(GoodsModelDialog goodsModelDialog) {
        this.dialog = goodsModelDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int value = Integer.parseInt(dialog.quantityEdit.getText().toString());
        // There is no upper bound here: the text watcher cuts the new value to stock with a toast
        // and disables plus at the stock limit.
        dialog.quantityEdit.setText(String.valueOf(value + 1));
        dialog.quantityEdit.setSelection(dialog.quantityEdit.getText().length());
        NBSEventTraceEngine.onClickEventExit();

    }

}
