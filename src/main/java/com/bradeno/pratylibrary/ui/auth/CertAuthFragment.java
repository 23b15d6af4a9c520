/*
 * Lets a person or an enterprise upload front and back ID card photos and submit them for
 * certification. initData reads a PartyAuthInfoEntity from the "entity" argument, shows a fail
 * reason or expiry notice, sets the photo status and loads any existing images.
 * PartyHelper.isEnterprise chooses the legal-person fields or the personal fields throughout.
 * Photo clicks go through the front and back click and pick listeners to an image selector, whose
 * results onActivityResult expects under codes 1877 and 1878. submit, called by
 * SubmitClickListener, uploads both paths through PartyManager2, and SubmitResultCallback closes
 * the activity on success.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.bean.UploadRequest;
import com.bradeno.pratylibrary.presenter.PartyManager2;
import com.bradeno.pratylibrary.ui.CertInfoAddActivity;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.CertPhotoView;
import com.bradeno.view.LoadingDialogHelper;

import java.io.File;
import java.util.List;

/**
 * 个人、企业的证件上传
 */

public class CertAuthFragment extends BaseFragment implements CertInfoAddActivity.ResultListener {

    /**
     * Shown as cancellable while a submit is in flight, and dismissed by SubmitResultCallback on
     * either outcome.
     */
    protected LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    private TextView failReasonView;
    private CertPhotoView frontPhotoView;
    private CertPhotoView backPhotoView;
    private Button submitButton;
    /**
     * Local file paths picked for each side. They stay null until a pick returns a file that
     * exists, and submit needs both.
     */
    private String frontPhotoPath, backPhotoPath;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_cert_auth, container, false);
        failReasonView = (TextView) view.findViewById(AppResources.IdRes.tv_fail_reason);
        submitButton = (Button) view.findViewById(AppResources.IdRes.btn_submit);
        frontPhotoView = (CertPhotoView) view.findViewById(AppResources.IdRes.cert_photo_front);
        backPhotoView = (CertPhotoView) view.findViewById(AppResources.IdRes.cert_photo_back);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frontPhotoView.init(AppResources.DrawableRes.id_card_front, "身份证正面照", new FrontPhotoClickListener(this));
        backPhotoView.init(AppResources.DrawableRes.id_card_back, "身份证背面照", new BackPhotoClickListener(this));
        initData();
        initListener();
    }

    @Override
    protected void initData() {
        // The entity arrives serialized under the "entity" key.
        if (getArguments() != null)
            authInfo = (PartyAuthInfoEntity) getArguments().getSerializable("entity");
        if (PartyHelper.isEnterprise()) {
            // Order of precedence: a non-empty go-back description wins, then "已过期", then "快过期".
            // Any other status leaves failReasonView as it was. Only the nearly-expired case
            // passes false, so only that case omits the fail-reason prompt.
            if (!TextUtils.isEmpty(authInfo.getLegalidcardgobackdescription()))
                setReasonText(failReasonView, authInfo.getLegalidcardgobackdescription(), true);

            else if ("已过期".equals(authInfo.getLegalidcardauthstatus()))
                setReasonText(failReasonView, "证件已过期", true);
            else if ("快过期".equals(authInfo.getLegalidcardauthstatus())) {
                // A negative day count means the date has passed. For example, -1 shows the
                // expired text, while 5 shows "还有5天过期，重新认证".
                if (PlateValidator.daysUntilDate(authInfo.getLegalidcardinvaliddate()) < 0)
                    setReasonText(failReasonView, "证件已过期", true);
                else
                    setReasonText(failReasonView, "还有" + PlateValidator.daysUntilDate(authInfo.getLegalidcardinvaliddate()) + "天过期，重新认证", false);
            }

            // The can-update flag is true only when the field is exactly "1". Null or any other
            // value gives false.
            setPhotoStatus(authInfo.getLegalidcardauthstatus(), "1".equals(authInfo.getLegalidcardpiccanupdate()));
        } else {
            if (!TextUtils.isEmpty(authInfo.getIdcardgobackdescription()))
                setReasonText(failReasonView, authInfo.getIdcardgobackdescription(), true);
            else if ("已过期".equals(authInfo.getIdcardauthstatus()))
                setReasonText(failReasonView, "证件已过期", true);
            else if ("快过期".equals(authInfo.getIdcardauthstatus())) {
                if (PlateValidator.daysUntilDate(authInfo.getIdcardinvaliddate()) < 0)
                    setReasonText(failReasonView, "证件已过期", true);
                else
                    setReasonText(failReasonView, "还有" + PlateValidator.daysUntilDate(authInfo.getIdcardinvaliddate()) + "天过期，重新认证", false);
            }
            setPhotoStatus(authInfo.getIdcardauthstatus(), "1".equals(authInfo.getIdcardpiccanupdate()));
        }

        if (PartyHelper.isEnterprise()) {
            // Existing images load only when the status is not "未申请" and the URL for that side is
            // non-empty. The address is the entity's image path prefix followed by the relative
            // URL.
            if (authInfo != null && !"未申请".equals(authInfo.getLegalidcardauthstatus())) {
                if (!TextUtils.isEmpty(authInfo.getLegalidcardimageurl()))
                    ImageLoader.getInstance().displayImage(frontPhotoView.getImageView(), authInfo.getImagepath() + authInfo.getLegalidcardimageurl(), null);
                if (!TextUtils.isEmpty(authInfo.getLegalidcardimagebackurl()))
                    ImageLoader.getInstance().displayImage(backPhotoView.getImageView(), authInfo.getImagepath() + authInfo.getLegalidcardimagebackurl(), null);
            }
        } else {
            if (authInfo != null && !"未申请".equals(authInfo.getIdcardauthstatus())) {
                if (!TextUtils.isEmpty(authInfo.getIdcardimageurl()))
                    ImageLoader.getInstance().displayImage(frontPhotoView.getImageView(), authInfo.getImagepath() + authInfo.getIdcardimageurl(), null);
                if (!TextUtils.isEmpty(authInfo.getIdcardimagebackurl()))
                    ImageLoader.getInstance().displayImage(backPhotoView.getImageView(), authInfo.getImagepath() + authInfo.getIdcardimagebackurl(), null);
            }
        }
    }

    /**
     * Both photo views always receive the same status and update flag.
     */
    public void setPhotoStatus(String certStatus, boolean canupdate) {
        frontPhotoView.setStatus(certStatus, canupdate);
        backPhotoView.setStatus(certStatus, canupdate);
    }

    /**
     * Set from the arguments in initData. The listener classes read it directly.
     */
    PartyAuthInfoEntity authInfo;


    @Override
    protected void initListener() {
        // The cast requires the host to be a CertInfoAddActivity, and it registers this fragment
        // as that activity's ResultListener.
        if (getActivity() != null)
            ((CertInfoAddActivity) getActivity()).setResultListener(this);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    final void submit() {
        // Both paths must be non-empty and must still exist on disk at submit time. A file deleted
        // after it was picked makes this fall through to the toast.
        if (!TextUtils.isEmpty(frontPhotoPath) && !TextUtils.isEmpty(backPhotoPath) && new File(frontPhotoPath).exists() && new File(backPhotoPath).exists()) {
            UploadRequest request = new UploadRequest();
            // An enterprise sends the legal person with kind "FRSFZ", and a person sends the real
            // name with kind "GRSFZ". The certificate number is sent in both cases.
            if (PartyHelper.isEnterprise()) {
                request.legalPerson = authInfo.getLegalperson();
                request.certificateNumber = authInfo.getCertificatenumber();
                request.kind = "FRSFZ";
            } else {
                request.realName = authInfo.getRealname();
                request.certificateNumber = authInfo.getCertificatenumber();
                request.kind = "GRSFZ";
            }
            request.imagePath1 = frontPhotoPath;
            request.imagePath2 = backPhotoPath;
            loadingDialog.showCancellable(getActivity(), null, null);
            PartyManager2.getInstance().submitCert(getActivity(), request, new SubmitResultCallback(this));
        } else {
            showToast("请选择图片");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These codes match FrontPickListener (1877) and BackPickListener (1878). Other codes, or
        // results that are not OK, leave both paths unchanged.
        if (requestCode == 1877 && resultCode == Activity.RESULT_OK) {
            // A failed pick keeps the previously chosen path, so the old image is shown again.
            if (getPickedPath(data) != null)
                frontPhotoPath = getPickedPath(data);
            if (frontPhotoPath != null)
                frontPhotoView.showImage(frontPhotoPath);
        } else if (requestCode == 1878 && resultCode == Activity.RESULT_OK) {
            if (getPickedPath(data) != null)
                backPhotoPath = getPickedPath(data);
            if (backPhotoPath != null)
                backPhotoView.showImage(backPhotoPath);
        }
    }

    /**
     * Returns the first entry of the "list" extra, but only if that file exists. A missing extra,
     * an empty list or a missing file gives null. data must not be null, because hasExtra is
     * called on it directly.
     */
    private String getPickedPath(Intent data) {
        if (data.hasExtra("list")) {
            List<String> list = data.getStringArrayListExtra("list");
            if (list.size() > 0) {
                String path = list.get(0);
                if (new File(path).exists())
                    return path;
            }
        }
        return null;
    }

    private void setReasonText(TextView view, String one, boolean showPrompt) {
        // Cleared first because append adds to the existing text, so repeated calls replace the
        // text instead of piling up.
        view.setText("");
        // With the prompt, the result is "认证失败原因：" in the prompt color followed by the reason in
        // the reason color.
        if (showPrompt)
            view.append(buildColoredText(getResources().getColor(AppResources.ColorRes.color_fail_prompt), "认证失败原因："));
        view.append(buildColoredText(getResources().getColor(AppResources.ColorRes.color_fail_reason), one));
    }

    /**
     * 构造一个整段使用指定颜色的SpannableString，文本为空时返回空的SpannableString。
     */
    public SpannableString buildColoredText(int color, String str) {
        SpannableString ss;
        if (TextUtils.isEmpty(str)) {
            ss = new SpannableString("");
        } else {
            ss = new SpannableString(str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // The span runs from 0 to the full length, so the whole string takes the color.
            ss.setSpan(colorSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
