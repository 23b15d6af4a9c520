/*
 * Shows the description of one module, picked by the "index" intent extra. Four parallel arrays of
 * 15 entries each hold names, descriptions, icons and colors, and initData reads all of them at
 * the same index. An entry added to one array must therefore be added at the same position in all
 * four. initView runs before initData because initData writes into the views it finds.
 */
package com.bradeno.tradedriver.party.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.view.LJTitleBar;

import tf56.tradedriver.test.R;

public class ModuleDescriptionActivity extends BaseActivity {
    private LJTitleBar titleBar;//标题栏
    private RelativeLayout moduleRl;
    private TextView moduleNameTv;
    private TextView levelDescTv;
    private TextView levelIntroduceTv;
    private ImageView moduleImageIv;
    /**
     * Must be 0 to 14; it is -1 when the extra is missing, and any value outside that range throws
     * ArrayIndexOutOfBoundsException in initData.
     */
    private int moduleIndex;
    public String moduleNames []={
            "查询货源","关注路线","货运圈发言",
            "浏览商户","收听电台","传信聊天",
            "拨打货主电话","预约保养","生活买单",
            "购买商品","我的钱包","发起成交",
            "发布空车","违章查询","ETC服务"
    };
    public String moduleDescriptions[]={
            "通过验证可查找具体路线","通过验证可接收路线货源推送",
            "曝光无良货主、分享路况、查看新鲜资讯、互帮互助，聊聊家常",
            "查看入驻商户基本信息、商品信息、优惠信息",
            "为卡车司机专门打造的电台，更有星驰独家节目！",
            "和星驰平台上的用户、和你的朋友聊天沟通",
            "通过验证才可以拨打电话",
            " 在线预约商家服务",
            "在线向商家付款，可使用优惠券、消费券",
            "在线购买商品，可使用优惠券、消费券",
            " 提供付款、账户充值、转账、提现、账户设置、查看红包、优惠券等功能",
            "通过验证才可以线上成交","通过验证才可以发布车源信息让货主主动找到你","随时随地可查询车辆的违章记录",
            "通过ETC模块可以提供在线申请办卡、充值、圈存、开票、消费记录查询等功能"
    };
    private int[] moduleIcons ={
            R.f.hS,R.f.hY,R.f.hZ,
            R.f.ia,R.f.ic,R.f.hT,
            R.f.hR,R.f.if__2,R.f.ib,
            R.f.hX,R.f.id,R.f.hW,
            R.f.hV,R.f.ie,R.f.hU
    };
    /**
     * ARGB values with full alpha (FF), so each background is opaque.
     */
    private int[] moduleColors = {
            0xFF0093FF,
            0xFF16D96D,
            0xFF7BC7FF,
            0xFFF5A623,
            0xFF16D96D,
            0xFF16D96D,
            0xFF0093FF,
            0xFF16D96D,
            0xFFF5A623,
            0xFFF5A623,
            0xFFFFA300,
            0xFF16D96D,
            0xFF50E3C2,
            0xFF50E3C2,
            0xFF0093FF
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.g.z);
        moduleIndex = getIntent().getIntExtra("index",-1);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.mDescTitleBar);
        // The title is fixed and does not change with the module shown.
        titleBar.setTitleText("会员等级说明");
        moduleRl = (RelativeLayout) findViewById(R.id.mModuleDescRl);
        moduleNameTv = (TextView) findViewById(R.id.mModuleNameTv);
        moduleImageIv = (ImageView) findViewById(R.id.mModuleImageIv);
        levelDescTv = (TextView) findViewById(R.id.mLevelDescTv);
        levelIntroduceTv = (TextView) findViewById(R.id.mLevelIntroduceTv);
    }

    @Override
    protected void initData() {
        // Example: index 4 gives the name "收听电台", icon R.f.ic and background 0xFF16D96D.
        moduleRl.setBackgroundColor(moduleColors[moduleIndex]);
        moduleImageIv.setImageResource(moduleIcons[moduleIndex]);
        moduleNameTv.setText(moduleNames[moduleIndex]);
        // The module name is shown twice, in the header and in the description label.
        levelDescTv.setText(moduleNames[moduleIndex]);
        levelIntroduceTv.setText(moduleDescriptions[moduleIndex]);
    }
}
