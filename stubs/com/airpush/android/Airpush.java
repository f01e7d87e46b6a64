/*
 * The constructor only logs its arguments.
 */
package com.airpush.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Airpush ad service: it only logs what it was asked and reaches no network. */
public class Airpush {
	public Airpush(Context context, String appId, String apiKey, boolean test, boolean dialog, boolean icon) {
		Log.i("Airpush", "start " + appId + " " + apiKey + " test=" + test + " dialog=" + dialog + " icon=" + icon);
	}
}
