/*
 * Loads nine textures for the current wallpaper type and builds sprites on a scene. PB and COLOR
 * tile 128x128 sprites, each with a random texture, over the whole camera area; PB dims every
 * tile, while COLOR tints each one randomly. FULLSCREEN centers one large random sprite over a
 * random background color. xMeme and yMeme mark one grid cell to highlight on the next grid build,
 * after which the mark is cleared.
 */
package br.com.alvemex.android.buttwallpaper;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import net.rbgrn.opengl.GLWallpaperService;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class WallpaperLogic {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final long RANDOM_SEED = 1234567890;
	/**
	 * The number of seconds between redraws, read by the service's update handler and touch code.
	 */
	static final float REPETITIONSECS = 12.0f;
	private static final int XSIZE = 128;
	private static final int YSIZE = 128;
	/**
	 * The number of images per type. nextInt(QTDEMEMESSCREEN) returns 0 to 8, which are the
	 * indices of a fully loaded list.
	 */
	private static final int QTDEMEMESSCREEN = 9;

	// posicao que sera "piscada"
	protected int xMeme = -1;
	/**
	 * A value of -1 means no cell is marked.
	 */
	protected int yMeme = -1;

	/**
	 * The fixed seed gives the same sequence of textures and colors each time an instance is
	 * created.
	 */
	protected final Random mRandom = new Random(RANDOM_SEED);

	// ===========================================================
	// Fields
	// ===========================================================
	private ArrayList<TextureRegion> memesTextureRegion; // array with all
															// textures (memes)
	private int XCOUNT;
	private int YCOUNT;
	TipoWallpaper tw = TipoWallpaper.COLOR;

	private float cameraHeight;
	private float cameraWidth;

	// ===========================================================
	// Constructors
	// ===========================================================

	public WallpaperLogic(int cH, int cW, TipoWallpaper typeOfWall) {
		cameraHeight = cH;
		cameraWidth = cW;
		tw = typeOfWall;
		// The +1 covers a partial tile at the edge. For a width of 720, 720/128 is 5.625, which
		// becomes 5, plus 1 gives 6 columns spanning 768 px. For a height of 1280, 10+1 gives 11
		// rows, one of them fully off screen.
		this.XCOUNT = (int) (cameraWidth / XSIZE) + 1;
		this.YCOUNT = (int) (cameraHeight / YSIZE) + 1;
		this.memesTextureRegion = new ArrayList<TextureRegion>(QTDEMEMESSCREEN);
	}

	public void inicializaTexture(Engine mEngine, GLWallpaperService glws) {
		try {
			// Clearing first makes the list hold only the current type's regions, and add(i - 1)
			// appends them in order from butt1 to butt9.
			this.memesTextureRegion.clear();
			switch (tw) {
			case PB:
				for (int i = 1; i <= QTDEMEMESSCREEN; i++) {
					BitmapTextureAtlas bta = new BitmapTextureAtlas(XSIZE,YSIZE,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					memesTextureRegion.add(i - 1,						
				            BitmapTextureAtlasTextureRegionFactory.createFromAsset(bta, glws,"butt" + i + ".png",0, 0));
					mEngine.getTextureManager().loadTexture(bta);
				}
				break;

			case COLOR:
				for (int i = 1; i <= QTDEMEMESSCREEN; i++) {
					BitmapTextureAtlas bta = new BitmapTextureAtlas(XSIZE,YSIZE,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					memesTextureRegion.add(i - 1,						
				            BitmapTextureAtlasTextureRegionFactory.createFromAsset(bta, glws,"butt" + i + ".png",0, 0));
					mEngine.getTextureManager().loadTexture(bta);
				}
				break;

			case FULLSCREEN:
				for (int i = 1; i <= QTDEMEMESSCREEN; i++) {
					BitmapTextureAtlas bta = new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					// Inserting at index 0 reverses the order, so buttGrande9 ends up first.
					// memeFullscreen centers every sprite using the size of that first region.
					memesTextureRegion.add(0,						
				            BitmapTextureAtlasTextureRegionFactory.createFromAsset(bta, glws,"buttGrande" + i + ".png",0, 0));
					mEngine.getTextureManager().loadTexture(bta);
				}
				break;
			}
		} catch (Exception ex) {
			// On failure the list may be left partly filled, and later get calls on it can then go
			// out of range.
			Log.d("TEXTURE", "Error initializing textures " + tw.name() + ": "+ ex.getMessage());
		}
	}

	public void memeFullscreen(Scene pScene) {

		// Each channel is (10 - nextInt(5))/10, which lies between 0.6 and 1.0. For example,
		// nextInt returning 3 gives 0.7.
		pScene.setBackground(new ColorBackground((10-mRandom.nextInt(5))/10f, (10-mRandom.nextInt(5))/10f, (10-mRandom.nextInt(5))/10f));
		// Example: a width of 720 and a region 512 wide gives (720-512)/2 = 104.
		float centerX = (cameraWidth - this.memesTextureRegion.get(0).getWidth()) / 2;
		float centerY = (cameraHeight - this.memesTextureRegion.get(0).getHeight()) / 2;

		
		
		Sprite face = new Sprite(centerX, centerY,this.memesTextureRegion.get(mRandom.nextInt(QTDEMEMESSCREEN)));
		// This blend suits textures loaded with BILINEAR_PREMULTIPLYALPHA.
		face.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		pScene.attachChild(face);
	}

	public void memeBranco(Scene pScene) {
		for (int i = 0; i < XCOUNT; i++) {
			for (int j = 0; j < YCOUNT; j++) {
				Sprite face = new Sprite(i * XSIZE, j * YSIZE,this.memesTextureRegion.get(mRandom.nextInt(QTDEMEMESSCREEN)));
				// Every tile is drawn at half gray with 0.4 alpha.
				face.setColor(0.5f, 0.5f, 0.5f, 0.4f);
				face.setBlendFunction(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);

				// The marked cell is drawn green and the mark is cleared, so the highlight lasts
				// only for this one build.
				if (xMeme > -1 && i == xMeme && j == yMeme) {// meme "piscando"
					face.setColor(0, 1f, 0);
					yMeme = -1;
					xMeme = -1;
				}

				pScene.attachChild(face);
			}
		}
	}

	public void memeDinamicoCor(Scene pScene) {
		for (int i = 0; i < XCOUNT; i++) {
			for (int j = 0; j < YCOUNT; j++) {
				Sprite face = new Sprite(i * XSIZE, j * YSIZE,this.memesTextureRegion.get(mRandom.nextInt(QTDEMEMESSCREEN)));
				// Each color channel gets its own random value between 0.6 and 1.0, as in
				// memeFullscreen.
				face.setColor((10-mRandom.nextInt(5))/10f, (10-mRandom.nextInt(5))/10f, (10-mRandom.nextInt(5))/10f);
				face.setBlendFunction(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);

				if (xMeme > -1 && i == xMeme && j == yMeme) {// meme "piscando"
					// The marked cell is drawn at full white instead of a random tint, and the
					// mark is cleared.
					face.setColor(1f, 1f, 1);
					yMeme = -1;
					xMeme = -1;
				}

				pScene.attachChild(face);
			}
		}
	}
}
