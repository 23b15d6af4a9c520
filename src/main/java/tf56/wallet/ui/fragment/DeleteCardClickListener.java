/*
 * Handles the 删除 entry of the long-press popup: it dismisses the popup, then asks for confirmation
 * and shows the card's short number. The button labelled 取消 has no listener, and the one labelled
 * 确定 hands this listener, with its fragment and card, to DeleteConfirmClickListener.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.entity.BankCardEntity;

@NBSInstrumented
class DeleteCardClickListener implements View.OnClickListener {
    final BankCardListFragment fragment;
    final PopupWindow popupWindow;
    final BankCardEntity entity;

    DeleteCardClickListener(BankCardListFragment fragment, PopupWindow popupWindow, BankCardEntity entity) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        popupWindow.dismiss();

        fragment.showAlertDialog("确定删除" + entity.getBankCardNoShort() + "这张银行卡吗?", "取消", null, "确定", new DeleteConfirmClickListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
