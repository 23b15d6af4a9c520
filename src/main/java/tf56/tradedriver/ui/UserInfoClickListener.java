/*
 * Opens the chat partner's profile page in GoodsInfoActivity and then finishes this screen.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.view.View;

class UserInfoClickListener implements View.OnClickListener {
    final MoreActionsActivity activity;

    UserInfoClickListener(MoreActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currChat is appended unencoded as the operatorid value. A missing extra yields the text
        // null, because Java string concatenation turns a null reference into that word.
        String currentChat = this.activity.getIntent().getStringExtra("currChat");
        Intent intent = new Intent(this.activity, GoodsInfoActivity.class);
        intent.putExtra("url", "view/tf_userInfo.html?operatorid=" + currentChat + "&finishpage=1");
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
