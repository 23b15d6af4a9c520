/*
 * Shows the balance of an ETC card chosen on this page. Picking a card through the choose-card row
 * comes back in onActivityResult and updates the shown card number. A balance lookup returns under
 * balanceRequestCode as a response string; it is parsed into EtcCardInfoResponse and shown in yuan
 * after formatMoney. The result area stays as the layout leaves it until a lookup succeeds, and it
 * is hidden again when a different card is picked.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.app.etc.common.EtcBaseActivity;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.biz.etc.response.EtcCardInfoResponse;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.component.widget.LeftRightTextWidget;
import com.bradeno.lbc.http.ResponseParser;
import com.bradeno.view.LJTitleBar;

import java.math.BigDecimal;

/**
 * 余额查询
 */
public class EtcBalanceDetailActivity extends EtcBaseActivity {

    private static final int balanceRequestCode  = 0x20;
    private static final int detailRequestCode   = 0x21;

    static final int cardRequestCode     = 0x22;
    /**
     * 标题栏
     */
    private LJTitleBar       titleBar;
    /**
     * 余额
     */
    private LeftRightTextWidget balanceWidget;
    /**
     * 查询结果布局
     */
    private LinearLayout     resultLayout;
    /**
     * 查询按钮
     */
    private Button           queryButton;
    /**
     * 选择 ETC 卡号布局
     */
    private LinearLayout     queryLayout;
    /**
     * 卡号
     */
    TextView          cardNoText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_balance_detail);
        trackPage("etcCardBalanceDetail", "ETC卡余额");
        EtcUtils.openEtcInterface(this);
        initViews();
    }

    private void initViews() {
        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        balanceWidget = (LeftRightTextWidget) findViewById(R.id.balance_widget);
        resultLayout = (LinearLayout) findViewById(R.id.balance_result_layout);
        queryButton = (Button) findViewById(R.id.query_button);
        queryLayout = (LinearLayout) findViewById(R.id.choose_card_layout);
        cardNoText = (TextView) findViewById(R.id.card_no_text);
        titleBar.setRightText("读卡查询");
        titleBar.showRight(true);
        titleBar.setRightClickListener(new EtcBalanceDetailHelpClick(this));
        queryButton.setOnClickListener(new EtcBalanceDetailQueryClick(this));
        queryLayout.setOnClickListener(new EtcBalanceDetailChooseCardClick(this));
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only balanceRequestCode is treated as a balance result; every other request code is
        // handled as a card selection that carries an EtcCardRecordEntity.
        if (requestCode == balanceRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                EtcCardInfoResponse response = new EtcCardInfoResponse();
                ResponseParser.parse(response, data.getStringExtra("result"));
                // The return below skips the failure toast. A cancelled lookup, missing data, an
                // unsuccessful response or empty response data all fall through to that toast.
                if (response.isSuccess() && response.getData() != null) {
                    resultLayout.setVisibility(View.VISIBLE);
                    balanceWidget.setRightText(formatMoney(response.getData()
                                                    .getStoremoney()) + "元");
                    return;
                }
            }
            showToast("查询余额失败");
        } else {
            if (resultCode == RESULT_OK && data != null) {
                EtcCardRecordEntity balanceRecordEntity = (EtcCardRecordEntity) data.getSerializableExtra("etcCardRecordEntity");
                if (balanceRecordEntity != null) {
                    // The old balance is hidden only when the picked card differs from the one
                    // shown, so a balance for another card never stays on screen. Picking the same
                    // card again keeps the result visible.
                    if (!cardNoText.getText()
                                   .toString()
                                   .equals(balanceRecordEntity.getEtcCardNo())) {
                        resultLayout.setVisibility(View.GONE);
                    }
                    cardNoText.setText(balanceRecordEntity.getEtcCardNo());
                }
            }
        }
    }

    /**
     * 转换金额
     */
    private String formatMoney(final String money) {
        // The stored amount is a whole number of fen. For example "12345" is parsed as a long,
        // divided exactly by 100 and given two decimals, giving "123.45", and "500" gives "5.00".
        // Division by 100 always ends within two decimals, so setScale(2) needs no rounding mode.
        // On null or non-numeric input the exception is logged, a failure toast is shown and null
        // is returned.
        String result = null;
        try {
            result = BigDecimal.valueOf(Long.valueOf(money))
                               .divide(new BigDecimal(100))
                               .setScale(2)
                               .toString();
            if (!result.contains(".")) {
                result += ".00";
            }
        } catch (Exception e) {
            Log.e(EtcBalanceDetailActivity.class.getSimpleName(),
                  "金额转换失败：" + e.getMessage());
            showToast("查询余额失败");
        }
        return result;
    }
}
