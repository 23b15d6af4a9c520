// Stand-in for a Baidu POI search result.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    private final List<PoiInfo> pois;

    PoiResult(ERRORNO error, List<PoiInfo> pois) {
        super(error);
        this.pois = pois != null ? pois : new ArrayList<PoiInfo>();
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
