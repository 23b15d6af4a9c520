/*
 * Closes the guide screen when the attached view is clicked.
 */
package tf56.tradedriver.ui;

import android.view.View;

class GuideViewCloseListener implements View.OnClickListener {
    final GuideViewActivity activity;

    GuideViewCloseListener(GuideViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
