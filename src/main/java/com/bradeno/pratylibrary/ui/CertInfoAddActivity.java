/*
 * Hosts one authentication fragment in fl_container, chosen by the integer "fragment" intent
 * extra, and passes it the "entity" extra as an argument. When no entity is supplied, loadAndShow
 * first requests it through PartyManager2 behind a loading dialog and hands the result to
 * CertInfoAddCallback. The public result methods record whether a check failed in keepOpen or
 * keepOpenExtra, then either finish the screen or refresh the data through reloadEntity. For the
 * default type 1874, vehicle and driving results go instead through routeNextStep, which may open
 * a further licence fragment based on AppConfig. onActivityResult can be redirected to a
 * ResultListener.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.presenter.PartyManager2;
import com.bradeno.pratylibrary.ui.auth.BusinessLicenseFragment;
import com.bradeno.pratylibrary.ui.auth.CertAuthFragment;
import com.bradeno.pratylibrary.ui.auth.CertInfoFragment;
import com.bradeno.pratylibrary.ui.auth.IdCardAuthFragment;
import com.bradeno.pratylibrary.ui.auth.VehicleCertFragment;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.PartyEmptyView;

public class CertInfoAddActivity extends BaseActivity {

    /**
     * Auth data put into each fragment's "entity" argument. In routeNextStep a null value always
     * leads to opening the licence fragment.
     */
    PartyAuthInfoEntity authInfo;
    PartyEmptyView emptyView;
    /**
     * Selects the fragment in showFragment. 1874 is also the value used when the intent has no
     * "fragment" extra, and only 1874 sends check results through routeNextStep.
     */
    private int fragmentType = 1874;
    // 信息是否认证成功：默认认证成功，将界面关闭
    private boolean keepOpen = false;
    // 认证信息上传结果：默认认证成功，将界面关闭
    private boolean keepOpenExtra = false;
    // 不为空时由它处理 onActivityResult

    private ResultListener resultListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cert_info_add_layout);
        emptyView = (PartyEmptyView) findViewById(R.id.empty_view);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.partylib_login_lay_bg_color));
        PartyPrefs.setGuideAuthFinished(true);
        PartyPrefs.setLoginGuideAuthFinished(true);
        fragmentType = getIntent().getIntExtra("fragment", 1874);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle or a missing "entity" leaves authInfo null, and loadAndShow then
        // starts a load.
        authInfo = extras != null ? (PartyAuthInfoEntity) extras.get("entity") : null;
        loadAndShow();
    }

    /**
     * With data present the fragment is shown at once. Otherwise a load is started with the
     * certificate description, and CertInfoAddCallback receives the result while the loading
     * dialog is showing.
     */
    final void loadAndShow(){
        if(authInfo != null){
            showFragment();
        } else {
            LoadingDialog.show(this, getString(R.string.party_common_loading), null);
            PartyManager2.getInstance().loadPartyByCode(this,
                    PartyHelper.getCertificateDescription(), new CertInfoAddCallback(this));
        }
    }

    /**
     * Mapping: 33, 1874 and any unlisted value show CertInfoFragment, or IdCardAuthFragment for an
     * enterprise. 34 shows BusinessLicenseFragment, 35 VehicleCertFragment, 36 CertAuthFragment
     * and 37 IdCardAuthFragment. Each receives authInfo under "entity" and replaces whatever is in
     * fl_container.
     */
    final void showFragment() {
        if(this.isFinishing()){ //如果Activity已经回收或者正在回收，则直接return;
            return;
        }
        BaseFragment fragment;
        if(33 == fragmentType){
            if(!PartyHelper.isEnterprise()) {
                fragment = new CertInfoFragment();
            } else {
                fragment = new IdCardAuthFragment();
            }
            Bundle args = new Bundle();
            args.putSerializable("entity", authInfo);
            fragment.setArguments(args);
            // isDestroyed exists only from API 17, so older devices commit without that check.
            // commitAllowingStateLoss lets the commit go ahead even after state has been saved.
            if(Build.VERSION.SDK_INT >= 17){
                if(!CertInfoAddActivity.this.isDestroyed()){
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                            fragment).commitAllowingStateLoss();
                }
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                        fragment).commitAllowingStateLoss();
            }

        } else if(35 == fragmentType){
            VehicleCertFragment vehicleFragment = new VehicleCertFragment();
            Bundle argsVehicle = new Bundle();
            argsVehicle.putSerializable("entity", authInfo);
            vehicleFragment.setArguments(argsVehicle);
            if(Build.VERSION.SDK_INT >= 17){
                if(!CertInfoAddActivity.this.isDestroyed()){
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                            vehicleFragment).commitAllowingStateLoss();
                }
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                        vehicleFragment).commitAllowingStateLoss();
            }

        } else if(36 == fragmentType){
            CertAuthFragment certAuthFragment = new CertAuthFragment();
            Bundle argsAuth = new Bundle();
            argsAuth.putSerializable("entity", authInfo);
            certAuthFragment.setArguments(argsAuth);
            if(Build.VERSION.SDK_INT >= 17){
                if(!CertInfoAddActivity.this.isDestroyed()){
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                            certAuthFragment).commitAllowingStateLoss();
                }
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                        certAuthFragment).commitAllowingStateLoss();
            }

        } else if (1874 == fragmentType) {
            if(!PartyHelper.isEnterprise()) {
                fragment = new CertInfoFragment();
            } else {
                fragment = new IdCardAuthFragment();
            }
            Bundle argsDefault = new Bundle();
            argsDefault.putSerializable("entity", authInfo);
            fragment.setArguments(argsDefault);
            if(Build.VERSION.SDK_INT >= 17){
                if(!CertInfoAddActivity.this.isDestroyed()){
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                            fragment).commitAllowingStateLoss();
                }
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                        fragment).commitAllowingStateLoss();
            }

        } else if (34 == fragmentType){
            BusinessLicenseFragment businessFragment = new BusinessLicenseFragment();
            Bundle argsLicense = new Bundle();
            argsLicense.putSerializable("entity", authInfo);
            businessFragment.setArguments(argsLicense);
            if(Build.VERSION.SDK_INT >= 17){
                if(!CertInfoAddActivity.this.isDestroyed()){
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                            businessFragment).commitAllowingStateLoss();
                }
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                        businessFragment).commitAllowingStateLoss();
            }

        }else if (37 == fragmentType){
            IdCardAuthFragment idCardFragment = new IdCardAuthFragment();
            Bundle argsId = new Bundle();
            argsId.putSerializable("entity", authInfo);
            idCardFragment.setArguments(argsId);
            if(Build.VERSION.SDK_INT >= 17){
                if(!CertInfoAddActivity.this.isDestroyed()){
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                            idCardFragment).commitAllowingStateLoss();
                }
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                        idCardFragment).commitAllowingStateLoss();
            }

        } else {
            if(!PartyHelper.isEnterprise()) {
                fragment = new CertInfoFragment();
            } else {
                fragment = new IdCardAuthFragment();
            }
            Bundle argsDefault = new Bundle();
            argsDefault.putSerializable("entity", authInfo);
            fragment.setArguments(argsDefault);
            if(Build.VERSION.SDK_INT >= 17){
                if(!CertInfoAddActivity.this.isDestroyed()){
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                            fragment).commitAllowingStateLoss();
                }
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                        fragment).commitAllowingStateLoss();
            }

        }

    }


    /**
     * ret true means the check succeeded, so keepOpen becomes false. For type 1874 routeNextStep
     * decides what follows. Otherwise the screen closes on success and reloads the data on
     * failure.
     */
    public void onVehicleCheckResult(boolean ret){
        keepOpen = !ret;
        if (1874 == fragmentType){
            routeNextStep();
        } else {
            if(!keepOpen){
                this.finish();
            } else {
                this.reloadEntity();
            }
        }
    }

    /**
     * Handled the same way as onVehicleCheckResult, and shares its keepOpen flag.
     */
    public void onDriveCheckResult(boolean ret){
        keepOpen = !ret;
        if (1874 == fragmentType){
            routeNextStep();
        } else{
            if(!keepOpen){
                this.finish();
            } else {
                this.reloadEntity();
            }
        }
    }


    /**
     * 按需要的认证项进入下一步，否则关闭界面或刷新信息
     */
    private void routeNextStep(){

        // Only one of the two licence branches can apply, because one requires a non-enterprise
        // party and the other an enterprise.
        if (isDrivingLicenseRequired()){
            //需要认证行驶证
            if (authInfo != null && !"1".equals(authInfo.getVehiclecardinfocanupdate())
                    && !"1".equals(authInfo.getVehiclecardpiccanupdate())){
                if (!keepOpen) {
                    this.finish();
                } else {
                    reloadEntity();
                }
            } else {
                VehicleCertFragment vehicleFragment = new VehicleCertFragment();
                Bundle argsVehicle = new Bundle();
                argsVehicle.putSerializable("entity", authInfo);
                vehicleFragment.setArguments(argsVehicle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                                        vehicleFragment).commitAllowingStateLoss();
            }
            return;
        }

        if (isBusinessLicenseRequired()){
            //是否需要认证营业执照
            if (authInfo != null && !"1".equals(authInfo.getBusinesslicensepiccanupdate())){
                if (!keepOpen) {
                    this.finish();
                } else {
                    reloadEntity();
                }
            } else {
                BusinessLicenseFragment businessFragment = new BusinessLicenseFragment();
                Bundle argsLicense = new Bundle();
                argsLicense.putSerializable("entity", authInfo);
                businessFragment.setArguments(argsLicense);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                        businessFragment).commitAllowingStateLoss();
            }
            return;
        }

        // No further licence applies, so the screen closes on success and reloads on failure.
        if (!keepOpen) {
            this.finish();
        } else {
            reloadEntity();
        }
    }


    /**
     * 是否需要行驶证
     */
    private boolean isDrivingLicenseRequired(){
        // True only for a non-enterprise party whose AppConfig.tradeTypes contains "xszrz". A null
        // or empty array gives false.
        boolean ret = false;
        //非司机则跳过
        if (!PartyHelper.isEnterprise() && AppConfig.tradeTypes != null && AppConfig.tradeTypes.length > 0){
            String[] arr = AppConfig.tradeTypes;
            for(String type: arr){
                if("xszrz".equals(type)){
                    ret = true;
                    break;
                }
            }
            return ret;
        }
        return ret;
    }


    /**
     * 是否需要营业执照
     */
    private boolean isBusinessLicenseRequired(){
        // True only for an enterprise whose AppConfig.roleOptions contains "yyzzrz". A null or
        // empty array gives false.
        boolean ret = false;
        //非物流公司则跳过
        if (PartyHelper.isEnterprise() && AppConfig.roleOptions != null && AppConfig.roleOptions.length > 0){
            String[] arr = AppConfig.roleOptions;
            for(String type: arr){
                if("yyzzrz".equals(type)){
                    ret = true;
                    break;
                }
            }
            return ret;
        }
        return ret;
    }



    /**
     * Requests the auth data with the same code as loadAndShow, but hands the result to
     * CertInfoFinishCallback.
     */
    private void reloadEntity(){
        // 要及时更新信息
        PartyManager2.getInstance().loadPartyByCode(this, PartyHelper.getCertificateDescription(), new CertInfoFinishCallback(this));
    }

    /**
     * Closes only when both the upload and the earlier check succeeded. For example, after
     * onDriveCheckResult(false) has set keepOpen, a successful upload still reloads instead of
     * closing.
     */
    public void onCertUploadResult(boolean ret){
        keepOpenExtra = !ret;
        if(!keepOpenExtra && !keepOpen){
            this.finish();
        } else {
            this.reloadEntity();
        }
    }

    /**
     * Behaves exactly like onCertUploadResult and shares keepOpenExtra with it.
     */
    public void onCertUploadDone(boolean ret){
        keepOpenExtra = !ret;
        if(!keepOpenExtra && !keepOpen){
            this.finish();
        } else {
            this.reloadEntity();
        }
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handler is skipped whenever a listener is set.
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Passing null restores the superclass handling.
     */
    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface ResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
