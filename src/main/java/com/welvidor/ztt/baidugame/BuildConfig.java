package com.welvidor.ztt.baidugame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
