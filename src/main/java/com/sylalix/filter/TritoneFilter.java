package com.sylalix.filter;

/**
 * Maps brightness onto three colours: black to the shadow colour, mid grey to the mid colour and
 * white to the high colour, mixing linearly between them.
 */
public class TritoneFilter extends PointFilter {

	private int shadowColor = 0xff000000;
	private int midColor = 0xff888888;
	private int highColor = 0xffffffff;
	private int[] lut;

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public void setMidColor(int midColor) {
		this.midColor = midColor;
	}

	public void setHighColor(int highColor) {
		this.highColor = highColor;
	}

	public int[] filter(int[] src, int w, int h) {
		lut = new int[256];
		for (int i = 0; i < 128; i++)
			lut[i] = PixelUtils.mixColors(i / 127.0f, shadowColor, midColor);
		for (int i = 128; i < 256; i++)
			lut[i] = PixelUtils.mixColors((i - 127) / 128.0f, midColor, highColor);
		return super.filter(src, w, h);
	}

	public int filterRGB(int x, int y, int rgb) {
		return lut[PixelUtils.brightness(rgb)];
	}

	public String toString() {
		return "Colors/Tritone...";
	}
}
