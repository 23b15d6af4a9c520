// Stand-in for the Baidu map icon factory.
package com.baidu.mapapi.map;

/**
 * Loads no image, unlike the SDK.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor("resource:" + resourceId);
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor("asset:" + assetName);
    }
}
