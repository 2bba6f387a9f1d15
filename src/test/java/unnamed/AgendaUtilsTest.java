/*
 * Checks AgendaUtils against a Robolectric app whose database start() sets up. The alert-text
 * tests empty tbldata first, insert tasks with known dates, and compare the returned
 * pipe-separated string. Expected day labels are built from LocalDate in English to match the
 * "eng" output. Stored rows are read back through AppDriver.query.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AppDriver.*;

@RunWith(RobolectricTestRunner.class)
public class AgendaUtilsTest {
	@Test
	public void alertTextListsTheAgendaByDayAndKind() throws Exception {
		emptyAgenda();
		// With no tasks, the text is "noalert" followed by only today's header, whose kind is
		// "date".
		assertEquals("noalert|Today&nbsp;&nbsp;" + label(0, "MMM d") + "|date", AgendaUtils.buildAlertText(app(), "eng"));
		AgendaUtils.insertTask(app(), false, "Beam up", day(-1), "", "", "", "", false, false);
		AgendaUtils.insertTask(app(), true, "Red alert", "", "", "", "", "", false, false);
		AgendaUtils.insertTask(app(), false, "Dock", day(1), "", "", "", "", false, false);
		AgendaUtils.insertTask(app(), false, "Survey", day(3), "", "", "", "", false, false);
		AgendaUtils.insertTask(app(), false, "0900 Shore leave", "2100-01-01", "", "1", "", "", false, false);
		// Today's group lists the high-priority task first and also holds yesterday's overdue
		// "Beam up". Day 2 has no tasks and gets no header. Day 3 is labelled by date and weekday.
		// The 2100 task falls under "Just Later" with kind taskalert.
		assertEquals("noalert|Today&nbsp;&nbsp;" + label(0, "MMM d") + "|date|Red alert|taskhigh|Beam up|task"
				+ "|Tomorrow&nbsp;&nbsp;" + label(1, "MMM d") + "|date|Dock|task"
				+ "|" + label(3, "MMM d") + "&nbsp;&nbsp;" + label(3, "EEEE") + "|date|Survey|task"
				+ "|Just Later|date|0900 Shore leave|taskalert", AgendaUtils.buildAlertText(app(), "eng"));
	}

	@Test
	public void alertTextNamesTheNextAlertByTheLeadTimes() throws Exception {
		emptyAgenda();
		while (System.currentTimeMillis() % 60000 > 45000) Thread.sleep(100);
		// With the start-of-minute wait above, a due time 30 minutes out stays fixed while the
		// settings change.
		Calendar due = Calendar.getInstance();
		due.add(Calendar.MINUTE, 30);
		String task = new SimpleDateFormat("HHmm", Locale.US).format(due.getTime()) + " Coffee";
		AgendaUtils.insertTask(app(), false, task, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(due.getTime()), "", "1", "1", "1", false, false);
		// With the default lead times, the text opens with "15," and the task.
		assertTrue(AgendaUtils.buildAlertText(app(), "eng").startsWith("15," + task + "|"));
		AgendaUtils.updateSetting(app(), "qqkqkqjj384734", "30");
		String now = AgendaUtils.buildAlertText(app(), "eng");
		// After the lead-time setting changes to 30, the opening number becomes 0 and the task's
		// row becomes taskalert.
		assertTrue(now.startsWith("0," + task + "|"));
		assertTrue(now.endsWith("|" + task + "|taskalert"));
		AgendaUtils.updateSetting(app(), "qqkqkqjj384734", "45");
		// At 45 the opening number is 25, so each setting moves which alert is named next.
		assertTrue(AgendaUtils.buildAlertText(app(), "eng").startsWith("25," + task + "|"));
	}

	@Test
	public void insertTaskSetsPriorityAndDefaultAlertAndDeleteTaskRemovesIt() throws Exception {
		start();
		// Of the two tasks inserted with the default-alert flag, only the dated and timed Briefing
		// ends up with alarm1 = 1.
		AgendaUtils.updateSetting(app(), "ayaeayetaye778", "2");
		AgendaUtils.insertTask(app(), true, "Red alert", "", "", "", "", "", true, false);
		AgendaUtils.insertTask(app(), false, "0800 Briefing", "2030-05-01", "bring padd", "", "", "", true, false);
		AgendaUtils.insertTask(app(), false, "0900 Drill", "", "", "", "", "", false, false);
		// zorder is -2 for the high-priority task and -1 for the others. The fields are zorder,
		// due date, note, and the three alarm columns joined together.
		assertEquals("-2|||", task("Red alert"));
		assertEquals("-1|2030-05-01|bring padd|1", task("0800 Briefing"));
		assertEquals("-1|||", task("0900 Drill"));
		// Deleting by the row's _id removes only that task; the Drill row is unchanged.
		AgendaUtils.deleteTask(app(), Integer.parseInt(query("select _id from tbldata where taskstr='0800 Briefing'")));
		assertEquals("0", query("select count(*) from tbldata where taskstr='0800 Briefing'"));
		assertEquals("-1|||", task("0900 Drill"));
	}

	@Test
	public void changeCaseFollowsTheFiveLetterCaseSettings() {
		// Case codes 1 to 4 each map to a case rule, and any other code such as "0" gives all
		// lower case.
		assertEquals("FEED THE TRIBBLES", AgendaUtils.changeCase("Feed the tribbles", "1"));
		assertEquals("feed the Tribbles", AgendaUtils.changeCase("Feed the Tribbles", "2"));
		assertEquals("Feed The Tribbles", AgendaUtils.changeCase("feed the tribbles", "3"));
		assertEquals("Feed the Tribbles", AgendaUtils.changeCase("feed the Tribbles", "4"));
		assertEquals("feed the tribbles", AgendaUtils.changeCase("Feed The TRIBBLES", "0"));
	}

	@Test
	public void formatDateCountsDaysAcrossMonthEnds() {
		LocalDate today = LocalDate.now();
		// Days to the first of next month. On 30 January this is 31 - 30 + 1 = 2, which gives 1
		// February. With false the result is plain yyyy-MM-dd.
		assertEquals(today.plusMonths(1).withDayOfMonth(1).toString(), AgendaUtils.formatDate(today.lengthOfMonth() - today.getDayOfMonth() + 1, false));
		// Minus the day of the month lands on the previous month's last day. On 3 March, -3 gives
		// 28 or 29 February.
		assertEquals(today.withDayOfMonth(1).minusDays(1).toString(), AgendaUtils.formatDate(-today.getDayOfMonth(), false));
		// With true, the time is appended as HH:mm:ss.
		assertTrue(AgendaUtils.formatDate(0, true).matches(today + " \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void localizeStringFallsBackToTheGivenText() {
		assertEquals("Heute", AgendaUtils.localizeString("ger", "Today"));
		// "eng" and "fra" both give the English text, and a text with no entry comes back
		// unchanged.
		assertEquals("Today", AgendaUtils.localizeString("eng", "Today"));
		assertEquals("Today", AgendaUtils.localizeString("fra", "Today"));
		assertEquals("Warp nine", AgendaUtils.localizeString("spa", "Warp nine"));
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static void emptyAgenda() {
		start();
		// Removes every task, including any start() created, so only the tasks a test inserts
		// appear.
		AgendaUtils.executeWithRetry("delete from tbldata;", app());
	}

	private static String day(int offset) {
		return LocalDate.now().plusDays(offset).toString();
	}

	private static String label(int offset, String pattern) {
		// Locale.ENGLISH keeps month and weekday names matching the "eng" output whatever the
		// JVM's locale.
		return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
	}

	private static String task(String text) throws Exception {
		// The three alarm columns are joined with no separator, so "1" in the last field means one
		// alarm column set.
		return query("select zorder||'|'||duedate||'|'||optnote||'|'||alarm1||alarm2||alarm3 from tbldata where taskstr='" + text + "'");
	}
}
