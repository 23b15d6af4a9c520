/*
 * Shows another user's profile page: avatar, name, follow and fan counts and remark, plus a posts
 * page and a praise page, with buttons to follow, unfollow, preview the avatar and start a chat.
 * onCreate reads the user's ids and names from the launching intent and queues a user-info request
 * before it builds the views and listeners. Network replies reach the shared loadCallback, and
 * sendResult wraps them as Messages for handler. showUserInfo and handleFollowResponse then turn
 * reply bodies into UI. The isFollowed, relationshipId and remark fields carry the follow state
 * between those replies and the click handlers, and updateFollowButton redraws the button from
 * isFollowed.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.square.helper.SquareUiHelper;
import com.bradeno.square.entity.BaseResult;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.view.SquareScrollView;
import com.bradeno.tradedriver.contact.entity.StrangerUserInfocsEntity;
import com.bradeno.tradedriver.tfmessage.business.manager.ConversationManager;
import com.bradeno.tradedriver.tfmessage.ui.ChatActivity;
import com.bradeno.view.DialogActionHandler;
import com.bradeno.view.LJTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tf56.tradedriver.test.R;

/**
 * 查看陌生人用户信息，并提供关注功能
 * 
 */
public class StrangerInfoActivity extends BaseActivity implements android.view.View.OnClickListener {

    /** aty title控件 */
    private LJTitleBar titleBar;
    /** aty ViewPager控件 */
    ViewPager viewPager;
    /** 第一页  */
    private TextView dynamicTab;
    /** 第二页  */
    private TextView niceTab;
    /** aty 圆角个人头像控件 */
    private SimpleDraweeView avatarView;
    /** aty 关注控件 */
    private TextView followCountView;
    /** aty 粉丝控件 */
    private TextView fansCountView;
    /** aty 备注名控件 */
    private TextView remarkView;
    /** aty 添加关注控件 */
    private TextView addFocusButton;
    /** aty 开始聊天控件 */
    private TextView gotoChatButton;
    /** aty 用户头像、备注信息、操作按钮布局 */
    private RelativeLayout userInfoLayout;
    /** aty 添加关注按钮的layout */
    private RelativeLayout focusLayout;
    /** aty SquareScrollView控件 */
    SquareScrollView scrollView;
    
    /** aty fragments集合 */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /** aty ViewPager适配器 */
    com.bradeno.square.adapter.SquarePagerAdapter pagerAdapter;
    /** aty 用户头像、备注信息、操作按钮布局的高度 */
    private int userInfoHeight;
    private int scrollDistance;
    private boolean hasPendingRequest;

    /** aty 页面传入的实名 */
    String realName = "";// 实名
    /** aty UserInfo接口中请求参数partyid */
    String partyId = "";
    /** aty 该用户的operatorid */
    String operatorId = "";

    /** aty 该用户的名称 */
    String partyName = "";
    /** aty 是否被登录用户关注 */
    private boolean isFollowed = false;
    /** aty  关注唯一ID{通过接口} */
    String relationshipId = "";
    /** aty 被登录用户关注成功后备注名 {通过接口}*/
    String remark = "";
    /** aty 用户头像 */
    String headUrl = null;
    /** aty 滑动事件处理 */
    private int touchSlop = 10;
    /** 显示的用户名 */
    private String displayName;
    /** 添加关注请求参数 */
    private String requestKey;

    /**
     * The extras must be read before initView, because initView derives displayName from realName
     * and partyName and passes partyId to the posts page. A missing extra makes getStringExtra
     * return null, which replaces the field's empty-string default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stranger_info);
        headUrl = getIntent().getStringExtra("headurl");// 头像url
        realName = getIntent().getStringExtra("realname");// 实名
        partyId = getIntent().getStringExtra("partyid");
        operatorId = getIntent().getStringExtra("operatorid");
        partyName = getIntent().getStringExtra("partyname");
        // 根据滑动事件调整滑动灵敏度
        touchSlop = (int) (ViewConfiguration.get(this).getScaledTouchSlop() * 1.2);
        // 请求用户信息
        com.bradeno.tradedriver.contact.request.ContactRequest.queryUserInfo(this, partyId, 1, loadCallback);
        // The user-info request is queued before any view exists. loadCallback and handler are
        // field initializers, so both are already set when the request is made, and sendResult
        // hands replies to handler as Messages.
        initView();
        // initListener ends by clicking the first tab, so it must follow initView, which sets
        // viewPager and tabViews. The userInfoHeight read that follows also needs userInfoLayout
        // from initView. It takes the declared layout-params height, not a measured one, so
        // match_parent or wrap_content would give a negative constant.
        initListener();
        // 初始化用户基本信息布局的高度
        userInfoHeight = userInfoLayout.getLayoutParams().height;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // The real name wins when present. If realName is empty or null, the title falls back to
        // partyName, which is itself null when the intent lacked it.
        if (!TextUtils.isEmpty(realName)) {
            displayName = realName;
        } else {
            displayName = partyName;
        }
        titleBar = (LJTitleBar)findViewById(R.id.lj_stranger_title);
        titleBar.setLeftImage(getResources().getDrawable(R.drawable.title_bar_left_icon));
        titleBar.setTitle(displayName);

        dynamicTab = (TextView) findViewById(R.id.tv_dynamic);
        niceTab = (TextView) findViewById(R.id.tv_nice);
        // The array order must match the page order: index 0 is the posts tab and index 1 the
        // praise tab, because onClick passes exactly those indexes with this array to selectTab.
        tabViews = new TextView[] { dynamicTab, niceTab };// 动态指针等集合 用于修改每个标签点的样式
        viewPager = (ViewPager) findViewById(R.id.vp_self_page);

        followCountView = (TextView) findViewById(R.id.tv_focus);
        fansCountView = (TextView) findViewById(R.id.tv_fans);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        addFocusButton = (TextView) findViewById(R.id.add_focus);
        gotoChatButton = (TextView) findViewById(R.id.goto_chat);
        avatarView = (SimpleDraweeView) findViewById(R.id.iv_user_icon);
        focusLayout = (RelativeLayout) findViewById(R.id.stranger_focus_layout);
        focusLayout.setVisibility(View.VISIBLE);
        userInfoLayout = (RelativeLayout) findViewById(R.id.user_info_layout);
        scrollView = (SquareScrollView) findViewById(R.id.scrollView);

        // The square's post list of one user: its "keyword" is the user whose posts it loads.
        com.bradeno.square.ui.fragment.SquareDynamicFragment dynamicFragment = new com.bradeno.square.ui.fragment.SquareDynamicFragment();// 动态界面
        dynamicFragment.setKeyword(partyId);
        fragments.add(dynamicFragment);

        // The square's praise list (it is loaded for the logged-in user).
        com.bradeno.square.ui.fragment.SquarePraiseFragment niceFragment = new com.bradeno.square.ui.fragment.SquarePraiseFragment();// 点赞界面
        fragments.add(niceFragment);

        // There are only two pages, so a limit of 2 keeps both fragments alive and switching tabs
        // does not rebuild a page.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new com.bradeno.square.adapter.SquarePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // Posting queues the runnable on the scroll view's message queue, so it runs later rather
        // than inside initView.
        scrollView.post(new StrangerScrollRunnable(this));

        GenericDraweeHierarchy hierarchy = avatarView.getHierarchy();
        // Placeholder and failure use the same default icon, so a missing headUrl and a failed
        // load look the same.
        hierarchy.setPlaceholderImage(getResources().getDrawable(R.drawable.default_user_icon));
        hierarchy.setFailureImage(getResources().getDrawable(R.drawable.default_user_icon));
        // The avatar is clipped to a circle with a white border, and the 0.5dp width is converted
        // to pixels for the current screen density.
        RoundingParams roundingParams = new RoundingParams().setRoundAsCircle(true).setBorder(Color.WHITE,
                DensityUtils.dip2px(this, 0.5f));
        hierarchy.setRoundingParams(roundingParams);
        ImageLoader.getInstance().displayImage(avatarView, headUrl, null); // 显示用户头像

    }

    /**
     * 初始化监听事件
     */
    @Override
    protected void initListener() {
        addFocusButton.setOnClickListener(this);
        gotoChatButton.setOnClickListener(this);
        dynamicTab.setOnClickListener(this);
        niceTab.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        titleBar.setTitleBarClickListener(new StrangerRemarkClickListener(this));

        viewPager.addOnPageChangeListener(new StrangerPageChangeListener(this));
        // The simulated click runs onClick's tv_dynamic case. It selects page 0 and styles the
        // tabs through the same path as a real tap.
        dynamicTab.performClick();
    }

    /**
     * 
     * <p>功能描述:用户信息接口返回得到的信息在页面上显示出来</p> 
     *
     * @param userInfoStr  接口数据
     */
    final void showUserInfo(String userInfoStr) {
        // Parses the user-info reply into the entity. Counts and the remark are written only when
        // non-empty, so an empty field leaves the layout's text in place. A non-empty remark is
        // also stored in the remark field.
        Gson gson = new Gson();
        Type type = new StrangerUserInfoTypeToken(this).getType();
        StrangerUserInfocsEntity userInfo = gson.fromJson(userInfoStr, type);

        if (!TextUtils.isEmpty(userInfo.followedcount)) {
            followCountView.setText("关注" + userInfo.followedcount);
        }
        if (!TextUtils.isEmpty(userInfo.followercount)) {
            fansCountView.setText("粉丝" + userInfo.followercount);
        }
        if (!TextUtils.isEmpty(userInfo.remark)) {
            remarkView.setText(userInfo.remark);
            remarkView.setTextColor(getResources().getColor(R.color.remark_text));
            remark = userInfo.remark;
        }
        // The right view is made visible first and hidden again in the not-followed branch, so it
        // ends visible only for followed users.
        titleBar.getRightView().setVisibility(View.VISIBLE);
        if (userInfo.isfollowed) {
            isFollowed = true;
            relationshipId = userInfo.relationshipid;
            remarkView.setVisibility(View.VISIBLE);
            // A followed user with no remark text gets a hint in the hint colour. A remark set
            // just above makes the text non-empty and skips this.
            if (TextUtils.isEmpty(remarkView.getText())) {
                remarkView.setText("尚未添加备注");
                remarkView.setTextColor(getResources().getColor(R.color.remark_hint_text));
            } 
        } else {
            titleBar.getRightView().setVisibility(View.GONE);
            isFollowed = false;
            remarkView.setVisibility(View.INVISIBLE);
        }
        updateFollowButton();
    }

    /**
     * 
     * <p>功能描述:根据关注情况更新关注按钮UI</p>
     */
    private void updateFollowButton() {
        // Text, colour and left icon always change together. The method reads only isFollowed, so
        // callers must update that field before calling it.
        if (isFollowed) {
            addFocusButton.setText("已关注");
            addFocusButton.setTextColor(getResources().getColor(R.color.followed_text));
            addFocusButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_followed, 0, 0, 0);
        } else {
            addFocusButton.setText("关注");
            addFocusButton.setTextColor(Color.BLACK);
            addFocusButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_follow, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_user_icon:
            // The preview and its statistic fire only when there is an avatar URL; with none, the
            // tap does nothing.
            if (!TextUtils.isEmpty(headUrl)) { 
                // 参数：操作该功能的activity名称，查看大图的网络地址
                SquareUiHelper.showImagePreview(this, headUrl);
                StatisticsApi.uploadStatistic(this, 614, new JSONObject(), true);
            }
            break;
        case R.id.tv_dynamic:// 选中动态页
            SquareUiHelper.selectTab(this, 0, viewPager, tabViews);
            break;
        case R.id.tv_nice:// 选中赞过页
            SquareUiHelper.selectTab(this, 1, viewPager, tabViews);
            break;
        case R.id.goto_chat:// 开始聊天
            // A true result from clickFilter skips the tap. Otherwise the statistic is uploaded
            // even when operatorId is empty and no chat right is queried.
            if (!AppUtil.clickFilter()) {
                if (!TextUtils.isEmpty(operatorId)) {
                    showProgressDialog("正在加载");
                    // The progress dialog is shown before the right query, and the outcome of the
                    // query goes to the ChatRightQueryCallback instance.
                    AuthRight.getInstance().query(0, RightCode.SQUARE_LIAOTIAN, new ChatRightQueryCallback(this));
                }
                StatisticsApi.uploadStatistic(this, 611, new JSONObject(), true);
            }
            break;

        case R.id.add_focus:// 关注
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("partyName", UserInfoUtil.getPartyName());// 登录帐号
            dataMap.put("friendName", displayName);// 好友名称
            // isFollowed picks the branch. An already followed user must be confirmed in a dialog
            // before unfollowing, while a follow is requested at once. The statistic with code 615
            // is sent on every tap of this button.
            if (isFollowed) {// 已经关注
                SquareUiHelper.showActionDialog(this, "不再关注此人？", "确定", new StrangerInfoRefreshListener(this));
                onEvent("goToCanceFocus", "用户页面取消关注");
            } else {// 未关注
                requestFollow();
                onEvent("goToAddFocusSquare", "用户主页关注");
            }
            StatisticsApi.uploadStatistic(this, 615, new JSONObject(), true);
            break;
        default:
            break;
        }
    }

    /**
     * 
     * <p>功能描述: 点击关注按钮，请求添加关注</p>
     */
     private void requestFollow() {
        // Runs the network-error helper and shows a progress dialog, then sends the follow request
        // for partyId through the shared loadCallback.
        SquareUiHelper.showNetworkError(this);
        processDlgAction.showProgress(this, "加载数据中", dialogListener);
        com.bradeno.tradedriver.contact.request.ContactRequest.addFollow(partyId, requestKey, loadCallback);
    }

    /**
     * 
     * <p>功能描述:异步网络请求结果回调</p>
     * 
     */
     OkHttpAsyncCallback loadCallback = new StrangerInfoHttpCallback(this);
     
     /**
      * 
      * <p>功能描述:网络异步操作的结果在Handler中统一处理</p>
      * 
      * @param result
      * @param what
      */
     final void sendResult(BaseResult result, int what) {
         // Packs a reply for handler: what identifies the request. On success arg1 is 1 and obj
         // holds the reply data; on failure arg1 is 0 and obj holds the error message.
         // Message.obtain reuses a pooled Message instead of allocating a new one.
         Message msg = Message.obtain();
         msg.what = what;
         if (result.isSuccess()) {
             msg.arg1 = 1;
             msg.obj = result.getData();
         } else {
             msg.obj = result.getMsg();
             msg.arg1 = 0;
         }
         handler.sendMessage(msg);
     }

    /**
     * 
     * <p>功能描述:网络异步操作的结果在Handler中统一处理，及时更新页面UI</p>
     */
     private Handler handler = new StrangerInfoHandler(this);

    /**
     * 
     * <p>功能描述:请求取消关注</p>
     */
     final void cancelFollow() {
        // Unfollowing sends the relationshipId saved by showUserInfo or by a successful follow.
        // The 4 passed to getEnQueue is the request id that handleFollowResponse matches for its
        // unfollow branch.
        SquareUiHelper.showNetworkError(this);
        processDlgAction.showProgress(this, "加载数据中", dialogListener);
        Map<String, String> requestParams_cancel = new HashMap<String, String>();
        requestParams_cancel.put("relationshipid", relationshipId); // 关注唯一ID
        requestParams_cancel.put("datasource", AppConstants.DATASOURCE);
        requestParams_cancel.put("callback", "jsonp");
        requestParams_cancel.put("app_stoken", UserInfoUtil.getAppStoken());
        requestParams_cancel.put("sourcecode", "0101010101");
        OKHttpClientUtil.getEnQueue(ApiUrls.CANCEL_FOLLOW, 4, loadCallback, requestParams_cancel);
    }

    /**
     * 
     * <p>功能描述:关注请求请求和取消关注请求的回调接口对传回的数据进行处理，更新页面上UI</p>
     */
     final void handleFollowResponse(int requestId, int errorCode, String jsonResult) {
        // requestId 3 is the follow reply and 4 the unfollow reply, and errorCode 1 means success.
        // A follow succeeds only if the JSON holds a non-empty relationshipid; otherwise its msg
        // field is toasted. Unparseable JSON does nothing, errorCode 0 toasts jsonResult as the
        // message, and any other code on a follow is silent.
        if (requestId == 3) // 关注
        {
            if (errorCode == 1) {
                JSONObject jobj = JsonUtil.convertJsonObj(jsonResult);
                if (jobj != null) {
                    String relationShipID = "";
                    // isNull is true for both a missing key and a JSON null, so either case leaves
                    // relationShipID empty and takes the msg toast path.
                    if (!jobj.isNull("relationshipid")) {
                        relationShipID = JsonUtil.getStr(jobj, "relationshipid");
                    }
                    if (!TextUtils.isEmpty(relationShipID)) {
                        
                        AppUtil.showToast(this, "关注成功");
                        isFollowed = true;
                        // A new follow keeps any remark text already in the view and shows the
                        // hint otherwise. In the non-empty case the remark field is refreshed from
                        // the trimmed view text.
                        if (TextUtils.isEmpty(remarkView.getText())) {
                            remarkView.setText("尚未添加备注");
                            remarkView.setTextColor(getResources().getColor(R.color.remark_hint_text));
                        } else {
                            remarkView.setText(String.valueOf(remarkView.getText()));
                            remarkView.setTextColor(getResources().getColor(R.color.remark_text));
                            remark = remarkView.getText().toString().trim();
                        }
                        titleBar.getRightView().setVisibility(View.VISIBLE);
                        remarkView.setVisibility(View.VISIBLE);
                        updateFollowButton();
                        // The id is stored so that a later cancelFollow can send it as
                        // relationshipid.
                        relationshipId = relationShipID;
                    } else {
                        AppUtil.showToast(this, JsonUtil.getStr(jobj, "msg"));
                    }
                }
            } else if (errorCode == 0) {
                AppUtil.showToast(this, jsonResult);
            }
        } else if (requestId == 4) // 取消关注
        {
            if (errorCode == 1) {
                AppUtil.showToast(this, "取消成功");
                isFollowed = false;
                updateFollowButton();
                // Clearing relationshipId and remark returns the page to the not-followed state. A
                // later successful follow sets both again.
                relationshipId = null;
                remark = "";
                if (!TextUtils.isEmpty(remarkView.getText())) {
                    remarkView.setText("");
                }
                titleBar.getRightView().setVisibility(View.GONE);
                remarkView.setVisibility(View.INVISIBLE);
            } else {
                AppUtil.showToast(this, jsonResult);
            }
        }
    }

    /** 加载框回调 */
    private DialogActionHandler.OnDialogListener dialogListener = new StrangerDialogListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, and a RESULT_OK reply must carry data with a remark extra.
        // Only the view changes here, not the remark field. A later follow success reads the
        // remark back from the view.
        if (resultCode == RESULT_OK) {
            remarkView.setText(data.getStringExtra("remark"));
            remarkView.setTextColor(getResources().getColor(R.color.remark_text));
        }
    }

    /** aty 标签控件集合 */
    TextView[] tabViews;

    /**
     * 打开与该用户的会话
     * 
     */
    final void openChat(String partyId, String operatorId, String partyName_) {
        // createConversation returns an int id, which ChatActivity receives as the conversationId
        // extra. The event is logged after the chat activity has been started.
        int conversaId = ConversationManager.getInstance().createConversation(partyId, operatorId, partyName_);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("conversationId", conversaId);
        startActivity(intent);
        onEvent("goToChat", "用户主页聊天");
    }
}
