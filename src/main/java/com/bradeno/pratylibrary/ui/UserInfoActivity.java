/*
 * Shows the user's profile and certification state, and runs the name-change, certification and
 * avatar flows. onCreate builds the views, then initData fills them from PartyPrefs and starts
 * presenter.loadAuthStatus, whose reply arrives in showBaseResult or showBaseMessage. Admin users
 * get the auth and business sections, while other users get only the operator and real-name rows.
 * Certification edits open CertInfoAddActivity with a request code, and onActivityResult reloads
 * or re-renders when they return. Avatar changes go from an image-list result through a crop step
 * to one of two upload calls, with cropParam and imagePath carried between the steps and kept
 * across recreation.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.bean.PartyCropParam;
import com.bradeno.pratylibrary.bean.UploadRequest;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.OperaInfoResponse;
import com.bradeno.pratylibrary.http.response.PartyAuthResponse;
import com.bradeno.pratylibrary.iview.BaseResultView;
import com.bradeno.pratylibrary.presenter.PartyAvatarPresenter;
import com.bradeno.pratylibrary.presenter.PartyManager2;
import com.bradeno.pratylibrary.utils.BrightnessUtils;
import com.bradeno.pratylibrary.utils.IdCardUtil;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.InstallQrDialog;
import com.bradeno.pratylibrary.view.PartyEmptyView;
import com.bradeno.pratylibrary.view.PartyHeadTableView;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialogHelper;

import java.io.File;
import java.util.List;

/**
 * 用户信息页
 */
@NBSInstrumented
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, BaseResultView {

    /**
     * Request code for ModifyOperatorNameActivity; onActivityResult matches it to read the
     * returned newName extra.
     */
    private final static int REQUEST_MODIFY_NAME = 19;
    /**
     * Rows bound in initView. The name, ID and business rows get their right-hand text from
     * showLegalPersonInfo and showBusinessLicenseStatus, and legalIdCardTable carries the ID-card
     * certification state.
     */
    private LJTableView partyNameTable, operatorTable, realNameTable,
            /**
             * 身份证号
             */
            idCardTable, organizationTable, businessLicenseTable,
            businessLicenseStatusTable, legalIdCardTable;
    /**
     * refreshAuthView shows one of these two layouts at a time.
     */
    private LinearLayout unauthLayout, authedLayout;
    private LJTableView qrCodeTable;

    /**
     * Created in onCreate with this activity as both context and result view; initData calls its
     * loadAuthStatus.
     */
    PartyAvatarPresenter presenter;

    /**
     * Path of the image to upload. It is set either to the uncropped pick or to the crop output
     * before an upload method reads it.
     */
    private String imagePath;

    private String accountName;

    /**
     * Crop settings built from the image-pick result. The crop-return branch reads its output, so
     * it is saved and rebuilt through instance state to survive recreation.
     */
    private PartyCropParam cropParam;
    /**
     * In this class it is only assigned from restored state, and its path is saved whenever it is
     * non-null.
     */
    private File tempFile;

    /**
     * Latest certification info: the PartyPrefs copy from initData or from a returning
     * certification screen, later replaced by the server reply in showBaseResult. When it is null,
     * showBaseMessage treats the page as having nothing to show.
     */
    PartyAuthInfoEntity authInfo;

    /**
     * True when starting the crop failed and the original picked file is uploaded instead; both
     * upload methods pass it on.
     */
    private boolean isFallbackUpload = false;

    /**
     * Starts as the stored operator name and is replaced by the server value for non-admin users.
     */
    private String operator;

    private Button nextButton, businessAuthButton, submitButton;

    private LinearLayout businessAuthedLayout, legalAuthedLayout;

    private RelativeLayout businessUnauthLayout, legalUnauthLayout;

    private TextView statusText;

    /**
     * Both start from PartyPrefs; for admin users with cached auth info they are overwritten from
     * that info.
     */
    private String realName;
    private String partyName;

    private PartyEmptyView emptyView;

    private ScrollView scrollView;

    /**
     * Only initQrDialog creates this, and only for admin users, which is why onClick checks it for
     * null.
     */
    private InstallQrDialog qrCodeDialog;
    private PartyHeadTableView headTable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activityUserInfo);
        presenter = new PartyAvatarPresenter(this, this);
        initTitle();
        // Order matters here: initData writes into the view fields that initView assigns and would
        // throw NullPointerException if run first, and initListener runs last.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(AppResources.IdRes.titleBar);
        titleBar.setTitle("\u6211\u7684\u4fe1\u606f");
    }

    @Override
    protected void initData() {
        // accountName and operator both begin as the stored operator name.
        accountName = PartyPrefs.getOperator();
        realName = PartyPrefs.getRealName();
        operator = accountName;
        partyName = PartyPrefs.getPartyName();
        // Admin users get the auth section, and any cached auth info is drawn at once, before the
        // server reply arrives. Other users get a fixed layout with the auth, business, QR and
        // head rows hidden and the real-name row made clickable.
        if (PartyHelper.isAdminUser()) {
            findViewById(AppResources.IdRes.authInfoLayout).setVisibility(View.VISIBLE);
            PartyPrefs.getMobileNumber();
            if (PartyPrefs.getPartyAuthInfo() != null) {
                authInfo = PartyPrefs.getPartyAuthInfo();
                refreshAuthView(authInfo);
                realName = authInfo.getRealname();
                partyName = authInfo.getPartyname();

            }
            operatorTable.setVisibility(View.GONE);
            // The QR dialog is built only on this branch.
            initQrDialog();
        } else {
            findViewById(AppResources.IdRes.authInfoLayout).setVisibility(View.GONE);
            findViewById(AppResources.IdRes.businessInfoLayout).setVisibility(View.GONE);
            qrCodeTable.setVisibility(View.GONE);
            operatorTable.setVisibility(View.VISIBLE);
            partyNameTable.setVisibility(View.GONE);
            realNameTable.setVisibility(View.VISIBLE);
            headTable.setVisibility(View.GONE);
            operatorTable.setRightText(operator);
            realNameTable.setContent(realName);
            legalAuthedLayout.setVisibility(View.VISIBLE);
            legalUnauthLayout.setVisibility(View.GONE);
            businessAuthedLayout.setVisibility(View.GONE);
            businessUnauthLayout.setVisibility(View.GONE);
            idCardTable.setVisibility(View.GONE);
            legalIdCardTable.setVisibility(View.GONE);
            // The real-name row is wired to onClick only here, so its name-edit branch is reached
            // only by non-admin users.
            realNameTable.setOnClickListener(this);
        }
        // Runs for both kinds of user. The reply must be the type that showBaseResult casts to for
        // the current user kind.
        presenter.loadAuthStatus();
    }

    @Override
    protected void initListener() {
        qrCodeTable.setOnClickListener(this);
        // The submit and next buttons use their own listener classes, while the QR row is routed
        // to this activity's onClick.
        submitButton.setOnClickListener(new UserInfoRefreshClickListener(this));
        nextButton.setOnClickListener(new UserInfoActionClickListener(this));
    }

    public void startIdCardCertAdd() {
        // Opens CertInfoAddActivity with the current authInfo, using one value (33 here) as both
        // the fragment extra and the request code. onActivityResult reloads for 33, 34, 36 and
        // 1874.
        Intent intent = new Intent();
        intent.setClass(UserInfoActivity.this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 33);
        intent.putExtra("entity", authInfo);
        startActivityForResult(intent, 33);
    }

    public void startPartyCertAdd() {
        // Same pattern as startIdCardCertAdd, with 1874 as both the fragment extra and the request
        // code.
        Intent intent = new Intent();
        intent.setClass(UserInfoActivity.this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 1874);
        intent.putExtra("entity", authInfo);
        startActivityForResult(intent, 1874);
    }

    @Override
    public void initView() {
        partyNameTable = (LJTableView) findViewById(AppResources.IdRes.partyNameTable);
        operatorTable = (LJTableView) findViewById(AppResources.IdRes.operatorTable);
        realNameTable = (LJTableView) findViewById(AppResources.IdRes.realNameTable);
        unauthLayout = (LinearLayout) findViewById(AppResources.IdRes.unauthLayout);
        authedLayout = (LinearLayout) findViewById(AppResources.IdRes.authedLayout);
        headTable = (PartyHeadTableView) findViewById(AppResources.IdRes.headTable);
        qrCodeTable = (LJTableView) findViewById(AppResources.IdRes.qrCodeTable);
        businessUnauthLayout = (RelativeLayout) findViewById(AppResources.IdRes.businessUnauthLayout);
        statusText = (TextView) findViewById(AppResources.IdRes.statusText);
        businessAuthedLayout = (LinearLayout) findViewById(AppResources.IdRes.businessAuthedLayout);
        legalUnauthLayout = (RelativeLayout) findViewById(AppResources.IdRes.legalUnauthLayout);
        legalAuthedLayout = (LinearLayout) findViewById(AppResources.IdRes.legalAuthedLayout);
        businessAuthButton = (Button) findViewById(AppResources.IdRes.businessAuthButton);
        nextButton = (Button) findViewById(AppResources.IdRes.nextButton);
        submitButton = (Button) findViewById(AppResources.IdRes.submitButton);
        idCardTable = (LJTableView) findViewById(AppResources.IdRes.idCardTable);
        legalIdCardTable = (LJTableView) findViewById(AppResources.IdRes.legalIdCardTable);
        organizationTable = (LJTableView) findViewById(AppResources.IdRes.organizationTable);
        businessLicenseTable = (LJTableView) findViewById(AppResources.IdRes.businessLicenseTable);
        businessLicenseStatusTable = (LJTableView) findViewById(AppResources.IdRes.businessLicenseStatusTable);
        emptyView = (PartyEmptyView) findViewById(AppResources.IdRes.emptyView);
        scrollView = (ScrollView) findViewById(AppResources.IdRes.scrollView);
        //二维码
        ImageView imageView = new ImageView(this);
        // The QR row's right side is a wrap-content icon created in code rather than taken from
        // the layout.
        imageView.setImageResource(AppResources.DrawableRes.qrCodeIcon);
        imageView
                .setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        qrCodeTable.setRightView(imageView);
    }

    public void refreshAuthView(PartyAuthInfoEntity entity) {
        //企业
        if (PartyHelper.isEnterprise()) {
            // Enterprise accounts show the business section. The authed layout is chosen when
            // real-name auth is "1" or when the business status differs from the literal compared
            // here, so a null status also picks it. The condition reads the authInfo field, and
            // every caller sets that field before calling.
            findViewById(AppResources.IdRes.businessInfoLayout).setVisibility(View.VISIBLE);
            if ("1".equals(authInfo.getIsrealnameauthed()) || !"\u672a\u7533\u8bf7".equals(authInfo.getBusinesslicenseauthstatus())) {
                unauthLayout.setVisibility(View.GONE);
                authedLayout.setVisibility(View.VISIBLE);
                //展示法人真实信息
                showLegalPersonInfo(entity);
                //展示企业认证信息
                showBusinessLicenseStatus(entity);
            } else {
                unauthLayout.setVisibility(View.VISIBLE);
                authedLayout.setVisibility(View.GONE);
            }
        } else {
            //个人
            findViewById(AppResources.IdRes.businessInfoLayout).setVisibility(View.GONE);
            // Personal accounts always get the authed layout with both business layouts hidden, so
            // only the legal-person part can vary.
            unauthLayout.setVisibility(View.GONE);
            authedLayout.setVisibility(View.VISIBLE);
            businessAuthedLayout.setVisibility(View.GONE);
            businessUnauthLayout.setVisibility(View.GONE);
            //展示法人真实信息
            showLegalPersonInfo(entity);
        }
    }

    private void showLegalPersonInfo(PartyAuthInfoEntity entity) {
        // Real-name auth counts only when the field is exactly "1". Then the head row, party name,
        // real name and masked ID number are filled, with the left labels set to enterprise or
        // personal wording, and the ID-card status row is updated. Any other value shows the
        // unauthenticated layout and leaves those rows as they were.
        if ("1".equals(authInfo.getIsrealnameauthed())) {
            legalAuthedLayout.setVisibility(View.VISIBLE);
            legalUnauthLayout.setVisibility(View.GONE);

            //更新个人或者企业的头像状态
            headTable.bindAuthStatus(entity);
            partyNameTable.setRightText(entity.getPartyname());
            // Enterprise accounts show the legal person's name and personal accounts the real
            // name; both mask the certificate number through IdCardUtil.
            if (PartyHelper.isEnterprise()) {
                realNameTable.setLeftText("\u6cd5\u4eba\u771f\u5b9e\u59d3\u540d");
                idCardTable.setLeftText("\u6cd5\u4eba\u8eab\u4efd\u8bc1\u53f7");
                realNameTable.setRightText(entity.getLegalperson());
                idCardTable.setRightText(IdCardUtil.hideIdCardNumber(entity.getCertificatenumber()));
            } else {
                realNameTable.setLeftText("\u771f\u5b9e\u59d3\u540d");
                idCardTable.setLeftText("\u8eab\u4efd\u8bc1\u53f7");
                realNameTable.setRightText(entity.getRealname());
                idCardTable.setRightText(IdCardUtil.hideIdCardNumber(entity.getCertificatenumber()));
            }
            showLegalIdCardStatus(entity);
        } else {
            legalAuthedLayout.setVisibility(View.GONE);
            legalUnauthLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加企业信息
     */
    public void startBusinessLicenseCertAdd() {
        // Uses 34 for both the fragment extra and the request code.
        Intent intent = new Intent();
        intent.setClass(UserInfoActivity.this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 34);
        intent.putExtra("entity", authInfo);
        startActivityForResult(intent, 34);
    }

    /**
     * 展示企业认证信息
     */
    public void showBusinessLicenseStatus(PartyAuthInfoEntity entity) {
        // Two status literals show the submitted layout, with the organization and masked licence
        // and a status row that has no arrow and no listener. Every other value, null included,
        // shows the unauth layout, where the status text and the button's label and listener
        // depend on which literal matched.
        if ("\u5df2\u5ba1\u6838".equals(entity.getBusinesslicenseauthstatus()) || "\u5ba1\u6838\u4e2d".equals(entity.getBusinesslicenseauthstatus())) {
            businessAuthedLayout.setVisibility(View.VISIBLE);
            businessUnauthLayout.setVisibility(View.GONE);
            organizationTable.setRightText(entity.getOrganization());
            businessLicenseTable.setRightText(IdCardUtil.hideBusinessLicense(entity.getBusinesslicense()));
            if ("\u5df2\u5ba1\u6838".equals(entity.getBusinesslicenseauthstatus())) {
                businessLicenseStatusTable.setArrowVisible(false);
                businessLicenseStatusTable.setRightTextStyle(1);
                businessLicenseStatusTable.setRightText("\u5df2\u5ba1\u6838");
                businessLicenseStatusTable.setOnClickListener(null);
                businessLicenseStatusTable.getRightTextView().setTextColor(this.getResources().getColor(AppResources.ColorRes.statusNormal));
            }else if ("\u5ba1\u6838\u4e2d".equals(entity.getBusinesslicenseauthstatus())) {
                businessLicenseStatusTable.setArrowVisible(false);
                businessLicenseStatusTable.setRightText("\u8ba4\u8bc1\u5ba1\u6838\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85...");
                businessLicenseStatusTable.setRightTextStyle(1);
                businessLicenseStatusTable.setOnClickListener(null);
                businessLicenseStatusTable.getRightTextView().setTextColor(this.getResources().getColor(AppResources.ColorRes.statusNormal));
            }
        } else {
            businessAuthedLayout.setVisibility(View.GONE);
            businessUnauthLayout.setVisibility(View.VISIBLE);
            if ("\u672a\u7533\u8bf7".equals(entity.getBusinesslicenseauthstatus())) {
                statusText.setText("\u8fd8\u672a\u8fdb\u884c\u4f01\u4e1a\u4fe1\u606f\u8ba4\u8bc1");
                statusText.setTextColor(this.getResources()
                        .getColor(AppResources.ColorRes.statusHint));
                businessAuthButton.setOnClickListener(new UserInfoNameClickListener(this));
                businessAuthButton.setText("\u7acb\u5373\u8ba4\u8bc1");
            } else if ("\u5df2\u8fc7\u671f".equals(entity.getBusinesslicenseauthstatus())) {
                statusText.setText("\u5df2\u8fc7\u671f");
                statusText
                        .setTextColor(this.getResources().getColor(AppResources.ColorRes.statusWarning));
                businessAuthButton.setOnClickListener(new UserInfoSexClickListener(this));
                businessAuthButton.setText("\u91cd\u65b0\u8ba4\u8bc1");
            } else if ("\u5feb\u8fc7\u671f".equals(entity.getBusinesslicenseauthstatus())) {
                // A negative day count shows the expired text. Zero or more puts the count between
                // two literals, so a result of 12 reads prefix + "12" + suffix. The date is
                // evaluated again for the text.
                if (PlateValidator.daysUntilDate(entity.getBusinesslicenseinvaliddate()) < 0) {
                    statusText.setText("\u5df2\u8fc7\u671f");
                } else {
                    statusText.setText("\u8fd8\u6709" + PlateValidator.daysUntilDate(entity.getBusinesslicenseinvaliddate()) + "\u5929\u8fc7\u671f");
                }
                statusText
                        .setTextColor(this.getResources().getColor(AppResources.ColorRes.statusWarning));
                businessAuthButton.setOnClickListener(new UserInfoBirthdayClickListener(this));
                businessAuthButton.setText("\u91cd\u65b0\u8ba4\u8bc1");
            } else {
                // Any remaining status, null included, gets the warning colour and a
                // LicenseDescriptionClickListener that holds the entity.
                statusText
                        .setTextColor(this.getResources().getColor(AppResources.ColorRes.statusWarning));
                statusText.setText("\u5df2\u9000\u56de\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
                businessAuthButton.setText("\u67e5\u770b\u539f\u56e0");
                businessAuthButton.setOnClickListener(new LicenseDescriptionClickListener(this,entity));
            }
        }
    }

    public void showReuploadDialog(String content) {
        // Shows the given message; only the positive button gets a listener, and the negative one
        // is passed null.
        new AlertDialogBuilder(this).builder()
                .setMessage(content)
                .setPositiveButton("\u91cd\u65b0\u4e0a\u4f20", new UserInfoAddressClickListener(this))
                .setNegativeButton("\u53d6\u6d88", null)
                .show();
    }

    public void showLegalIdCardStatus(PartyAuthInfoEntity entity) {
        String idcardauthstatus;
        String idcardinvaliddate;
        // Enterprise accounts read the legal person's ID status and expiry date, and personal
        // accounts read their own; the rest of the method is the same for both.
        if (PartyHelper.isEnterprise()) {
            idcardauthstatus = entity.getLegalidcardauthstatus();
            idcardinvaliddate = entity.getLegalidcardinvaliddate();
        } else {
            idcardauthstatus = entity.getIdcardauthstatus();
            idcardinvaliddate = entity.getIdcardinvaliddate();
        }
        // There are four outcomes. The first literal shows an upload prompt wired to
        // PartyAuthEditClickListener, and the two review literals make the row display-only.
        // Everything else, null included, shows warning text and opens PartyAuthViewClickListener
        // with the entity.
        if ("\u672a\u7533\u8bf7".equals(idcardauthstatus)) {
            legalIdCardTable.setArrowVisible(true);
            legalIdCardTable.setRightText("\u672a\u8ba4\u8bc1\uff0c\u8bf7\u4e0a\u4f20");
            legalIdCardTable.getRightTextView().setTextColor(this.getResources().getColor(AppResources.ColorRes.statusWarning));
            legalIdCardTable.setRightTextStyle(2);
            legalIdCardTable.setOnClickListener(new PartyAuthEditClickListener(this, entity));
        } else if ("\u5df2\u5ba1\u6838".equals(idcardauthstatus)) {
            legalIdCardTable.setArrowVisible(false);
            legalIdCardTable.setRightText("\u5df2\u5ba1\u6838");
            legalIdCardTable.setRightTextStyle(1);
            legalIdCardTable.setOnClickListener(null);
            legalIdCardTable.getRightTextView().setTextColor(this.getResources().getColor(AppResources.ColorRes.statusNormal));
        } else if ("\u5ba1\u6838\u4e2d".equals(idcardauthstatus)) {
            legalIdCardTable.setArrowVisible(false);
            legalIdCardTable.setRightTextStyle(1);
            legalIdCardTable.setRightText("\u8ba4\u8bc1\u5ba1\u6838\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85...");
            legalIdCardTable.setOnClickListener(null);
            legalIdCardTable.getRightTextView().setTextColor(this.getResources().getColor(AppResources.ColorRes.statusNormal));
        } else {
            legalIdCardTable.setArrowVisible(true);
            legalIdCardTable.setRightTextStyle(2);
            if ("\u5df2\u8fc7\u671f".equals(idcardauthstatus)) {
                legalIdCardTable.setRightText("\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
            } else if ("\u5feb\u8fc7\u671f".equals(idcardauthstatus)) {
                // As for the licence, a negative day count shows the expired text, and zero or
                // more shows the remaining days; for example, 5 gives prefix + "5" + suffix.
                if (PlateValidator.daysUntilDate(idcardinvaliddate) < 0) {
                    legalIdCardTable.setRightText("\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
                } else {
                    legalIdCardTable.setRightText("\u8fd8\u6709" + PlateValidator.daysUntilDate(idcardinvaliddate) + "\u5929\u8fc7\u671f\uff0c\u91cd\u65b0\u8ba4\u8bc1");
                }
            } else {
                legalIdCardTable.setRightText("\u8ba4\u8bc1\u5df2\u9000\u56de\uff0c\u70b9\u51fb\u67e5\u770b\u539f\u56e0");
            }
            legalIdCardTable.getRightTextView().setTextColor(this.getResources().getColor(AppResources.ColorRes.statusWarning));
            legalIdCardTable.setOnClickListener(new PartyAuthViewClickListener(this, entity));
        }
    }

    final void startLegalCertEdit(PartyAuthInfoEntity entity) {
        // Unlike the other start methods, this one passes the entity it is given instead of the
        // authInfo field, with 36 as both the fragment extra and the request code.
        Intent intent = new Intent();
        intent.setClass(UserInfoActivity.this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 36);
        intent.putExtra("entity", entity);
        startActivityForResult(intent, 36);
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTraceEngine.onClickEventEnter(arg0, this);
        int id = arg0.getId();
        //修改真实姓名
        if (id == AppResources.IdRes.realNameTable) {
            // The result comes back under REQUEST_MODIFY_NAME.
            startActivityForResult(new Intent(this,ModifyOperatorNameActivity.class), REQUEST_MODIFY_NAME);
        //二维码
        } else if (id == AppResources.IdRes.qrCodeTable && qrCodeDialog != null) {
            // Sets this window's brightness to full (1.0f) before showing the dialog, then also
            // passes 255 to BrightnessUtils.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 1.0f;
            getWindow().setAttributes(lp);
            qrCodeDialog.show();
            BrightnessUtils.setBrightness(this, 255);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void initQrDialog() {
        // Lazy creation keeps one dialog per activity, even when initData runs again after a
        // certification screen returns.
        if (qrCodeDialog == null) {
            qrCodeDialog = new InstallQrDialog(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name result is used only when the result is OK and data is non-null. The new name is
        // stored in SharedPrefs under "realname" and shown in the row.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_MODIFY_NAME && data != null) {
            //更新真实姓名
            String newName = data.getStringExtra("newName");
            SharedPrefs.putString("realname",newName);
            realNameTable.setContent(newName);
        } else if (requestCode == 17665) {
            if (resultCode == Activity.RESULT_OK) {
                // 剪切图片
                if (data.hasExtra("list")) {
                    // Only the first path of the "list" extra is used; an empty list or a missing
                    // file ends here without an upload.
                    List<String> pathList = data.getStringArrayListExtra("list");
                    if (pathList != null && pathList.size() > 0) {
                        String path = pathList.get(0);
                        File f = new File(path);
                        if (!f.exists()) {
                            return;
                        }
                        try {
                            // Creates the camera directory, then crops into a newly named file
                            // there. The crop size is 300 dp in pixels, so at density 2.0 it is
                            // (int)(300 * 2.0) = 600.
                            new File(PartyHelper.CAMERA_DIR).mkdirs();
                            Uri from = Uri.fromFile(f);
                            Uri dest = Uri.fromFile(new File(PartyHelper.CAMERA_DIR,
                                    PartyHelper.generateImageFileName()));
                            // 配置图片裁切的参数
                            cropParam = PartyCropParam.getDefaultCorpParam((int) (300 * getResources()
                                    .getDisplayMetrics().density), from, dest);
                            // 开始裁剪图片
                            PartyHelper.startCrop(this, cropParam);
                        } catch (Exception e) {
                            // If any step of starting the crop throws, the original file is
                            // uploaded uncropped and flagged as a fallback upload.
                            imagePath = path;
                            isFallbackUpload = true;
                            // headTable.isPendingRefresh() picks the route: true uses
                            // uploadHeadImagePath and false uses uploadSelectedHeadImage. The
                            // request-18 branch makes the same choice.
                            if (headTable.isPendingRefresh()) {
                                uploadHeadImagePath(imagePath);
                            } else {
                                uploadSelectedHeadImage();
                            }
                        }
                    }
                }
            }
        } else if (18 == requestCode) {
            // Request 18 uploads cropParam.output; if cropParam or its output is null, nothing is
            // uploaded.
            if (resultCode == Activity.RESULT_OK) {
                if (null != cropParam && null != cropParam.output) {
                    imagePath = cropParam.output.getPath();
                    isFallbackUpload = false;
                    if (headTable.isPendingRefresh()) {
                        uploadHeadImagePath(imagePath);
                    } else {
                        uploadSelectedHeadImage();
                    }
                }
            }
        } else if (requestCode == 33 || requestCode == 34 || requestCode == 36 || requestCode == 1874) {
            // After any certification screen: on OK, initData runs again in full, including a new
            // server load. Otherwise the cached PartyPrefs info is re-rendered if present, with no
            // server call.
            if (Activity.RESULT_OK == resultCode) {
                initData();
            } else {
                PartyAuthInfoEntity partyAuthInfoEntity = PartyPrefs.getPartyAuthInfo();
                if (partyAuthInfoEntity != null) {
                    authInfo = partyAuthInfoEntity;
                    refreshAuthView(partyAuthInfoEntity);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The crop paths and width are saved only when cropParam has both URIs.
        if (null != cropParam && (null != cropParam.output & null != cropParam.input)) {
            outState.putString("output", cropParam.output.getPath());
            outState.putString("input", cropParam.input.getPath());
            outState.putInt("cropWidth", cropParam.cropWidth);
        }
        if (null != tempFile) {
            outState.putString("tempPath", tempFile.getAbsolutePath());
        }
    }


    private void uploadSelectedHeadImage() {
        // Sends the fixed kind literal, the image path and the fallback flag to
        // PartyManager2.submitAuth; AvatarUploadCallback gets the result.
        helper.showCancellable(this, "\u4e0a\u4f20\u5934\u50cf....", null);
        UploadRequest request = new UploadRequest();
        request.kind = "ZSTX";
        request.imagePath1 = imagePath;
        request.fallbackUpload = isFallbackUpload;
        PartyManager2.getInstance().submitAuth(this, request, new AvatarUploadCallback(this));
    }

    public void uploadHeadImagePath(String imagePath) {
        // The other upload route sends the path and fallback flag to queryPartyInfo, with
        // UiThreadUploadCallback for the result.
        helper.showCancellable(this, getString(AppResources.StringRes.uploadingHeadImage), null);
        PartyManager2.getInstance().queryPartyInfo(imagePath, isFallbackUpload,
                new UiThreadUploadCallback(this));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            String output = savedInstanceState.getString("output");
            String input = savedInstanceState.getString("input");
            // The width falls back to 300 dp in pixels when none was saved, the same size used
            // when the crop was first set up.
            int cropWidth = savedInstanceState.getInt("cropWidth",
                    DensityUtils.dp2px(this, 300));
            // Both paths must be non-empty to rebuild cropParam; otherwise the request-18 branch
            // finds it null.
            if (!TextUtils.isEmpty(output) && !TextUtils.isEmpty(input)) {
                cropParam = PartyCropParam.getDefaultCorpParam(cropWidth, Uri.parse(input), Uri.parse(output));
            }
            // An existing tempFile is kept; the saved path is used only when the field is null and
            // the path is non-empty.
            if (null == tempFile) {
                String tempPath = savedInstanceState.getString("tempPath");
                if (null != tempPath && !"".equals(tempPath)) {
                    tempFile = new File(tempPath);
                }
            }
            // helper is recreated when null, because the progress methods and both upload methods
            // call it.
            if (null == helper) {
                helper = new LoadingDialogHelper();
            }
        }
    }

    @Override
    public void showProgress(int msgId) {
        // Only message id 34 shows a cancellable dialog, with empty text, while hideProgress
        // dismisses for any id.
        if (msgId == 34) {
            helper.showCancellable(this, "", null);
        }
    }

    @Override
    public void hideProgress(int msgId) {
        helper.dismiss();
    }

    @Override
    public void showBaseResult(BaseResponse response) {
        //管理员信息
        if (PartyHelper.isAdminUser()) {
            // Admin replies are cast to PartyAuthResponse and replace authInfo before the view is
            // redrawn. Other replies are cast to OperaInfoResponse and update the operator and
            // real name. A reply of the other type throws ClassCastException.
            authInfo = ((PartyAuthResponse) response).getData();
            refreshAuthView(authInfo);
            String nickName = TextUtils.isEmpty(realName) ? partyName : realName;
        } else {
            OperaInfoResponse operaResponse = (OperaInfoResponse) response;
            operator = operaResponse.getData().getOperator();
            realName = operaResponse.getData().getRealname();
            operatorTable.setRightText(operator);
            realNameTable.setContent(realName);
        }
    }

    @Override
    public void showBaseMessage(String message) {
        showToast(message);
        // The empty view replaces the content only for admin users who have no auth info from
        // either the cache or an earlier reply; otherwise the toast is the only effect.
        if (PartyHelper.isAdminUser() && authInfo == null) {
            scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRetry(false, new UserInfoDialogClickListener(this));
        }
    }
}
