package com.galdavio.project.dynamicalbum;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
