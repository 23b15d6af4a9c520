/*
 * Shows a driver's certification status and drives the screens and uploads that change it.
 * initData first renders any record cached in PartyPrefs, then shows a loading dialog and asks
 * PartyManager2 to reload the record, with CertInfoMainCallback receiving the result.
 * showAuthStatus chooses between the not-applied and applied layouts and hands the record to
 * per-section updaters, which set row text, colours and click listeners from status strings.
 * Editing opens CertInfoAddActivity with a fragment code that is also the request code, and
 * onActivityResult either reloads or re-reads the cache on return. A picked image goes through
 * cropping before an avatar upload or head-image submit, while a picked driving-licence image is
 * uploaded directly; the fields authInfo, cropParam, cropFailed and the two image paths carry
 * state between these steps.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.pratylibrary.AppResources;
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

/**
 * 司机认证信息首页，分为未申请和已申请界面
 *
 */
public class CertInfoMainActivity extends BaseActivity {
    /** 显示添加认证信息页面 */
    private LinearLayout notApplyLayout;
    /**
     * Recreated each time updateRealNameViews runs, with a fixed drawable, centred wrap-content
     * layout params and one-pixel padding.
     */
    private ImageView avatarView;
    /** 显示认证完成页面 */
    private LinearLayout appliedLayout;
    /** 未打开车辆认证界面 */
    private RelativeLayout vehicleUnappliedLayout;
    /** 打开车辆认证界面 */
    private LinearLayout vehicleAppliedLayout;
    /** 未打开实名认证界面 */
    private RelativeLayout idUnappliedLayout;
    /** 打开实名认证界面 */
    private LinearLayout idAppliedLayout;
    /** 去完善按钮 */
    private Button headButton;
    /** 车辆完善信息按钮 */
    private Button vehicleActionButton;
    /** 完善信息按钮 */
    private Button drivingActionButton;
    /** 实名认证头部 */
    private PartyHeadTableView headTable;
    /** 车辆认证状态 */
    private TextView statusText;
    /** 姓名 */
    private LJTableView nameRow;
    /** 身份证号 */
    private LJTableView idNumberRow;
    /** 身份证照片 */
    private LJTableView idCardRow;
    /** 行驶证照片 */
    private LJTableView drivingCardRow;
    /** 车牌号 */
    private LJTableView plateRow;
    /** 挂车车牌号 */
    private LJTableView trailerPlateRow;
    /** 有效长度 */
    private LJTableView effectiveLengthRow;
    /** 车辆结构 */
    private LJTableView structRow;
    /** 车辆认证照片 */
    private LJTableView vehicleCardRow;
    /** 当前司机认证信息 */
    PartyAuthInfoEntity authInfo;
    /** 头像裁剪参数 */
    private PartyCropParam cropParam;
    /**
     * Set to true when starting the crop throws, so the uncropped picked image is sent instead;
     * reset to false before each new crop attempt and forwarded by both uploadAvatarFile and
     * submitHeadImage.
     */
    private boolean cropFailed = false;
    /**
     * Path returned for request 17669; it stays null when the picker result has no existing file,
     * and then no upload starts.
     */
    private String drivingLicensePath;
    /** 头像路径 */
    private String pendingImagePath;
    ScrollView scrollView;
    PartyEmptyView emptyView;

    /**
     * setContentView must come before initView because findViewById only searches the inflated
     * layout, and initData must come after initView because showAuthStatus writes to those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_cert_info_main);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Each lookup is cast to the concrete widget type, so changing a view's type in the layout
        // without changing the cast here fails with a ClassCastException at startup.
        super.initView();
        notApplyLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_not_apply);
        appliedLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_applied);
        vehicleUnappliedLayout = (RelativeLayout) findViewById(AppResources.IdRes.rl_vehicle_unapplied);
        vehicleAppliedLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_vehicle_applied);
        idUnappliedLayout = (RelativeLayout) findViewById(AppResources.IdRes.rl_id_unapplied);
        idAppliedLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_id_applied);

        headButton = (Button) findViewById(AppResources.IdRes.btn_head);
        vehicleActionButton = (Button) findViewById(AppResources.IdRes.btn_vehicle_action);
        drivingActionButton = (Button) findViewById(AppResources.IdRes.btn_driving_action);
        headTable = (PartyHeadTableView) findViewById(AppResources.IdRes.head_table);
        nameRow = (LJTableView) findViewById(AppResources.IdRes.row_name);
        idNumberRow = (LJTableView) findViewById(AppResources.IdRes.row_id_number);
        idCardRow = (LJTableView) findViewById(AppResources.IdRes.row_id_card);
        drivingCardRow = (LJTableView) findViewById(AppResources.IdRes.row_driving_card);
        plateRow = (LJTableView) findViewById(AppResources.IdRes.row_plate);
        trailerPlateRow = (LJTableView) findViewById(AppResources.IdRes.row_trailer_plate);
        effectiveLengthRow = (LJTableView) findViewById(AppResources.IdRes.row_effective_length);
        structRow = (LJTableView) findViewById(AppResources.IdRes.row_struct);
        vehicleCardRow = (LJTableView) findViewById(AppResources.IdRes.row_vehicle_card);
        scrollView = (ScrollView) findViewById(AppResources.IdRes.scroll_view);
        emptyView = (PartyEmptyView) findViewById(AppResources.IdRes.empty_view);
        statusText = (TextView) findViewById(AppResources.IdRes.tv_vehicle_status);
    }

    @Override
    protected void initData() {
        // The cached record is rendered at once so the screen is not blank while the network
        // reload runs; with no cache the layouts keep their inflated state until the callback
        // responds.
        if (PartyPrefs.getPartyAuthInfo() != null) {
            authInfo = PartyPrefs.getPartyAuthInfo();
            showAuthStatus(authInfo);
        }
        // The dialog and reload run whether or not a cache existed; onActivityResult also calls
        // initData on RESULT_OK, so a successful edit repeats this whole sequence.
        LoadingDialog.show(this, getString(AppResources.StringRes.loading), null);
        loadCertStatus();
    }

    /**
     * 加载认证信息
     */
    public void loadCertStatus() {
        // The code string asks for four document types in one request, and the callback is given
        // this activity so it can update the views when the data arrives.
        PartyManager2.getInstance().loadPartyByCode(this, "真实头像-驾驶证-个人身份证-行驶证", new CertInfoMainCallback(CertInfoMainActivity.this));
    }

    /**
     * Only these two buttons get fixed listeners; vehicleActionButton and the certificate rows get
     * their listeners in the update methods because the action depends on the current status.
     */
    @Override
    protected void initListener() {
        headButton.setOnClickListener(new CertInfoDetailClickListener(this));

        drivingActionButton.setOnClickListener(new CertInfoSubmitClickListener(this));
    }

    /**
     * 打开行驶证填写页面
     */
    public void openDrivingCardEdit() {
        // The fragment extra and the request code share the value 35, and onActivityResult groups
        // 33, 35, 36 and 1874 as returns from the add screen, so both numbers must be changed
        // together.
        Intent intent = new Intent();
        intent.setClass(CertInfoMainActivity.this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 35);
        intent.putExtra("entity", authInfo);
        startActivityForResult(intent, 35);
    }

    /**
     * 打开车辆认证填写页面
     */
    public void openVehicleCardEdit() {
        // Same pattern as openDrivingCardEdit, with 1874 as both fragment code and request code.
        Intent intent = new Intent();
        intent.setClass(CertInfoMainActivity.this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 1874);
        intent.putExtra("entity", authInfo);
        startActivityForResult(intent, 1874);
    }

    /**
     * 打开个人身份证填写页面
     */
    public void openIdCardEdit() {
        // Same pattern, with 33 as both fragment code and request code.
        Intent intent = new Intent();
        intent.setClass(CertInfoMainActivity.this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 33);
        intent.putExtra("entity", authInfo);
        startActivityForResult(intent, 33);
    }

    /**
     * 打开个人头像认证填写页面
     * @param entity
     */
    void openHeadCertEdit(PartyAuthInfoEntity entity) {
        // Unlike the other open methods, this one sends the entity it is given rather than the
        // authInfo field; request code 36 is handled with the other add-screen returns.
        Intent intent = new Intent();
        intent.setClass(CertInfoMainActivity.this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 36);
        intent.putExtra("entity", entity);
        startActivityForResult(intent, 36);
    }

    /**
     * 显示司机认证信息状态(是否已申请)
     * @param entity
     */
    public void showAuthStatus(final PartyAuthInfoEntity entity) {
        // The branch test reads the authInfo field while the updaters receive entity, and callers
        // in this file pass authInfo itself. Example: isrealnameauthed "0" with vehicle status
        // "未申请" shows only the not-applied layout, while isrealnameauthed "1" or any other vehicle
        // status shows the applied layout and refreshes both sections.
        if (!"1".equals(authInfo.getIsrealnameauthed()) && "未申请".equals(authInfo.getVehiclecardauthstatus())) {
            notApplyLayout.setVisibility(View.VISIBLE);
            appliedLayout.setVisibility(View.GONE);
        } else {
            notApplyLayout.setVisibility(View.GONE);
            appliedLayout.setVisibility(View.VISIBLE);
            // 更新实名认证页面
            updateRealNameViews(entity);
            // 更新车辆认证页面
            updateVehicleCardView(entity);
        }
    }

    /**
     * 更新实名认证界面
     * @param entity
     */
    private void updateRealNameViews(final PartyAuthInfoEntity entity) {

        // Any value other than "1", including null, counts as not real-name authenticated and
        // leaves the ID and driving-card rows untouched.
        if (!"1".equals(authInfo.getIsrealnameauthed())) {
            idAppliedLayout.setVisibility(View.GONE);
            idUnappliedLayout.setVisibility(View.VISIBLE);
        } else {
            idAppliedLayout.setVisibility(View.VISIBLE);
            idUnappliedLayout.setVisibility(View.GONE);
            headTable.bindAuthStatus(entity);
            nameRow.setRightText(entity.getRealname());
            // The ID number is passed through IdCardUtil masking before display instead of being
            // shown in full.
            idNumberRow.setRightText(IdCardUtil.hideIdCardNumber(entity.getCertificatenumber()));
            // The ID-card and driving-card rows are refreshed only in the authenticated branch, so
            // in the other branch they keep whatever state they last had.
            updateIdCardView(entity);
            updateDrivingCardView(entity);
        }

        avatarView = new ImageView(this);
        avatarView.setImageResource(AppResources.DrawableRes.ic_cert_image);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        avatarView.setLayoutParams(params);
        avatarView.setPadding(1, 1, 1, 1);
    }

    /**
     * 更新行驶证显示内容
     * @param entity
     */
    public void updateDrivingCardView(final PartyAuthInfoEntity entity) {
        // Actionable states use right mode 2 with an arrow and a listener, while reviewed and
        // in-review states use mode 1 with no arrow and a null listener, so a row reused across
        // refreshes keeps no click action from its previous state. A null or unlisted status falls
        // into the last branch and is shown as returned.
        if ("未申请".equals(entity.getDrivingcardauthstatus())) {
            drivingCardRow.setShowArrow(true);
            drivingCardRow.setRightText("未认证，请上传");
            drivingCardRow.setRightMode(2);
            drivingCardRow.getRightTextView().setTextColor(getResources().getColor(AppResources.ColorRes.text_warning));
            drivingCardRow.setOnClickListener(new CertInfoPhotoClickListener(this));
        } else if ("已审核".equals(entity.getDrivingcardauthstatus())) {
            drivingCardRow.setShowArrow(false);
            drivingCardRow.setRightMode(1);
            drivingCardRow.setRightText("已审核");
            drivingCardRow.setOnClickListener(null);
            drivingCardRow.getRightTextView().setTextColor(getResources().getColor(AppResources.ColorRes.text_passed));
        } else if ("审核中".equals(entity.getDrivingcardauthstatus())) {
            drivingCardRow.setShowArrow(false);
            drivingCardRow.setOnClickListener(null);
            drivingCardRow.setRightMode(1);
            drivingCardRow.setRightText("认证审核中，请耐心等待...");
            drivingCardRow.getRightTextView().setTextColor(getResources().getColor(AppResources.ColorRes.text_passed));
        } else if ("已过期".equals(entity.getDrivingcardauthstatus())) {
            drivingCardRow.setShowArrow(true);
            drivingCardRow.setRightMode(2);
            drivingCardRow.setRightText("已过期，请重新上传");
            drivingCardRow.getRightTextView().setTextColor(getResources().getColor(AppResources.ColorRes.text_warning));
            drivingCardRow.setOnClickListener(new CertInfoCameraClickListener(this));
        } else if ("快过期".equals(entity.getDrivingcardauthstatus())) {
            drivingCardRow.setShowArrow(true);
            drivingCardRow.setRightMode(2);
            // Even in the expiring-soon state the expiry date may already have passed, so a
            // negative day count shows the expired text. Example: 5 days left gives "还有5天过期，重新认证",
            // while -2 gives "已过期，请重新上传".
            if (PlateValidator.daysUntilDate(entity.getDrivinglicenseinvaliddate()) < 0) {
                drivingCardRow.setRightText("已过期，请重新上传");
            } else {
                drivingCardRow.setRightText("还有" + PlateValidator.daysUntilDate(entity.getDrivinglicenseinvaliddate()) + "天过期，重新认证");
            }
            drivingCardRow.getRightTextView().setTextColor(getResources().getColor(AppResources.ColorRes.text_warning));
            drivingCardRow.setOnClickListener(new CertInfoAlbumClickListener(this));
        } else { // 认证已退回
            drivingCardRow.setShowArrow(true);
            drivingCardRow.setRightMode(2);
            drivingCardRow.setRightText("认证已退回，点击查看原因");
            drivingCardRow.getRightTextView().setTextColor(getResources().getColor(AppResources.ColorRes.text_warning));
            drivingCardRow.setOnClickListener(new CertInfoDrivingCardBackClickListener(this, entity));

        }
    }

    /**
     * 重新上传提示
     * @param message
     */
    public void showReuploadDialog(final String message) {
        // The positive button handles the re-upload through CertInfoGalleryClickListener, and
        // cancelling only closes the dialog.
        new AlertDialogBuilder(this).builder().setMessage(message).setPositiveButton("重新上传", new CertInfoGalleryClickListener(this))
                .setNegativeButton("取消", null).show();
    }

    /**
     * 更新身份证显示内容
     * @param entity
     */
    public void updateIdCardView(final PartyAuthInfoEntity entity) {
        // Uses the same mode, arrow and listener rules as the driving-card row, but the expired,
        // expiring and returned states share one branch and one click listener and differ only in
        // their text.
        if ("未申请".equals(entity.getIdcardauthstatus())) {
            idCardRow.setShowArrow(true);
            idCardRow.setRightText("未认证，请上传");
            idCardRow.getRightTextView().setTextColor(getResources().getColor(AppResources.ColorRes.text_warning));
            idCardRow.setRightMode(2);
            idCardRow.setOnClickListener(new CertInfoPartyAuthClickListener(this, entity));
        } else if ("已审核".equals(entity.getIdcardauthstatus())) {
            idCardRow.setShowArrow(false);
            idCardRow.setRightText("已审核");
            idCardRow.setRightMode(1);
            idCardRow.setOnClickListener(null);
            idCardRow.getRightTextView().setTextColor(getResources().getColor(AppResources.ColorRes.text_passed));
        } else if ("审核中".equals(entity.getIdcardauthstatus())) {
            idCardRow.setShowArrow(false);
            idCardRow.setRightMode(1);
            idCardRow.setRightText("认证审核中，请耐心等待...");
            idCardRow.setOnClickListener(null);
            idCardRow.getRightTextView().setTextColor(getResources().getColor(AppResources.ColorRes.text_passed));
        } else { // 已过期、快过期或已退回
            idCardRow.setShowArrow(true);
            idCardRow.setRightMode(2);
            if ("已过期".equals(entity.getIdcardauthstatus())) {
                idCardRow.setRightText("已过期，请重新上传");
            } else if ("快过期".equals(entity.getIdcardauthstatus())) {
                // As with the driving card, a negative day count for an expiring-soon card is
                // shown as already expired.
                if (PlateValidator.daysUntilDate(entity.getIdcardinvaliddate()) < 0) {
                    idCardRow.setRightText("已过期，请重新上传");
                } else {
                    idCardRow.setRightText("还有" + PlateValidator.daysUntilDate(entity.getIdcardinvaliddate()) + "天过期，重新认证");
                }
            } else {
                idCardRow.setRightText("认证已退回，点击查看原因");
            }
            idCardRow.getRightTextView().setTextColor(getResources().getColor(AppResources.ColorRes.text_warning));
            idCardRow.setOnClickListener(new AuthInfoClickListener(this, entity));
        }
    }

    /**
     * 更新车辆认证显示内容
     * @param entity
     */
    public void updateVehicleCardView(final PartyAuthInfoEntity entity) {
        // Only the reviewed and in-review states show the detailed vehicle layout; every other
        // status, including null, takes the summary layout with a status line and action button.
        if ("已审核".equals(entity.getVehiclecardauthstatus()) || "审核中".equals(entity.getVehiclecardauthstatus())) {
            vehicleAppliedLayout.setVisibility(View.VISIBLE);
            vehicleUnappliedLayout.setVisibility(View.GONE);
            plateRow.setRightText(entity.getCarplatenumber());
            // The trailer row is hidden when there is no trailer plate, so an empty or null value
            // leaves no blank row behind.
            if (!TextUtils.isEmpty(entity.getTrailerplatenumber())) {
                trailerPlateRow.setVisibility(View.VISIBLE);
                trailerPlateRow.setRightText(entity.getTrailerplatenumber());
            } else {
                trailerPlateRow.setVisibility(View.GONE);
            }

            // The length string is parsed as a float and divided by 1000. Example: "17500" becomes
            // "17.5米" and "13000" becomes "13.0米", while an empty or unparseable value leaves
            // effect empty so the row shows only "米".
            String effect = "";
            if (!TextUtils.isEmpty(entity.getCareffectivelength())) {
                try {
                    effect = Float.parseFloat(entity.getCareffectivelength()) / 1000 + "";
                } catch (Exception e) {
                }
            }
            effectiveLengthRow.setRightText(effect + "米");
            structRow.setRightText(entity.getCarstruct());

            if ("已审核".equals(entity.getVehiclecardauthstatus())) {
                vehicleCardRow.setShowArrow(false);
                vehicleCardRow.setRightMode(1);
                vehicleCardRow.setRightText("已审核");
                vehicleCardRow.setOnClickListener(null);
                vehicleCardRow.getRightTextView().setTextColor(getResources().getColor(AppResources.ColorRes.text_passed));
            } else if ("审核中".equals(entity.getVehiclecardauthstatus())) {
                vehicleCardRow.setShowArrow(false);
                vehicleCardRow.setRightText("认证审核中，请耐心等待...");
                vehicleCardRow.setRightMode(1);
                vehicleCardRow.setOnClickListener(null);
                vehicleCardRow.getRightTextView().setTextColor(getResources().getColor(AppResources.ColorRes.text_passed));
            }
        } else {
            // Each status here sets its own button text and its own listener, replacing any
            // listener set by an earlier refresh.
            if ("未申请".equals(entity.getVehiclecardauthstatus())) {
                statusText.setText("还未进行车辆信息认证");
                statusText.setTextColor(getResources().getColor(AppResources.ColorRes.text_hint));
                vehicleActionButton.setOnClickListener(new CertInfoMainClickListener2(this));
                vehicleActionButton.setText("立即认证");
            } else if ("已过期".equals(entity.getVehiclecardauthstatus())) {
                statusText.setText("已过期");
                statusText.setTextColor(getResources().getColor(AppResources.ColorRes.text_warning));
                vehicleActionButton.setOnClickListener(new CertInfoMainClickListener(this));
                vehicleActionButton.setText("重新认证");
            } else if ("快过期".equals(entity.getVehiclecardauthstatus())) {
                // A negative day count for an expiring-soon vehicle is shown as already expired,
                // the same rule as the certificate rows.
                if (PlateValidator.daysUntilDate(entity.getVehicledisabledate()) < 0) {
                    statusText.setText("已过期");
                } else {
                    statusText.setText("还有" + PlateValidator.daysUntilDate(entity.getVehicledisabledate()) + "天过期");
                }
                statusText.setTextColor(getResources().getColor(AppResources.ColorRes.text_warning));
                vehicleActionButton.setOnClickListener(new CertInfoRefreshClickListener(this));
                vehicleActionButton.setText("重新认证");
            } else {
                statusText.setTextColor(getResources().getColor(AppResources.ColorRes.text_warning));
                statusText.setText("已退回，请重新上传");
                vehicleActionButton.setText("查看原因");
                vehicleActionButton.setOnClickListener(new CertInfoVehicleBackClickListener(this, entity));
            }
            // The layout visibility is set after the branch, so it applies to all four summary
            // states alike.
            vehicleAppliedLayout.setVisibility(View.GONE);
            vehicleUnappliedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 车辆重新认证提示
     * @param message
     */
    public void showReauthDialog(final String message) {
        // The positive button re-authenticates through CertInfoRetryClickListener, and cancelling
        // only closes the dialog.
        new AlertDialogBuilder(this).builder().setMessage(message).setPositiveButton("重新认证", new CertInfoRetryClickListener(this))
            .setNegativeButton("取消", null).show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getSelectedImagePath returns a path only when the first listed file exists, so an empty
        // result skips cropping. The crop size is 300dp converted to pixels, for example 900 at
        // density 3.0, and the output goes to a new generated file name in CAMERA_DIR.
        if (requestCode == 17665 && resultCode == RESULT_OK) {
            // 用户选择图片后返回
            String path = getSelectedImagePath(data);
            if (!TextUtils.isEmpty(path)) {
                try {
                    cropFailed = false;
                    File sourceFile = new File(path);
                    File destDir = new File(PartyHelper.CAMERA_DIR);
                    destDir.mkdirs();
                    Uri originalUri = Uri.fromFile(sourceFile);
                    Uri cropOutput = Uri.fromFile(new File(PartyHelper.CAMERA_DIR, PartyHelper.generateImageFileName()));
                    cropParam = PartyCropParam.getDefaultCorpParam(
                            (int) (300 * getResources().getDisplayMetrics().density), originalUri, cropOutput);
                    PartyHelper.startCrop(this, cropParam);
                } catch (final Exception e) {
                    // If any crop setup step throws, the original picked file is sent instead and
                    // cropFailed tells the upload that it was not cropped.
                    cropFailed = true;
                    pendingImagePath = path;
                    // headTable.isPendingRefresh decides between submitting the head image and
                    // uploading the avatar, the same choice made after a successful crop.
                    if (headTable.isPendingRefresh()) {
                        submitHeadImage(pendingImagePath);
                    } else {
                        uploadAvatarFile();
                    }
                }
            }
        } else if (requestCode == 17669 && resultCode == RESULT_OK) {
            // 用户选择驾驶证照片后返回
            drivingLicensePath = getSelectedImagePath(data);
            if (drivingLicensePath != null) {
                uploadDrivingLicense();
            }
        } else if (requestCode == 18) {
            // 裁剪完成后返回
            if (resultCode == RESULT_OK && cropParam != null && cropParam.output != null) {
                pendingImagePath = cropParam.output.getPath();
                if (headTable.isPendingRefresh()) {
                    submitHeadImage(pendingImagePath);
                } else {
                    uploadAvatarFile();
                }
            }
        } else if (requestCode == 33 || requestCode == 35
            || requestCode == 36 || requestCode == 1874) {
            // 从添加页面返回
            if (RESULT_OK == resultCode) {
                initData();
            } else {
                // 重新读取本地认证信息
                PartyAuthInfoEntity temp = PartyPrefs.getPartyAuthInfo();
                if (temp != null) {
                    authInfo = temp;
                    showAuthStatus(authInfo);
                }
            }
        }
    }

    /**
     * 提交上传证件照
     */
    private void uploadAvatarFile() {
        // Reads the pendingImagePath and cropFailed fields instead of taking parameters, so both
        // must be set before this is called, as the crop and picker paths do.
        LoadingDialog.show(this, "上传头像....", null);
        UploadRequest req = new UploadRequest();
        req.kind = "ZSTX";
        req.imagePath1 = pendingImagePath;
        req.cropFailed = cropFailed;
        PartyManager2.getInstance().submitAuth(this, req, new CertInfoAvatarUploadCallback(CertInfoMainActivity.this));
    }

    /**
     * 更新头像
     */
    public void submitHeadImage(String pendingImagePath) {
        // The parameter shadows the field of the same name, while cropFailed is still read from
        // the field.
        LoadingDialog.show(this, getString(AppResources.StringRes.loading), null);
        PartyManager2.getInstance().queryPartyInfo(pendingImagePath, cropFailed, new CertInfoUiCallback(this));
    }

    /**
     * 上传驾驶证照片
     */
    private void uploadDrivingLicense() {
        // Reads drivingLicensePath from the field, and unlike the avatar request it sets no
        // cropFailed flag because licence images are not cropped.
        LoadingDialog.show(this, "上传驾驶证....", null);
        UploadRequest req = new UploadRequest();
        req.kind = "JSZ";
        req.imagePath1 = drivingLicensePath;
        PartyManager2.getInstance().submitAuth(this, req, new CertInfoDriverLicenseUploadCallback(
                CertInfoMainActivity.this));
    }

    /**
     * 获取选择证件照路径
     * @param intent
     * @return
     */
    private String getSelectedImagePath(Intent intent) {
        // Only the first entry of the "list" extra is used; a missing extra, an empty list or a
        // path whose file no longer exists all give null.
        if (intent.hasExtra("list")) {
            List<String> result = intent.getStringArrayListExtra("list");
            if (result.size() > 0) {
                String path = result.get(0);
                File sourceFile = new File(path);
                if (sourceFile.exists()) {
                    return path;
                }
            }
        }
        return null;
    }
}
