package com.almeren.keyboard.emoji;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
