package br.com.alvemex.android.buttwallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
