// Stand-in for a Baidu POI detail result (no detail search is requested by the app).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    PoiDetailResult(ERRORNO error) {
        super(error);
    }
}
