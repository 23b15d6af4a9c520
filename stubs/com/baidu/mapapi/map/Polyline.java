// Stand-in for a Baidu map line.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {

    private final List<LatLng> points;
    private final int width;
    private final int color;
    private boolean dottedLine;

    Polyline(List<LatLng> points, int width, int color, boolean dottedLine) {
        this.points = new ArrayList<LatLng>(points);
        this.width = width;
        this.color = color;
        this.dottedLine = dottedLine;
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
    }
}
