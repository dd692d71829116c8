package com.ixriro.zhuan;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
