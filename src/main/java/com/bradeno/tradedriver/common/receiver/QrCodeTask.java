/*
 * Turns the QR text carried by a wallet intent into a wide bitmap and a square bitmap and saves
 * each one through the receiver's saveBitmap. The two saved paths are then passed to
 * WalletHelper.setWalletUserInfo. Encoding failures are only printed, and in that case the wallet
 * info is not updated.
 */
package com.bradeno.tradedriver.common.receiver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.bradeno.tradedriver.common.bridge.WalletHelper;
import com.bradeno.zxing.encoding.QrCodeEncoder;

class QrCodeTask implements Runnable {
    final WalletReceiver outer;
    final Intent intent;
    final Context context;

    QrCodeTask(WalletReceiver walletReceiver, Intent intent, Context context) {
        this.outer = walletReceiver;
        this.intent = intent;

        this.context = context;
    }

    @Override
    public void run() {
        String filePathLong;
        String filePathBank;

        String qrString = intent.getStringExtra("QRSTring");
        try {
            // Both bitmaps are encoded before either is saved, so a WriterException from either
            // call means no file is written.
            Bitmap qrBitmapLong = QrCodeEncoder.encodeAsBitmap(qrString, 666, 150);
            Bitmap qrBitmapSquare = QrCodeEncoder.encodeSquareBitmap(qrString, 304);
            // If the encoder returns a null bitmap, that path is null, but the wallet update still
            // runs with the other path.
            if (qrBitmapLong != null) {
                filePathLong = outer.saveBitmap(qrBitmapLong,
                        "qcode_" + System.currentTimeMillis() + ".jpg");
            } else {
                filePathLong = null;
            }

            if (qrBitmapSquare != null) {
                filePathBank = outer.saveBitmap(qrBitmapSquare,
                        "qcode_" + System.currentTimeMillis() + ".jpg");
            } else {
                filePathBank = null;
            }

            // The wide image's path goes first and the square image's path second.
            WalletHelper.setWalletUserInfo(context, filePathLong, filePathBank);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
