/*
 * Opens a month's bill details when a finger lifts on a section header. The section's month is
 * passed as mTime to MonthBillsFragment through WalletMainActivity with request code 1.
 */
package tf56.wallet.adapter;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.fragment.MonthBillsFragment;

/**
 * 点击查看月交易明细监听
 * 
 *
 */
class BillDetailTouchListener implements View.OnTouchListener {
    final BillListAdapter adapter;
    final int groupPosition;

    BillDetailTouchListener(BillListAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	// Only ACTION_UP launches. Returning true for every event consumes the whole gesture, so
    	// the touched view gets no further handling of it.
    	if(event.getAction() == MotionEvent.ACTION_UP){
            Bundle args = new Bundle();
            args.putString("mTime", adapter.groups.get(groupPosition).getSection().getMonth());
            WalletMainActivity.launchForResult(adapter.activity, MonthBillsFragment.class, args, 1);
    	}
		return true;
	}
}
