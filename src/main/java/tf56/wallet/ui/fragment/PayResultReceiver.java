/*
 * Receives the local broadcasts that QrCodeFragment registers for and updates that fragment. Each
 * intent first stores its PayResultInfo extra in the fragment. Its action then picks what happens
 * next: ask for the trade password, open the payment result screen, or load the two QR images from
 * the file paths named in the intent.
 */
package tf56.wallet.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import tf56.wallet.entity.PayResultInfo;
import tf56.wallet.ui.WalletMainActivity;

class PayResultReceiver extends BroadcastReceiver{
    final QrCodeFragment owner;

    PayResultReceiver(QrCodeFragment qrCodeFragment) {
        this.owner = qrCodeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.payResultInfo = ((PayResultInfo)intent.getSerializableExtra("PayResultInfo"));
        if (intent.getAction().equals("com.etransfar.ACTION_OPEN_PAYPASSWORD")) {
            // Request code 0x1111 equals QrCodeFragment's REQUEST_PAY_PASSWORD, so the entered
            // password comes back through its onActivityResult, which sends the prepay request.
            TradPwdFragment.launch(owner, "确定", null, 0x1111);
        }
        if (intent.getAction().equals("com.etransfar.ACTION_CONSUME_SUCCESS")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PayResultInfo.minfo", owner.payResultInfo);
            WalletMainActivity.launch(owner.getActivity(), PayResultFragment.class, bundle);
        }
        if (intent.getAction().equals("com.etransfar.ACTION_QR_BITMAP")) {
            String qrFileName1 = intent.getStringExtra("url");
            owner.qrBitmap = QrCodeFragment.decodeBitmapFile(qrFileName1);
            owner.setQrBitmap(owner.qrBitmap);
            String qrFileName2 = intent.getStringExtra("url2");
            owner.secondQrBitmap = QrCodeFragment.decodeBitmapFile(qrFileName2);
            owner.setSecondQrBitmap(owner.secondQrBitmap);
        }
    }
}
