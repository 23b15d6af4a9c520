/*
 * Bottom-sheet dialog that shows a sample photo, a title and hints for one kind of upload, with a
 * close icon and a confirm button. The constructor inflates the layout, binds the views, attaches
 * UploadDialogCloseListener and UploadConfirmClickListener, and then sizes the window.
 * setUploadType must be called after construction to fill in the text and sample image for a type
 * code. The confirm listener passed in runs only after the dialog has dismissed itself.
 */
package com.bradeno.pratylibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.AppResources;

public class UploadPhotoDialog extends Dialog {

    private SimpleDraweeView photoView;
    private TextView titleText;
    private ImageView closeIcon;
    private TextView hintText;
    private TextView remarkText;
    private Button confirmButton;

    /**
     * onClickListener may be null; the confirm button then only closes the dialog.
     */
    public UploadPhotoDialog(Context context, View.OnClickListener onClickListener) {
        super(context, AppResources.StyleRes.bottom_dialog);
        // The content must be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(AppResources.LayoutRes.dialog_upload_photo);
        photoView = (SimpleDraweeView) findViewById(AppResources.IdRes.iv_sample);
        titleText = (TextView) findViewById(AppResources.IdRes.tv_title);
        closeIcon = (ImageView) findViewById(AppResources.IdRes.iv_close);
        hintText = (TextView) findViewById(AppResources.IdRes.tv_hint);
        remarkText = (TextView) findViewById(AppResources.IdRes.tv_remark);
        confirmButton = (Button) findViewById(AppResources.IdRes.btn_confirm);

        closeIcon.setOnClickListener(new UploadDialogCloseListener(this));
        confirmButton.setOnClickListener(new UploadConfirmClickListener(this, onClickListener));

        // The window attributes are read, changed and written back so the sheet spans the full
        // width, fits its content height and sits at the bottom of the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();     //获取对话框当前的参数值
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    /**
     * Picks the title, hint, sample image and image width from the type code. A code that matches
     * no branch leaves the title, hint and image from any earlier call unchanged, but the remark
     * is still updated.
     */
    public void setUploadType(String type, String remark) {
        // The two codes tested together in each branch share the same text and sample.
        if ("GRSFZ".equals(type) || "FRSFZ".equals(type)) {
            titleText.setText("上传身份证正面照片");
            hintText.setText("请按照示例图提交身份证正面照片");
            // The hint gets a newline and then a second line, whose embedded newline fixes where
            // that line wraps.
            hintText.append("\n");
            hintText.append("照片信息缺失、拼凑、PS、模糊不清，都不会通过\n审核");
            // The width scales the screen width against a 360 base, multiplying before dividing so
            // integer division keeps precision. For example, on a 1080-pixel screen, 275 * 1080 /
            // 360 = 825 pixels.
            int w = 275 * DensityUtils.getScreenWidth(getContext()) / 360;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            photoView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayResource(photoView, AppResources.DrawableRes.sample_id_card_front, null);
        } else if ("GRSFZFM".equals(type) || "FRSFZFM".equals(type)) {
            titleText.setText("上传身份证背面照片");
            hintText.setText("请按照示例图提交身份证背面照片");
            hintText.append("\n");
            hintText.append("照片信息缺失、拼凑、过度PS、模糊不清，都不会\n通过审核");
            int w = 275 * DensityUtils.getScreenWidth(getContext()) / 360;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            photoView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayResource(photoView, AppResources.DrawableRes.sample_id_card_back, null);
        } else if ("YYZZ".equals(type)){
            titleText.setText("上传营业执照");
            hintText.setText("请按照示例图提交营业执照");
            // Same scaling with a factor of 180; a 1080-pixel screen gives 540 pixels.
            int w = 180 * DensityUtils.getScreenWidth(getContext()) / 360;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            photoView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayResource(photoView, AppResources.DrawableRes.sample_business_license, null);
        } else if ("JSZ".equals(type)) {
            titleText.setText("上传驾驶证照片");
            hintText.setText("请按照示例图提交驾驶证照片");
            hintText.append("\n");
            hintText.append("照片信息缺失、拼凑、过度PS、模糊不清，都不会通过\n审核");
            int w = 339 * DensityUtils.getScreenWidth(getContext()) / 360;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            photoView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayResource(photoView, AppResources.DrawableRes.sample_driving_license, null);
        } else if ("XSZ".equals(type)) {
            // Here the width is computed before the text is set; this order does not change the
            // result.
            int w = 353 * DensityUtils.getScreenWidth(getContext()) / 360;

            titleText.setText("上传行驶证照片");
            hintText.setText("请按照示例图提交行驶证照片");
            hintText.append("\n");
            hintText.append("照片信息缺失、拼凑、过度PS、模糊不清，都不会\n通过审核");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            photoView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayResource(photoView, AppResources.DrawableRes.sample_vehicle_license, null);
        } else if ("ZSTX".equals(type)) {
            titleText.setText("上传真实头像");
            hintText.setText("请按照示例图提交真实头像");
            hintText.append("\n");
            hintText.append("照片五官遮挡、非人物照、过度PS、非真实照都不会\n通过审核");
            int w = 144 * DensityUtils.getScreenWidth(getContext()) / 360;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            photoView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayResource(photoView, AppResources.DrawableRes.sample_avatar, null);
        } else if ("GRTP".equals(type)) {
            titleText.setText("上传名片照片");
            hintText.setText("请按照示例图提交名片照片");
            hintText.append("\n");
            hintText.append("照片信息缺失、拼凑、过度PS、模糊不清，都不会\n通过审核");
            int w = 304 * DensityUtils.getScreenWidth(getContext()) / 360;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            photoView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayResource(photoView, AppResources.DrawableRes.sample_business_card, null);
        }

        // An empty or null remark hides the remark line; otherwise the line is shown with the
        // given text.
        if (TextUtils.isEmpty(remark)) {
            remarkText.setVisibility(View.GONE);
        } else {
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(remark);
        }
    }


}
