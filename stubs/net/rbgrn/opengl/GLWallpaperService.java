/*
 * The renderer is only stored, never called; onResume and onPause are empty.
 */
package net.rbgrn.opengl;

import android.service.wallpaper.WallpaperService;

import org.anddev.andengine.opengl.view.GLSurfaceView;

/**
 * Stand-in for GLWallpaperService: its GLEngine keeps the renderer and render mode and turns
 * visibility into onResume/onPause. It renders nothing.
 */
public abstract class GLWallpaperService extends WallpaperService {
	public class GLEngine extends Engine {
		public static final int RENDERMODE_CONTINUOUSLY = 1;

		private GLSurfaceView.Renderer mRenderer;
		private int mRenderMode;

		public void setRenderer(GLSurfaceView.Renderer renderer) {
			mRenderer = renderer;
		}

		public void setRenderMode(int renderMode) {
			mRenderMode = renderMode;
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				onResume();
			} else {
				onPause();
			}
			super.onVisibilityChanged(visible);
		}

		public void onResume() {
		}

		public void onPause() {
		}
	}
}
