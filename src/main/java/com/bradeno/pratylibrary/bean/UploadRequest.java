/*
 * Plain mutable holder for one certification upload: thirteen string form fields, two of them
 * image paths, and six boolean flags that start false; the class has no methods, so nothing checks
 * or combines the values.
 */
package com.bradeno.pratylibrary.bean;

/**
 * 一次认证上传：证件类型（kind，如 ZSTX 真实头像、GRSFZ 个人身份证、XSZ 行驶证）、图片路径和表单字段。
 */
public class UploadRequest {
    public String businessLicense;
    public String carEffectiveLength;
    public String carPlateColor;
    public String carPlateNumber;
    public String carStruct;
    public String certificateNumber;
    public String imagePath1;
    public String imagePath2;
    public String kind;
    public String legalPerson;
    public String organization;
    public String realName;
    public String trailerPlateNumber;
    public boolean compress;
    public boolean cropFailed;
    public boolean fallback;
    public boolean fallbackUpload;
    public boolean fromCamera;
    public boolean imageChanged;
}
