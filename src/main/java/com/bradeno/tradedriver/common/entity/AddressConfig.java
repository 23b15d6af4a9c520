/*
 * Holds the options that configure an address picker: its address type and title, how the All item
 * is labelled, which optional sections show, and values passed to outside calls; all fields are
 * public with defaults.
 */
package com.bradeno.tradedriver.common.entity;

import java.io.Serializable;

/**
 * 地址相关配置
 */
public class AddressConfig implements Serializable {

    public String address_type;//地址类型
    public String head_title;//标题名称
    public boolean isItemShowCountry = false;//【全部】item中是否显示是“全部”国家
    public boolean isItemShowFullProvince = false;//【全部】item中是否显示完整的省
    public boolean isItemShowFullCity = false;//【全部】item中是否显示完整的市
    public boolean isShowHistroyAddress = false;//是否显示历史地址，默认不显示历史地址默认false
    public String operatorId = "-1";//外调需要的operatorId
    public String tag = "";//外调需要的tag
    public boolean isHaveAddressGoto = false;//是否有编辑地址操作，没有默认false
    public boolean isShowLocationAddres = false;//是否展示定位的地址，默认false
    public String location_address = "";//定位地址
    public boolean isShowSearchAddress = false;//是否显示搜索框入口，默认false
    public boolean endAddressIsEmpty = false;//是否申明结束地址是否可以为空，默认不可为空，默认false

}
