/*
 * Holds one shared array of file names and one directory in public static fields, set and read
 * directly or through the accessors.
 */
package com.sylalix.support;

import java.io.File;

public class LandingScreenGS {

	public static String[] filenames;
	public static File dir;

	public static String[] getFilenames() {
		return filenames;
	}

	public static void setFilenames(String[] filenames) {
		LandingScreenGS.filenames = filenames;
	}

	public static File getDir() {
		return dir;
	}

	public static void setDir(File dir) {
		LandingScreenGS.dir = dir;
	}
}
