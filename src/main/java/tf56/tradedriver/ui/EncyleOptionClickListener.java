/*
 * Returns the chosen option's label to the activity that started the dialog: the label goes into
 * the result intent under "btnName" with RESULT_OK, and the dialog finishes.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.contact.ui.activity.EncyleBottomDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EncyleOptionClickListener implements View.OnClickListener {

    private final EncyleBottomDialog dialog;
    private final String[] btnNames;
    private final int index;

    EncyleOptionClickListener(EncyleBottomDialog dialog, String[] btnNames, int index) {
        this.dialog = dialog;
        this.btnNames = btnNames;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // index is fixed at construction, so each option button needs its own listener, and index
        // must lie within btnNames.
        bundle.putString("btnName", btnNames[index]);
        intent.putExtras(bundle);
        dialog.setResult(Activity.RESULT_OK, intent);
        dialog.finish();
    }
}
