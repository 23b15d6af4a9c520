/*
 * A bottom-anchored dialog for getting an ID card picture. CardType picks the front or back sample
 * image. The dialog offers camera capture, album pick or cancel. Both capture paths call
 * startActivityForResult on the context, so that context must be an Activity, and the result
 * arrives in that Activity's onActivityResult, with a request code set by side and by source.
 * Neither path dismisses the dialog.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.imageselectorlib.ImageSelector;
import com.bradeno.pratylibrary.utils.PathUtils;
import com.bradeno.pratylibrary.utils.PhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PartyIDCardPicDialog extends Dialog {

    /**
     * Positive selects the front sample, SFZ.jpg and codes 1875/1877. Negative selects the back
     * sample, SFZFM.jpg and codes 1876/1878.
     */
    public static enum CardType {
        Positive, Negative
    }

    private Button takePhotoButton;
    private Button pickPhotoButton;
    private TextView cancelText;
    private ImageView cardImage;



    private Context context;
    private CardType cardType;


    public PartyIDCardPicDialog(Context context, CardType cardType) {

        super(context, R.style.id_card_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // The content view must be set before the findViewById lookups below, or they return null.
        super.setContentView(R.layout.dialog_id_card_pic);

        this.context = context;
        this.cardType = cardType;

        takePhotoButton = (Button) findViewById(R.id.take_photo_button);
        pickPhotoButton = (Button) findViewById(R.id.pick_photo_button);
        cancelText = (TextView) findViewById(R.id.cancel_text);
        cardImage = (ImageView) findViewById(R.id.card_image);

        if (this.cardType == CardType.Positive) {
            cardImage.setImageResource(R.drawable.id_card_front);
        } else if (this.cardType == CardType.Negative) {
            cardImage.setImageResource(R.drawable.id_card_back);
        }




        // Full width, content height and bottom gravity make the dialog sit along the bottom edge
        // of the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });

        pickPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickFromAlbum();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }



    /**
     * 拍照获取图片
     */
    public void takePhoto() {
        try {
            File myPath = new File(PhotoUtils.PHOTO_DIR
                    + PathUtils.getSubDir());
            // Creates any missing directories so the camera app has somewhere to write the output
            // file.
            myPath.mkdirs();
            File output = null;
            int rcode = 0;
            // Each side always uses the same file path and request code, so the caller can tell
            // front from back by the code alone.
            if (cardType == CardType.Negative) {
                output = new File(PhotoUtils.PHOTO_DIR
                        + PathUtils.getSubDir(), "SFZFM.jpg");
                rcode = 1876;
            } else if (cardType == CardType.Positive) {
                output = new File(PhotoUtils.PHOTO_DIR
                        + PathUtils.getSubDir(), "SFZ.jpg");
                rcode = 1875;
            }
            Intent intent = PhotoUtils.getCameraIntent(output);
            ((Activity) context).startActivityForResult(intent, rcode);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("拍照出错");
        }
    }

    /**
     * 从相册选择图片
     */
    public void pickFromAlbum() {
        int rcode = 0;
        Intent localIntent = new Intent(context,
                ImageSelector.class);
        // Sends an empty string list under "list" and a limit of 1 under "TAG_MaxPhotoCount" as
        // extras to ImageSelector.
        List<String> list = new ArrayList<String>();
        localIntent.putStringArrayListExtra("list", (ArrayList<String>) list);
        localIntent.putExtra("TAG_MaxPhotoCount", 1);
        // Album codes differ from the camera codes, so the caller can tell both the side and the
        // source apart.
        if (cardType == CardType.Negative) {
            rcode = 1878;
        } else if (cardType == CardType.Positive) {
            rcode = 1877;
        }
        ((Activity) context).startActivityForResult(localIntent, rcode);
    }


}
