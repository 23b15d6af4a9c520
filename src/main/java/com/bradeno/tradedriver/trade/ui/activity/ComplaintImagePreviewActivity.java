/*
 * Displays the image given by a URI in a SimpleDraweeView through ImageLoader, with onCreate
 * running only initView and initData.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.tradedriver.base.BaseActivity;

import tf56.tradedriver.test.R;

/**
 * 运单相关的大图浏览
 */
public class ComplaintImagePreviewActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Shows one image loaded from the "imageuri" extra. Touches go to ComplaintPreviewTouchListener, while
     * onClick and initListener do nothing.
     */
    private SimpleDraweeView imageView;
    private String imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_image_preview);
        // initView runs first because initData loads into the view it finds; initListener is not
        // called here.
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initView() {
        imageView = (SimpleDraweeView) findView(R.id.waybill_imagepreview);
        imageView.setOnTouchListener(new ComplaintPreviewTouchListener(this));
    }

    @Override
    protected void initData() {
        imageUri = getIntent().getStringExtra("imageuri");
        // The URI is passed as given, with null as the third argument. A missing extra reaches
        // displayImage as null.
        ImageLoader.getInstance().displayImage(imageView, imageUri, null);
    }

    @Override
    protected void initListener() {
    }
}
