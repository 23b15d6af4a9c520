package com.bradeno.pratylibrary.bean;

/**
 * 一次认证上传：证件类型（type/kind，如 ZSTX 真实头像、GRSFZ 个人身份证、XSZ 行驶证）、图片路径和表单字段。
 */
public class UploadRequest {
    public String backImagePath;
    public String bizType;
    public String businessLicense;
    public String carEffectiveLength;
    public String carLength;
    public String carPlateColor;
    public String carPlateNumber;
    public String carStruct;
    public String certNumber;
    public String certType;
    public String certificateNumber;
    public String filePath;
    public String frontImagePath;
    public String idNumber;
    public String imagePath;
    public String imagePath1;
    public String imagePath2;
    public String kind;
    public String legalPerson;
    public String licenseNumber;
    public String name;
    public String organization;
    public String plateColor;
    public String plateNumber;
    public String realName;
    public String trailerPlateNumber;
    public String type;
    public boolean compress;
    public boolean cropFailed;
    public boolean fallback;
    public boolean fallbackUpload;
    public boolean fromCamera;
    public boolean imageChanged;
}
