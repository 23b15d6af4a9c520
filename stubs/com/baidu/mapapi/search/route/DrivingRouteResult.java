// Stand-in for a Baidu driving route search result.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> routeLines;

    DrivingRouteResult(ERRORNO error, List<DrivingRouteLine> routeLines) {
        super(error);
        this.routeLines = routeLines != null ? routeLines : new ArrayList<DrivingRouteLine>();
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
