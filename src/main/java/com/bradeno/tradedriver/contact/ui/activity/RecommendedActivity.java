/*
 * Shows friend recommendations cached locally for the signed-in operator and lets the user send
 * friend requests to them. onCreate builds the views, fills the shared friends list from the
 * cache, and only then decides whether to add a footer that opens MySelfInfoActivity, because that
 * decision depends on initData having run. A follow tap in a row goes through the adapter to
 * onFollow, which sends a friend request and reports the server reply as a toast. message()
 * handles REQUEST_ADD_FOCUS replies by marking a row followed both on screen and in the cache.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.view.adapter.CommonAdapter;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.tradedriver.contact.listener.OnFollowListener;
import com.bradeno.tradedriver.contact.request.ContactRequest;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;
import bradeno.com.database.CacheManager;

/**
 * 好友推荐
 */
public class RecommendedActivity extends BaseActivity implements OnFollowListener {
    /**
     * 加关注
     * */
    private static final int REQUEST_ADD_FOCUS = 0x1001;

    private LJTitleBar titleBar;
    ListView listView;
    private RelativeLayout goContactLayout;
    //数据
    private FriendRecommendAdapter adapter;
    /**
     * Shared with the adapter, which was built over this same list object in initView; initData
     * clears and refills it rather than replacing it.
     */
    List<ChatMessage> friends = new ArrayList<ChatMessage>();
    private View footerView;
    /**
     * Set by initData when any recommendation reason contains 货运圈, and read once by
     * addSquareFooter to decide on the footer.
     */
    private boolean hasSquareEntry = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended);
        // Order matters: initView creates the adapter that initData feeds, and initData sets
        // hasSquareEntry before addSquareFooter reads it.
        initView();
        initTitle();
        initData();
        addSquareFooter();
        initListener();
    }

    @Override
    protected void initData() {
        // Reads at most 1000 cached recommendations for the current operator, starting at offset
        // 0, converted into ChatMessage rows.
        List<ChatMessage> listEntities = DbMapper.toContactMessages(
                CacheManager.getInstance().queryRecommendFriends(AppSessionUtils.getOperatorId(), 0, 1000));
        // A recommendation push keeps the reason as content and the picture as amount.
        for (ChatMessage friend : listEntities) {
            friend.setRecommendReason(friend.getContent());
            friend.setAvatarUrl(friend.getAmount());
        }
        // Clear then addAll keeps the list object the adapter was given, so the adapter and
        // message() index the same rows.
        friends.clear();
        friends.addAll(listEntities);
        adapter.setData(friends);
        // Stops at the first matching reason; an empty or null reason is skipped by
        // TextUtils.isEmpty before contains is called.
        for(ChatMessage chatMessage : listEntities){
            if(!TextUtils.isEmpty(chatMessage.getRecommendReason())&&chatMessage.getRecommendReason().contains("货运圈")){
                hasSquareEntry = true;
                break;
            }
        }
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar)findView(R.id.rm_title);
        listView = (ListView)findView(R.id.rm_list);
        goContactLayout = (RelativeLayout)findView(R.id.rl_go_contact);
        adapter = new FriendRecommendAdapter(this,friends,this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        titleBar.setRightVisible(false);
        titleBar.setTitle("好友推荐");
    }

    /**
     * 是否进入货运圈好友推荐
     */
    private void addSquareFooter(){
        if(hasSquareEntry){
            // The footer's button opens MySelfInfoActivity.
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_recommended_square, null);
            listView.addFooterView(footerView);
            footerView.findViewById(R.id.btn_square).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(RecommendedActivity.this,MySelfInfoActivity.class));
                }
            });
        }else{
            // With no recommendation reason containing 货运圈, any footer already on the list is
            // removed so the list ends at the last recommendation.
            if(listView.getFooterViewsCount() > 0){
                listView.removeFooterView(footerView);
            }
        }
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

            }
        });
        goContactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 处理接口请求返回值
     */
    @Override
    protected void message(Message msg) {
        super.message(msg);
        switch (msg.what) {
            case REQUEST_ADD_FOCUS:
                // An arg1 of -1 or -2 marks an error reply whose text is in obj; only -1 still
                // records the follow in the cache, taking the row position from arg2.
                if (msg.arg1 == -1 || msg.arg1 == -2) {
                    if(msg.arg1 == -1){
                        int position = msg.arg2;
                        String operCode = String.valueOf(friends.get(position).getOperCode());
                        CacheManager.getInstance().updateFollowState(operCode, "1");
                    }
                    showToast(String.valueOf(msg.obj));
                } else {
                    // Otherwise arg1 is the row position: the row becomes followed ("1"), the
                    // adapter is refreshed, the cache gets the same state keyed by operCode, and
                    // an analytics event is sent.
                    int position = msg.arg1;
                    ChatMessage entity = friends.get(position);
                    entity.setFollowState("1");
                    adapter.setData(friends);
                    String operCode = String.valueOf(friends.get(position).getOperCode());
                    CacheManager.getInstance().updateFollowState(operCode, "1");
                    onEvent("goToAddFocusRecommended", UserInfoUtil.getEventUserInfo());
                }
                break;
        }
    }

    @Override
    public void onFollow(final int position,String msisdn,String requestMsg) {
        ContactRequest.addFriend(requestMsg, msisdn, new OkHttpAsyncCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String exception) {
                showToast(exception);
            }

            @Override
            public void onSuccess(Object object) {
                String result = String.valueOf(object);
                String code = JsonUtil.getStr(JsonUtil.convertJsonObj(result), "code");
                if("0".equals(code)){
                    showToast("您的好友请求已发送，等待对方验证");
                }else{
                    showToast(JsonUtil.getStr(JsonUtil.convertJsonObj(result), "msg"));
                }
            }

            @Override
            public void onProgress(Long amountTransfered, Long total, int percent, int flag) {
            }
        });
    }
    /**
     * Renders each recommendation row over the activity's friends list and forwards follow taps to
     * the OnFollowListener given at construction, which here is the activity itself.
     */
    public class FriendRecommendAdapter extends CommonAdapter {

        private Context context;
        OnFollowListener listener;

        public FriendRecommendAdapter(Context context, List list,
                                      OnFollowListener listener) {
            super(context, list);
            this.context = context;
            this.listener = listener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_recommended_friend;
        }

        @Override
        public View getItemView(final int position, View view, CommonAdapter.ViewHolder viewHolder) {
            ChatMessage entity = (ChatMessage) dataList.get(position);
            SimpleDraweeView contactitem_avatar_iv = (SimpleDraweeView) viewHolder.getView(R.id.contactitem_avatar_iv);
            TextView contactitem_nick = (TextView) viewHolder.getView(R.id.contactitem_nick);
            TextView tv_run_line = (TextView) viewHolder.getView(R.id.tv_run_line);
            Button contactitem_invite = (Button) viewHolder.getView(R.id.contactitem_invite);
            if (entity != null) {
                // The avatar uses the default picture both as placeholder and on load failure, and
                // is drawn as a circle.
                GenericDraweeHierarchy hierarchy = contactitem_avatar_iv.getHierarchy();
                hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.default_avatar));
                hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.default_avatar));
                hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
                ImageLoader.getInstance().displayImage(contactitem_avatar_iv, entity.getAvatarUrl(), null);
                contactitem_nick.setText(entity.getNickname());
                // With a detail the line reads reason:detail, so reason R and detail D give "R:D";
                // without a detail only the reason shows.
                if(!TextUtils.isEmpty(entity.getRecommendDetail())){
                    tv_run_line.setText(entity.getRecommendReason() + ":" +entity.getRecommendDetail());
                }else{
                    tv_run_line.setText(entity.getRecommendReason());
                }
            }
            setFollowState(contactitem_invite, entity.getFollowState());
            contactitem_invite.setTag(position);
            // The listener captures this row's position and reads the row from dataList at tap
            // time, so after a refill it sends whichever item then sits at that position.
            contactitem_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.contactitem_invite) {
                        if (listener != null) {
                            listener.onFollow(position,
                                    String.valueOf(((ChatMessage) dataList.get(position)).getOperCode()), "推荐加关注");
                        }
                    }
                }
            });

            return view;
        }

        /**
         * Only "1" counts as followed, which disables the button and styles it as followed; any
         * other value, including null, shows an enabled follow button.
         */
        private void setFollowState(Button contactitem_invite, String flag) {
            if ("1".equals(flag)) {
                contactitem_invite.setEnabled(false);
                contactitem_invite.setText("已关注");
                contactitem_invite.setBackgroundResource(R.drawable.bg_followed_button);
                contactitem_invite.setTextColor(getResources().getColor(R.color.followed_text));
            } else {
                contactitem_invite.setEnabled(true);
                contactitem_invite.setText("关注");
                contactitem_invite.setBackgroundResource(R.drawable.bg_follow_button);
                contactitem_invite.setTextColor(getResources().getColor(R.color.follow_text));
            }
        }
    }
}
