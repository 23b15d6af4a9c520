/*
 * Shows a tab page inside a web view, loading a local HTML page from the app's assets directory
 * and copying all assets there first if the page is missing. Each resume reads a one-shot
 * "urlFlag" preference and either calls a page script function or reloads the page. If no flag
 * applies, it runs myInit() on the page. A Handler is stored in CacheManager.meListener so other
 * code can ask this screen to download a package, confirm an update or refresh. The jsReady flag
 * decides whether script calls go through doMethonNow or doMethon.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.ui.base.BaseTabActivity;
import tf56.tradedriver.helper.UpdateHelper;
import tf56.tradedriver.util.DialogUtils;

/**
 * @description I页面
 */
public class MeActivity extends BaseTabActivity{
	
	/**
	 * Relative to the assets directory; onResume also uses it as a substring test for whether the
	 * web view is on this page.
	 */
	private static final String mePageUrl = "view/my_me.html";
	/**
	 * While the web view shows this page, onResume returns early and leaves any pending urlFlag
	 * stored for a later resume.
	 */
	private static final String aboutAppUrl = "view/my_aboutApp.html";

    /**
     * False until the first onResume ends, so the initial page load does not also get a myInit()
     * call; runJs sets it too.
     */
    private boolean jsReady =false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String filePath = AppDirs.getAssetsDir() + File.separator + mePageUrl;
		if (AppDirs.fileExists(filePath)) {
			setWebView("file:///" + filePath);
		} else {
			// Copies from the asset root ("") into the assets directory; the same file URL is
			// loaded on both branches.
			AppDirs.copyAssetsRecursive(this, "",AppDirs.getAssetsDir());
			setWebView("file:///" + filePath);
		}
		
		initBottomView();
		// Index 4 marks this screen's tab as selected in the bottom bar.
		setButtomSelectedIndex(4);
		
		webView.setOnKeyListener(new MeBackKeyListener(MeActivity.this));
		
		// Static slot shared with other code, which posts messages 15, 6 or 14 to this handler.
		CacheManager.meListener = new MeMessageHandler();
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
		refreshSum();
		if (null != webView && null != webView.getUrl() && webView.getUrl().contains(aboutAppUrl)) {
			return;
		}
		String orderId = SharedPrefs.getString("orderId",null);
		String urlFlag = SharedPrefs.getString("urlFlag",null);
		// The flag is cleared before it is handled so each value acts once; an unknown value is
		// cleared and falls through to the myInit() check.
		if(!TextUtils.isEmpty(urlFlag)){
			SharedPrefs.putString("urlFlag",null);
			if("updateUser".equals(urlFlag)){//更新用户信息
				doMethon("openSmrz()");
				return;
			}else if("openCard".equals(urlFlag)){
				doMethon("openCard()");
				return;
			}else if("index".equals(urlFlag)){//首页
				String filePath = AppDirs.getAssetsDir() + File.separator + mePageUrl;
				if (AppDirs.fileExists(filePath)) {
					webView.loadUrl("file:///" + filePath);
				} else {
					AppDirs.copyAssetsRecursive(this, "",AppDirs.getAssetsDir());
					webView.loadUrl("file:///" + filePath);
				}
			}else if("openPay".equals(urlFlag)){
				runJs("openPay()");
				return;
			}else if("paySuccess".equals(urlFlag)){
				// orderId is quoted into the script text; if the preference is absent, string
				// concatenation yields 'null'.
				runJs("openPayForRecharge('"+orderId+"')");
				return;
			}
		}
		if(jsReady &&
				null != webView && webView.getUrl().contains(mePageUrl)){
			runJs("myInit()");
		}
		jsReady =true;
	}
	
	/**
	 * Uses doMethonNow once jsReady is set; otherwise uses doMethon and sets the flag so later
	 * calls go direct.
	 */
	private void runJs(String method){
		if(jsReady){
			doMethonNow(method);
		}else{
			doMethon(method);
			jsReady =true;
		}
	}

	public class MeMessageHandler extends Handler{  
		@Override  
        public void handleMessage(Message msg) {  
			
			switch (msg.what) {
			case 15:
				
				// Message 15 downloads into the temp download directory under a file name read
				// from the h5_name string resource.
				UpdateHelper.downloadApk(MeActivity.this, AppDirs.getTempDownloadDir()+getString(R.string.h5_name), AppDirs.getNoMediaDir());
				
				break;
			case 6:
				
				DialogUtils.showConfirm(MeActivity.this, "系统", "更新成功，请退出APP重新进入！", new MeExitDialogListener(this));
                
				break;
			case 14 : 
				refreshSum();
				break;

			default:
				break;  

			}
			
		}  
	}


    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {	
    	// Back opens FindGoodsActivity instead of closing this screen, and returning true stops
    	// default back handling.
    	if (keyCode ==  KeyEvent.KEYCODE_BACK) {
    		startActivity(new Intent(MeActivity.this, FindGoodsActivity.class));
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }

}
