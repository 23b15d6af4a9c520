/*
 * Lists goods categories for the user to tick, starting from the selection the caller passed in.
 * onCreate reads the check type and the earlier selection from the intent and binds a
 * GoodsTypeAdapter to the list. initData then restores that selection and requests the categories
 * for the check type through InsuranceService2 with GoodsTypeListCallback. Item taps go to
 * GoodsTypeItemClickListener, and the title bar's right-hand 完成 button goes to
 * GoodsTypeConfirmClickListener.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.entity.GoodsTypeWrapper;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.lujinginsurance.ui.adapter.GoodsTypeAdapter;
import com.bradeno.lujinginsurance.utils.NetworkUtil;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;

/**
 * 货物分类
 */
@NBSInstrumented
public class GoodsTypeActivity extends BaseActivity implements View.OnClickListener {

    private LJTitleBar titleBar; // 标题栏

    private ListView listView;
    private String checkType = "";
    GoodsTypeAdapter adapter; // 货物分类列表需要
    private ArrayList<GoodsTypeWrapper> selectedTypes; // 选择的货物分类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_goods_type); // 设置layout
        initTitle(); // 初始化title
        Intent intent = getIntent();
        // Both extras are read before initData, which needs selectedTypes; each is null if the
        // caller did not set it.
        checkType = intent.getStringExtra("checktype");
        selectedTypes = intent.getParcelableArrayListExtra("selectedGoodsTypes");
        initListView(); // 初始化列表
        // The adapter must exist before initData runs, because restoreSelection is called on it,
        // and initListView must already have found the list.
        adapter = new GoodsTypeAdapter(this, null);
        listView.setAdapter(adapter);
        // 货物分类选择事件
        listView.setOnItemClickListener(new GoodsTypeItemClickListener(this));
        initData(); // 加载数据
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar = (LJTitleBar) findView(R2.Id.title_bar);
        titleBar.setTitle("货物类型");
        titleBar.setRightText("完成");
        titleBar.setRightVisible(true);
        titleBar.setRightClickListener(new GoodsTypeConfirmClickListener(this));
    }

    @Override
    public void initData() {
        adapter.restoreSelection(selectedTypes); // 恢复之前选择的类型
        loadGoodsTypes(); // 货物分类
    }

    /**
     * 加载货物分类
     */
    private void loadGoodsTypes() {
        // When offline only a toast is shown and no loading indicator is started, so none is left
        // open.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(getString(R2.StringRes.network_unavailable));
        } else { // 网络请求
            showLoading("请求中...");
            InsuranceService2.getInstance().fetchGoodsTypes(checkType, new GoodsTypeListCallback(this, this));
        }
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        listView = (ListView) findView(R2.Id.goods_type_list);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the close icon's id is handled here; any other view passed in is ignored.
        if (v.getId() == R2.Id.iv_close) {
            finish(); // 关闭当前页面
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
