/*
 * Text watcher for the card number field of EtcBindActivity. It keeps activity.cardNo as the
 * number without spaces, writes the activity's formatted form back into the field, and
 * re-evaluates the confirm button after every change.
 */
package com.bradeno.lbc.app.etc;

import android.text.TextUtils;
import android.widget.EditText;

import com.bradeno.baselib.utils.TextChangeWatcher;
import com.bradeno.lbc.R;
import com.bradeno.lbc.component.view.LabelClearEditText;

class EtcBindCardNumberWatcher implements TextChangeWatcher.TextChangeListener {
    final EtcBindActivity activity;

    EtcBindCardNumberWatcher(EtcBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String oldText, String newText) {
        // Comparing the space-free text with cardNo means that if setText below triggers this
        // listener again, the matching text passes through without another rewrite, which avoids a
        // loop.
        if (!TextUtils.equals(newText.replaceAll(" ", ""), activity.cardNo)) {
            String formatted = activity.formatCardNo(newText);
            activity.cardNo = formatted.replaceAll(" ", "");
            EditText editText = ((LabelClearEditText) activity.findViewById(R.id.card_no_input)).getEditText();
            editText.setText(formatted);
            // setText resets the cursor, so it is moved to the end to keep typing at the tail.
            editText.setSelection(editText.getText().length());
        }
        // Confirm is only possible with a merchant set and a 20-digit card number
        activity.confirmButton.setEnabled(activity.merchant != null && TextUtils.getTrimmedLength(activity.cardNo) == 20);
    }
}
