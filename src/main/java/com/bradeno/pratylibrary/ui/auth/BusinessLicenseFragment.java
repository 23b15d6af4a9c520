/*
 * Collects a company name, a business license number and a license photo, and submits them as a
 * "YYZZ" certification inside CertInfoAddActivity. The entity comes from the fragment arguments.
 * fillFields prefills each field from the entity or from values saved in PartyPrefs, and locks
 * fields that are already approved. Text edits recolor the submit button, and the image picker
 * result supplies the photo path. A valid submit is sent through PartyManager2. On success, on the
 * back button, or when no entity was passed, saveAndFinish stores the typed text and reports to
 * the activity.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.bean.UploadRequest;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.PartyManager2;
import com.bradeno.pratylibrary.ui.CertInfoAddActivity;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.CertPhotoView;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.UploadPhotoDialog;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialogHelper;

import java.io.File;
import java.util.List;

/**
 * <p>营业执照信息</p>
 *
 */
public class BusinessLicenseFragment extends BaseFragment implements CertInfoAddActivity.ResultListener {

    /**
     * Shown as cancellable when submitAuth starts and dismissed on both success and failure.
     */
    protected LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    //标题栏
    private LJTitleBar titleBar;
    //公司名称
    private ClearEditorText organizationEdit;
    //营业执照号
    private ClearEditorText licenseEdit;
    //营业执照图片
    private CertPhotoView licensePhotoView;
    //提交按钮
    private Button submitButton;

    // 营业执照信息
    PartyAuthInfoEntity entity;
    // 已输入公司名称
    private String organization;
    // 已编辑营业执照号
    private String licenseNumber;
    /**
     * Set only from an image picker result in onActivityResult, never from the entity's stored
     * image URL. validateInput therefore fails until a photo is picked while this view is alive.
     */
    private String licenseImagePath;
    // 是否提交过认证
    boolean submitted;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(AppResources.LayoutRes.fragment_business_license, container, false);
        titleBar = (LJTitleBar)inflatedView.findViewById(AppResources.IdRes.title_bar);
        organizationEdit = (ClearEditorText) inflatedView.findViewById(AppResources.IdRes.organization_edit);
        licenseEdit = (ClearEditorText) inflatedView.findViewById(AppResources.IdRes.license_edit);
        licensePhotoView = (CertPhotoView) inflatedView.findViewById(AppResources.IdRes.license_photo);
        submitButton = (Button) inflatedView.findViewById(AppResources.IdRes.submit_button);
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);

        initView();
        // The click handler reads entity when it runs, and by then initData has already loaded it
        // from the arguments.
        licensePhotoView.init(AppResources.DrawableRes.license_photo_icon, "营业执照照片", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UploadPhotoDialog dialog = new UploadPhotoDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PartyHelper.startImageSelector(getActivity());
                    }
                });
                dialog.setUploadType("YYZZ",entity.getBusinesslicensegobackdescription());
                dialog.show();
            }
        });
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        titleBar.getLeftImage().setImageResource(AppResources.DrawableRes.ic_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes saveAndFinish report true to the activity, the same as
                // leaving without a successful submit.
                submitted = false;
                saveAndFinish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();


        // The entity is read from the Serializable argument "entity". If it is absent, the page
        // stores the current field text and reports back at once, without filling anything.
        if (getArguments() != null) {
            entity = (PartyAuthInfoEntity)getArguments().getSerializable("entity");
        }

        if (entity != null) {
            fillFields(entity);
        } else {
            saveAndFinish();
        }
    }

    private void fillFields(PartyAuthInfoEntity entity) {
        initListener();

        // A field is locked read-only only when it already has a value and the license status is
        // "已审核". Otherwise it stays editable.
        if (!TextUtils.isEmpty(entity.getOrganization()) && "已审核".equals(entity.getBusinesslicenseauthstatus())) {
            organizationEdit.setText(entity.getOrganization());
            organizationEdit.setEnabled(false);
            organizationEdit.setClearEnabled(false);
            organizationEdit.setFocusable(false);
        } else {
            // Fallback order for prefilling: first the entity value, then the text saved by an
            // earlier saveAndFinish, and otherwise an empty field.
            if (!TextUtils.isEmpty(entity.getOrganization())) {
                organizationEdit.setText(entity.getOrganization());
            } else if (!TextUtils.isEmpty(PartyPrefs.getCertCompanyName())) {
                organizationEdit.setText(PartyPrefs.getCertCompanyName());
            } else {
                organizationEdit.setText("");
            }
            organizationEdit.setEnabled(true);
            organizationEdit.setFocusable(true);
        }

        if (!TextUtils.isEmpty(entity.getBusinesslicense()) && "已审核".equals(entity.getBusinesslicenseauthstatus())) {
            licenseEdit.setText(entity.getBusinesslicense());
            licenseEdit.setEnabled(false);
            licenseEdit.setClearEnabled(false);
            licenseEdit.setFocusable(false);
        } else {
            if (!TextUtils.isEmpty(entity.getBusinesslicense())) {
                licenseEdit.setText(entity.getBusinesslicense());
            } else if (!TextUtils.isEmpty(PartyPrefs.getCertBussinessLicenseNo())) {
                licenseEdit.setText(PartyPrefs.getCertBussinessLicenseNo());
            } else {
                licenseEdit.setText("");
            }
            licenseEdit.setEnabled(true);
            licenseEdit.setFocusable(true);
        }

        showLicenseImage(entity);
    }

    /**
     * 
     　根据权限显示营业执照照拍图片
     */
    public void showLicenseImage(PartyAuthInfoEntity entity) {
        // The photo view gets the status text and a flag that is true only when the
        // picture-can-update value is "1". For any status other than "未申请", the stored image is
        // loaded from imagepath + imageurl, or the default drawable is shown when there is no URL.
        licensePhotoView.setStatus(entity.getBusinesslicenseauthstatus(), "1".equals(this.entity.getBusinesslicensepiccanupdate()));
        if (!"未申请".equals(entity.getBusinesslicenseauthstatus())) {
            if (this.entity != null && !TextUtils.isEmpty(this.entity.getBusinesslicenseimageurl())) {
                ImageLoader.getInstance().displayImage(licensePhotoView.getImageView(), this.entity.getImagepath() + this.entity.getBusinesslicenseimageurl(), null);
            } else {
                ImageLoader.getInstance().displayResource(licensePhotoView.getImageView(), AppResources.DrawableRes.license_default_image, null);
            }
        }
    }

    /**
     * *
     　页面销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the shared watcher so that edits during teardown no longer call
        // updateSubmitButton on a destroyed view.
        organizationEdit.removeTextChangedListener(textWatcher);
        licenseEdit.removeTextChangedListener(textWatcher);
    }

    @Override
    protected void initListener() {
        if (entity != null) {
            // Edits are watched only when the info-can-update flag is "1". Otherwise both fields
            // are disabled. initListener runs again in onViewCreated after fillFields, so this
            // disabled state is the one that remains.
            if("1".equals(entity.getBusinesslicenseinfocanupdate())) {
                organizationEdit.addTextChangedListener(textWatcher);
                licenseEdit.addTextChangedListener(textWatcher);
            }else {
                organizationEdit.setEnabled(false);
                licenseEdit.setEnabled(false);
            }
            if (getActivity() != null) {
                ((CertInfoAddActivity) getActivity()).setResultListener(this);
            }
            // A click runs validation with error toasts, so the button works even while its color
            // shows the disabled state.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (validateInput(true)) {
                        submitAuth();
                    }
                }
            });
        }
    }

    /**
     * A single watcher is shared by both edit fields, so any edit in either one recomputes the
     * button color.
     */
    private TextWatcher textWatcher = new FieldTextWatcher(this);

    /**
     * <p>更新提交按钮显示状态</p>
     * 可提交
     * 灰色bg_button_disabled，橙色bg_button
     */
    public void updateSubmitButton() {
        // Only the background color changes, and validation runs without toasts, so typing never
        // triggers messages.
        if (!validateInput(false)) {
            submitButton.setBackgroundColor(getResources().getColor(AppResources.ColorRes.bg_button_disabled));
        } else {
            submitButton.setBackgroundColor(getResources().getColor(AppResources.ColorRes.bg_button));
        }
    }

    /**
     *       验证公司名称，营业执照，图片
     */
    private boolean validateInput(boolean showError) {
        // Checks run in order: company name, then license number, then photo. The first failure
        // stops the check, and only that failure shows a toast and takes focus.
        String compnayName = organizationEdit.getText().toString().trim();
        String licenseNumber = licenseEdit.getText().toString().trim();

        if (TextUtils.isEmpty(compnayName)) {
            if (showError) {
                showToast(getString(AppResources.StringRes.organization_empty));
                organizationEdit.requestFocus();
            }
        } else {
            organization = compnayName;
            // Java evaluates this as (non-empty && length <= 20) || approved. An empty number
            // therefore passes once the status is "已审核", and a 21-character number fails unless
            // approved.
            if (!TextUtils.isEmpty(licenseNumber) && licenseNumber.length() <= 20 || "已审核".equals(entity.getBusinesslicenseauthstatus())) {
                this.licenseNumber = licenseNumber;
                if (TextUtils.isEmpty(licenseImagePath)) {
                    if (showError) {
                        showToast(getString(AppResources.StringRes.license_photo_empty));
                    }
                } else {
                    return true;
                }
            } else {
                if (showError) {
                    showToast(getString(AppResources.StringRes.license_number_invalid));
                    licenseEdit.requestFocus();
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 图片选择返回
        if (requestCode == 17664) {
            // Any result other than RESULT_OK keeps the previously picked photo.
            if (Activity.RESULT_OK == resultCode) {
                // If the new pick is unusable, path is null and an earlier path is kept and shown
                // again.
                String path = extractImagePath(data);
                if (path != null) {
                    licenseImagePath = path;
                }
                if (licenseImagePath != null) {
                    updateSubmitButton();
                    licensePhotoView.showImage(licenseImagePath);
                }
            }
        }
    }

    // 从图片选择结果中取得第一张存在的图片路径
    private String extractImagePath(Intent data) {
        // Only the first entry of the "list" extra is used, and only if that file exists on disk.
        if (data.hasExtra("list")) {
            List<String> pathList = data.getStringArrayListExtra("list");
            if (pathList.size() > 0) {
                String path = pathList.get(0);
                File imageFile = new File(path);
                if (imageFile.exists()) {
                    return path;
                }
            }
        }
        return null;
    }

    /**
     * <p>提交认证</p>
     */
    public void submitAuth() {
        // The request reuses the organization and licenseNumber fields, which validateInput set
        // just before this call.
        loadingDialog.showCancellable(getActivity(), null, null);
        UploadRequest request = new UploadRequest();
        // The kind matches the upload type given to the photo dialog.
        request.kind = "YYZZ";
        request.imagePath1 = licenseImagePath;
        request.organization = organization;
        request.businessLicense = licenseNumber;

        PartyManager2.getInstance().submitAuth(getActivity(), request, new ResponseCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                loadingDialog.dismiss();
                // The flag is set before saveAndFinish, so the activity receives false on a
                // successful submit.
                submitted = true;

                saveAndFinish();
            }

            @Override
            public void onFailure(int retCode, String error) {
                loadingDialog.dismiss();
                showToast(error);
            }
        });
    }

    /**
     * 结束当前页面，返回CertInfoAddActivity
     */
    final void saveAndFinish() {
        // The trimmed text is saved even after a submit, so fillFields can reuse it as a fallback
        // next time. The value passed to onCertUploadDone is the inverse of submitted.
        if (getActivity() != null) {
            PartyPrefs.setCertCompanyName(organizationEdit.getText().toString().trim());
            PartyPrefs.setCertBussinessLicenseNo(licenseEdit.getText().toString().trim());
            if (submitted) {
                ((CertInfoAddActivity) getActivity()).onCertUploadDone(false);
            } else {
                ((CertInfoAddActivity) getActivity()).onCertUploadDone(true);
            }
        }
    }
}
