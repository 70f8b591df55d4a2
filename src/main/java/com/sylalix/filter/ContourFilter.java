package com.sylalix.filter;

/**
 * Draws contour lines where the brightness, cut into a number of levels, changes from one level
 * to the next; elsewhere the image stays as it is.
 */
public class ContourFilter {

	private float levels = 5;
	private float scale = 1;
	private float offset = 0;
	private final int contourColor = 0xff000000;

	public void setLevels(float levels) {
		this.levels = levels;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setOffset(float offset) {
		this.offset = offset;
	}

	public int[] filter(int[] src, int w, int h) {
		int[] dst = new int[w * h];
		int[] table = new int[256];
		int offsetl = (int) (offset * 256 / levels);
		for (int i = 0; i < 256; i++)
			table[i] = PixelUtils.clamp((int) (255 * Math.floor(levels * (i + offsetl) / 256) / (levels - 1) - offsetl));

		for (int y = 0, index = 0; y < h; y++)
			for (int x = 0; x < w; x++, index++) {
				int v = 0;
				if (y > 0 && x > 0) {
					// The 2x2 block whose bottom-right pixel is (x, y).
					int nwb = PixelUtils.brightness(src[index - w - 1]), neb = PixelUtils.brightness(src[index - w]);
					int swb = PixelUtils.brightness(src[index - 1]), seb = PixelUtils.brightness(src[index]);
					int nw = table[nwb], ne = table[neb], sw = table[swb], se = table[seb];
					if (nw != ne || nw != sw || ne != se || sw != se)
						v = Math.min(255, (int) (scale * (Math.abs(nwb - neb) + Math.abs(nwb - swb)
								+ Math.abs(neb - seb) + Math.abs(swb - seb))));
				}
				dst[index] = v != 0 ? PixelUtils.combinePixels(contourColor, src[index], v) : src[index];
			}
		return dst;
	}

	public String toString() {
		return "Stylize/Contour...";
	}
}
