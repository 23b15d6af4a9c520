/*
 * Click handler for one seller category tile; NavigationHeadView.setSellerClasses creates one for
 * each tile.
 */
package com.bradeno.lbc.app.home.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.entity.SellerClassEntity;

@NBSInstrumented
class ClassClickListener implements View.OnClickListener {
    final NavigationHeadView navigationView;
    final SellerClassEntity entity;

    ClassClickListener(NavigationHeadView navigationHeadView, SellerClassEntity entity) {
        this.navigationView = navigationHeadView;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Forwards to the head view's OnClassClickListener with a null goods class and this seller
        // class. With no listener set, the click does nothing.
        if (navigationView.classClickListener != null) {
            navigationView.classClickListener.onClassClick(null, entity);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
