package tf56.tradedriver.ui;

import tf56.tradedriver.util.TradeDriverHelper;
import android.view.View;

class FriendContactSearchListener implements View.OnClickListener {
    final FriendContactActivity.FriendAdapter adapter;
    final String partyId;

    FriendContactSearchListener(FriendContactActivity.FriendAdapter adapter, String partyId) {
        this.adapter = adapter;
        this.partyId = partyId;
    }

    @Override
    public void onClick(View v) {
        // The row's call button: dials the number fixed when this listener was made.
        TradeDriverHelper.callPhone(this.adapter.activity, this.partyId);
    }
}
