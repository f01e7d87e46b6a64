/*
 * Opens the settings activity that the wallpaper metadata names, beside a running service built
 * with ButtLiveWallpaperServiceTest's helpers. It checks that a choice made there reaches the live
 * scene, that a non-numeric type is ignored, and that the rate entry shows a tappable link.
 */
package br.com.alvemex.android.buttwallpaper;

import static br.com.alvemex.android.buttwallpaper.ButtLiveWallpaperServiceTest.frames;
import static br.com.alvemex.android.buttwallpaper.ButtLiveWallpaperServiceTest.savePreference;
import static br.com.alvemex.android.buttwallpaper.ButtLiveWallpaperServiceTest.startFromManifest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ButtLiveWallpaperSettingsTest {

	/** Opens the settings activity that the wallpaper's metadata names, as the picker's Settings button does. */
	private ButtLiveWallpaperSettings openSettings() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// GET_META_DATA is needed, since WallpaperInfo reads the settings activity from the
		// service's wallpaper metadata and throws without it.
		WallpaperInfo info = new WallpaperInfo(context, context.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0));
		Class<?> type = Class.forName(info.getSettingsActivity());
		return Robolectric.buildActivity(type.asSubclass(ButtLiveWallpaperSettings.class)).setup().get();
	}

	@Test
	public void choosingFullscreenRedrawsTheRunningWallpaper() throws Exception {
		ButtLiveWallpaperService service = startFromManifest();
		ButtLiveWallpaperSettings settings = openSettings();
		frames(service, 100);
		// The baseline is taken after the first frames, so the nine added later come only from the
		// type change.
		int textures = service.getEngine().getTextureManager().getTextureCount();
		PreferenceScreen screen = settings.getPreferenceScreen();
		// The screen holds exactly the type list at position 0 and the rate entry at 1.
		assertEquals(2, screen.getPreferenceCount());
		assertTrue(screen.getPreference(1) instanceof RatePreference);
		ListPreference tipos = (ListPreference) screen.getPreference(0);
		assertEquals("wpTipos", tipos.getKey());

		// Position 0 opens the list dialog; item 2, the third entry, stores "3", the fullscreen
		// type.
		screen.onItemClick(null, null, 0, 0);
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		list.getListView().performItemClick(null, 2, 2);
		// the dismissal that ListPreference posts never comes under Robolectric; dismissing writes the value
		list.dismiss();
		// Runs whatever the dismissal posted before the stored value is checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("3", settings.getSharedPreferences(ButtLiveWallpaperService.PREFS_NAME, 0).getString("wpTipos", null));
		Scene scene = frames(service, 100);
		// Fullscreen loads nine more atlases and leaves one sprite, 384 pixels wide from its
		// asset's size.
		assertEquals(textures + 9, service.getEngine().getTextureManager().getTextureCount());
		assertEquals(1, scene.getChildCount());
		assertEquals(384, scene.getChild(0).getTextureRegion().getWidth());
	}

	@Test
	public void aTypeThatIsNotANumberIsLoggedAndChangesNothing() throws Exception {
		ButtLiveWallpaperService service = startFromManifest();
		Scene scene = frames(service, 100);
		int sprites = scene.getChildCount();

		savePreference("abc");

		// A non-numeric type is only logged, under the PREFS_NAME tag with the value in the
		// message; mudouTipo stays false.
		assertFalse(service.mudouTipo);
		assertTrue(ShadowLog.getLogsForTag(ButtLiveWallpaperService.PREFS_NAME).get(0).msg.contains("abc"));
		// 13 s spans one 12 s rebuild, which still draws the grid: same count, alpha 0.4.
		frames(service, 13_000);
		assertEquals(sprites, scene.getChildCount());
		assertEquals(0.4f, scene.getChild(0).getAlpha(), 0);
	}

	@Test
	public void theRateLinkCanBeTapped() throws Exception {
		RatePreference rate = (RatePreference) openSettings().getPreferenceScreen().getPreference(1);
		// getView builds the row; its first child is the text holding the link.
		TextView text = (TextView) ((LinearLayout) rate.getView(null, null)).getChildAt(0);

		// Without LinkMovementMethod the span would show but a tap would not open it.
		assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), URLSpan.class);
		// The link points at this package's own market page.
		assertEquals("market://details?id=br.com.alvemex.android.buttwallpaper", links[0].getURL());
	}
}
