/*
 * Switches BrandActivity's refresh indicator on, and initViews posts it so it runs after onCreate
 * returns.
 */
package com.bradeno.lbc.app.brand;

/**
 * 第一次进入页面显示刷新
 */
class BrandRefreshRunnable implements Runnable {

  private final BrandActivity activity;

  BrandRefreshRunnable(final BrandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.refreshLayout.setRefreshing(true);
  }
}
