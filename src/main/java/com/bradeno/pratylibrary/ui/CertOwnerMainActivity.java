/*
 * Shows the user's certification state on one screen and lets the user start or repeat each
 * upload. Cached auth info from PartyPrefs is drawn first, then a network lookup starts through
 * PartyManager2. showAuthState picks the personal or enterprise layout and hands each row to the
 * show* methods, which set text, color, arrow and click listener from a status string. Picked
 * images return through onActivityResult, which crops, uploads or reloads. The field authInfo must
 * be set before showAuthState runs, because its checks read the field and not the argument.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.bean.PartyCropParam;
import com.bradeno.pratylibrary.bean.UploadRequest;
import com.bradeno.pratylibrary.presenter.PartyManager2;
import com.bradeno.pratylibrary.utils.IdCardUtil;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.PartyEmptyView;
import com.bradeno.pratylibrary.view.PartyHeadTableView;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJTableView;

import java.io.File;
import java.util.List;

public class CertOwnerMainActivity extends BaseActivity {

    private LinearLayout noAuthLayout;
    private LinearLayout authedLayout;
    private Button personalAuthButton;
    private Button authButton;
    private Button businessAuthButton;
    private RelativeLayout legalNoAuthLayout;
    private LinearLayout legalAuthedLayout;
    private PartyHeadTableView headTableView;
    private LJTableView legalNameItem;
    private LJTableView idNumberItem;
    private LJTableView idCardItem;
    private LJTableView nameCardItem;
    private LJTableView organizationItem;
    private LJTableView businessLicenseItem;
    private LJTableView businessStatusItem;
    private TextView businessStatusText;
    private RelativeLayout businessNoAuthLayout;
    private LinearLayout businessAuthedLayout;
    private TextView authTypeText;

    /**
     * Path of the picked name-card image. It is set only from the 17670 result and read by
     * uploadPersonalNameCard.
     */
    private String namecardPath;
    /**
     * Last state drawn on screen. showAuthState and showRealNameInfo test this field, not their
     * argument, so it must be assigned before they are called. It is also sent as the "entity"
     * extra to CertInfoAddActivity.
     */
    PartyAuthInfoEntity authInfo;
    PartyEmptyView emptyView;
    ScrollView scrollView;

    /**
     * Image to upload: the crop output after a successful crop, or the original pick when the crop
     * could not be started. uploadCardImage reads it directly.
     */
    private String avatarPath;
    /**
     * Kept from starting the crop until its result, so the request-code-18 branch can read the
     * output Uri. It is null until the first crop is prepared, and that branch checks for this.
     */
    private PartyCropParam cropParam;
    /**
     * Set to true only when cropping cannot be started. Both upload paths pass it on, and a later
     * successful crop resets it to false.
     */
    private boolean zsUploadFail = false;

    /**
     * initView must run before initData, because showAuthState, reached from initData, writes to
     * the views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppl_cert_owner_layout);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        noAuthLayout = (LinearLayout) findViewById(R.id.ll_no_auth);
        authedLayout = (LinearLayout) findViewById(R.id.ll_authed);
        personalAuthButton = (Button) findViewById(R.id.btn_person);
        businessNoAuthLayout = (RelativeLayout) findViewById(R.id.rl_business_no_auth);
        businessStatusText = (TextView) findViewById(R.id.tv_business_status);
        authTypeText = (TextView) findViewById(R.id.tv_business_no);
        businessAuthedLayout = (LinearLayout) findViewById(R.id.ll_business_auth);
        legalNoAuthLayout = (RelativeLayout) findViewById(R.id.rl_legal_no_auth);
        legalAuthedLayout = (LinearLayout) findViewById(R.id.ll_legal_auth);
        businessAuthButton = (Button) findViewById(R.id.btn_business);
        authButton = (Button) findViewById(R.id.btn_submit_auth);
        headTableView = (PartyHeadTableView) findViewById(R.id.headtable_legal_info);
        legalNameItem = (LJTableView) findViewById(R.id.table_legal_name);
        idNumberItem = (LJTableView) findViewById(R.id.table_legal_number);
        idCardItem = (LJTableView) findViewById(R.id.table_legal_id_card);
        nameCardItem = (LJTableView) findViewById(R.id.table_legal_namecard);
        organizationItem = (LJTableView) findViewById(R.id.table_organization);
        businessLicenseItem = (LJTableView) findViewById(R.id.table_business_license);
        businessStatusItem = (LJTableView) findViewById(R.id.table_business_status);
        scrollView = (ScrollView) findViewById(R.id.sv_scroll);
        emptyView = (PartyEmptyView) findViewById(R.id.tr_error);

        // This hint is set once from the enterprise flag. showBusinessLicense later writes
        // businessStatusText, a different view, so this text is never replaced.
        authTypeText.setText(PartyHelper.isEnterprise() ? "还未进行企业信息认证" : "还未进行个人信息认证");
    }

    @Override
    protected void initListener() {
        authButton.setOnClickListener(new CertOwnerSubmitClickListener(this));
        personalAuthButton.setOnClickListener(new CertOwnerDetailClickListener(this));
    }

    @Override
    protected void initData() {
        // Cached state is drawn at once, so the screen is filled while the query below runs. When
        // nothing is cached, no view is changed here and authInfo stays as it was.
        if (PartyPrefs.getPartyAuthInfo() != null) {
            authInfo = PartyPrefs.getPartyAuthInfo();
            showAuthState(authInfo);
        }
        // The loading dialog opens on every call, including reloads from onActivityResult. Nothing
        // in this class closes it; closing is left to the query's callback.
        LoadingDialog.show(this, getString(R.string.ppl_loading), null);
        queryAuthImage();
    }

    public void queryAuthImage() {
        // The lookup code depends only on whether the account is an enterprise, and it is passed
        // to loadPartyByCode unchanged.
        String imageType = PartyHelper.isEnterprise() ? "真实头像-法人身份证-营业执照" : "真实头像-个人图片-个人身份证";
        PartyManager2.getInstance().loadPartyByCode(this, imageType, new CertOwnerAuthCallback(this));
    }

    /**
     * The same number is used as both the "fragment" extra and the request code, so
     * onActivityResult handles this return together with 33, 36 and 1874.
     */
    public void openIdCardAdd() {
        Intent intent = new Intent();
        intent.setClass(this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 34);
        intent.putExtra("entity", authInfo);
        startActivityForResult(intent, 34);
    }

    /**
     * Same pattern as openIdCardAdd, with 33 as both the fragment extra and the request code.
     */
    public void openLegalIdCardAdd() {
        Intent intent = new Intent();
        intent.setClass(this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 33);
        intent.putExtra("entity", authInfo);
        startActivityForResult(intent, 33);
    }

    /**
     * Same pattern, with 1874 as both the fragment extra and the request code. The current
     * authInfo goes along as "entity".
     */
    public void openNameCardAdd() {
        Intent intent = new Intent();
        intent.setClass(this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 1874);
        intent.putExtra("entity", authInfo);
        startActivityForResult(intent, 1874);
    }

    private void openDrivingLicenseAdd(PartyAuthInfoEntity authInfoEntity) {
        Intent intent = new Intent();
        intent.setClass(this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 36);
        intent.putExtra("entity", authInfoEntity);
        startActivityForResult(intent, 36);
    }

    public void showAuthState(PartyAuthInfoEntity authInfo) {
        if (PartyHelper.isEnterprise()) {
            findViewById(R.id.ll_person).setVisibility(View.VISIBLE);
            // Enterprise accounts get the authed layout once either part has begun: the realname
            // flag is "1", or the license status is anything but "未申请". For example, a realname
            // flag of "0" with license "审核中" still shows both sections, and the realname block
            // stays in its not-authed form. A null license status also passes this test.
            if ("1".equals(this.authInfo.getIsrealnameauthed()) || !"未申请".equals(this.authInfo.getBusinesslicenseauthstatus())) {
                noAuthLayout.setVisibility(View.GONE);
                authedLayout.setVisibility(View.VISIBLE);
                showRealNameInfo(authInfo);
                showBusinessLicense(authInfo);
            } else {
                noAuthLayout.setVisibility(View.VISIBLE);
                authedLayout.setVisibility(View.GONE);
            }
        } else {
            // Personal accounts depend only on the realname flag. Any value other than "1",
            // including null, shows the not-authed layout.
            if (!"1".equals(this.authInfo.getIsrealnameauthed())) {
                noAuthLayout.setVisibility(View.VISIBLE);
                authedLayout.setVisibility(View.GONE);
            } else {
                // Personal accounts have no business section, so ll_person and both business
                // layouts are hidden. Only the realname rows are filled.
                findViewById(R.id.ll_person).setVisibility(View.GONE);
                noAuthLayout.setVisibility(View.GONE);
                authedLayout.setVisibility(View.VISIBLE);
                businessAuthedLayout.setVisibility(View.GONE);
                businessNoAuthLayout.setVisibility(View.GONE);
                showRealNameInfo(authInfo);
            }
        }
    }

    private void showRealNameInfo(PartyAuthInfoEntity authInfo) {
        // The check reads this.authInfo, while the rows below are filled from the argument. Every
        // caller here passes the same object, so the two agree.
        if (!"1".equals(this.authInfo.getIsrealnameauthed())) {
            legalAuthedLayout.setVisibility(View.GONE);
            legalNoAuthLayout.setVisibility(View.VISIBLE);
        } else {
            legalAuthedLayout.setVisibility(View.VISIBLE);
            legalNoAuthLayout.setVisibility(View.GONE);
            headTableView.bindAuthStatus(authInfo);
            // Enterprise accounts label and fill the rows as the legal person. Personal accounts
            // use realname, and the same certificate number appears in both cases.
            if (PartyHelper.isEnterprise()) {
                legalNameItem.setLeftText("法人真实姓名");
                idNumberItem.setLeftText("法人身份证号");
                legalNameItem.setRightText(authInfo.getLegalperson());
                idNumberItem.setRightText(IdCardUtil.hideIdCardNumber(authInfo.getCertificatenumber()));
            } else {
                legalNameItem.setLeftText("真实姓名");
                idNumberItem.setLeftText("身份证号");
                legalNameItem.setRightText(authInfo.getRealname());
                idNumberItem.setRightText(IdCardUtil.hideIdCardNumber(authInfo.getCertificatenumber()));
            }
            showLegalIdCard(authInfo);

            // The name-card row applies only to personal accounts. Enterprise accounts hide it and
            // never call showNameCard.
            if (PartyHelper.isEnterprise()) {
                nameCardItem.setVisibility(View.GONE);
            } else {
                nameCardItem.setVisibility(View.VISIBLE);
                showNameCard(authInfo);
            }
        }
    }

    public void showBusinessLicense(PartyAuthInfoEntity authInfo) {
        // 认证状态
        if ("已审核".equals(authInfo.getBusinesslicenseauthstatus()) || "审核中".equals(authInfo.getBusinesslicenseauthstatus())) {
            businessAuthedLayout.setVisibility(View.VISIBLE);
            businessNoAuthLayout.setVisibility(View.GONE);
            organizationItem.setRightText(authInfo.getOrganization());
            businessLicenseItem.setRightText(IdCardUtil.hideBusinessLicense(authInfo.getBusinesslicense()));
            if ("已审核".equals(authInfo.getBusinesslicenseauthstatus())) {
                businessStatusItem.setArrowVisible(false);
                businessStatusItem.setRightTextStyle(1);
                businessStatusItem.setRightText("已审核");
                // The row views are reused on every refresh, so the listener is cleared
                // explicitly. Without this, a listener set under an earlier status would stay
                // active on an approved row.
                businessStatusItem.setOnClickListener(null);
                businessStatusItem.getRightTextView().setTextColor(getResources().getColor(R.color.ppl_auth_green));
            } else if ("审核中".equals(authInfo.getBusinesslicenseauthstatus())) {
                businessStatusItem.setArrowVisible(false);
                businessStatusItem.setRightText("认证审核中，请耐心等待...");
                businessStatusItem.setRightTextStyle(1);
                businessStatusItem.setOnClickListener(null);
                businessStatusItem.getRightTextView().setTextColor(getResources().getColor(R.color.ppl_auth_green));
            }
        } else {
            businessAuthedLayout.setVisibility(View.GONE);
            businessNoAuthLayout.setVisibility(View.VISIBLE);

            // Each non-submitted status gets its own text, color, button label and listener class.
            // The button is rebound on every call, so only the latest status decides what a tap
            // does.
            if ("未申请".equals(authInfo.getBusinesslicenseauthstatus())) {
                businessStatusText.setText("还未进行企业信息认证");
                businessStatusText.setTextColor(getResources().getColor(R.color.ppl_auth_color));
                businessAuthButton.setOnClickListener(new CertOwnerRefreshClickListener(this));
                businessAuthButton.setText("立即认证");
            } else if ("已过期".equals(authInfo.getBusinesslicenseauthstatus())) {
                businessStatusText.setText("已过期");
                businessStatusText.setTextColor(getResources().getColor(R.color.ppl_auth_red));
                businessAuthButton.setOnClickListener(new CertOwnerRetryClickListener(this));
                businessAuthButton.setText("重新认证");
            } else if ("快过期".equals(authInfo.getBusinesslicenseauthstatus())) {
                // A negative day count means the stored date has already passed. In that case
                // "已过期" is shown even though the status still says about to expire. For example, a
                // date 12 days ahead gives "还有12天过期".
                if (PlateValidator.daysUntilDate(authInfo.getBusinesslicenseinvaliddate()) < 0) {
                    businessStatusText.setText("已过期");
                } else {
                    businessStatusText.setText("还有" + PlateValidator.daysUntilDate(authInfo.getBusinesslicenseinvaliddate()) + "天过期");
                }
                businessStatusText.setTextColor(getResources().getColor(R.color.ppl_auth_red));
                businessAuthButton.setOnClickListener(new CertOwnerReloadClickListener(this));
                businessAuthButton.setText("重新认证");
            } else {
                businessStatusText.setTextColor(getResources().getColor(R.color.ppl_auth_red));
                businessStatusText.setText("已退回，请重新上传");
                businessAuthButton.setText("查看原因");
                businessAuthButton.setOnClickListener(new CertOwnerBusinessLicenseBackClickListener(this, authInfo));
            }
        }

    }

    public void showRetryDialog(String message) {
        // The positive button rebuilds the upload through CertOwnerSubmitClickListener2. The
        // cancel button is given no listener.
        new AlertDialogBuilder(this).builder().setMessage(message).setPositiveButton("重新上传", new CertOwnerSubmitClickListener2(this)).setNegativeButton("取消", null).show();
    }

    public void showLegalIdCard(PartyAuthInfoEntity authInfo) {
        // Status and expiry date come from the legal-person fields for enterprises and from the
        // personal id-card fields otherwise. This lets one method serve both layouts.
        String status = PartyHelper.isEnterprise() ? authInfo.getLegalidcardauthstatus() : authInfo.getIdcardauthstatus();
        String inValidDate = PartyHelper.isEnterprise() ? authInfo.getLegalidcardinvaliddate() : authInfo.getIdcardinvaliddate();

        // "未申请" and the fall-through branch both leave the row tappable, with arrow and red text.
        // The two review states clear the listener and show green text.
        if ("未申请".equals(status)) {
            idCardItem.setArrowVisible(true);
            idCardItem.setRightText("未认证，请上传");
            idCardItem.getRightTextView().setTextColor(getResources().getColor(R.color.ppl_auth_red));
            idCardItem.setRightTextStyle(2);
            idCardItem.setOnClickListener(new PartyAuthClickListener(this, authInfo));
        } else if ("已审核".equals(status)) {
            idCardItem.setArrowVisible(false);
            idCardItem.setRightText("已审核");
            idCardItem.setRightTextStyle(1);
            idCardItem.setOnClickListener(null);
            idCardItem.getRightTextView().setTextColor(getResources().getColor(R.color.ppl_auth_green));
        } else if ("审核中".equals(status)) {
            idCardItem.setArrowVisible(false);
            idCardItem.setRightTextStyle(1);
            idCardItem.setRightText("认证审核中，请耐心等待...");
            idCardItem.setOnClickListener(null);
            idCardItem.getRightTextView().setTextColor(getResources().getColor(R.color.ppl_auth_green));
        } else {
            idCardItem.setArrowVisible(true);
            idCardItem.setRightTextStyle(2);
            if ("已过期".equals(status)) {
                idCardItem.setRightText("已过期，请重新上传");
            } else if ("快过期".equals(status)) {
                // Same rule as for the business license: a negative count from daysUntilDate turns
                // "快过期" into the expired text. Otherwise the number of days is shown.
                if (PlateValidator.daysUntilDate(inValidDate) < 0) {
                    idCardItem.setRightText("已过期，请重新上传");
                } else {
                    idCardItem.setRightText("还有" + PlateValidator.daysUntilDate(inValidDate) + "天过期，重新认证");
                }
            } else {
                // Any other status, including null, is shown as returned. It shares the listener
                // with the expired and expiring cases, because all three set the same
                // CertOwnerPartyAuthClickListener.
                idCardItem.setRightText("认证已退回，点击查看原因");
            }
            idCardItem.getRightTextView().setTextColor(getResources().getColor(R.color.ppl_auth_red));
            idCardItem.setOnClickListener(new CertOwnerPartyAuthClickListener(this, authInfo));
        }
    }

    public void showNameCard(PartyAuthInfoEntity authInfo) {
        // Unlike the id-card row, each of the five known statuses binds its own listener class
        // here. The fall-through for unknown or null status opens the returned-reason listener
        // with this authInfo.
        if ("未申请".equals(authInfo.getNamecardimagestatus())) {
            nameCardItem.setArrowVisible(true);
            nameCardItem.setRightText("未认证，请上传");
            nameCardItem.setRightTextStyle(2);
            nameCardItem.getRightTextView().setTextColor(getResources().getColor(R.color.ppl_auth_red));
            nameCardItem.setOnClickListener(new CertOwnerPhotoClickListener(this));
        } else if ("已审核".equals(authInfo.getNamecardimagestatus())) {
            nameCardItem.setArrowVisible(false);
            nameCardItem.setRightTextStyle(1);
            nameCardItem.setRightText("已审核");
            nameCardItem.setOnClickListener(null);
            nameCardItem.getRightTextView().setTextColor(getResources().getColor(R.color.ppl_auth_green));
        } else if ("审核中".equals(authInfo.getNamecardimagestatus())) {
            nameCardItem.setArrowVisible(false);
            nameCardItem.setOnClickListener(null);
            nameCardItem.setRightTextStyle(1);
            nameCardItem.setRightText("认证审核中，请耐心等待...");
            nameCardItem.getRightTextView().setTextColor(getResources().getColor(R.color.ppl_auth_green));
        } else if ("已过期".equals(authInfo.getNamecardimagestatus())) {
            nameCardItem.setArrowVisible(true);
            nameCardItem.setRightTextStyle(2);
            nameCardItem.setRightText("已过期，请重新上传");
            nameCardItem.getRightTextView().setTextColor(getResources().getColor(R.color.ppl_auth_red));
            nameCardItem.setOnClickListener(new CertOwnerCameraClickListener(this));
        } else if ("快过期".equals(authInfo.getNamecardimagestatus())) {
            nameCardItem.setArrowVisible(true);
            nameCardItem.setRightTextStyle(2);
            // A negative day count shows expired text while keeping the album listener for "快过期".
            // For example, 3 days left reads "还有3天过期，重新认证".
            if (PlateValidator.daysUntilDate(authInfo.getNamecardimagedisabledate()) < 0) {
                nameCardItem.setRightText("已过期，请重新上传");
            } else {
                nameCardItem.setRightText("还有" + PlateValidator.daysUntilDate(authInfo.getNamecardimagedisabledate()) + "天过期，重新认证");
            }
            nameCardItem.getRightTextView().setTextColor(getResources().getColor(R.color.ppl_auth_red));
            nameCardItem.setOnClickListener(new CertOwnerAlbumClickListener(this));
        } else {
            nameCardItem.setArrowVisible(true);
            nameCardItem.setRightTextStyle(2);
            nameCardItem.setRightText("认证已退回，点击查看原因");
            nameCardItem.getRightTextView().setTextColor(getResources().getColor(R.color.ppl_auth_red));
            nameCardItem.setOnClickListener(new CertOwnerNameCardBackClickListener(this, authInfo));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is cropped before upload. If anything in setting up or starting the crop
        // throws, the catch uploads the uncropped pick instead.
        if (requestCode == 17665 && resultCode == RESULT_OK) {
            String path = getSelectedPath(data);
            if (!TextUtils.isEmpty(path)) {
                try {
                    File file = new File(path);
                    // The output directory is created before the output file is named. mkdirs
                    // simply returns false when the directory already exists.
                    new File(PartyHelper.CAMERA_DIR).mkdirs();
                    Uri inPutUri = Uri.fromFile(file);
                    File outFile = new File(PartyHelper.CAMERA_DIR, PartyHelper.generateImageFileName());
                    Uri outputUri = Uri.fromFile(outFile);
                    // The crop size is 300 dp in pixels, truncated to an int. For example, density
                    // 2.0 gives 600, and 2.625 gives 787.
                    cropParam = PartyCropParam.getDefaultCorpParam((int) (300 * getResources().getDisplayMetrics().density), inPutUri, outputUri);
                    PartyHelper.startCrop(this, cropParam);
                } catch (Exception e) {
                    // Cropping could not be started: upload the selected image as it is
                    avatarPath = path;
                    zsUploadFail = true;
                    // The same choice follows a successful crop. When the head view reports a
                    // pending refresh the path goes to uploadAvatar, and otherwise to
                    // uploadCardImage, which reads avatarPath itself.
                    if (headTableView.isPendingRefresh()) {
                        uploadAvatar(avatarPath);
                    } else {
                        uploadCardImage();
                    }
                }
            }

        } else if (requestCode == 17670 && resultCode == RESULT_OK) {
            // Name-card picks skip cropping and upload at once. A missing or nonexistent file
            // gives null, and then nothing is uploaded.
            namecardPath = getSelectedPath(data);
            if (namecardPath != null) {
                uploadPersonalNameCard();
            }

        } else if (requestCode == 18) {
            // This branch reads the Uri prepared in the 17665 branch. A cancelled result, or a
            // crop that was never prepared, leaves avatarPath and zsUploadFail unchanged.
            if (resultCode == RESULT_OK && cropParam != null && cropParam.output != null) {
                avatarPath = cropParam.output.getPath();
                zsUploadFail = false;
                if (headTableView.isPendingRefresh()) {
                    uploadAvatar(avatarPath);
                } else {
                    uploadCardImage();
                }
            }
        } else if (requestCode == 513) {
            // Only a successful result reloads; any other result code leaves the screen as it is.
            if (resultCode == RESULT_OK) {
                initData();
            }

        } else if (requestCode == 33
                || requestCode == 34
                || requestCode == 36
                || requestCode == 1874) {
            // A successful edit re-runs initData, which redraws from the cache and queries the
            // network again. Any other result only redraws from whatever PartyPrefs now holds.
            if (RESULT_OK == resultCode) {
                initData();
            } else {
                // The field is updated before showAuthState is called, because that method tests
                // this.authInfo. When PartyPrefs returns null, the previous state stays on screen.
                PartyAuthInfoEntity authInfo = PartyPrefs.getPartyAuthInfo();
                if (authInfo != null) {
                    this.authInfo = authInfo;
                    showAuthState(authInfo);
                }
            }
        }

    }

    private void uploadCardImage() {
        LoadingDialog.show(this, "上传头像....", null);
        UploadRequest request = new UploadRequest();
        // The fallback flag tells submitAuth whether this image is the uncropped pick. It is true
        // only when cropping threw.
        request.kind = "ZSTX";
        request.imagePath1 = avatarPath;
        request.fallback = zsUploadFail;
        PartyManager2.getInstance().submitAuth(this, request, new CertOwnerAvatarUploadCallback(this));
    }

    private String getSelectedPath(Intent data) {
        // Only the first entry of the "list" extra is used, and only when that file exists on
        // disk. A missing extra, an empty list or a deleted file all return null.
        if (data.hasExtra("list")) {
            List<String> list = data.getStringArrayListExtra("list");
            if (list.size() > 0) {
                String filePath = list.get(0);
                File file = new File(filePath);
                if (file.exists()) {
                    return filePath;
                }
            }
        }
        return null;
    }

    public void uploadAvatar(String path) {
        LoadingDialog.show(this, getString(R.string.ppl_loading), null);
        // zsUploadFail is passed along, so this path also reports whether the image skipped
        // cropping.
        PartyManager2.getInstance().queryPartyInfo(path, zsUploadFail, new CertOwnerUiCallback(this));
    }

    private void uploadPersonalNameCard() {
        LoadingDialog.show(this, "上传个人名片....", null);
        UploadRequest request = new UploadRequest();
        // No fallback value is set here, so the request keeps the default value of UploadRequest's
        // fallback field.
        request.kind = "GRTP";
        request.imagePath1 = namecardPath;
        PartyManager2.getInstance().submitAuth(this, request, new CertOwnerNameCardUploadCallback(this));
    }

    public void showAvatarRetryDialog(String message) {
        // Unlike showRetryDialog, the positive button here uses CertOwnerGalleryClickListener. The
        // cancel button again has no listener.
        new AlertDialogBuilder(this).builder().setMessage(message).setPositiveButton("重新上传", new CertOwnerGalleryClickListener(this)).setNegativeButton("取消", null).show();
    }
}
