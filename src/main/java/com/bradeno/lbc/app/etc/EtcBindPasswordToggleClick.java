/*
 * Switch handler on the bind screen. It flips the activity's cardNoVisible flag and swaps the icon
 * between the on and off switch drawables to match.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.R;

@NBSInstrumented
class EtcBindPasswordToggleClick implements View.OnClickListener {
    final EtcBindActivity activity;
    /**
     * The icon is passed in rather than looked up, so the listener updates exactly the view it was
     * built with.
     */
    final ImageView icon;

    EtcBindPasswordToggleClick(EtcBindActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The flag is flipped first so the drawable choice below reflects the new state; true
        // shows ic_switch_on.
        activity.cardNoVisible = !activity.cardNoVisible;
        icon.setImageDrawable(activity.getResources().getDrawable(
                activity.cardNoVisible ? R.drawable.ic_switch_on : R.drawable.ic_switch_off));
        NBSEventTraceEngine.onClickEventExit();
    }
}
