package tf56.tradedriver.ui.base;

import android.content.Intent;
import android.text.TextUtils;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import com.bradeno.tradedriver.contact.ui.activity.BradenoCommActivity;

class RouteMessageRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    RouteMessageRunnable(BaseWebViewActivity paramBaseWebViewActivity) {this.activity = paramBaseWebViewActivity; }
    public void run() {
        Intent localIntent1 = activity.getIntent();
        String str = localIntent1.getStringExtra("messageType");
        SharedPrefs.putBoolean("autoLogin", true);
        Intent localIntent2 = new Intent(activity, FindGoodsActivity.class);
        if (!TextUtils.isEmpty(str)) {
            if (CacheManager.goodsMessageKey.equals(str)) {
                localIntent2 = new Intent(activity, FindGoodsActivity.class);
                localIntent2.putExtra("fromprovince", localIntent1.getStringExtra("fromprovince"));
                localIntent2.putExtra("fromcity", localIntent1.getStringExtra("fromcity"));
                localIntent2.putExtra("toprovince", localIntent1.getStringExtra("toprovince"));
                localIntent2.putExtra("tocity", localIntent1.getStringExtra("tocity"));
                localIntent2.putExtra("messageType", str);
            } else {
                localIntent2 = new Intent(activity, BradenoCommActivity.class);
                localIntent2.putExtra("messageType", str);
            }
        }
        activity.startActivity(localIntent2);
        activity.finish();
    }
}
