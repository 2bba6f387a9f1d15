/*
 * Checks task handling from first start onward: the tables and sample data built at install, the
 * background rotation, the sections switched by the top zone, adding tasks for today or later, the
 * today list and the dated agenda. Tasks are added through the dialogs or written straight into
 * tbldata, and a restart or refreshDisplay brings them on screen. The lists are read as ordered
 * text and matched in sequence with assertInOrder.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.dralenix.startrektodoagenda.R;
import com.dralenix.startrektodoagenda.ToThePointActivity;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppDriver.*;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
	@Test
	public void firstStartBuildsTheTablesAndALaterStartReadsTheSettings() throws Exception {
		// A first start must build one settings row, with the sort column set to titlestr, three
		// built-in images, six sample tasks and no memos. A later start must read the changed font
		// size and must not add the samples again.
		ToThePointActivity activity = start();
		assertEquals("1", query("select count(*) from tblsettings"));
		assertEquals("titlestr", query("select lieuuuu83287 from tblsettings"));
		assertEquals("3", query("select count(*) from tblimages where fromsd=0"));
		assertEquals("6", query("select count(*) from tbldata"));
		assertEquals("0", query("select count(*) from tblmemos"));
		assertNotNull(find(activity.findViewById(5), "Fix Warp Drive"));
		assertNotNull(find(activity.findViewById(6), "Need Dilithium"));

		AgendaUtils.updateSetting(RuntimeEnvironment.getApplication(), "p23763478", "22");
		activity = start();
		assertEquals("22", activity.fontSize);
		assertEquals("6", query("select count(*) from tbldata"));
	}

	@Test
	public void eachStartShowsTheLeastUsedBackgroundWithItsColourScheme() throws Exception {
		// The first start shows ttp_reed_bg00lc in beige with a usecount of 0. The third start
		// must show ttp_reed_bg01lc in brown, and the add-later dialog's buttons must take the
		// brown drawable.
		ToThePointActivity activity = start();
		assertEquals("ttp_reed_bg00lc", activity.backgroundName);
		assertEquals("beige", activity.colorScheme);
		assertEquals("0", query("select usecount from tblimages where resname='ttp_reed_bg00lc'"));
		start();
		activity = start();
		assertEquals("ttp_reed_bg01lc", activity.backgroundName);
		assertEquals("brown", activity.colorScheme);
		click(screen(activity), "add later");
		assertEquals(R.drawable.but1_brown_xml, shadowOf(dialogView().findViewById(1000).getBackground()).getCreatedFromResId());
	}

	@Test
	public void topZoneSwitchesSectionsAndTheNextStartOpensTheKeptOne() throws Exception {
		// Each tap on the top zone stores the next section in cat47r8y34rzzz: "1" for the memo
		// pad, then "2" for the calculator. A restart reopens the stored section, and one more tap
		// returns to "" and the task lists.
		ToThePointActivity activity = start();
		tapTopZone(activity);
		assertEquals("1", query("select cat47r8y34rzzz from tblsettings"));
		assertNotNull(find(screen(activity), "new memo"));
		tapTopZone(activity);
		assertEquals("2", query("select cat47r8y34rzzz from tblsettings"));
		assertNotNull(activity.findViewById(7199));

		activity = start();
		assertNotNull(activity.findViewById(7199));
		tapTopZone(activity);
		assertEquals("", query("select cat47r8y34rzzz from tblsettings"));
		assertNotNull(find(activity.findViewById(5), "Fix Warp Drive"));
	}

	@Test
	public void addTodayStoresTheTaskAndListsItToday() throws Exception {
		ToThePointActivity activity = start();
		click(screen(activity), "add today");
		((EditText) dialogView().findViewById(99)).setText("Beam me up");
		click(dialogView(), "OK");
		assertEquals(AgendaUtils.formatDate(0, false), query("select duedate from tbldata where taskstr='Beam me up'"));
		assertNotNull(find(activity.findViewById(5), "Beam me up"));
	}

	@Test
	public void addLaterStoresTheDateFromQuickDayTypedDateCalendarOrJustLater() throws Exception {
		// Quick day 1010 gives ten days ahead. The DatePicker month is zero-based, so (2030, 0,
		// 15) is stored as 2030-01-15. "Just Later" stores 2100-01-01, which is shown in the
		// agenda.
		ToThePointActivity activity = start();
		click(screen(activity), "add later");
		click(dialogView().findViewById(1010));
		nameTask("Quick day task");

		click(screen(activity), "add later");
		click(dialogView().findViewById(11));
		((DatePicker) dialogView().findViewById(999)).updateDate(2030, 0, 15);
		click(dialogView(), "OK");
		nameTask("Typed date task");

		click(screen(activity), "add later");
		click(dialogView(), "Cal Ref");
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so this clicks today's weekday two rows down in
		// the calendar, for example 1000 + 4 - 1 + 14 = 1017 on a Wednesday. The test expects that
		// cell to be fourteen days ahead.
		click(dialogView().findViewById(1000 + Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 + 14));
		nameTask("Calendar task");

		click(screen(activity), "add later");
		click(dialogView(), "Just Later");
		nameTask("Someday task");

		assertEquals(AgendaUtils.formatDate(10, false), query("select duedate from tbldata where taskstr='Quick day task'"));
		assertEquals("2030-01-15", query("select duedate from tbldata where taskstr='Typed date task'"));
		assertEquals(AgendaUtils.formatDate(14, false), query("select duedate from tbldata where taskstr='Calendar task'"));
		assertEquals("2100-01-01", query("select duedate from tbldata where taskstr='Someday task'"));
		assertNotNull(find(activity.findViewById(6), "Someday task"));
	}

	@Test
	public void todayListRollsOverdueAndUndatedTasksAndMarksHighlightedAndTimedOnes() throws Exception {
		// On redraw, an overdue task must move to today, and no undated task may remain. Icons
		// must mark the highlighted sample task, a timed task, and a timed task with an alarm. A
		// plain task gets no icon.
		ToThePointActivity activity = start();
		addTask("Overdue task", AgendaUtils.formatDate(-1, false), "1");
		addTask("0800 Alarmed task", "", "2");
		activity.refreshDisplay();
		idle();
		View today = activity.findViewById(5);
		assertNotNull(find(today, "Overdue task"));
		assertEquals(AgendaUtils.formatDate(0, false), query("select duedate from tbldata where taskstr='Overdue task'"));
		assertEquals("0", query("select count(*) from tbldata where duedate=''"));
		assertEquals(R.drawable.promoted, icon(find(today, "Fix Warp Drive")));
		assertEquals(R.drawable.orangeclock, icon(find(today, "0930 Holodeck")));
		assertEquals(R.drawable.orangeclock2, icon(find(today, "0800 Alarmed task")));
		assertEquals(0, icon(find(today, "Overdue task")));
	}

	@Test
	public void taskOrderSettingListsTasksAsEntered() throws Exception {
		// Tasks are added between two starts, so the second start lists them. By default the new
		// tasks come before some of the samples; with domcm3489c34 set to 1 they are listed after
		// the samples in both lists.
		start();
		addTask("Alpha task", "", "");
		addTask("Another gift", AgendaUtils.formatDate(3, false), "");
		ToThePointActivity activity = start();
		assertInOrder(texts(activity.findViewById(5)), "Fix Warp Drive", "0930 Holodeck", "Alpha task", "Fight Klingons");
		assertInOrder(texts(activity.findViewById(6)), "Another gift", "Buy gifts", "Delete sample tasks");

		AgendaUtils.updateSetting(RuntimeEnvironment.getApplication(), "domcm3489c34", "1");
		activity = start();
		assertInOrder(texts(activity.findViewById(5)), "Fix Warp Drive", "0930 Holodeck", "Fight Klingons", "Alpha task");
		assertInOrder(texts(activity.findViewById(6)), "Buy gifts", "Delete sample tasks", "Another gift");
	}

	@Test
	public void agendaGroupsFutureTasksByDateWithWeekAndJustLaterDividers() throws Exception {
		// The agenda must group tasks under a heading for each date, with a "Plus 7 Days" divider
		// before day 9 and a "Just Later" divider before the undated "-1" task. Today's tasks must
		// not appear in it.
		ToThePointActivity activity = start();
		addTask("Tomorrow task", AgendaUtils.formatDate(1, false), "");
		addTask("Far task", AgendaUtils.formatDate(9, false), "");
		addTask("Someday task", "-1", "");
		addTask("Today task", AgendaUtils.formatDate(0, false), "");
		activity.refreshDisplay();
		idle();
		List<String> agenda = texts(activity.findViewById(6));
		assertInOrder(agenda, dateHeading(1), "Tomorrow task", dateHeading(3), "Buy gifts", "Delete sample tasks",
				"Plus 7 Days", dateHeading(9), "Far task", "Just Later", "Someday task");
		assertEquals(-1, indexOf(agenda, "Today task", 0));
	}

	/**
	 * Headings are the English localised date followed by a no-break space.
	 */
	private static String dateHeading(int days) {
		return AgendaUtils.localizedDate(AgendaUtils.formatDate(days, false), "eng") + "\u00a0";
	}

	// the date dialog hands its choice over on a thread of its own
	private static void nameTask(String name) throws Exception {
		// Waits until the task-name prompt is showing, because the date choice reaches it from
		// another thread.
		idleUntil(() -> dialog() instanceof PasswordDialog && dialog().isShowing());
		((EditText) dialogView().findViewById(99)).setText(name);
		click(dialogView(), "OK");
	}

	private static void addTask(String name, String dueDate, String alarm) {
		// Only an alarm of "2" fills that argument with "1". Both "1" and "" leave it empty.
		AgendaUtils.insertTask(RuntimeEnvironment.getApplication(), false, name, dueDate, "", "", alarm.equals("2") ? "1" : "", "", false, false);
	}

	private static int icon(View task) {
		// If the task's text is the first child of its row, the row has no icon and the result is
		// 0. Otherwise the icon is the background resource of the second child of the first child.
		View icons = ((ViewGroup) task.getParent()).getChildAt(0);
		return icons == task ? 0 : shadowOf(((ViewGroup) icons).getChildAt(1).getBackground()).getCreatedFromResId();
	}

	/**
	 * Matches by substring, so a heading or task text only needs to appear inside a line. Returns
	 * -1 when there is no match at or after from.
	 */
	private static int indexOf(List<String> texts, String text, int from) {
		for (int i = from; i < texts.size(); i++) {
			if (texts.get(i).contains(text)) return i;
		}
		return -1;
	}

	/**
	 * Each expected text must match strictly after the line where the one before it matched, so a
	 * repeat has to appear again further down the list.
	 */
	private static void assertInOrder(List<String> texts, String... expected) {
		int at = -1;
		for (String text : expected) {
			int next = indexOf(texts, text, at + 1);
			assertTrue("\"" + text + "\" not after position " + at + " in " + texts, next > at);
			at = next;
		}
	}
}
