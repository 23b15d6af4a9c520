package tf56.tradedriver.ui;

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
        // Starts a new MobileNumberTask (it looks up the number, then dials) for the partyId fixed
        // when this listener was made.
        this.adapter.activity.new MobileNumberTask().execute(new String[]{this.partyId});
    }
}
