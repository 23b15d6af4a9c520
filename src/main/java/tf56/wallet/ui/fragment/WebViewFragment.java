/*
 * Hosts a JavaScript-enabled WebView in a fragment with a top bar. onCreateView inflates the
 * layout and shows a loading dialog. setWebView has to be called afterwards because it finds the
 * WebView in that layout; it configures the settings, installs the clients and key listener, loads
 * the URL and exposes webViewInterface to scripts as tf56. Title, icon and script tasks are posted
 * to mHandler, and back presses walk the WebView history until the start page, then close the
 * activity.
 */
package tf56.wallet.ui.fragment;

import android.content.Context;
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

import tf56.wallet.AppResources;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;
import tf56.wallet.ui.base.WebViewInterface;

@Instrumented
public class WebViewFragment
		extends BaseFragment {
	
	protected View layout;
	protected WebView webView;
	/**
	 * Created together with the fragment, so posted tasks run on the looper of the thread that
	 * constructed it.
	 */
	protected Handler mHandler = new Handler();
	protected Stack<String> historys = new Stack<>();
	protected String title = "";
	protected WebViewInterface webViewInterface = new WebViewInterface(this);
	/**
	 * Start page; onBackPressed closes rather than goes back whenever the current URL contains
	 * this string.
	 */
	protected String url = "http://cashier.example/cashBillSite/view/h5cashier/pay_recharge.html";
	
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The inflated layout is kept and reused when the view is recreated, while init runs again
		// each time.
		if (layout == null) {
			
			layout = inflater.inflate(AppResources.LayoutResources.y, container, false);
		}
		init();
		return layout;
	}
	
	@Override
	protected void setTopBar() {
		
		TopBarView title = (TopBarView) layout.findViewById(AppResources.IdResources.cx);
		title.setTitleText(this.title);
		title.getLeftLayout().setOnClickListener(new BackButtonClickListener(this));
	}
	
	private void init() {
		
		webViewInterface.showLoadingDialog("加载中...");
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
	
	public void setWebView(String url) {
		
		webView = (WebView) layout.findViewById(AppResources.IdResources.ef);
		initWebView(url);
	}
	
	
	@JavascriptInterface
	private void initWebView(String url) {
		
		webView.requestFocus();
		final WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setAppCacheEnabled(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setSupportZoom(true);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setDatabaseEnabled(true);
		// Web databases are stored in the app's private directory named database.
		webSetting.setDatabasePath(getActivity().getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath());
		webSetting.setDomStorageEnabled(true);
		webSetting.setGeolocationEnabled(true);
		// set View client
		webView.setWebViewClient(new HistoryWebViewClient(this));
		// set chrome view client
		final WebChromeClientImpl chromeClient = new WebChromeClientImpl(this);
		
		webView.setWebChromeClient(chromeClient);
		
		webView.setOnKeyListener(new WebViewKeyListener(this));
		if (!(webView instanceof WebView)) {
			webView.loadUrl(url);
		} else {
			WebviewInstrumentation.loadUrl((WebView) webView, url);
		}
		// Registered after the load call above; scripts reach the interface object under the name
		// tf56.
		webView.addJavascriptInterface(webViewInterface, "tf56");
	}
	
	/**
	 * The title change is queued on mHandler instead of being applied immediately.
	 */
	final void setTittle(String title) {
		
		mHandler.post(new SetTitleRunnable(this, title));
		
	}
	
	final void setRightIcon() {
		
		mHandler.post(new SetRightIconRunnable(this));
		
	}
	
	final void setRightIconVisiable(boolean isVisiable) {
		
		mHandler.post(new TopBarVisibilityTask(this, isVisiable));
	}
	
	/**
	 * Replaces WebView's private mZoomButtonsController field with a controller whose zoom buttons
	 * are hidden; if the field is missing or inaccessible, the exception is printed and the view
	 * is left unchanged.
	 */
	@SuppressWarnings("rawtypes")
	public void setZoomControlGone(View view) {
		
		Class classType;
		Field field;
		try {
			classType = WebView.class;
			field = classType.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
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
	
	protected void onPageProgressChanged(int newProgress) {
		if (newProgress >= 100 && webView != null) {
			
		}
	}
	
	public void doUnionPay(final String param) {
		
		mHandler.post(new DepositAmountTask(this, param));
	}
	
	public void doDepositeRequest(Double amounts) {
	
	}
	
	public void onDepositeRequest(String uuid, String tn) {
	
	}
	
	protected void doMethonNow(final String methonNow) {
		
		mHandler.post(new WebScriptTask(this, methonNow));
	}
	
	/**
	 * 返回
	 *
	 * @return boolean
	 */
	@Override
	public boolean onBackPressed() {
		
		try {
			// While the start page is loaded, its URL contains url, so the activity finishes;
			// after navigating to another page, the WebView goes back instead.
			if (webView != null && webView.getUrl() != null && !webView.getUrl().contains(url) && webView.canGoBack()) {
				webView.goBack();
			} else {
				try {
					if (getActivity() != null && !getActivity().isFinishing()) {
						getActivity().finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always reports the press as handled, whichever branch ran and even after a printed
		// exception.
		return true;
	}
	
}
