/*
 * Opens BrandDetailActivity for the brand tapped in BrandActivity, passing its zone name, zone id
 * and introduction as extras.
 */
package com.bradeno.lbc.app.brand;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneListItemEntity;

@NBSInstrumented
class BrandItemClickListener implements AdapterView.OnItemClickListener {

  private final BrandActivity activity;

  BrandItemClickListener(final BrandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
    NBSEventTraceEngine.onItemClickEnter(view, position, this);
    // Positions include headers such as the empty view, so with one header, position 1 is the
    // adapter's row 0. Taps on a header or the footer fall outside 0 to count minus 1 and open
    // nothing.
    final int pos = position - activity.listView.getHeaderViewsCount();
    if (pos >= 0 && pos <= activity.adapter.getCount() - 1) {
      final BrandZoneListItemEntity brand = (BrandZoneListItemEntity) activity.adapter.getItem(pos);
      final Intent intent = new Intent(activity, BrandDetailActivity.class);
      intent.putExtra(BrandDetailActivity.EXTRA_BRAND_NAME, brand.getZoneName());
      intent.putExtra(BrandDetailActivity.EXTRA_BRAND_ID, brand.getBrandZoneId());
      intent.putExtra(BrandDetailActivity.EXTRA_DESCRIPTION, brand.getZoneIntroduce());
      activity.startActivity(intent);
    }
    // The exit trace call runs on every path, matching the enter call above.
    NBSEventTraceEngine.onItemClickExit();
  }
};
