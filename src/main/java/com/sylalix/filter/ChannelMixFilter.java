package com.sylalix.filter;

/**
 * Mixes a share of another channel into each channel: intoR/255 of red is replaced by blue,
 * intoG/255 of green by red, and intoB/255 of blue by green.
 */
public class ChannelMixFilter extends PointFilter {

	private int intoR, intoG, intoB;

	public ChannelMixFilter() {
		canFilterIndexColorModel = true;
	}

	public void setIntoR(int intoR) {
		this.intoR = intoR;
	}

	public void setIntoG(int intoG) {
		this.intoG = intoG;
	}

	public void setIntoB(int intoB) {
		this.intoB = intoB;
	}

	public int filterRGB(int x, int y, int rgb) {
		int a = rgb & 0xff000000;
		int r = (rgb >> 16) & 0xff;
		int g = (rgb >> 8) & 0xff;
		int b = rgb & 0xff;
		int nr = PixelUtils.clamp((intoR * b + (255 - intoR) * r) / 255);
		int ng = PixelUtils.clamp((intoG * r + (255 - intoG) * g) / 255);
		int nb = PixelUtils.clamp((intoB * g + (255 - intoB) * b) / 255);
		return a | (nr << 16) | (ng << 8) | nb;
	}

	public String toString() {
		return "Colors/Mix Channels";
	}
}
