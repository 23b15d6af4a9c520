/*
 * Holds one square-crop job: source and destination URIs and the side length in pixels.
 */
package com.bradeno.pratylibrary.bean;

import android.net.Uri;

/**
 * 裁剪参数：原图 input、裁剪结果写入的 output 和正方形裁剪的边长 cropWidth（像素）
 */
public class PartyCropParam {

    public Uri input;
    public Uri output;
    public int cropWidth;

    /**
     * Copies the arguments as given; null URIs or a zero width are not rejected.
     */
    public static PartyCropParam getDefaultCorpParam(int cropWidth, Uri input, Uri output) {
        PartyCropParam param = new PartyCropParam();
        param.cropWidth = cropWidth;
        param.input = input;
        param.output = output;
        return param;
    }
}
