/*
 * Runs a car insurance inquiry form with a province picker and plate field, two photo slots, an
 * expandable list of insurance products with per-product quota pickers, and invitation code and
 * remark fields. On creation it reads an order status, an order object and an order id from the
 * intent, then requests the product list. showInsurances takes that list and fills the form from
 * the passed order, from a fetched order detail, or from plateNumber, in that priority. Two flags
 * decide which photos must be uploaded before submitting. If neither needs upload, submitInquiry
 * is called directly and sends the URLs stored in photoUrls together with fromOrder.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;
import com.bradeno.lujinginsurance.business.entity.CarInsurance;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfoSelectedinsurances;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceQuota;
import com.bradeno.lujinginsurance.business.network.InsuranceService;
import com.bradeno.lujinginsurance.ui.adapter.CarInsuranceAdapter;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.lbc.component.widget.LJExpandListView;
import com.bradeno.view.LJTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车险询价
 */
@NBSInstrumented
public class CarInsuranceInquireActivity extends BaseActivity
    implements View.OnClickListener
{
    private LJTitleBar titleBar;
    private LJExpandListView insuranceListView;
    private LinearLayout provinceLayout;
    TextView provinceText;
    EditText plateNumberEdit;
    SimpleDraweeView drivingLicensePhoto;
    private SimpleDraweeView carOwnerPhoto;
    private OptionsPickerView provincePicker;
    private OptionsPickerView quotaPicker;
    /**
     * Fixed-size list built by Arrays.asList over PROVINCE_ABBREVS; indexOf on it maps a plate's
     * first character back to a picker index.
     */
    List<String> provinceNames;
    /**
     * Assigned only in showInsurances; submitInquiry and fillOrderInfo iterate it, so both need it
     * set first.
     */
    List<CarInsurance> insuranceList;
    CarInsuranceAdapter insuranceAdapter;
    /**
     * Local file picked for the slot displayed in drivingLicensePhoto, uploaded under the param
     * name "vehiclePhotoPath".
     */
    String vehiclePhotoPath;
    /**
     * Local file picked for the slot displayed in carOwnerPhoto, uploaded under the param name
     * "certificationPhotoPath".
     */
    String certificationPhotoPath;
    /**
     * Starts from the intent extra; fillOrderInfo replaces it only when the order carries a
     * non-empty id. It is sent with every inquiry.
     */
    String carInsuranceOrderId;
    /**
     * Full plate including its leading province character; showInsurances and fillOrderInfo split
     * it into provinceText and plateNumberEdit.
     */
    String plateNumber;
    /**
     * remark and invitationCode are copied from a loaded order into the edit fields. orderStatus
     * comes from the intent and selects both the status heading and the reject reason text.
     */
    private String remark, invitationCode, orderStatus;
    private TextView submitButton;
    private EditText remarkEdit;
    private EditText invitationCodeEdit;
    private LinearLayout statusLayout;
    AlertDialogBuilder confirmDialog;

    private ImageView drivingLicenseRejectIcon;
    private ImageView drivingLicenseUploadIcon;
    private TextView drivingLicenseRejectText;
    private TextView drivingLicenseUploadText;
    private ImageView carOwnerRejectIcon;
    private ImageView drivingLicenseRejectBadge;
    private ImageView carOwnerRejectBadge;
    private ImageView carOwnerUploadIcon;
    private TextView carOwnerRejectText;
    private TextView carOwnerUploadText;
    private RelativeLayout vehiclePhotoLayout;
    private RelativeLayout certificationPhotoLayout;
    private TextView statusText;
    private TextView rejectReasonText;
    //标记车牌是否输入完整
    boolean plateComplete;
    //是否是从询价单跳转过来的
    private boolean fromOrder;
    private List<String> pendingList = new ArrayList<>();
    private CarInsuranceOrderInfo orderInfo;
    /**
     * Server URLs of already-uploaded photos, keyed by the two constants below. HashMap.get
     * returns null for a missing key, so submitInquiry can send null URLs.
     */
    Map<String, String> photoUrls = new HashMap<>();
    private static final String CAR_OWNER_URL_KEY = "carownerurl";
    private static final String DRIVER_VEHICLE_URL_KEY = "drivervehicleurl";
    /**
     * These codes go to selectImage and route results in onActivityResult. REQUEST_VEHICLE_PHOTO
     * is also the request id for every upload.
     */
    private static final int REQUEST_VEHICLE_PHOTO = 0x1001;
    private static final int REQUEST_CERTIFICATION_PHOTO = 0x1002;
    /**
     * True means the slot's local file must be uploaded before the inquiry. fillOrderInfo clears
     * it when the order's check status is not "false", and a new pick sets it again.
     */
    private boolean carOwnerPhotoNeedsUpload = true; //默认是需要上传的
    boolean drivingLicenseNeedsUpload = true;

    @Override
    public void onCreate(Bundle bundle)
    {
        // initView must run before initData, which changes view visibility. initData creates
        // provincePicker, which the province click set in initListener then shows.
        super.onCreate(bundle);
        setContentView(R2.Layout.activity_car_insurance_inquire);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initData()
    {
        // Any of these three extras may be absent; an empty status means a fresh inquiry, not a
        // returned order.
        orderStatus = getIntent().getStringExtra("orderstatus");
        orderInfo = (CarInsuranceOrderInfo) getIntent().getSerializableExtra("orderinfo");
        carInsuranceOrderId = getIntent().getStringExtra("carinsuranceorderid");
        setupProvincePicker();
        // The adapter starts with null data; showInsurances supplies the list.
        insuranceAdapter = new CarInsuranceAdapter(this, null);
        insuranceListView.setAdapter(insuranceAdapter);
        // The product request is made before the status branch below; filling from an order waits
        // for the product list in showInsurances.
        loadInsuranceList();
        // No status: hide the status panel and all reject markers, and show both upload prompts.
        if (TextUtils.isEmpty(orderStatus))
        {
            statusLayout.setVisibility(View.GONE);
            drivingLicenseRejectIcon.setVisibility(View.GONE);
            drivingLicenseRejectBadge.setVisibility(View.GONE);
            drivingLicenseRejectText.setVisibility(View.GONE);
            drivingLicenseUploadIcon.setVisibility(View.VISIBLE);
            drivingLicenseUploadText.setVisibility(View.VISIBLE);
            carOwnerRejectIcon.setVisibility(View.GONE);
            carOwnerRejectBadge.setVisibility(View.GONE);
            carOwnerRejectText.setVisibility(View.GONE);
            carOwnerUploadIcon.setVisibility(View.VISIBLE);
            carOwnerUploadText.setVisibility(View.VISIBLE);
        } else
        {
            // "20" and "40" each get their own reason heading; any other non-empty status gets the
            // expired-quote heading.
            if ("20".equals(orderStatus))
            {
                statusText.setText("资料被退回原因");
            } else if ("40".equals(orderStatus))
            {
                statusText.setText("报价失败原因");
            } else
            {
                statusText.setText("报价已失效");
            }
            statusLayout.setVisibility(View.VISIBLE);
            // Upload prompts are hidden for an existing order. Reject markers are switched on per
            // photo by fillOrderInfo.
            drivingLicenseUploadIcon.setVisibility(View.GONE);
            drivingLicenseUploadText.setVisibility(View.GONE);
            carOwnerUploadIcon.setVisibility(View.GONE);
            carOwnerUploadText.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initView()
    {
        insuranceListView = (LJExpandListView) findView(R2.Id.insurance_list_view);
        provinceLayout = (LinearLayout) findView(R2.Id.province_layout);
        provinceText = (TextView) findView(R2.Id.province_text);
        plateNumberEdit = (EditText) findView(R2.Id.plate_number_edit);
        drivingLicensePhoto = (SimpleDraweeView) findViewById(R2.Id.driving_license_photo);
        // The placeholder shows until a picked file or an order URL is displayed; CENTER_CROP
        // fills the slot.
        drivingLicensePhoto.getHierarchy().setPlaceholderImage(R2.Drawable2.driving_license_placeholder);
        drivingLicensePhoto.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        carOwnerPhoto = (SimpleDraweeView) findViewById(R2.Id.car_owner_photo);
        carOwnerPhoto.getHierarchy().setPlaceholderImage(R2.Drawable2.car_owner_placeholder);
        carOwnerPhoto.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        insuranceListView = (LJExpandListView) findView(R2.Id.insurance_list_view);
        submitButton = (TextView) findViewById(R2.Id.submit_button);
        invitationCodeEdit = (EditText) findViewById(R2.Id.invitation_code_edit);
        remarkEdit = (EditText) findViewById(R2.Id.remark_edit);
        statusLayout = (LinearLayout) findViewById(R2.Id.status_layout);
        drivingLicenseRejectIcon = (ImageView) findViewById(R2.Id.driving_license_reject_icon);
        drivingLicenseRejectBadge = (ImageView) findViewById(R2.Id.driving_license_reject_badge);
        drivingLicenseUploadIcon = (ImageView) findViewById(R2.Id.driving_license_upload_icon);
        drivingLicenseRejectText = (TextView) findViewById(R2.Id.driving_license_reject_text);
        drivingLicenseUploadText = (TextView) findViewById(R2.Id.driving_license_upload_text);
        carOwnerRejectIcon = (ImageView) findViewById(R2.Id.car_owner_reject_icon);
        carOwnerRejectBadge = (ImageView) findViewById(R2.Id.car_owner_reject_badge);
        carOwnerUploadIcon = (ImageView) findViewById(R2.Id.car_owner_upload_icon);
        carOwnerRejectText = (TextView) findViewById(R2.Id.car_owner_reject_text);
        carOwnerUploadText = (TextView) findViewById(R2.Id.car_owner_upload_text);
        vehiclePhotoLayout = (RelativeLayout) findViewById(R2.Id.vehicle_photo_layout);
        certificationPhotoLayout = (RelativeLayout) findViewById(R2.Id.certification_photo_layout);
        statusText = (TextView) findViewById(R2.Id.status_text);
        rejectReasonText = (TextView) findViewById(R2.Id.reject_reason_text);
    }

    @Override
    protected void initListener()
    {
        plateNumberEdit.addTextChangedListener(plateTextWatcher);
        provinceLayout.setOnClickListener(this);
        vehiclePhotoLayout.setOnClickListener(this);
        certificationPhotoLayout.setOnClickListener(this);
        insuranceListView.setOnItemClickListener(new CarInsuranceItemClickListener(this));
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initTitle()
    {
        titleBar = (LJTitleBar) findView(R2.Id.title_bar);
        titleBar.setTitle("填写资料");
        titleBar.setOnLeftClickListener(new BackConfirmClickListener(this));
    }

    @Override
    public void onClick(View v)
    {
        // Every return in this method calls onClickEventExit to pair with this enter call. A new
        // early return must do the same.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R2.Id.province_layout)
        {
            provincePicker.show();
        } else if (id == R2.Id.certification_photo_layout)
        {
            // The double-click guard covers the photo slots and submit, but not the province
            // picker.
            if (AppUtil.isDoubleClick())
            {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            selectImage(REQUEST_CERTIFICATION_PHOTO);
        } else if (id == R2.Id.vehicle_photo_layout)
        {
            if (AppUtil.isDoubleClick())
            {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            selectImage(REQUEST_VEHICLE_PHOTO);
        } else if (id == R2.Id.submit_button)
        {//询价
            if (AppUtil.isDoubleClick())
            {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // InputUtils validates the edit text alone, which holds the plate without its province
            // prefix.
            if (!InputUtils.isPlateNumber(plateNumberEdit.getText().toString()))
            {
                showToast("请输入正确车牌号");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            //检查所有的信息，如果图片或者其他字段没有填的话就提示相应的字段
            if (TextUtils.isEmpty(plateNumberEdit.getText()))
            {
                showToast("请完善车牌");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Four cases by the two flags. For example, an order whose car owner photo was
            // rejected but whose licence photo passed has (true, false), so only the certification
            // file is required and uploaded.
            if (carOwnerPhotoNeedsUpload && drivingLicenseNeedsUpload)
            { //行驶证和车主身份证都需要上传
                if (TextUtils.isEmpty(certificationPhotoPath) || TextUtils.isEmpty(vehiclePhotoPath))
                {
                    showToast("请完善照片");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Param names tell the upload service which file is which. Both files go in a
                // single uploadPhotos call.
                List<UploadFile> files = new ArrayList<>();
                UploadFile file1 = new UploadFile();
                file1.setFile(new File(certificationPhotoPath));
                file1.setFilePath(certificationPhotoPath);
                file1.setParamName("certificationPhotoPath");
                UploadFile file2 = new UploadFile();
                file2.setFile(new File(vehiclePhotoPath));
                file2.setFilePath(vehiclePhotoPath);
                file2.setParamName("vehiclePhotoPath");
                files.add(file1);
                files.add(file2);
                uploadPhotos(files);
            } else if (carOwnerPhotoNeedsUpload && !drivingLicenseNeedsUpload)
            { // 车主身份证需要上传，行驶证不需要上传
                if (TextUtils.isEmpty(certificationPhotoPath))
                {
                    showToast("请完善照片");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                List<UploadFile> files = new ArrayList<>();
                UploadFile file1 = new UploadFile();
                file1.setFile(new File(certificationPhotoPath));
                file1.setFilePath(certificationPhotoPath);
                file1.setParamName("certificationPhotoPath");
                files.add(file1);
                uploadPhotos(files);
            } else if (!carOwnerPhotoNeedsUpload && drivingLicenseNeedsUpload)
            { //车主身份证不需要上传，行驶证需要上传
                if (TextUtils.isEmpty(vehiclePhotoPath))
                {
                    showToast("请完善照片");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                List<UploadFile> files = new ArrayList<>();
                UploadFile file2 = new UploadFile();
                file2.setFile(new File(vehiclePhotoPath));
                file2.setFilePath(vehiclePhotoPath);
                file2.setParamName("vehiclePhotoPath");
                files.add(file2);
                uploadPhotos(files);
            } else
            {//都不需要上传
                // Neither photo needs upload: fromOrder is set and submitInquiry sends the URLs
                // already in photoUrls.
                fromOrder = true;
                submitInquiry();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //监听车牌
    private TextWatcher plateTextWatcher = new PlateTextWatcher2(this);

    //初始化省份选择器
    private void setupProvincePicker()
    {
        // Cyclic picker over the province list, preselected at index 10;
        // CarInsuranceOptionSelectListener receives the choice.
        provincePicker = new OptionsPickerView<>(this);
        provinceNames = Arrays.asList(InsuranceConstants.PROVINCE_ABBREVS);
        provincePicker.setPicker(provinceNames);
        provincePicker.setTitle("选择省份");
        provincePicker.setCyclic(true);
        provincePicker.setSelectOptions(10);
        provincePicker.setOnOptionsSelectListener(new CarInsuranceOptionSelectListener(this));
    }

    //险种配额选择器
    final void showQuotaPicker(final CarInsurance insurance)
    {
        // Builds the options for one product. With items [A, B] the picker shows ["未投保", A, B];
        // with null items it shows ["未投保", "投保"].
        List<CarInsuranceQuota> quotaList = new ArrayList<CarInsuranceQuota>();
        insurance.getItems();
        CarInsuranceQuota unSelectedQuota = new CarInsuranceQuota();
        unSelectedQuota.setDisplayname("未投保");
        List<String> dataList = new ArrayList<>();
        if (insurance.getItems() == null)
        {
            CarInsuranceQuota unquoted = new CarInsuranceQuota();
            unquoted.setDisplayname("投保");
            quotaList.add(unquoted);
        } else
        {
            quotaList.addAll(insurance.getItems());
        }
        // Inserting at 0 keeps "未投保" first, so the picker's default selection of 0 is always the
        // not-insured option.
        quotaList.add(0, unSelectedQuota);
        for (CarInsuranceQuota quota : quotaList)
        {
            dataList.add(quota.getDisplayname());
        }
        // A new picker is built on each call. The listener gets dataList, the product and
        // quotaList, which share indexes, so a picked index maps to its quota.
        quotaPicker = new OptionsPickerView<>(this);
        quotaPicker.setPicker(dataList);
        quotaPicker.setTitle("选择额度");
        quotaPicker.setCyclic(false);
        quotaPicker.setSelectOptions(0);
        quotaPicker.setOnOptionsSelectListener(new CarInsuranceQuotaSelectListener(this, dataList, insurance, quotaList));
        quotaPicker.show();
    }

    /**
     * 加载险种列表
     */
    private void loadInsuranceList()
    {
        InsuranceService.getInstance().getCarInsuranceInfo(new CarInsuranceLicenseCallback(this, this));
    }

    /**
     * Fills the form in priority order: a passed order object, else fetching the order by id, else
     * splitting plateNumber. With none of these, only the list is shown.
     */
    public void showInsurances(List<CarInsurance> list)
    {
        insuranceList = list;
        insuranceAdapter.setData(insuranceList);
        if (orderInfo != null)
        {
            fillOrderInfo(orderInfo);
        } else if (!TextUtils.isEmpty(carInsuranceOrderId))
        {
            loadOrderDetail(carInsuranceOrderId);
        } else if (!TextUtils.isEmpty(plateNumber) && plateNumber.length() >= 7)
        {
            // A plate needs at least 7 characters. For "A123456", "A" goes to provinceText,
            // "123456" to the edit field, and plateComplete becomes true.
            String prov = plateNumber.substring(0, 1);
            provinceText.setText(prov);
            String last = plateNumber.substring(1, plateNumber.length());
            plateNumberEdit.setText(last);
            plateComplete = !TextUtils.isEmpty(last);
            // When the first character is not in provinceNames, indexOf gives -1 and the picker
            // keeps its previous selection.
            int i = provinceNames.indexOf(prov);
            if (i != -1)
            {
                provincePicker.setSelectOptions(i);
            }
        }
    }

    public void selectImage(int requestCode)
    {
        // Opens the image selection page through the dispatch URL. Its result returns to
        // onActivityResult with the same request code.
        String url = "lujing://image/selectImage";
        openDispatchPage(true, requestCode, url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker returns paths under "list", and only the first is used.
        if (requestCode == REQUEST_CERTIFICATION_PHOTO && resultCode == RESULT_OK)
        {
            if (data != null)
            {
                List<String> list = data.getStringArrayListExtra("list");
                if (list != null && list.size() > 0)
                {
                    certificationPhotoPath = list.get(0);
                    ImageLoader.getInstance().displayFileImage(carOwnerPhoto, certificationPhotoPath, null);
                    carOwnerUploadIcon.setVisibility(View.GONE);
                    carOwnerRejectIcon.setVisibility(View.GONE);
                    carOwnerRejectBadge.setVisibility(View.GONE);
                    carOwnerRejectText.setVisibility(View.GONE);
                    // Set even if the order had accepted the old photo, so the next submit uploads
                    // the newly picked file.
                    carOwnerPhotoNeedsUpload = true;
                }
            }
        } else
        {
            if (data != null)
            {
                List<String> list = data.getStringArrayListExtra("list");
                if (list != null && list.size() > 0)
                {
                    vehiclePhotoPath = list.get(0);
                    ImageLoader.getInstance().displayFileImage(drivingLicensePhoto, vehiclePhotoPath, null);
                    drivingLicenseUploadIcon.setVisibility(View.GONE);
                    drivingLicenseRejectIcon.setVisibility(View.GONE);
                    drivingLicenseRejectBadge.setVisibility(View.GONE);
                    drivingLicenseRejectText.setVisibility(View.GONE);
                    drivingLicenseNeedsUpload = true;
                }
            }
        }
        // Runs after every result. The button's enabled state follows plateComplete only, not the
        // photos.
        updateSubmitButton();
    }

    //上传照片
    private void uploadPhotos(List<UploadFile> files)
    {
        // The loading dialog is shown before the upload request starts.
        showLoading("正在询价");
        InsuranceService.getInstance().uploadFiles(REQUEST_VEHICLE_PHOTO, files, new CarInsurancePhotoCallback(this, this));
    }

    //提交询价
    final void submitInquiry()
    {
        // Only selected products are sent. For example, a selected type "1" product p1 and a
        // selected product p2 with quota q give
        // [{"insuranceproductid":p1},{"insuranceproductid":p2,"insuranceitemid":q}].
        JSONArray selected = new JSONArray();
        try
        {
            for (int i = 0; i < insuranceList.size(); i++)
            {
                JSONObject item = new JSONObject();
                CarInsurance insurance = insuranceList.get(i);
                if (insurance.isSelect())
                {
                    item.put("insuranceproductid", insurance.getInsuranceproductid());
                    // Products of type "1" send only their id; every other type reads the item id
                    // from its selected quota.
                    if (!"1".equals(insurance.getType()))
                    {//type不为1时传递insuranceitemid
                        item.put("insuranceitemid", insurance.getSelectCarInsuranceQuota().getInsuranceitemid());
                    }
                    selected.put(item);
                }
            }
        } catch (Exception ignore)
        {
        }
        String selectedinsurances = NBSJSONArrayInstrumentation.toString(selected);
        // The plate is sent as provinceText followed by the edit text, so "A" and "123456" become
        // "A123456". Photo URLs come from photoUrls and may be null.
        InsuranceService.getInstance().inquireCarInsurance(fromOrder, carInsuranceOrderId, (provinceText.getText() + plateNumberEdit.getText().toString()), photoUrls.get(DRIVER_VEHICLE_URL_KEY), photoUrls.get(CAR_OWNER_URL_KEY), invitationCodeEdit.getText().toString(), remarkEdit.getText().toString(), selectedinsurances, new CarInsuranceSubmitCallback(this, this));
    }

    //加载车险电子询价单详情
    private void loadOrderDetail(String orderid)
    {
        InsuranceService.getInstance().getCarInsuranceOrderDetail(orderid, new CarInsuranceOrderInfoCallback(this, this));
    }

    //显示询价单详情
    final void fillOrderInfo(CarInsuranceOrderInfo ord)
    {
        // Expects insuranceList to be set already, as it is when showInsurances calls this. A null
        // order leaves the form unchanged.
        if (ord != null)
        {
            // Any filled order marks the inquiry as based on an order.
            fromOrder = true;
            plateNumber = ord.getPlatenumber();
            remark = ord.getRemark();
            invitationCode = ord.getInvatationcode();
            remarkEdit.setText(remark);
            invitationCodeEdit.setText(invitationCode);
            // Keeps the intent's id when the order has none.
            if (!TextUtils.isEmpty(ord.getCarinsuranceorderid()))
            {
                carInsuranceOrderId = ord.getCarinsuranceorderid();
            }
            if (!TextUtils.isEmpty(ord.getCarownerphotourl()))
            {
                photoUrls.put(CAR_OWNER_URL_KEY, ord.getCarownerphotourl());
                ImageLoader.getInstance().displayImage(carOwnerPhoto, ord.getCarownerphotourl(), null);
            }
            if (!TextUtils.isEmpty(ord.getDrivinglicensephotourl()))
            {
                photoUrls.put(DRIVER_VEHICLE_URL_KEY, ord.getDrivinglicensephotourl());
                ImageLoader.getInstance().displayImage(drivingLicensePhoto, ord.getDrivinglicensephotourl(), null);
            }
            //根据status字段判断 该照片需不需要重新上传
            if ("false".equals(ord.getCarownerphotocheckstatus()))
            {
                // Only the exact string "false" requires a re-upload and shows the reject markers;
                // null or any other value counts as accepted.
                carOwnerPhotoNeedsUpload = true;
                carOwnerRejectIcon.setVisibility(View.VISIBLE);
                carOwnerRejectBadge.setVisibility(View.VISIBLE);
                carOwnerRejectText.setVisibility(View.VISIBLE);
            } else
            {
                carOwnerPhotoNeedsUpload = false;
            }
            if ("false".equals(ord.getDrivinglicensephotocheckstatus()))
            {
                drivingLicenseNeedsUpload = true;
                drivingLicenseRejectIcon.setVisibility(View.VISIBLE);
                drivingLicenseRejectBadge.setVisibility(View.VISIBLE);
                drivingLicenseRejectText.setVisibility(View.VISIBLE);
            } else
            {
                drivingLicenseNeedsUpload = false;
            }

            ord.getCarownerphotocheckstatus();
            // Each selected entry is matched to a product by id, stopping at the first match. A
            // product with items gets a quota holding the stored display name and item id; one
            // without items gets "投保".
            List<CarInsuranceOrderInfoSelectedinsurances> selected = ord.getSelectedinsurances();
            for (int i = 0; i < selected.size(); i++)
            {
                CarInsuranceOrderInfoSelectedinsurances sel = selected.get(i);
                for (int j = 0; j < insuranceList.size(); j++)
                {
                    CarInsurance insurance = insuranceList.get(j);
                    if (insurance.getInsuranceproductid().equals(sel.getInsuranceproductid()))
                    {
                        if (insurance.getItems() != null)
                        {
                            CarInsuranceQuota quota = new CarInsuranceQuota();
                            quota.setDisplayname(sel.getItemdisplayname());
                            quota.setInsuranceitemid(sel.getInsuranceitemid());
                            insurance.setSelectCarInsuranceQuota(quota);
                            insurance.setDefaultDisplayQuota(quota.getDisplayname());
                        } else
                        {
                            CarInsuranceQuota quota = new CarInsuranceQuota();
                            quota.setDisplayname("投保");
                            insurance.setSelectCarInsuranceQuota(quota);
                            insurance.setDefaultDisplayQuota(quota.getDisplayname());
                        }
                        break;
                    }
                }
            }
            // Refreshes the list after the product objects were changed in place.
            insuranceAdapter.notifyDataSetChanged();
            // Status "20" shows both photo reasons on separate lines, "40" shows the order's
            // status description, and any other status hides the reason.
            if ("20".equals(orderStatus))
            {
                rejectReasonText.setText(ord.getDrivinglicensephotoreason() + "\n" + ord.getCarownerphotoreason());
            } else if ("40".equals(orderStatus))
            {
                rejectReasonText.setText(ord.getStatusdescription());
            } else
            {
                rejectReasonText.setVisibility(View.GONE);
            }
            // Same plate split as in showInsurances, so a plate shorter than 7 characters leaves
            // the plate fields as they are.
            if (!TextUtils.isEmpty(plateNumber) && plateNumber.length() >= 7)
            {
                String prov = plateNumber.substring(0, 1);
                provinceText.setText(prov);
                String last = plateNumber.substring(1, plateNumber.length());
                plateNumberEdit.setText(last);
                plateComplete = !TextUtils.isEmpty(last);
                int i = provinceNames.indexOf(prov);
                if (i != -1)
                {
                    provincePicker.setSelectOptions(i);
                }
            }
        }
    }

    final void updateSubmitButton()
    {
        // Enabled exactly when plateComplete is true; the fill methods set plateComplete when the
        // plate remainder is non-empty.
        if (plateComplete)
        {
            submitButton.setEnabled(true);
        } else
        {
            submitButton.setEnabled(false);
        }
    }

}
