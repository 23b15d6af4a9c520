/*
 * Shows the city picker as a local HTML page in the tab activity's web view, copying the bundled
 * assets into the app root directory first when the page file is not there yet; selectCityCompany
 * stores a non-empty chosen city and then posts the finish task.
 */
package com.bradeno.tradedriver.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.ui.base.BaseTabActivity;
import tf56.tradedriver.ui.SelectCityFinishTask;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SelectCityActivity extends BaseTabActivity {

	private Handler handler = new Handler();
	
	private static final String SELECT_CITY_HTML = "view/fg_address.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		String htmlPath = AppDirs.getRootDir()+ File.separator + SELECT_CITY_HTML;
		
		// The page is loaded from disk in both branches, so a missing file is filled by copying
		// every asset under the root directory before the load.
		if(AppDirs.fileExists(htmlPath))
		{
			setWebView("file:///"+htmlPath);
		}else{
			AppDirs.copyAssetsByName(this, "", AppDirs.getRootDir());
			
			setWebView("file:///"+htmlPath);
		}
		
		initBottomView();
		setButtomSelectedIndex(3);
		hideButtom();
	}

	/**
	 * 选择城市回调
	 * 
	 * @param cityName
	 *            城市名称
	 */
	public void selectCityCompany(String cityName) {
		if(!TextUtils.isEmpty(cityName))
		{
			// An empty or null name skips the save, but the finish task below still runs.
			PrefKeys.put("tempSelctCity", cityName);	//将选择的城市保存起来
		}
		// Posted through the handler rather than run directly, so the finish work runs later as a
		// separate message on the handler's looper.
		handler.post(new SelectCityFinishTask(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
