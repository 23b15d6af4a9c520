/*
 * Routes BrandActivity's refreshes: a pull from the top resets pageNo to 1, and a footer load
 * keeps the page onResponse advanced to.
 */
package com.bradeno.lbc.app.brand;

import com.bradeno.view.LJRefreshLayout;

class BrandRefreshListener implements LJRefreshLayout.OnRefreshListener {

  private final BrandActivity activity;

  BrandRefreshListener(final BrandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh(final boolean fromFooter) {
    if (!fromFooter) {
      activity.pageNo = 1;
    }
    activity.loadBrands(BrandActivity.REQUEST_BRANDS);
  }
}
