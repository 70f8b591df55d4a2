/*
 * Point filter inverting each pixel's red, green and blue channels while keeping alpha.
 */
package com.selveren.filter;

import com.sylalix.filter.PointFilter;

public class InvertFilter extends PointFilter {

	public InvertFilter () {
		canFilterIndexColorModel = true;
	}

	public int filterRGB (int x, int y, int rgb) {
		int a = rgb & 0xff000000;
		// The mask keeps only the flipped color bytes, e.g. channel 0x12 becomes 0xED.
		return a | (~rgb & 0xffffff);
	}

	public String toString () {
		return "Colors/Invert";
	}

}
