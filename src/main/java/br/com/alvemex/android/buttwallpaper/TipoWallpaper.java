/*
 * The service maps the wpTipos preference values 1, 2 and 3 to PB, COLOR and FULLSCREEN.
 */
package br.com.alvemex.android.buttwallpaper;

enum TipoWallpaper {
	PB, COLOR, FULLSCREEN
}
