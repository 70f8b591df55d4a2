/*
 * Each setter stores 1 plus its argument, so 0 leaves the channel as it is and -1 zeroes it; alpha
 * is kept.
 */
package com.sylalix.filter;

/** Multiplies each channel by 1 + its argument, clamped to 0..255. */
public class RGBAdjustFilter extends PointFilter {

	private float rFactor = 1, gFactor = 1, bFactor = 1;

	public RGBAdjustFilter() {
		canFilterIndexColorModel = true;
	}

	public void setRFactor(float r) {
		rFactor = 1 + r;
	}

	public void setGFactor(float g) {
		gFactor = 1 + g;
	}

	public void setBFactor(float b) {
		bFactor = 1 + b;
	}

	public int filterRGB(int x, int y, int rgb) {
		int a = rgb & 0xff000000;
		// For example, red 200 with setRFactor(0.5) gives 200*1.5 = 300, clamped to 255.
		int r = PixelUtils.clamp((int) (((rgb >> 16) & 0xff) * rFactor));
		int g = PixelUtils.clamp((int) (((rgb >> 8) & 0xff) * gFactor));
		int b = PixelUtils.clamp((int) ((rgb & 0xff) * bFactor));
		return a | (r << 16) | (g << 8) | b;
	}

	public String toString() {
		return "Colors/Adjust RGB...";
	}
}
