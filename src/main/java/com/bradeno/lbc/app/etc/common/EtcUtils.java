/*
 * Groups the app's ETC helpers behind static methods that forward to EtcInterfaceActivity, often
 * after flattening an order or an account-opening record into a Bundle under fixed string keys. A
 * typical card application fills an EtcOpenCardEntity, checks it with validateOpenCardEntity (an
 * empty result means it passed) and then hands it to startEtcCardApply. The nested enums convert
 * between the string codes stored or sent and the Chinese labels shown in pickers, and their label
 * lists are indexed by ordinal. Which field checks run depends on isEnterpriseMode, which reads
 * the ad-app flag and the OS version string. Province codes are kept in AppPrefs under keys
 * prefixed with the channel id.
 */
package com.bradeno.lbc.app.etc.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bradeno.etc.EtcInterfaceActivity;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderEtcEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderInvoiceRecordEntity;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.LbcOrderEntity;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EtcUtils {

    public static final String SD_PREFIX = "SD";

    //个人版为true
    public static boolean isPersonalMode(){
        return !ApiConfig.isAdApp() && TextUtils.equals(AppUtils.getOsVersion(),"个人");
    }

    //企业版为true
    public static boolean isEnterpriseMode(){
        return !ApiConfig.isAdApp() && TextUtils.equals(AppUtils.getOsVersion(),"企业");
    }

    /**
     * 初始化 ETC 卡读写接口（每次进入 ETC 主页和刷新时调用）。
     */
    public static void initEtc(Activity activity){
        EtcInterfaceActivity.init(activity);
    }

    public static void openEtcInterface(Activity activity){
        EtcInterfaceActivity.open(activity);
    }

    /**
     * Takes the text before the request code, while the callee takes them the other way round. The
     * swap happens here, so callers keep this order.
     */
    public static void openEtcInterfaceWithText(Activity activity,String text,int requestCode){
        EtcInterfaceActivity.openWithText(activity,requestCode,text);
    }

    /**
     * Opens the screen with an empty Bundle, so the callee receives no extra keys from this path.
     */
    public static void openEtcInterfaceDefault(Activity activity,int requstCode){
        EtcInterfaceActivity.openDefault(activity,requstCode, new Bundle());
    }

    /**
     * Builds the payment Bundle from an order that must be non-null. Invoice data is added only
     * when the order has an invoice record and its isInvoice flag is exactly "1". Any other value,
     * including null, sends no "invoiceMap" key.
     */
    public static void startEtcOrderPay(Activity activity, int requstCode, LbcOrderEntity lbcOrderEntity){
        Bundle bundle=new Bundle();
        OrderInvoiceRecordEntity orderInvoiceRecordEntity=lbcOrderEntity.getInvoiceRecord();
        if(orderInvoiceRecordEntity!=null){
            if ("1".equals(lbcOrderEntity.getIsInvoice())) {
                // HashMap is Serializable, so the cast below succeeds even though the variable is
                // typed as Map.
                Map<String, Serializable> invoiceMap=new HashMap<>();
                invoiceMap.put("invoiceHeader",orderInvoiceRecordEntity.getInvoiceHead());
                // The addressee is the consignee's name, two spaces, then the mobile number. For
                // example, a name of "Li" with number "139" gives "Li  139". The number is also
                // sent on its own under "phone".
                invoiceMap.put("addressee",orderInvoiceRecordEntity.getConsigneeName()+"  "
                        +orderInvoiceRecordEntity.getConsigneeMobileNo());//收件人为姓名+电话
                invoiceMap.put("phone",orderInvoiceRecordEntity.getConsigneeMobileNo());
                invoiceMap.put("postAddress",orderInvoiceRecordEntity.getConsigneeAddress());
                invoiceMap.put("taxID",orderInvoiceRecordEntity.getTaxpayerNo());
                invoiceMap.put("ticketType",orderInvoiceRecordEntity.getInvoiceType());
                // The full order amount is used both as the invoiced amount and as the amount
                // payable.
                invoiceMap.put("amount",lbcOrderEntity.getOrdermoney());
                invoiceMap.put("payableAmount",lbcOrderEntity.getOrdermoney());

                invoiceMap.put("type","etcInvoice");

                invoiceMap.put("ticketCheck","1");
                invoiceMap.put("ticketPrint","2");
                bundle.putSerializable("invoiceMap", (Serializable) invoiceMap);
            }
        }

        // Card number and plate come from the ETC record only when it exists. Otherwise those two
        // keys are absent from the Bundle.
        OrderEtcEntity orderEtcEntity=lbcOrderEntity.getOrderEtc();
        if(orderEtcEntity!=null){
            bundle.putString("etcCardNo",orderEtcEntity.getEtcCardNo());
            bundle.putString("etcCarPlateNumber",orderEtcEntity.getPlateNum());
            bundle.putString("etcOrderSign","");
            bundle.putString("etcOrderCallbackUrl","");
        }

        // These puts come after the ETC block, so for the same keys the order's own sign and
        // notify URL are the final values. They are set whether or not an ETC record exists.
        bundle.putString("etcOrderNo",lbcOrderEntity.getOrderno());
        bundle.putString("etcOrderAmount",lbcOrderEntity.getOrdermoney());
        bundle.putString("etcOrderSign",lbcOrderEntity.getSign());
        bundle.putString("etcOrderCallbackUrl",lbcOrderEntity.getNotifyUrl());

        EtcInterfaceActivity.startOrderPay(activity,requstCode, bundle);
    }

    public static void openEtcInterfaceWithFlag(Activity activity,boolean isTop,int requestCode){
        EtcInterfaceActivity.openWithFlag(activity,isTop,requestCode);
    }

    public static void openEtcInterfaceAlt(Activity activity,int requestCode){
        EtcInterfaceActivity.openAlt(activity,requestCode);
    }
    /**
     * 跳转至ETC办卡记录界面
     */
    public static void openEtcCardRecord(Activity activity,int requestCode,EtcCardRecordEntity entity){
        // The entity must be non-null. The plate number is passed before the card number.
        EtcInterfaceActivity.openCardRecord(activity,requestCode,entity.getCarPlateNo(),entity.getEtcCardNo());
    }

    /**
     * 开通ETC
     * @param entity 开户信息
     */
    public static void startEtcCardApply(Activity activity, int requestCode, EtcOpenCardEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString("name",entity.getUserName());
        bundle.putInt("customerType",entity.getCustomeType());  //1:个人  2:企业
        // An enterprise customer (code 2) sends the business licence number as the identification
        // id, and anyone else sends the ID card number. businessLicenseNo has no default, so if it
        // is unset, String.valueOf turns the null into the text "null".
        bundle.putString("identificationCardId",String.valueOf(entity.getCustomeType()==2 ? entity.getBusinessLicenseNo() :entity.getIdCardNo()));
        bundle.putString("identificationCardPic",entity.getIdCardImgUrl());
        bundle.putString("identificationCardPicBack",entity.getIdCardBackImgUrl());
        bundle.putString("certificate",entity.getCertificationUrl());
        bundle.putString("vehicleHeadPIc",entity.getCarImgUrl());
        bundle.putString("businessLicence",entity.getBusinessLicenseUrl());
        bundle.putString("phone",entity.getPhoneNumber());
        bundle.putString("plateNum",entity.getPlateNumber());
        bundle.putString("plateColor",entity.getPlateColorType());
        bundle.putString("carColor",entity.getCarColorType());
        bundle.putString("brand",entity.getBrandName());
        bundle.putString("carModel",entity.getCarMode());

        // Sent as an int, unlike the car model code just above, which is a String.
        bundle.putInt("modelAttr",entity.getCarModeAttr());

        bundle.putString("carBusiType",entity.getCarBusisType());
        bundle.putString("agentIdentificationCardId",entity.getLegalPersonId());

        EtcInterfaceActivity.startCardApply(activity,requestCode,bundle);
    }

    /**
     * Generic entry point for callers that build their own Bundle. No keys are added here.
     */
    public static void startEtcActivity(Activity activity, int requestCode, Bundle bundle) {
        EtcInterfaceActivity.start(activity,requestCode,bundle);
    }

    /**
     * 顾客类型：个人 or 企业
     */
    public enum CustomeType {
        Person(1),
        Enterprise(2);

        private int typeCode = 1;

        CustomeType(int code) {
            typeCode = code;
        }

        /**
         * Anything other than "1" or "2" resolves to Person, including null and empty input. For
         * example, "3" gives Person and "2" gives Enterprise.
         */
        public static CustomeType parseCustomType(String customType){
            if(TextUtils.equals(customType,"1")){
                return Person;
            }else if(TextUtils.equals(customType,"2")){
                return Enterprise;
            }else {
                return Person;
            }
        }

        public int getTypeCode() {
            return typeCode;
        }
    }

    /**
     * 车型：货一 货二 货三 货四 货五
     */
    public enum CarStructType {
        TYPE_1("11"),
        TYPE_2("12"),
        TYPE_3("13"),
        TYPE_4("14"),
        TYPE_5("15");

        private String typeName = "11";

        CarStructType(String type) {
            typeName = type;
        }

        public String getTypeName() {
            return typeName;
        }

        /**
         * Returns the short class name without the tonnage range. Because the switch covers every
         * constant, the empty initial value is never returned.
         */
        public String getSimpleName(){
            String simpleCarName="";
            switch (this){
                case TYPE_1:
                    simpleCarName="货一";
                    break;
                case TYPE_2:
                    simpleCarName="货二";
                    break;
                case TYPE_3:
                    simpleCarName="货三";
                    break;
                case TYPE_4:
                    simpleCarName="货四";
                    break;
                case TYPE_5:
                    simpleCarName="货五";
                    break;
            }
            return simpleCarName;
        }

        /**
         * Each call returns a new list. Callers may change it without affecting other callers or
         * later calls.
         */
        public static List<String> getData() {
            return new ArrayList<String>(){
                {
                    add("货一（1~2吨）");
                    add("货二（3~5吨）");
                    add("货三（6~10吨）");
                    add("货四（11~15吨）");
                    add("货五（大于15吨）");

                }
            };
        }

        /**
         * Same five classes as getData, with the weight ranges written in kilograms for company
         * users. Index i lines up with ordinal i.
         */
        public static List<String> getCompanyData() {
            return new ArrayList<String>(){
                {
                    add("货一（1000~2000kg）");
                    add("货二（3000~5000kg）");
                    add("货三（6000~10000kg）");
                    add("货四（11000~15000kg）");
                    add("货五（大于15000kg）");

                }
            };
        }

        /**
         * Returns null for any code outside "11" to "15", including null and empty input. Callers
         * must check for null before using the result.
         */
        public static CarStructType getCarModeByStr(String carMode){
            if(TextUtils.equals(carMode,"11")){
                return TYPE_1;
            } else if(TextUtils.equals(carMode,"12")){
                return TYPE_2;
            } else if(TextUtils.equals(carMode,"13")){
                return TYPE_3;
            } else if(TextUtils.equals(carMode,"14")){
                return TYPE_4;
            } else if(TextUtils.equals(carMode,"15")){
                return TYPE_5;
            } else {
                return null;
            }
        }

        /**
         * Uses the ordinal as the index, so TYPE_3 (ordinal 2) gives the third label. A null type
         * throws.
         */
        public static String getStructName(CarStructType type) {
            return getData().get(type.ordinal());
        }
    }

    /**
     * 车牌颜色
     */
    public enum CarPlateColorType {
        BLUE("0"),
        YELLOW("1"),
        BLACK("2"),
        WHITE("3"),
        GREY("4"),
        GREEN("5"),
        UNKNOWN("255");  //未知

        private String colorCode = "1";

        CarPlateColorType(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getColor(){
            return colorCode;
        }

        /**
         * There are seven labels, one per constant in declaration order, so getColorName can index
         * this list by ordinal.
         */
        public static List<String> getData() {
            return new ArrayList<String>() {
                {
                    add("蓝色");
                    add("黄色");
                    add("黑色");
                    add("白色");
                    add("灰色");
                    add("绿色");
                    add("未知");
                }
            };
        }

        /**
         * Turns a code string into a constant by treating the parsed number as an ordinal. If
         * parsing fails, including for null, codeInt stays 1 and the result is YELLOW.
         */
        public static CarPlateColorType ParseColorName(String code){
            Integer codeInt=1;
            try {
                codeInt = Integer.parseInt(code);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 255 is remapped to 6, the ordinal of UNKNOWN. For example, "255" gives UNKNOWN and
            // "3" gives WHITE.
            if (codeInt == 255) {
                //未知
                codeInt = 6;
            } else {
                // values().length - 1 is 6, so any other value of 6 or more, or any negative
                // value, becomes 0. For example, "6" and "-1" both give BLUE. This also keeps the
                // array index in range.
                if (codeInt >= CarPlateColorType.values().length - 1 || codeInt < 0) {
                    codeInt = 0;
                }
            }
            return CarPlateColorType.values()[codeInt];
        }

        public static String getColorName(CarPlateColorType type) {
            return getData().get(type.ordinal());
        }
    }

    /**
     * 车辆颜色
     */
    public enum CarColorType{
        RED("7"),
        BLUE("0"),
        BLACK("2"),
        BROWN("8"),
        YELLOW("1"),
        WHITE("3"),
        GREY("4"),
        GREEN("5"),
        CYAN("6"),
        PURPLE("9"),
        UNKNOWN("255");

        private String colorCode = "7";

        CarColorType(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getColor(){
            return colorCode;
        }

        /**
         * The eleven labels follow the declaration order from RED to UNKNOWN, not code order.
         * getColorName indexes this list by ordinal.
         */
        public static List<String> getData() {
            return new ArrayList<String>() {
                {
                    add("红色");
                    add("蓝色");
                    add("黑色");
                    add("棕色");
                    add("黄色");
                    add("白色");
                    add("灰色");
                    add("绿色");
                    add("青色");
                    add("紫色");
                    add("未知");

                }
            };
        }

        /**
         * Looks up an exact code string in a map built on every call. Any other input, including
         * null, "10" or " 1", falls back to YELLOW. Any new constant must be added both here and
         * to the label list.
         */
        public static CarColorType ParseColorName(String code){
            Map<String,CarColorType> map = new HashMap<String,CarColorType>(){{
                put("255",UNKNOWN);
                put("0",BLUE);
                put("1",YELLOW);
                put("7",RED);
                put("2",BLACK);
                put("8",BROWN);
                put("3",WHITE);
                put("4",GREY);
                put("5",GREEN);
                put("6",CYAN);
                put("9",PURPLE);
            }};
            return map.containsKey(code) ? map.get(code):YELLOW;
        }

        public static String getColorName(CarColorType type) {
            return getData().get(type.ordinal());
        }
    }


    /**
     * 开户信息
     */
    public static class EtcOpenCardEntity implements Serializable{

        private String lbcApplyEtcCardId="";

        //企业用户
        private String regcode;
        private String operatorName; //经办人
        private String companyType;
        private String businessLicenseNo; //营业执照号码
        private String businessLicenseUrl=""; //营业执照图片地址
        private String legalPersonId; //法人身份证号
        private String linkman; //联系人
        private String companyName;

        /**
         * Unless the setters are used, the entity reports colour code "7" for the vehicle and "1"
         * for the plate. Setting either one to null makes its code getter throw.
         */
        private CarColorType carColorType= CarColorType.RED; //车辆颜色类型
        private CarPlateColorType plateColorType= CarPlateColorType.YELLOW; //车牌颜色类型

        private String userName=""; //姓名或单位名称
        private String IdCardNo=""; //身份证号
        private String IdCardImgUrl=""; //身份证正面图片URL
        private String IdCardBackImgUrl=""; //身份证反面图片URL
        private String certificationUrl=""; //行驶证证件图片URL

        private CustomeType customeType=CustomeType.Person;

        private String carImgUrl=""; //车辆头像图片URL
        private String phoneNumber=""; //手机号码
        private String plateNumber=""; //车牌号
        private String brandName=""; //车辆品牌
        private String carBusisType=""; //车辆营运类型
        private String carMode=""; //车型
        /**
         * Passed through unchanged as "modelAttr". The shown code puts no range on it.
         */
        private int carModeAttr=0;


        public String getLbcApplyEtcCardId() {
            return lbcApplyEtcCardId;
        }

        public void setLbcApplyEtcCardId(String lbcApplyEtcCardId) {
            this.lbcApplyEtcCardId = lbcApplyEtcCardId;
        }

        public int getCarModeAttr() {
            return carModeAttr;
        }

        public void setCarModeAttr(int carModeAttr) {
            this.carModeAttr = carModeAttr;
        }

        public void setCarColorType(CarColorType carColorType) {
            this.carColorType = carColorType;
        }

        public void setPlateColorType(CarPlateColorType plateColorType) {
            this.plateColorType = plateColorType;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIdCardNo() {
            return IdCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            IdCardNo = idCardNo;
        }

        public String getIdCardImgUrl() {
            return IdCardImgUrl;
        }

        public void setIdCardImgUrl(String idCardImgUrl) {
            IdCardImgUrl = idCardImgUrl;
        }

        public String getIdCardBackImgUrl() {
            return IdCardBackImgUrl;
        }

        public void setIdCardBackImgUrl(String idCardBackImgUrl) {
            IdCardBackImgUrl = idCardBackImgUrl;
        }

        public String getCertificationUrl() {
            return certificationUrl;
        }

        public void setCertificationUrl(String certificationUrl) {
            this.certificationUrl = certificationUrl;
        }

        public void setCustomeType(CustomeType customeType) {
            this.customeType = customeType;
        }

        /**
         * Returns an empty string in place of null, so the "vehicleHeadPIc" key never carries a
         * null from this getter.
         */
        public String getCarImgUrl() {
            return TextUtils.isEmpty(carImgUrl)?"":carImgUrl;
        }

        public void setCarImgUrl(String carImgUrl) {
            this.carImgUrl = carImgUrl;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCarBusisType() {
            return carBusisType;
        }

        public void setCarBusisType(String carBusisType) {
            this.carBusisType = carBusisType;
        }

        public String getCarMode() {
            return carMode;
        }

        public void setCarMode(String carMode) {
            this.carMode = carMode;
        }

        /**
         * 车型：货一 货二...，无匹配时为null
         */
        public CarStructType getCarModeEnum(){
            return CarStructType.getCarModeByStr(carMode);
        }

        /**
         * Returns the enum's code string, such as "7" for RED, rather than the enum itself. Use
         * getCarColorTypeEnum when the constant is needed.
         */
        public String getCarColorType() {
            return carColorType.getColor();
        }

        public CarColorType getCarColorTypeEnum(){
            return carColorType;
        }

        public String getPlateColorType() {
            return plateColorType.getColor();
        }

        public CarPlateColorType getCarPlateColorTypeEnum(){
            return plateColorType;
        }

        /**
         * Returns the numeric code, 1 or 2, that startEtcCardApply sends as "customerType" and
         * uses to choose the identification number.
         */
        public int getCustomeType() {
            return customeType.getTypeCode();
        }

        public String getRegcode() {
            return regcode;
        }

        public void setRegcode(String regcode) {
            this.regcode = regcode;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getBusinessLicenseNo() {
            return businessLicenseNo;
        }

        public String getBusinessLicenseUrl() {
            return businessLicenseUrl;
        }

        public void setBusinessLicenseUrl(String businessLicenseUrl) {
            this.businessLicenseUrl = businessLicenseUrl;
        }

        public void setBusinessLicenseNo(String businessLicenseNo) {
            this.businessLicenseNo = businessLicenseNo;
        }

        public String getLegalPersonId() {
            return legalPersonId;
        }

        public void setLegalPersonId(String legalPersonId) {
            this.legalPersonId = legalPersonId;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getCompanyType() {
            return companyType;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }

    /**
     * Returns an empty string when every required field is present. Otherwise it returns the
     * message for the first missing field only, so the order of the checks decides which message
     * the user sees. A null entity gets a generic message.
     */
    public static String validateOpenCardEntity(EtcOpenCardEntity entity){
        String msg="";
        if(entity==null){
            msg="资料不完整";
            return msg;
        }

        // The enterprise branch checks fifteen fields: the personal twelve plus operator name,
        // business licence number and business licence image. The same getters produce different
        // messages here, because userName holds the company name and the ID fields belong to the
        // legal representative.
        if(isEnterpriseMode()){
            if(TextUtils.isEmpty(entity.getIdCardImgUrl())){
                msg="法人身份证不能为空";
            }else if(TextUtils.isEmpty(entity.getIdCardBackImgUrl())){
                msg="法人身份证反面不能为空";
            }else if(TextUtils.isEmpty(entity.getCertificationUrl())){
                msg="行驶证图片不能为空";
            }else if(TextUtils.isEmpty(entity.getBrandName())){
                msg="车辆品牌不能为空";
            }else if(TextUtils.isEmpty(entity.getCarBusisType())){
                msg="车辆运营类型不能为空";
            }else if(TextUtils.isEmpty(entity.getCarColorType())){
                msg="车辆颜色不能为空";
            }else if(TextUtils.isEmpty(entity.getPhoneNumber())){
                msg="手机号码不能为空";
            }else if(TextUtils.isEmpty(entity.getPlateColorType())){
                msg="车牌颜色不能为空";
            }else if(TextUtils.isEmpty(entity.getUserName())){
                msg="单位名称不能为空";
            }else if(TextUtils.isEmpty(entity.getIdCardNo())){
                msg="法人身份证号不能为空";
            }else if(TextUtils.isEmpty(entity.getCarMode())){
                msg="车型不能为空";
            }else if(TextUtils.isEmpty(entity.getPlateNumber())){
                msg="车牌号不能为空";
            }else if(TextUtils.isEmpty(entity.getOperatorName())){
                msg="经办人不能为空";
            }else if(TextUtils.isEmpty(entity.getBusinessLicenseNo())){
                msg="营业执照号码不能为空";
            }else if(TextUtils.isEmpty(entity.getBusinessLicenseUrl())){
                msg="营业执照图片不能为空";
            }
        }else{
            // Personal users, and every non-enterprise configuration including the ad app, are
            // checked for the twelve shared fields only. Company-only fields such as
            // businessLicenseNo are never looked at here.
            if(TextUtils.isEmpty(entity.getIdCardImgUrl())){
                msg="个人身份证不能为空";
            }else if(TextUtils.isEmpty(entity.getIdCardBackImgUrl())){
                msg="个人身份证反面不能为空";
            }else if(TextUtils.isEmpty(entity.getCertificationUrl())){
                msg="行驶证图片不能为空";
            }else if(TextUtils.isEmpty(entity.getBrandName())){
                msg="车辆品牌不能为空";
            }else if(TextUtils.isEmpty(entity.getCarBusisType())){
                msg="车辆运营类型不能为空";
            }else if(TextUtils.isEmpty(entity.getCarColorType())){
                msg="车辆颜色不能为空";
            }else if(TextUtils.isEmpty(entity.getPhoneNumber())){
                msg="手机号码不能为空";
            }else if(TextUtils.isEmpty(entity.getPlateColorType())){
                msg="车牌颜色不能为空";
            }else if(TextUtils.isEmpty(entity.getUserName())){
                msg="用户姓名不能为空";
            }else if(TextUtils.isEmpty(entity.getIdCardNo())){
                msg="用户身份证号不能为空";
            }else if(TextUtils.isEmpty(entity.getCarMode())){
                msg="车型不能为空";
            }else if(TextUtils.isEmpty(entity.getPlateNumber())){
                msg="车牌号不能为空";
            }

        }

        return msg;
    }

    /**
     * Carries an order number, plate, card number and phone, which are fixed at construction and
     * have no setters, plus five free-text fields that can be set later. The constructor stores
     * its arguments as given, so a null argument replaces the empty-string default.
     */
    @Deprecated
    public static class ApplyInfo{
        private String orderNo=""; //ETC订单号
        private String plateNo=""; //车牌号
        private String cardNo=""; //ETC卡号
        private String phone=""; //办卡人手机号

        private String remark="";
        private String memo="";
        private String note="";
        private String tag="";
        private String flag="";

        /**
         *
         * @param orderNo ETC订单号
         * @param plateNo 车牌号
         * @param cardNo ETC卡号
         * @param phone 办卡人手机号
         */
        public ApplyInfo(String orderNo, String plateNo, String cardNo, String phone) {
            this.orderNo = orderNo;
            this.plateNo = plateNo;
            this.cardNo = cardNo;
            this.phone = phone;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }

    /** 存储/获取 ETC办卡省份编码 */
    public static String getApplyProvinceCode() {
        return AppPrefs.getString(AppUtils.getChannelId() + "_etc_apply_provinceCode");
    }

    public static void setApplyProvinceCode(String provinceCode) {
        AppPrefs.putString(AppUtils.getChannelId() + "_etc_apply_provinceCode", provinceCode);
    }

    /** 存储/获取 缓存的省份编码 */
    public static String getCachedProvinceCode() {
        return AppPrefs.getString(AppUtils.getChannelId() + "_etc_cached_province_code");
    }

    public static void setCachedProvinceCode(String provinceCode) {
        AppPrefs.putString(AppUtils.getChannelId() + "_etc_cached_province_code", provinceCode);
    }
}
