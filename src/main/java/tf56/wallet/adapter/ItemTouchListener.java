/*
 * Opens the month-bills screen for one bill group when a touch on its row ends inside the view,
 * passing that group's month as "mTime" with request code 1.
 */
package tf56.wallet.adapter;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.fragment.MonthBillsFragment;

class ItemTouchListener implements View.OnTouchListener {

    final BillListAdapter adapter;
    final int position;

    ItemTouchListener(BillListAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Coordinates are relative to the view, so a finger lifted exactly at x=0 or x=width is
        // treated as outside and opens nothing.
        int height=view.getMeasuredHeight();
        int width=view.getMeasuredWidth();
        // 仅当手指在视图范围内抬起时才跳转
        if (motionEvent.getAction() == MotionEvent.ACTION_UP
                && motionEvent.getX() > 0 && motionEvent.getX() < width
                && motionEvent.getY() > 0 && motionEvent.getY() < height) {
            Bundle data=new Bundle();
            data.putString("mTime", adapter.groups.get(position).getSection().getMonth());
            WalletMainActivity.launchForResult(adapter.activity, MonthBillsFragment.class, data, 1);
        }
        // Returning true consumes every event, including ACTION_DOWN, which keeps the gesture
        // coming to this view until ACTION_UP.
        return true;
    }

}
