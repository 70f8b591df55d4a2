/*
 * Holds an array of file names and a directory as public static fields with plain accessors. Both
 * stay null until set, and nothing links them.
 */
package com.selveren.support;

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
