/*
 * Lets the user pick one of two insurance companies and forwards the trade details it was launched
 * with. Each company header has a check arrow, and the arrow's visibility is the choice. initData
 * copies the entry flag, the business code and the trade fields out of the intent. onClick
 * switches the arrows so that showing one hides the other, expands or collapses each company's
 * option rows, and on confirm runs an authorization check through AuthClient with
 * SelectTypeAuthCallback. putTradeParams copies the stored trade fields into an outgoing intent. A
 * RESULT_OK for REQUEST_CODE closes this screen with RESULT_OK as well.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.view.LJTitleBar;

/**
 * 保险公司选择界面
 */
@NBSInstrumented
public class GoodsSelectInsuranceTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The two arrows' visibility is the selection state; the confirm branch reads it to tell
     * whether a company has been chosen.
     */
    ImageView firstArrow;
    private LinearLayout firstHeader, firstContent, firstOptionRow, firstOptionExtra;
    ImageView secondArrow;
    private LinearLayout secondHeader, secondContent, secondOptionRow, secondOptionExtra;
    private TextView submitButton;
    private LJTitleBar titleBar;

    /**
     * Passed to toggleOptions; nothing in this class reassigns them, so the option rows always
     * pass true and the extra rows always pass false.
     */
    private boolean firstExpanded = true, secondExpanded = false;
    private String flag;
    String businessCode = "";
    String dadiCode = "dadi";
    String piccCode = "picc";
    private String realName;
    private String tradeNumber;
    private String tradeId;
    private String takeDate;
    private String fromProvince;
    private String fromCity;
    private String fromRegion;
    private String toProvince;
    private String toCity;
    private String toRegion;
    /**
     * Only a RESULT_OK for this request code makes onActivityResult close the screen.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Sent as the value of the showTradeBillInfo extra, so the key and the value are the same
     * text.
     */
    private String showTradeBillInfoKey = "showTradeBillInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_goods_select_insurance_type);

        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar = (LJTitleBar) findViewById(R2.Id.select_title_bar);

        titleBar.setTitle("选择保险公司");
    }

    @Override
    protected void initView() {
        firstArrow = (ImageView) findViewById(R2.Id.iv_first_check);
        firstArrow.setVisibility(View.VISIBLE);
        firstHeader = (LinearLayout) findViewById(R2.Id.layout_first_company);
        firstContent = (LinearLayout) findViewById(R2.Id.layout_first_content);
        firstOptionRow = (LinearLayout) findViewById(R2.Id.layout_first_option);
        firstOptionExtra = (LinearLayout) findViewById(R2.Id.layout_first_option_extra);
        secondArrow = (ImageView) findViewById(R2.Id.iv_second_check);
        secondHeader = (LinearLayout) findViewById(R2.Id.layout_second_company);
        secondContent = (LinearLayout) findViewById(R2.Id.layout_second_content);
        secondOptionRow = (LinearLayout) findViewById(R2.Id.layout_second_option);
        secondOptionExtra = (LinearLayout) findViewById(R2.Id.layout_second_option_extra);
        submitButton = (TextView) findViewById(R2.Id.tv_confirm);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            // Entry from a trade bill detail or a banner forces a fixed business code; any other
            // entry uses the caller's code, which is null if that extra is absent.
            if ("tradeBillDetail".equals(flag) || "banner".equals(flag)) {
                businessCode = "IC0003";
            } else {
                businessCode = intent.getStringExtra("businesscode");
            }

            // These trade fields are only stored here and are passed on later by putTradeParams.
            realName = intent.getStringExtra("realName");
            tradeNumber = intent.getStringExtra("tradeNumber");
            tradeId = intent.getStringExtra("tradeId");
            takeDate = intent.getStringExtra("takeDate");
            fromProvince = intent.getStringExtra("fromProvince");
            fromCity = intent.getStringExtra("fromCity");
            fromRegion = intent.getStringExtra("fromRegion");
            toProvince = intent.getStringExtra("toProvince");
            toCity = intent.getStringExtra("toCity");
            toRegion = intent.getStringExtra("toRegion");
        }
    }

    @Override
    protected void initListener() {
        firstHeader.setOnClickListener(this);
        firstOptionRow.setOnClickListener(this);
        firstOptionExtra.setOnClickListener(this);

        secondHeader.setOnClickListener(this);
        secondOptionRow.setOnClickListener(this);
        secondOptionExtra.setOnClickListener(this);

        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each way out of onClick, the early return included, calls onClickEventExit, which keeps
        // it paired with this enter call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R2.Id.layout_first_company) {
            // Choosing the first company hides the second arrow; clicking it again while it is
            // chosen just deselects it, which leaves no company chosen.
            if (firstArrow.getVisibility() == View.GONE) {
                firstArrow.setVisibility(View.VISIBLE);
                if (secondArrow.getVisibility() == View.VISIBLE) {
                    secondArrow.setVisibility(View.GONE);
                }
            } else {
                firstArrow.setVisibility(View.GONE);
            }
        } else if (id == R2.Id.layout_first_option) {
            // firstExpanded is always true, so this hides the option row and shows the content and
            // extra rows.
            toggleOptions(firstExpanded, firstOptionRow, firstContent, firstOptionExtra);

        } else if (id == R2.Id.layout_first_option_extra) {
            // secondExpanded is always false, so this shows the option row again and hides the
            // content and extra rows, undoing the branch above.
            toggleOptions(secondExpanded, firstOptionRow, firstContent, firstOptionExtra);

        } else if (id == R2.Id.layout_second_company) {
            // Mirror of the first-company branch, with the roles of the two arrows swapped.
            if (secondArrow.getVisibility() == View.GONE) {
                secondArrow.setVisibility(View.VISIBLE);
                if (firstArrow.getVisibility() == View.VISIBLE) {
                    firstArrow.setVisibility(View.GONE);
                }
            } else {
                secondArrow.setVisibility(View.GONE);
            }
        } else if (id == R2.Id.layout_second_option) {
            // Same expand and collapse pair as for the first company, applied to the second
            // company's rows.
            toggleOptions(firstExpanded, secondOptionRow, secondContent, secondOptionExtra);

        } else if (id == R2.Id.layout_second_option_extra) {
            toggleOptions(secondExpanded, secondOptionRow, secondContent, secondOptionExtra);

        } else if (id == R2.Id.tv_confirm) {
            // Taps that AppUtil reports as a fast double click are ignored, so a burst of taps
            // starts at most one auth check.
            if (AppUtil.isFastDoubleClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            } else if (firstArrow.getVisibility() == View.GONE && secondArrow.getVisibility() == View.GONE) {
                showToast("请选择保险公司");
            } else {
                // The flow continues in SelectTypeAuthCallback after the check against
                // AuthConfig.authCode29.
                AuthClient.getInstance().checkAuth(0, AuthConfig.authCode29, new SelectTypeAuthCallback(this));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel or any other request code leaves this screen open; super is not called here.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    final void putTradeParams(Intent intent) {
        intent.putExtra("realName", realName);
        intent.putExtra("tradeNumber", tradeNumber);
        intent.putExtra("tradeId", tradeId);
        intent.putExtra("takeDate", takeDate);
        intent.putExtra("fromProvince", fromProvince);
        intent.putExtra("fromCity", fromCity);
        intent.putExtra("fromRegion", fromRegion);
        intent.putExtra("toProvince", toProvince);
        intent.putExtra("toCity", toCity);
        intent.putExtra("toRegion", toRegion);
        // The extra is added only for entry from a trade bill detail, not for banner entry.
        if ("tradeBillDetail".equals(flag)) {
            intent.putExtra("showTradeBillInfo", showTradeBillInfoKey);
        }
    }

    /**
     * Shows either the collapsed option row or the expanded content and extra rows, never both at
     * once; the expanded argument chooses which.
     */
    private void toggleOptions(boolean expanded, LinearLayout probability, LinearLayout productGoods,
                               LinearLayout buyInsurance) {
        if (expanded) {
            probability.setVisibility(View.GONE);
            productGoods.setVisibility(View.VISIBLE);
            buyInsurance.setVisibility(View.VISIBLE);
        } else {
            probability.setVisibility(View.VISIBLE);
            productGoods.setVisibility(View.GONE);
            buyInsurance.setVisibility(View.GONE);
        }
    }

}
