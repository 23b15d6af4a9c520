/*
 * Handler that loads a QR image from a path stored by QrCodeFragment. Message 1 decodes qrFilePath
 * into the first image view, and message 2 decodes secondQrFilePath into the second. A file that
 * cannot be decoded gives null and leaves the view unchanged.
 */
package tf56.wallet.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QrImageHandler extends Handler{
    final QrCodeFragment owner;

    QrImageHandler(QrCodeFragment qrCodeFragment){
        this.owner = qrCodeFragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            Bitmap bitmap1 = NBSBitmapFactoryInstrumentation.decodeFile(owner.qrFilePath);
            if (bitmap1 != null) {
                owner.qrImageView.setImageBitmap(bitmap1);
            }
        } else if (message.what == 2) {
            Bitmap bitmap2 = NBSBitmapFactoryInstrumentation.decodeFile(owner.secondQrFilePath);
            if (bitmap2 != null) {
                owner.secondQrImageView.setImageBitmap(bitmap2);
            }
        }
    }
}
