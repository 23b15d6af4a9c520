// Stand-in for a Baidu map status change: turns the current status into the new one.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {

    abstract MapStatus apply(MapStatus current, int viewWidth, int viewHeight);
}
