/*
 * Collects the vehicle details for a card application: plate, brand, a numeric car attribute, car
 * type, plate colour and car colour. All values are kept in openCardEntity. The listeners in this
 * package update it directly, and the entity is saved in the instance state. Text fields report
 * through tagged TextChangeWatchers to onTextChanged. That method filters plate input, stores each
 * value, and enables the next button only when the required fields pass. initViews builds the form
 * and must run before onTextChanged, because onTextChanged uses submitButton. The province picker
 * returns through onActivityResult and replaces the first character of the stored plate.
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
import com.bradeno.lbc.Resources2.Animation2;
import com.bradeno.lbc.Resources2.ColorRes;
import com.bradeno.lbc.Resources2.Layout;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.component.view.EtcApplyStatusView;
import com.bradeno.lbc.component.view.LabelClearEditText;
import com.bradeno.lbc.component.view.LabelSpinnerTextView;
import com.bradeno.view.LJTitleBar;

import java.util.List;

public class EtcOpenCardFragment extends AlertDialogFragment implements TextChangeWatcher.TextChangeListener {
    /**
     * The three tags let the single onTextChanged tell which field fired, because every watcher
     * reports to this fragment.
     */
    private final String tagBrand = "TAG_BRAND";
    private final String tagCarDegress = "TAG_CAR_DEGRESS";
    private final String tagPlateNo = "TAG_CAR_PLATENO";

    /**
     * Each watcher is created once, so initViews can remove and re-add the same instance without
     * stacking duplicates.
     */
    private final TextChangeWatcher brandWatcher = new TextChangeWatcher(tagBrand,this);
    private final TextChangeWatcher carDegressWatcher = new TextChangeWatcher(tagCarDegress,this);
    private final TextChangeWatcher plateNoWatcher = new TextChangeWatcher(tagPlateNo,this);

    /**
     * Package-private so the spinner and click listeners can write it directly; onViewCreated
     * replaces it with the saved or passed-in entity.
     */
    EtcUtils.EtcOpenCardEntity openCardEntity = new EtcUtils.EtcOpenCardEntity();
    /**
     * Default province character. initViews overwrites it from the stored plate's first character,
     * and onActivityResult overwrites it from the picker result.
     */
    String plateProvince = "鲁";

    /**
     * Same value that SelectCarBelongListener passes as its request code, so the picker's result
     * is matched here.
     */
    private final int carBelongRequestCode = 17;
    /**
     * Assigned only in initViews; onTextChanged calls setEnabled on it.
     */
    private Button submitButton;

    private int screenHeight = 0;
    /**
     * A third of the display height; for example, a 1920 px display gives 640. FocusScrollListener
     * compares how far the layout bottom shrinks against this value.
     */
    int keyboardThreshold = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layout.fragment_etc_open_card,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;
        // Layout changes of the root view drive the scroll-to-field behaviour.
        view.addOnLayoutChangeListener(new FocusScrollListener(this));
        // Saved state wins over arguments, so an entity edited before recreation is not reset to
        // the one originally passed in.
        if(savedInstanceState != null){
            openCardEntity = (EtcUtils.EtcOpenCardEntity) savedInstanceState.getSerializable("etcOpenCardEntity");
        }else {
            if(getArguments().containsKey("etcOpenCardEntity")){
                openCardEntity = (EtcUtils.EtcOpenCardEntity)getArguments().getSerializable("etcOpenCardEntity");
            }else{
                // Without an entity there is nothing to edit, so the whole activity is closed.
                getActivity().finish();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key as the argument key, so either path into onViewCreated restores the entity.
        outState.putSerializable("etcOpenCardEntity",openCardEntity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again (for example, after the next screen is popped), the
        // views are rebuilt from the entity and the button state is re-checked.
        if(!hidden){
            initViews();
            onTextChanged("","");

            // initViews may change plateProvince from the stored plate, so the province label is
            // updated afterwards.
            if(EtcUtils.isPersonalMode()){
                ((TextView)getView().findViewById(ColorRes.tv_plate_province)).setText(plateProvince);
            }
        }
    }

    /**
     * Wires every view to the current openCardEntity. The fields are filled with setText after
     * their watchers are attached, so the filled values flow back through onTextChanged.
     */
    private void initViews(){
        LJTitleBar titleBar = (LJTitleBar) getView().findViewById(ColorRes.title_bar);
        titleBar.setTitle("办卡");
        titleBar.setOnBackClickListener(new TitleBarBackListener(this));

        EtcApplyStatusView statusView = (EtcApplyStatusView) getView().findViewById(ColorRes.apply_status_view);
        // Marks this screen as step 2 in the application progress view.
        statusView.setStatus(EtcApplyStatusView.ApplyStatus.STATUS_2);

        submitButton = (Button) getView().findViewById(ColorRes.btn_next);
        // The button starts disabled; the onTextChanged call at the end of this method decides its
        // final state.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new NextFragmentClickListener(this));

        if(EtcUtils.isPersonalMode()){
            String plate = "";
            // Splits the stored plate into province and remainder. For example, "鲁A12345" gives
            // province "鲁" and box text "A12345". An empty stored plate leaves the box empty and
            // keeps the current province.
            if (TextUtils.getTrimmedLength(openCardEntity.getPlateNumber()) >= 1 ) {
                plate = openCardEntity.getPlateNumber().substring(1);
                plateProvince = openCardEntity.getPlateNumber().substring(0,1);
            }

            getView().findViewById(ColorRes.layout_plate_input).setVisibility(View.VISIBLE);
            // The province label opens the picker. The plate watcher is removed before it is
            // re-added, so repeated calls do not attach it twice, and the setText that follows
            // stores the province plus the box text.
            getView().findViewById(ColorRes.tv_plate_province).setOnClickListener(new SelectCarBelongListener(this));

            ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number)).getEditText().removeTextChangedListener(plateNoWatcher);
            ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number)).getEditText().addTextChangedListener(plateNoWatcher);
            ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number)).getEditText().setText(plate);
        }else {
            // Enterprise mode shows the plate read-only as province plus remainder, greyed and
            // disabled, with no watcher attached, so it is never edited here.
            String plate = "";
            if ( TextUtils.getTrimmedLength(openCardEntity.getPlateNumber()) >= 1) {
                plate = openCardEntity.getPlateNumber().substring(1);
                plateProvince = openCardEntity.getPlateNumber().substring(0,1);
            }
            getView().findViewById(ColorRes.et_plate_number_readonly).setVisibility(View.VISIBLE);
            ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number_readonly)).getEditText().setText(plateProvince+plate);
            ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number_readonly)).getEditText().setTextColor(getResources().getColor(Animation2.text_disabled));
            ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number_readonly)).getEditText().setEnabled(false);
        }

        EditText brandText = ((LabelClearEditText)getView().findViewById(ColorRes.et_brand)).getEditText();
        brandText.removeTextChangedListener(brandWatcher);
        // Remove then add keeps exactly one brand watcher; the setText below echoes the stored
        // name back into the entity.
        brandText.addTextChangedListener(brandWatcher);
        brandText.setText(openCardEntity.getBrandName());

        EditText carModeText = ((LabelClearEditText)getView().findViewById(ColorRes.et_car_mode_attr)).getEditText();
        carModeText.removeTextChangedListener(carDegressWatcher);
        carModeText.addTextChangedListener(carDegressWatcher);
        // A stored 0 is shown as "0". The leading-zero rule in onTextChanged then clears the box,
        // and if the cleared text is reported, parseInt("") fails and the catch keeps the
        // attribute at 0.
        carModeText.setText(String.valueOf(openCardEntity.getCarModeAttr()));

        LabelSpinnerTextView carModeTypeTv = (LabelSpinnerTextView) getView().findViewById(ColorRes.spinner_car_mode);
        List<String> structList = EtcUtils.CarStructType.getCompanyData();
        carModeTypeTv.setDialogTitle("选择车型");
        // -1 leaves the car-type spinner unselected when no type is stored; otherwise the enum
        // ordinal is the list index.
        carModeTypeTv.setItems(structList,openCardEntity.getCarModeEnum() == null ? -1 : openCardEntity.getCarModeEnum().ordinal() , new CarModeSelectListener(this));
        openCardEntity.setCarMode(openCardEntity.getCarMode());

        LabelSpinnerTextView plateColorTypeTv = (LabelSpinnerTextView) getView().findViewById(ColorRes.spinner_plate_color);
        List<String> plateColorList = EtcUtils.CarPlateColorType.getData();
        plateColorTypeTv.setDialogTitle("选择车牌颜色");
        // The ordinal is the list index, which matches the values()[position] lookup in
        // PlateColorSelectListener.
        plateColorTypeTv.setItems(plateColorList,openCardEntity.getCarPlateColorTypeEnum().ordinal(), new PlateColorSelectListener(this));

        LabelSpinnerTextView carColorTypeTv = (LabelSpinnerTextView) getView().findViewById(ColorRes.spinner_car_color);
        List<String> carColorList = EtcUtils.CarColorType.getData();
        carColorTypeTv.setDialogTitle("选择车辆颜色");
        // Same index convention as the plate colour spinner, read back by CarColorSelectListener.
        carColorTypeTv.setItems(carColorList,openCardEntity.getCarColorTypeEnum().ordinal(), new CarColorSelectListener(this));
        onTextChanged("","");
    }

    /**
     * Handles one field change by its tag; an empty tag skips every field branch and only
     * recomputes the button state.
     */
    @Override
    public void onTextChanged(String tag, String text) {
        if(tag.equals(tagBrand)){
            openCardEntity.setBrandName(text);
        }else if(tag.equals(tagCarDegress)){
            // A leading zero is rejected by clearing the whole box. For example, "0" or "05"
            // becomes "". The early return leaves the button state unchanged.
            if(text.startsWith("0")){
                ((LabelClearEditText)getView().findViewById(ColorRes.et_car_mode_attr)).getEditText().setText("");
                ((LabelClearEditText)getView().findViewById(ColorRes.et_car_mode_attr)).getEditText().setSelection("".length());
                return;
            }

            // For example, "1800" stores 1800. Text that is not a number or does not fit in an int
            // throws, and the catch stores 0, which keeps the button disabled.
            try{
                int degress = Integer.parseInt(text);
                openCardEntity.setCarModeAttr(degress);
            }catch (Exception e){
                e.printStackTrace();
                openCardEntity.setCarModeAttr(0);
            }
        }else if(tag.equals(tagPlateNo)){
            // An emptied box stores the province alone, which keeps the button disabled.
            if(TextUtils.isEmpty(text)){
                openCardEntity.setPlateNumber(plateProvince);
                submitButton.setEnabled(false);
                return;
            }

            // Only the last character is checked, so these rules assume each edit adds one
            // character at the end.
            String lastWord = text.substring(text.length()-1,text.length());
            char[] words = lastWord.toCharArray();
            // the first character after the province must be a letter
            if(text.length() == 1 && ((words[0] < 'A' || words[0] > 'Z') &&( words[0] < 'a' || words[0] > 'z'))){
                // Drops the rejected character, writes the shortened text back, and moves the
                // cursor to its end; the return leaves the entity unchanged on this pass.
                text = text.substring(0,text.length() - 1);
                ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number)).getEditText().setText(text);
                text  = ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number)).getEditText().getText().toString();
                ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number)).getEditText().setSelection(text.length());
                return;
            }

            // After the first position, digits pass; any other character must be an ASCII letter.
            // For example, "A-" is cut back to "A".
            if(words[0] < '0' || words[0] > '9'){
                if((words[0] < 'A' || words[0] > 'Z') &&( words[0] < 'a' || words[0] > 'z') ){
                    text = text.substring(0,text.length() - 1);
                    ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number)).getEditText().setText(text);
                    text  = ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number)).getEditText().getText().toString();
                    ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number)).getEditText().setSelection(text.length());
                    return;
                }
            }

            // Lowercase input is replaced with its uppercase form and the method returns; for
            // example, "a1" is written back as "A1", and the entity is updated only when uppercase
            // text is reported.
            String upperCaseText = text.toUpperCase();
            if(!TextUtils.equals(upperCaseText,text)){
                ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number)).getEditText().setText(upperCaseText);
                upperCaseText  = ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number)).getEditText().getText().toString();
                ((LabelClearEditText)getView().findViewById(ColorRes.et_plate_number)).getEditText().setSelection(upperCaseText.length());
                return;
            }

            // For example, "鲁" + "A12345" stores "鲁A12345", which is 7 characters long.
            openCardEntity.setPlateNumber(plateProvince + upperCaseText);


        }
        // These three checks apply in both modes: a non-empty brand, a non-zero attribute and a
        // chosen car type.
        if(TextUtils.isEmpty(openCardEntity.getBrandName()) || openCardEntity.getCarModeAttr() == 0 || openCardEntity.getCarModeEnum() == null){
            submitButton.setEnabled(false);
            return;
        }

        if(EtcUtils.isPersonalMode()){
            // In personal mode the plate must be exactly 7 characters after trimming, meaning the
            // province plus six more; the enterprise plate is not checked.
            if(TextUtils.isEmpty(openCardEntity.getPlateNumber()) || TextUtils.getTrimmedLength(openCardEntity.getPlateNumber()) != 7){
                submitButton.setEnabled(false);
                return;
            }
        }

        submitButton.setEnabled(true);
    }

    /**
     * Scrolls only when the focused field lies within the car attribute field's visible rectangle;
     * in every other case it does nothing.
     */
    void scrollToEditText(EditText editText) throws Exception {
        View view = (View) editText;
        boolean isInField = isViewInsideField(view);
        if (isInField) {
            Rect settingViewRect = new Rect();
            getView().findViewById(ColorRes.et_car_mode_attr).getGlobalVisibleRect(settingViewRect);
            Rect fieldViewRect = new Rect();
            getView().findViewById(ColorRes.layout_form).getGlobalVisibleRect(fieldViewRect);
            int[] location = new int[2];
            getView().findViewById(ColorRes.layout_form).getLocationInWindow(location);

            Rect scrollViewRect = new Rect();
            ScrollView scrollView = (ScrollView) getView().findViewById(ColorRes.scroll_view);
            scrollView.getGlobalVisibleRect(scrollViewRect);

            // scroll so that the bottom of the form lines up with the visible bottom of the scroll view
            int bottomOffset = fieldViewRect.bottom - fieldViewRect.top + location[1] - scrollViewRect.bottom;
            // For example, a form 900 px tall whose top is at y=300, inside a scroll view whose
            // bottom is at 1000, scrolls 900+300-1000 = 200 px down.
            scrollView.smoothScrollBy(0,bottomOffset);
        }
    }

    /**
     * True only when the given view's visible rectangle lies wholly inside the car attribute
     * field's visible rectangle.
     */
    private boolean isViewInsideField(View view){
        Rect fieldViewRect = new Rect();
        getView().findViewById(ColorRes.et_car_mode_attr).getGlobalVisibleRect(fieldViewRect);
        Rect viewRest = new Rect();
        view.getGlobalVisibleRect(viewRest);
        return fieldViewRect.contains(viewRest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is read only on RESULT_OK. The stored plate takes the new province at once.
        if(carBelongRequestCode == requestCode){
            if(resultCode == Activity.RESULT_OK){
                // For example, a stored "鲁A12345" with the result "京" becomes "京A12345". A stored
                // plate with trimmed length 0 is left unchanged, and only plateProvince changes.
                plateProvince = data.getStringExtra("result");
                String storedPlate = openCardEntity.getPlateNumber();
                if (TextUtils.getTrimmedLength(storedPlate) >= 1) {
                    openCardEntity.setPlateNumber(plateProvince + storedPlate.substring(1));
                }
            }
        }
    }
}
