/*
 * Builds one page of coupons from a VoucherFragment's cached packets, picked by the page type,
 * then posts the page to the UI thread and hides progress. The used type takes packets that are
 * overdue or used, the unused type takes those that are neither, and any other type, expired
 * included, yields an empty page. Matches are counted in cache order: the first pageIndex times
 * pageSize are skipped and the next pageSize taken.
 */
package tf56.wallet.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.entity.ConsumePacketEntity;

/**
 * 翻页加载 红包列表
 */
class VoucherPageLoadRunnable implements Runnable {

    final VoucherFragment fragment;
    final int pageIndex;
    final int pageSize;

    VoucherPageLoadRunnable(VoucherFragment voucherfragment, int pageIndex, int pageSize) {
        fragment = voucherfragment;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public void run() {
        // The fragment's list update is started before the page is built.
        fragment.updateList(true);
        List packets = new ArrayList<ConsumePacketEntity>();
        if (fragment.pageType == VoucherFragment.PageType.TYPE_CoupleUsed) {
            int i = 0;
            int j = 0;
            for (j = 0; j < fragment.cachedPackets.size(); j++) {
                ConsumePacketEntity consumepacketentity = (ConsumePacketEntity) fragment.cachedPackets.get(j);
                if (consumepacketentity.isOverd() || consumepacketentity.isUsed()) {
                    i++;
                    // Only matches after the first pageIndex times pageSize count; with pageIndex
                    // 1 and pageSize 10, matches 11 to 20 are taken.
                    if (i > pageIndex * pageSize) {
                        packets.add(consumepacketentity);
                    }
                }
                // Stops once packets holds pageSize entries; with pageIndex 0
                // and pageSize 10, the first 10 matches.
                if (packets.size() >= pageSize) {
                    break;
                }
            }

        } else if (fragment.pageType == VoucherFragment.PageType.TYPE_CoupleUnused) {
            int i = 0;
            int k = 0;
            for (k = 0; k < fragment.cachedPackets.size(); k++) {
                ConsumePacketEntity consumepacketentity2 = (ConsumePacketEntity) fragment.cachedPackets.get(k);
                if (!consumepacketentity2.isOverd() && !consumepacketentity2.isUsed()) {
                    i++;
                    // The same skip rule as the used branch applies, counting unused packets only.
                    if (i > pageIndex * pageSize) {
                        packets.add(consumepacketentity2);
                    }
                }
                // Stops once a full page is held; a shorter cache ends the loop with fewer.
                if (packets.size() >= pageSize) {
                    break;
                }
            }

        } else if (fragment.pageType == VoucherFragment.PageType.TYPE_CoupleExpired) {
        }
        // The page, possibly empty, is handed to the UI thread, and progress is hidden afterwards.
        fragment.runOnUIThread(new VoucherListUpdater(this, packets));
        fragment.hideProgress();
    }
}
