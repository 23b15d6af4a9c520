/*
 * Hosts two tabs in one frame, each backed by its own fragment: the first tab shows
 * UnpaidVipFragment and the second PaidVipFragment. Tapping a tab header recolors the labels
 * through updateTabColors and then swaps the frame's content through showFragment. showFragment
 * removes whichever fragments are held before adding one, and removeFragments clears both fields,
 * so each switch builds a fresh fragment instead of reusing the previous instance. Fragments are
 * added and looked up under fixed tags, which lets onCreate pick up ones the fragment manager
 * restored.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;

import tf56.tradedriver.test.R;

/**
 * 签约套餐列表，两个tab分别显示预付和已付
 */
public class TradeSignedAllListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound to the layframe_sign container, the same id showFragment adds fragments into.
     */
    FrameLayout signFrame;

    RelativeLayout signMain1Layout;
    RelativeLayout signMain2Layout;

    TextView label1Text;

    /**
     * The views whose background is painted act as tab indicators, while label1Text and
     * label2FocusText carry the tab titles and are colored through their text.
     */
    TextView label1FocusText;
    TextView label2Text;
    TextView label2FocusText;
    TextView label2Focus;

    /**
     * Color resource ids, resolved through getResources() at each tab change; an unselected
     * indicator uses tab_indicator_normal rather than colorNormal.
     */
    private static int colorSelected = R.color.tab_selected;
    private static int colorNormal = R.color.tab_normal;

    private com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment.UnpaidVipFragment prepayFragment;
    private com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment.PaidVipFragment payedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_signed_all_list);
        // After a configuration change the fragment manager may have restored these fragments;
        // finding them by tag lets the first showFragment call remove them instead of stacking a
        // second copy in the frame.
        prepayFragment = (com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment.UnpaidVipFragment) getSupportFragmentManager().findFragmentByTag("signedprepayfragment");
        payedFragment = (com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment.PaidVipFragment) getSupportFragmentManager().findFragmentByTag("signedpayedfragment");
        initView();
        initData();
        initListener();
        // Opens on the first tab without calling updateTabColors.
        showFragment(1);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();

        signFrame = (FrameLayout) findView(R.id.layframe_sign);
        signMain1Layout = (RelativeLayout) findView(R.id.rl_signmain1);
        signMain2Layout = (RelativeLayout) findView(R.id.rl_signmain2);
        label1Text = (TextView) findView(R.id.txt_signmain_label1);
        label1FocusText = (TextView) findView(R.id.txt_signmain_label1focus);
        label2FocusText = (TextView) findView(R.id.txt_signmain_label2);
        label2Focus = (TextView) findView(R.id.txt_signmain_label2focus);

    }

    @Override
    protected void initListener() {
        super.initListener();
        signMain1Layout.setOnClickListener(this);
        signMain2Layout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_signmain1:
                updateTabColors(1);
                showFragment(1);
                break;
            case R.id.rl_signmain2:
                updateTabColors(2);
                showFragment(2);
                break;
            default:
                break;
        }
    }


    /**
     * Any value other than 1 or 2 changes nothing. Tab 1 paints its title and indicator with
     * colorSelected and the second tab's with the normal colors; tab 2 mirrors this.
     */
    private void updateTabColors(int tab) {
        if (tab == 1) {
            label1Text.setTextColor(getResources().getColor(colorSelected));
            label1FocusText.setBackgroundColor(getResources().getColor(colorSelected));
            label2FocusText.setTextColor(getResources().getColor(colorNormal));
            label2Focus.setBackgroundColor(getResources().getColor(R.color.tab_indicator_normal));
        } else if (tab == 2) {
            label1Text.setTextColor(getResources().getColor(colorNormal));
            label1FocusText.setBackgroundColor(getResources().getColor(R.color.tab_indicator_normal));
            label2FocusText.setTextColor(getResources().getColor(colorSelected));
            label2Focus.setBackgroundColor(getResources().getColor(colorSelected));
        }
    }


    private void showFragment(int tab) {
        // One transaction carries both the removal and the add, so no empty frame is committed
        // between them.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        removeFragments(transaction);
        switch (tab) {
            case 1:
                // removeFragments has just set both fields to null, so this check always passes
                // and a new fragment is created on each call.
                if (prepayFragment == null) {
                    prepayFragment = new com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment.UnpaidVipFragment();
                    transaction.add(R.id.layframe_sign, prepayFragment, "signedprepayfragment");
                }
                try {
                    // commitAllowingStateLoss lets a switch go through even after the activity's
                    // state has been saved; an IllegalStateException that still escapes is only
                    // printed, and the switch is then dropped silently.
                    transaction.commitAllowingStateLoss();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                if (payedFragment == null) {
                    payedFragment = new com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment.PaidVipFragment();
                }
                // The add sits outside the null check here, but since the fields were cleared
                // above, both cases add a new fragment every time.
                transaction.add(R.id.layframe_sign, payedFragment, "signedpayedfragment");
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


    /**
     * Queues removal of both held fragments on the caller's transaction and forgets them; nothing
     * is removed until that transaction commits.
     */
    private void removeFragments(FragmentTransaction transaction) {
        if (prepayFragment != null) {
            transaction.remove(prepayFragment);
            prepayFragment = null;
        }
        if (payedFragment != null) {
            transaction.remove(payedFragment);
            payedFragment = null;
        }
    }
}
