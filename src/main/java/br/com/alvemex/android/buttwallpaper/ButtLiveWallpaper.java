/*
 * Holds the ad identifiers as static values that the boot receiver and the wallpaper service read.
 * The Airpush app id and key are public constants, while the two Leadbolt ids are private and read
 * only through the getters below.
 */
package br.com.alvemex.android.buttwallpaper;

/** 
 * Holds the ids used by the ad services.
 */
public class ButtLiveWallpaper {
	// ===========================================================
	// Fields
	// ===========================================================
	public static final String airpushAppId = "YOUR_AIRPUSH_APP_ID";
	public static final String airpushKey = "YOUR_AIRPUSH_API_KEY";
	
	private static String leadboltNotificationId = "YOUR_LEADBOLT_NOTIFICATION_ID";
	private static String leadboltIconId = "YOUR_LEADBOLT_ICON_ID";	
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	public static String getLeadboltNotificationId() {
		return leadboltNotificationId;
	}

	/**
	 * In the shown code only the wallpaper service calls this, for the AdController that loads an
	 * icon.
	 */
	public static String getLeadboltIconId() {
		return leadboltIconId;
	}
}
