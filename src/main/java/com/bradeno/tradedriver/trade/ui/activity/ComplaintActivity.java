/*
 * Hosts the complaint flow for one waybill, with the "index" extra picking the mode. A value of 1
 * shows a ComplaintFragment titled "我要投诉", with a back arrow and a discard prompt on the back key.
 * Any other value, including the default -1, shows a ComplaintDetailFragment titled "投诉详情" with
 * the back arrow hidden. Both fragments get the same arguments built from the intent extras, and
 * the right-hand "联系客服" text runs ComplaintCallClickListener.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.bradeno.tradedriver.base.ActivityHelper;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.ui.waybill.ComplaintDetailFragment;
import com.bradeno.tradedriver.trade.ui.waybill.ComplaintFragment;
import com.bradeno.view.TitleBar;

import tf56.tradedriver.test.R;

/**
 * 投诉界面
 */
public class ComplaintActivity extends BaseActivity {
    /**
     * COMPLAINT_INITIAL_FRAG has the value 1, the same value the "index" extra uses for the
     * new-complaint mode. initTitle and onKeyDown compare against the literal 1.
     */
    private static final int COMPLAINT_INITIAL_FRAG = 1;
    private static final int COMPLAINT_DETAIL_FRAG = 2;

    private Dialog dialog;
    private String tradeNumber;
    private String partyId;
    private String partyInfo;
    private String complaintRole;
    /**
     * Stays at -1 unless the intent carries "index", and -1 selects the detail mode.
     */
    private int complaintIndex = -1;
    Context activityContext;
    private TitleBar titleBar;
    private ComplaintFragment initialFragment;
    private ComplaintDetailFragment detailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        activityContext = this;
        // initData must run before initTitle, which reads complaintIndex. initView runs before
        // both because initTitle uses titleBar.
        initView();
        initData();
        initTitle();
        // On recreation the fragment manager restores the fragments itself, so they are added only
        // on a fresh start.
        if (savedInstanceState == null) {
            showComplaintFragment();
        }
    }

    @Override
    protected void initView() {
        titleBar = (TitleBar) findViewById(R.id.complaint_title);
    }

    @Override
    protected void initTitle() {
        titleBar.setRightText("联系客服");
        titleBar.setRightTextVisible(true);
        titleBar.setRightTextClickListener(new ComplaintCallClickListener(this));
        // 判断是投诉还是申诉
        if (complaintIndex == 1) {
            //没有投诉
            titleBar.setTitleText("我要投诉");
            titleBar.setLeftClickListener(new ComplaintRetryClickListener(this));
        } else {
            titleBar.setTitleText("投诉详情");
            titleBar.setLeftVisible(false);
        }
    }

    private void showComplaintFragment() {
        if (complaintIndex == COMPLAINT_INITIAL_FRAG) {
            addFragment(COMPLAINT_INITIAL_FRAG);
        } else {
            addFragment(COMPLAINT_DETAIL_FRAG);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent(); // 获取跳转到此的Intent
        tradeNumber = intent.getStringExtra("tradenumber"); // 运单号
        partyId = intent.getStringExtra("partyid");
        partyInfo = intent.getStringExtra("partyinfo");
        complaintIndex = intent.getIntExtra("index", -1);
        // Read under the key "complaintRo" and passed on to the fragments as "complaintRole".
        complaintRole = intent.getStringExtra("complaintRo"); // 投诉角色
    }

    /**
     * A new Bundle is built per call, so each fragment owns its arguments.
     */
    private Bundle buildArguments() {
        Bundle bun = new Bundle();
        bun.putString("tradenumber", tradeNumber);
        bun.putString("partyid", partyId);
        bun.putString("partyinfo", partyInfo);
        bun.putString("complaintRole", complaintRole);
        return bun;
    }

    /**
     * 按类型添加投诉或投诉详情的Fragment
     */
    private void addFragment(int type) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments this instance added earlier are removed in the same transaction, so the new
        // one replaces them.
        removeFragments(transaction);
        if (activityContext != null) {
            switch (type) {
                case COMPLAINT_INITIAL_FRAG:
                    initialFragment = new ComplaintFragment();
                    initialFragment.setArguments(buildArguments());
                    transaction.add(R.id.waybill_fframe,
                            initialFragment, "complaintinitialfragment");
                    try {
                        // commitAllowingStateLoss lets the commit go through after state is saved;
                        // any IllegalStateException is only printed.
                        transaction.commitAllowingStateLoss();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
                case COMPLAINT_DETAIL_FRAG:
                    detailFragment = new ComplaintDetailFragment();
                    detailFragment.setArguments(buildArguments());
                    transaction.add(R.id.waybill_fframe,
                            detailFragment, "complaintdetailfragment");
                    try {
                        transaction.commitAllowingStateLoss();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void removeFragments(FragmentTransaction transaction) {
        if (initialFragment != null)
            transaction.remove(initialFragment);
        if (detailFragment != null)
            transaction.remove(detailFragment);
    }

    /**
     * 确认放弃投诉
     */
    void confirmDiscard(Context con) {
        // Confirming runs ComplaintCloseClickListener, and the cancel button gets no listener.
        new ActivityHelper(this).showConfirmDialog("确定放弃投诉？", "离开后您所编辑的内容将不会保存", "确定",
                new ComplaintCloseClickListener(this), "取消", null, true);
    }

    /**
     * 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        boolean resp = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 判断是投诉还是申诉
                if (complaintIndex == 1) {
                    confirmDiscard(activityContext);
                    resp = false;
                } else {
                    resp = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                resp = super.onKeyDown(keyCode, event);
        }
        return resp;
    }
}
