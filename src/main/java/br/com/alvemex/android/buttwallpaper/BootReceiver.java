/*
 * Whenever this receiver gets a broadcast, it starts the Airpush client with the shared app id and
 * key. It then has a Leadbolt AdController, built from the notification id, load a notification.
 */
package br.com.alvemex.android.buttwallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Leadbolt.AdController;
import com.airpush.android.Airpush;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
        new Airpush(context, ButtLiveWallpaper.airpushAppId, ButtLiveWallpaper.airpushKey, false, true, true);
        
        AdController mycontroller = new AdController(context, ButtLiveWallpaper.getLeadboltNotificationId());
        mycontroller.loadNotification();
	}
}
