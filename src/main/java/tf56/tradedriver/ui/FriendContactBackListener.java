/*
 * On click, closes the friend contact activity by calling finish.
 */
package tf56.tradedriver.ui;

import android.view.View;

class FriendContactBackListener implements View.OnClickListener {
    final FriendContactActivity activity;

    FriendContactBackListener(FriendContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
