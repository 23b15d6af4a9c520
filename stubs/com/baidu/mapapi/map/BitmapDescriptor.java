// Stand-in for a Baidu map icon: names the resource or asset it comes from (nothing is decoded).
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final String source;
    private boolean recycled;

    BitmapDescriptor(String source) {
        this.source = source;
    }

    public void recycle() {
        recycled = true;
    }
}
