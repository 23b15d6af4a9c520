/*
 * Shows one brand: its title, its HTML description in a WebView, up to four of its merchants and a
 * share action. onCreate reads the brand from the intent in initViews, wires the list and
 * more-button clicks, then requests the brand zone and merchant list when a brand id is present.
 * onResponse stores the returned brand zone for shareBrand, replaces the description with the
 * server's introduction when there is one, and fills the preview list. Script in the page can call
 * jump, which defers the navigation to a posted Runnable.
 */
package com.bradeno.lbc.app.brand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.BrandZoneApi;
import com.bradeno.lbc.app.brand.adapter.MerchantAdapter;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneAndMerchantListItemEntity;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneListItemEntity;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.response.BrandZoneAndMerchantListResponse;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.widget.LJExpandListView;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌商家列表详情.
 */
@Instrumented
public class BrandDetailActivity extends BaseActivity {

  /**
   * 品牌ID.
   */
  public static final String EXTRA_BRAND_ID = "com.bradeno.lbc.app.brand.BrandDetailActivity.brand_id";

  /**
   * 品牌名.
   */
  public static final String EXTRA_BRAND_NAME = "com.bradeno.lbc.app.brand.BrandDetailActivity.brand_name";

  /**
   * 品牌描述.
   */
  public static final String EXTRA_DESCRIPTION = "com.bradeno.lbc.app.brand.BrandDetailActivity.description";

  /**
   * 查看品牌详情信息.
   */
  private static final int REQUEST_BRAND_DETAIL = 0x10;

  /**
   * 头功能栏.
   */
  private LJTitleBar titleBar;

  /**
   * 品牌商家容器.
   */
  private LinearLayout merchantContainer;

  /**
   * 品牌商家列表.
   */
  private LJExpandListView merchantListView;

  /**
   * 品牌描述区域.
   */
  private WebView webView;

  /**
   * 品牌商家列表数据.
   */
  MerchantAdapter adapter;

  /**
   * 品牌商家数量超过一定值展示.
   */
  private TextView moreButton;

  /**
   * 品牌ID.
   */
  String brandId;

  /**
   * 品牌空间信息，用于分享.
   */
  private BrandZoneListItemEntity brandZone;

  /**
   * 预览品牌商家的最大数量.
   */
  private static final int MAX_PREVIEW_MERCHANTS = 4;

  /**
   * 第一页页号.
   */
  private static final int PAGE_FIRST = 1;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The window is marked hardware accelerated before the content view is set.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    setContentView(Resources2.Layout.activity_brand_detail);

    trackPage("brandDetail", "进入品牌详情");

    // Without an intent there is no brand to show, so the activity closes before any view is
    // touched.
    if (getIntent() == null) {
      finish();
    } else {
      initViews();
      bindListeners();
      requestIfNeeded();
    }
  }

  /**
   * 初始化组件.
   */
  private void initViews() {
    final Intent intent = getIntent();
    String name = intent.getStringExtra(EXTRA_BRAND_NAME);
    brandId = intent.getStringExtra(EXTRA_BRAND_ID);
    // When the namespaced id extra is missing, both id and name are taken from the plain brandId
    // and brandName extras instead, so the name always comes from the same source as the id.
    if (TextUtils.isEmpty(brandId)) {
      brandId = intent.getStringExtra("brandId");
      name = intent.getStringExtra("brandName");
    }
    final Map<String, String> params = new HashMap<String, String>();
    params.put("brandid", brandId);
    params.put("brandname", name);

    // The brandid and brandname parameters are tracked as event 633 only when ApiConfig.isAdApp()
    // holds.
    if (ApiConfig.isAdApp()) {
      trackEvent(633, params);
    }
    titleBar = (LJTitleBar) findViewById(Resources2.ColorRes.title_bar);
    titleBar.setTitle(name);
    merchantContainer = (LinearLayout) findViewById(Resources2.ColorRes.merchant_container);
    adapter = new MerchantAdapter(this, new ArrayList<MerchantEntity>());
    merchantListView = (LJExpandListView) findViewById(Resources2.ColorRes.list_view);
    merchantListView.setAdapter(adapter);
    merchantListView.setFocusable(false);
    View footerView = LayoutInflater.from(this).inflate(Resources2.Layout.merchant_list_footer, null);
    merchantListView.addFooterView(footerView);

    webView = (WebView) findViewById(Resources2.ColorRes.web_view);
    final String description = intent.getStringExtra(EXTRA_DESCRIPTION);
    // A description passed in by the list page is shown at once, and the detail response may later
    // replace it with the server's introduction.
    if (description != null && !description.equalsIgnoreCase("")) {
      loadDescription(description);
    }

    moreButton = (TextView) findViewById(Resources2.ColorRes.more_text);

    titleBar.setRightDrawable(getResources().getDrawable(Resources2.Drawable2.ic_brand_detail_action));
    titleBar.setOnRightClickListener(new BrandDetailReloadListener(this));
  }
  /**
   * Makes the WebView visible and loads the HTML with script enabled and a single-column layout,
   * while an empty description leaves the view untouched. It is called from initViews and again
   * from onResponse, so the settings and the script bridge are applied on each call.
   */
  void loadDescription(String description) {
    if (!TextUtils.isEmpty(description)) {
      webView.setVisibility(View.VISIBLE);
      WebSettings webSettings = webView.getSettings();
      webSettings.setJavaScriptEnabled(true);
      webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      webView.setWebChromeClient(new WebChromeClient());
      //指定js和java对象的映射关系
      webView.addJavascriptInterface(this,"tf56");
      if (!(webView instanceof WebView)) {
        webView.loadDataWithBaseURL(null, description, "text/html","utf-8", null);
      } else {
        // Loads the text as UTF-8 HTML with no base URL through WebviewInstrumentation.
        WebviewInstrumentation.loadDataWithBaseURL((WebView) webView, null, description, "text/html","utf-8", null);
      }

    }
  }
  /**
   * 绑定事件监听器.
   */
  private void bindListeners() {
    merchantListView.setOnItemClickListener(new BrandDetailItemClickListener(this));
    moreButton.setOnClickListener(new BrandDetailMerchantClickListener(this));
  }

  /**
   * 读取品牌商家列表.
   */
  private void requestIfNeeded() {
    // With no brand id nothing is requested, and the page keeps only what the intent supplied.
    if (brandId != null && !brandId.equalsIgnoreCase("")) {
      requestDetail();
    }
  }

  /**
   * 请求品牌详细.
   */
  private void requestDetail() {
    showLoading("");
    // Asks only for the first page, with a null keyword, and this screen never requests later
    // pages.
    BrandZoneApi.getInstance().getBrandZoneAndMerchantList(this,
        new BrandZoneAndMerchantListResponse(), requestCallback, REQUEST_BRAND_DETAIL, PAGE_FIRST,
        brandId, null);
  }

  /**
   * 从原列表中裁剪出指定大小的新列表.
   *
   * @param list
   *          原列表
   * @param max
   *          期望的大小
   * @return 新列表
   */
  private List<MerchantEntity> trimList(final int max, final List<MerchantEntity> list) {
    // Trims the given list in place and returns that same object, so the caller's list loses its
    // tail.
    List<MerchantEntity> ret = list;
    if (list.size() > max) {
      // Removes items from the end one index at a time: with 6 items and max 4, i = 6 removes
      // index 5 and i = 5 removes index 4, which leaves the first four.
      for (int i = list.size(); i > max; --i) {
        ret.remove(i - 1);
      }
    }
    return ret;
  }

  @Override
  protected void onResponse(final boolean success, final int what, final String error,
      final BaseResponse response) {
    super.onResponse(success, what, error, response);
    // A failure only reports the error, and unlike the list pages this screen has no empty state.
    if (!success) {
      showError(error);
      return;
    }
    switch (what) {
      case REQUEST_BRAND_DETAIL:
        final BrandZoneAndMerchantListResponse brandResponse = (BrandZoneAndMerchantListResponse) response;
        if (brandResponse.getData() != null) {
          final BrandZoneAndMerchantListItemEntity data = brandResponse.getData();
          // Kept for shareBrand, which does nothing while this is null.
          brandZone = data.getBrandZone();
          // An introduction from the server replaces the intent's description, and an empty one
          // leaves the description as it is.
          if (brandZone !=null && !brandZone.getZoneIntroduce().equalsIgnoreCase("")) {
            loadDescription(brandZone.getZoneIntroduce());
          }
          final List<MerchantEntity> merchants = data.getMerchantList();
          // With no merchants the container's visibility is left unchanged.
          if (merchants == null || merchants.isEmpty()) {
            return;
          }
          merchantContainer.setVisibility(View.VISIBLE);
          // Up to MAX_PREVIEW_MERCHANTS rows are shown as they are, and with 7 merchants the list
          // is cut to the first 4 and the more button appears.
          if (merchants.size() <= MAX_PREVIEW_MERCHANTS) {
            adapter.addData(merchants);
          } else {
            List<MerchantEntity> trimList = trimList(MAX_PREVIEW_MERCHANTS, merchants);
            moreButton.setVisibility(View.VISIBLE);
            adapter.addData(trimList);
          }
        }
    }
  }

  /**
   * 分享品牌.
   */
  final void shareBrand() {
    // Until a detail response has set brandZone, the share action does nothing.
    if (brandZone != null) {
      final String shareTitle = brandZone.getAfterShareTitle();
      final String shareContent = brandZone.getAfterShareDetails();
      final String icon = brandZone.getViewAfterShareUrl();
      // The key is named title-brandzoneId, so the value joins the zone name and the id with a
      // hyphen in that order.
      final String shareUrl = ApiConfig.emptyValue + "mobile.html?source=lujingopen&goto=pinpaixiangqing&key=title-brandzoneId&value="
        + brandZone.getZoneName() + "-" + brandZone.getBrandZoneId();
      final Intent intent = new Intent();
      intent.setClassName(this, "com.bradeno.share.ui.ShareActivity");
      intent.putExtra("shareUrl", shareUrl);
      intent.putExtra("shareTitle", shareTitle);
      intent.putExtra("shareContent", shareContent);
      intent.putExtra("image_url", icon);
      intent.putExtra("sharePlugin", "true");
      intent.putExtra("source", com.bradeno.lbc.http.ApiConfig.getAppType());
      intent.putExtra("sharemodule", "品牌馆");
      intent.putExtra("shareTradeEventUrl", com.bradeno.lbc.http.ApiConfig.baseUrl + "lbcApi/sharegoverncs/addShare");
      intent.putExtra("app_stoken", com.bradeno.lbc.http.ApiConfig.getChannelCode());
      startActivity(intent);
    }
  }

  /**
   * webview脚本中调用客户端的方法
   * @param toUrl
   */
  @JavascriptInterface
  public void jump(String toUrl) {
    // Null URLs are ignored. Otherwise the navigation runs later in BrandDetailLoadRunnable,
    // posted through a Handler created on the calling thread, rather than inside the script call.
    if (toUrl != null) {
      Handler handler = new Handler();
      handler.post(new BrandDetailLoadRunnable(this, toUrl));
    }
  }

}
