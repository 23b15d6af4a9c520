/*
 * Turns taps on KeyboardActivity's key grid into input. Position 11 returns inputText with result
 * code 1 and finishes. Each tap then looks up its key and rejects "." with a toast when
 * keyTypeString is "3" or "4". Otherwise the key is appended to the digit list of the field named
 * by focusSquare: "0" for contentEdit, "1" for firstSquare, "2" for secondSquare, if checkKeyInput
 * allows it.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class KeyboardItemClickListener implements AdapterView.OnItemClickListener {
    final KeyboardActivity activity;

    KeyboardItemClickListener(KeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        if (i == 11) {
            Intent intent = new Intent();
            intent.putExtra("value", this.activity.inputText);
            this.activity.setResult(1, intent);
            this.activity.finish();
        }
        // finish only schedules the close and does not leave the method, so a tap at position 11
        // also reaches this key lookup.
        final String key = this.activity.keys()[i];

        if (("3".equals(this.activity.keyTypeString) ||
                "4".equals(this.activity.keyTypeString)) && ".".equals(key)) {
            this.activity.showToast("不可以输入小数点哦");
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // checkKeyInput sees the list before the key is added. Once it is added, the field text is
        // rebuilt with joinDigits and the cursor set to the list size, for example 3 after adding
        // "3" to ["1","2"]. Any other focusSquare value changes no field.
        if ("0".equals(this.activity.focusSquare) && this.activity.checkKeyInput(key, this.activity.inputDigits)) {

            this.activity.inputDigits.add(this.activity.keys()[i]);

            this.activity.contentEdit.setText(this.activity.joinDigits(this.activity.inputDigits));
            this.activity.contentEdit.setSelection(this.activity.inputDigits.size());

        } else if ("1".equals(this.activity.focusSquare) && this.activity.checkKeyInput(key, this.activity.firstDigits)) {

            this.activity.firstDigits.add(this.activity.keys()[i]);

            this.activity.firstSquare.setText(this.activity.joinDigits(this.activity.firstDigits));
            this.activity.firstSquare.setSelection(this.activity.firstDigits.size());

        } else if ("2".equals(this.activity.focusSquare) && this.activity.checkKeyInput(key, this.activity.secondDigits)) {

            this.activity.secondDigits.add(this.activity.keys()[i]);

            this.activity.secondSquare.setText(this.activity.joinDigits(this.activity.secondDigits));
            this.activity.secondSquare.setSelection(this.activity.secondDigits.size());
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
