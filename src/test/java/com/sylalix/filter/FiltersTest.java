/*
 * Checks each filter on arrays of packed ARGB ints, mostly one pixel at a time, against values
 * worked out from the filter's rule. filter takes the pixels with a width and height and returns
 * an array. The last tests check that no filter writes into its source, and that AndroidUtils
 * returns bitmap pixels in row order.
 */
package com.sylalix.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Each filter's rule on hand-made pixels, with the presets' own values where the screens set any. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersTest {

	/**
	 * Packs the channels as 0xAARRGGBB, e.g. argb(255, 255, 0, 0) is 0xffff0000.
	 */
	private static int argb(int a, int r, int g, int b) {
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	/**
	 * Runs the filter on a 1x1 image and returns its only pixel.
	 */
	private static int one(PointFilter f, int rgb) {
		return f.filter(new int[] { rgb }, 1, 1)[0];
	}

	@Test
	public void grayscaleWeighsGreenMostAndKeepsWhite() {
		// Full red gives 76 and full green gives 150, about 0.299 and 0.587 of full scale, so
		// green weighs about twice as much; alpha 128 passes through.
		assertEquals(argb(255, 76, 76, 76), one(new GrayscaleFilter(), argb(255, 255, 0, 0)));
		assertEquals(argb(128, 150, 150, 150), one(new GrayscaleFilter(), argb(128, 0, 255, 0)));
		assertEquals(0xffffffff, one(new GrayscaleFilter(), 0xffffffff));
	}

	@Test
	public void channelMixReplacesAShareOfEachChannel() {
		// The first preset: intoR 50, intoG 150, intoB 250.
		ChannelMixFilter f = new ChannelMixFilter();
		f.setIntoR(50);
		f.setIntoG(150);
		f.setIntoB(250);
		// red takes blue, green takes red, blue takes green
		assertEquals(argb(255, 255 * 205 / 255, 255 * 150 / 255, 0), one(f, argb(255, 255, 0, 0)));
		assertEquals(argb(255, 0, 255 * 105 / 255, 255 * 250 / 255), one(f, argb(255, 0, 255, 0)));
		// Alpha 9 comes out as 9, so the mix touches only the colour channels.
		assertEquals(argb(9, 255 * 50 / 255, 0, 255 * 5 / 255), one(f, argb(9, 0, 0, 255)));
	}

	@Test
	public void tritoneMapsBlackMidGreyAndWhiteToItsThreeColours() {
		TritoneFilter f = new TritoneFilter();
		f.setHighColor(-14260634);
		f.setMidColor(-4788498);
		f.setShadowColor(-384479);
		// One row of three pixels: black, mid grey and white must come out as the shadow, mid and
		// high colours, in that order.
		int[] out = f.filter(new int[] { 0xff000000, argb(255, 127, 127, 127), 0xffffffff }, 3, 1);
		assertArrayEquals(new int[] { -384479, -4788498, -14260634 }, out);
	}

	@Test
	public void rgbAdjustMultipliesByOnePlusTheArgumentAndClamps() {
		RGBAdjustFilter f = new RGBAdjustFilter();
		f.setRFactor(-0.92f);
		f.setGFactor(0.5f);
		f.setBFactor(-0.92f);
		int out = one(f, argb(200, 100, 200, 250));
		assertEquals(200, out >>> 24);
		// A factor of -0.92 leaves 0.08 of the channel: 100 gives 8 after truncation, while green
		// 200 times 1.5 is 300 and clamps to 255.
		assertEquals((int) (100 * (1 - 0.92f)), (out >> 16) & 0xff);
		assertEquals(255, (out >> 8) & 0xff); // 300 clamped
		assertEquals((int) (250 * (1 - 0.92f)), out & 0xff);
	}

	@Test
	public void posterizeCutsEachChannelToItsLevels() {
		PosterizeFilter f = new PosterizeFilter();
		f.setNumLevels(5);
		// five levels: 0, 63, 127, 191, 255
		assertEquals(argb(255, 0, 63, 255), one(f, argb(255, 50, 60, 255)));
		// The expected values follow v*5/256 choosing the level: 50 gives 0, 60 gives 1 (63), and
		// 160 and 200 both give 3 (191).
		assertEquals(argb(255, 127, 191, 191), one(f, argb(255, 110, 160, 200)));
	}

	@Test
	public void maskDropsRed() {
		// Only red goes to 0; alpha 7, green and blue are kept.
		assertEquals(argb(7, 0, 20, 30), one(new MaskFilter(), argb(7, 10, 20, 30)));
	}

	@Test
	public void solarizeFoldsAtMidGrey() {
		// 0 and 255 both go to 255; 128, just past the middle, to about 0.
		assertEquals(argb(255, 255, 255, 1), one(new SolarizeFilter(), argb(255, 0, 255, 128)));
	}

	@Test
	public void invertFlipsColourAndKeepsAlpha() {
		// Each colour channel becomes 255 minus itself, and alpha 77 stays.
		assertEquals(argb(77, 255, 0, 255), one(new InvertFilter(), argb(77, 0, 255, 0)));
	}

	@Test
	public void contourDrawsItsLineOnlyWhereTheLevelChanges() {
		ContourFilter f = new ContourFilter();
		f.setLevels(14.0f);
		f.setOffset(0.48f);
		f.setScale(0.95f);
		// Two flat halves: dark on the left, light on the right, four rows.
		int w = 6, h = 4;
		int[] src = new int[w * h];
		for (int i = 0; i < src.length; i++)
			src[i] = i % w < 3 ? argb(255, 40, 40, 40) : argb(255, 200, 200, 200);
		int[] out = f.filter(src, w, h);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int i = y * w + x;
				// The line may fall only on x=3, the first light column, and not in row 0; every
				// other pixel must equal its source.
				if (y > 0 && x == 3)
					assertTrue("line at the edge", (out[i] & 0xff) < 200);
				else
					assertEquals("untouched at " + x + "," + y, src[i], out[i]);
			}
	}

	@Test
	public void diffuseMovesPixelsNoFartherThanItsScale() {
		DiffuseFilter f = new DiffuseFilter();
		f.setScale(11f);
		int w = 40, h = 40;
		int[] src = new int[w * h];
		// The low 24 bits hold the pixel's own index, which fits for 40x40 = 1600 pixels, so each
		// output colour tells where that pixel came from.
		for (int i = 0; i < src.length; i++)
			src[i] = 0xff000000 | i; // each pixel names its own place
		int[] out = f.filter(src, w, h);
		boolean moved = false;
		for (int i = 0; i < out.length; i++) {
			int from = out[i] & 0xffffff;
			// The distance between the pixel's place and its source place must stay within the
			// scale 11 plus 0.5.
			double d = Math.hypot(from % w - i % w, from / w - i / w);
			assertTrue(d <= 11.5);
			moved |= from != i;
		}
		// At least one pixel must have moved, so an unchanged image cannot pass the distance check
		// on its own.
		assertTrue(moved);
	}

	@Test
	public void filtersLeaveTheSourceUntouched() {
		int[] src = { argb(255, 10, 20, 30), argb(255, 200, 100, 50), argb(128, 90, 180, 250), argb(255, 0, 0, 0) };
		int[] copy = src.clone();
		TritoneFilter tritone = new TritoneFilter();
		PointFilter[] points = { new GrayscaleFilter(), new ChannelMixFilter(), tritone, new RGBAdjustFilter(),
				new PosterizeFilter(), new MaskFilter(), new SolarizeFilter(), new InvertFilter() };
		for (PointFilter p : points)
			assertTrue(p.filter(src, 2, 2) != src);
		new ContourFilter().filter(src, 2, 2);
		new DiffuseFilter().filter(src, 2, 2);
		new EmbossFilter().filter(src, 2, 2);
		// After all eleven filters have run on it, the source must still match its clone.
		assertArrayEquals(copy, src);
	}

	@Test
	public void androidUtilsGivesThePixelsRowByRow() {
		Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		b.setPixel(0, 0, 0xffff0000);
		b.setPixel(1, 0, 0xff00ff00);
		b.setPixel(0, 1, 0xff0000ff);
		b.setPixel(1, 1, 0xffffffff);
		// The top row comes first, left to right, then the second row.
		assertArrayEquals(new int[] { 0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffffff },
				AndroidUtils.bitmapToIntArray(b));
	}
}
