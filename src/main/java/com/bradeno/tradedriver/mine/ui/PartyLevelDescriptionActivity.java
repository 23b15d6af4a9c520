/*
 * Shows a fixed list of the five member levels, each with a badge, the verifications it needs and
 * the privileges it grants. initData combines three parallel arrays index by index into ApiOption
 * rows and passes them to PartyLevelAdapter, which binds one row per level.
 */
package com.bradeno.tradedriver.mine.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.mine.business.entity.ApiOption;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 会员等级说明
 */
public class PartyLevelDescriptionActivity extends BaseActivity {
    private LJTitleBar titleBar;//标题控件
    private LJRefreshListView levelListView;//等级列表
    List<ApiOption> levelList = new ArrayList<>();
    /**
     * levelIcons, authInfos and privileges are parallel with five entries each, and index 0 is V1;
     * the loop bound 5 in initData depends on that length.
     */
    int[] levelIcons = new int[]{R.drawable.ic_party_level_desc_v1, R.drawable.ic_party_level_desc_v2, R.drawable.ic_party_level_desc_v3, R.drawable.ic_party_level_desc_v4, R.drawable.ic_party_level_desc_v5};
    String[] authInfos = new String[]{"无", "身份证号、姓名认证",
            "身份证号、姓名认证、身份认证、头像认证",
            "身份证号、姓名认证、车辆基础信息（车牌号、车长、车型）完善、行驶证照片认证、驾驶证照片认证",
            "身份证号、姓名认证、身份认证、头像认证、车辆基础信息（车牌号、车长、车型）完善、行驶证照片认证、驾驶证照片认证"};
    /**
     * From V2 on, each entry begins with the previous level's privileges, so the texts read
     * cumulatively instead of listing every feature.
     */
    String[] privileges = new String[]{"查询货源、关注线路、货运圈发言、浏览商户、收听电台",
            "V1特权、传信聊天、拨打货主电话（每日3次)、预约保养、生活买单、购买商品、我的钱包",
            "V2特权、拨打货主电话",
            "V3特权、发起成交、发布空车、违章查询",
            "V4特权、ETC服务"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_level_description);
        // initView must run before initTitle and initData, which use titleBar and levelListView.
        initView();
        initTitle();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.mLevelDescTitleBar);
        levelListView = findViewById(R.id.mPartyLevelLsv);
    }

    @Override
    protected void initTitle() {
        titleBar.setTitle("会员等级说明");
        titleBar.setOnBackClickListener(new PartyLevelCloseListener(this));
    }

    @Override
    protected void initData() {
        // Builds one ApiOption per level, e.g. i = 1 pairs ic_party_level_desc_v2 with the
        // ID-and-name verification text and the V2 privileges.
        for (int i = 0; i < 5; i++) {
            ApiOption node = new ApiOption();
            node.setIcon(levelIcons[i]);
            node.setAuthInfo(authInfos[i]);
            node.setPrivilege(privileges[i]);
            levelList.add(node);
        }
        levelListView.setAdapter(new PartyLevelAdapter(this, levelList));
    }

    @Override
    protected void initListener() {

    }

    class PartyLevelAdapter extends CommonAdapter<ApiOption> {

        public PartyLevelAdapter(Context context, List<ApiOption> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_party_level_description;
        }

        @Override
        public View bindView(int position, View convertView, CommonAdapter<ApiOption>.ViewHolder holder) {
            ApiOption apiOption = (ApiOption) getItem(position);
            ImageView levelIcon = (ImageView) holder.getView(R.id.mLevelIconIv);
            TextView authInfoTv = (TextView) holder.getView(R.id.mAuthInfoTv);
            TextView privilegeTv = (TextView) holder.getView(R.id.mPartyPrivilegeTv);
            authInfoTv.setText(apiOption.getAuthInfo());
            privilegeTv.setText(apiOption.getPrivilege());
            levelIcon.setImageResource(apiOption.getIcon());
            return convertView;
        }

    }

}
