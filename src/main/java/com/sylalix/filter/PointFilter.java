package com.sylalix.filter;

/**
 * A filter that changes each pixel on its own, from its position and colour. Pixels are packed
 * ARGB ints laid out row by row.
 */
public abstract class PointFilter {

	protected boolean canFilterIndexColorModel = false;

	/** Returns a new w*h array of filtered pixels; src is left as it was. */
	public int[] filter(int[] src, int w, int h) {
		int[] dst = new int[w * h];
		for (int y = 0, index = 0; y < h; y++)
			for (int x = 0; x < w; x++, index++)
				dst[index] = filterRGB(x, y, src[index]);
		return dst;
	}

	public abstract int filterRGB(int x, int y, int rgb);
}
