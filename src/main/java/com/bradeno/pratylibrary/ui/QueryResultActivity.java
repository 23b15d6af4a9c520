package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.view.LJTitleBar;

/**
 * The answer of a query screen: the query screens pass a mode (1001 ID card, 1003 driving
 * permit, 1005 vehicle card, 1007 driver) and the answer under that mode's key; confirm closes it.
 */
public class QueryResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_query_result);
        int mode = getIntent().getIntExtra("mode", 0);
        String key = mode == 1001 ? "idCard" : mode == 1003 ? "driving" : mode == 1005 ? "vehicleCard" : "driverInfo";
        LJTitleBar titleBar = (LJTitleBar) findViewById(AppResources.IdRes.title_bar);
        titleBar.setTitle("查询结果");
        ((TextView) findViewById(AppResources.IdRes.tv_query_result)).setText(getIntent().getStringExtra(key));
        findViewById(AppResources.IdRes.btn_query_result_confirm).setOnClickListener(new QueryResultConfirmClickListener(this));
    }
}
