package com.sylalix.zipdownloader;

import android.util.Log;

import com.sylalix.imageloaders.ImageViewUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks a zip file into a folder, keeping the folders inside it. */
public class DecompressZip {

	private final String zipPath;
	private final String location;

	/** location is the destination folder's path, ending in a separator. */
	public DecompressZip(String zipPath, String location) {
		this.zipPath = zipPath;
		this.location = location;
	}

	/** A missing file or one that is not a zip is only logged; what was unpacked stays. */
	public void unzip() {
		try {
			ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath));
			try {
				for (ZipEntry entry; (entry = zin.getNextEntry()) != null;) {
					File target = new File(location + entry.getName());
					if (entry.isDirectory()) {
						target.mkdirs();
						continue;
					}
					target.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(target);
					try {
						ImageViewUtils.CopyStream(zin, out);
					} finally {
						out.close();
					}
				}
			} finally {
				zin.close();
			}
		} catch (Exception e) {
			Log.e("DecompressZip", "cannot unzip " + zipPath, e);
		}
	}
}
