package com.bradeno.lujinginsurance.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ToInsuranceQuantityWatcher implements TextWatcher {


    final ToInsuranceActivity activity;

    ToInsuranceQuantityWatcher(ToInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            String value = s.toString();

            if (value.startsWith("0") && value.length() >= 2
                    && !value.startsWith("0.")) {
                // For example, "05" is cleared here, while "0" and "0.5" pass.
                activity.goodsQuantityInput.setText("");
                activity.showToast("数量不能以00开头");

            } else if (value.startsWith(".")) {
                activity.goodsQuantityInput.setText("");
                activity.showToast("数量不能以小数点开头");
            } else {
                // Trace: "1.234" splits into "1" and "234", so value becomes "1.23". "1." splits
                // into one part and "1.2.3" into three, so neither is trimmed.
                String[] split = value.split("\\.");
                if (split.length == 2) {
                    int indexOf = value.indexOf(".");
                    if (split[1].length() > 2) {
                        //如果.后输入的值超过2位，则进行截取
                        value = value.substring(0, indexOf + 2 + 1);
                        // setText runs this watcher again with the trimmed text, which then passes
                        // unchanged. setSelection puts the cursor back at the end.
                        activity.goodsQuantityInput.setText(value);
                        activity.goodsQuantityInput.setSelection(value.length());
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
