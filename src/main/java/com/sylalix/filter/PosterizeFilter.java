/*
 * The 256-entry table is built on the first filterRGB and reused after that; setNumLevels clears
 * it so the next pixel rebuilds it.
 */
package com.sylalix.filter;

/** Reduces each channel to numLevels evenly spaced values, 0 and 255 included. */
public class PosterizeFilter extends PointFilter {

	private int numLevels = 6;
	private int[] levels;

	public PosterizeFilter() {
		canFilterIndexColorModel = true;
	}

	public void setNumLevels(int numLevels) {
		this.numLevels = numLevels;
		levels = null;
	}

	public int filterRGB(int x, int y, int rgb) {
		// For example, with 6 levels, channel 200 gives 6*200/256 = 4, then 255*4/5 = 204.
		if (levels == null) {
			levels = new int[256];
			// With one level the table stays all zeros, which also avoids dividing by zero.
			if (numLevels != 1)
				for (int i = 0; i < 256; i++)
					levels[i] = 255 * (numLevels * i / 256) / (numLevels - 1);
		}
		int a = rgb & 0xff000000;
		int r = levels[(rgb >> 16) & 0xff];
		int g = levels[(rgb >> 8) & 0xff];
		int b = levels[rgb & 0xff];
		return a | (r << 16) | (g << 8) | b;
	}

	public String toString() {
		return "Colors/Posterize...";
	}
}
