/*
 * Keeps a repeating alarm that starts this widget's refresh service every minute while the widget
 * exists, and cancels it when the last instance is removed.
 */
package com.dralenix.startrektodoagenda;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class Widget21 extends AppWidgetProvider {
	private PendingIntent service = null;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Calendar time = Calendar.getInstance();
		// The start time is set to the top of the current hour, which has already passed, so the
		// alarm fires at once and then every 60000 ms. RTC alarms do not wake a sleeping device.
		time.set(Calendar.MINUTE, 0);
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);
		Intent intentToFire = new Intent(context, serviceClass());
		if (service == null) {
			service = PendingIntent.getService(context, 0, intentToFire, PendingIntent.FLAG_CANCEL_CURRENT);
		}
		alarmManager.setRepeating(AlarmManager.RTC, time.getTime().getTime(), 60000, service);

	}

	@Override
	public void onDisabled(Context context) {
		// Cancelling works because an equal service intent with request code 0 matches the
		// PendingIntent the alarm was set with.
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Each broadcast gets a new receiver instance, so the alarm's PendingIntent is looked up again.
		alarmManager.cancel(PendingIntent.getService(context, 0, new Intent(context, serviceClass()), 0));
		super.onDisabled(context);
	}

	// The service that refreshes this size of widget.
	Class<?> serviceClass() {
		return MyService21.class;
	}

}
