/*
 * Shows the party's account page: the name from PartyPrefs, a 16dp VIP icon, a permission total
 * taken from the intent, and party details queried by phone through
 * PartyMainOfficeAddressCallback. Each row opens its own flow through a dedicated click listener,
 * and the address picker's result is saved with submitAddresses. The link, goods and city rows are
 * hidden for the trade-driver product. When a screen launched with request code 513 returns
 * RESULT_OK, the party details are queried again.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.addresslib.Address;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.presenter.PartyAccountManager;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.AddressPickDialog;
import com.bradeno.pratylibrary.view.InstallQrDialog;
import com.bradeno.view.LJTableView;

public class PartyMainActivity extends BaseActivity {

    private LJTableView nameTable;
    private LJTableView iconTable;
    private LJTableView certTable;
    private LJTableView dispatchTable;
    LJTableView cityTable;
    private LJTableView linkTable;
    LJTableView goodsTable;

    /**
     * Raw text from the "permissionCount" extra; a non-empty value is shown as "共N项", so "3" gives
     * "共3项".
     */
    private String permissionCount;

    InstallQrDialog qrDialog;
    AddressPickDialog addressPickDialog;

    String extraKey;

    /**
     * The office address the server holds (officeaddress), handed to the city screen.
     */
    String officeAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tfparty_activity_main);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        nameTable = (LJTableView) findViewById(R.id.tfparty_user_name);
        iconTable = (LJTableView) findViewById(R.id.tfparty_user_icon);
        certTable = (LJTableView) findViewById(R.id.tfparty_title_cert);
        dispatchTable = (LJTableView) findViewById(R.id.tfparty_title_permission);
        goodsTable = (LJTableView) findViewById(R.id.tfparty_submenu_goods);
        cityTable = (LJTableView) findViewById(R.id.tfparty_submenu_city);
        linkTable = (LJTableView) findViewById(R.id.tfparty_open_link);

        if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
            linkTable.setVisibility(View.GONE);
            goodsTable.setVisibility(View.GONE);
            cityTable.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        permissionCount=getIntent().getStringExtra("permissionCount");
        nameTable.setRightText(PartyPrefs.getPartyName());
        Drawable drawable = getResources().getDrawable(R.drawable.tfparty_vip_1);
        // setCompoundDrawables draws with the drawable's own bounds, so a 16dp square is set
        // first.
        drawable.setBounds(0, 0, DensityUtils.dip2px(this, 16.0F), DensityUtils.dip2px(this, 16.0F));
        iconTable.getRightTextView().setVisibility(View.VISIBLE);
        iconTable.getRightTextView().setCompoundDrawables(drawable, null, null, null);

        // Created here because initListener, which runs next, attaches the address-selected
        // listener to it.
        this.addressPickDialog = new AddressPickDialog(this);

        // Long city text is cut off at the end.
        cityTable.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
        loadPartyByPhone();

        if (!TextUtils.isEmpty(permissionCount)){
            dispatchTable.setRightText("共"+permissionCount+"项");
        }
    }

    @Override
    protected void initListener() {
        linkTable.setOnClickListener(new PartyMainOpenLinkClickListener(this));
        addressPickDialog.setOnAddressSelectedListener(new PartyMainAddressPickListener(this));
        cityTable.setOnClickListener(new PartyMainCityClickListener(this));
        iconTable.setOnClickListener(new PartyMainDialogClickListener(this));
        dispatchTable.setOnClickListener(new PartyMainDispatchClickListener(this));
        certTable.setOnClickListener(new PartyMainCertClickListener(this));
    }

    final void loadPartyByPhone() {
        // Queries by the stored party id; called on create and again after a 513 result.
        PartyAccountManager.getInstance().queryPartyByPhone(this, PartyPrefs.getPartyId(), new PartyMainOfficeAddressCallback(this));
    }

    void submitAddresses(final Address sourceAddress, final Address targetAddress) {
        // Shows a saving dialog, then sends both addresses' names for the stored party id; both
        // addresses must be non-null.
        LoadingDialog.showLoading(this, getString(R.string.tfparty_saving), null);
        PartyAccountManager.getInstance().submitPartyDetail(this, PartyPrefs.getPartyId(), sourceAddress.getAddressName(), targetAddress.getAddressName(), null, new PartyMainRequestCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or results leave the page as it is.
        if (requestCode == 513 && resultCode == RESULT_OK) {
            loadPartyByPhone();
        }
    }

}
