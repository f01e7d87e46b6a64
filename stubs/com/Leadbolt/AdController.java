/*
 * Every call only logs, under the AdController tag.
 */
package com.Leadbolt;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Leadbolt ad controller: it only logs what it was asked and reaches no network. */
public class AdController {
	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification " + sectionId);
	}

	public void setAsynchTask(boolean asynch) {
		Log.i("AdController", "setAsynchTask " + asynch + " " + sectionId);
	}

	public void loadIcon() {
		Log.i("AdController", "loadIcon " + sectionId);
	}
}
