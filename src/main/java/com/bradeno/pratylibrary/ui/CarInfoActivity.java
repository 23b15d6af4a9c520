/*
 * Screen for entering a vehicle's plate, length, drag mass and structure, then submitting them.
 * onCreate binds the views, then initData copies any saved CarInfoEntity from PartyPrefs into the
 * inputs and pickers, and initListener attaches the text watchers and click listeners.
 * validateInput reads the inputs, scales length and drag mass by 1000 and stores the results in
 * fields. refreshSubmitButton calls it silently to colour the submit button. submitCarInfo sends
 * those stored fields through PartyAvatarPresenter, so it depends on a passing validateInput call
 * beforehand.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.CarInfoEntity;
import com.bradeno.pratylibrary.presenter.PartyAvatarPresenter;
import com.bradeno.pratylibrary.utils.AllCapsTransformation;
import com.bradeno.pratylibrary.utils.LengthInputWatcher;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.ChoiceGridDialog;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.LabelGridDialog;
import com.bradeno.view.LJTitleBar;

public class CarInfoActivity extends BaseActivity {


    /**
     * Appended to the end of the trailer input before PlateValidator checks it and before it is
     * stored in trailerPlateNumber.
     */
    private static final String TRAILER_PREFIX = "挂";
    private ClearEditorText  plateNumberInput;
    private ClearEditorText carLengthInput;
    private Button submitButton;
    private LJTitleBar titleBar;
    /**
     * One shared watcher instance is added to the plate, length and drag mass inputs.
     */
    private TextWatcher inputWatcher = new CarInfoTextWatcher(CarInfoActivity.this);
    private PartyAvatarPresenter carInfoRequest;
    /**
     * Province text placed before the plate digits. It starts at the default and is replaced from
     * the saved plate, and again from plateProvinceView on each validation.
     */
    String plateProvince = "京";
    private String defaultProvince ="京";
    /**
     * plateNumber, carLength and dragMass hold validateInput's output in the form submitCarInfo
     * sends: the plate is joined to its province, and length and drag mass are scaled by 1000.
     */
    private String plateNumber;
    private String carLength;
    private String trailerPlateNumber;
    private String dragMass;
    String carStruct;
    private LinearLayout trailerLayout;
    private TextView trailerPrefixView;
    private ClearEditorText trailerPlateInput;
    private ClearEditorText dragMassInput;
    ChoiceGridDialog provincePicker;
    LabelGridDialog carStructPicker;
    TextView carStructView;
    TextView plateProvinceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_info_layout);
        titleBar = (LJTitleBar) this.findViewById(R.id.title_bar);
        // Both guide flags are set to true every time this screen is created, before any input is
        // made.
        PartyPrefs.setGuideAuthFinished(true);
        PartyPrefs.setLoginGuideAuthFinished(true);
        plateNumberInput = (ClearEditorText) this.findViewById(R.id.car_plate_input);
        carLengthInput = (ClearEditorText) this.findViewById(R.id.car_length_input);
        plateProvinceView= (TextView) this.findViewById(R.id.car_plate_province);
        carStructView = (TextView) findViewById(R.id.car_info_struct);
        submitButton = (Button) this.findViewById(R.id.car_info_submit);
        trailerLayout = (LinearLayout) this.findViewById(R.id.trailer_layout);
        trailerPrefixView = (TextView) this.findViewById(R.id.trailer_plate_prefix);
        trailerPlateInput = (ClearEditorText) this.findViewById(R.id.trailer_plate_input);
        dragMassInput = (ClearEditorText) this.findViewById(R.id.car_drag_mass);
        carInfoRequest = new PartyAvatarPresenter(this);
        // Order matters: the views must be found before initData fills them, and listeners are
        // attached after initData, so restoring saved text does not pass through the watchers.
        initTitle();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar.getLogoView().setImageResource(R.drawable.logo);
    }

    @Override
    protected void initData() {
        super.initData();
        CarInfoEntity entity = PartyPrefs.getCarInfo();
        provincePicker = new ChoiceGridDialog(this, new CarOptionClickListener(this));
        carStructPicker = new LabelGridDialog(this, new CarSecondOptionClickListener(this));

        if (entity != null) {
            // The saved plate is split after its first character, which selects the province; the
            // rest goes to the input. For example "京A12345" gives "京" and "A12345".
            if (!TextUtils.isEmpty(entity.getCarplatenumber())){
                String province = entity.getCarplatenumber().substring(0,1);
                provincePicker.setSelectedItem(province);
                plateProvince = province;
                plateProvinceView.setText(provincePicker.getSelectedItem());
                plateNumberInput.setText(entity.getCarplatenumber().substring(1));
            }
            if (!TextUtils.isEmpty(entity.getCarlength())){
                carLength = "";
                if (!TextUtils.isEmpty(entity.getCarlength())) {
                    try {
                        // The saved length is divided by 1000 as a float, so "12500" shows as
                        // "12.5" and "13000" as "13.0". If parsing fails, the field is set to an
                        // empty string.
                        Float f = (Float.parseFloat(entity.getCarlength())) / 1000;
                        carLength = "" + f;
                    } catch (Exception e) {
                    }
                }
                carLengthInput.setText(carLength);
            }
            if (!TextUtils.isEmpty(entity.getCarstruct())){
                carStructPicker.setSelectedItem(entity.getCarstruct());
                carStructView.setText(entity.getCarstruct());
                carStruct = entity.getCarstruct();
            }
            // If the saved value does not parse as an integer, the saved text is shown unchanged.
            String dragMassText = entity.getCardragmass();
            try {
                // The saved drag mass is scaled by 1000, so "30000" displays as "30".
                dragMassText = "" + Integer.parseInt(entity.getCardragmass()) / 1000;
            } catch (Exception e) {
            }
            dragMassInput.setText(dragMassText);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        plateNumberInput.addTextChangedListener(inputWatcher);
        carLengthInput.addTextChangedListener(inputWatcher);
        dragMassInput.addTextChangedListener(inputWatcher);
        // The length input has two watchers: the shared one and a LengthInputWatcher bound to the
        // same field.
        carLengthInput.addTextChangedListener(new LengthInputWatcher(carLengthInput));
        trailerPlateInput.setTransformationMethod(new AllCapsTransformation());
        plateNumberInput.setTransformationMethod(new AllCapsTransformation());

        plateProvinceView.setOnClickListener(new CarPickerClickListener(this));
        carStructView.setOnClickListener(new CarSecondPickerClickListener(this));
        submitButton.setOnClickListener(new CarInfoSubmitClickListener(this));
    }

    /**
     * Calls validateInput with toasts off, so it only recolours the button: blue when validation
     * passes, light grey otherwise.
     */
    public void refreshSubmitButton(){
        if (validateInput(false)){
            submitButton.setTextColor(0xff0093ff);
        } else {
            // #dfdfdf
            submitButton.setTextColor(0xffdfdfdf);
        }
    }

    /**
     * Checks the plate, length, drag mass, structure and the optional trailer, in that order. The
     * first failure stops the chain; when toast is true it shows one message and focuses the
     * failing field (structure and trailer focus nothing). Each stage that passes writes its
     * converted value into a field, so a failed call can still leave plateNumber or carLength
     * updated. Returns true only when all stages pass.
     */
    boolean validateInput(boolean toast) {
        boolean ok = false;
        String carLengthStr = carLengthInput.getText().toString().trim();
        String carPlateNumber = plateNumberInput.getText().toString().trim();
        String dragMassStr = dragMassInput.getText().toString().trim();
        carStruct = carStructView.getText().toString();
        // Province and structure are taken from the text the views display, not from the pickers.
        plateProvince = plateProvinceView.getText().toString();
        if (TextUtils.isEmpty(carPlateNumber) || !PlateValidator.isPlateNumber(carPlateNumber)) {
            if (toast){
                showToast(getString(R.string.party_car_invalid_party_plate_number_tips));
                plateNumberInput.requestFocus();
            }
        } else {
            plateNumber = plateProvince+carPlateNumber;
            if (TextUtils.isEmpty(carLengthStr)) {
                if (toast){
                    showToast(getString(R.string.party_car_invalid_party_length_tips));
                    carLengthInput.requestFocus();
                }
            } else {
                Float f;
                try {
                    f = Float.parseFloat(carLengthStr);
                } catch (NumberFormatException e) {
                    if (toast){
                        showToast(getString(R.string.party_car_invalid_party_length_tips));
                        carLengthInput.requestFocus();
                    }
                    return false;
                }
                // Length is scaled by 1000 and truncated by intValue, e.g. "12.5" becomes 12500.0
                // and is stored as "12500".
                f = f * 1000;
                carLength = ""+ f.intValue();
                if (TextUtils.isEmpty(dragMassStr)) {
                    if (toast){
                        showToast(getString(R.string.party_car_invalid_party_weight_tips));
                        dragMassInput.requestFocus();
                    }
                } else {
                    // Scaled by 1000, so "30" becomes "30000"; a number that is not whole, such as
                    // "2.5", is refused like an empty one.
                    try {
                        dragMass =""+ Integer.parseInt(dragMassStr)*1000;
                    } catch (NumberFormatException e) {
                        if (toast){
                            showToast(getString(R.string.party_car_invalid_party_weight_tips));
                            dragMassInput.requestFocus();
                        }
                        return false;
                    }
                    if (TextUtils.isEmpty(carStruct)){
                        if (toast){
                            showToast(getString(R.string.party_car_invalid_party_structure_tips));
                        }
                    } else {
                        ok = true;
                        // Trailer data is checked only while the trailer row is visible. An empty
                        // trailer input is accepted and leaves trailerPlateNumber as it was.
                        if (trailerLayout.getVisibility() == View.VISIBLE) {
                            String trailerNumber = trailerPlateInput.getText().toString().trim();
                            trailerNumber += TRAILER_PREFIX;
                            if (!TextUtils.isEmpty(trailerPlateInput.getText().toString().trim()) && !PlateValidator.isPlateNumber(trailerNumber)) {
                                ok = false;
                                if (toast){
                                    showToast("请填写正确的挂车号");
                                }
                            }
                            if (!TextUtils.isEmpty(trailerPlateInput.getText().toString().trim()) && PlateValidator.isPlateNumber(trailerNumber)) {
                                // Stored as the prefix view's text, then the input, then
                                // TRAILER_PREFIX.
                                trailerPlateNumber =  trailerPrefixView.getText() + trailerNumber;
                            }
                        }
                    }
                }
            }
        }
        return ok;
    }

    /**
     * Shows the loading dialog and submits the plate, structure, length and drag mass that
     * validateInput last wrote.
     */
    public void submitCarInfo(){
        LoadingDialog.show(this, "");
        carInfoRequest.submitPartyAuth(this, plateNumber, carStruct, carLength, dragMass, new CarInfoSubmitCallback(this));
    }


}
