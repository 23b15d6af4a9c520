package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.service2.RouteProofService;

/**
 * 完成装货: asks the driver to confirm that the waybill given by the "tradeid" and "tradenumber"
 * extras is loaded, then tells the server (with the last known position). RESULT_OK reports a
 * confirmed loading to the waybill detail; cancelling or a failure closes the screen without it.
 */
public class FinishLoadActivity extends BaseActivity {

    String tradeId;
    String tradeNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tradeId = getIntent().getStringExtra("tradeid");
        tradeNumber = getIntent().getStringExtra("tradenumber");
        showAlertDialog("完成装货", "确认货物已装车?", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLoaded();
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, false);
    }

    void confirmLoaded() {
        showProgressDialog("请稍等...");
        RouteProofService.getInstance().confirmWaybill(tradeId, tradeNumber, new ResultHandler(this) {
            @Override
            public void onSuccess(Object obj) {
                dismissProgressDialog();
                showToast("装货完成");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int errCode, String errStr) {
                dismissProgressDialog();
                showToast(errStr);
                finish();
            }
        });
    }
}
