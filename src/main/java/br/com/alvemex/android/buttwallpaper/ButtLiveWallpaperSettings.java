/*
 * Setup is one ordered pair of steps: name the preferences file, then inflate the screen.
 */
package br.com.alvemex.android.buttwallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen of the wallpaper: the preferences of R.xml.prefs, kept in the file that the
 * service reads.
 */
public class ButtLiveWallpaperSettings extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The file is named before the resource is inflated, so the preferences read and write
		// this file from the start.
		getPreferenceManager().setSharedPreferencesName(ButtLiveWallpaperService.PREFS_NAME);
		addPreferencesFromResource(R.xml.prefs);
	}
}
