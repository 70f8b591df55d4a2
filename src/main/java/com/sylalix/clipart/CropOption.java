/*
 * Plain data holder grouping a title, icon and launch intent.
 */
package com.sylalix.clipart;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption {
	
	public CharSequence 	title;
	public Drawable 		icon;
	public Intent 			appIntent;
}
