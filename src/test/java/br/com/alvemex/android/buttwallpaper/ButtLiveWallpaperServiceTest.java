/*
 * Drives the wallpaper service the way the system would: it starts the service the manifest
 * declares, seeds the wpTipos preference, and advances the main looper's clock so the engine's
 * frames run. The tests then read the engine's scene and texture count. From these they check
 * which type is drawn, how often the grid is rebuilt, how touches and commands reach the engine,
 * and that hiding pauses redraws.
 */
package br.com.alvemex.android.buttwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ButtLiveWallpaperServiceTest {

	/** Starts the wallpaper service that the manifest declares, as the wallpaper framework does. */
	static ButtLiveWallpaperService startFromManifest() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The manifest must declare exactly one service for the wallpaper intent, guarded by
		// BIND_WALLPAPER, or the checks below fail.
		List<ResolveInfo> found = context.getPackageManager()
				.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), 0);
		assertEquals(1, found.size());
		assertEquals("android.permission.BIND_WALLPAPER", found.get(0).serviceInfo.permission);
		// The class comes from the manifest entry, so a service renamed without updating the
		// manifest fails here.
		Class<? extends Service> type = Class.forName(found.get(0).serviceInfo.name).asSubclass(Service.class);
		return (ButtLiveWallpaperService) Robolectric.buildService(type).create().get();
	}

	static void savePreference(String value) {
		// commit, not apply, writes at once; the settings test expects the service's reaction to
		// have happened when this returns.
		RuntimeEnvironment.getApplication().getSharedPreferences(ButtLiveWallpaperService.PREFS_NAME, 0)
				.edit().putString("wpTipos", value).commit();
	}

	/** Lets the main looper's clock run, and with it the engine's frames. */
	static Scene frames(ButtLiveWallpaperService service, long millis) {
		// The engine here posts a frame every 16 ms, so idling 100 ms runs six frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return service.getEngine().getScene();
	}

	@Test
	public void startAppliesTheSavedType() throws Exception {
		savePreference("2");
		ButtLiveWallpaperService service = startFromManifest();

		assertTrue(service.getEngine().isRunning());
		assertEquals(9, service.getEngine().getTextureManager().getTextureCount());
		// Nine atlases are loaded at start and nine more by the first frames; the manager counts
		// distinct atlas objects, so the second nine are new objects.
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
		// One tile per 128 pixels plus one for the remainder, e.g. a 320 × 470 screen gives 3 × 4
		// = 12 tiles.
		int columns = screen.widthPixels / 128 + 1;
		int rows = screen.heightPixels / 128 + 1;

		Scene scene = frames(service, 100);
		assertEquals(columns * rows, scene.getChildCount());
		// The last child sits at the bottom-right corner, 128 wide, with red 0.5 and alpha 0.4.
		Sprite last = scene.getChild(columns * rows - 1);
		assertEquals((columns - 1) * 128, last.getX(), 0);
		assertEquals((rows - 1) * 128, last.getY(), 0);
		assertEquals(128, last.getTextureRegion().getWidth());
		assertEquals(0.5f, last.getRed(), 0);
		assertEquals(0.4f, last.getAlpha(), 0);

		// At 11.6 s the grid is unchanged; by 12.2 s new sprites have replaced it, so the rebuild
		// period is 12 s.
		assertSame(last, frames(service, 11_500).getChild(columns * rows - 1));
		assertNotSame(last, frames(service, 600).getChild(columns * rows - 1));

		// Type 3, set through the preference alone with no restart, leaves one sprite centred over
		// a light background.
		savePreference("3");
		scene = frames(service, 100);
		assertEquals(1, scene.getChildCount());
		Sprite face = scene.getChild(0);
		assertEquals((screen.widthPixels - face.getTextureRegion().getWidth()) / 2f, face.getX(), 0);
		assertEquals((screen.heightPixels - face.getTextureRegion().getHeight()) / 2f, face.getY(), 0);
		assertTrue(scene.getBackground().getRed() >= 0.6f && scene.getBackground().getGreen() >= 0.6f
				&& scene.getBackground().getBlue() >= 0.6f);
	}

	@Test
	public void touchRedrawsAtOnceReportsScrollsAndTapsReachTheEngine() throws Exception {
		ButtLiveWallpaperService service = startFromManifest();
		WallpaperService.Engine engine = service.onCreateEngine();
		int notTouchable = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		// Touch events must be enabled, otherwise the system delivers no onTouchEvent.
		assertEquals(0, (int) ReflectionHelpers.getField(engine, "mWindowFlags") & notTouchable);
		Sprite first = frames(service, 1_000).getChild(0);

		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 20, 0));
		// A drag rebuilds the scene within 50 ms instead of waiting for the 12 s period.
		assertNotSame(first, frames(service, 50).getChild(0));

		List<float[]> scrolls = new ArrayList<>();
		service.mScrollDetectorListener = (event, distanceX, distanceY) -> scrolls.add(new float[] { distanceX, distanceY });
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10.5f, 11, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 14, 13, 0));
		// The small first move is not reported; the one report, (4, 3), is new minus old from the
		// down point (10, 10) to (14, 13), not from the unreported move.
		assertEquals(1, scrolls.size());
		assertArrayEquals(new float[] { 4, 3 }, scrolls.get(0), 0);

		List<MotionEvent> touches = new ArrayList<>();
		// The engine is swapped for one that records touches, so the service must read mEngine at
		// each command.
		service.mEngine = new org.anddev.andengine.engine.Engine(service.getEngine().getEngineOptions()) {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return touches.add(event);
			}
		};
		// A drop command returns null and forwards nothing; a tap arrives as one ACTION_DOWN at
		// (30, 40).
		assertNull(engine.onCommand(WallpaperManager.COMMAND_DROP, 30, 40, 0, null, false));
		assertNull(engine.onCommand(WallpaperManager.COMMAND_TAP, 30, 40, 0, null, false));
		assertEquals(1, touches.size());
		assertEquals(MotionEvent.ACTION_DOWN, touches.get(0).getAction());
		assertEquals(30, touches.get(0).getX(), 0);
		assertEquals(40, touches.get(0).getY(), 0);
	}

	@Test
	public void hidingStopsTheRedrawsUntilShownAgain() throws Exception {
		ButtLiveWallpaperService service = startFromManifest();
		WallpaperService.Engine engine = service.onCreateEngine();
		Sprite first = frames(service, 1_000).getChild(0);

		engine.onVisibilityChanged(false);
		assertSame(first, frames(service, 60_000).getChild(0));

		engine.onVisibilityChanged(true);
		// Shown again, the grid is rebuilt within one 12 s period.
		assertNotSame(first, frames(service, 12_000).getChild(0));
	}
}
