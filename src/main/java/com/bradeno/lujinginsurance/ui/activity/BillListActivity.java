/*
 * Shows a waybill list screen with two tabs, each backed by a fragment that is created only when
 * its tab is first selected and placed in one shared container. A shared-preference flag decides
 * whether the tab row is visible, but the first tab's fragment is shown on start either way. A
 * click on a tab label recolors both labels and indicators, then hides every created fragment and
 * shows or adds the chosen one in a single transaction. Fragments are hidden rather than removed,
 * so each one created stays in the container while the activity lives.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.base.BaseFragment;
import com.bradeno.lujinginsurance.ui.bill.CargoBillFragment;
import com.bradeno.lujinginsurance.ui.bill.WayBillFragment;
import com.bradeno.view.LJTitleBar;

@NBSInstrumented
public class BillListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab codes are passed to both switchTab and updateTabStyle. Any other value leaves both the
     * styling and the fragments unchanged.
     */
    private static final int TAB_NORMAL = 0;
    private static final int TAB_CARGO = 1;

    private LinearLayout agentLayout;
    private TextView normalTab, normalIndicator, cargoTab, cargoIndicator;

    /**
     * Each field stays null until its tab is first selected. switchTab and hideFragments treat
     * null as "not yet added".
     */
    private BaseFragment normalFragment, cargoFragment;
    private LJTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
        initTitle();
        // initView must run before initData and initListener, because both dereference the view
        // fields it sets.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findView(R.id.cU);
        titleBar.setTitleText("选择运单");
    }

    @Override
    protected void initView() {
        agentLayout = (LinearLayout) findViewById(R.id.dK);
        normalTab = (TextView) findViewById(R.id.fu);
        normalIndicator = (TextView) findViewById(R.id.fv);
        cargoTab = (TextView) findViewById(R.id.fs);
        cargoIndicator = (TextView) findViewById(R.id.ft);
    }

    @Override
    public void initData() {
        updateAgentVisibility();
    }
    /**
     * Only the stored value "true" shows the tab row and highlights the first tab. Any other
     * value, an empty string or a missing key hides the row and leaves the label colours as the
     * layout set them. Every branch ends on TAB_NORMAL.
     */
    private void updateAgentVisibility(){
        String showAgent = SharedPrefs.getString("showAgent",null);
        if(!TextUtils.isEmpty(showAgent)){
            if("true".equals(showAgent)){
                agentLayout.setVisibility(View.VISIBLE);
                updateTabStyle(TAB_NORMAL);
                switchTab(TAB_NORMAL);
            } else {
                agentLayout.setVisibility(View.GONE);
                switchTab(TAB_NORMAL);
            }

        } else {
            agentLayout.setVisibility(View.GONE);
            switchTab(TAB_NORMAL);
        }
    }

    @Override
    protected void initListener() {
        normalTab.setOnClickListener(this);
        cargoTab.setOnClickListener(this);
    }

    @Override
    protected void message(Message msg) {

    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the handler. A view id other than the two tabs
        // falls through with no change.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.fu) {  //普通运单
            updateTabStyle(TAB_NORMAL);
            switchTab(TAB_NORMAL);
        } else if (id == R.id.fs) {  //零担运单
            updateTabStyle(TAB_CARGO);
            switchTab(TAB_CARGO);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The first call for a tab builds and adds its fragment; later calls show the instance the field
     * already holds. The other fragment is hidden above, not removed.
     */
    private void switchTab(int type) {
        // Hiding and showing go into the same transaction, so they apply together on commit.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragments(ft);  //一定要先隐藏掉所有已经初始化的fragment，否则会出现几个Fragment重叠显示的现象
        // When the activity is finishing, the transaction is never committed, so the queued hides
        // have no effect.
        if (!BillListActivity.this.isFinishing()) {
            switch (type) {
                case TAB_NORMAL:
                    if (normalFragment == null) {
                        normalFragment = new WayBillFragment();
                        addFragment(ft, normalFragment, "normal");
                    } else {
                        ft.show(normalFragment);
                        // commitAllowingStateLoss lets a switch go through even after state has
                        // been saved. The change may then be lost if the activity is restored.
                        ft.commitAllowingStateLoss();
                    }
                    break;
                case TAB_CARGO:
                    if (cargoFragment == null) {
                        cargoFragment = new CargoBillFragment();
                        addFragment(ft, cargoFragment, "cargo");
                    } else {
                        ft.show(cargoFragment);
                        ft.commitAllowingStateLoss();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds the fragment to the container under the given tag. An IllegalStateException from the
     * commit is printed and not rethrown.
     */
    private void addFragment(FragmentTransaction ft, BaseFragment fragment, String fragmentTag) {
        ft.add(R.id.g, fragment, fragmentTag);
        try {
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected tab gets colour aV for its text and indicator, and the other tab gets bu text
     * with a ba indicator. For example, TAB_CARGO gives cargoTab aV and normalIndicator ba.
     */
    private void updateTabStyle(int type) {
        if (type == TAB_NORMAL) {  //普通运单
            normalTab.setTextColor(getResources().getColor(R.color.aV));
            normalIndicator.setBackgroundResource(R.color.aV);
            cargoTab.setTextColor(getResources().getColor(R.color.bu));
            cargoIndicator.setBackgroundResource(R.color.ba);
        } else if (type == TAB_CARGO) {  //零担运单
            normalTab.setTextColor(getResources().getColor(R.color.bu));
            normalIndicator.setBackgroundResource(R.color.ba);
            cargoTab.setTextColor(getResources().getColor(R.color.aV));
            cargoIndicator.setBackgroundResource(R.color.aV);
        }
    }


    /**
     * Only fragments that already exist are hidden; null fields are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (normalFragment != null) {
            transaction.hide(normalFragment);
        }
        if (cargoFragment != null) {
            transaction.hide(cargoFragment);
        }
    }
}
