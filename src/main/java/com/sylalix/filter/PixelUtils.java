package com.sylalix.filter;

/** Channel arithmetic shared by the filters. */
public class PixelUtils {

	/** Clamps a channel value to 0..255. */
	public static int clamp(int c) {
		return c < 0 ? 0 : c > 255 ? 255 : c;
	}

	/** The mean of the red, green and blue channels. */
	public static int brightness(int rgb) {
		return (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
	}

	/** Linear mix of two colours, channel by channel with alpha: t=0 gives rgb1, t=1 gives rgb2. */
	public static int mixColors(float t, int rgb1, int rgb2) {
		int mixed = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int c1 = (rgb1 >>> shift) & 0xff, c2 = (rgb2 >>> shift) & 0xff;
			mixed |= ((int) (c1 + t * (c2 - c1)) & 0xff) << shift;
		}
		return mixed;
	}

	/**
	 * Paints rgb1 over rgb2 with rgb1's alpha taken times alpha/255 (normal "source over"
	 * compositing).
	 */
	public static int combinePixels(int rgb1, int rgb2, int alpha) {
		int a1 = clamp(((rgb1 >>> 24) * alpha) / 255);
		int a2 = rgb2 >>> 24;
		int a3 = (255 - a1) * a2 / 255;
		int r = clamp((((rgb1 >> 16) & 0xff) * a1 + ((rgb2 >> 16) & 0xff) * a3) / 255);
		int g = clamp((((rgb1 >> 8) & 0xff) * a1 + ((rgb2 >> 8) & 0xff) * a3) / 255);
		int b = clamp(((rgb1 & 0xff) * a1 + (rgb2 & 0xff) * a3) / 255);
		return (clamp(a1 + a3) << 24) | (r << 16) | (g << 8) | b;
	}
}
