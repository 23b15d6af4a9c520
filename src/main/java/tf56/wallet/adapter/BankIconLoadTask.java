/*
 * Background job queued by BankIconAdapter.loadIcon. It reads the item's icon key, decodes the
 * matching PNG from assets, caches it under the position and posts the outcome back through the
 * adapter's handler.
 */
package tf56.wallet.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.InputStream;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankIconLoadTask implements Runnable {
    final BankIconAdapter adapter;
    final int position;
    final ImageView imageView;

    BankIconLoadTask(BankIconAdapter adapter, int position, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            // The item is read when the task runs, not when it was queued, so it reflects the list
            // at that moment.
            String fileName = ((BankIconAdapter.BankIconInfo) adapter.getItem(position)).getIconKey();
            // For an icon key k1 the path is wallet_bank_icon/k1.png.
            InputStream in = adapter.context.getAssets().open(
                    "wallet_bank_icon/" + fileName + ".png");
            Bitmap bitmap;
            try {
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(in);
            } finally {
                // The stream is closed even if decoding throws.
                in.close();
            }
            adapter.iconCache.put(position, bitmap);
            adapter.handler.post(new BankIconSuccessTask(this));
        } catch (Exception e) {
            e.printStackTrace();
            adapter.handler.post(new BankIconFailureTask(this));
        }
    }
}
