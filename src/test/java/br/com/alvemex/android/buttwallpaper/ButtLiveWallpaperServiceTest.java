package br.com.alvemex.android.buttwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.time.Duration;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ButtLiveWallpaperServiceTest {

	/** Starts the wallpaper service that the manifest declares, as the wallpaper framework does. */
	static ButtLiveWallpaperService startFromManifest() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		List<ResolveInfo> found = context.getPackageManager()
				.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), 0);
		assertEquals(1, found.size());
		assertEquals("android.permission.BIND_WALLPAPER", found.get(0).serviceInfo.permission);
		Class<? extends Service> type = Class.forName(found.get(0).serviceInfo.name).asSubclass(Service.class);
		return (ButtLiveWallpaperService) Robolectric.buildService(type).create().get();
	}

	static void savePreference(String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(ButtLiveWallpaperService.PREFS_NAME, 0)
				.edit().putString("wpTipos", value).commit();
	}

	/** Lets the main looper's clock run, and with it the engine's frames. */
	static Scene frames(ButtLiveWallpaperService service, long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return service.getEngine().getScene();
	}

	@Test
	public void startAppliesTheSavedType() throws Exception {
		savePreference("2");
		ButtLiveWallpaperService service = startFromManifest();

		assertTrue(service.getEngine().isRunning());
		assertEquals(9, service.getEngine().getTextureManager().getTextureCount());
		Scene scene = frames(service, 100);
		assertEquals(18, service.getEngine().getTextureManager().getTextureCount());
		for (int i = 0; i < scene.getChildCount(); i++) {
			Sprite sprite = scene.getChild(i);
			for (float channel : new float[] { sprite.getRed(), sprite.getGreen(), sprite.getBlue() }) {
				assertTrue(channel >= 0.6f && channel <= 1f);
			}
		}
	}

	@Test
	public void drawsTheGridEveryTwelveSecondsAndTheFullscreenSprite() throws Exception {
		ButtLiveWallpaperService service = startFromManifest();
		DisplayMetrics screen = new DisplayMetrics();
		((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(screen);
		int columns = screen.widthPixels / 128 + 1;
		int rows = screen.heightPixels / 128 + 1;

		Scene scene = frames(service, 100);
		assertEquals(columns * rows, scene.getChildCount());
		Sprite last = scene.getChild(columns * rows - 1);
		assertEquals((columns - 1) * 128, last.getX(), 0);
		assertEquals((rows - 1) * 128, last.getY(), 0);
		assertEquals(128, last.getTextureRegion().getWidth());
		assertEquals(0.5f, last.getRed(), 0);
		assertEquals(0.4f, last.getAlpha(), 0);

		assertSame(last, frames(service, 11_500).getChild(columns * rows - 1));
		assertNotSame(last, frames(service, 600).getChild(columns * rows - 1));

		savePreference("3");
		scene = frames(service, 100);
		assertEquals(1, scene.getChildCount());
		Sprite face = scene.getChild(0);
		assertEquals((screen.widthPixels - face.getTextureRegion().getWidth()) / 2f, face.getX(), 0);
		assertEquals((screen.heightPixels - face.getTextureRegion().getHeight()) / 2f, face.getY(), 0);
		assertTrue(scene.getBackground().getRed() >= 0.6f && scene.getBackground().getGreen() >= 0.6f
				&& scene.getBackground().getBlue() >= 0.6f);
	}
}
