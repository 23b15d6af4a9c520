/*
 * Shows one saved ETC card, passed in as "etcCardRecordEntity". The user can delete it, make it
 * the default shown card, check it, or tap the plate row, which first asks AuthClient for a right.
 * The server calls share responseCallback and are told apart in onRequestResult by
 * setDefaultRequestCode, deleteRequestCode or checkRequestCode. The page finishes at once if the
 * card extra is missing. A successful default change or delete sets RESULT_OK for whatever opened
 * it.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.app.etc.common.EtcBaseActivity;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.app.etc.view.CardView;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.response.EtcCardRecordResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

import java.util.List;

/**
 * 卡片详情页面
 */
@NBSInstrumented
public class EtcCardDetailActivity extends EtcBaseActivity implements View.OnClickListener {

    /**
     * These three codes must stay distinct, because onRequestResult tells the replies apart by the
     * code alone.
     */
    private static final int setDefaultRequestCode = 0x10;
    private static final int deleteRequestCode  = 0x11;
    private static final int checkRequestCode   = 0x12;

    /**
     * 标题栏
     */
    LJTitleBar   titleBar;
    /**
     * 卡片视图
     */
    private CardView     cardView;
    /**
     * 记录ETC卡
     */
    private LJTableView  recordTable;
    private LJTableView  plateTable;
    /**
     * 是否展示ETC卡
     */
    private LJTableView  showToggleTable;
    /**
     * ETC卡实体对象
     */
    EtcCardRecordEntity cardRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_card_detail);
        trackPage("etcCardDetail", "进入ETC卡详情页面");
        // initViews runs before the intent check, so the views exist even when the page finishes
        // straight away.
        initViews();
        Intent intent = getIntent();
        if (intent == null || intent.getSerializableExtra("etcCardRecordEntity") == null) {
            finish();
        } else {
            cardRecord = (EtcCardRecordEntity) intent.getSerializableExtra("etcCardRecordEntity");
            bindCardData();
        }
    }

    private void initViews() {
        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        cardView = (CardView) findViewById(R.id.card_view);
        recordTable = (LJTableView) findViewById(R.id.record_table);
        plateTable = (LJTableView) findViewById(R.id.plate_table);
        showToggleTable = (LJTableView) findViewById(R.id.show_toggle_table);
        cardView.setFooterVisible(false);
        titleBar.setTitle("卡片详情");
        recordTable.setOnClickListener(this);
        plateTable.setOnClickListener(this);
        titleBar.getRightImageView()
                .setImageDrawable(
                                getResources().getDrawable(R.drawable.ic_delete));
        titleBar.getRightImageView()
                .setVisibility(View.VISIBLE);
        titleBar.getRightImageView()
                .setOnClickListener(new EtcCardDetailDeleteClick(this));
        showToggleTable.getRightImageView()
                       .setOnClickListener(new EtcCardDetailRefreshClick(this));
    }

    /**
     * 绑定当前数据
     */
    private void bindCardData() {
        //当前卡是否展示到ETC默认卡
        if ("1".equals(cardRecord.getIsShow())) {
            // isShow "1" means the card is the default shown card. Any other value, including
            // null, shows the switch off, because equals is called on the literal.
            showToggleTable.getRightImageView()
                           .setImageDrawable(
                                           getResources().getDrawable(R.drawable.ic_switch_on));
        } else {
            showToggleTable.getRightImageView()
                           .setImageDrawable(
                                           getResources().getDrawable(R.drawable.ic_switch_off));
        }
        //卡片视图
        cardView.setDept(cardRecord.getRealName());
        // Together with setDept above, the card view receives the real name, card number, plate,
        // province code, card type and own-card flag, in call order.
        cardView.setName(cardRecord.getEtcCardNo());
        cardView.setType(cardRecord.getCarPlateNo());
        cardView.setStorageType(cardRecord.getProvinceCode());
        cardView.setCardType(cardRecord.getEtcCardType());
        cardView.setStatus(cardRecord.getIsOwnCard());
    }

    @Override
    public void onClick(View view) {
        // The NBS enter and exit calls bracket the handling so the click is traced. Clicks on
        // other views do nothing between them.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.plate_table) {
            startAuth();
        } else if (id == R.id.record_table) {
            checkCard();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 设置当前显示的卡为默认卡
     */
    final void setDefaultCard() {
        // When the card is already the default, only a dialog is shown and no request is sent, so
        // the switch can never be turned off from this page.
        if ("1".equals(cardRecord.getIsShow())) {
            showDialog("", "默认卡片不能为空", "我知道了", null, null, null);
        } else {
            showLoading("");
            // Sends the plate and record id. The reply lands in onRequestResult under
            // setDefaultRequestCode.
            LbcApiClient.getInstance()
                        .setEtcCardRecordDefault(this, cardRecord.getCarPlateNo(),
                                                 cardRecord.getLbcEtcCardRecordId(),
                                                 new BaseResponse(),
                                                 responseCallback, setDefaultRequestCode);
        }
    }

    /**
     * 删除卡片
     */
    final void deleteCard() {
        showLoading("");
        // Sends the card's current isShow value along with the plate and record id.
        LbcApiClient.getInstance()
                    .updateEtcCardRecord(this, cardRecord.getCarPlateNo(),
                                              cardRecord.getIsShow(),
                                              cardRecord.getLbcEtcCardRecordId(),
                                              new BaseResponse(),
                                              responseCallback, deleteRequestCode);
    }

    /**
     * 查询卡片信息
     */
    private void checkCard() {
        showLoading("");
        // The reply is parsed into an EtcCardRecordResponse, which the checkRequestCode branch
        // casts data back to.
        LbcApiClient.getInstance()
                    .queryEtcCardRecordByEntity(this, cardRecord, new EtcCardRecordResponse(),
                                                responseCallback, checkRequestCode);
    }

    private void startAuth() {
        showLoading("");
        // Loading is shown before asking AuthClient for the authCode02 right. The answer goes to
        // EtcCardRechargeResponseCallback, not to onRequestResult.
        AuthClient.getInstance()
                  .selectRightAsync(0, AuthConfig.authCode02,
                                    new EtcCardRechargeResponseCallback(this));
    }

    @Override
    protected void onRequestResult(boolean success, int requestCode, String message,
                                   BaseResponse data) {
        super.onRequestResult(success, requestCode, message, data);
        if (requestCode == setDefaultRequestCode) {
            if (success) {
                // RESULT_OK is set but the page stays open. The switch icon and the local record
                // are updated, so a second tap reaches the dialog in setDefaultCard.
                setResult(RESULT_OK);
                showToggleTable.getRightImageView()
                               .setImageDrawable(
                                               getResources().getDrawable(R.drawable.ic_switch_on));
                cardRecord.setIsShow("1");
            } else {
                showToast(message);
            }
        } else if (requestCode == deleteRequestCode) {
            // The page closes with RESULT_OK only when the delete succeeds.
            if (success) {
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(message);
            }
        } else if (requestCode == checkRequestCode) {
            if (success) {
                List<EtcCardRecordEntity> cardRecords = ((EtcCardRecordResponse) data).getData();
                // For a null or empty list, the toast prefers the server message and otherwise
                // says the card does not exist.
                if (cardRecords == null || cardRecords.size() <= 0) {
                    showToast(TextUtils.isEmpty(message) ? "该卡片不存在" : message);
                    return;
                }
                // Only the first record is checked. When isCheck is "1", the record page opens
                // through EtcUtils with request code 1001. Otherwise the validation page is
                // started without a result, carrying a copy of this page's extras, including the
                // etcCardRecordEntity it requires.
                if (TextUtils.equals(cardRecords.get(0)
                                          .getIsCheck(), "1")) {
                    EtcUtils.openEtcCardRecord(this, 1001,
                                               cardRecords.get(0));
                } else {
                    Intent intent = new Intent(this, EtcCardValidateActivity.class);
                    intent.putExtras(getIntent());
                    startActivity(intent);
                }

            } else {
                showToast(TextUtils.isEmpty(message) ? "查询卡片失败" : message);
            }
        }
    }
}
