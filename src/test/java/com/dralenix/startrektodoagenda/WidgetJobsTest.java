/*
 * Drives the home-screen widgets and the voice-input activity the way the system would, all under
 * Robolectric. Widgets are made with createWidget on the shadow widget manager. minutePasses
 * stands in for time: it runs the service behind each scheduled alarm, and the tests then read the
 * redrawn widget views back. The Launcher shadow routes provider-addressed updates to that
 * provider's widget ids, so those updates reach the views being checked. Each test first starts
 * the app through AppDriver.start. It then changes settings with AgendaUtils.updateSetting, using
 * keys as they stand.
 */
package com.dralenix.startrektodoagenda;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import unnamed.AgendaUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppDriver.*;

/**
 * Registers Launcher in place of the stock widget-manager shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetJobsTest.Launcher.class)
public class WidgetJobsTest {
	/** The launcher: Robolectric's widget host, here also taking an update addressed to a provider. */
	@Implements(AppWidgetManager.class)
	public static class Launcher extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Looks up every widget id of the provider and hands the views to the id-based
			// overload.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Test
	public void agendaWidgetsShowTheAgendaEachMinuteAndOpenTheApp() throws Exception {
		start();
		AgendaUtils.updateSetting(app(), "mk358kjhhghgj", "red");
		AgendaUtils.updateSetting(app(), "z76378hui3u", "14");
		// Seven far-future tasks push the rows down to the fifteenth. Rows such as Fix Warp Drive
		// are not inserted here, so they must already exist after start().
		for (int i = 1; i <= 7; i++) AgendaUtils.insertTask(app(), false, "Later " + i, "2100-01-01", "", "", "", "", false, false);
		int[] ids = { launcher().createWidget(Widget21.class, R.layout.widget99black),
				launcher().createWidget(Widget22.class, R.layout.widget99black), launcher().createWidget(Widget24.class, R.layout.widget99black) };
		List<ScheduledAlarm> alarms = shadowOf(alarmManager()).getScheduledAlarms();
		assertEquals(3, alarms.size());
		// One repeating alarm for each of the three providers, each on a 60000 ms interval,
		// checked before any minute passes.
		for (ScheduledAlarm alarm : alarms) assertEquals(60000, alarm.interval);
		// Fires each alarm once, which runs the service that redraws the widgets.
		minutePasses();
		for (int id : ids) {
			View widget = launcher().getViewFor(id);
			// The background color the test expects after the color setting above was set to
			// "red".
			assertEquals(0xff661010, ((ColorDrawable) widget.getBackground()).getColor());
			assertEquals(Color.GREEN, rowWith(widget, "Today").getCurrentTextColor());
			assertEquals(Color.YELLOW, rowWith(widget, "Fix Warp Drive").getCurrentTextColor());
			assertEquals(Color.WHITE, rowWith(widget, "Fight Klingons").getCurrentTextColor());
			assertEquals(Color.GRAY, rowWith(widget, "Need Dilithium").getCurrentTextColor());
			// Row 15 is the last row rowWith scans; with seven extra tasks it shows the fifth of
			// them.
			assertEquals("Later 5", row(widget, 15).getText().toString());
			// The text size follows the "14" setting made above.
			assertEquals(14f, row(widget, 15).getTextSize(), 0);
			// Clears earlier starts so the next assertion sees only the activity this click
			// starts.
			shadowOf(app()).clearNextStartedActivities();
			widget.findViewById(R.id.LinearLayout1).performClick();
			assertEquals(ToThePointActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		}
		// the last widget of each size is removed: a new receiver of each stops its minute alarm
		for (Widget21 provider : new Widget21[] { new Widget21(), new Widget22(), new Widget24() }) provider.onReceive(app(), new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertEquals(0, shadowOf(alarmManager()).getScheduledAlarms().size());
	}

	@Test
	public void eachAlarmOfATaskIsPostedOnceAtItsLeadTimeWithTheChosenSound() throws Exception {
		start();
		AgendaUtils.updateSetting(app(), "ctzz89r48r", "1");
		AgendaUtils.updateSetting(app(), "rrtrtrt6746", "14");
		while (System.currentTimeMillis() % 60000 > 45000) Thread.sleep(100);
		// The loop above waits while more than 45 s of the current minute have passed, so setup
		// finishes inside one minute. The due time is 15 minutes ahead.
		Calendar due = Calendar.getInstance();
		due.add(Calendar.MINUTE, 15);
		// The task text starts with the due time as HHmm, so a due time of 14:37 gives "1437
		// Coffee".
		String task = new SimpleDateFormat("HHmm", Locale.US).format(due.getTime()) + " Coffee";
		AgendaUtils.insertTask(app(), false, task, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(due.getTime()), "", "1", "1", "", false, false);
		int id = launcher().createWidget(Widget21.class, R.layout.widget99black);
		launcher().createWidget(Widget22.class, R.layout.widget99black);
		launcher().createWidget(Widget24.class, R.layout.widget99black);
		// The second run happens in the same minute and adds no notification, because each alarm
		// is posted once.
		minutePasses();
		minutePasses();
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
		assertEquals(1, notifications.size());
		Notification alert = notifications.getAllNotifications().get(0);
		assertEquals(task + " : " + AgendaUtils.themeName, alert.tickerText.toString());
		// The sound is the raw tosredalert resource, addressed by an android.resource URI built
		// from the package name and resource id.
		assertEquals(Uri.parse("android.resource://" + app().getPackageName() + "/" + R.raw.tosredalert), alert.sound);
		View widget = launcher().getViewFor(id);
		// Row 1 shows the alert notice while an alert is due, and the task's own row takes the
		// accent color.
		assertEquals("Alert now!", row(widget, 1).getText().toString());
		assertEquals(AgendaUtils.accentColor, rowWith(widget, task).getCurrentTextColor());
		// a minute on, the task's 14-minute alarm alerts as well
		long minute = System.currentTimeMillis() / 60000;
		while (System.currentTimeMillis() / 60000 == minute) Thread.sleep(200);
		// Runs after the clock has entered the next minute. The earlier alarm stays at one
		// notification, so the count rises only by the later one.
		minutePasses();
		assertEquals(2, notifications.size());
	}

	@Test
	public void micWidgetAddsTheSpokenTaskAndRefreshesTheWidgets() throws Exception {
		start();
		// "0" is single-result mode, where hear expects a maximum of 1 result; the next test's "1"
		// expects 4.
		AgendaUtils.updateSetting(app(), "tt58fue8wuei", "0");
		int agenda = launcher().createWidget(Widget22.class, R.layout.widget99black);
		ActivityMic mic = openMic();
		hear(mic, 1, "feed the tribbles");
		// The spoken phrase is saved with its first letter capitalized and an empty due date.
		assertEquals("", query("select duedate from tbldata where taskstr='Feed the tribbles'"));
		assertTrue(mic.isFinishing());
		// Adding the task also refreshes the agenda widget, without running any alarm.
		assertNotNull(rowWith(launcher().getViewFor(agenda), "Feed the tribbles"));
	}

	@Test
	public void micListModeOffersThePhrasesWithRetryAndCancel() throws Exception {
		start();
		AgendaUtils.updateSetting(app(), "tt58fue8wuei", "1");
		ActivityMic mic = openMic();
		// Cancel saves nothing; the query at the end finds no Beam row.
		hear(mic, 4, "beam me up");
		choose("Cancel add task");
		assertTrue(mic.isFinishing());
		mic = openMic();
		hear(mic, 4, "feed the tribbles", "feed the troubles");
		// Retry must start a new recognizer request, which the next hear asserts.
		choose("Retry voice input");
		hear(mic, 4, "feed the tribbles", "feed the troubles");
		choose("Feed the troubles");
		// group_concat over both prefixes returns only the chosen phrase. Neither the cancelled
		// phrase nor the unchosen alternative was saved.
		assertEquals("Feed the troubles", query("select group_concat(taskstr) from tbldata where taskstr like 'Feed%' or taskstr like 'Beam%'"));
		assertTrue(mic.isFinishing());
	}

	private static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static ShadowAppWidgetManager launcher() {
		return shadowOf(AppWidgetManager.getInstance(app()));
	}

	private static AlarmManager alarmManager() {
		return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
	}

	/** Android runs the service an intent names. */
	private static void run(Intent intent) throws Exception {
		// Builds the service class the intent names and runs create, then startCommand with flags
		// 0 and start id 1. This throws if the named class is missing.
		Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().startCommand(0, 1);
	}

	private static void minutePasses() throws Exception {
		// Each alarm's saved intent is run as a service start, so every alarm scheduled here must
		// name a service.
		for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) run(shadowOf(alarm.operation).getSavedIntent());
	}

	private static TextView row(View widget, int n) {
		// Resolves the id "textView" plus n by name at run time.
		return widget.findViewById(app().getResources().getIdentifier("textView" + n, "id", app().getPackageName()));
	}

	private static TextView rowWith(View widget, String text) {
		// Scans rows 1 to 15 and returns the first whose text contains the given text, so a
		// shorter match in an earlier row wins.
		for (int n = 1; n <= 15; n++) if (row(widget, n).getText().toString().contains(text)) return row(widget, n);
		throw new AssertionError("no widget row shows " + text);
	}

	private static ActivityMic openMic() throws Exception {
		// The widget's start service must run before its layout is clicked. The click starts
		// ActivityMic, which is then built from that started intent.
		int id = launcher().createWidget(WidgetMic11.class, R.layout.widgetmic11);
		run(shadowOf(app()).getNextStartedService());
		launcher().getViewFor(id).findViewById(R.id.relativeLayout1).performClick();
		return Robolectric.buildActivity(ActivityMic.class, shadowOf(app()).getNextStartedActivity()).setup().get();
	}

	/** The recognizer the mic started hands back what it heard. */
	private static void hear(ActivityMic mic, int maxResults, String... phrases) {
		// Takes the recognizer request the mic made and checks its action and result count. It
		// answers RESULT_OK with the phrases in order, then idles so the activity handles them.
		IntentForResult request = shadowOf(mic).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
		assertEquals(maxResults, request.intent.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
		shadowOf(mic).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList(phrases))));
		idle();
	}
}
