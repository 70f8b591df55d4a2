package com.sylalix.filter;

/**
 * Maps each colour channel through one transfer function, read from a 256-entry table built on the
 * first use. Alpha is kept.
 */
public abstract class TransferFilter extends PointFilter {

	private int[] table;

	public TransferFilter() {
		canFilterIndexColorModel = true;
	}

	/** Maps a channel value from 0..1 to 0..1. */
	protected abstract float transferFunction(float v);

	public int filterRGB(int x, int y, int rgb) {
		if (table == null) {
			table = new int[256];
			for (int i = 0; i < 256; i++)
				table[i] = PixelUtils.clamp((int) (255 * transferFunction(i / 255.0f)));
		}
		int a = rgb & 0xff000000;
		int r = table[(rgb >> 16) & 0xff];
		int g = table[(rgb >> 8) & 0xff];
		int b = table[rgb & 0xff];
		return a | (r << 16) | (g << 8) | b;
	}
}
