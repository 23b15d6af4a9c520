/*
 * Click handler for MainAct: it clears both result and error text, then passes the package name
 * typed in pkgNameEt to MainAct.getSign, doing nothing further when that field is empty.
 */
package com.tencent.mm.openapi;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MainActClickListener implements android.view.View.OnClickListener{

    final MainAct mainAct;

    MainActClickListener(MainAct mainAct){
        this.mainAct = mainAct;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        mainAct.resultTv.setText("");
        mainAct.errorTv.setText("");

        String pkgName = mainAct.pkgNameEt.getText().toString();
        if(null != pkgName && pkgName.length() > 0){
            mainAct.getSign(pkgName);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
