/*
 * Copies the bundled assets, starting from an empty source path, into the assets directory on a
 * background thread. Back on the UI thread it sends a message with arg1 set to 9 to CacheManager's
 * findGoodsListCallback handler.
 */
package tf56.tradedriver.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import tf56.tradedriver.storage.CacheManager;
import com.bradeno.baselib.config.AppDirs;

public class ReloadCacheTask extends AsyncTask<Void, Integer, Void> {
    private Context context;

    @Override
    protected Void doInBackground(Void... params) {
        return refreshCache(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        notifyHandler(aVoid);
    }

    public ReloadCacheTask(Context context) {
        this.context = context;
    }

    protected Void refreshCache(Void... params) {
            AppDirs.copyAssetsRecursive(context, "", AppDirs.getAssetsDir());

        return null;
    }

    protected void notifyHandler(Void result) {
        // With no handler registered, the copy still runs but nothing is notified.
        if (CacheManager.findGoodsListCallback != null) {
            Message msg = new Message();
            msg.arg1 = 9;

            CacheManager.findGoodsListCallback.sendMessage(msg);
        }
    }
}
