package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One certificate photo on the certification screens: the photo (or the example image until one
 * is taken), its name and its review status. Tapping it takes or picks a new photo unless the
 * certificate is reviewed and may not be replaced.
 */
public class CertPhotoView extends LinearLayout {

    private final SimpleDraweeView imageView;
    private final TextView titleView;
    private final TextView statusView;
    private OnClickListener clickListener;

    public CertPhotoView(Context context) {
        this(context, null);
    }

    public CertPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        imageView = new SimpleDraweeView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        statusView.setVisibility(GONE);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param exampleRes the image shown until a photo is there
     * @param title      the certificate's name
     * @param listener   takes or picks the photo
     */
    public void init(int exampleRes, String title, OnClickListener listener) {
        imageView.setImageResource(exampleRes);
        titleView.setText(title);
        clickListener = listener;
        setOnClickListener(listener);
    }

    /**
     * The review status as the server names it ("已审核", "审核中", "未通过", "已过期", ...); a
     * reviewed certificate can be replaced only when canUpdate.
     */
    public void setStatus(String status, boolean canUpdate) {
        if (status == null || status.length() == 0) {
            statusView.setVisibility(GONE);
        } else {
            statusView.setText(status);
            statusView.setVisibility(VISIBLE);
        }
        boolean editable = !"已审核".equals(status) || canUpdate;
        setOnClickListener(editable ? clickListener : null);
        setClickable(editable);
    }

    public SimpleDraweeView getImageView() {
        return imageView;
    }

    /**
     * Shows a local photo file, scaled down to the view's width.
     */
    public void showImage(String path) {
        if (path == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int target = Math.max(getResources().getDisplayMetrics().widthPixels, 1);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            showImage(bitmap);
        }
    }

    public void showImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
