package com.dralenix.startrektodoagenda;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * Starts MyServiceMic11, which installs the mic widget's click that opens ActivityMic.
 */
public class WidgetMic11 extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// This runs on every update of any mic widget. The started service, not this provider,
		// sets up the click.
		context.startService(new Intent(context, MyServiceMic11.class));
	}

}
