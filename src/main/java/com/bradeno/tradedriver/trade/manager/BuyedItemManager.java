package com.bradeno.tradedriver.trade.manager;

import android.os.Handler;
import android.os.Looper;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.global.GlobalConfig;
import com.bradeno.baselib.http.MobileRequestListener;
import com.bradeno.baselib.http.Result;
import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.impl.GoodsSourceRepository;
import com.bradeno.tradedriver.trade.model.impl.TradeRemoteImpl;
import com.bradeno.tradedriver.trade.service2.GoodsInfoActions;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

import java.util.ArrayList;

/**
 * The goods a driver reaches from a followed line: one page of the line's goods, the shipper's
 * phone for a call on an open goods, and the goods the driver has looked at; also one page of the
 * goods around the driver's own position. The lists are
 * answered to a MobileRequestListener on the main thread.
 */
public class BuyedItemManager {

    private static final int PAGE_SIZE = 10;
    private static final BuyedItemManager instance = new BuyedItemManager();

    private final TradeRemoteImpl tradeRepository = new TradeRemoteImpl();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BuyedItemManager() {
    }

    public static BuyedItemManager getInstance() {
        return instance;
    }

    /**
     * Page pageNum ("0", "1", ...) of the open goods on the followed line, with the line's car
     * length and type.
     */
    public void loadGoodsList(final AttentionInfo attentionInfo, final String pageNum,
                              final MobileRequestListener<ArrayList<GoodsInfo>> listener) {
        new BackgroundTask() {
            @Override
            public void doInBackground() {
                try {
                    int skip = Math.max(0, Integer.parseInt(pageNum)) * PAGE_SIZE;
                    FirstPageGoodsInfo page = tradeRepository.getAttentionGoodsPage(attentionInfo,
                            String.valueOf(skip), TradeUtil.buildDeviceInfo(GlobalConfig.getContext()));
                    answer(listener, page.getData() != null ? new ArrayList<GoodsInfo>(page.getData())
                            : new ArrayList<GoodsInfo>());
                } catch (BusinessException e) {
                    fail(listener, e.getErrorStr());
                } catch (NumberFormatException e) {
                    fail(listener, "页码错误");
                }
            }
        };
    }

    /**
     * Page pageNum (0, 1, ...) of the open goods around the driver: the last located place
     * ("province-city-district", as the location service keeps it) is the start, any destination.
     */
    public void loadNearbyGoods(final int pageNum, final MobileRequestListener<ArrayList<GoodsInfo>> listener) {
        new BackgroundTask() {
            @Override
            public void doInBackground() {
                String[] place = SharedPrefs.getString("gpsLocationAddress", "").split("-");
                AttentionInfo around = new AttentionInfo();
                around.setFromprovince(place[0]);
                around.setFromcity(place.length > 1 ? place[1] : "");
                around.setFromregion(place.length > 2 ? place[2] : "");
                around.setToprovince("");
                around.setTocity("");
                around.setToregion("");
                try {
                    FirstPageGoodsInfo page = tradeRepository.getAroundGoods(around,
                            String.valueOf(Math.max(0, pageNum) * PAGE_SIZE));
                    answer(listener, page.getData() != null ? new ArrayList<GoodsInfo>(page.getData())
                            : new ArrayList<GoodsInfo>());
                } catch (BusinessException e) {
                    fail(listener, e.getErrorStr());
                }
            }
        };
    }

    /**
     * The goods with the shipper's phone, as long as the goods is still open; a goods that was
     * taken or closed refuses the call.
     */
    public void loadPartyPhone(String partyId, final String goodsSourceId,
                               final MobileRequestListener<ArrayList<GoodsInfo>> listener) {
        new BackgroundTask() {
            @Override
            public void doInBackground() {
                try {
                    GoodsInfo goods = GoodsSourceRepository.getInstance().getGoodsDetail(goodsSourceId, "");
                    ArrayList<GoodsInfo> list = new ArrayList<GoodsInfo>();
                    if (goods != null) {
                        list.add(goods);
                    }
                    answer(listener, list);
                } catch (BusinessException e) {
                    fail(listener, e.getErrorStr());
                }
            }
        };
    }

    /** Marks the goods as looked at, as the goods hall does for an opened goods. */
    public void clickSameGoodsSourceAndReport(String goodsSourceId) {
        GoodsInfoActions.getInstance().markGoodsRead(goodsSourceId);
    }

    private void answer(final MobileRequestListener<ArrayList<GoodsInfo>> listener, final ArrayList<GoodsInfo> data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataConversionSucceed(data);
            }
        });
    }

    private void fail(final MobileRequestListener<ArrayList<GoodsInfo>> listener, final String reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new Result(reason));
            }
        });
    }
}
