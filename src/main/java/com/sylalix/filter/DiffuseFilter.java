package com.sylalix.filter;

import java.util.Random;

/**
 * Scatters the image: each pixel takes the colour of a pixel at a random angle and a random
 * distance of at most scale from it, clamped to the image's edges.
 */
public class DiffuseFilter {

	private float scale = 4;
	private final Random random = new Random();

	public void setScale(float scale) {
		this.scale = scale;
	}

	public int[] filter(int[] src, int w, int h) {
		int[] dst = new int[w * h];
		for (int y = 0, index = 0; y < h; y++)
			for (int x = 0; x < w; x++, index++) {
				double angle = random.nextDouble() * 2 * Math.PI;
				double distance = random.nextDouble() * scale;
				int sx = (int) Math.round(x + distance * Math.sin(angle));
				int sy = (int) Math.round(y + distance * Math.cos(angle));
				sx = Math.max(0, Math.min(w - 1, sx));
				sy = Math.max(0, Math.min(h - 1, sy));
				dst[index] = src[sy * w + sx];
			}
		return dst;
	}

	public String toString() {
		return "Distort/Diffuse...";
	}
}
