/*
 * Inverts each pixel's red, green and blue, leaving alpha as it was.
 */
package com.sylalix.filter;

/**
 * A filter which inverts colors.
 */
public class InvertFilter extends PointFilter {

	public InvertFilter() {
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb) {
		int a = rgb & 0xff000000;
		// For example, 0xFF102030 becomes 0xFFEFDFCF.
		return a | (~rgb & 0xffffff);
	}

	public String toString() {
		return "Colors/Invert";
	}
}
