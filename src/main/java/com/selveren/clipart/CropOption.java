/*
 * Plain holder of a title, icon and Intent; every field starts null.
 */
package com.selveren.clipart;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption {
	public CharSequence title;
	public Drawable icon;
	public Intent appIntent;
	public CropOption () {
	}
}
