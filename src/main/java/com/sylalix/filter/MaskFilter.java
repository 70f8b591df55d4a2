package com.sylalix.filter;

/** Keeps the bits of a fixed mask: alpha, green and blue; red is dropped. */
public class MaskFilter extends PointFilter {

	private final int mask = 0xff00ffff;

	public MaskFilter() {
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb) {
		return rgb & mask;
	}

	public String toString() {
		return "Channels/Mask...";
	}
}
