/*
 * Shows one electronic proof of a trade between a driver and a goods owner, lets the user edit its
 * figures, and sends it on for confirmation, update or payment. initData picks a screen mode from
 * the launching intent's "fromflag": two modes bind the passed proofInfo directly, and the third
 * loads the stored proof through RouteProofService and then calls updateProofState. Clicks on the
 * tables open KeyboardActivity or GoodsTypeActivity for a result, and onActivityResult writes the
 * returned text back into the tables. Before a proof is uploaded or paid for, validateInputs
 * copies the table texts back into proofInfo.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthProtocol;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.contact.callback.ContactListener;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.tradedriver.trade.utils.TradeStringUtils;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

import tf56.tradedriver.test.R;

public class ElectronicProofActivity extends BaseActivity implements ContactListener {
    /**
     * Result code under which the input screens return a value in the "value" extra;
     * onActivityResult only reads extras for this code.
     */
    private static final int RESULT_VALUE = 1;
    private static final int RESULT_CANCEL = 2;

    /**
     * Request codes are distinct multiples of 16 so onActivityResult can tell which input screen
     * answered; both driver-side and owner-side payment launches from proofInfo share
     * REQUEST_PAY_DRIVER.
     */
    private static final int REQUEST_WEIGHT = 16;
    private static final int REQUEST_VOLUME = 32;
    private static final int REQUEST_GOODS_TYPE = 48;
    private static final int REQUEST_FREIGHT = 64;
    private static final int REQUEST_MESSAGE_FEE = 80;
    private static final int REQUEST_PAY_DRIVER = 96;
    private static final int REQUEST_PAY_OWNER = 112;
    /**
     * The proof taken from the launching intent; it is edited in place by validateInputs and the
     * store methods, and it is what uploads and payments send.
     */
    ElctronicProofInfo proofInfo;
    /**
     * The proof state used by updateProofState and openTradePay; updateProofState reads it with no
     * null check, so it must be set before that call.
     */
    ElctronicProofInfo tradeProofInfo;
    Button confirmButton;
    TextView driverNameText;
    SimpleDraweeView driverIconView;
    private SimpleDraweeView ownerIconView;
    private ImageView unconfirmedByOwnerImage;
    private ImageView unconfirmedByDriverImage;
    private ImageView proofEffectedImage;
    private TextView ownerNameText;
    private TextView sourcePlaceText;
    private TextView destinationPlaceText;
    private LJTableView messageFeeTable;
    private LJTableView freightTable;
    private LJTableView goodsTypeTable;
    private LJTableView weightTable;
    private LJTableView volumeTable;
    private TextView contactText;
    private LJTitleBar titleBar;
    /**
     * One listener object per action, each built with this activity; the bind and state methods
     * swap them onto the tables and the confirm button depending on mode and status.
     */
    private View.OnClickListener weightTableClickListener = new ElectronicProofWeightClickListener(this);
    private View.OnClickListener volumeTableClickListener = new ElectronicProofVolumeClickListener(this);
    private View.OnClickListener goodsTypeTableClickListener = new ElectronicProofGoodsTypeClickListener(this);
    private View.OnClickListener freightTableClickListener = new ElectronicProofFreightClickListener(this);
    private View.OnClickListener messageFeeTableClickListener = new ElectronicProofMessageFeeClickListener(this);
    private View.OnClickListener confirmProofClickListener = new ElectronicProofClickListener(this);
    private View.OnClickListener payClickListener = new ElectronicProofSubmitClickListener(this);
    private View.OnClickListener confirmProofOwnerClickListener = new ElectronicProofConfirmOwnerClickListener(this);
    private View.OnClickListener updateProofClickListener = new ElectronicProofUpdateClickListener(this);
    private View.OnClickListener payOwnerClickListener = new ElectronicProofPayOwnerClickListener(this);
    private View.OnClickListener contactClickListener = new ElectronicProofContactClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_proof);

        // Title, then views, then data: initData binds into the views that initView looks up, so
        // this order must hold.
        initTitle();
        initView();
        initData();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar = (LJTitleBar) findView(R.id.lj_title_bar);
        titleBar.setTitleText("电子凭证");
        titleBar.setRightText("说明");
        titleBar.setRightTextVisible(true);
        // The right-hand title text gets its own listener, separate from the button and table
        // listeners.
        titleBar.setRightClickListener(new ElectronicProofViewClickListener(this));
    }

    @Override
    protected void initView() {
        super.initView();
        sourcePlaceText = (TextView) findView(R.id.txt_sourceplace);
        destinationPlaceText = (TextView) findView(R.id.txt_destinationplace);
        messageFeeTable = (LJTableView) findView(R.id.ljtableview_message);
        freightTable = (LJTableView) findView(R.id.ljtableview_freight);
        goodsTypeTable = (LJTableView) findView(R.id.ljtableview_goods_type);
        weightTable = (LJTableView) findView(R.id.ljtableview_weight);
        volumeTable = (LJTableView) findView(R.id.ljtableview_volume);

        proofEffectedImage = (ImageView) findView(R.id.img_proof_effected);
        driverIconView = (SimpleDraweeView) findView(R.id.drawee_icon_driver);
        ownerIconView = (SimpleDraweeView) findView(R.id.drawee_icon_owner);
        driverNameText = (TextView) findView(R.id.txt_driver_name);
        ownerNameText = (TextView) findView(R.id.txt_owner_name);
        unconfirmedByDriverImage = (ImageView) findView(R.id.img_unconfirmed_by_driver);
        unconfirmedByOwnerImage = (ImageView) findView(R.id.img_unconfirmed_by_owner);
        contactText = (TextView) findView(R.id.txt_contact);
        confirmButton = (Button) findView(R.id.btn_confirm);

        // Runs after every table has been looked up, because setupTables touches them all.
        setupTables();
    }

    private void setupTables() {
        // Content padding is cleared for four tables; the goods type table keeps its padding and
        // only has its text size set.
        freightTable.getContentLayout().setPadding(0, 0, 0, 0);
        messageFeeTable.getContentLayout().setPadding(0, 0, 0, 0);
        weightTable.getContentLayout().setPadding(0, 0, 0, 0);
        volumeTable.getContentLayout().setPadding(0, 0, 0, 0);
        setTableTextSize(14);
    }

    /**
     * Sets the same size on the title and value views of all five tables so the rows line up.
     */
    private void setTableTextSize(int i) {
        messageFeeTable.getTitleView().setTextSize(i);
        messageFeeTable.getValueView().setTextSize(i);
        freightTable.getTitleView().setTextSize(i);
        freightTable.getValueView().setTextSize(i);
        goodsTypeTable.getTitleView().setTextSize(i);
        goodsTypeTable.getValueView().setTextSize(i);
        weightTable.getTitleView().setTextSize(i);
        weightTable.getValueView().setTextSize(i);
        volumeTable.getTitleView().setTextSize(i);
        volumeTable.getValueView().setTextSize(i);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent fromIntent = this.getIntent();
        // Only the three known flag values bind anything; a missing proof extra or an unknown flag
        // leaves the screen with its layout defaults and no listeners on the button.
        if (fromIntent != null) {
            proofInfo = (ElctronicProofInfo) fromIntent
                    .getSerializableExtra("elctronicproofinfo");
            String from = fromIntent.getStringExtra("fromflag");
            if (proofInfo != null) {
                // 货源详情
                if ("goodsdetail".equals(from)) {
                    bindGoodsDetail(proofInfo);
                    // 运单创建
                } else if ("waybillcreate".equals(from)) {
                    bindWaybillCreate(proofInfo);
                } else if ("electronicproofexisted".equals(from)) {
                    loadExistingProof(proofInfo);
                }
            }
        }
    }

    /**
     * Goods detail mode: the message fee table is also editable, and the confirm button runs the
     * confirm-proof listener.
     */
    private void bindGoodsDetail(ElctronicProofInfo elctronicProofInfo) {
        bindProofInfo(elctronicProofInfo);
        setTablesEditable(true);
        loadPartyInfo();
        confirmButton.setText("确认");
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(confirmProofClickListener);
    }

    /**
     * Waybill create mode: same binding as goods detail, but setTablesEditable(false) keeps the
     * message fee fixed, and the button runs the update listener instead.
     */
    public void bindWaybillCreate(ElctronicProofInfo elctronicProofInfo) {
        bindProofInfo(elctronicProofInfo);
        setTablesEditable(false);
        loadPartyInfo();
        confirmButton.setText("确认");
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(updateProofClickListener);
    }

    /**
     * Shows a progress dialog and asks the service for the stored proof by trade id and trade
     * number; the callback, not this method, decides what happens next.
     */
    void loadExistingProof(ElctronicProofInfo elctronicProofInfo) {
        showProgressDialog("加载中...", null);
        RouteProofService.getInstance().loadElectronicProof(elctronicProofInfo.getTradeid(),
                elctronicProofInfo.getTradenumber(),
                new ElectronicProofInfoCallback(this, this));
    }

    /**
     * Sets the screen from who started the proof and its status: status "0" waits for the other
     * party, "1" shows the effected stamp, "2" shows the invalid stamp, and any other initiator or
     * status changes nothing.
     */
    final void updateProofState() {
        // Proof started by the driver: while status is "0" the tables stay editable except the
        // message fee, and the button asks the owner side to confirm.
        if ("司机".equals(tradeProofInfo.getInitiator())) {
            if ("0".equals(tradeProofInfo.getStatus())) {
                setTablesEditable(false);
                confirmButton.setText("确认");
                confirmButton.setVisibility(View.VISIBLE);
                contactText.setVisibility(View.GONE);
                unconfirmedByOwnerImage.setVisibility(View.VISIBLE);
                unconfirmedByOwnerImage.setImageResource(R.drawable.icon_unconfirmed_by_owner);
                proofEffectedImage.setVisibility(View.GONE);
                confirmButton.setOnClickListener(confirmProofOwnerClickListener);
            } else if ("1".equals(tradeProofInfo.getStatus())) {
                lockTables();
                confirmButton.setVisibility(View.GONE);
                unconfirmedByOwnerImage.setVisibility(View.GONE);
                proofEffectedImage.setVisibility(View.VISIBLE);
                proofEffectedImage.setImageResource(R.drawable.icon_proof_effected);
            } else if ("2".equals(tradeProofInfo.getStatus())) {
                lockTables();
                confirmButton.setVisibility(View.GONE);
                unconfirmedByOwnerImage.setVisibility(View.GONE);
                proofEffectedImage.setVisibility(View.VISIBLE);
                proofEffectedImage.setImageResource(R.drawable.icon_proof_invalid);
            }
        } else if ("货主".equals(tradeProofInfo.getInitiator())) {
            lockTables();
            if ("0".equals(tradeProofInfo.getStatus())) {
                confirmButton.setText("确认电子凭证");
                confirmButton.setVisibility(View.VISIBLE);
                unconfirmedByDriverImage.setVisibility(View.VISIBLE);
                unconfirmedByDriverImage.setImageResource(R.drawable.icon_unconfirmed_by_driver);
                proofEffectedImage.setVisibility(View.GONE);
                contactText.setVisibility(View.VISIBLE);
                // The index range 7 to 12 picks the span of the prompt that is coloured; the whole
                // text view gets the contact listener.
                contactText.setText(TradeStringUtils.highlight(
                        this, "电子凭证不对？联系货主 修改", 7, 12, R.color.text_highlight));
                contactText.setOnClickListener(contactClickListener);

                // The trade status string decides which payment path the button takes: one value
                // leads to the pay listener, anything else to the owner-pay listener.
                if ("成交".equals(tradeProofInfo.getTradestatus())) {
                    confirmButton.setOnClickListener(payClickListener);
                } else {
                    confirmButton.setOnClickListener(payOwnerClickListener);
                }

            } else if ("1".equals(tradeProofInfo.getStatus())) {
                confirmButton.setVisibility(View.GONE);
                unconfirmedByDriverImage.setVisibility(View.GONE);
                proofEffectedImage.setVisibility(View.VISIBLE);
                proofEffectedImage.setImageResource(R.drawable.icon_proof_effected);
            } else if ("2".equals(tradeProofInfo.getStatus())) {
                confirmButton.setVisibility(View.GONE);
                unconfirmedByDriverImage.setVisibility(View.GONE);
                proofEffectedImage.setVisibility(View.VISIBLE);
                proofEffectedImage.setImageResource(R.drawable.icon_proof_invalid);
            }
        }
    }

    /**
     * Sets scale type, placeholder, failure image and circular rounding on the hierarchy before
     * handing the URL to the image loader, so all four apply to the first image shown.
     */
    final void loadAvatar(SimpleDraweeView draweeIconView, String url) {
        GenericDraweeHierarchy hierarchy = draweeIconView.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(ElectronicProofActivity.this, R.drawable.icon_avatar_placeholder));
        hierarchy.setFailureImage(ContextCompat.getDrawable(ElectronicProofActivity.this,R.drawable.icon_avatar_fallback));
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
        ImageLoader.getInstance().displayImage(draweeIconView, url, null);
    }

    /**
     * Fills every field from the given proof; city and region go through TradeUtil.truncateText
     * with a limit of 50.
     */
    void bindProofInfo(ElctronicProofInfo infor) {
        sourcePlaceText.setText(TradeUtil.truncateText(infor.getFromcity(),
                infor.getFromregion(), 50));
        destinationPlaceText.setText(TradeUtil.truncateText(infor.getTocity(),
                infor.getToregion(), 50));

        // Amounts are shown as the currency sign plus formatted money only when present; an empty
        // amount leaves the table's current value and hint untouched.
        if (!TextUtils.isEmpty(infor.getInformationamount()))
            messageFeeTable.setValue("￥" + TradeStringUtils.formatMoney(infor.getInformationamount()));

        if (!TextUtils.isEmpty(infor.getTransportamount()))
            freightTable.setValue("￥" + TradeStringUtils.formatMoney(infor.getTransportamount()));

        goodsTypeTable.setValue(infor.getGoodstype());
        weightTable.setValue(joinRange(infor.getGoodsweight(), infor.getGoodsweightmax(), "吨"));
        volumeTable.setValue(joinRange(infor.getGoodsvolume(), infor.getGoodsvolumemax(), "方"));
        loadAvatar(driverIconView, infor.getDriverimage());
        loadAvatar(ownerIconView,infor.getOwnerimage());
        driverNameText.setText(infor.getTopartyrealname());
        ownerNameText.setText(infor.getFromrealname());
    }

    /**
     * Builds "min-max unit" from two optional ends. Examples: "3","5","吨" gives "3-5吨"; "","5"
     * first gives "-5", which starts with a hyphen, so all hyphens are removed and the result is
     * "5吨"; two empty ends give "" with no unit.
     */
    private String joinRange(String min, String max, String unit) {
        String result = "";
        if (!TextUtils.isEmpty(min)) result = min;
        if (!TextUtils.isEmpty(max)) result = result + "-" + max;
        if (result.startsWith("-")) result = result.replace("-", "");
        if (!TextUtils.isEmpty(result)) result = result + unit;
        return result;
    }

    /**
     * Makes all five tables read-only and removes their click listeners; hints are cleared on four
     * of them, the message fee table keeping its hint.
     */
    private void lockTables() {
        messageFeeTable.setEditable(false);
        messageFeeTable.setOnClickListener(null);
        freightTable.setEditable(false);
        freightTable.setOnClickListener(null);
        goodsTypeTable.setEditable(false);
        goodsTypeTable.setOnClickListener(null);
        weightTable.setEditable(false);
        weightTable.setOnClickListener(null);
        volumeTable.setEditable(false);
        volumeTable.setOnClickListener(null);

        freightTable.getValueView().setHint("");
        goodsTypeTable.getValueView().setHint("");
        weightTable.getValueView().setHint("");
        volumeTable.getValueView().setHint("");
    }

    /**
     * The flag only switches the message fee table; the other four tables are made editable with
     * their listeners either way.
     */
    private void setTablesEditable(boolean isEdit) {
        if (isEdit) {
            messageFeeTable.setEditable(true);
            messageFeeTable.setOnClickListener(messageFeeTableClickListener);
        } else {
            messageFeeTable.setEditable(false);
            messageFeeTable.setOnClickListener(null);
        }
        freightTable.setEditable(true);
        freightTable.setOnClickListener(freightTableClickListener);
        goodsTypeTable.setEditable(true);
        goodsTypeTable.setOnClickListener(goodsTypeTableClickListener);
        weightTable.setEditable(true);
        weightTable.setOnClickListener(weightTableClickListener);
        volumeTable.setEditable(true);
        volumeTable.setOnClickListener(volumeTableClickListener);
    }

    /**
     * The unit suffix is stripped so the keyboard gets the bare number; weight and volume both
     * pass sectionShow "1", while the money inputs pass "0".
     */
    final void openWeightInput() {
        String weight = weightTable.getValueView().getText().toString().trim().replace("吨", "");
        String keyTypeString = "0";
        String sectionShow = "1";
        openKeyboard(weight, sectionShow, keyTypeString, REQUEST_WEIGHT);
    }

    final void openVolumeInput() {
        String volume = volumeTable.getValueView().getText().toString().trim().replace("方", "");
        String keyTypeString = "1";
        String sectionShow = "1";
        openKeyboard(volume, sectionShow, keyTypeString, REQUEST_VOLUME);
    }

    /**
     * Shared launcher for KeyboardActivity; the last argument is the request code that
     * onActivityResult uses to route the answer, whatever its parameter name.
     */
    private void openKeyboard(String weight, String sectionShow, String keyTypeString, int REQUEST_WEIGHT) {
        Intent intent = new Intent(this, KeyboardActivity.class);
        intent.putExtra("sectionShow", sectionShow);
        intent.putExtra("textNumber", weight);
        intent.putExtra("keyTypeString", keyTypeString);
        startActivityForResult(intent, REQUEST_WEIGHT);
    }

    final void openGoodsType() {
        // Passes the current goods type so the picker can start from it.
        String goodsType = goodsTypeTable.getValueView().getText().toString().trim();

        Intent intent = new Intent(this, GoodsTypeActivity.class);
        intent.putExtra("goodtype", goodsType);
        startActivityForResult(intent, REQUEST_GOODS_TYPE);
    }

    final void openFreightInput() {
        String amount = freightTable.getValueView().getText().toString().trim();
        // The shown value carries the currency sign and decimals from formatting, so it is
        // stripped before going to the keyboard.
        amount = stripAmountText(amount);

        String keyTypeString = "3";
        String sectionShow = "0";
        openKeyboard(amount, sectionShow, keyTypeString, REQUEST_FREIGHT);
    }

    final void openMessageFeeInput() {
        String amount = messageFeeTable.getValueView().getText().toString().trim();
        amount = stripAmountText(amount);

        String keyTypeString = "4";
        String sectionShow = "0";
        openKeyboard(amount, sectionShow, keyTypeString, REQUEST_MESSAGE_FEE);
    }

    /**
     * Removes the currency sign and drops everything from the last dot. Example: "￥120.50" becomes
     * "120"; null becomes "".
     */
    private String stripAmountText(String amount) {
        if (amount == null) return "";
        amount = amount.replace("￥", "");
        int index = amount.lastIndexOf(".");
        if (index != -1) amount = amount.substring(0, index);
        return amount;
    }

    /**
     * Driver-side payment: validateInputs must pass, and it has just rewritten proofInfo's
     * amounts, so the total amount sent below is the checked message fee.
     */
    final void openDriverPay() {
        if (proofInfo == null || !validateInputs()) {
            return;
        }
        proofInfo.setActiontype(1);
        // The proof is stored on the application object before TradePayActivity starts rather than
        // sent as an intent extra.
        TfApplication.getInstance().setProofInfo(proofInfo);

        Intent intent = new Intent(this, TradePayActivity.class);
        intent.putExtra("goodssourceid", proofInfo.getGoodssourceid());
        intent.putExtra("isinitailor", true);
        intent.putExtra("topartyid", proofInfo.getFrompartyid());
        intent.putExtra("onlycode", proofInfo.getOnlycode());
        intent.putExtra("fromtype", "goodsdetail");
        intent.putExtra("iseditable", false);
        intent.putExtra("totalamount", proofInfo.getInformationamount());
        startActivityForResult(intent, REQUEST_PAY_DRIVER);
    }

    /**
     * Signs the proof with action type 2 without running validateInputs, so the table values are
     * not copied back first.
     */
    final void confirmProof() {
        if (proofInfo == null) {
            return;
        }

        proofInfo.setActiontype(2);
        showProgressDialog("确认中...");
        RouteProofService service = RouteProofService.getInstance();

        service.signProof(proofInfo, new ElectronicProofConfirmCallback(this, this));
    }

    /**
     * 更新电子凭证
     */
    final void updateProof() {
        // Validation must pass first, since it is what writes the edited table values into
        // proofInfo before the upload.
        if (proofInfo == null || !validateInputs()) return;

        proofInfo.setActiontype(1);
        showProgressDialog("更新中...");
        RouteProofService proofService = RouteProofService.getInstance();

        proofService.uploadProof(proofInfo, new ElectronicProofSubmitCallback(this, this));
    }

    /**
     * Owner-side payment for an existing trade: identified by trade id and number rather than
     * goods source id, with the initiator flag false.
     */
    final void openOwnerPay() {
        if (proofInfo == null || !validateInputs())
            return;
        proofInfo.setActiontype(1);
        TfApplication.getInstance().setProofInfo(proofInfo);

        Intent intent = new Intent(this, TradePayActivity.class);
        intent.putExtra("tradeid", proofInfo.getTradeid());
        intent.putExtra("tradenumber", proofInfo.getTradenumber());
        intent.putExtra("isinitailor", false);
        intent.putExtra("iseditable", false);
        intent.putExtra("totalamount", proofInfo.getInformationamount());
        intent.putExtra("topartyid", proofInfo.getFrompartyid());
        startActivityForResult(intent, REQUEST_PAY_DRIVER);
    }

    /**
     * Pays from tradeProofInfo, not proofInfo, with action type 2, and uses REQUEST_PAY_OWNER so a
     * successful result also sets RESULT_OK here.
     */
    final void openTradePay() {
        if (tradeProofInfo == null) return;

        tradeProofInfo.setActiontype(2);
        TfApplication.getInstance().setProofInfo(tradeProofInfo);

        Intent intent = new Intent(this, TradePayActivity.class);
        intent.putExtra("tradeid", tradeProofInfo.getTradeid());
        intent.putExtra("tradenumber", tradeProofInfo.getTradenumber());
        intent.putExtra("isinitailor", false);
        intent.putExtra("iseditable", false);
        intent.putExtra("totalamount", tradeProofInfo.getInformationamount());
        intent.putExtra("topartyid", tradeProofInfo.getFrompartyid());
        startActivityForResult(intent, REQUEST_PAY_OWNER);
    }

    /**
     * Starts authentication for the electronic proof protocol; the outcome arrives in
     * ElectronicProofAuthCallback.
     */
    final void requestAuthorization() {
        //请求认证
        AuthClient.getInstance().requestAuth(0, AuthProtocol.ELECTRONIC_PROOF, new ElectronicProofAuthCallback(this));
    }

    /**
     * Checks the table texts and copies them into proofInfo, showing a toast and returning false
     * at the first failure. Amounts written before a later check fails stay in proofInfo.
     */
    private boolean validateInputs() {
        boolean isValid = false;
        if (proofInfo == null) return isValid;
        String message = messageFeeTable.getValueView().getText().toString().trim();
        String freight = freightTable.getValueView().getText().toString().trim();
        String weight = weightTable.getValueView().getText().toString().trim();
        String volume = this.volumeTable.getValueView().getText().toString().trim();
        String goodsType = goodsTypeTable.getValueView().getText().toString().trim();

        double messageFee = 0;
        double minMessageFee = 50;
        double maxMessageFee = 5000;
        String weightText;
        message = message.replace("￥", "");
        // Example: "￥30" becomes "30", parses to 30, is below 50, so the low-fee toast shows and
        // false is returned; 6000 fails the upper bound; 50 and 5000 both pass.
        messageFee = AppUtil.parseDouble(message);

        if (messageFee < minMessageFee) {
            showToast("信息费不能低于" + (int) minMessageFee + "元");
            return isValid;
        } else if (messageFee > maxMessageFee) {
            showToast("信息费不能高于" + (int) maxMessageFee + "元");
            return isValid;
        }
        proofInfo.setInformationamount(String.valueOf(messageFee));

        // Only the exact text "0" is refused; values such as "0.0" pass this check.
        if ("0".equals(weight.replace("吨", ""))) {
            showToast("重量不能为0");
            return isValid;
        }
        if ("0".equals(volume.replace("方", ""))) {
            showToast("体积不能为0");
            return isValid;
        }

        double transport = 0;
        freight = freight.replace("￥", "");
        transport = AppUtil.parseDouble(freight);
        // A freight of zero or one that does not parse as positive is stored as an empty string
        // instead of "0.0".
        if (transport > 0) {
            proofInfo.setTransportamount(String.valueOf(transport));
        } else {
            proofInfo.setTransportamount("");
        }

        weightText = weight.replace("吨", "");
        volume = volume.replace("方", "");

        // The goods type text is stored as both the type and the goods name.
        proofInfo.setGoodstype(goodsType);
        proofInfo.setGoodsname(goodsType);

        // Only the case where weight and volume are both empty fails; the other three branches
        // store both values the same way and return true.
        if (TextUtils.isEmpty(weightText) && TextUtils.isEmpty(volume)) {
            showToast("请输入重量或者体积");
        } else if (!TextUtils.isEmpty(weightText) && TextUtils.isEmpty(volume)) {
            storeWeight(weightText);
            storeVolume(volume);
            isValid = true;

        } else if (TextUtils.isEmpty(weightText) && !TextUtils.isEmpty(volume)) {
            storeWeight(weightText);
            storeVolume(volume);
            isValid = true;
        } else {
            storeWeight(weightText);
            storeVolume(volume);
            isValid = true;
        }
        return isValid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Values come back only under RESULT_VALUE with an intent; any result code here other than
        // RESULT_OK leaves the screen as it is.
        if (resultCode == RESULT_VALUE && intent != null) {
            switch (requestCode) {
                case REQUEST_WEIGHT:
                    String weight = intent.getStringExtra("value");
                    showWeight(weight);
                    break;
                case REQUEST_VOLUME:
                    String volume = intent.getStringExtra("value");
                    showVolume(volume);
                    break;
                case REQUEST_GOODS_TYPE:
                    String goodsType = intent.getStringExtra("value");
                    showGoodsType(goodsType);
                    break;
                case REQUEST_FREIGHT:
                    String freight = intent.getStringExtra("value");
                    showFreight(freight);
                    break;
                case REQUEST_MESSAGE_FEE:
                    String messageFee = intent.getStringExtra("value");
                    showMessageFee(messageFee);
                    break;
            }
        }
        // Any RESULT_OK result closes this screen, whatever the request code; only the two payment
        // codes also pass RESULT_OK back to the caller.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PAY_DRIVER
                    || requestCode == REQUEST_PAY_OWNER) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * An empty value is shown as is, which clears the table; a value is shown with the currency
     * sign and formatted money.
     */
    private void showMessageFee(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            messageFeeTable.setValue("￥" + TradeStringUtils.formatMoney(amount));
        } else {
            messageFeeTable.setValue(amount);
        }
    }

    private void showFreight(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            freightTable.setValue("￥" + TradeStringUtils.formatMoney(amount));
        } else {
            freightTable.setValue(amount);
        }
    }

    private void showGoodsType(String result) {
        goodsTypeTable.setValue(result);
    }

    /**
     * Splits on "-": "3-5" stores min 3 and max 5; a single "5" stores it as the max with a null
     * min; empty input clears both.
     */
    private void storeVolume(String result) {
        if (!TextUtils.isEmpty(result)) {
            String array[] = result.split("-");

            if (array.length >= 2) {
                proofInfo.setGoodsvolume(array[0]);
                proofInfo.setGoodsvolumemax(array[1]);
            } else {
                proofInfo.setGoodsvolume(null);
                proofInfo.setGoodsvolumemax(array[0]);
            }
        } else {
            proofInfo.setGoodsvolume(null);
            proofInfo.setGoodsvolumemax(null);
        }
    }

    /**
     * A range joined by "到" is rewritten with "-" so that storeVolume can later split it; the unit
     * is then appended.
     */
    private void showVolume(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (result.contains("到"))
                result = result.replace("到", "-");
            volumeTable.setValue(result + "方");
        } else {
            volumeTable.setValue(result);
        }
    }

    /**
     * Same splitting as storeVolume: a single value becomes the maximum and the minimum is set to
     * null.
     */
    private void storeWeight(String result) {
        if (!TextUtils.isEmpty(result)) {
            String array[] = result.split("-");

            if (array.length >= 2) {
                proofInfo.setGoodsweight(array[0]);
                proofInfo.setGoodsweightmax(array[1]);
            } else {
                proofInfo.setGoodsweight(null);
                proofInfo.setGoodsweightmax(array[0]);
            }
        } else {
            proofInfo.setGoodsweight(null);
            proofInfo.setGoodsweightmax(null);
        }
    }

    /**
     * Unlike showVolume, no "到" replacement is done here, so the value is shown with only the unit
     * appended.
     */
    private void showWeight(String result) {
        if (!TextUtils.isEmpty(result)) {
            weightTable.setValue(result + "吨");
        } else {
            weightTable.setValue(result);
        }
    }

    private void loadPartyInfo() {
        // Asks for the party's certification info; the answer is handled in PartyCertInfoCallback.
        PartyFacade.requestPartyInfo(this, new PartyCertInfoCallback(this));
    }

    @Override
    public void onMessageSent(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onRequestSent(String s, String s1, String s2, String s3, String s4) {

    }

    @Override
    public void onContactLoaded(int i, String s, String s1, String s2, String s3, String s4) {
        // Of the loaded contact values, only the third string is kept, as the target mobile for
        // call records.
        CallRecordManager.getInstance().setTargetMobile(s2);
    }

    @Override
    public void onLoadingChanged(boolean b) {

    }

    /**
     * The dialog cannot be cancelled, so it only closes through its single button, whose listener
     * also gets this activity.
     */
    final void showNoticeDialog(String notice) {
        new AlertDialogBuilder(ElectronicProofActivity.this)
                .builder().setMessage(notice).setCancelable(false)
                .setPositiveButton("我知道了", new ElectronicProofNoticeClickListener(this)).show();
    }

    final void openWayBillDetail() {
        if (proofInfo == null) return;
        Intent waybillIntent = new Intent(ElectronicProofActivity.this, WayBillDetailActivity.class);
        waybillIntent.putExtra("tradeid", proofInfo.getTradeid());
        waybillIntent.putExtra("tradenumber", proofInfo.getTradenumber());
        // With CLEAR_TOP an existing waybill detail screen lower in the task is brought back,
        // clearing the screens above it, and this screen finishes as well.
        waybillIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(waybillIntent);
        finish();
    }

}
