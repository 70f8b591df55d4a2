/*
 * Embosses in grey by treating each pixel's brightness as a height map. Each interior pixel's
 * slope comes from its 3x3 neighbours, and its shade is the normalised dot product of that surface
 * normal with a light direction taken from azimuth and elevation. Output is opaque grey. Border
 * pixels and flat areas get lz, the shade of a surface facing straight up.
 */
package com.sylalix.filter;

/**
 * Embosses the image in grey: the brightness is taken as a height map and lit from a light at
 * the given azimuth and elevation (radians); bumpHeight scales the bumps.
 */
public class EmbossFilter {

	private static final float pixelScale = 255.9f;

	private float azimuth = (float) (135 * Math.PI / 180);
	private float elevation = (float) (30 * Math.PI / 180);
	private float width45 = 3.0f;

	public void setAzimuth(float azimuth) {
		this.azimuth = azimuth;
	}

	public void setElevation(float elevation) {
		this.elevation = elevation;
	}

	public void setBumpHeight(float bumpHeight) {
		this.width45 = 3 * bumpHeight;
	}

	public int[] filter(int[] src, int w, int h) {
		int[] dst = new int[w * h];
		int[] bump = new int[w * h];
		for (int i = 0; i < bump.length; i++)
			bump[i] = PixelUtils.brightness(src[i]);

		// The light vector is scaled to about 0..255, so ndotl divided by the normal's length
		// already lands in channel range.
		int lx = (int) (Math.cos(azimuth) * Math.cos(elevation) * pixelScale);
		int ly = (int) (Math.sin(azimuth) * Math.cos(elevation) * pixelScale);
		int lz = (int) (Math.sin(elevation) * pixelScale);
		// A larger bump height gives a smaller nz, so slopes weigh more; the default width45 of 3
		// gives nz 510.
		int nz = (int) (6 * 255 / width45);
		int nz2 = nz * nz;
		int nzlz = nz * lz;

		for (int y = 0, index = 0; y < h; y++)
			for (int x = 0; x < w; x++, index++) {
				// With the default 30-degree elevation, lz is 127, which is what border and flat
				// pixels keep.
				int shade = lz;
				if (y > 0 && y < h - 1 && x > 0 && x < w - 1) {
					int s1 = index - w, s2 = index, s3 = index + w;
					int nx = bump[s1 - 1] + bump[s2 - 1] + bump[s3 - 1] - bump[s1 + 1] - bump[s2 + 1] - bump[s3 + 1];
					int ny = bump[s3 - 1] + bump[s3] + bump[s3 + 1] - bump[s1 - 1] - bump[s1] - bump[s1 + 1];
					int ndotl = nx * lx + ny * ly + nzlz;
					if (nx != 0 || ny != 0)
						shade = ndotl < 0 ? 0 : (int) (ndotl / Math.sqrt(nx * nx + ny * ny + nz2));
				}
				shade = PixelUtils.clamp(shade);
				dst[index] = 0xff000000 | (shade << 16) | (shade << 8) | shade;
			}
		return dst;
	}

	public String toString() {
		return "Stylize/Emboss...";
	}
}
