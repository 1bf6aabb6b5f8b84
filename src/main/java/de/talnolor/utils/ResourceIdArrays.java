/*
 * Turns an array resource into a plain int array of the resource ids it references. Any entry that
 * is not a resource reference becomes 0.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AnyRes;
import android.support.annotation.ArrayRes;

public class ResourceIdArrays {

	@AnyRes
	public static int[] getResourceIds(Context context, @ArrayRes int styleableId) {
		TypedArray typedArray = context.getResources().obtainTypedArray(styleableId);
		int[] resourceIds = new int[typedArray.length()];
		for (int i = 0; i < resourceIds.length; i++) {
			resourceIds[i] = typedArray.getResourceId(i, 0);
		}
		// TypedArray instances are pooled, so this one is recycled once the ids have been copied
		// out and must not be used afterwards.
		typedArray.recycle();
		return resourceIds;
	}
}
