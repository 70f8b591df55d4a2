package com.sylalix;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures for the tests. */
public class Fixtures {

	/** Writes a 600x750 PNG of one colour. */
	public static void photo(File file, int colour) throws IOException {
		Bitmap photo = Bitmap.createBitmap(600, 750, Bitmap.Config.ARGB_8888);
		photo.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
