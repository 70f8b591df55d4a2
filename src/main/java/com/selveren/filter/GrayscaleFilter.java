/*
 * Point filter replacing each pixel's red, green and blue with one weighted brightness value while
 * keeping alpha.
 */
package com.selveren.filter;

import com.sylalix.filter.PointFilter;

public class GrayscaleFilter extends PointFilter {

	public GrayscaleFilter () {
		canFilterIndexColorModel = true;
	}

	public int filterRGB (int x, int y, int rgb) {
		int a = rgb & 0xff000000;
		int r = (rgb >> 16) & 0xff;
		int g = (rgb >> 8) & 0xff;
		int b = rgb & 0xff;
		// The weights 77+151+28 sum to 256, so >>8 divides exactly: white gives 255*256>>8 = 255.
		int v = (r * 77 + g * 151 + b * 28) >> 8;
		return a | (v << 16) | (v << 8) | v;
	}

	public String toString () {
		return "Colors/Grayscale";
	}

}
