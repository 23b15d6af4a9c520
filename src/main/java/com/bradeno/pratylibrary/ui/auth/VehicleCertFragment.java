/*
 * Vehicle certification form with plate (province prefix plus body), length, body structure,
 * optional trailer plate and a photo. On creation it binds views and builds three pickers. It then
 * either fills the form from the "entity" argument, falling back to a fetched car record and then
 * to PartyPrefs values, or saves the blank form as a draft. validateInput checks the form and also
 * writes the normalized plate, length, structure and trailer fields that submit copies into an
 * UploadRequest, so validation has to run before submitting. saveDraft writes the current inputs
 * back to PartyPrefs for the next fill.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.bean.CarInfoEntity;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.bean.UploadRequest;
import com.bradeno.pratylibrary.presenter.PartyAvatarPresenter;
import com.bradeno.pratylibrary.presenter.PartyManager2;
import com.bradeno.pratylibrary.ui.CertInfoAddActivity;
import com.bradeno.pratylibrary.utils.AllCapsTransformation;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.CertPhotoView;
import com.bradeno.pratylibrary.view.ChoiceGridDialog;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.LabelGridDialog;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialogHelper;

import java.io.File;
import java.util.List;

/**
 * initListeners registers this fragment as the hosting CertInfoAddActivity's result listener by
 * casting getActivity(), so the host must be that activity.
 */
public class VehicleCertFragment extends BaseFragment implements CertInfoAddActivity.ResultListener {
    private LJTitleBar titleBar;

    private ClearEditorText plateNumberInput;

    /**
     * validateInput reads the province back from this view's text into plateProvince, so the
     * displayed text is what ends up in the submitted plate.
     */
    TextView plateProvinceView;

    TextView carStructView;

    ClearEditorText carLengthInput;

    private RelativeLayout trailerLayout;

    TextView trailerProvinceView;

    private ClearEditorText trailerPlateInput;

    private CertPhotoView photoView;

    private Button submitButton;

    ChoiceGridDialog plateProvincePicker;

    ChoiceGridDialog trailerProvincePicker;

    LabelGridDialog structPicker;

    protected LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    /**
     * Default province for both plates until a stored plate or a picker choice replaces it.
     */
    String plateProvince = "京";

    String trailerProvince = "京";

    private String plateNumber;

    /**
     * Read by updateTrailerVisibility to decide whether the trailer row shows; set by fillCarInfo
     * and refreshed from the view text in validateInput.
     */
    String carStruct;

    /**
     * After fillCarInfo this holds the displayed value (e.g. "17.5"); after validateInput it holds
     * that value times 1000 (e.g. "17500"), which is what submit sends.
     */
    private String carLength;

    /**
     * Set only from a picker result in onActivityResult; validateInput rejects the form until it
     * names an existing file.
     */
    private String photoPath;

    private String trailerPlateNumber;
    /**
     * Chooses the flag saveDraft passes to onCertUploadResult: false when set, true otherwise.
     */
    boolean isEditMode;
    PartyAuthInfoEntity authInfo;
    /**
     * Both watchers are created with the fragment but attached only when the entity allows
     * editing.
     */
    private TextWatcher plateTextWatcher = new InputWatcher(this);
    private TextWatcher lengthTextWatcher = new LengthTextWatcher(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_cert_vehicle, container, false);
        titleBar = (LJTitleBar) layout.findViewById(R.id.title);
        plateNumberInput = (ClearEditorText) layout.findViewById(R.id.number_input);
        carLengthInput = (ClearEditorText) layout.findViewById(R.id.length_input);
        plateProvinceView = (TextView) layout.findViewById(R.id.province_txt);
        carStructView = (TextView) layout.findViewById(R.id.struct_txt);
        photoView = (CertPhotoView) layout.findViewById(R.id.photo_view);
        submitButton = (Button) layout.findViewById(R.id.submit_btn);
        trailerLayout = (RelativeLayout) layout.findViewById(R.id.trailer_layout);
        trailerProvinceView = (TextView) layout.findViewById(R.id.trailer_province);
        trailerPlateInput = (ClearEditorText) layout.findViewById(R.id.trailer_input);
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PartyPrefs.setGuideSupplyFinished(true);
        initTitleBar();
        photoView.init(R.drawable.car_header_default_bg, "行驶证照片", new PhotoClickListener(this));
        // initData runs last because it reads and writes the views bound in onCreateView and
        // relies on the photo view initialized just above.
        initData();
    }

    @Override
    protected void initTitleBar() {
        titleBar.getLeftImage().setImageResource(R.drawable.title_bar_back);
        titleBar.setLeftClickListener(new TitleBarBackListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // Arguments are optional; without them authInfo stays null and the blank form is saved as
        // a draft instead of filled.
        if (getArguments() != null) {
            authInfo = (PartyAuthInfoEntity) getArguments().getSerializable("entity");
        }
        plateProvincePicker = new ChoiceGridDialog(getActivity(), new PlatePickedListener(this));
        // A separate picker for the trailer province keeps its selection independent of the main
        // plate's.
        trailerProvincePicker = new ChoiceGridDialog(getActivity(), new TypeTagListener(this));
        structPicker = new LabelGridDialog(getActivity(), new TagConfirmListener(this));

        if (authInfo != null) {
            fillFromEntity(authInfo);
        } else {
            saveDraft();
        }
    }

    private void fillFromEntity(PartyAuthInfoEntity entity) {
        // Listeners are attached before any text is set, so the text watchers also fire for the
        // values filled in below.
        initListeners();
        String pn;
        // A complete entity (plate, length and structure all present) fills the form directly;
        // otherwise the car record is fetched through loadPartyAuth.
        if (!TextUtils.isEmpty(entity.getCarplatenumber()) && !TextUtils
                .isEmpty(entity.getCareffectivelength()) && !TextUtils.isEmpty(entity
                .getCarstruct())) {
            fillCarInfo(entity, null);
        } else {
            loadPartyAuth(entity);
        }

        // The input holds the trailer plate without its province prefix and trailing "挂"
        if (!TextUtils.isEmpty(entity.getTrailerplatenumber())) {
            // E.g. "京A1234挂" gives province "京" and trailer input "A1234".
            pn = entity.getTrailerplatenumber().substring(0, 1);
            trailerProvincePicker.setSelectedItem(pn);
            trailerProvince = pn;
            trailerProvinceView.setText(pn);
            trailerPlateInput.setText(entity.getTrailerplatenumber().substring(1, entity
                    .getTrailerplatenumber().length() - 1));
        } else if (!TextUtils.isEmpty(PartyPrefs.getCertTrailerPlatenumber())) {
            pn = PartyPrefs.getCertTrailerPlatenumber().substring(0, 1);
            trailerProvince = pn;
            trailerProvincePicker.setSelectedItem(pn);
            trailerProvinceView.setText(pn);
            trailerPlateInput.setText(PartyPrefs.getCertTrailerPlatenumber().substring(1, PartyPrefs
                    .getCertTrailerPlatenumber().length() - 1));
        }

        // Passes authInfo rather than entity; from initData both are the same object.
        loadVehicleCardImage(authInfo);
        // Run after the fills so the trailer row matches the carStruct they set.
        updateTrailerVisibility();
    }

    /**
     * Each of the three field groups takes the first non-empty source in order: the entity, then
     * carInfo (which may be null), then the PartyPrefs draft. For the plate, the first character
     * becomes the province and the rest goes in the input.
     */
    void fillCarInfo(PartyAuthInfoEntity entity, CarInfoEntity carInfo) {
        // 车牌
        if (!TextUtils.isEmpty(entity.getCarplatenumber())) {
            String pn = entity.getCarplatenumber().substring(0, 1);
            plateProvincePicker.setSelectedItem(pn);
            plateProvince = pn;
            plateProvinceView.setText(plateProvincePicker.getSelectedItem());
            // E.g. "京A12345" selects "京" in the picker and puts "A12345" in the input; the view
            // shows the picker's selection rather than pn.
            plateNumberInput.setText(entity.getCarplatenumber().substring(1));
        } else if (carInfo != null && !TextUtils.isEmpty(carInfo.getCarplatenumber())) {
            String pn = carInfo.getCarplatenumber().substring(0, 1);
            plateProvincePicker.setSelectedItem(pn);
            plateProvince = pn;
            plateProvinceView.setText(plateProvincePicker.getSelectedItem());
            plateNumberInput.setText(carInfo.getCarplatenumber().substring(1));
        } else if (!TextUtils.isEmpty(PartyPrefs.getCertCarno())) {
            String pn = PartyPrefs.getCertCarno().substring(0, 1);
            plateProvincePicker.setSelectedItem(pn);
            plateProvince = pn;
            plateProvinceView.setText(plateProvincePicker.getSelectedItem());
            plateNumberInput.setText(PartyPrefs.getCertCarno().substring(1));
        }
        // 车长
        if (!TextUtils.isEmpty(entity.getCareffectivelength())) {
            String length = "";
            if (!TextUtils.isEmpty(entity.getCareffectivelength())) {
                try {
                    // The stored length is divided by 1000 for display: "17500" becomes "17.5"; an
                    // unparsable value leaves the field empty.
                    length = "" + Float.parseFloat(entity.getCareffectivelength()) / 1000f;
                } catch (Exception e) {
                    // ignore
                }
            }
            carLength = length;
            carLengthInput.setText(length);
        } else if (carInfo != null && !TextUtils.isEmpty(carInfo.getCarlength())) {
            String length = "";
            if (!TextUtils.isEmpty(carInfo.getCarlength())) {
                try {
                    length = "" + Float.parseFloat(carInfo.getCarlength()) / 1000f;
                } catch (Exception e) {
                    // ignore
                }
            }
            carLength = length;
            carLengthInput.setText(length);
        } else if (!TextUtils.isEmpty(PartyPrefs.getCertCarlength())) {
            // The draft length is used as typed, with no division, because saveDraft stores the
            // input text.
            carLengthInput.setText(PartyPrefs.getCertCarlength());
            carLength = PartyPrefs.getCertCarlength();
        }
        // 车型
        if (!TextUtils.isEmpty(entity.getCarstruct())) {
            structPicker.setSelectedItem(entity.getCarstruct());
            carStructView.setText(entity.getCarstruct());
            carStruct = entity.getCarstruct();
        } else if (carInfo != null && !TextUtils.isEmpty(carInfo.getCarstruct())) {
            structPicker.setSelectedItem(carInfo.getCarstruct());
            carStructView.setText(carInfo.getCarstruct());
            carStruct = carInfo.getCarstruct();
        } else if (!TextUtils.isEmpty(PartyPrefs.getCertCartype())) {
            structPicker.setSelectedItem(PartyPrefs.getCertCartype());
            carStructView.setText(PartyPrefs.getCertCartype());
            carStruct = PartyPrefs.getCertCartype();
        } else {
            // With no source at all, the picker's current selection fills the structure.
            carStructView.setText(structPicker.getSelectedItem());
            carStruct = structPicker.getSelectedItem();
        }
    }

    public void loadPartyAuth(PartyAuthInfoEntity entity) {
        // The presenter's result goes to CarInfoCallback together with this fragment and the
        // entity.
        new PartyAvatarPresenter(getActivity()).loadPartyAuth(getActivity(), new CarInfoCallback(
                this, entity));
    }

    final void updateTrailerVisibility() {
        // Only the three listed structure names show the trailer row; an empty or other structure
        // hides it, which also makes validateInput and submit skip the trailer plate.
        if (!TextUtils.isEmpty(carStruct) && (carStruct.equals("挂车") || carStruct.equals("平板车") ||
                carStruct.equals("高低板"))) {
            trailerLayout.setVisibility(View.VISIBLE);
        } else {
            trailerLayout.setVisibility(View.GONE);
        }
    }

    public void loadVehicleCardImage(PartyAuthInfoEntity entity) {
        // The photo view gets the auth status and whether the picture may be updated ("1"). For
        // any status other than the literal below, it then shows the remote image (imagepath +
        // vehiclecardimageurl), or a fixed success drawable when no URL is known.
        photoView.setStatus(entity.getVehiclecardauthstatus(),"1".equals(authInfo.getVehiclecardpiccanupdate()));
        if (!"未申请".equals(entity.getVehiclecardauthstatus())) {
            if (authInfo != null && !TextUtils.isEmpty(authInfo.getVehiclecardimageurl())) {
                ImageLoader.getInstance().displayImage(photoView.getImageView(), authInfo
                        .getImagepath() + authInfo.getVehiclecardimageurl(), null);
            } else {
                ImageLoader.getInstance().displayResource(photoView.getImageView(), R.drawable
                        .cert_sxz_auth_success, null);
            }
        }
    }

    @Override
    protected void initListeners() {
        // Only "1" makes the form editable. Otherwise the three text inputs are disabled and the
        // province and structure views get no click listeners, so their pickers cannot be opened.
        if ("1".equals(authInfo.getVehiclecardinfocanupdate())) {
            carLengthInput.addTextChangedListener(lengthTextWatcher);
            plateNumberInput.addTextChangedListener(plateTextWatcher);
            trailerPlateInput.setTransformationMethod(new AllCapsTransformation());
            plateNumberInput.setTransformationMethod(new AllCapsTransformation());
            plateProvinceView.setOnClickListener(new DialogOpenListener(this));
            trailerProvinceView.setOnClickListener(new TrailerProvinceClickListener(this));
            carStructView.setOnClickListener(new CarStructClickListener(this));
        } else {
            carLengthInput.setEnabled(false);
            trailerPlateInput.setEnabled(false);
            plateNumberInput.setEnabled(false);
        }
        if (getActivity() != null) {
            ((CertInfoAddActivity) getActivity()).setResultListener(this);
        }
        // The submit listener is attached in both branches.
        submitButton.setOnClickListener(new SubmitClickListener3(this));
    }

    public void updateSubmitButton() {
        // Validation runs without messages here only to recolour the button; the button itself is
        // not disabled.
        if (!validateInput(false)) {
            submitButton.setBackgroundColor(getResources().getColor(R.color.submit_disabled));
        } else {
            submitButton.setBackgroundColor(getResources().getColor(R.color.submit_enabled));
        }
    }

    /**
     * Checks in a fixed order (plate, length, structure, photo, then trailer) and stops at the
     * first failure, showing a toast and focusing the field only when showError is true. Along the
     * way it stores plateProvince, plateNumber, carLength, carStruct and trailerPlateNumber, which
     * submit reads.
     */
    boolean validateInput(boolean showError) {
        String length = carLengthInput.getText().toString().trim();
        String pn = plateNumberInput.getText().toString().trim();
        boolean valid = false;
        carStruct = carStructView.getText().toString();
        plateProvince = plateProvinceView.getText().toString();
        if (TextUtils.isEmpty(pn) || !PlateValidator.isPlateNumber(pn)) {
            if (showError) {
                showToast(getString(R.string.cert_plate_number_invalid));
                plateNumberInput.requestFocus();
            }
        } else {
            // The full plate is the province text plus the input, e.g. "京" + "A12345".
            plateNumber = plateProvince + pn;
            if (TextUtils.isEmpty(length)) {
                if (showError) {
                    showToast(getString(R.string.cert_car_length_empty));
                    carLengthInput.requestFocus();
                }
            } else {
                try {
                    // Displayed length times 1000, truncated to an int: "17.5" becomes "17500".
                    carLength = (int) (Float.parseFloat(length) * 1000) + "";
                } catch (NumberFormatException e) {
                    if (showError) {
                        showToast(getString(R.string.cert_car_length_empty));
                        carLengthInput.requestFocus();
                    }
                    // A non-numeric length returns false at once rather than continuing to the
                    // later checks.
                    return false;
                }
                if (TextUtils.isEmpty(carStruct)) {
                    if (showError) {
                        showToast(getString(R.string.cert_car_struct_empty));
                    }
                } else {
                    if (!TextUtils.isEmpty(photoPath) && new File(photoPath).exists()) {
                        // 挂车有单独车牌
                        if (trailerLayout.getVisibility() == View.VISIBLE) {
                            // The validator sees the body plus the trailer suffix without the
                            // province; the stored trailerPlateNumber puts the province in front,
                            // e.g. "京" + "B6789挂".
                            String origin = trailerPlateInput.getText().toString().trim() + "挂";
                            if (!TextUtils.isEmpty(trailerPlateInput.getText().toString().trim
                                    ()) && !PlateValidator.isPlateNumber(origin)) {
                                if (showError) {
                                    showToast("请填写正确的挂车号");
                                }
                                return false;
                            } else if (!TextUtils.isEmpty(trailerPlateInput.getText().toString()
                                    .trim()) && PlateValidator.isPlateNumber(origin)) {
                                trailerPlateNumber = trailerProvinceView.getText() + origin;
                            }
                        }
                        valid = true;
                    } else {
                        if (showError) {
                            showToast(getString(R.string.cert_photo_empty));
                        }
                    }
                }
            }
        }
        return valid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17664 with RESULT_OK is handled; a result without a usable path keeps
        // any earlier photo.
        if (requestCode == 17664 && resultCode == Activity.RESULT_OK) {
            if (getPickedPath(data) != null) {
                this.photoPath = getPickedPath(data);
            }
            // The button colour is refreshed because the photo is one of the validation
            // conditions.
            if (photoPath != null) {
                updateSubmitButton();
                photoView.showImage(photoPath);
            }
        }
    }

    private String getPickedPath(Intent data) {
        // Uses the first entry of the "list" extra, and only if that file exists; a missing extra,
        // empty list or missing file gives null.
        if (data.hasExtra("list")) {
            List<String> list = data.getStringArrayListExtra("list");
            if (list.size() > 0) {
                String path = list.get(0);
                if (new File(path).exists()) {
                    return path;
                }
            }
        }
        return null;
    }

    public void submit() {
        // The loading dialog is shown before the request is built; SubmitResultCallback2 receives
        // this fragment to handle the outcome.
        loadingDialog.showCancellable(getActivity(), null, null);
        UploadRequest request = new UploadRequest();
        request.kind = "XSZ";
        // The image is attached only if the picked file still exists at submit time.
        if (!TextUtils.isEmpty(photoPath) && new File(photoPath).exists()) {
            request.imagePath1 = photoPath;
        }
        request.carPlateNumber = plateNumber;
        request.carEffectiveLength = carLength;
        request.carStruct = carStruct;
        // The plate colour is always sent as the same fixed value.
        request.carPlateColor = "黄牌";
        // The trailer plate is sent only when its input is non-empty and the row is visible, the
        // same case in which validateInput sets it.
        if (!TextUtils.isEmpty(trailerPlateInput.getText().toString().trim()) && trailerLayout
                .getVisibility() == View.VISIBLE) {
            request.trailerPlateNumber = trailerPlateNumber;
        }
        PartyManager2.getInstance().submitAuth(getActivity(), request, new SubmitResultCallback2
                (this));
    }

    /**
     * Writes the current form text to PartyPrefs, the last fallback read by fillCarInfo and
     * fillFromEntity, then reports to the host activity.
     */
    final void saveDraft() {
        if (getActivity() != null) {
            // The plate is saved with its province prefix, the form that fillCarInfo splits again
            // at the first character.
            PartyPrefs.setCertCarno(plateProvinceView.getText() + plateNumberInput.getText()
                    .toString().trim());
            PartyPrefs.setCertCarlength(carLengthInput.getText().toString().trim());
            PartyPrefs.setCertCartype(carStructView.getText().toString().trim());
            // The trailer draft is saved only when province + body + suffix passes PlateValidator,
            // so an empty or invalid trailer input leaves any earlier saved trailer plate in
            // place.
            if (PlateValidator.isPlateNumber(trailerProvinceView.getText() + trailerPlateInput
                    .getText().toString().trim() + "挂")) {
                PartyPrefs.setCertTrailerPlatenumber(trailerProvinceView.getText() +
                        trailerPlateInput
                                .getText().toString().trim() + "挂");
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Reports false in edit mode and true otherwise.
                if (isEditMode) {
                    ((CertInfoAddActivity) getActivity()).onCertUploadResult(false);
                } else {
                    ((CertInfoAddActivity) getActivity()).onCertUploadResult(true);
                }
            }
        }
    }
}
