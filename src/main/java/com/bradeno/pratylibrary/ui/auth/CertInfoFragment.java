/*
 * Collects a party's identity certification: real name, ID number, an avatar photo and both sides
 * of the ID card, plus a driving licence in the driver product or a name card in the owner
 * product. The entity passed in the arguments fills the form, decides which inputs and photos stay
 * locked, and supplies the images shown. Picked or cropped photos come back through
 * onActivityResult as local paths. submitAuthInfo then counts the needed uploads in the shared
 * pendingUploadCount and starts them. The upload callbacks count it down, and reaching zero leads
 * to onUploadComplete, which reports to CertInfoAddActivity.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.bean.PartyCropParam;
import com.bradeno.pratylibrary.bean.UploadRequest;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.AuthInfoCallback;
import com.bradeno.pratylibrary.iview.BitmapResponseCallback;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.PartyManager2;
import com.bradeno.pratylibrary.ui.CertInfoAddActivity;
import com.bradeno.pratylibrary.utils.IdCardUtil;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.CertPhotoView;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialogHelper;

import java.io.File;
import java.util.List;

/**
 * bindListeners registers this fragment as the host activity's ResultListener.
 */
public class CertInfoFragment extends BaseFragment implements CertInfoAddActivity.ResultListener {

    private LJTitleBar titleBar;
    private CertPhotoView avatarPhoto;
    ClearEditorText nameInput;
    ClearEditorText idNumberInput;
    private CertPhotoView idFrontPhoto;
    private CertPhotoView idBackPhoto;
    private CertPhotoView drivingLicensePhoto;
    private CertPhotoView nameCardPhoto;
    private Button submitButton;
    private TextView tipText;
    /**
     * Becomes true once uploadAvatar succeeds, after which uploadAvatarPhoto calls uploadAvatar
     * again instead of submitAuth. setAvatarStatus resets it to false on every form fill.
     */
    boolean avatarSaved;
    /**
     * Both modes are set from AppConfig.currentProduct in setupPhotoViews. Driver mode adds the
     * licence photo to the checks and uploads, owner mode adds the name card. For any other
     * product both stay false.
     */
    private boolean driverMode;
    private boolean ownerMode;

    /**
     * Package-visible because CertRealNameCallback dismisses it.
     */
    protected LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    /**
     * Read from the arguments under "entity". The click handlers, validateInput, submitAuthInfo
     * and onUploadComplete all read it, so they rely on loadAuthInfo having found an entity.
     */
    PartyAuthInfoEntity authInfo;
    /**
     * Local avatar path to upload: the crop output, or the raw camera path when starting the crop
     * throws.
     */
    private String avatarPath;
    /**
     * Sent with the avatar request. It is set to true every time onActivityResult assigns
     * avatarPath.
     */
    private boolean avatarFromCamera = false;
    /**
     * This and the other photo paths are assigned only from onActivityResult, with files already
     * checked to exist. A later pick that yields nothing keeps the old value.
     */
    private String idFrontPath;
    private String idBackPath;

    private String drivingLicensePath;
    private String nameCardPath;

    /**
     * 是否已提交认证信息
     */
    boolean infoChanged;

    /**
     * 待上传的图片数量
     */
    int pendingUploadCount = 0;
    /**
     * Kept between startCrop and the crop result (request 18), whose output path becomes
     * avatarPath.
     */
    private PartyCropParam cropParam;

    /**
     * Set by validateInput: the stored number from authInfo once the party is realname-authed,
     * otherwise the typed number. uploadIdCard, submitRealName and CertRealNameCallback read it,
     * so a successful validateInput has to come first.
     */
    String certificateNumber;

    /**
     * Trimmed name, set together with certificateNumber by a successful validateInput.
     */
    private String realName;
    /**
     * Both watchers re-run updateSubmitButton after each edit. They are added in bindListeners and
     * removed in onDestroyView.
     */
    private TextWatcher realNameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    private TextWatcher idNumberWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    /**
     * validateInput(true) toasts and focuses the bad field. The required photos are then checked
     * in order, stopping at the first missing one with its own toast. The avatar needs only a
     * non-empty path, while the other photos must also exist on disk.
     */
    View.OnClickListener submitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (validateInput(true)) {
                if (TextUtils.isEmpty(avatarPath)) {
                    showToast("请先拍摄人车合影");
                    return;
                }
                if (TextUtils.isEmpty(idFrontPath) || !FileUtil.exists(idFrontPath)) {
                    showToast("请选择身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(idBackPath) || !FileUtil.exists(idBackPath)) {
                    showToast("请选择身份证反面照");
                    return;
                }
                // With neither mode set, only the avatar and the two ID sides are required.
                if (driverMode) { // 司机端驾驶证认证
                    if (TextUtils.isEmpty(drivingLicensePath) || !FileUtil.exists(drivingLicensePath)) {
                        showToast("请拍摄您的驾驶证照片");
                        return;
                    }
                }
                if (ownerMode) { // 货主端名片认证
                    if (TextUtils.isEmpty(nameCardPath) || !FileUtil.exists(nameCardPath)) {
                        showToast("请选择名片照片");
                        return;
                    }
                }
                submitAuthInfo();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.LayoutRes.fragment_cert_info, container, false);
        titleBar = (LJTitleBar) rootView.findViewById(AppResources.IdRes.title_bar);
        avatarPhoto = (CertPhotoView) rootView.findViewById(AppResources.IdRes.avatar_photo);
        nameInput = (ClearEditorText) rootView.findViewById(AppResources.IdRes.name_input);
        idNumberInput = (ClearEditorText) rootView.findViewById(AppResources.IdRes.id_number_input);
        idFrontPhoto = (CertPhotoView) rootView.findViewById(AppResources.IdRes.id_front_photo);
        idBackPhoto = (CertPhotoView) rootView.findViewById(AppResources.IdRes.id_back_photo);
        drivingLicensePhoto = (CertPhotoView) rootView.findViewById(AppResources.IdRes.driving_license_photo);
        nameCardPhoto = (CertPhotoView) rootView.findViewById(AppResources.IdRes.name_card_photo);
        submitButton = (Button) rootView.findViewById(AppResources.IdRes.submit_button);
        tipText = (TextView) rootView.findViewById(AppResources.IdRes.tip_text);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupPhotoViews sets driverMode and ownerMode, which fillForm (reached
        // through loadAuthInfo) uses to show or hide the licence and name card tiles.
        setupTitleBar();
        setupPhotoViews();
        loadAuthInfo();
    }


    @Override
    protected void setupPhotoViews() {
        super.setupPhotoViews();
        idFrontPhoto.init(AppResources.DrawableRes.ic_id_front, "身份证正面照", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!"已审核".equals(authInfo.getIdcardauthstatus())) {
                    PartyHelper.startImageSelectorForResult(getActivity(), 1877);
                }
            }
        });

        idBackPhoto.init(AppResources.DrawableRes.ic_id_back, "身份证背面照", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!"已审核".equals(authInfo.getIdcardauthstatus())) {
                    PartyHelper.startImageSelectorForResult(getActivity(), 1878);
                }
            }
        });
        drivingLicensePhoto.init(AppResources.DrawableRes.ic_driving_license, "驾驶证照片", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!"已审核".equals(authInfo.getDrivingcardauthstatus())) {
                    PartyHelper.startImageSelectorForResult(getActivity(), 17669);
                }
            }
        });

        avatarPhoto.init(AppResources.DrawableRes.ic_avatar, "真实头像", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startAvatarCapture();
            }
        });

        nameCardPhoto.init(AppResources.DrawableRes.ic_name_card, "名片照片", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!"已审核".equals(authInfo.getNamecardimagestatus())) {
                    PartyHelper.startImageSelectorForResult(getActivity(), 17670);
                }
            }
        });

        if (AppConfig.currentProduct == TFPartyClient.Product.TRADEDRIVER) { // 司机端
            driverMode = true;
            ownerMode = false;
            tipText.setText("提交基本信息，通过认证，可联系货主找货。");
        } else if (AppConfig.currentProduct == TFPartyClient.Product.TRADEOWNER) { // 货主端
            driverMode = false;
            ownerMode = true;
            tipText.setText("提交基本信息，通过认证，可联系司机发货。");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the addTextChangedListener calls made in bindListeners.
        idNumberInput.removeTextChangedListener(idNumberWatcher);
        nameInput.removeTextChangedListener(realNameWatcher);
    }

    @Override
    protected void setupTitleBar() {
        titleBar.getLeftView().setImageResource(AppResources.DrawableRes.ic_back);
        titleBar.setOnLeftClickedListener(new LJTitleBar.OnLeftClickedListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }

        });
    }

    @Override
    protected void loadAuthInfo() {
        if (getArguments() != null) {
            authInfo = (PartyAuthInfoEntity) getArguments().getSerializable("entity");
        }
        if (authInfo != null) {
            fillForm(authInfo);
            updateSubmitButton();
            if (AppConfig.currentProduct == TFPartyClient.Product.TRADEDRIVER) { // 司机端
                // 已实名认证且各项资料均不可修改时不能提交
                if ("1".equals(authInfo.getIsrealnameauthed())
                        && !"1".equals(authInfo.getIdcardpiccanupdate())
                        && !"1".equals(authInfo.getDrivingcardinfocanupdate())
                        && !"1".equals(authInfo.getRealpiccanupdate())) {
                    submitButton.setTextColor(0xFFDFDFDF);
                    submitButton.setOnClickListener(null);
                } else {
                    submitButton.setOnClickListener(submitClickListener);
                }
            } else if (AppConfig.currentProduct == TFPartyClient.Product.TRADEOWNER) { // 货主端
                if ("1".equals(authInfo.getIsrealnameauthed())
                        && !"1".equals(authInfo.getIdcardpiccanupdate())
                        && !"1".equals(authInfo.getNamecardimagecanupdate())
                        && !"1".equals(authInfo.getRealpiccanupdate())) {
                    submitButton.setBackgroundColor(getResources().getColor(AppResources.ColorRes.bg_dark));
                    submitButton.setOnClickListener(null);
                } else {
                    submitButton.setOnClickListener(submitClickListener);
                }
            }
        }
    }

    /**
     * Name and ID come from the entity when present, otherwise from the values PartyPrefs saved in
     * onUploadComplete. A realname-authed entity locks both inputs and shows the ID masked, which
     * is why validateInput then takes the number from authInfo. The realname checks, the avatar
     * and ID can-update flags, and loadImages read the field authInfo rather than the parameter.
     */
    private void fillForm(PartyAuthInfoEntity authInfo) {
        if (!TextUtils.isEmpty(authInfo.getRealname())) {
            nameInput.setText(authInfo.getRealname());
            if ("1".equals(this.authInfo.getIsrealnameauthed())) {
                nameInput.setEnabled(false);
                nameInput.setClearIconVisible(false);
                nameInput.setFocusable(false);
            } else {
                nameInput.setEnabled(true);
                nameInput.setFocusable(true);
            }
        } else {
            nameInput.setText(PartyPrefs.getCertRealname());
        }
        if (!TextUtils.isEmpty(authInfo.getCertificatenumber())) {
            // 已实名认证时显示加星号的身份证号
            if ("1".equals(this.authInfo.getIsrealnameauthed())) {
                idNumberInput.setText(IdCardUtil.hideIdCardNumber(authInfo.getCertificatenumber()));
                idNumberInput.setEnabled(false);
                idNumberInput.setClearIconVisible(false);
                idNumberInput.setFocusable(false);
            } else {
                idNumberInput.setText(authInfo.getCertificatenumber());
                idNumberInput.setEnabled(true);
                idNumberInput.setFocusable(true);
            }
        } else {
            idNumberInput.setText(PartyPrefs.getCertIdcardno());
        }
        // The watchers are attached after the setText calls above, so the initial fill does not
        // fire them. loadAuthInfo calls updateSubmitButton once instead.
        bindListeners();
        setAvatarStatus(authInfo);
        setIdCardPhotoStatus(authInfo.getIdcardauthstatus());
        // 司机端才显示驾驶证照片
        drivingLicensePhoto.setVisibility(driverMode ? View.VISIBLE : View.GONE);
        if (driverMode) {
            setDrivingLicenseStatus(authInfo);
        }

        nameCardPhoto.setVisibility(ownerMode ? View.VISIBLE : View.GONE);
        if (ownerMode) {
            setNameCardStatus(authInfo);
        }
        loadImages();
    }

    /**
     * Resetting avatarSaved sends the next avatar submission through submitAuth. The second
     * setStatus argument is whether the server flag equals "1".
     */
    public void setAvatarStatus(PartyAuthInfoEntity authInfo) {
        avatarSaved = false;
        avatarPhoto.setStatus(authInfo.getRealpicstatus(),
                "1".equals(this.authInfo.getRealpiccanupdate()));
    }

    /**
     * Both sides share the same status and the same can-update flag.
     */
    public void setIdCardPhotoStatus(String status) {
        idFrontPhoto.setStatus(status, "1".equals(authInfo.getIdcardpiccanupdate()));
        idBackPhoto.setStatus(status, "1".equals(authInfo.getIdcardpiccanupdate()));
    }

    public void setDrivingLicenseStatus(PartyAuthInfoEntity authInfo) {
        drivingLicensePhoto.setStatus(authInfo.getDrivingcardauthstatus(),
                "1".equals(authInfo.getDrivingcardinfocanupdate()));
    }

    public void setNameCardStatus(PartyAuthInfoEntity authInfo) {
        nameCardPhoto.setStatus(authInfo.getNamecardimagestatus(),
                "1".equals(authInfo.getNamecardimagecanupdate()));
    }

    @Override
    protected void bindListeners() {
        idNumberInput.addTextChangedListener(idNumberWatcher);
        nameInput.addTextChangedListener(realNameWatcher);

        if (getActivity() != null) {
            ((CertInfoAddActivity) getActivity()).setResultListener(this);
        }
        submitButton.setOnClickListener(submitClickListener);
    }

    /**
     * 提交实名认证
     */
    public void submitRealName() {
        loadingDialog.showCancellable(getActivity(), getString(AppResources.StringRes.loading), null);
        PartyManager2.getInstance().verifyParty(getActivity(), realName, certificateNumber, new CertRealNameCallback(this));
    }

    /**
     * Each photo shows imagepath followed by its relative URL, so a prefix "img/" and URL "a.jpg"
     * give "img/a.jpg". With no URL, the default placeholder is shown unless the status is "未申请",
     * in which case the tile keeps the image set by init. The licence and name card placeholders
     * also need their mode, but a present URL is loaded in either mode.
     */
    private void loadImages() {
        String imagePrefix = authInfo.getImagepath();
        if (!TextUtils.isEmpty(authInfo.getIdcardimageurl())) {
            ImageLoader.getInstance().displayImage(idFrontPhoto.getImageView(), imagePrefix + authInfo.getIdcardimageurl(), null);
        } else if (!"未申请".equals(authInfo.getIdcardauthstatus())) {
            // 默认图片
            ImageLoader.getInstance().displayResource(idFrontPhoto.getImageView(), AppResources.DrawableRes.ic_photo_default, null);
        }
        if (!TextUtils.isEmpty(authInfo.getIdcardimagebackurl())) {
            ImageLoader.getInstance().displayImage(idBackPhoto.getImageView(), imagePrefix + authInfo.getIdcardimagebackurl(),
                    null);
        } else if (!"未申请".equals(authInfo.getIdcardauthstatus())) {
            ImageLoader.getInstance().displayResource(idBackPhoto.getImageView(), AppResources.DrawableRes.ic_photo_default, null);
        }
        if (!TextUtils.isEmpty(authInfo.getRealpicimageurl())) {
            ImageLoader.getInstance().displayImage(avatarPhoto.getImageView(), imagePrefix + authInfo.getRealpicimageurl(),
                    null);
        } else if (!"未申请".equals(authInfo.getRealpicstatus())) {
            ImageLoader.getInstance().displayResource(avatarPhoto.getImageView(), AppResources.DrawableRes.ic_photo_default, null);
        }
        // 驾驶证
        if (!TextUtils.isEmpty(authInfo.getDrivingcardimageurl())) {
            ImageLoader.getInstance().displayImage(drivingLicensePhoto.getImageView(), imagePrefix + authInfo.getDrivingcardimageurl(), null);
        } else if (!"未申请".equals(authInfo.getDrivingcardauthstatus()) && driverMode) {
            // 只有司机端才展示驾驶证照片
            ImageLoader.getInstance().displayResource(drivingLicensePhoto.getImageView(), AppResources.DrawableRes.ic_photo_default, null);
        }
        // 名片
        if (!TextUtils.isEmpty(authInfo.getNamecardimageurl())) {
            ImageLoader.getInstance().displayImage(nameCardPhoto.getImageView(), imagePrefix + authInfo.getNamecardimageurl(), null);
        } else if (!"未申请".equals(authInfo.getNamecardimagestatus()) && ownerMode) {
            // 只有货主端才展示名片照片
            ImageLoader.getInstance().displayResource(nameCardPhoto.getImageView(), AppResources.DrawableRes.ic_photo_default, null);
        }
    }

    /**
     * 提交认证信息到服务器
     */
    final void submitAuthInfo() {
        // Recounted from zero on every call. Every early return below happens before any upload
        // starts, so a partial count is simply discarded.
        pendingUploadCount = 0;
        boolean uploadIdCard = false;
        boolean uploadAvatar = false;
        boolean uploadDriving = false;
        boolean uploadNameCard = false;
        // The ID pair counts as one upload, and only when both files exist. Example: front picked,
        // back not, so a toast and return. Both paths set but one file gone: neither inner branch
        // matches, so there is no toast and the ID card is not uploaded.
        if (!TextUtils.isEmpty(idFrontPath) && !TextUtils.isEmpty(idBackPath) && FileUtil.exists(idFrontPath)
                && FileUtil.exists(idBackPath)) {
            pendingUploadCount++;
            uploadIdCard = true;
        } else if (!TextUtils.isEmpty(idFrontPath) || !TextUtils.isEmpty(idBackPath)) { // 只选择了正反面中的其中一张
            if (TextUtils.isEmpty(idFrontPath) && !TextUtils.isEmpty(idBackPath)) {
                showToast("请选择身份证正面照片");
                return;
            } else if (!TextUtils.isEmpty(idFrontPath) && TextUtils.isEmpty(idBackPath)) {
                showToast("请选择身份证反面照片");
                return;
            }
        }
        // 身份证不是快过期、已审核、审核中状态时，上传头像前须先选择身份证正反面
        if (!"快过期".equals(authInfo.getIdcardauthstatus())
                && !"已审核".equals(authInfo.getIdcardauthstatus())
                && !"审核中".equals(authInfo.getIdcardauthstatus())
                && !TextUtils.isEmpty(avatarPath) && FileUtil.exists(avatarPath)) { // 需要上传头像
            if (TextUtils.isEmpty(idFrontPath) || !FileUtil.exists(idFrontPath)) {
                showToast("请先选择身份证正面照片");
                return;
            } else if (TextUtils.isEmpty(idBackPath) || !FileUtil.exists(idBackPath)) {
                showToast("请先选择身份证反面照片");
                return;
            } else {
                // Reaching here means both ID files exist, so the branch above already chose
                // uploadIdCard, and the avatar is sent later by uploadIdCard(true).
                pendingUploadCount++;
                uploadAvatar = true;
            }
        } else if (!TextUtils.isEmpty(avatarPath) && FileUtil.exists(avatarPath)) {
            // 选择了头像才上传头像
            pendingUploadCount++;
            uploadAvatar = true;
        }

        if (!TextUtils.isEmpty(drivingLicensePath) && FileUtil.exists(drivingLicensePath)) { // 需要上传驾驶证
            pendingUploadCount++;
            uploadDriving = true;
        }

        if (!TextUtils.isEmpty(nameCardPath) && FileUtil.exists(nameCardPath)) { // 需要上传名片照片
            pendingUploadCount++;
            uploadNameCard = true;
        }
        // Example: a driver with both ID sides, a new avatar and a licence gives a count of 3.
        // uploadIdCard(true) and uploadDrivingLicense start at once, the avatar starts after the
        // ID succeeds, and the last of the three callbacks brings the count to 0. The avatar is
        // started here only when the ID card is not being uploaded.
        if (pendingUploadCount > 0) { // 有待上传的
            infoChanged = true;
            CrashReport.setUserSceneTag(getActivity(), 31127);
            CrashReport.putUserData(getActivity(), "imei", AppUtil.getImei(getActivity()));
            loadingDialog.showCancellable(getActivity(), getString(AppResources.StringRes.loading), null);
            if (uploadIdCard) {
                uploadIdCard(uploadAvatar);
            } else if (uploadAvatar) {
                uploadAvatarPhoto();
            }
            if (uploadDriving) {
                uploadDrivingLicense();
            }
            if (uploadNameCard) {
                uploadNameCard();
            }
        } else {
            // Nothing to upload, so completion happens at once. infoChanged keeps its earlier
            // value, for example true after CertRealNameCallback.
            onUploadComplete();
        }
    }

    /**
     * Sends both sides together with the validated name and number in one request. processAvatar
     * tells CertUploadCallback2 to start uploadAvatarPhoto after a success and, on failure, to
     * count the unsent avatar down as well.
     */
    private void uploadIdCard(boolean processAvatar) {
        UploadRequest request = new UploadRequest();
        request.kind = "GRSFZ";
        request.imagePath1 = idFrontPath;
        request.imagePath2 = idBackPath;
        request.realName = realName;
        request.certificateNumber = certificateNumber;

        PartyManager2.getInstance().submitCert(getActivity(),
                request,
                new CertUploadCallback2(this, processAvatar));
    }

    /**
     * 提交真实头像
     */
    final void uploadAvatarPhoto() {
        if (avatarSaved) { // 头像已保存到服务器端，调用接口更新头像
            uploadAvatar(avatarPath);
        } else { // 重新拍摄了头像照片，调用接口提交新照片
            UploadRequest request = new UploadRequest();
            request.kind = "ZSTX";
            request.imagePath1 = avatarPath;
            // AvatarUploadCallback2 counts this upload down on either outcome.
            request.fromCamera = avatarFromCamera;

            PartyManager2.getInstance().submitAuth(getActivity(),
                    request,
                    new AvatarUploadCallback2(this));

        }
    }

    /**
     * 提交名片照片
     */
    private void uploadNameCard() {
        UploadRequest request = new UploadRequest();
        request.kind = "GRTP";
        request.imagePath1 = nameCardPath;

        PartyManager2.getInstance().submitAuth(getActivity(),
                request,
                new ResponseCallback() {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // A failure also counts down, so onUploadComplete is reached once every
                        // upload has finished.
                        pendingUploadCount--;
                        if (pendingUploadCount == 0) {
                            onUploadComplete();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        showToast("名片上传失败！");
                        pendingUploadCount--;
                        if (pendingUploadCount == 0) {
                            onUploadComplete();
                        }
                    }
                });
    }

    /**
     * 提交驾驶证照片
     */
    private void uploadDrivingLicense() {
        UploadRequest request = new UploadRequest();
        request.kind = "JSZ";
        request.imagePath1 = drivingLicensePath;

        PartyManager2.getInstance().submitAuth(getActivity(),
                request,
                new ResponseCallback() {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Counted like the name card: a failure also counts down, so one failed
                        // upload cannot hold up completion.
                        pendingUploadCount--;
                        if (pendingUploadCount == 0) {
                            onUploadComplete();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        showToast("驾驶证照片上传失败！");
                        pendingUploadCount--;
                        if (pendingUploadCount == 0) {
                            onUploadComplete();
                        }
                    }
                });
    }

    /**
     * 根据输入是否有效更新提交按钮的背景色
     */
    public void updateSubmitButton() {
        // This only recolours the button; whether submit is clickable is decided by bindListeners
        // and loadAuthInfo. A valid result also refreshes realName and certificateNumber.
        if (!validateInput(false)) {
            submitButton.setBackgroundColor(getResources().getColor(AppResources.ColorRes.bg_dark));
        } else {
            submitButton.setBackgroundColor(getResources().getColor(AppResources.ColorRes.bg_primary));
        }
    }

    /**
     * The name must be non-empty after trimming. && binds tighter than ||, so the test reads
     * (typed ID present and valid) or realname-authed. An authed party passes even though the
     * field shows the masked number, because the stored number is used. Example: not authed, name
     * typed, ID empty, so the result is false, and with showError the ID toast appears.
     */
    boolean validateInput(boolean showError) {
        boolean valid = false;
        String idNumber = idNumberInput.getText().toString().trim();
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            if (showError) {
                showToast(getString(AppResources.StringRes.name_empty));
                nameInput.requestFocus();
            }
        } else if (!TextUtils.isEmpty(idNumber) && IdCardUtil.isValidIdNumber(idNumber)
                || "1".equals(authInfo.getIsrealnameauthed())) {
            // 已实名认证时使用已认证的身份证号
            if ("1".equals(authInfo.getIsrealnameauthed())) {
                certificateNumber = authInfo.getCertificatenumber();
            } else {
                certificateNumber = idNumber;
            }
            realName = name;
            valid = true;
        } else if (showError) {
            showToast(getString(AppResources.StringRes.id_number_invalid));
            idNumberInput.requestFocus();
        }
        return valid;
    }

    /**
     * Only RESULT_OK results change state, except that the crop branch is entered on any result
     * code while attached.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera photo is cropped before use. The output goes to a new file in
        // PartyHelper.CAMERA_DIR and returns under request 18. If anything here throws, the
        // uncropped path is used directly.
        if (requestCode == 17665 && resultCode == Activity.RESULT_OK) {
            String path = getSelectedPath(data);
            if (!TextUtils.isEmpty(path)) {
                File src;
                try {
                    src = new File(path);
                    new File(PartyHelper.CAMERA_DIR).mkdirs();
                    Uri origUri=Uri.fromFile(src);
                    Uri desUri=Uri.fromFile(new File(PartyHelper.CAMERA_DIR, PartyHelper.generateImageFileName()));

                    // The size argument is 300 dp in pixels, for example 600 at density 2.0.
                    cropParam=PartyCropParam.getDefaultCorpParam((int) (300*getResources().getDisplayMetrics().density),origUri,desUri);
                    PartyHelper.startCrop(getActivity(), cropParam);
                } catch (Exception e) {
                    avatarPath = path;
                    avatarFromCamera = true;
                    avatarPhoto.showImage(avatarPath);
                }
            }
        } else if (requestCode == 1877 && resultCode == Activity.RESULT_OK) {
            // getSelectedPath runs twice. A null result keeps the earlier path, and the tile shows
            // that earlier image again. The other three pick branches work the same way.
            if (getSelectedPath(data) != null)
                idFrontPath = getSelectedPath(data);
            if (idFrontPath != null) {
                idFrontPhoto.showImage(idFrontPath);
            }
        } else if (requestCode == 1878 && resultCode == Activity.RESULT_OK) {
            if (getSelectedPath(data) != null)
                idBackPath = getSelectedPath(data);
            if (idBackPath != null) {
                idBackPhoto.showImage(idBackPath);
            }
        } else if (requestCode == 17669 && resultCode == Activity.RESULT_OK) {
            if (getSelectedPath(data) != null)
                drivingLicensePath = getSelectedPath(data);
            if (drivingLicensePath != null) {
                drivingLicensePhoto.showImage(drivingLicensePath);
            }
        } else if (requestCode == 17670 && resultCode == Activity.RESULT_OK) {
            if (getSelectedPath(data) != null)
                nameCardPath = getSelectedPath(data);
            if (nameCardPath != null) {
                nameCardPhoto.showImage(nameCardPath);
            }
        } else if (requestCode == 18 && getActivity() != null) {
            // 裁剪结果
            if (resultCode == Activity.RESULT_OK && cropParam != null && cropParam.output != null) {
                avatarPath = cropParam.output.getPath();
                avatarFromCamera = true;
                avatarPhoto.showImage(avatarPath);
            }
        }
    }

    /**
     * Takes the first entry of the "list" string-array extra and returns it only if that file
     * exists. An absent extra, an empty list or a missing file gives null.
     */
    private String getSelectedPath(Intent data) {
        if (data.hasExtra("list")) {
            List<String> files = data.getStringArrayListExtra("list");
            if (files.size() > 0) {
                String selected = files.get(0);
                if ((new File(selected)).exists()) {
                    return selected;
                }
            }
        }
        return null;
    }

    /**
     * 启动头像拍摄；头像已审核时先从服务器获取认证状态
     */
    public void startAvatarCapture() {
        if (!"已审核".equals(authInfo.getRealpicstatus())) {
            PartyHelper.startCamera(getActivity(), 17665);
        } else {
            PartyManager2.getInstance().loadAuthStatus(getActivity(),
                    new AuthInfoCallback() {

                        @Override
                        public boolean onAuthInfoLoaded(PartyAuthInfoEntity info) {
                            // If the fresh status is still "已审核", the form is refilled from the
                            // new entity and false is returned; otherwise true.
                            String status = info.getRealpicstatus();
                            if ("已审核".equals(status)) {
                                // 审核通过的情况下，直接显示信息
                                fillForm(info);
                                return false;
                            }
                            return true;
                        }
                    });
        }
    }

    /**
     * Reached from uploadAvatarPhoto only when avatarSaved is true. A success marks the avatar
     * saved and shows the returned bitmap if there is one. Both outcomes count down, and the one
     * reaching zero completes the submission.
     */
    public void uploadAvatar(String path) {
        // 上传头像
        PartyManager2.getInstance().queryPartyInfo(path, avatarFromCamera,
                new BitmapResponseCallback() {

                    @Override
                    public void onSuccess(Bitmap bitmap, String content) {
                        avatarSaved = true;
                        if (bitmap != null) {
                            avatarPhoto.showImage(bitmap);
                        }
                        pendingUploadCount--;
                        if (pendingUploadCount == 0) {
                            onUploadComplete();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        showToast("头像上传失败！");
                        pendingUploadCount--;
                        if (pendingUploadCount == 0) {
                            onUploadComplete();
                        }
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Keeps the loading dialog from outliving the fragment's attachment.
        loadingDialog.dismiss();
    }

    /**
     * Does nothing once the fragment is detached. For a party not yet realname-authed, the trimmed
     * name and ID are saved to PartyPrefs, which fillForm uses when the entity lacks them.
     * onVehicleCheckResult receives the inverse of infoChanged.
     */
    final void onUploadComplete() {
        if (getActivity() != null) {
            loadingDialog.dismiss();
            if (!"1".equals(authInfo.getIsrealnameauthed())) {
                PartyPrefs.setCertRealname(nameInput.getText().toString().trim());
                PartyPrefs.setCertIdcardno(idNumberInput.getText().toString().trim());
            }
            if (infoChanged) {
                ((CertInfoAddActivity) getActivity()).onVehicleCheckResult(false);
            } else {
                ((CertInfoAddActivity) getActivity()).onVehicleCheckResult(true);
            }
        }
    }

}
