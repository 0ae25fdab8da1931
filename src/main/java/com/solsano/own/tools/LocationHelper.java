/*
 * Splits the shared coordinate text on a comma and returns one trimmed part, or an empty string
 * when the text is null or has too few parts.
 */
package com.solsano.own.tools;

import com.solsano.own.common.CommonStaticData;

/**
 * 从定位结果 CommonStaticData.LOCATION_COORDINATE（“纬度,经度”）取经纬度，没有定位时为空串。
 */
public class LocationHelper {

	private static String part(int index) {
		String coordinate = CommonStaticData.LOCATION_COORDINATE;
		if (coordinate == null) {
			return "";
		}
		String[] parts = coordinate.split(",");
		// A value without a comma gives a latitude but an empty longitude.
		return parts.length > index ? parts[index].trim() : "";
	}

	public static String getLatitude() {
		return part(0);
	}

	public static String getLongitude() {
		return part(1);
	}
}
