/*
 * Shows a full-screen dialog with the user's name, mobile number, a circular avatar and a QR code.
 * The constructor binds the views, styles the avatar and fills the text from stored party data,
 * then calls buildQrCode. buildQrCode encodes a JSON payload into the QR image and registers an
 * on-show listener that loads the avatar when the dialog appears. The close icon dismisses the
 * dialog through DismissClickListener.
 */
package com.bradeno.pratylibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class InstallQrDialog extends Dialog {
    private TextView titleView;
    private TextView contentView;
    private ImageView qrImageView;
    private ImageView closeButton;
    private SimpleDraweeView roundImageView;

    public InstallQrDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        super.setContentView(AppResources.LayoutRes.dialogInstallQr);

        titleView = (TextView) findViewById(AppResources.IdRes.tvTitle);
        contentView = (TextView) findViewById(AppResources.IdRes.tvContent);
        qrImageView = (ImageView) findViewById(AppResources.IdRes.ivQrCode);
        closeButton = (ImageView) findViewById(AppResources.IdRes.ivClose);
        roundImageView = (SimpleDraweeView) findViewById(AppResources.IdRes.ivRoundImage);
        // The avatar is cropped to a circle with a 2 dp border. The placeholder and failure images
        // are both the default avatar, center-cropped.
        GenericDraweeHierarchy hierarchy = roundImageView.getHierarchy();
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorder(ContextCompat.getColor(context,AppResources.ColorRes.avatarBorder), DensityUtils.dpToPx(context,2.0F));
        hierarchy.setRoundingParams(roundingParams);
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(AppResources.DrawableRes.defaultAvatar), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(context.getResources().getDrawable(AppResources.DrawableRes.defaultAvatar), ScalingUtils.ScaleType.CENTER_CROP);

        String realname = PartyPrefs.getRealName();
        String name = PartyPrefs.getPartyName();
        String mobile = PartyPrefs.getMobileNumber();
        // The title uses the real name when it is non-empty, then the party name, then an empty
        // string. For example, real name "" and party name "A" shows "A".
        titleView.setText(TextUtils.isEmpty(realname) ? name == null ? "" : name : realname);
        // A null mobile number shows as empty text.
        contentView.setText(mobile == null ? "" : mobile);

        closeButton.setOnClickListener(new DismissClickListener(this));
        buildQrCode(context);
    }

    public void setQrBitmap(Bitmap bitmap) {
        qrImageView.setImageBitmap(bitmap);
    }

    public SimpleDraweeView getRoundImageView() {
        return roundImageView;
    }

    /**
     * buildQrCode can be called again. Each call replaces the on-show listener and regenerates the
     * QR bitmap from the current stored values.
     */
    public void buildQrCode(Context context) {
        String myPartyId = PartyPrefs.getPartyId();
        // The QR side is 155 dp converted to pixels, so a density of 3.0 gives 465 px.
        int qr_width = (int) (155 * context.getResources().getDisplayMetrics().density);
        JSONObject object = new JSONObject();
        // The party id is encrypted before it is added to the payload. A JSONException is only
        // printed, and the payload keeps whatever fields were added before it.
        try {
            object.put("partyId", com.bradeno.baselib.utils.CryptoUtils.encrypt(myPartyId, "tradeDriver"));
            object.put("imei", AppUtil.getImei(context));
            object.put("appType", AppConfig.roleKey);
            object.put("task", "install");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String phone = PartyPrefs.getZstxPath();
        // The stored path goes to the on-show listener, so the avatar loads each time the dialog
        // is shown rather than during construction.
        this.setOnShowListener(new QrImageOnShowListener(this,phone));
        try {
            String content = object instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) object) : object.toString();
            Bitmap bitmap = com.bradeno.zxing.encoding.QrCodeEncoder.createQrCode(content, qr_width);
            // A null bitmap or a WriterException leaves the QR view without a new image.
            if (bitmap != null) {
                setQrBitmap(bitmap);
            }
        } catch (WriterException e) {

        }
    }
}
