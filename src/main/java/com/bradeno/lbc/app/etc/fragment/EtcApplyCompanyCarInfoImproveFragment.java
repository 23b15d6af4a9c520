/*
 * Collects vehicle details for a card application: the plate (a picked first character plus typed
 * letters and digits), plate colour, brand, car colour, car model, a numeric attribute and a
 * certification image. Every value is written into one serializable entity that arrives through
 * the fragment arguments and is carried across state saves. The views are wired in initViews each
 * time the fragment becomes visible, and every text edit, spinner pick or returned result ends in
 * onFieldChanged. That method cleans the input, stores it in the entity, and then enables the next
 * button only when all required values are present. Picker and upload results come back through
 * onActivityResult, told apart by the two request codes.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.baselib.utils.TextChangeWatcher;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.component.view.EtcApplyStatusView;
import com.bradeno.lbc.component.view.LabelClearEditText;
import com.bradeno.lbc.component.view.LabelSpinnerTextView;
import com.bradeno.lbc.component.widget.DriverLicenseView;
import com.bradeno.view.LJTitleBar;

import java.util.List;

/**
 * 企业办卡情况下车辆信息完善页面
 */
public class EtcApplyCompanyCarInfoImproveFragment extends AlertDialogFragment implements TextChangeWatcher.TextChangeListener {

    /**
     * Saved by ordinal and restored with values()[ordinal], so reordering these constants makes a
     * saved state restore the wrong type.
     */
    enum SelectImgType {
        TypeCertification,
        TypeIdcard,
        TypeIdcardBack,
        TypeCarImg
        ;
    }

    private final int REQUEST_CODE_CAR_BELONG = 17; // 选择车牌省份代码
    /**
     * Request code for the certification image; its result is applied only while selectedImgType
     * is TypeCertification.
     */
    final int REQUEST_CODE_CERTIFICATION = 18;

    private final String brandTag = "TAG_BRAND";
    private final String carDegressTag = "TAG_CAR_DEGRESS";
    private final String plateNoTag = "TAG_CAR_PLATENO"; // 车牌号情况比较复杂，去掉第一位其他的只能输入数字或字母
    /**
     * Each watcher carries its own tag so onTextChanged can tell which field changed; the
     * instances are final so initViews can remove and re-add the same object.
     */
    private final TextChangeWatcher brandWatcher = new TextChangeWatcher(brandTag, this);
    private final TextChangeWatcher carDegressWatcher = new TextChangeWatcher(carDegressTag, this);
    private final TextChangeWatcher plateNoWatcher = new TextChangeWatcher(plateNoTag, this);
    SelectImgType selectedImgType = null;
    /**
     * Replaced in onViewCreated by the argument or the saved copy; all field edits write into it.
     */
    EtcUtils.EtcOpenCardEntity openCardEntity = new EtcUtils.EtcOpenCardEntity();
    /**
     * First character of the plate, kept apart from the typed remainder and prepended when the
     * plate number is stored.
     */
    String carBelong = "鲁";
    /**
     * Local file path of the uploaded certification image, shown in place of the entity's URL when
     * present.
     */
    private String certificationImgPath;
    Button confirmButton;
    /**
     * One third of the default display height, for example 1920 gives 640.
     */
    private int displayHeight = 0;
    int oneThirdHeight = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Resources2.Layout.fragment_etc_apply_company_car_info_improve, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These values and the layout listener are set up before the state branch, so they exist
        // even when the activity is then finished.
        displayHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        oneThirdHeight = displayHeight/3;
        view.addOnLayoutChangeListener(new KeyboardLayoutChangeListener(this));

        // A saved state takes priority over the arguments, so edits made before recreation are not
        // replaced by the original entity.
        if(savedInstanceState!=null){
            if(savedInstanceState.containsKey("type")){
                selectedImgType = SelectImgType.values()[savedInstanceState.getInt("type")];
            }

            if(savedInstanceState.containsKey("etcOpenCardEntity")){
                openCardEntity = (EtcUtils.EtcOpenCardEntity) savedInstanceState.getSerializable("etcOpenCardEntity");
            }

            if(savedInstanceState.containsKey("certificationImgPath")) {
                certificationImgPath = savedInstanceState.getString("certificationImgPath");
            }
            // Read without a containsKey check, because onSaveInstanceState always writes this
            // key.
            carBelong = savedInstanceState.getString("carBelong");
        }else{
            // Without an entity in the arguments there is nothing to edit, so the host activity is
            // closed and setup stops.
            if(getArguments().containsKey("etcOpenCardEntity")){
                openCardEntity = (EtcUtils.EtcOpenCardEntity) getArguments().getSerializable("etcOpenCardEntity");
            }else{
                getActivity().finish();
                return;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written only when set, which matches the containsKey check on restore.
        if(selectedImgType!=null){
            outState.putInt("type", selectedImgType.ordinal());
        }

        if(openCardEntity!=null){
            outState.putSerializable("etcOpenCardEntity", openCardEntity);
        }

        outState.putString("carBelong", carBelong);

        if(!TextUtils.isEmpty(certificationImgPath)) {
            outState.putString("certificationImgPath", certificationImgPath);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Views are filled only when the fragment is shown, so each show reloads them from the
        // entity.
        if(!hidden){
            initViews();
            ((TextView)getView().findViewById(Resources2.ColorRes.tv_car_belong)).setText(carBelong);
            // Recomputes the button state with an empty tag, so no field is updated, only the
            // enable check runs.
            onFieldChanged("","");
        }
    }

    private void initViews() {
        LJTitleBar titleBar = (LJTitleBar) getView().findViewById(Resources2.ColorRes.title_bar);
        titleBar.setTitle("办卡");
        titleBar.setBackClickListener(new BackClickListener(this));

        EtcApplyStatusView applyStatusView = (EtcApplyStatusView) getView().findViewById(Resources2.ColorRes.apply_status_view);
        applyStatusView.setStatus(EtcApplyStatusView.ApplyStatus.STATUS_2);

        confirmButton = (Button) getView().findViewById(Resources2.ColorRes.btn_next);
        // Starts disabled; the onFieldChanged call at the end of initViews decides the real state.
        confirmButton.setEnabled(false);

        if(!addLicenseViews()){
            confirmButton.setEnabled(false);
        }

        confirmButton.setOnClickListener(new OpenNextPageClickListener(this));

        String plateNumber = "";
        // Splits the stored plate into its first character and the rest, for example "鲁A12345"
        // gives carBelong "鲁" and field text "A12345"; onHiddenChanged shows carBelong only after
        // this runs.
        if(TextUtils.getTrimmedLength(openCardEntity.getPlateNumber())>=1) {
            plateNumber = openCardEntity.getPlateNumber().substring(1);
            carBelong = openCardEntity.getPlateNumber().substring(0,1);
        }

        getView().findViewById(Resources2.ColorRes.tv_car_belong).setOnClickListener(new SelectCarBelongClickListener(this));

        ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().removeTextChangedListener(plateNoWatcher);
        ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().addTextChangedListener(plateNoWatcher);
        ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().setText(plateNumber);

        LabelSpinnerTextView plateColorSpinnerTextView = (LabelSpinnerTextView) getView().findViewById(Resources2.ColorRes.spinner_plate_color);
        List<String> plateColorList = EtcUtils.CarPlateColorType.getData();
        plateColorSpinnerTextView.setDialogTitle("选择车牌颜色");
        // The entity's current enum ordinals select the initial spinner entries.
        plateColorSpinnerTextView.setItems(plateColorList, openCardEntity.getCarPlateColorTypeEnum().ordinal(), new PlateColorSelectListener2(this));

        EditText brandEditText = ((LabelClearEditText)getView().findViewById(Resources2.ColorRes.et_brand)).getEditText();
        brandEditText.removeTextChangedListener(brandWatcher);
        brandEditText.addTextChangedListener(brandWatcher);
        // Removing the watcher before adding it keeps repeated initViews calls from stacking
        // duplicates; setText then notifies the watcher, so the loaded value runs through
        // onFieldChanged.
        brandEditText.setText(openCardEntity.getBrandName());

        LabelSpinnerTextView carColorSpinnerTextView = (LabelSpinnerTextView) getView().findViewById(Resources2.ColorRes.spinner_car_color);
        List<String> carColorList = EtcUtils.CarColorType.getData();
        carColorSpinnerTextView.setDialogTitle("选择车辆颜色");
        carColorSpinnerTextView.setItems(carColorList, openCardEntity.getCarColorTypeEnum().ordinal(), new CarColorSelectListener2(this));

        LabelSpinnerTextView carStructSpinnerTextView = (LabelSpinnerTextView) getView().findViewById(Resources2.ColorRes.spinner_car_struct);
        carStructSpinnerTextView.setDialogTitle("选择车型");
        carStructSpinnerTextView.setItems(EtcUtils.CarStructType.getCompanyData(),
                openCardEntity.getCarModeEnum()!=null ? openCardEntity.getCarModeEnum().ordinal() : -1,
                new CarStructSelectListener(this));

        EditText degressEditText = ((LabelClearEditText)getView().findViewById(Resources2.ColorRes.et_car_degress)).getEditText();
        degressEditText.removeTextChangedListener(carDegressWatcher);
        degressEditText.addTextChangedListener(carDegressWatcher);
        // An attribute of 0 becomes "0", which onFieldChanged clears because of its leading zero,
        // so the field shows empty.
        degressEditText.setText(String.valueOf(openCardEntity.getCarModeAttr()));

        onFieldChanged("","");
    }


    /**
     * Rebuilds the image slots from scratch and returns false when any slot still lacks an image.
     */
    private boolean addLicenseViews() {

        boolean allCompleted = true;

        ViewGroup container = (ViewGroup) getView().findViewById(Resources2.ColorRes.license_container);
        // Cleared first so that calling this again after an upload does not duplicate views.
        container.removeAllViews();

        DriverLicenseView.LicenseType[] licenseTypeArray = new DriverLicenseView.LicenseType[]{
                DriverLicenseView.LicenseType.TYPE_CERTIFICATION,
        };

        for(DriverLicenseView.LicenseType ele : licenseTypeArray){
            DriverLicenseView driverLicenseView = new DriverLicenseView(getContext());
            String imgUrl = "";
            switch (ele){
                case TYPE_CERTIFICATION:
                    imgUrl = openCardEntity.getCertificationUrl();
                    // A local upload path, when present, is shown in preference to the URL stored
                    // in the entity.
                    if(!TextUtils.isEmpty(certificationImgPath)){
                        imgUrl = certificationImgPath;
                    }
                    driverLicenseView.setClickListener(new CertificationImgClickListener(this));
                    if(TextUtils.isEmpty(imgUrl)) allCompleted = false;
                    break;
            }
            driverLicenseView.setLicense(ele, true, imgUrl);
            // Each view goes to index 0, so later types land above earlier ones with a spacer
            // between; with the single type here the container was just cleared, so the else
            // branch runs.
            if(container.getChildCount()>0){
                View spaceView = new View(getContext());
                // A 10 dp gap converted to pixels, for example a density of 3.0 gives 30 px.
                spaceView.setMinimumHeight((int) (10 * getResources().getDisplayMetrics().density));
                container.addView(spaceView, 0);
                container.addView(driverLicenseView, 0);
            }else {
                container.addView(driverLicenseView, 0);
            }
        }

        return allCompleted;
    }

    @Override
    public void onTextChanged(String tag, String text) {
        onFieldChanged(tag, text);
    }

    /**
     * Takes a watcher tag, or an empty tag to only re-evaluate the button, and is reached both
     * from the watchers and from direct calls.
     */
    public void onFieldChanged(String tag, String text) {

        if(tag.equals(brandTag)){
            openCardEntity.setBrandName(text);
        }else if(tag.equals(carDegressTag)){
            // A leading zero clears the whole field and returns; the entity keeps its last value.
            if(text.startsWith("0")) {
                ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_car_degress)).getEditText().setText("");
                ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_car_degress)).getEditText().setSelection("".length());
                return;
            }
            try {
                int degress = Integer.parseInt(text);
                openCardEntity.setCarModeAttr(degress);
            } catch (Exception e) {
                e.printStackTrace();
                // Empty or non-numeric text stores 0, which keeps the button disabled.
                openCardEntity.setCarModeAttr(0);
            }
        }else if(tag.equals(plateNoTag)){
            // An empty plate field returns early and leaves the previously stored plate in place.
            if(TextUtils.isEmpty(text)){
                return;
            }
            // Only the last character is checked, which matches typing at the end of the field.
            char ch = text.substring(text.length()-1,text.length()).toCharArray()[0];
            // The first typed character must be a letter; for example "5" is removed, leaving the
            // field empty.
            if(text.length()==1 && !(ch>='a'&&ch<='z')&&!(ch>='A'&&ch<='Z')){
                ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().setText(text.substring(0,text.length()-1));
                String newText = ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().getText().toString();
                ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().setSelection(newText.length());
                return;
            }

            // After the first character, letters and digits are allowed; any other last character
            // is removed and the cursor moves to the end.
            if(!(ch>='0'&&ch<='9')&&!(ch>='A'&&ch<='Z')&&!(ch>='a'&&ch<='z')){
                ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().setText(text.substring(0,text.length()-1));
                String newText = ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().getText().toString();
                ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().setSelection(newText.length());
                return;
            }

            // Lowercase input is rewritten as uppercase and returns without storing; the entity is
            // updated only when the text passes every check unchanged.
            String triimedText = text.toUpperCase();
            if(!TextUtils.equals(triimedText,text)) {
                ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().setText(triimedText);
                String newText = ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().getText().toString();
                ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().setSelection(newText.length());
                return;
            }

            // The stored plate includes the picked first character, so "A12345" with "鲁" becomes
            // the 7-character "鲁A12345".
            openCardEntity.setPlateNumber(carBelong + triimedText);
        }


        // These checks run after every change and read the entity, not the views: a car model, a
        // certification URL, a brand, a nonzero attribute and a 7-character plate are all
        // required.
        if(openCardEntity.getCarModeEnum()==null
                || TextUtils.isEmpty(openCardEntity.getCertificationUrl())
                || TextUtils.isEmpty(openCardEntity.getBrandName())
                || openCardEntity.getCarModeAttr()==0
                || TextUtils.isEmpty(openCardEntity.getPlateNumber()) || TextUtils.getTrimmedLength(openCardEntity.getPlateNumber())!=7
                ){
            confirmButton.setEnabled(false);
        }else{
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Scrolls only when the given view lies inside the attribute field's visible area.
     */
    void scrollToField(EditText view) throws Exception{
        if(isViewInFieldBounds(view)){
            Rect leftBottomFieldRect = new Rect();
            getView().findViewById(Resources2.ColorRes.et_car_degress).getGlobalVisibleRect(leftBottomFieldRect);

            Rect rightBottomFieldRect = new Rect();
            getView().findViewById(Resources2.ColorRes.layout_bottom_field).getGlobalVisibleRect(rightBottomFieldRect);

            int[] location = new int[2] ;
            getView().findViewById(Resources2.ColorRes.layout_bottom_field).getLocationInWindow(location);

            Rect scrollviewRect = new Rect();
            ScrollView scrollView = (ScrollView) getView().findViewById(Resources2.ColorRes.scroll_view);
            scrollView.getGlobalVisibleRect(scrollviewRect);

            // The scroll delta is the bottom field's window y plus its visible height minus the
            // scroll view's visible bottom; for example 1500 + 200 - 1600 scrolls 100 px down.
            scrollView.smoothScrollBy(0, location[1]+rightBottomFieldRect.bottom-rightBottomFieldRect.top - scrollviewRect.bottom);
        }
    }

    private boolean isViewInFieldBounds(View view){
        Rect leftBottomFieldRect = new Rect();
        getView().findViewById(Resources2.ColorRes.et_car_degress).getGlobalVisibleRect(leftBottomFieldRect);
        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        // True only when the view's whole visible rectangle sits inside the attribute field's
        // visible rectangle.
        return leftBottomFieldRect.contains(viewRect);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(REQUEST_CODE_CAR_BELONG == requestCode) {
            if(resultCode == Activity.RESULT_OK) {
                // After a new first character is picked, the current plate text is rerun through
                // onFieldChanged so the stored plate uses the new prefix.
                carBelong = data.getStringExtra("result");
                ((TextView)getView().findViewById(Resources2.ColorRes.tv_car_belong)).setText(carBelong);
                String plateText = ((LabelClearEditText) getView().findViewById(Resources2.ColorRes.et_plate_number)).getEditText().getText().toString();
                onFieldChanged(plateNoTag, plateText);
            }
        }else if(REQUEST_CODE_CERTIFICATION==requestCode){
            if(resultCode== Activity.RESULT_OK){
                if(data!=null){
                    String url = data.getStringExtra("result");
                    // The uploaded URL becomes the entity's certification value, which the enable
                    // check requires, and the local path is kept for display.
                    if(this.selectedImgType == SelectImgType.TypeCertification){
                        openCardEntity.setCertificationUrl(url);
                        this.certificationImgPath = data.getStringExtra("filePath");
                        // Rebuilds the image slot to show the new picture, then re-evaluates the
                        // button.
                        addLicenseViews();
                        onFieldChanged("","");
                    }

                }
            }
        }
    }
}
