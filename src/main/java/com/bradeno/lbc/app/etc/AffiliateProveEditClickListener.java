/*
 * Switches the affiliate proof screen from adding a record to editing an existing one. On a click
 * it sets the activity's edit type to 2 and relabels the tip views. It resets both certificate
 * layouts to the normal background and locks the invoice head row and both certificate views. It
 * turns the title bar's right action into a delete that leads to a confirmation dialog. Last, it
 * hands the stored response to the activity to fill in the fields.
 */
package com.bradeno.lbc.app.etc;

import android.os.Build;
import android.view.View;

import com.bradeno.lbc.R;
import com.bradeno.lbc.biz.lbcApi.invoiceaffiliatedcs.response.InvoiceAffiliatesResponse;

class AffiliateProveEditClickListener implements View.OnClickListener {
    final InvoiceEditAffiliateProveActivity activity;

    /**
     * The affiliate record being edited; it is passed to fillAffiliateData on each click.
     */
    final InvoiceAffiliatesResponse response;

    AffiliateProveEditClickListener(InvoiceEditAffiliateProveActivity activity, InvoiceAffiliatesResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        activity.editType = 2;
        activity.headTipView.setText("关联抬头");
        activity.etcTipView.setText("关联卡号");

        // setBackground is only available from API 16
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            activity.businessLicenseLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.p_layout_bussines_rect_normal_bg));
            activity.linkCertificateLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.p_layout_bussines_rect_normal_bg));
        } else {
            activity.linkCertificateLayout.setBackground(activity.getResources().getDrawable(R.drawable.p_layout_bussines_rect_normal_bg));
            activity.businessLicenseLayout.setBackground(activity.getResources().getDrawable(R.drawable.p_layout_bussines_rect_normal_bg));
        }

        // The head row is disabled and its indicator hidden, so the linked head shows as fixed
        // text using the activity's current head name.
        activity.invoiceHeadTable.setEnabled(false);

        activity.invoiceHeadTable.getIndicatorView().setVisibility(View.GONE);
        activity.invoiceHeadTable.setContentText(activity.invoiceHead);
        activity.invoiceHeadTable.getContentTextView().setTextColor(
                activity.getResources().getColor(R.color.p_text_et_tip_txt));
        activity.linkCertificateView.setEnabled(false);
        activity.businessLicenseView.setEnabled(false);

        activity.titleBar.setTitle("修改挂靠证明");
        activity.titleBar.setRightImage(R.drawable.p_title_bar_add_selector);
        activity.titleBar.setOnRightClickListener(new AffiliateProveDeleteClickListener(this));
        activity.fillAffiliateData(response);
    }
}
