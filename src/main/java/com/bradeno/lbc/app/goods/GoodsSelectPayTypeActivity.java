/*
 * Lets the user pick one of three pay types: 0 for all money, 1 for deposit or 2 for offline. The
 * current type, and whether the deposit and offline rows are offered, arrive as intent extras.
 * initViews reveals the offered rows and places a check mark on the current type. A tap on any row
 * is handled by one shared PayTypeClickListener2. onOptionClicked moves the check, returns the
 * type under the same IS_ALL_MONEY_EXTRA key with RESULT_OK, and finishes.
 */
package com.bradeno.lbc.app.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.common.base.BaseActivity;

public class GoodsSelectPayTypeActivity extends BaseActivity {
    /**
     * Despite its name, this key carries an int pay type (one of the PAY_TYPE_ constants) both
     * into and out of the screen.
     */
    public static final String IS_ALL_MONEY_EXTRA = "isAllMoney";
    public static final int PAY_TYPE_ALL_MONEY = 0;
    public static final int PAY_TYPE_DEPOSIT = 1;
    public static final int PAY_TYPE_OFFLINE = 2;
    public static final String IS_SUPPORT_DEPOSIT_EXTRA = "isSupportDeposit";
    public static final String IS_SUPPORT_PAY_OFFLINE_EXTRA = "isSupportPayOffLine";
    private ImageView allMoneyCheck;
    private ImageView depositCheck;
    private ImageView offlineCheck;
    private TextView depositText;
    private TextView offlineText;
    private LinearLayout allMoneyOption;
    private LinearLayout depositOption;
    private LinearLayout offlineOption;
    private View depositDivider;
    private View offlineDivider;

    /**
     * Defaults to PAY_TYPE_ALL_MONEY when the extra is missing. A value outside 0 to 2 leaves
     * every check mark as the layout sets it.
     */
    private int payType;
    private boolean supportDeposit;
    private boolean supportPayOffLine;

    // Lets the option click listener reach the private click handler.
    static void handleOptionClick(GoodsSelectPayTypeActivity activity, View view) {
        // Forwards the tapped view to onOptionClicked unchanged.
        activity.onOptionClicked(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_goods_select_pay_type);
        readIntentExtras();
        initViews();

        bindListeners();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            payType = getIntent().getIntExtra(IS_ALL_MONEY_EXTRA, PAY_TYPE_ALL_MONEY);
            // Both support flags default to false, so a missing extra means that row is never made
            // visible here.
            supportDeposit = getIntent().getBooleanExtra(IS_SUPPORT_DEPOSIT_EXTRA, false);
            supportPayOffLine = getIntent().getBooleanExtra(IS_SUPPORT_PAY_OFFLINE_EXTRA, false);
        }
    }

    private void initViews() {
        allMoneyOption = (LinearLayout) findViewById(Resources2.Id.ll_all_money);
        allMoneyCheck = (ImageView) findViewById(Resources2.Id.iv_all_money_check);
        depositDivider = findViewById(Resources2.Id.deposit_divider);
        depositOption = (LinearLayout) findViewById(Resources2.Id.ll_deposit);
        depositText = (TextView) findViewById(Resources2.Id.tv_deposit);
        depositCheck = (ImageView) findViewById(Resources2.Id.iv_deposit_check);
        offlineDivider = findViewById(Resources2.Id.offline_divider);
        offlineOption = (LinearLayout) findViewById(Resources2.Id.ll_offline);
        offlineText = (TextView) findViewById(Resources2.Id.tv_offline);
        offlineCheck = (ImageView) findViewById(Resources2.Id.iv_offline_check);

        // Rows are only ever switched to VISIBLE here; nothing in this class hides them, so their
        // starting visibility comes from the layout.
        if (supportDeposit) {
            depositDivider.setVisibility(View.VISIBLE);
            depositOption.setVisibility(View.VISIBLE);
        }

        if (supportPayOffLine) {
            offlineDivider.setVisibility(View.VISIBLE);
            offlineOption.setVisibility(View.VISIBLE);
        }

        // Exactly one check mark is visible for each known pay type.
        if (payType == PAY_TYPE_ALL_MONEY) {
            allMoneyCheck.setVisibility(View.VISIBLE);
            depositCheck.setVisibility(View.GONE);
            offlineCheck.setVisibility(View.GONE);
        } else if (payType == PAY_TYPE_DEPOSIT) {
            allMoneyCheck.setVisibility(View.GONE);
            depositCheck.setVisibility(View.VISIBLE);
            offlineCheck.setVisibility(View.GONE);
        } else if (payType == PAY_TYPE_OFFLINE) {
            allMoneyCheck.setVisibility(View.GONE);
            depositCheck.setVisibility(View.GONE);
            offlineCheck.setVisibility(View.VISIBLE);
        }

    }

    private void bindListeners() {
        PayTypeClickListener2 clickListener = new PayTypeClickListener2(this);

        allMoneyOption.setOnClickListener(clickListener);
        depositOption.setOnClickListener(clickListener);
        offlineOption.setOnClickListener(clickListener);
    }

    /**
     * Identifies the tapped row by reference. Any view other than the all-money and deposit rows
     * is treated as the offline row.
     */
    void onOptionClicked(View v) {
        if (v == allMoneyOption) {
            allMoneyCheck.setVisibility(View.VISIBLE);
            depositCheck.setVisibility(View.GONE);
            offlineCheck.setVisibility(View.GONE);
            payType = PAY_TYPE_ALL_MONEY;
        } else if (v == depositOption) {
            allMoneyCheck.setVisibility(View.GONE);
            depositCheck.setVisibility(View.VISIBLE);
            offlineCheck.setVisibility(View.GONE);
            payType = PAY_TYPE_DEPOSIT;
        } else {
            allMoneyCheck.setVisibility(View.GONE);
            depositCheck.setVisibility(View.GONE);
            offlineCheck.setVisibility(View.VISIBLE);
            payType = PAY_TYPE_OFFLINE;
        }

        // The result carries the chosen type and the screen closes right after, so each tap is a
        // final choice.
        Intent intent = new Intent();
        intent.putExtra(IS_ALL_MONEY_EXTRA, payType);
        setResult(RESULT_OK, intent);
        finish();
    }
}
