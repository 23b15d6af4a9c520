/*
 * Checks the typed quantity, then passes the chosen model and the quantity text to the dialog's
 * pick listener before closing.
 */
package com.bradeno.lbc.app.goods.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.common.base.BaseActivity;

@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {
    /** GoodsModelDialog */
    final GoodsModelDialog dialog;

    ConfirmClickListener(GoodsModelDialog goodsModelDialog) {
        this.dialog = goodsModelDialog;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final String valuetoString = dialog.quantityEdit.getText().toString();
        // Only the exact texts "" and "0" are refused here; the dialog's text watcher has already
        // cut numbers above stock down to stock.
        if (valuetoString.toString().equals("")) {
            ((BaseActivity) dialog.activity).showToast("请输入商品个数");
            // Each early return must close the trace bracket opened on entry.
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else if (valuetoString.toString().equals("0")) {
            ((BaseActivity) dialog.activity).showToast("商品个数必须大于0");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (dialog.pickListener != null) {
            // The quantity goes out as raw text. selectedModel may be null when the caller passed
            // none and no model had stock.
            dialog.pickListener.onModelPicked(dialog.selectedModel, dialog.quantityEdit.getText().toString());
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();

    }

}
