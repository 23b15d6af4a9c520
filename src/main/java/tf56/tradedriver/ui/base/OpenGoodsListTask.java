/*
 * Runnable that logs a Umeng event and opens the goods list screen for one route. It hands over
 * the start and end province, city and district, plus the way value, as extras, and waits for a
 * result.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import tf56.tradedriver.ui.GoodsListActivity;

/** 打开货源列表的Runnable */
class OpenGoodsListTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    /** 始发地-省 */
    final String fromProvince;
    
    /** 始发地-市 */
    final String fromCity;
    
    /** 始发地-区 */
    final String fromRegion;
    
    /** 目的地-省 */
    final String toProvince;
    
    /** 目的地-市 */
    final String toCity;
    
    /** 目的地-区 */
    final String toRegion;
    
    /** 传给货源列表界面的way参数 */
    final String way;
    
    
    /**
     * 构造
     * 
     * @param activity
     *            外部的Activity
     * @param fromProvince
     *            始发地-省
     * @param fromCity
     *            始发地-市
     * @param fromRegion
     *            始发地-区
     * @param toProvince
     *            目的地-省
     * @param toCity
     *            目的地-市
     * @param toRegion
     *            目的地-区
     * @param way
     *            传给货源列表界面的way参数
     */
    OpenGoodsListTask(BaseWebViewActivity activity, String fromProvince, String fromCity, String fromRegion, String toProvince, String toCity, String toRegion, String way) {
        
        // The constructor only stores the values; none of them is checked before run.
        this.activity = activity;
        
        this.fromProvince = fromProvince;
        
        this.fromCity = fromCity;
        
        this.fromRegion = fromRegion;
        
        this.toProvince = toProvince;
        
        this.toCity = toCity;
        
        this.toRegion = toRegion;
        
        this.way = way;
    }
    
    
    @Override
    public void run() {
        
        // 统计友盟的事件
        MobclickAgent.onEvent(activity, "findGoodsList");
        
        // The findGoodsList event is logged once per run, before the intent is built.
        Intent intent = new Intent(activity, GoodsListActivity.class);
        
        // All extra keys are lower case, such as fromprovince and toregion; null values are passed
        // on as null extras.
        intent.putExtra("fromprovince", fromProvince);
        
        intent.putExtra("fromcity", fromCity);
        
        intent.putExtra("fromregion", fromRegion);
        
        intent.putExtra("toprovince", toProvince);
        
        intent.putExtra("tocity", toCity);
        
        intent.putExtra("toregion", toRegion);
        
        intent.putExtra("way", way);
        
        // The list screen's result returns to the activity's onActivityResult under the request
        // code REDIRCT_GOODS_LIST.
        activity.startActivityForResult(intent, BaseWebViewActivity.REDIRCT_GOODS_LIST);
    }
    
}
