/*
 * When a destination in the empty car's list is tapped and the click filter lets it through, the
 * EmptyCar activity's shared addressConfig is switched to destination mode and the address picker
 * opens with it. The tap is wrapped in trace enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.common.ui.AddressEndActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A tap on one of the chosen destinations of the empty car opens the destination picker again, as
 * the destination field does.
 */
@NBSInstrumented
class EndPlaceItemClickListener implements AdapterView.OnItemClickListener {
    final EmptyCar activity;

    EndPlaceItemClickListener(EmptyCar activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A filtered tap skips only the picker; the exit call below still runs, so every enter is
        // paired with an exit.
        if (!AppUtil.clickFilter()) {
            // These fields change the activity's own addressConfig object, so they stay set after
            // the picker closes.
            activity.addressConfig.address_type = "1";
            activity.addressConfig.isShowLocationAddres = false;
            activity.addressConfig.head_title = "选择目的地";
            AddressEndActivity.start(activity, activity.addressConfig, 201, null);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
