/*
 * Item click handler for WalletMainFragment's action grid that maps the action value of the tapped
 * grid item to one of the fragment's onAction methods. A tap must pass three gates in order: the
 * fragment's checkTouch, a non-null action on the item at that position, and
 * AccountStatusDialog.checkAccountStatus for the hosting activity.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.dialog.AccountStatusDialog;

@NBSInstrumented
class WalletActionItemClickListener implements AdapterView.OnItemClickListener {
    final WalletMainFragment fragment;

    WalletActionItemClickListener(final WalletMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        NBSEventTraceEngine.onItemClickEnter(view,position,this);

        // Each early return calls onItemClickExit itself, so the tracer's enter and exit calls
        // stay paired.
        if (!this.fragment.checkTouch()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // This null check must come before the switch, because switching on a null enum value
        // throws NullPointerException.
        if (this.fragment.actionAdapter.getGridItem(position).action == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        if (!AccountStatusDialog.checkAccountStatus(this.fragment.getActivity())) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        // An action value with no case here falls through to the exit call, and nothing else
        // happens.
        switch (this.fragment.actionAdapter.getGridItem(position).action) {
            case ACTION_CZ: {
                this.fragment.onActionCz();
                break;
            }
            case ACTION_ZZ: {
                this.fragment.onActionZz();
                break;
            }
            case ACTION_ZDMX: {
                this.fragment.onActionZdmx();
                break;
            }
            case ACTION_YEZC: {
                this.fragment.onActionYezc();
                break;
            }
            case ACTION_AQSZ: {
                this.fragment.onActionAqsz();
                break;
            }
            case ACTION_HB: {
                this.fragment.onActionHb();
                break;
            }
            case ACTION_QB: {
                this.fragment.onActionQb();
                break;
            }
            case ACTION_YHK: {
                this.fragment.onActionYhk();
                break;
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
