/*
 * Drives the ID-card verification screen: it fills the name and ID-number fields and three photo
 * views from the PartyAuthInfoEntity passed as the "entity" argument, collects pictures via the
 * image selector and crop results, and uploads them on submit. Listener and callback classes in
 * this package read and write its package-private fields, chiefly authInfo, idNumber,
 * avatarUploaded and pendingUploads. pendingUploads counts the requests one submit starts;
 * callbacks decrement it and call finishSubmit at zero, which reports to the hosting
 * CertInfoAddActivity. Most methods read authInfo without a null check, so initData must have set
 * it first.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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

public class IdCardAuthFragment extends BaseFragment implements CertInfoAddActivity.ResultListener {

    private LJTitleBar titleBar;
    /**
     * Local file paths of the chosen images; each stays null until a pick or crop succeeds, and
     * submit re-checks that each non-empty path still exists.
     */
    private String frontPath;
    private String backPath;
    private String avatarPath;
    /**
     * Set only by a successful validateInputs; sent with the name check and the ID-card upload.
     */
    private String personName;
    ClearEditorText nameEditor;
    ClearEditorText idNumberEditor;
    private CertPhotoView frontPhotoView;
    private CertPhotoView backPhotoView;
    private CertPhotoView avatarView;
    private Button submitButton;
    /**
     * Kept between starting a crop and the request-code-18 result, whose output path becomes
     * avatarPath.
     */
    private PartyCropParam cropParam;
    private TextView hintView;
    /**
     * Set by validateInputs or SubmitClickListener2; for a verified user it is the entity's
     * certificate number, not the masked editor text.
     */
    String idNumber;
    PartyAuthInfoEntity authInfo;
    /**
     * Set by RealPicAuthCallback before an approved picture is replaced; it makes submitAvatar
     * call uploadAvatar instead of submitAuth. showAvatarStatus clears it.
     */
    boolean avatarUploaded;
    /**
     * Set once submit starts an upload; finishSubmit reports false to the activity while it is
     * true.
     */
    boolean uploading;
    protected LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    /**
     * Set when a newly picked or cropped avatar is shown; sent with both avatar request kinds.
     */
    private boolean avatarChanged = false;
    /**
     * Outstanding requests of the current submit; submit resets it to zero before counting.
     */
    int pendingUploads = 0;
    /**
     * The watchers are kept as fields so the same instances can be removed in onDestroyView.
     */
    private TextWatcher nameWatcher = new ButtonRefreshWatcher(this);

    private TextWatcher idNumberWatcher = new InputRefreshWatcher(this);
    View.OnClickListener submitListener = new SubmitClickListener2(this);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds views here; listeners and data are set up in onViewCreated once these
        // references exist.
        View view = inflater.inflate(AppResources.LayoutRes.fragment_id_card_auth, container, false);
        titleBar = (LJTitleBar) view.findViewById(AppResources.IdRes.title_bar);
        nameEditor = (ClearEditorText) view.findViewById(AppResources.IdRes.et_name);
        idNumberEditor = (ClearEditorText) view.findViewById(AppResources.IdRes.et_id_number);
        frontPhotoView = (CertPhotoView) view.findViewById(AppResources.IdRes.cpv_id_card_front);
        backPhotoView = (CertPhotoView) view.findViewById(AppResources.IdRes.cpv_id_card_back);
        avatarView = (CertPhotoView) view.findViewById(AppResources.IdRes.cpv_avatar);
        submitButton = (Button) view.findViewById(AppResources.IdRes.btn_submit);
        hintView = (TextView) view.findViewById(AppResources.IdRes.tv_hint);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        initView();
        // Each photo view gets an example drawable, a caption and a tap listener that opens the
        // upload dialog.
        frontPhotoView.init(AppResources.DrawableRes.id_card_front_example, "身份证正面照", new FrontPhotoClickListener2(this));
        backPhotoView.init(AppResources.DrawableRes.id_card_back_example, "身份证背面照", new BackPhotoClickListener2(this));
        avatarView.init(AppResources.DrawableRes.avatar_example, "真实头像", new AvatarClickListener(this));

        // The hint depends on the configured product; any other product keeps the layout's text.
        if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
            hintView.setText("提交基本信息，通过认证，可联系货主找货。");
        } else if (TFPartyClient.Product.TRADEOWNER == AppConfig.currentProduct) {
            hintView.setText("提交基本信息，通过认证，可联系司机发货。");
        }
        // initData runs last because fillForm writes into the views initialised above.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the watchers added in initListener, so later text changes no longer call
        // updateSubmitButton on a destroyed view.
        idNumberEditor.removeTextChangedListener(idNumberWatcher);
        nameEditor.removeTextChangedListener(nameWatcher);
    }

    @Override
    protected void initTitleBar() {
        titleBar.getLeftImageView().setImageResource(AppResources.DrawableRes.title_back);
        // The back arrow goes through finishSubmit, which reports to the activity without starting
        // uploads.
        titleBar.setLeftClickListener(new SaveClickListener(this));
    }

    @Override
    protected void initData() {
        // Without arguments or an entity, authInfo stays null, the form is not filled and no
        // submit listener is attached.
        if (getArguments() != null) {
            authInfo = (PartyAuthInfoEntity) getArguments().getSerializable("entity");
        }
        if (this.authInfo != null) {
            this.fillForm(this.authInfo);
            updateSubmitButton();
            // The button is greyed and loses its listener, overriding the one initListener
            // attached, only when ID-card pictures cannot be updated, the user is verified and the
            // real picture cannot be updated.
            if (!"1".equals(authInfo.getLegalidcardpiccanupdate())
                    && "1".equals(authInfo.getIsrealnameauthed())
                    && !"1".equals(authInfo.getRealpiccanupdate())) {
                submitButton.setBackgroundColor(getResources().getColor(AppResources.ColorRes.button_disabled));
                submitButton.setOnClickListener(null);
            } else {
                submitButton.setOnClickListener(submitListener);
            }
        }
    }

    private void fillForm(PartyAuthInfoEntity entity) {
        // The entity's name takes priority over the one finishSubmit saved in PartyPrefs; a
        // verified user gets a locked field.
        if (!TextUtils.isEmpty(entity.getLegalperson())) {
            nameEditor.setText(entity.getLegalperson());
            if ("1".equals(this.authInfo.getIsrealnameauthed())) {
                nameEditor.setEnabled(false);
                nameEditor.setClearEnabled(false);
                nameEditor.setFocusable(false);
            } else {
                nameEditor.setEnabled(true);
                nameEditor.setFocusable(true);
            }
        } else if (!TextUtils.isEmpty(PartyPrefs.getCertRealname())) {
            nameEditor.setText(PartyPrefs.getCertRealname());
        }
        if (!TextUtils.isEmpty(entity.getCertificatenumber())) {
            if ("1".equals(this.authInfo.getIsrealnameauthed())) {
                // A verified user sees only the masked number, which is why validateInputs and
                // SubmitClickListener2 take the number from the entity.
                idNumberEditor.setText(IdCardUtil.hideIdCardNumber(entity.getCertificatenumber()));
                idNumberEditor.setEnabled(false);
                idNumberEditor.setClearEnabled(false);
                idNumberEditor.setFocusable(false);
            } else {
                idNumberEditor.setText(entity.getCertificatenumber());
                idNumberEditor.setEnabled(true);
                idNumberEditor.setFocusable(true);
            }
        } else if (!TextUtils.isEmpty(PartyPrefs.getCertIdcardno())) {
            idNumberEditor.setText(PartyPrefs.getCertIdcardno());
        }
        // Watchers are attached after the texts are set, so these setText calls do not trigger
        // them; initData then calls updateSubmitButton once itself.
        initListener();
        showAvatarStatus(entity);
        showIdCardStatus(entity.getLegalidcardauthstatus());
        loadIdCardImages();
    }

    public void showAvatarStatus(PartyAuthInfoEntity entity) {
        // Clears avatarUploaded each time; the second argument is whether the entity's
        // realpiccanupdate is "1".
        avatarUploaded = false;
        avatarView.setStatus(entity.getRealpicstatus(), "1".equals(authInfo.getRealpiccanupdate()));
    }

    public void showIdCardStatus(String status) {
        // Front and back share one status and one updatable flag.
        frontPhotoView.setStatus(status, "1".equals(authInfo.getLegalidcardpiccanupdate()));
        backPhotoView.setStatus(status, "1".equals(authInfo.getLegalidcardpiccanupdate()));
    }

    @Override
    protected void initListener() {
        idNumberEditor.addTextChangedListener(idNumberWatcher);
        nameEditor.addTextChangedListener(nameWatcher);
        // The host activity must be a CertInfoAddActivity, or this cast throws.
        if (getActivity() != null) {
            ((CertInfoAddActivity) getActivity()).setResultListener(this);
        }
        submitButton.setOnClickListener(submitListener);
    }

    public void verifyRealName() {
        // The loading dialog shown here is dismissed by finishSubmit.
        loadingDialog.showCancellable(getActivity(), getString(AppResources.StringRes.loading_message), null);

        // Uses personName and idNumber stored by validateInputs, so it must run only after that
        // returned true.
        PartyManager2.getInstance().verifyParty(getActivity(), personName, idNumber, new RealNameCallback(this));
    }

    private void loadIdCardImages() {
        // A server image is loaded from imagepath plus the relative URL; with no URL a placeholder
        // is shown, except when the status equals the string compared here, which leaves the
        // example image from init in place.
        if (!TextUtils.isEmpty(this.authInfo.getLegalidcardimageurl())) {
            ImageLoader.getInstance().displayImage(frontPhotoView.getImageView(),
                    authInfo.getImagepath() + authInfo.getLegalidcardimageurl(), null);
        } else if (!"未申请".equals(this.authInfo.getLegalidcardauthstatus())) {
            ImageLoader.getInstance().displayResource(frontPhotoView.getImageView(), AppResources.DrawableRes.photo_placeholder, null);
        }

        if (!TextUtils.isEmpty(this.authInfo.getLegalidcardimagebackurl())) {
            ImageLoader.getInstance().displayImage(backPhotoView.getImageView(),
                    authInfo.getImagepath() + authInfo.getLegalidcardimagebackurl(), null);
        } else if (!"未申请".equals(this.authInfo.getLegalidcardauthstatus())) {
            ImageLoader.getInstance().displayResource(backPhotoView.getImageView(), AppResources.DrawableRes.photo_placeholder, null);
        }
    }

    private void uploadIdCard(boolean refreshAfter) {
        // Sends both sides, the name and the number in one request; the uploadAvatar flag from
        // submit travels along as refreshAfter.
        UploadRequest uploadRequest = new UploadRequest();
        uploadRequest.kind = "FRSFZ";
        uploadRequest.imagePath1 = this.frontPath;
        uploadRequest.imagePath2 = this.backPath;
        uploadRequest.legalPerson = personName;
        uploadRequest.certificateNumber = idNumber;
        PartyManager2.getInstance().submitCert(this.getActivity(), uploadRequest, new IdCardBackUploadCallback(this, refreshAfter));
    }

    final void submitAvatar() {
        // Replacing an approved picture goes through uploadAvatar and AvatarUploadCallback; any
        // other case uses submitAuth with CertUploadCallback. Both callbacks decrement
        // pendingUploads.
        if (avatarUploaded) {
            this.uploadAvatar(avatarPath);
        } else {
            UploadRequest uploadRequest = new UploadRequest();
            uploadRequest.kind = "ZSTX";
            uploadRequest.imagePath1 = avatarPath;
            uploadRequest.imageChanged = avatarChanged;
            PartyManager2.getInstance().submitAuth(getActivity(), uploadRequest, new CertUploadCallback(this));
        }
    }

    final void submit() {
        boolean uploadIdCard = false;
        // One ID-card upload is counted when both paths are set and exist. If neither is set, the
        // ID card is skipped. If exactly one is set, submit stops with a toast. If both are set
        // but a file is missing, submit continues with no toast and no ID-card upload.
        this.pendingUploads = 0;
        if (!TextUtils.isEmpty(frontPath) && !TextUtils.isEmpty(backPath)
                && FileUtil.isFileExists(frontPath) && FileUtil.isFileExists(backPath)) {
            this.pendingUploads++;
            uploadIdCard = true;
        } else if (TextUtils.isEmpty(frontPath) && TextUtils.isEmpty(backPath)) {
            // no ID card photos to upload
        } else {
            if (TextUtils.isEmpty(frontPath) && !TextUtils.isEmpty(backPath)) {
                showToast("请选择身份证正面照片");
                return;
            } else if (!TextUtils.isEmpty(frontPath) && TextUtils.isEmpty(backPath)) {
                showToast("请选择身份证反面照片");
                return;
            }
        }
        boolean uploadAvatar = false;
        // When the ID-card status is none of the three compared values, an existing avatar also
        // needs both ID files, or submit stops with a toast. Otherwise, an existing avatar counts
        // alone. For example, with one of those statuses, an avatar file and no ID photos,
        // pendingUploads becomes 1 and only submitAvatar runs.
        if (!"快过期".equals(authInfo.getIdcardauthstatus()) && !"已审核".equals(this.authInfo.getIdcardauthstatus())
                && !"审核中".equals(this.authInfo.getIdcardauthstatus())
                && !TextUtils.isEmpty(avatarPath) && FileUtil.isFileExists(avatarPath)) {
            if (TextUtils.isEmpty(frontPath) || !FileUtil.isFileExists(frontPath)) {
                showToast("请先选择身份证正面照片");
                return;
            }
            if (TextUtils.isEmpty(backPath) || !FileUtil.isFileExists(backPath)) {
                showToast("请先选择身份证反面照片");
                return;
            }
            this.pendingUploads++;
            uploadAvatar = true;
        } else if (!TextUtils.isEmpty(avatarPath) && FileUtil.isFileExists(avatarPath)) {
            this.pendingUploads++;
            uploadAvatar = true;
        }

        // With both ID photos and an avatar, pendingUploads is 2, and only uploadIdCard(true)
        // starts here. With 0, finishSubmit reports at once.
        if (pendingUploads > 0) {
            // Tags the crash reporter's scene and records the device's IMEI before any upload
            // starts.
            CrashReport.setUserSceneTag(getActivity(), 31127);
            CrashReport.putUserData(getActivity(), "imei", AppUtil.getImei(getActivity()));
            uploading = true;
            loadingDialog.showCancellable(getActivity(), getString(AppResources.StringRes.loading_message), null);

            if (uploadIdCard) {
                uploadIdCard(uploadAvatar);
            } else if (uploadAvatar) {
                this.submitAvatar();
            }
        } else {
            this.finishSubmit();
        }
    }

    public void updateSubmitButton() {
        // validateInputs(false) also stores personName and idNumber while the user types, without
        // toasts.
        if (!validateInputs(false)) {
            submitButton.setBackgroundColor(getResources().getColor(AppResources.ColorRes.button_disabled));
        } else {
            submitButton.setBackgroundColor(getResources().getColor(AppResources.ColorRes.button_enabled));
        }
    }

    boolean validateInputs(boolean toast) {
        boolean result = false;
        // An empty name fails. Otherwise, a non-empty valid number passes, and so does a verified
        // user, since && binds tighter than ||. For example, a verified user whose editor shows a
        // masked number passes, and idNumber becomes the entity's number.
        String idNumber = idNumberEditor.getText().toString().trim();
        String name = nameEditor.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            if (toast) {
                this.showToast(getString(AppResources.StringRes.name_empty_tip));
                nameEditor.requestFocus();
            }
        } else if (!TextUtils.isEmpty(idNumber) && IdCardUtil.isValidIdNumber(idNumber)
                || "1".equals(this.authInfo.getIsrealnameauthed())) {
            if ("1".equals(this.authInfo.getIsrealnameauthed())) {
                this.idNumber = this.authInfo.getCertificatenumber();
            } else {
                this.idNumber = idNumber;
            }
            personName = name;
            result = true;
        } else if (toast) {
            this.showToast(getString(AppResources.StringRes.id_number_invalid_tip));
            idNumberEditor.requestFocus();
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For an avatar pick, a crop into a new file under CAMERA_DIR is started; the 300 width is
        // scaled by density, so 2.0 gives 600 pixels.
        if (requestCode == 17665 && resultCode == Activity.RESULT_OK) {
            String avatarPicked = getPickedPath(data);
            if (TextUtils.isEmpty(avatarPicked)) {
                return;
            }
            try {
                int width = 300;
                File file = new File(avatarPicked);
                new File(PartyHelper.CAMERA_DIR).mkdirs();
                Uri input = Uri.fromFile(file);
                file = new File(PartyHelper.CAMERA_DIR, PartyHelper.generateImageFileName());
                Uri output = Uri.fromFile(file);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                width = (int) (width * metrics.density);
                cropParam = PartyCropParam.getDefaultCorpParam(width, input, output);
                PartyHelper.startCrop(getActivity(), cropParam);
            } catch (Exception e) {
                avatarPath = avatarPicked;
                avatarChanged = true;
                avatarView.showImage(avatarPath);
            }
        } else if (requestCode == 1877 && resultCode == Activity.RESULT_OK) {
            // A failed pick leaves any earlier frontPath and its image unchanged.
            if (getPickedPath(data) != null) {
                frontPath = getPickedPath(data);
            }
            if (frontPath != null) {
                frontPhotoView.showImage(frontPath);
            }
        } else if (requestCode == 1878 && resultCode == Activity.RESULT_OK) {
            // A failed pick leaves any earlier backPath and its image unchanged.
            if (getPickedPath(data) != null) {
                backPath = getPickedPath(data);
            }
            if (backPath != null) {
                backPhotoView.showImage(backPath);
            }
        } else if (requestCode == 18 && getActivity() != null
                && resultCode == Activity.RESULT_OK
                && cropParam != null && cropParam.output != null) {
            // cropped avatar
            avatarPath = cropParam.output.getPath();
            // Reached for request code 18 only when the avatar branch stored a crop param with an
            // output, whose path became avatarPath above.
            avatarChanged = true;
            avatarView.showImage(avatarPath);
        }
    }

    private String getPickedPath(Intent data) {
        // Returns the first entry of the "list" extra only if that file exists; an empty list, a
        // missing extra or a missing file give null.
        if (data.hasExtra("list")) {
            List<String> list = data.getStringArrayListExtra("list");
            if (list.size() > 0) {
                String path = list.get(0);
                File imageFile = new File(path);
                if (imageFile.exists()) {
                    return path;
                }
            }
        }
        return null;
    }

    public void openAvatarPicker() {
        // Unless the real picture has the compared status, the selector opens directly. Otherwise,
        // the auth status is reloaded first, and RealPicAuthCallback opens it and sets
        // avatarUploaded.
        if (!"已审核".equals(authInfo.getRealpicstatus())) {
            PartyHelper.startImageSelectorForResult(getActivity(), 17665);
        } else {
            PartyManager2.getInstance().loadAuthStatus(getActivity(), new RealPicAuthCallback(this));
        }
    }

    public void uploadAvatar(String picture) {
        // Sends the picture with avatarChanged; AvatarUploadCallback decrements pendingUploads.
        PartyManager2.getInstance().queryPartyInfo(picture, avatarChanged, new AvatarUploadCallback(this));
    }

    final void finishSubmit() {
        // With no activity nothing happens, not even dismissing the dialog.
        if (getActivity() != null) {
            loadingDialog.dismiss();
            // An unverified user's trimmed entries are saved to PartyPrefs, and fillForm reuses
            // them when the entity lacks a name or number.
            if (!"1".equals(this.authInfo.getIsrealnameauthed())) {
                PartyPrefs.setCertRealname(nameEditor.getText().toString().trim());
                PartyPrefs.setCertIdcardno(idNumberEditor.getText().toString().trim());
            }
            // The activity receives false after an upload started, and true otherwise.
            if (uploading) {
                ((CertInfoAddActivity) getActivity()).onDriveCheckResult(false);
            } else {
                ((CertInfoAddActivity) getActivity()).onDriveCheckResult(true);
            }
        }
    }
}
