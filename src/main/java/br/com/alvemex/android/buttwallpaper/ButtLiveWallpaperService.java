/*
 * Runs a live wallpaper on an AndEngine engine hosted by GLWallpaperService. onCreate sizes the
 * camera from the default display and builds WallpaperLogic and the engine. onLoadResources then
 * starts the ad clients, loads textures, applies the stored preference, hands the scene to the
 * engine and starts it. The scene's update handler rebuilds all sprites whenever countSec passes
 * WallpaperLogic.REPETITIONSECS, and reloads textures first when a preference change has set
 * mudouTipo. Each wallpaper instance gets a BaseWallpaperGLEngine that renders the single shared
 * engine, stops and starts it on pause and resume, and forces a redraw on touch down.
 */
package br.com.alvemex.android.buttwallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.Leadbolt.AdController;
import com.airpush.android.Airpush;

import net.rbgrn.opengl.GLWallpaperService;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.view.GLSurfaceView;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.sensor.orientation.IOrientationListener;
import org.anddev.andengine.ui.IGameInterface;

/**
 * Servico principal do butt live wallpaper
 */
public class ButtLiveWallpaperService extends GLWallpaperService implements
		IGameInterface, OnSharedPreferenceChangeListener {
	// ===========================================================
	// Constants
	// ===========================================================
	static final String PREFS_NAME = "Butt Live Wallpaper Settings"; // preferences
																		// file
																		// name

	// ===========================================================
	// Fields
	// ===========================================================

	protected org.anddev.andengine.engine.Engine mEngine;
	private Scene mScene;
	/**
	 * These defaults are replaced in onCreate by the display size before the camera and
	 * WallpaperLogic are built.
	 */
	private int CAMERA_WIDTH = 512;
	private int CAMERA_HEIGHT = 768;
	private WallpaperLogic mWallpaperLogic; // responsable for logic anderengine
											// textures

	private SharedPreferences mPrefs; // shared preferences
	/**
	 * Set by onSharedPreferenceChanged and cleared by the update handler once it has reloaded
	 * textures for the new type.
	 */
	boolean mudouTipo = false; // control the screen texture change
	/**
	 * Starts at the threshold. Because the check is a strict greater-than, the first update that
	 * adds any elapsed time pushes it past 12 and draws at once.
	 */
	float countSec = WallpaperLogic.REPETITIONSECS; // seconds since the last redraw
	int cor = 0;

	// ===========================================================
	// Scrolling
	// ===========================================================
	public IScrollDetectorListener mScrollDetectorListener;

	/**
	 * Receives the drag distances worked out in BaseWallpaperGLEngine.onTouchEvent, and only when
	 * mScrollDetectorListener is not null.
	 */
	public interface IScrollDetectorListener {
		void onScroll(final MotionEvent pMotionEvent, final float pDistanceX,
				final float pDistanceY);
	}

	// ===========================================================
	// Constructors
	// ===========================================================

	@Override
	public void onCreate() {
		super.onCreate();
		//create the display info
		Display dDisplay = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The size must be known before WallpaperLogic and onLoadEngine capture it, and
		// onLoadResources comes last because it needs both. Note that WallpaperLogic takes the
		// height first and the width second.
		CAMERA_WIDTH = dDisplay.getWidth();
		CAMERA_HEIGHT = dDisplay.getHeight();
		//create a new wallpaper logic instanse
		mWallpaperLogic = new WallpaperLogic(CAMERA_HEIGHT,CAMERA_WIDTH,TipoWallpaper.COLOR);
		//create the engine
		this.mEngine = this.onLoadEngine();
		//apply the engine default options
		this.applyEngineOptions(this.mEngine.getEngineOptions());
		//load the resources (textures) and start the engine
		onLoadResources();
	}

	/**
	 * @return the engine of this service.
	 */
	public org.anddev.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	/**
	 * Creates the engine that will be used by this service.
	 * 
	 * @return the created engine.
	 */
	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {
		// The camera covers the whole display in pixels from origin 0,0. The first EngineOptions
		// argument requests fullscreen, and FillResolutionPolicy stretches the scene to the
		// surface.
		return new org.anddev.andengine.engine.Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT,new FillResolutionPolicy(),new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT)));
	}

	/**
	 * Loads the textures and preferences, creates the scene and starts the
	 * engine.
	 */
	@Override
	public void onLoadResources() {
		// Initializes the ad services
		try {
			// Any exception from the ad clients is caught and ignored, so texture loading and
			// engine start still run.
			new Airpush(this.getApplicationContext(),ButtLiveWallpaper.airpushAppId, ButtLiveWallpaper.airpushKey, false, true,true);
			AdController myController = new AdController(this.getApplicationContext(),ButtLiveWallpaper.getLeadboltNotificationId());
			myController.loadNotification();
			AdController myControllerB = new AdController(this.getApplicationContext(),ButtLiveWallpaper.getLeadboltIconId());
			myControllerB.setAsynchTask(true);
			myControllerB.loadIcon();
		} catch (Exception e) {
		}
		
		// Asset names built in WallpaperLogic, such as butt1.png, are resolved under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// This first load uses the type given to the WallpaperLogic constructor, COLOR, before the
		// stored preference is read.
		mWallpaperLogic.inicializaTexture(mEngine,this);
		
		//Initializa the preferences
		mPrefs = this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// Called with a null key to apply the stored type once at startup. It also sets mudouTipo,
		// so the first update reloads textures for the type actually chosen.
		onSharedPreferenceChanged(mPrefs, null);
				
		// The scene must be handed over before start, or the engine would run with no scene to
		// update.
		mEngine.onLoadComplete(this.onLoadScene());
		this.onLoadComplete();
		this.mEngine.start();
		
	}

	/**
	 * Creates the {@link Scene} that will be passed to the engine.
	 * 
	 * @return the created {@link Scene}
	 */
	@Override
	public Scene onLoadScene() {
		mScene = new Scene();
		this.mScene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// A type change reloads textures and sets countSec to the threshold. Because the
				// check below is strict, the redraw waits for the next update rather than this
				// one.
				if(mudouTipo){
					mWallpaperLogic.inicializaTexture(mEngine,ButtLiveWallpaperService.this);
					countSec = WallpaperLogic.REPETITIONSECS;
					mudouTipo=false;
				}
				else
					countSec = countSec + pSecondsElapsed;
				
				// Example: at about 60 updates per second, countSec passes 12 after roughly 12
				// seconds and is reset to 0. detachChildren drops the old sprites so the new set
				// does not pile on top of them.
				if(countSec > WallpaperLogic.REPETITIONSECS){
					 countSec = 0;
					 mScene.detachChildren();
					 switch(mWallpaperLogic.tw){
					 case PB:
						 mWallpaperLogic.memeBranco(mScene);
						 break;
					 case COLOR:
						 mWallpaperLogic.memeDinamicoCor(mScene);
						 break;
					 case FULLSCREEN:
						 mWallpaperLogic.memeFullscreen(mScene);
						 break;
					 }
					
		        }
		    }

			@Override
			public void reset() {
			}
		});
		return mScene;
	}

	/**
	 * Hook to apply custom {@link EngineOptions}; does nothing.
	 * 
	 * @param pEngineOptions
	 */
	private void applyEngineOptions(final EngineOptions pEngineOptions) {

	}

	/**
	 * Called after the scene has been handed to the engine and before the
	 * engine is started.
	 */
	@Override
	public void onLoadComplete() {

	}

	/*
	 * Engine Methods - Setup and lifecycle
	 */
	protected void onPause() {
		this.mEngine.stop();
	}

	protected void onResume() {
		this.mEngine.start();
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new BaseWallpaperGLEngine();
	}
	
	//not used methods
	@Override
	public void onPauseGame() {	}

	@Override
	public void onResumeGame() { }

	/** Called when one of the preferences is changed. */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// wpTipos is stored as a string: "1" maps to PB, "2" to COLOR and "3" to FULLSCREEN. Any
		// other number leaves tw as it is but still sets mudouTipo. A non-numeric value throws in
		// parseInt, so it is logged and mudouTipo is left unchanged.
		int tipo = 1;
		try {
			tipo = Integer.parseInt(prefs.getString("wpTipos","1"));
			switch(tipo){
			case 1:
				mWallpaperLogic.tw = TipoWallpaper.PB;
				break;
			case 2:
				mWallpaperLogic.tw = TipoWallpaper.COLOR;
				break;
			case 3:
				mWallpaperLogic.tw = TipoWallpaper.FULLSCREEN;
				break;
			}
			mudouTipo = true;
			
		} catch (Exception e) {
			Log.d(PREFS_NAME, e.getMessage());
		}

		
	}


	@Override
	public void onUnloadResources() {
	}

	protected void onTap(final int pX, final int pY) {
		// Builds a single ACTION_DOWN event at the tap point, with the same down time and event
		// time and meta state 0, and passes it to the engine's touch handling with no view.
		this.mEngine.onTouch(null, MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, pX, pY, 0));
	}

	protected void onDrop(final int pX, final int pY) {
		
	}

	protected void enableAccelerometerSensor(
			IAccelerometerListener pAccelerometerListener) {
		this.mEngine.enableAccelerometerSensor(this, pAccelerometerListener);
	}

	protected void enableOrientationSensor(
			IOrientationListener pOrientationListener) {
		this.mEngine.enableOrientationSensor(this, pOrientationListener);
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	protected class BaseWallpaperGLEngine extends GLEngine {
		private GLSurfaceView.Renderer mRenderer;
		/**
		 * A drag must move more than 1 pixel on either axis before scroll reports start. Once
		 * mTriggered is set, every later move is reported.
		 */
		private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 1.0f;
		private boolean mTriggered;
		public float mLastX;
		public float mLastY;

		public BaseWallpaperGLEngine() {
			super();
			// The renderer draws the service's shared engine. Continuous mode redraws every frame
			// instead of only on request.
			this.mRenderer = new RenderSurfaceView.Renderer(mEngine);
			this.setRenderer(this.mRenderer);
			this.setRenderMode(RENDERMODE_CONTINUOUSLY);
			// the framework hands touches to onTouchEvent only once they are enabled
			this.setTouchEventsEnabled(true);
		}

		@Override
		public Bundle onCommand(final String pAction, final int pX,
				final int pY, final int pZ, final Bundle pExtras,
				final boolean pResultRequested) {
			if (pAction.equals(WallpaperManager.COMMAND_TAP)) {
				ButtLiveWallpaperService.this.onTap(pX, pY);
			} else if (pAction.equals(WallpaperManager.COMMAND_DROP)) {
				ButtLiveWallpaperService.this.onDrop(pX, pY);
			}
			return super.onCommand(pAction, pX, pY, pZ, pExtras,
					pResultRequested);
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			super.onTouchEvent(pMotionEvent);
			final float touchX = pMotionEvent.getX();
			final float touchY = pMotionEvent.getY();

			switch (pMotionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Setting countSec to the threshold makes the next update with elapsed time
				// rebuild the sprites. Resetting the last point and the trigger starts a new drag.
				countSec = WallpaperLogic.REPETITIONSECS;
				this.mLastX = touchX;
				this.mLastY = touchY;
				this.mTriggered = false;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_CANCEL:
				// Example: a touch down at (100,200) followed by a move to (100.5,202) gives
				// distances (0.5,2). Since 2 is more than 1, onScroll gets (0.5,2) and the last
				// point becomes (100.5,202).
				final float distanceX = touchX - this.mLastX;
				final float distanceY = touchY - this.mLastY;

				if (this.mTriggered
						|| Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT
						|| Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT) {
					if (mScrollDetectorListener != null) {
						mScrollDetectorListener.onScroll(pMotionEvent,
								distanceX, distanceY);
					}

					this.mLastX = touchX;
					this.mLastY = touchY;
					this.mTriggered = true;
				}
			}
		}

		@Override
		public void onResume() {
			super.onResume();

			// The AndEngine engine is resumed first, and then the service's onResume starts it.
			// onPause below does the same in reverse to stop it.
			ButtLiveWallpaperService.this.getEngine().onResume();
			ButtLiveWallpaperService.this.onResume();
		}

		@Override
		public void onPause() {
			super.onPause();

			ButtLiveWallpaperService.this.getEngine().onPause();
			ButtLiveWallpaperService.this.onPause();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();

			// Drops this engine's renderer reference once the framework has destroyed it.
			this.mRenderer = null;
		}
	}
}
