/*
 * Shows the stored-value-card introduction with a full-width picture and a next button that starts
 * the apply flow. A tap checks the apply right first. Then, depending on the app version and the
 * cached plate number, it may fetch auth info before querying apply records. The callbacks and
 * runnables in this package call back into checkApplyStatus, requestApplyRecords, hideLoading and
 * the dialog helpers. The picture is dropped while the page is hidden and reloaded when it is
 * shown, and the first time it is shown a one-time notice appears.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.AuthApi;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.response.EtcApplyRecordResponse;
import com.bradeno.lbc.biz.partyApi.partycs.response.PartyAuthInfoResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.util.AppUtils;
import com.bradeno.view.LJTitleBar;

import java.math.BigDecimal;

public class StoredValueCardFragment extends AlertDialogFragment {
    /**
     * Request code of the apply-record query; ApplyRecordRunnable acts only on responses that
     * carry 20.
     */
    private static final int applyRequestCode = 20;
    private final int sourceType = 19;
    private ImageView imageView;
    /**
     * Becomes true once the notice dialog has been shown; it is saved under isNoticed so it
     * survives recreation.
     */
    boolean noticed = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yly_fragment_storedvaluecard, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            noticed = savedInstanceState.getBoolean("isNoticed");
        }
        // Saved state is also merged into the arguments, which the info-improve pages later
        // receive.
        if (savedInstanceState != null) {
            getArguments().putAll(savedInstanceState);
        }
        initViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clearing the drawable while the page is hidden releases the large picture; it is set
        // again when the page returns.
        if (hidden) {
            imageView.setImageDrawable(null);
        } else {
            if (!noticed) {  //首次弹窗提示
                noticed = true;
                showNoticeDialog();
            }
            //重新加载图片
            try {
                // On OutOfMemoryError a garbage collection is requested and the load is tried once
                // more; a second failure finishes the activity. A zero-width drawable or display
                // makes the division in loadScaledImage throw ArithmeticException, which the first
                // catch only logs.
                loadScaledImage();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                try {
                    System.gc();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        loadScaledImage();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                        getActivity().finish();
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isNoticed", noticed);
    }


    private void showNoticeDialog() {
        showSingleButtonDialog("温馨提示", "高速ETC记账卡或储值卡仅限办理一种，无法重复办理。通过其他途径已经办理ETC卡的客户，请不要再次申请办卡", "我知道了", new NoticeConfirmListener(this));
    }

    private void initViews() {
        // Looked up first: a resume still loads the picture when the page closes for want of
        // arguments.
        imageView = (ImageView) getView().findViewById(R.id.image);
        if (getArguments() == null) {
            getActivity().finish();
        }else {
            LJTitleBar titleBar = (LJTitleBar) getView().findViewById(R.id.title_bar);
            titleBar.setTitle("储值卡介绍");
            titleBar.setOnBackClickListener(new TitleBackListener(this));
            View btnNext = getView().findViewById(R.id.btn_next);
            btnNext.setOnClickListener(new ApplyButtonListener(this));
        }
    }

    /**
     * Runs after the apply right is granted. The APP_NAME_AD version queries records directly.
     * Otherwise, if no plate number is cached, it requests auth info first, and that reply's
     * runnable stores the plate and then calls requestApplyRecords.
     */
    final void checkApplyStatus() {
        if (ApiConfig.APP_NAME_AD.equals(AppUtils.getAppVersion())) {
            requestApplyRecords();
        } else {
            if (TextUtils.isEmpty(AppUtils.getPlateNo())) {
                showToast("");
                AuthApi.getInstance().getAuthInformation(getActivity(), new PartyAuthInfoResponse(), new PartyAuthInfoCallback(this), -1);
            } else {
                requestApplyRecords();
            }
        }
    }

    final void requestApplyRecords() {
        showToast("");
        LbcApiClient.getInstance().queryApplyEtcCardPage(getActivity(), new EtcApplyRecordResponse(), new ApplyRecordCallback(this), applyRequestCode);
    }

    /**
     * Sizes the picture to the display width and keeps its aspect ratio. Example: a 720x1280
     * drawable on a 1080-pixel display gives part 1.5 and a height of 1280*1.5 = 1920; a 1440x1280
     * drawable gives part 1.3333333333 and a height of 1280/1.3333333333, which truncates to 960.
     */
    private void loadScaledImage() throws OutOfMemoryError {
        Drawable d = getResources().getDrawable(R.drawable.yly_image);
        int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        int imgWidth = d.getIntrinsicWidth();
        BigDecimal dMax = new BigDecimal((double) Math.max(imgWidth, deviceWidth));
        BigDecimal dMin = new BigDecimal((double) Math.min(imgWidth, deviceWidth));
        // The ratio is max over min, so it is at least 1, rounded half-up to 10 decimals. The next
        // line divides by it when the picture is wider than the display and multiplies by it
        // otherwise.
        double part = dMax.divide(dMin, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
        int imageHeight = (int) (imgWidth > deviceWidth ? d.getIntrinsicHeight() / part : d.getIntrinsicHeight() * part);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(deviceWidth, imageHeight);
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(d);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
