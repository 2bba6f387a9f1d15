/*
 * Drives the task edit dialog, the memo pad and the calculator through the real screen and checks
 * the results in the database or on the display. Each test starts the activity, clicks views found
 * by text or id, and then waits with idle or idleUntil before it reads anything back. Tasks are
 * put straight into tbldata and the screen is then redrawn. Memo rows and calculator keys are
 * reached through fixed id offsets. The calculator and the memo pad are reached by tapping the top
 * zone once or twice.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dralenix.startrektodoagenda.ToThePointActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppDriver.*;

@RunWith(RobolectricTestRunner.class)
public class EditMemoCalcTest {
	/**
	 * Starts the app, writes one task straight into the database, then calls refreshDisplay and
	 * idle so the row written after start() shows on the screen before the test clicks it.
	 */
	private static ToThePointActivity startWith(String task, String due) {
		ToThePointActivity activity = start();
		AgendaUtils.insertTask(RuntimeEnvironment.getApplication(), false, task, due, "", "", "", "", false, true);
		activity.refreshDisplay();
		idle();
		return activity;
	}

	/**
	 * Clicks the first on-screen view whose text matches and returns the view of the dialog that
	 * click opens, which the tests take as the task editor.
	 */
	private static View edit(ToThePointActivity activity, String text) {
		click(screen(activity), text);
		return dialogView();
	}

	/**
	 * One task goes through the editor's actions in turn. The test checks that a due-date step (+1
	 * Day, then the reschedule dialog's view 1003 giving formatDate(3)) keeps the highlight's
	 * zorder of -2. Reopening the editor before each action makes sure every step starts from the
	 * stored row.
	 */
	@Test
	public void editDialogSavesNoteHighlightsShiftsAndDeletes() throws Exception {
		ToThePointActivity activity = startWith("Scan nebula", "");
		((EditText) edit(activity, "Scan nebula").findViewById(116)).setText("sector 7");
		click(dialogView(), "Save Note");
		assertEquals("sector 7", query("select optnote from tbldata where taskstr='Scan nebula'"));
		click(edit(activity, "Scan nebula"), "Highlight Task");
		assertEquals("-2", query("select zorder from tbldata where taskstr='Scan nebula'"));
		click(edit(activity, "Scan nebula"), "+1 Day");
		assertEquals(AgendaUtils.formatDate(1, false), query("select duedate from tbldata where taskstr='Scan nebula'"));
		assertEquals("-2", query("select zorder from tbldata where taskstr='Scan nebula'"));
		click(edit(activity, "Scan nebula"), "Choose Reschedule Date");
		click(dialogView().findViewById(1003));
		// The reschedule choice is applied after the dialog closes, so the database is read only
		// once it is gone.
		idleUntil(() -> !dialog().isShowing());
		assertEquals(AgendaUtils.formatDate(3, false), query("select duedate from tbldata where taskstr='Scan nebula'"));
		assertEquals("-2", query("select zorder from tbldata where taskstr='Scan nebula'"));
		click(edit(activity, "Scan nebula"), "DELETE");
		idleUntil(() -> !dialog().isShowing());
		// A deleted row is expected to read back as an empty string from query.
		assertEquals("", query("select _id from tbldata where taskstr='Scan nebula'"));
		assertNull(find(screen(activity), "Scan nebula"));
	}

	/**
	 * Setting a time at 9:30 renames the task with a "0930 " prefix and sets alarm2 and a zorder
	 * of -1. Renaming it by hand drops the prefix and clears the alarm. The same editor view is
	 * reused throughout, so it has to show each new name.
	 */
	@Test
	public void editDialogAsksATimeForAnAlarmAndRenames() throws Exception {
		ToThePointActivity activity = startWith("Hail Vulcan", "");
		View editor = edit(activity, "Hail Vulcan");
		click(editor.findViewById(1802));
		TimePicker picker = (TimePicker) dialogView().findViewById(999);
		picker.setCurrentHour(9);
		picker.setCurrentMinute(30);
		click(dialogView(), "OK");
		assertEquals("1", query("select alarm2 from tbldata where taskstr='0930 Hail Vulcan'"));
		assertEquals("-1", query("select zorder from tbldata where taskstr='0930 Hail Vulcan'"));
		// The rename dialog opens from the row that holds the title text, not from the text view
		// itself.
		click((View) find(editor, "0930 Hail Vulcan").getParent());
		((EditText) dialogView().findViewById(100)).setText("Hail Romulus");
		click(dialogView(), "OK");
		assertEquals("0", query("select alarm2 from tbldata where taskstr='Hail Romulus'"));
		assertNotNull(find(editor, "Hail Romulus"));
		// Only the hour is set this time, so the minutes are whatever the picker holds. That is
		// why the check below matches any two digits after "10".
		click(editor.findViewById(1802));
		((TimePicker) dialogView().findViewById(999)).setCurrentHour(10);
		click(dialogView(), "OK");
		assertEquals("1", query("select alarm2 from tbldata where taskstr like '10__ Hail Romulus'"));
	}

	/**
	 * Runs under an Arabic locale and with the "Prompt for Priority #" setting on. Dates must
	 * still be stored with Latin digits. +1 Month from 2095-01-31 lands on 2095-02-28, because
	 * 2095 is not a leap year, and one more day gives 2095-03-01. Highlighting with the prompt on
	 * puts the chosen number, here " 3 ", in front of the title, and un-highlighting removes it
	 * again.
	 */
	@Test
	@Config(qualifiers = "ar-rEG")
	public void monthAndDayStepsStoreLatinDigitsInAnyLocaleAndThePriorityPromptNumbersTheHighlight() throws Exception {
		// The first start builds the tables. The setting is then changed, and startWith starts
		// again so the new setting is read.
		start();
		AgendaUtils.updateSetting(RuntimeEnvironment.getApplication(), "do73f84uihfi", "1");
		ToThePointActivity activity = startWith("Dock 3 at Deep Space 9", "2095-01-31");
		// Tasks are looked up by the "Deep Space 9" substring, because the highlight changes the
		// start of the title.
		click(edit(activity, "Deep Space 9"), "+1 Month");
		assertEquals("2095-02-28", query("select duedate from tbldata where taskstr='Dock 3 at Deep Space 9'"));
		click(edit(activity, "Deep Space 9"), "+1 Day");
		assertEquals("2095-03-01", query("select duedate from tbldata where taskstr='Dock 3 at Deep Space 9'"));
		click(edit(activity, "Deep Space 9"), "Highlight Task");
		click(dialogView().findViewById(1003));
		assertEquals("-2", query("select zorder from tbldata where taskstr=' 3 Dock 3 at Deep Space 9'"));
		click(edit(activity, "Deep Space 9"), "Un-highlight Task");
		assertEquals("0", query("select zorder from tbldata where taskstr='Dock 3 at Deep Space 9'"));
	}

	/**
	 * A long press on a task and then on a memo must each start an ACTION_SEND intent: the task
	 * title goes in as subject, the memo title as subject and its body as text.
	 */
	@Test
	public void longPressOnATaskOrAMemoSendsItByEmail() throws Exception {
		ToThePointActivity activity = startWith("Scan nebula", "");
		find(screen(activity), "Scan nebula").performLongClick();
		click(dialogView(), "Send this task by email");
		idleUntil(() -> !dialog().isShowing());
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("Scan nebula", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		// The memo is inserted with SQL rather than through the pad, so only the email path is
		// under test.
		AgendaUtils.executeWithRetry("insert into tblmemos (titlestr, memostr, lastmodified) values ('Crew', 'Riker, Data', '')", activity);
		// One tap on the top zone moves from the task lists to the memo pad.
		tapTopZone(activity);
		memoRow(activity, "Crew").performLongClick();
		click(dialogView(), "Send this memo by email");
		idleUntil(() -> !dialog().isShowing());
		sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("Crew", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Riker, Data", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Two memos are saved in reverse alphabetical order and must be listed with "Alpha log" first.
	 * Reopening a memo loads its title into view 115. Deleting needs a "Yes" in a confirmation
	 * dialog and removes both the row and its line on screen.
	 */
	@Test
	public void memoPadListsSortedCreatesEditsSavesAndDeletes() throws Exception {
		ToThePointActivity activity = start();
		tapTopZone(activity);
		newMemo(activity, "Zulu log");
		click(screen(activity), "save memo");
		newMemo(activity, "Alpha log");
		click(screen(activity), "save memo");
		String list = String.join("\n", texts(screen(activity)));
		// The joined list is passed as the failure message, so a wrong order shows the whole
		// screen text.
		assertTrue(list, list.indexOf("Alpha log") >= 0 && list.indexOf("Alpha log") < list.indexOf("Zulu log"));
		click(memoRow(activity, "Zulu log"));
		assertEquals("Zulu log", ((EditText) activity.findViewById(115)).getText().toString());
		((EditText) activity.findViewById(116)).setText("Stardate 41153");
		click(screen(activity), "save memo");
		assertEquals("Stardate 41153", query("select memostr from tblmemos where titlestr='Zulu log'"));
		click(memoRow(activity, "Zulu log"));
		click(screen(activity), "delete memo");
		click(dialogView(), "Yes");
		idleUntil(() -> !dialog().isShowing());
		assertEquals("", query("select _id from tblmemos where titlestr='Zulu log'"));
		assertNull(find(screen(activity), "Zulu log"));
		assertNotNull(find(screen(activity), "Alpha log"));
	}

	/**
	 * Operators are applied left to right as they are typed: "12+3X2=" gives (12+3)*2 = 30, not
	 * the 18 that precedence would give. A following "+5=" carries on from that result to 35. Both
	 * "CE" and "clear" reset the display to "0".
	 */
	@Test
	public void calculatorChainsOperatorsAndClears() throws Exception {
		ToThePointActivity activity = calculator();
		keys(activity, "12+3X2=");
		assertEquals("30", display(activity));
		keys(activity, "+5=");
		assertEquals("35", display(activity));
		click(screen(activity), "CE");
		assertEquals("0", display(activity));
		keys(activity, "9");
		click(screen(activity), "clear");
		assertEquals("0", display(activity));
	}

	/**
	 * Results keep their fractional part, and 1/3 is shown cut to five decimals as "0.33333".
	 * Subtraction below zero gives "-2.5".
	 */
	@Test
	public void calculatorDividesSubtractsAndKeepsDecimals() throws Exception {
		ToThePointActivity activity = calculator();
		keys(activity, "7/2=");
		assertEquals("3.5", display(activity));
		keys(activity, "1.5-4=");
		assertEquals("-2.5", display(activity));
		keys(activity, "1/3=");
		assertEquals("0.33333", display(activity));
	}

	/**
	 * Under a German locale a result must still be read back with a dot: "7/2=" then "+1=" gives
	 * 4.5. After 1/0 shows "Infinity", "X2=" followed by the digit 7 must start a fresh entry, so
	 * the display shows "7".
	 */
	@Test
	@Config(qualifiers = "de")
	public void calculatorReadsBackItsResultsWithADecimalCommaLocaleAndAfterDivisionByZero() throws Exception {
		ToThePointActivity activity = calculator();
		keys(activity, "7/2=+1=");
		assertEquals("4.5", display(activity));
		keys(activity, "1/0=");
		assertEquals("Infinity", display(activity));
		keys(activity, "X2=7");
		assertEquals("7", display(activity));
	}

	/**
	 * For an amount of 50 the dialog lists 10%, 15%, 18% and 20% tips, that is 5.00, 7.50, 9.00
	 * and 10.00, each with its total.
	 */
	@Test
	public void tipSpreadShowsTheFourTipsOfTheDisplayedAmount() throws Exception {
		ToThePointActivity activity = calculator();
		keys(activity, "50");
		click(screen(activity), "tip spread");
		for (String tip : new String[] { "+5.00 = 55.00", "+7.50 = 57.50", "+9.00 = 59.00", "+10.00 = 60.00" }) {
			assertNotNull(tip, find(dialogView(), tip));
		}
		// The tip dialog is cancelled and idled away so that "clear" reaches the calculator
		// screen.
		dialog().cancel();
		idle();
		click(screen(activity), "clear");
		assertEquals("0", display(activity));
	}

	/**
	 * Two taps on the top zone move from the task lists through the memo pad to the calculator,
	 * the same order TaskJobsTest checks.
	 */
	private static ToThePointActivity calculator() {
		ToThePointActivity activity = start();
		tapTopZone(activity);
		tapTopZone(activity);
		return activity;
	}

	/**
	 * Each character becomes the key id 7200 plus its index in the pad string. For example '7'
	 * maps to 7200, '=' to 7214 and '+' to 7215. A character that is not in the string gives index
	 * -1, which is id 7199, the display, so callers must use only these sixteen keys. The loop
	 * waits for the busy flag to drop after every key so that key presses never overlap.
	 */
	private static void keys(final ToThePointActivity activity, String keys) throws Exception {
		for (char key : keys.toCharArray()) {
			click(activity.findViewById(7200 + "789/456X123-.0=+".indexOf(key)));
			idleUntil(() -> !activity.busy);
		}
	}

	private static String display(ToThePointActivity activity) {
		return ((TextView) activity.findViewById(7199)).getText().toString();
	}

	private static void newMemo(ToThePointActivity activity, String title) {
		click(screen(activity), "new memo");
		((EditText) dialogView().findViewById(99)).setText(title);
		click(dialogView(), "OK");
	}

	/**
	 * Memo rows carry the id 1000 plus their _id. If no memo has this title, query returns an
	 * empty string and parseInt throws NumberFormatException.
	 */
	private static View memoRow(ToThePointActivity activity, String title) throws Exception {
		return activity.findViewById(1000 + Integer.parseInt(query("select _id from tblmemos where titlestr='" + title + "'")));
	}
}
