/*
 * Builds its view in code: a text field for a package name, a button, and two text views, one for
 * the result and one for errors. getSign looks the package up through PackageManager and shows the
 * lowercase hex MD5 of its first signature, or a message on failure.
 */
package com.tencent.mm.openapi;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.networklib.util.ByteUtils;

import java.security.MessageDigest;

/**
 * The WeChat SDK's signature tool: shows the MD5 of the signing certificate of the package whose
 * name is typed in (the value an app registers with WeChat), or why there is none.
 */
public class MainAct extends Activity {

    EditText pkgNameEt;
    TextView resultTv;
    TextView errorTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        pkgNameEt = new EditText(this);
        pkgNameEt.setHint("包名");
        Button getButton = new Button(this);
        getButton.setText("获取签名");
        // The listener is handed this activity; getSign has package access.
        getButton.setOnClickListener(new MainActClickListener(this));
        resultTv = new TextView(this);
        errorTv = new TextView(this);
        layout.addView(pkgNameEt);
        layout.addView(getButton);
        layout.addView(resultTv);
        layout.addView(errorTv);
        setContentView(layout);
    }

    void getSign(String pkgName) {
        // Both views are cleared first, so text from an earlier lookup never stays next to a new
        // one.
        resultTv.setText("");
        errorTv.setText("");
        try {
            PackageInfo info = getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                errorTv.setText("签名信息为空");
                return;
            }
            // Only the first signature is hashed, over the certificate's encoded bytes. MD5 yields
            // 16 bytes, which makes 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            resultTv.setText(ByteUtils.toHex(digest).toLowerCase());
        } catch (PackageManager.NameNotFoundException e) {
            errorTv.setText("未安装该应用：" + pkgName);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            errorTv.setText(String.valueOf(e.getMessage()));
        }
    }
}
