/*
 * Handles a tap in GoodsTypeActivity's type list. The chosen entry goes into editText and is saved
 * with deviceId and a time-based id. When it is non-empty, it is returned to the caller with
 * result code 1 under the keys type and value, and the activity finishes.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GoodsTypeItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsTypeActivity activity;

    GoodsTypeItemClickListener(GoodsTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        String goodsType = this.activity.typeList.get(i);
        this.activity.editText.setText(goodsType);
        // The id is the current time in milliseconds as text, so two saves within the same
        // millisecond get the same id.
        String typeId = "" + System.currentTimeMillis();
        this.activity.saveType(goodsType, this.activity.deviceId, typeId);
        if (!TextUtils.isEmpty(goodsType)) {
            Intent intent = new Intent();
            intent.putExtra("type", this.activity.type);
            intent.putExtra("value", goodsType);
            this.activity.setResult(1, intent);
            this.activity.finish();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
