/*
 * Converts density-independent pixels to physical pixels using the display metrics read once when
 * the object is constructed.
 */
package com.dordanex.ui.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityConverter {

	protected DisplayMetrics displayMetrics;

	public DensityConverter(Context context) {
		Resources resources = context.getResources();
		displayMetrics = resources.getDisplayMetrics();
	}

	public int dpToPx(float dp) {
		// Scale is densityDpi over 160; at 480 dpi, 10 dp gives round(30.0) = 30 px.
		int px = Math.round(dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
		return px;
	}
}
