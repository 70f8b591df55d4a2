/*
 * Turns each pixel gray with a weighted average of its channels, keeping its alpha.
 */
package com.sylalix.filter;

public class GrayscaleFilter extends PointFilter {

	public GrayscaleFilter() {
		canFilterIndexColorModel = true;
	}
	
	public int filterRGB(int x, int y, int rgb) {
		int a = rgb & 0xff000000;
		int r = (rgb >> 16) & 0xff;
		int g = (rgb >> 8) & 0xff;
		int b = rgb & 0xff;
		// The weights sum to 256, so the shift keeps gray within 0–255; white stays 255.
		int gray = (r * 77 + g * 151 + b * 28) >> 8;
		
		return a | (gray << 16) | (gray << 8) | gray;
	}
	
	public String toString() {
		return "Colors/Grayscale";
	}
}
