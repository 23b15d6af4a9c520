/*
 * Shared insurance constants together with mutable static selection state. It holds lookup keys,
 * fixed option lists and descriptive texts. Several public static fields are not final, so any
 * code can overwrite them.
 */
package com.bradeno.lujinginsurance.business.common.insurance;

import android.content.Context;

public class InsuranceConstants {

    /**
     * Selection state shared by all users of the class; the numeric fields start at -1 to mark
     * that nothing is selected.
     */
    public static String selectedCompany;
    public static String selectedProduct;
    public static float selectedValue = -1f;
    public static int selectedIndex = -1;
    public static int selectedTypeIndex = -1;

    public static final String KEY_ORG_CODE = "zzjgdmz";
    public static final String KEY_COMPANY_NAME = "qymc";
    public static final String KEY_ID_NUMBER = "grsfzhm";
    public static final String KEY_PERSON_NAME = "grzsxm";
    public static final String KEY_IC_0001 = "IC0001";
    public static final String KEY_IC_0002 = "IC0002";
    public static final String KEY_IC_0003 = "IC0003";
    public static final String KEY_IC_0004 = "IC0004";

    public static String roadTransportName = "示例";
    public static String jsonpFormat = "jsonp";

    public static String insuranceTypeCode = "I";
    public static String ownerTypeCode = "YY";
    public static String defaultFlag = "1";

    public static String waybillNumberLabel = "运单号";
    public static String fullLoadName = "旺载";

    /**
     * Province abbreviations, 31 entries.
     */
    public static final String[] PROVINCE_ABBREVS = {
            "京","津","冀","晋","蒙","辽","吉","黑",
            "沪","苏","浙","皖","闽","赣","鲁","豫",
            "鄂","湘","粤","桂","琼","渝","川","贵",
            "云","藏","陕","甘","青","宁","新"
    };
    public static final String[] CARRIER_OPTIONS = {"有挂车","无挂车"};
    public static final String[] IDENTITY_TYPES = {"身份证","护照"};
    public static final String[] ORG_TYPES = {"组织机构代码","营业执照"};
    public static final String[] WESTERN_PROVINCES = {"新疆","西藏","青海","云南"};

    public static final String[] CARGO_INSURANCE_OPTIONS = {"货物哄抢险（10万元）","不附加货物哄抢险"};
    /**
     * Paired by index with CARGO_INSURANCE_OPTIONS: index 0 describes the theft-by-mob coverage,
     * and index 1, the option without it, has an empty text.
     */
    public static final String[] COMMITMENT_TEXTS = {"承保由于外来的有哄抢痕迹并经公安部门证明确系哄抢行为所致的直接经济损失",""};

    /**
     * INSURANCE_KINDS and INSURANCE_SCOPE_TEXTS line up by index, as do GOODS_TYPES and
     * RESTRICTION_TEXTS.
     */
    public static final String[] INSURANCE_KINDS = {"综合险","基本险"};
    public static final String[] INSURANCE_SCOPE_TEXTS = {"除承保基本险的责任外，还承保碰撞、挤压、包装破裂、液体货物渗漏、雨淋等意外事故导致的损失","承保火灾、爆炸、自然灾害、碰撞、倾覆、装卸货等意外事故导致的损失"};

    public static final String[] GOODS_TYPES = {"普通货物","鲜果蔬菜"};
    /**
     * The first text applies when neither origin nor destination is one of WESTERN_PROVINCES, the
     * second when either is.
     */
    public static final String[] RESTRICTION_TEXTS = {
            "起运地与目的地均非新疆、西藏、青海、云南的货物可保，不保二手货物、危险货物、易碎货物、工艺品类、金银现金类、进口设备、超大件及车辆、红木家具、药品",
            "起运地或目的地中包含新疆、西藏、青海、云南的货物可保，仅限鲜果与蔬菜。承保火灾、爆炸、自然灾害、碰撞、倾覆等意外事故导致的损失"
    };

    public static String SERVICE_HOTLINE = "400-0000000";

    /**
     * The only instance member; everything else is static.
     */
    public Context context;

}
