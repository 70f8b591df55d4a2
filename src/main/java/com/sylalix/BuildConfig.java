package com.sylalix;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
