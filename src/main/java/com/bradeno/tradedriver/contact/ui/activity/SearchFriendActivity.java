/*
 * Searches for people by keyword and lists the matches; tapping one opens their stranger page. A
 * search from the bar stores the keyword, hides the soft keyboard and sends a request if the
 * keyword is not blank. The reply arrives in callback, which uses Gson to parse the data array
 * into friendList, the list the adapter draws. showEmptyState empties that list and shows the
 * empty layout, or hides the layout once results exist. message() applies the same parsing to
 * replies delivered as handler messages, and the invite text opens a web page through
 * WebViewPureActivitu.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.view.adapter.CommonAdapter;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.config.UrlConfig;
import com.bradeno.tradedriver.contact.entity.AddFriendEntity;
import com.bradeno.tradedriver.trade.ui.activity.WebViewPureActivitu;
import com.bradeno.view.LJSearchBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.tradedriver.test.R;

/**
 * 描述：搜索好友
 */

public class SearchFriendActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_SEARCH_FRIENDS = 0X1001;
    //标题栏搜索
    LJSearchBar searchBar;
    private LinearLayout emptyLayout;
    //列表
    ListView listView;
    private TextView inviteView;
    SearchResultAdapter adapter;
    //提交的关键字
    String keyword = "";
    //数据
    ArrayList<AddFriendEntity> friendList = new ArrayList<AddFriendEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        searchBar = (LJSearchBar) findView(R.id.lj_search_bar);
        searchBar.setHint("搜索");
        // The search button is hidden, so searches start from the bar's onSearch callback.
        searchBar.getSearchButton().setVisibility(View.GONE);
        emptyLayout = (LinearLayout)findView(R.id.empty_layout);
        listView = (ListView) findView(R.id.listview);
        inviteView = (TextView) findView(R.id.tv_invite);
        // Focuses the input on open so the user can start typing at once.
        searchBar.getEditText().requestFocus();
    }

    @Override
    protected void initData() {
        // The adapter is built over friendList itself, which later code clears and refills in
        // place.
        adapter = new SearchResultAdapter(this, friendList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        //搜索监听
        searchBar.setOnSearchListener(new LJSearchBar.OnSearchListener() {

            @Override
            public void onClear() {
            }

            @Override
            public void onSearch(View view, String text) {
                // Stored so the search button's handler can send the same keyword again.
                keyword = text;
                //隐藏手机软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard only when it is active and a focused view with a window token
                // exists; HIDE_NOT_ALWAYS leaves it up if it was forced open.
                if (imm.isActive() && SearchFriendActivity.this.getCurrentFocus() != null) {
                    if (SearchFriendActivity.this.getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(SearchFriendActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // An empty or blank keyword sends no request.
                if (!"".equals(keyword.trim())) {
                    searchFriends(keyword);
                }
            }
        });
        searchBar.getSearchButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike onSearch, this sends keyword as stored, without the blank check.
                searchFriends(keyword);
            }
        });
        inviteView.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The found person's page is the stranger page, filled from the search result.
                Intent intent = new Intent(SearchFriendActivity.this, StrangerInfoActivity.class);
                // A row position maps straight into friendList because the list has no header
                // view; from is set to 2 for StrangerInfoActivity.
                AddFriendEntity person = friendList.get(position);
                intent.putExtra("partyid", person.getPartyid());
                intent.putExtra("operatorid", person.getOperatorid());
                intent.putExtra("realname", person.getRealname());
                intent.putExtra("headurl", person.getUrl());
                intent.putExtra("operCode",friendList.get(position).getOpercode());
                intent.putExtra("from",2);
                startActivity(intent);
            }
        });
    }

    /**
     * 处理接口请求返回值
     */
    @Override
    protected void message(Message msg) {
        super.message(msg);
        // String.valueOf turns a null obj into the text "null", which is not empty and so goes on
        // to parsing.
        String json = String.valueOf(msg.obj);
        if (!TextUtils.isEmpty(json)) {
            showEmptyState(false);
            String datas = JsonUtil.getStr(JsonUtil.convertJsonObj(json), "data");
            if (!TextUtils.isEmpty(datas)) {
                // Here the list is cleared before parsing, so an empty array leaves it empty even
                // before showEmptyState clears it again.
                friendList.clear();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the List<AddFriendEntity> element type,
                // which erasure would otherwise drop, so Gson builds AddFriendEntity objects.
                List<AddFriendEntity> result = gson.fromJson(datas,
                        new TypeToken<List<AddFriendEntity>>() {
                        }.getType());
                if(result.size() == 0){
                    showEmptyState(true);
                }else {
                    friendList.addAll(result);
                    adapter.setData(friendList);
                }
            } else {
                showEmptyState(true);
            }
        } else {
            showEmptyState(true);
        }
    }

    /***
     * 搜索条件
     */
    void searchFriends(String context) {
        // The parameter named context is the search keyword, sent as keywords along with the
        // session token.
        Map<String,String> params = new HashMap<>();
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("keywords", context);
        OKHttpClientUtil.getEnQueue(ApiUrls.SEARCH_FRIEND,
                REQUEST_SEARCH_FRIENDS,
                callback,
                params);
    }
    /**
     * Callback for searchFriends. Results replace friendList; empty "data" or an empty array
     * shows the empty state, which also clears the list.
     */
    private OkHttpAsyncCallback callback = new OkHttpAsyncCallback(){
        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(String exception) {
            // A failed request shows the error text and clears any earlier results.
            showToast(exception);
            showEmptyState(true);
        }

        @Override
        public void onSuccess(Object object) {
            String json = String.valueOf(object);
            // An empty reply body changes nothing, so results from an earlier search stay on
            // screen.
            if (!TextUtils.isEmpty(json)) {
                String datas = JsonUtil.getStr(JsonUtil.convertJsonObj(json), "data");
                if (!TextUtils.isEmpty(datas)) {
                    showEmptyState(false);
                    Gson gson = new Gson();
                    List<AddFriendEntity> result = gson.fromJson(datas,new TypeToken<List<AddFriendEntity>>() {}.getType());
                    if(result.size() == 0){
                        showEmptyState(true);
                    }else {
                        // Unlike message(), the old results are cleared only after a non-empty
                        // array has arrived.
                        friendList.clear();
                        friendList.addAll(result);
                        adapter.setData(friendList);
                    }
                }else {
                    showEmptyState(true);
                }
            }
        }

        @Override
        public void onProgress(Long amountTransfered, Long total, int percent, int flag) {
        }
    };

    protected void showEmptyState(boolean isEmpty){
        if(isEmpty){
            friendList.clear();
            adapter.setData(friendList);
            // notifyDataSetChanged makes the list redraw with no rows.
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            // The layout is hidden only when it is visible; a non-empty result never shows it.
            if(emptyLayout.getVisibility() == View.VISIBLE){
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_invite:
                Intent intent = new Intent(SearchFriendActivity.this,WebViewPureActivitu.class);
                intent.putExtra("title","邀请好友");
                // The page address is WEB_BASE_URL followed by a fixed path to the invite page.
                intent.putExtra("url", UrlConfig.WEB_BASE_URL + "activities/aprilActivitie/invitefriends/index.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Draws each search hit as a circular avatar and a name, with a divider under the row.
     */
    class SearchResultAdapter extends CommonAdapter {
        private Context context;

        public SearchResultAdapter(Context context, List list) {
            super(context, list);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_search_friend;
        }

        @Override
        public View getItemView(final int position, View view, CommonAdapter.ViewHolder viewHolder) {
            AddFriendEntity entity = (AddFriendEntity) dataList.get(position);
            SimpleDraweeView head_icon = (SimpleDraweeView) viewHolder.getView(R.id.head_icon);
            TextView realname = (TextView) viewHolder.getView(R.id.tv_realname);
            View line_view = viewHolder.getView(R.id.line_view);

            // A null or empty name shows as blank text.
            realname.setText(TextUtils.isEmpty(entity.getRealname())?"":entity.getRealname());
            GenericDraweeHierarchy hierarchy =  head_icon.getHierarchy();
            hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.default_avatar));
            hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.default_avatar));
            hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
            ImageLoader.getInstance().displayImage(head_icon, entity.getUrl(), null);
            // Every row except the last gets a full-width divider 1 pixel high, indented 33 pixels
            // on the left; the last row's divider has no indent. For three hits, rows 0 and 1 are
            // indented and row 2 is not.
            if(position != friendList.size()-1){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                layoutParams.setMargins(33,0,0,0);
                line_view.setLayoutParams(layoutParams);
            }else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                line_view.setLayoutParams(layoutParams);
            }
            return view;
        }
    }

}
