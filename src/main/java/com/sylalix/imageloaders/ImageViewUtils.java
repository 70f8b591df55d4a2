package com.sylalix.imageloaders;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageViewUtils {

	/** Copies all that is left of is into os; neither is closed. */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = is.read(buffer)) != -1;)
			os.write(buffer, 0, n);
	}
}
