/*
 * Makes the whole WidgetMic11 layout open ActivityMic when tapped, pushes that view to every
 * placed instance, then stops; it shows no data.
 */
package com.dralenix.startrektodoagenda;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

public class MyServiceMic11 extends Service {
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		try {
			RemoteViews widgetView = null;
			widgetView = new RemoteViews(getPackageName(), R.layout.widgetmic11);
			

			Intent mainMic = new Intent(Intent.ACTION_MAIN);
			mainMic.setClass(this, ActivityMic.class);
			// FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 0, and any exception
			// skips the update silently.
			widgetView.setOnClickPendingIntent(R.id.relativeLayout1, 
					PendingIntent.getActivity(this, 0, mainMic, PendingIntent.FLAG_UPDATE_CURRENT));
			
			ComponentName compname = new ComponentName(this, WidgetMic11.class);
			AppWidgetManager appWidgetManager= AppWidgetManager.getInstance(this);
	    	appWidgetManager.updateAppWidget(compname, widgetView);

		}
		catch (Exception e) {}
	
		// the click target is set: nothing is left to run
		stopSelf(startId);
		// stopSelf(startId) stops the service only if this is the latest start request.
		return super.onStartCommand(intent, flags, startId);
	}
	


}
