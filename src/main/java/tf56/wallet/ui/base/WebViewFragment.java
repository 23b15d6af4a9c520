/*
 * Hosts a wallet H5 page in a WebView and links it to native UI. onCreateView inflates the layout
 * once and shows a loading dialog. loadPage must come next: it finds the WebView, configures it,
 * attaches PageTrackingClient, ChromeClient and BackKeyListener, loads the URL and exposes
 * jsInterface to the page as "tf56". Reaching 100 percent progress closes the loading dialog, and
 * titles reach the top bar through postTitle. Title, amount and script work is posted to handler.
 * Back handling steps through WebView history until the home URL or the start of history, then
 * finishes the activity.
 */
package tf56.wallet.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

import java.lang.reflect.Field;
import java.util.Stack;

import tf56.wallet.AppResources.IdResources;
import tf56.wallet.AppResources.LayoutResources;
import tf56.wallet.component.view.TopBarView;

/**
 * 内置平台钱包页面的WebView
 */
@Instrumented
public class WebViewFragment extends BaseFragment {
	
	protected View rootView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once; later calls return the same rootView, so the WebView
		// inside it keeps its state.
		if (rootView == null) {
			rootView = inflater.inflate(LayoutResources.fragment_web_view, container,
					false);
		}
		// The loading dialog is shown through jsInterface on every call, and onProgress closes it
		// when loading reaches 100.
		showLoading();
		return rootView;

	}

	@Override
	public void setTopBar() {

		// Needs rootView, so this works only after onCreateView.
		TopBarView topBar = (TopBarView) rootView
				.findViewById(IdResources.top_bar);
		topBar.setTitleText(title);

		View left = topBar.getLeftLayout();
		left.setOnClickListener(new BackClickListener(this));

	}

	private void showLoading() {

		jsInterface.showLoadingDialog("加载中...");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			try {
				webView.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected  WebView webView;

	/**
	 * onBackPressed checks whether the current URL contains this string; if so, the activity
	 * finishes instead of going back.
	 */
	protected String homeUrl = "http://cashtest.wallet.example/cashBillSite/view/h5cashier/pay_recharge.html";

	/**
	 * 加载WebView
	 * 
	 * @param htmlUrl
	 *            网页地址
	 */
	public void loadPage(String htmlUrl) {
		// Must run after onCreateView, because it looks up the WebView in rootView. Each call
		// repeats the full setup and loads htmlUrl.
		webView = (WebView) rootView.findViewById(IdResources.web_view);

		initWebView(htmlUrl);
	}
	
	/**
	 * 提供JS获取版本号
	 */
	@JavascriptInterface
	public String getAppVersion(){
		
			// Fixed string for JavaScript; WebViewInterface.getSDKVersion returns the same value.
			return "2.2.8";
	}

	/**
	 * Handler用于处理线程间调度
	 */
	protected Handler handler = new Handler();

	/**
	 * 页面访问历史记录
	 */
	protected Stack<String> history = new Stack<String>();

	@JavascriptInterface
	private void initWebView(String htmlUrl) {

		webView.requestFocus();

		WebSettings settings = webView.getSettings();
		// 开启JavaScript支持
		settings.setJavaScriptEnabled(true);

		// 支持JS弹出窗口事件
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		settings.setAppCacheEnabled(true);

		// 设置允许文件访问
		settings.setAllowFileAccess(true);

		// 设置支持缩放
		settings.setBuiltInZoomControls(true);

		// 支持缩放
		settings.setSupportZoom(true);
		// LOAD_NO_CACHE makes page loads skip the HTTP cache. The app cache, database and DOM
		// storage settings still cover the page's own storage.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 数据库缓存
		settings.setDatabaseEnabled(true);
		// Database files go in the app-private "database" directory, which getDir creates if it is
		// missing. This needs an attached activity.
		settings.setDatabasePath(getActivity().getApplicationContext()
				.getDir("database", getActivity().MODE_PRIVATE).getPath());

		 // 启用地理定位 
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);

		// The clients are set before the first load, so the first page's start, progress and title
		// already reach this fragment.
		webView.setWebViewClient(new PageTrackingClient(this));

		ChromeClient client = new ChromeClient(this);

		webView.setWebChromeClient(client);

		webView.setOnKeyListener(new BackKeyListener(this));
		if (!(webView instanceof WebView)) {
			webView.loadUrl(htmlUrl);
		} else {
			// Loading goes through WebviewInstrumentation, so the monitoring SDK records the
			// request.
			WebviewInstrumentation.loadUrl((WebView) webView, htmlUrl);
		}
		// The page can call jsInterface's @JavascriptInterface methods as window.tf56.
		webView.addJavascriptInterface(jsInterface, "tf56");

	}

	/**
	 * Owned by this fragment; showLoading and onProgress use it to open and close the loading
	 * dialog.
	 */
	public WebViewInterface jsInterface = new WebViewInterface(this);

	/**
	 * Stays empty until SetTitleTask stores the page title; setTopBar reads it.
	 */
	protected String title = "";// 标题栏

	final void postTitle(String title) {
		// ChromeClient calls this from WebView callbacks; posting it runs the top-bar update on
		// handler's thread.
		handler.post(new SetTitleTask(this, title));
	}

	/**
	 * 禁用内置缩放控制器
	 * 
	 * @param webView
	 */
	public void disableZoomControls(View webView) {

		try {
			// Replaces WebView's private mZoomButtonsController with one whose zoom buttons are
			// hidden. If the field does not exist, the exception is caught and nothing changes.
			Field sZoomControlsField = WebView.class
					.getDeclaredField("mZoomButtonsController");
			sZoomControlsField.setAccessible(true);
			ZoomButtonsController zoomButtonsController = new ZoomButtonsController(
					webView);
			zoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				sZoomControlsField.set(webView, zoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	protected void onProgress(int progress) {
		// The loading dialog is dismissed only at 100 percent; lower values leave it showing.
		if (progress >= 100) {
			jsInterface.dismissDialog();
			if (webView != null) {
			}
		}
	}

	/**
	 * 在主线程解析金额并回调onAmount
	 */
	public void postAmount(String amount) {
		// ParseAmountTask rounds to two decimals with HALF_UP, so "12.345" becomes 12.35. It calls
		// onAmount only for values above zero.
		handler.post(new ParseAmountTask(this, amount));
	}

	/**
	 * Does nothing in this class; a subclass override gets the parsed amount.
	 */
	public void onAmount(Double amount) {

	}

	/**
	 * H5页面调用doUnionPay时回调
	 */
	public void onResult(String result, String completed) {

	}

	/**
	 * 执行JS脚本
	 * 
	 * @param script
	 */
	protected void evaluateJs(String script) {
		// The script runs as a javascript: URL on handler's thread; for example, "f()" is loaded
		// as "javascript:f()".
		handler.post(new EvalScriptTask(this, script));

	}

	@Override
	public boolean onBackPressed(){
		 try{
			 // Finishes the activity when there is no WebView or URL, when the URL contains
			 // homeUrl, or when there is no history left; otherwise it goes back one page.
			 if(webView == null || webView.getUrl() == null || webView.getUrl().contains(homeUrl) || !webView.canGoBack()){
				 try {
						if ( getActivity() !=null && !getActivity().isFinishing()) {
							getActivity().finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
			 }else{
				 webView.goBack();
			 }
			 
		 }catch(Exception e){
			 e.printStackTrace();
		 }

		// Always reports the back press as handled, whichever branch ran.
		return true;
	}

}
