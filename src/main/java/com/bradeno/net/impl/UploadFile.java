package com.bradeno.net.impl;

import java.io.File;

/**
 * One file part of a multipart upload: the form field it goes under, the file and the name sent
 * for it. The field name has several setters because callers name it differently.
 */
public class UploadFile {

    private String fieldName;
    private File file;
    private String fileName;

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFormName(String formName) {
        this.fieldName = formName;
    }

    public void setParamName(String paramName) {
        this.fieldName = paramName;
    }

    public void setName(String name) {
        this.fieldName = name;
    }

    public void setKey(String key) {
        this.fieldName = key;
    }

    public String getFieldName() {
        return fieldName == null ? "file" : fieldName;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFilePath(String filePath) {
        this.file = filePath == null ? null : new File(filePath);
    }

    public File getFile() {
        return file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilename(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName == null && file != null ? file.getName() : fileName;
    }
}
