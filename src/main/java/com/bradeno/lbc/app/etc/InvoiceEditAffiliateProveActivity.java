/*
 * An Android screen that collects an invoice head, a set of ETC cards and two uploaded images (a
 * business license and a link certificate), then saves them to the server as one affiliate record.
 * The "editType" intent extra picks one of three modes, and setupByEditType uses it to decide
 * which controls are editable and which server loads start. Child screens send back image URLs,
 * card JSON or a chosen head through onActivityResult, which updates the shared fields and re-runs
 * canSubmit to enable or disable the submit button. Every server call reports back through
 * onApiResponse, keyed by its request code.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.biz.lbcApi.invoiceaffiliatedcs.entity.InvoiceAffiliatesEntity;
import com.bradeno.lbc.biz.lbcApi.invoiceaffiliatedcs.response.InvoiceAffiliatesResponse;
import com.bradeno.lbc.biz.lbcApi.lbcinvoiceheadercs.entity.InvoiceHeadsEntity;
import com.bradeno.lbc.biz.lbcApi.lbcinvoiceheadercs.response.InvoiceHeadsResponse;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseCommonResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceEditAffiliateProveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Mode values read from the "editType" extra; setupByEditType closes the screen for any value
     * other than these three.
     */
    public static final int EDIT_TYPE_CREATE = 1;
    public static final int EDIT_TYPE_MODIFY = 2;
    public static final int EDIT_TYPE_ETC_ENTRY = 3;

    /**
     * Request codes passed to LbcApiClient and echoed back as reqType in onApiResponse, so each
     * one must differ from the others.
     */
    private static final int REQUEST_SAVE_AFFILIATE = 17;
    private static final int REQUEST_DELETE_AFFILIATE = 18;
    private static final int REQUEST_LOAD_AFFILIATES = 19;
    private static final int REQUEST_CREATE_HEAD = 20;
    private static final int REQUEST_LOAD_HEADS = 21;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; they use a separate
     * range from the API codes above.
     */
    private static final int REQUEST_BUSINESS_LICENSE = 32;
    private static final int REQUEST_LINK_CERTIFICATE = 33;
    private static final int REQUEST_SELECT_ETC_CARD = 34;
    private static final int REQUEST_SELECT_INVOICE_HEAD = 35;

    LJTitleBar titleBar;
    LJTableView invoiceHeadTable;
    RelativeLayout businessLicenseLayout;
    RelativeLayout linkCertificateLayout;
    private TextView cardsText;
    TextView headTipView;
    TextView etcTipView;
    private TextView businessLicenseText;
    private TextView linkCertificateText;
    private RelativeLayout etcCardLayout;
    private ImageView etcCardArrow;
    View businessLicenseView;
    View linkCertificateView;
    private Button submitButton;
    private SimpleDraweeView businessLicenseImage;
    private SimpleDraweeView linkCertificateImage;
    String invoiceHead;
    private String businessLicensePath;
    private String linkCertificatePath;
    /**
     * Newline-separated codes of the cards already linked to the head, built by buildEtcCodeText;
     * it stays empty until an affiliate load fills it, and hasChangedEtcCards compares against it.
     */
    private String selectedEtcCodes = "";
    private String businessLicenseUrl;
    private String linkCertificateUrl;
    /**
     * "-1" means the head has no known server id yet, in which case submitAffiliate first creates
     * the head and only saves in a second call.
     */
    String invoiceHeadId = "-1";
    int editType = 1;
    /**
     * JSON array text of the selected cards, sent by the save call; null means nothing is selected
     * yet, which keeps canSubmit false.
     */
    private String etcCardsJson;
    private EtcCardRecordEntity etcCardRecordEntity;
    private String taxIdNo;
    /**
     * Four density-independent pixels converted to pixels, e.g. density 3.0 gives 12px.
     */
    private float imageCornerRadius;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_invoice_edit_affiliate_prove);
        // Must be computed before initViews, because the rounding parameters built there read this
        // value.
        imageCornerRadius = getResources().getDisplayMetrics().density * 4;
        initViews();
        initListeners();
        setupByEditType();
    }

    protected void initViews() {
        titleBar = findViewById(Resources2.id.title_bar);
        submitButton = findViewById(Resources2.id.btn_submit);
        businessLicenseView = findViewById(Resources2.id.business_license_view);
        linkCertificateView = findViewById(Resources2.id.link_certificate_view);
        businessLicenseLayout = findViewById(Resources2.id.business_license_layout);
        businessLicenseText = findViewById(Resources2.id.business_license_text);
        businessLicenseImage = findViewById(Resources2.id.business_license_image);
        linkCertificateLayout = findViewById(Resources2.id.link_certificate_layout);
        linkCertificateText = findViewById(Resources2.id.link_certificate_text);
        linkCertificateImage = findViewById(Resources2.id.link_certificate_image);
        cardsText = findViewById(Resources2.id.cards_text);
        etcCardLayout = findViewById(Resources2.id.etc_card_layout);
        etcCardArrow = findViewById(Resources2.id.etc_card_arrow);
        invoiceHeadTable = findViewById(Resources2.id.invoice_head_table);
        headTipView = findViewById(Resources2.id.head_tip_text);
        etcTipView = findViewById(Resources2.id.etc_tip_text);

        // Both image views get the same crop scaling, rounded corners, and placeholder and failure
        // drawables, so they look alike before, during and after loading.
        GenericDraweeHierarchy businessLicenseHierarchy = businessLicenseImage.getHierarchy();
        GenericDraweeHierarchy linkCertificateHierarchy = linkCertificateImage.getHierarchy();
        businessLicenseHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        linkCertificateHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // A single RoundingParams instance is applied to both hierarchies.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadii(imageCornerRadius, imageCornerRadius, imageCornerRadius, imageCornerRadius);
        businessLicenseHierarchy.setRoundingParams(roundingParams);
        linkCertificateHierarchy.setRoundingParams(roundingParams);
        businessLicenseHierarchy.setPlaceholderImage(getResources().getDrawable(Resources2.Drawable2.image_default), ScalingUtils.ScaleType.CENTER_CROP);
        businessLicenseHierarchy.setFailureImage(getResources().getDrawable(Resources2.Drawable2.image_default), ScalingUtils.ScaleType.CENTER_CROP);
        linkCertificateHierarchy.setPlaceholderImage(getResources().getDrawable(Resources2.Drawable2.image_default), ScalingUtils.ScaleType.CENTER_CROP);
        linkCertificateHierarchy.setFailureImage(getResources().getDrawable(Resources2.Drawable2.image_default), ScalingUtils.ScaleType.CENTER_CROP);
    }

    protected void initListeners() {
        submitButton.setOnClickListener(this);
        businessLicenseView.setOnClickListener(this);
        linkCertificateView.setOnClickListener(this);
        etcCardLayout.setOnClickListener(this);
        invoiceHeadTable.setOnClickListener(this);
    }

    protected void setupByEditType() {
        // A missing extra falls back to create mode.
        editType = getIntent().getIntExtra("editType", EDIT_TYPE_CREATE);
        if (editType == EDIT_TYPE_MODIFY) {
            // Modify mode fixes the head; both upload views start disabled, and fillAffiliateData
            // re-enables them only when the server has no record for this head.
            invoiceHeadTable.setEnabled(false);
            invoiceHeadTable.getArrowView().setVisibility(View.GONE);
            invoiceHead = getIntent().getStringExtra("invoiceHead");
            invoiceHeadId = getIntent().getStringExtra("invoiceHeadId");
            invoiceHeadTable.setRightText(invoiceHead);
            invoiceHeadTable.getRightTextView().setTextColor(getResources().getColor(Resources2.ColorRes.text_dark));
            // Without a head name nothing can be loaded, so the screen closes even though the
            // views above were already configured.
            if (TextUtils.isEmpty(invoiceHead)) {
                finish();
            } else {
                linkCertificateView.setEnabled(false);
                businessLicenseView.setEnabled(false);
                loadAffiliates();
                titleBar.setTitle("修改挂靠证明");
                titleBar.setRightImage(Resources2.Drawable2.icon_delete);
                titleBar.setRightClickListener(new InvoiceEditAffiliateDeleteClickListener(this));
            }
        } else if (editType == EDIT_TYPE_ETC_ENTRY) {
            // ETC entry mode fixes both the head and the card; the link certificate stays
            // uploadable while the business license is locked.
            invoiceHeadTable.setEnabled(false);
            invoiceHeadTable.getArrowView().setVisibility(View.GONE);
            etcCardLayout.setEnabled(false);
            etcCardArrow.setVisibility(View.GONE);
            invoiceHead = getIntent().getStringExtra("invoiceHead");
            etcCardRecordEntity = (EtcCardRecordEntity) getIntent().getSerializableExtra("etcCardRecordEntity");
            taxIdNo = getIntent().getStringExtra("taxIdNo");
            invoiceHeadTable.setRightText(invoiceHead);
            invoiceHeadTable.getRightTextView().setTextColor(getResources().getColor(Resources2.ColorRes.text_dark));
            cardsText.setText("");
            if (TextUtils.isEmpty(invoiceHead) || etcCardRecordEntity == null) {
                finish();
            } else {
                titleBar.setTitle("资料录入");
                linkCertificateView.setEnabled(true);
                businessLicenseView.setEnabled(false);
                // The two loads run independently: the head list resolves invoiceHeadId by name,
                // and the affiliate list fills in existing images and cards, so their responses
                // may arrive in either order.
                loadInvoiceHeads();
                loadAffiliates();
            }
        } else if (editType == EDIT_TYPE_CREATE) {
            // Below API 16 only setBackgroundDrawable exists, so each branch clears the same two
            // backgrounds with the call available on that version.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                businessLicenseLayout.setBackgroundDrawable(null);
                linkCertificateLayout.setBackgroundDrawable(null);
            } else {
                linkCertificateLayout.setBackground(null);
                businessLicenseLayout.setBackground(null);
            }
            headTipView.setText("请选择需要关联的抬头");
            etcTipView.setText("请选择需要关联的ETC卡");
            linkCertificateView.setEnabled(true);
            businessLicenseView.setEnabled(true);
        } else {
            finish();
        }
    }

    private void showBusinessLicenseUploaded(boolean show) {
        if (show) {
            businessLicenseLayout.setBackgroundResource(Resources2.Drawable2.shape_uploaded_bg);
            businessLicenseText.setTextColor(getResources().getColor(Resources2.ColorRes.text_upload_tip));
            businessLicenseText.setText("营业执照已上传");
            businessLicenseText.getPaint().setFakeBoldText(true);
            businessLicenseText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private void showLinkCertificateUploaded(boolean show) {
        if (show) {
            linkCertificateLayout.setBackgroundResource(Resources2.Drawable2.shape_uploaded_bg);
            linkCertificateText.setTextColor(getResources().getColor(Resources2.ColorRes.text_upload_tip));
            linkCertificateText.setText("挂靠证明已上传");
            linkCertificateText.getPaint().setFakeBoldText(true);
            linkCertificateText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
       // Rapid repeat taps are ignored so the submit request or a child screen isn't started
       // twice.
       if(AppUtil.isFastDoubleClick()){
           return;
       }
       int id=v.getId();
        if (id == Resources2.id.btn_submit) {
            //提交
            submitAffiliate();

        } else if (id == Resources2.id.business_license_view) {
            //上传营业执照
            if (editType == EDIT_TYPE_CREATE || (editType == EDIT_TYPE_ETC_ENTRY && businessLicenseUrl == null)) {
                // Reached only in create mode, or in ETC entry mode while no license URL has been
                // loaded; in modify mode the license can't be replaced from here.
                startImageUpload(REQUEST_BUSINESS_LICENSE);

            }
        } else if (id == Resources2.id.link_certificate_view) {
            //上传挂靠证明
            startImageUpload(REQUEST_LINK_CERTIFICATE);

        } else if (id == Resources2.id.etc_card_layout) {
            //选择ETC卡
            if (TextUtils.isEmpty(invoiceHead)) {
                // The card selector is given the head name, so a head must be chosen first.
                showToast("请先选择抬头");
                return;
            }
            Intent intent = new Intent(this, SelectEtcCardActivity.class);
            intent.putExtra("headName", invoiceHead);
            if (!TextUtils.isEmpty(selectedEtcCodes)) {
                // Passes the already linked codes so the selector can mark them.
                intent.putExtra("selectedCards", selectedEtcCodes);
            }
            startActivityForResult(intent, REQUEST_SELECT_ETC_CARD);

        } else if (id == Resources2.id.invoice_head_table) {
            //选择抬头
            Intent intent = new Intent(this, InvoiceManageHeadActivity.class);
            // Flag asking the head-management screen to return a chosen head rather than act as a
            // plain manager.
            intent.putExtra("isChooseInvoiceHead", true);
            startActivityForResult(intent, REQUEST_SELECT_INVOICE_HEAD);
        }

    }

    private void loadInvoiceHeads() {
        // The result is handled in the REQUEST_LOAD_HEADS branch of onApiResponse.
        LbcApiClient.getInstance().queryInvoiceHeaderList(this, requestListener, REQUEST_LOAD_HEADS, new InvoiceHeadsResponse());
    }

    private void submitAffiliate() {
        showLoadingDialog("");
        // Two-step submit: when no head id is known, the head is created first; onApiResponse
        // stores the returned id and calls this method again, which then takes the save branch.
        if ("-1".equals(invoiceHeadId)) {
            LbcApiClient.getInstance().addInvoiceHeader(this, invoiceHead, taxIdNo, null, requestListener, REQUEST_CREATE_HEAD, new BaseCommonResponse());
        } else {
            LbcApiClient.getInstance().saveInvoiceAffiliatedBatch(this, invoiceHead, invoiceHeadId, etcCardsJson, businessLicenseUrl, linkCertificateUrl, requestListener, REQUEST_SAVE_AFFILIATE, new BaseCommonResponse());
        }
    }

    /**
     * The upload screen returns the uploaded URL as "result" and the local file as "filePath"; the
     * request code tells onActivityResult which image it belongs to.
     */
    void startImageUpload(int requestCode) {
        Intent intent = new Intent(this, EtcApplyImgUploadActivity.class);
        startActivityForResult(intent, requestCode);
    }

    private boolean canSubmit() {
        // All four values must be present; URLs count as missing when null or "", while
        // etcCardsJson only has to be non-null, so an empty selection "[]" still passes.
        return invoiceHead != null && etcCardsJson != null && (!TextUtils.isEmpty(businessLicenseUrl) && !TextUtils.isEmpty(linkCertificateUrl));
    }

    final void deleteAffiliateRecord() {
        showLoadingDialog("");
        // The record is removed by head name alone.
        LbcApiClient.getInstance().removeInvoiceAffiliated(this, invoiceHead, requestListener, REQUEST_DELETE_AFFILIATE, new BaseCommonResponse());

    }

    private void loadAffiliates() {
        showLoadingDialog("");
        // The result is handled in the REQUEST_LOAD_AFFILIATES branch: create mode only checks
        // whether a record already exists, and the other modes fill the screen from it.
        LbcApiClient.getInstance().queryInvoiceAffiliatedByHeaderOrPage(this, invoiceHead, null, requestListener, REQUEST_LOAD_AFFILIATES, new InvoiceAffiliatesResponse());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or came back without data leave every field unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_BUSINESS_LICENSE) {
                // An empty URL means the upload produced nothing, so the previous image and state
                // are kept.
                if (TextUtils.isEmpty(data.getStringExtra("result"))) {
                    return;
                }
                businessLicenseUrl = data.getStringExtra("result");
                businessLicensePath = data.getStringExtra("filePath");
                // Shows the local file instead of downloading the uploaded copy.
                ImageLoader.getInstance().displayLocalImage(businessLicenseImage, businessLicensePath, null);
                // The URL is set before this check, so canSubmit already sees the new image.
                submitButton.setEnabled(canSubmit());
                showBusinessLicenseUploaded(true);
            } else if (requestCode == REQUEST_LINK_CERTIFICATE) {
                if (TextUtils.isEmpty(data.getStringExtra("result"))) {
                    return;
                }
                linkCertificateUrl = data.getStringExtra("result");
                linkCertificatePath = data.getStringExtra("filePath");
                ImageLoader.getInstance().displayLocalImage(linkCertificateImage, linkCertificatePath, null);
                submitButton.setEnabled(canSubmit());
                showLinkCertificateUploaded(true);
            } else if (requestCode == REQUEST_SELECT_ETC_CARD) {
                // The selector returns a JSON array of card objects, each read by its "etcCode"
                // key below.
                final String json = data.getStringExtra("data");
                try {
                    JSONArray etcCardArray = new JSONArray(json);
                    // Assigned only after parsing succeeds, so a malformed reply never replaces
                    // the previous selection.
                    etcCardsJson = etcCardArray.toString();
                    // In modify mode, a changed card set voids the stored link certificate unless
                    // one was already uploaded on this screen (linkCertificatePath set); clearing
                    // the URL keeps canSubmit false until a new one arrives.
                    if (editType == EDIT_TYPE_MODIFY && hasChangedEtcCards(etcCardArray) && TextUtils.isEmpty(linkCertificatePath)) {
                        linkCertificateUrl = null;
                        showReuploadPrompt();
                        showConfirmDialog("温馨提示", "您的关联卡号有变动，需要重新上传挂靠证明", "去上传", new AffiliateProveAddClickListener(this), "暂不上传", null);
                    }
                    // Running canSubmit after the prompt still leaves submit disabled, because the
                    // URL was cleared.
                    cardsText.setText(joinEtcCodes(etcCardArray));
                    submitButton.setEnabled(canSubmit());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_SELECT_INVOICE_HEAD) {
                String newHead = data.getStringExtra("invoiceHead");
                // Cards belong to a head, so picking a different head drops the card selection;
                // the first pick has nothing to drop.
                if (!TextUtils.isEmpty(invoiceHead) && !invoiceHead.equals(newHead)) {
                    etcCardsJson = null;
                    cardsText.setText(null);
                }
                invoiceHead = newHead;
                invoiceHeadId = data.getStringExtra("invoiceHeadId");
                invoiceHeadTable.setRightText(invoiceHead);
                submitButton.setEnabled(canSubmit());
                // Reloads records for the new head; in create mode an existing record triggers the
                // prompt to edit it instead.
                loadAffiliates();
            }
        }
    }

    /**
     * Flags a change when any returned code is not a substring of selectedEtcCodes, e.g. with
     * "A1\nB2" stored, "B2" counts as unchanged and "C3" as changed; an empty stored list never
     * reports a change.
     */
    private boolean hasChangedEtcCards(JSONArray etcCardArray) {
        boolean hasChanged = false;
        for (int i = 0; i < etcCardArray.length(); i++) {
            JSONObject object = etcCardArray.optJSONObject(i);
            if (!TextUtils.isEmpty(selectedEtcCodes) && !selectedEtcCodes.contains(object.optString("etcCode", ""))) {
                hasChanged = true;
            }
        }
        return hasChanged;
    }


    /**
     * Re-enables the link certificate view, styles it to ask for a new upload, and blocks submit
     * until that upload returns.
     */
    private void showReuploadPrompt() {
        linkCertificateView.setEnabled(true);
        linkCertificateLayout.setBackgroundResource(Resources2.Drawable2.shape_uploaded_bg);
        linkCertificateText.setTextColor(getResources().getColor(Resources2.ColorRes.text_upload_tip));
        linkCertificateText.setText("请更新挂靠证明");
        linkCertificateText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(Resources2.Drawable2.icon_upload), null, null);
        submitButton.setEnabled(false);
    }

    /**
     * Joins the codes one per line, e.g. codes A and B build "\nA\nB", and replaceFirst removes
     * the leading newline to give "A\nB"; an empty array gives "".
     */
    private String joinEtcCodes(JSONArray etcCardArray) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < etcCardArray.length(); i++) {
            JSONObject object = etcCardArray.optJSONObject(i);
            buffer.append("\n");
            buffer.append(object.optString("etcCode", ""));
        }
        return buffer.toString().replaceFirst("\n", "");
    }

    @Override
    protected void onApiResponse(boolean success, int reqType, String errorMsg, BaseResponse response) {

        // Save and delete share handling: on success every input is locked so nothing can change
        // while the delayed runnable is pending.
        if (reqType == REQUEST_SAVE_AFFILIATE || reqType == REQUEST_DELETE_AFFILIATE) {
            super.onApiResponse(success, reqType, errorMsg, response);
            showToast(errorMsg);
            if (success) {
                invoiceHeadTable.setEnabled(false);
                etcCardLayout.setEnabled(false);
                linkCertificateView.setEnabled(false);
                businessLicenseView.setEnabled(false);
                submitButton.setEnabled(false);
                // The Handler is bound to the calling thread's looper, here the UI thread, and the
                // runnable fires after 1000 ms.
                new Handler().postDelayed(new AffiliateProveResultRunnable(this), 1000);
             }
        } else if (reqType == REQUEST_LOAD_AFFILIATES) {
            super.onApiResponse(success, reqType, errorMsg, response);
            if (!success) {
                showToast(errorMsg);
                // Hiding submit prevents a save when the head's existing state is unknown.
                submitButton.setVisibility(View.GONE);
            } else {
                final InvoiceAffiliatesResponse affiliatesResponse = (InvoiceAffiliatesResponse) response;
                // In create mode an existing record for the chosen head triggers the edit prompt;
                // an empty result does nothing.
                if (editType == EDIT_TYPE_CREATE) {
                    if (affiliatesResponse.getData() != null && !affiliatesResponse.getData().isEmpty()) {
                        showConfirmDialog("", "所选抬头有已创建的挂靠证明，请直接前往修改", "去修改", new AffiliateProveEditClickListener(this, affiliatesResponse), "取消", new AffiliateProveResetClickListener(this));
                    }
                } else {
                    fillAffiliateData(affiliatesResponse);
                }

            }
        } else if (reqType == REQUEST_CREATE_HEAD) {
            // On success the base handling is skipped here and left to the follow-up save
            // response; submitAffiliate now takes the save branch using the new id.
            if (success) {
                invoiceHeadId = ((BaseCommonResponse) response).getData();
                submitAffiliate();
            } else {
                super.onApiResponse(success, reqType, errorMsg, response);
                showToast(errorMsg);
            }
        } else if (reqType == REQUEST_LOAD_HEADS) {
            // Unlike the other branches, this one never calls the base handler.
            if (!success) {
                showToast(errorMsg);
            } else {
                InvoiceHeadsResponse response2 = (InvoiceHeadsResponse) response;
                if (response2.getData() == null || response2.getData().isEmpty())
                    return;
                for (InvoiceHeadsEntity invoiceHeadsEntity : response2.getData()) {
                    // Exact name match; if nothing matches, invoiceHeadId stays "-1" and submit
                    // creates the head first.
                    if (invoiceHead.equals(invoiceHeadsEntity.getHeaderName())) {
                        invoiceHeadId = invoiceHeadsEntity.getLbcInvoiceHeaderId();
                        break;
                    }
                }
            }
        }
    }

    /**
     * With no records, both uploads are unlocked and buildEtcCodeText returns ""; in ETC entry
     * mode that call also sets etcCardsJson to a list holding only the new card.
     */
    void fillAffiliateData(InvoiceAffiliatesResponse affiliatesResponse) {
        if (affiliatesResponse.getData() == null || affiliatesResponse.getData().isEmpty()) {
            linkCertificateView.setEnabled(true);
            businessLicenseView.setEnabled(true);
            selectedEtcCodes = buildEtcCodeText(new ArrayList<InvoiceAffiliatesEntity>());
            cardsText.setTextColor(getResources().getColor(Resources2.ColorRes.text_dark));
            if (etcCardRecordEntity != null) {
                cardsText.setText(etcCardRecordEntity.getEtcCardNo());
            }
            return;
        }
        List<InvoiceAffiliatesEntity> entities = affiliatesResponse.getData();
        // The first record's images stand for the whole head.
        businessLicenseUrl = entities.get(0).getBusinessLicenseUrl();
        linkCertificateUrl = entities.get(0).getLinkCertificateUrl();
        ImageLoader.getInstance().displayImage(businessLicenseImage, businessLicenseUrl, null);
        ImageLoader.getInstance().displayImage(linkCertificateImage, linkCertificateUrl, null);
        // In ETC entry mode this may finish the screen when the new card is already linked, yet
        // the rest of this method still runs.
        selectedEtcCodes = buildEtcCodeText(entities);
        showBusinessLicenseUploaded(true);
        // ETC entry shows the new card with a badge ahead of the existing list, then demands a
        // fresh link certificate.
        if (editType == EDIT_TYPE_ETC_ENTRY) {
            if (!TextUtils.isEmpty(selectedEtcCodes)) {
                cardsText.setTextColor(getResources().getColor(Resources2.ColorRes.text_dark));
                // the new card goes first, followed by a highlighted "新" badge
                SpannableString spannableString = new SpannableString(etcCardRecordEntity.getEtcCardNo() + " 新\n");
                // For a card "1234" the text is "1234 新\n": the card number spans [0,4), the space
                // at 4 is left unstyled, and the badge character spans [5,6) with white text on a
                // colored background.
                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), etcCardRecordEntity.getEtcCardNo().length() + 1, etcCardRecordEntity.getEtcCardNo().length() + 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(Resources2.ColorRes.text_etc_card)), 0, etcCardRecordEntity.getEtcCardNo().length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#ff553c")), etcCardRecordEntity.getEtcCardNo().length() + 1, etcCardRecordEntity.getEtcCardNo().length() + 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                // Appends rather than sets; cardsText was cleared to "" during setup, so the badge
                // line comes first.
                cardsText.append(spannableString);
                cardsText.append(selectedEtcCodes);
            } else {
                cardsText.setTextColor(getResources().getColor(Resources2.ColorRes.text_dark));
                cardsText.setText(etcCardRecordEntity.getEtcCardNo());
            }
            // Runs in both ETC entry branches, so submit stays disabled until a new link
            // certificate is uploaded.
            showReuploadPrompt();
        } else {
            showLinkCertificateUploaded(true);
            // Modify mode shows both images as already uploaded and lists the linked cards
            // unchanged.
            cardsText.setText(selectedEtcCodes);
        }
    }

    /**
     * Returns the linked codes joined by newlines and, as a side effect, rebuilds etcCardsJson,
     * putting the ETC entry card first and skipping records without a code.
     */
    private String buildEtcCodeText(List<InvoiceAffiliatesEntity> entities) {
        JSONArray array = new JSONArray();
        if (editType == EDIT_TYPE_ETC_ENTRY) {
            JSONObject object = new JSONObject();
            try {
                object.putOpt("etcCode", etcCardRecordEntity.getEtcCardNo());
                object.putOpt("plateNum", etcCardRecordEntity.getCarPlateNo());
                object.putOpt("name", etcCardRecordEntity.getRealName());
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StringBuilder buffer = new StringBuilder();
        for (InvoiceAffiliatesEntity entity : entities) {
            // A card that is already linked ends the screen with RESULT_OK and returns "" before
            // etcCardsJson is rewritten.
            if (editType == EDIT_TYPE_ETC_ENTRY && etcCardRecordEntity.getEtcCardNo().equals(entity.getEtcCode())) {
                // the card is already linked to this head
                setResult(RESULT_OK);
                this.finish();
                return "";
            } else {
                if (!TextUtils.isEmpty(entity.getEtcCode())) {
                    buffer.append(entity.getEtcCode() + "\n");
                    JSONObject object = new JSONObject();
                    try {
                        object.putOpt("etcCode", entity.getEtcCode());
                        object.putOpt("plateNum", entity.getPlateNum());
                        object.putOpt("name", entity.getOwnerName());
                        array.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String code = buffer.toString();
        etcCardsJson = array.toString();
        // Strips the trailing newline, e.g. "A\nB\n" (length 5) becomes "A\nB"; an empty buffer is
        // returned unchanged.
        return code.substring(0, code.length() > 1 ? code.length() - 1 : code.length());
    }
}
