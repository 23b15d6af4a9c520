/*
 * Opens the card detail's delete menu. A click builds a one-item list, shows it in a
 * TypePopupWindow anchored at the title bar's right view, and routes selection to
 * EtcCardDeleteMenuCallback, which leads on to the delete confirmation.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.model.ShopInfo;
import com.bradeno.lbc.component.view.TypePopupWindow;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class EtcCardDetailDeleteClick implements View.OnClickListener {
    final EtcCardDetailActivity activity;

    EtcCardDetailDeleteClick(EtcCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        List<ShopInfo> menuItems = new ArrayList<>();
        // ShopInfo serves as the row model; its name reads "delete card" and its remark is set to
        // an empty string.
        ShopInfo deleteItem = new ShopInfo();
        deleteItem.setRemark("");
        deleteItem.setName("删除卡片");
        menuItems.add(deleteItem);

        TypePopupWindow popupWindow = new TypePopupWindow(activity, menuItems, new EtcCardDeleteMenuCallback(this));
        // titleBar must already be initialised, since its right view anchors the popup.
        popupWindow.show(activity.titleBar.getRightView());
        NBSEventTraceEngine.onClickEventExit();
    }
}
