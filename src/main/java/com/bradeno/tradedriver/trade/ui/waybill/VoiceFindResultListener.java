/*
 * Receives voice goods-search results and turns them into a filter on the home goods list. Cities
 * named exactly as in a short fixed list get "市" appended, a GoodsInfo is built through
 * buildGoodsInfo, and the first tab is selected if the nearby tab is showing before the filter is
 * applied. Any recognition error shows a toast.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.util.Log;

import com.bradeno.ljspeech.AreaInfo;
import com.bradeno.ljspeech.VoiceHelper;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;

class VoiceFindResultListener implements VoiceHelper.VoiceFindGoodsCallback {

    final HomeHallFragment fragment;

    VoiceFindResultListener(HomeHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGoodsSearch(AreaInfo fromInfo, AreaInfo toInfo) {
        Log.e("Simple", fromInfo + ":" + toInfo);

        // Only an exact match is changed: a city recognised as "温州" becomes "温州市", while "温州市" is
        // left as it is.
        String[] SpecialCities = new String[]{"温州", "嘉兴"};
        for (int i = 0; i < SpecialCities.length; i++) {
            if (SpecialCities[i].equals(fromInfo.getCity())) {
                //特殊城市
                fromInfo.setCity(SpecialCities[i] + "市");
            }
        }
        for (int i = 0; i < SpecialCities.length; i++) {
            if (SpecialCities[i].equals(toInfo.getCity())) {
                //特殊城市
                toInfo.setCity(SpecialCities[i] + "市");
            }
        }

        GoodsInfo condition = fragment.buildGoodsInfo(fromInfo.getProvince(),  fromInfo.getCity(),  fromInfo.getDistrict(),  toInfo.getProvince(),  toInfo.getCity(),  toInfo.getDistrict(), "", "");
        // If the goods fragment is not yet added, the search result is discarded and no tab
        // changes.
        if (fragment.allGoodsFragment != null && fragment.allGoodsFragment.isAdded()) {
            if (fragment.currentFragment instanceof NearbyGoodsFragment) {
                fragment.selectTab(0);
            }
            fragment.allGoodsFragment.applyGoodsFilter(condition, "语音");
        }
    }

    @Override
    public void onError(String errorMsg) {
        fragment.showToast("请按示例格式开始语音找货");
    }
}
