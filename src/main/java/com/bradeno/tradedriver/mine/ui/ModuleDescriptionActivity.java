/*
 * Shows the detail page for one module, chosen by the "index" intent extra. Four parallel arrays
 * hold the names, descriptions, icons and background colors. Entry i of each array belongs to the
 * same module, so a single index picks the whole set. onCreate reads the index first, then binds
 * the views, and initData fills them from the arrays.
 */
package com.bradeno.tradedriver.mine.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.view.LJTitleBar;

import tf56.tradedriver.test.R;

/**
 * @description: 资格说明
 */

public class ModuleDescriptionActivity extends BaseActivity {

    /**
     * All four parallel arrays have 15 entries. A new module must be added at the same position in
     * each array, or the names, icons, colors and descriptions will no longer line up.
     */
    public String[] moduleNames = {"查询货源", "关注路线", "货运圈发言", "浏览商户", "收听电台", "传信聊天", "拨打货主电话", "预约保养",
            "生活买单", "购买商品", "我的钱包", "发起成交", "发布空车", "违章查询", "ETC服务"};



    /**
     * 会员权益说明
     */
    public String[] moduleDescriptions = {
            "通过验证可查找具体路线",
            "通过验证可接收路线货源推送",
            "曝光无良货主、分享路况、查看新鲜资讯、互帮互助，聊聊家常",
            "查看入驻商户基本信息、商品信息、优惠信息",
            "为卡车司机专门打造的电台，更有运达独家节目！",
            "和运达平台上的用户、和你的朋友聊天沟通",
            "通过验证才可以拨打电话",
            " 在线预约商家服务",
            "在线向商家付款，可使用优惠券、消费券",
            "在线购买商品，可使用优惠券、消费券",
            " 提供付款、账户充值、转账、提现、账户设置、查看红包、优惠券等功能",
            "通过验证才可以线上成交",
            "通过验证才可以发布车源信息让货主主动找到你",
            "随时随地可查询车辆的违章记录",
            "通过ETC模块可以提供在线申请办卡、充值、圈存、开票、消费记录查询等功能"
    };

    private int[] moduleIcons = {
            R.drawable.ic_module_find_goods,R.drawable.ic_module_follow_route,R.drawable.ic_module_circle_post,R.drawable.ic_module_browse_merchant,
            R.drawable.ic_module_radio,R.drawable.ic_module_chat,R.drawable.ic_module_call_shipper,R.drawable.ic_module_maintenance,
            R.drawable.ic_module_life_pay,R.drawable.ic_module_buy_goods,R.drawable.ic_module_wallet,R.drawable.ic_module_deal,
            R.drawable.ic_module_empty_truck,R.drawable.ic_module_violation,R.drawable.ic_module_etc,
    };

    private int[] moduleColors = {
            0xFF0093FF,0xFF16D96D,0xFF7BC7FF,0xFFF5A623,
            0xFF16D96D,0xFF16D96D,0xFF0093FF,0xFF16D96D,
            0xFFF5A623,0xFFF5A623,0xFFFFA300,0xFF16D96D,
            0xFF50E3C2,0xFF50E3C2,0xFF0093FF,
    };

    private TextView moduleNameText;
    private ImageView moduleImage;
    private RelativeLayout moduleDescLayout;
    private TextView levelDescText;
    private TextView levelIntroduceText;
    private LJTitleBar titleBar;
    /**
     * -1 is the default when no extra is passed; the arrays only have entries for values 0 through
     * 14.
     */
    private int index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_desc);
        // The index is read before initData so the module is known when the views are filled.
        index = getIntent().getIntExtra("index",-1);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.mDescTitleBar);
        // This title is the same for every module; only the body below it changes with index.
        titleBar.setTitleText("会员等级说明");
        moduleDescLayout = (RelativeLayout) findViewById(R.id.mModuleDescRl);
        moduleNameText = (TextView) findViewById(R.id.mModuleNameTv);
        moduleImage = (ImageView) findViewById(R.id.mModuleImageIv);
        levelDescText = (TextView) findViewById(R.id.mLevelDescTv);
        levelIntroduceText = (TextView) findViewById(R.id.mLevelIntroduceTv);
    }

    @Override
    protected void initData() {
        // For example, index 0 selects background 0xFF0093FF, icon ic_module_find_goods, name 查询货源
        // and description 通过验证可查找具体路线.
        moduleDescLayout.setBackgroundColor(moduleColors[index]);

        moduleImage.setImageResource(moduleIcons[index]);

        moduleNameText.setText(moduleNames[index]);
        // The level description text repeats the module name instead of using a separate string.
        levelDescText.setText(moduleNames[index]);

        levelIntroduceText.setText(moduleDescriptions[index]);
    }
}
