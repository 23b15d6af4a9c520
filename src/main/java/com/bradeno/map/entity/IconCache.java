/*
 * Caches map marker bitmap descriptors in two static, process-wide tables, one keyed by drawable
 * resource id and one by asset path, so repeated markers reuse one descriptor. Each loader checks
 * its table first, builds a descriptor on a miss and stores it. clearCache empties both tables.
 */
package com.bradeno.map.entity;

import android.util.SparseArray;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import java.util.HashMap;
import java.util.Map;

public class IconCache {

	private static SparseArray<BitmapDescriptor> resourceIcons = new SparseArray<BitmapDescriptor>();

	private static Map<String, BitmapDescriptor> assetIcons = new HashMap<String, BitmapDescriptor>();

	public static BitmapDescriptor loadResourceIcon(int icon) {
		BitmapDescriptor iconBitmap = resourceIcons.get(icon);
		// If the build throws, null is returned and nothing is stored, so the next call with the
		// same key tries again.
		if (iconBitmap == null) {
			try {
				iconBitmap = BitmapDescriptorFactory.fromResource(icon);
				resourceIcons.put(icon, iconBitmap);
			} catch (Exception ex) {
				iconBitmap = null;
			}
		}
		return iconBitmap;
	}

	/**
	 * 仅仅支持 assets 下的文件
	 * 
	 */
	public static BitmapDescriptor loadAssetIcon(String icon) {
		BitmapDescriptor iconBitmap = assetIcons.get(icon);
		if (iconBitmap == null) {
			try {
				iconBitmap = BitmapDescriptorFactory.fromAssetWithDpi(icon);
				assetIcons.put(icon, iconBitmap);
			} catch (Exception ex) {
				iconBitmap = null;
			}
		}
		return iconBitmap;
	}

	public static void clearCache() {
		resourceIcons.clear();
		assetIcons.clear();
	}

}
