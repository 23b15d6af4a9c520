/*
 * Fills ComplaintDetailFragment from a complaint-detail response. It stores the entity and its
 * cancel flag on the fragment, and shows the cancel button when both the role flag and the cancel
 * flag are the string "true". It writes the text fields and formatted times, then builds one 80 dp
 * thumbnail per image URL in the image row. A failure hides the loading view and toasts the
 * message, replacing the network-error text with a retry prompt.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.ComplaintDetailEntity;

import java.util.List;

class ComplaintDetailCallback extends ResultHandler {

    final ComplaintDetailFragment complaintFragment;

    ComplaintDetailCallback(ComplaintDetailFragment complaintFragment, Object owner) {
        super(owner);
        this.complaintFragment = complaintFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        // Loading is dismissed before the null check, so an empty response still clears it.
        complaintFragment.dismissLoading();
        if (obj != null) {
            complaintFragment.complaintDetail = (ComplaintDetailEntity) obj;
            complaintFragment.complaintText = complaintFragment.complaintDetail.getIscancancel();

            // These are string comparisons; any other value, null included, leaves the cancel
            // button's visibility unchanged.
            if ("true".equals(complaintFragment.complaintRole)) {
                if ("true".equals(complaintFragment.complaintText)) {
                    complaintFragment.cancelButton.setVisibility(View.VISIBLE);
                }
            }

            complaintFragment.complaintTypeView.setText(complaintFragment.complaintDetail.getComplainttype());
            complaintFragment.contentView.setText(complaintFragment.complaintDetail.getComplaintcontent());

            // The result time is written only when the status equals the ended status (已结束);
            // otherwise that view keeps its earlier text.
            if ("已结束".equals(complaintFragment.complaintDetail.getStatus())) {
                // Appending "" hands the date to the formatter in its string form.
                complaintFragment.resultTimeView.setText(TimeFormatter.formatTime(complaintFragment.complaintDetail
                        .getUpdatedate() + ""));
            }
            complaintFragment.timeView.setText(TimeFormatter.formatTime(complaintFragment.complaintDetail
                    .getCreatedate() + ""));
            complaintFragment.resultView.setText(complaintFragment.complaintDetail.getResultmsg());
            List<String> urls = complaintFragment.complaintDetail.getImgurls();
            if (urls != null) {
                int count = urls.size();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        // Each thumbnail carries its URL as its view tag and gets a click listener
                        // built around this callback.
                        SimpleDraweeView item = new SimpleDraweeView(complaintFragment.activity);
                        item.setOnClickListener(new ComplaintImageClickListener(this));

                        // Each thumbnail is an 80 dp square with 10 dp margins on the left, top
                        // and bottom and 0 on the right; dpToPx converts every value for the
                        // screen density.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                DensityUtils.dpToPx(complaintFragment.activity, 80.0F),
                                DensityUtils.dpToPx(complaintFragment.activity, 80.0F));
                        params.setMargins(DensityUtils.dpToPx(complaintFragment.activity, 10.0F),
                                DensityUtils.dpToPx(complaintFragment.activity, 10.0F),
                                DensityUtils.dpToPx(complaintFragment.activity, 0.0F),
                                DensityUtils.dpToPx(complaintFragment.activity, 10.0F));
                        item.setLayoutParams(params);
                        String url = urls.get(i);
                        ImageLoader.getInstance().displayImage(item, url, null);
                        item.setTag(urls.get(i));
                        complaintFragment.imageLayout.addView(item);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        complaintFragment.dismissLoading();
        if (errorMsg != null) {
            // A null message shows no toast. The network-error text (网络异常) is replaced with a
            // retry prompt, and any other message is shown as is.
            if ("网络异常".equals(errorMsg)) {
                complaintFragment.showToast("网络环境不佳，请稍后重试！");
            } else {
                complaintFragment.showToast(errorMsg);
            }
        }
    }
}
