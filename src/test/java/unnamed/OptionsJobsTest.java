/*
 * Checks the option screens: look settings, themes, holds, sound volume and the to-do option
 * toggles. It also covers the labs long-press menu and the voice-input button. Paid tests set an
 * owned SKU before start and wait for the unlocked flag; an @After hook clears the SKU again. Most
 * results are read back from tblsettings or tblimages and from the labels the screen shows. The
 * voice tests feed a speech result back to the activity by hand.
 */
package unnamed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralenix.startrektodoagenda.ToThePointActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppDriver.*;

@RunWith(RobolectricTestRunner.class)
public class OptionsJobsTest {
	// label id, setting, value after one tap, label after one tap
	private static final String[][] TODO_OPTIONS = {
			{ "333", "ayaeayetaye778", "1", "'5 min' before enabled" },
			{ "339", "ct8349ur834", "0", "'Big button keyboard / Android keyboard' enabled" },
			{ "354", "ctt47r8y34r", "0", "'Lowercase only' enabled" },
			{ "350", "do73f84uihfi", "1", "'Prompt for Priority #' enabled" },
			{ "353", "domcm3489c34", "1", "'As Entered Into List' enabled" },
			{ "351", "gg3894ruf", "2", "'Kirk quotes' enabled" },
			{ "352", "ctzz89r48r", "1", "'TOS Red Alert Sound' enabled" },
			{ "349", "lieuuuu83287", "lastmodified desc", "'Sort by access time' enabled" },
			{ "334", "mk358kjhhghgj", "red", "red" },
			{ "338", "z76378hui3u", "10", "10 pt" },
			{ "335", "tt58fue8wuei", "0", "'Just use best guess' enabled" },
			{ "336", "bb3b3i34uihu", "1", "'Hide voice-to-text button' enabled" },
			{ "355", "mle83yr874y", "1", "'Regular Font' enabled" } };

	/**
	 * Clears the owned SKU after every test, so a paid state set by startPaid or a test cannot
	 * carry over into a later test.
	 */
	@After
	public void unpaid() {
		IabHelper.ownSkuForTests(null);
	}

	/**
	 * The SKU must be owned before start() so the activity finds it. The test then waits for the
	 * unlocked flag, because paid options are refused until it is set.
	 */
	private static ToThePointActivity startPaid() throws Exception {
		IabHelper.ownSkuForTests(AgendaUtils.packageName + ".unlock1");
		final ToThePointActivity activity = start();
		idleUntil(() -> activity.unlocked);
		return activity;
	}

	/**
	 * Advanced Settings is reached from the settings screen, so the two clicks must happen in this
	 * order.
	 */
	private static void openOptions(ToThePointActivity activity) {
		click(screen(activity), "settings");
		click(screen(activity), "Advanced Settings");
	}

	private static String label(ToThePointActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// the "Toggle" button in the row of the label
	private static View toggleBeside(ToThePointActivity activity, int labelId) {
		// The row is the label's grandparent, and the toggle is the first child of the row's first
		// child. If the layout changes this nesting, the click lands on another view.
		ViewGroup row = (ViewGroup) activity.findViewById(labelId).getParent().getParent();
		return ((ViewGroup) row.getChildAt(0)).getChildAt(0);
	}

	/**
	 * The view's background must be a ColorDrawable, or the cast throws ClassCastException.
	 */
	private static int frameColor(ToThePointActivity activity, int id) {
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	/**
	 * Searches depth-first in preorder for the first view whose click listener is a
	 * NewTaskClickListener, and returns null if no view has one. The loop condition stops at views
	 * that are not ViewGroups.
	 */
	private static View micButton(View root) {
		if (shadowOf(root).getOnClickListener() instanceof NewTaskClickListener) return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = micButton(((ViewGroup) root).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}

	/**
	 * Presses the mic inside the today list (view 5), checks that a speech recognition intent was
	 * started, and hands back RESULT_OK with the given matches in order. The request is returned
	 * so callers can check its extras.
	 */
	private static Intent speak(ToThePointActivity activity, String... matches) {
		click(micButton(activity.findViewById(5)));
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(matches))));
		idle();
		return request;
	}

	/**
	 * In the paid state, "Accented" stores style 2 and paints frame 6452 yellow and frame 6451
	 * black. Switching one theme to disabled lowers the active count by one, and the label must
	 * show the new count. "Five" sets every image's holdcount to 5, which is why the distinct
	 * group_concat is a single "5".
	 */
	@Test
	public void lookOptionsSaveButtonStyleThemesRotationAndVolume() throws Exception {
		ToThePointActivity activity = startPaid();
		openOptions(activity);
		click(screen(activity), "Accented");
		assertEquals("2", query("select a8r9ucn2yr from tblsettings"));
		assertEquals(Color.YELLOW, frameColor(activity, 6452));
		assertEquals(Color.BLACK, frameColor(activity, 6451));

		int themes = Integer.parseInt(query("select count(*) from tblimages where active='1'"));
		click(screen(activity), "Choose");
		click(dialogView(), "Active");
		assertNotNull(find(dialogView(), "Disabled"));
		dialog().cancel();
		idle();
		assertEquals(String.valueOf(themes - 1), query("select count(*) from tblimages where active='1'"));
		assertEquals("Themes enabled: " + (themes - 1), label(activity, 356));

		click(screen(activity), "Five");
		assertEquals("5", query("select group_concat(distinct holdcount) from tblimages"));
		assertEquals(Color.YELLOW, frameColor(activity, 611));

		click(screen(activity), "Toggle Sounds Volume");
		// The volume label updates after the click returns, so the test waits for the word "half"
		// before it checks the text.
		idleUntil(() -> label(activity, 308).contains("half"));
		assertEquals("Sound effects setting is: On (half of regular volume)", label(activity, 308));
		assertEquals("2", query("select lkhgfd786e78 from tblsettings"));
	}

	@Test
	public void disablingEveryThemeLeavesThemAllActive() throws Exception {
		ToThePointActivity activity = startPaid();
		openOptions(activity);
		click(screen(activity), "Choose");
		while (find(dialogView(), "Active") != null) {
			click(dialogView(), "Active");
		}
		dialog().cancel();
		idle();
		assertEquals("0", query("select count(*) from tblimages where active<>'1'"));
		assertEquals("All Themes Enabled (must be at least 1)", label(activity, 356));
	}

	@Test
	public void todoOptionsSaveTheirSettingAndShowIt() throws Exception {
		// Rows are toggled in table order, one tap each from a fresh install. The setting name is
		// used as the failure message, so a failure names the column at fault.
		ToThePointActivity activity = startPaid();
		openOptions(activity);
		for (String[] option : TODO_OPTIONS) {
			click(toggleBeside(activity, Integer.parseInt(option[0])));
			assertEquals(option[1], option[2], query("select " + option[1] + " from tblsettings"));
			assertEquals(option[1], option[3], label(activity, Integer.parseInt(option[0])));
		}
		click(activity.findViewById(45022));
		choose("30 min before");
		assertEquals("30", query("select qqkqkqjj384734 from tblsettings"));
		assertEquals("30 min\nbefore", ((TextView) activity.findViewById(45022)).getText().toString());
		click(activity.findViewById(45021));
		choose("1 hour before");
		assertEquals("60", query("select rrtrtrt6746 from tblsettings"));
		// Picking 60 minutes for view 45021 after 30 minutes for 45022 still stores 60; the toast
		// only asks for times from shortest to longest.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("please choose times from shortest to longest"));
	}

	@Test
	public void unpaidLookAndTodoOptionsAskForThePurchase() throws Exception {
		// Snapshots the look settings, each to-do setting and every image's active and holdcount
		// values before any click. After the clicks, nothing may have changed and no dialog may be
		// open.
		ToThePointActivity activity = start();
		openOptions(activity);
		StringBuilder columns = new StringBuilder("a8r9ucn2yr || rrtrtrt6746");
		for (String[] option : TODO_OPTIONS) {
			columns.append(" || '|' || ").append(option[1]);
		}
		String settings = query("select " + columns + " from tblsettings");
		String images = query("select group_concat(active || holdcount) from tblimages");
		int toasts = ShadowToast.shownToastCount();
		click(screen(activity), "Accented");
		click(screen(activity), "Choose");
		click(screen(activity), "Five");
		click(activity.findViewById(45021));
		for (String[] option : TODO_OPTIONS) {
			click(toggleBeside(activity, Integer.parseInt(option[0])));
		}
		// "Accented", "Choose", "Five" and view 45021 give four toasts, and the thirteen option
		// rows add one each, so seventeen more in all.
		assertEquals(toasts + 4 + TODO_OPTIONS.length, ShadowToast.shownToastCount());
		assertEquals("please purchase to unlock", ShadowToast.getTextOfLatestToast());
		assertEquals(settings, query("select " + columns + " from tblsettings"));
		assertEquals(images, query("select group_concat(active || holdcount) from tblimages"));
		assertNull(dialog());
	}

	@Test
	public void labsMenuEmailsAScreenshot() throws Exception {
		// A long press on 685 must be handled and must open a menu without the "background photo"
		// entry. The screenshot is then sent as an ACTION_SEND of type image/png whose stream
		// points at a non-empty .png file.
		ToThePointActivity activity = start();
		assertTrue(activity.findViewById(685).performLongClick());
		idle();
		assertNull(find(dialogView(), "background photo"));
		choose("Send an email with app screenshot");
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("image/png", email.getType());
		File png = new File(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(png.getName().endsWith(".png") && png.length() > 0);
	}

	@Test
	public void micInListModeAddsTheChosenTask() throws Exception {
		// With two matches offered, the test picks the capitalised "Bean me up". It must be stored
		// with today's date and listed in the today list.
		ToThePointActivity activity = start();
		speak(activity, "beam me up", "bean me up");
		choose("Bean me up");
		assertEquals(AgendaUtils.formatDate(0, false), query("select duedate from tbldata where taskstr='Bean me up'"));
		assertNotNull(find(activity.findViewById(5), "Bean me up"));
	}

	/**
	 * "Retry voice input" must start another recognition request, and "Cancel add task" must store
	 * nothing. The LIKE pattern skips the first letter, so it matches "warp nine" whatever its
	 * case. With the best-guess setting set to 0, the request asks for one result and the first
	 * match goes in as "Engage" without a choice. SQLite's LIKE ignores ASCII case, so the single
	 * "Engage" result from group_concat shows that "engaged" was not added too.
	 */
	@Test
	public void micRetriesCancelsOrTakesTheBestGuess() throws Exception {
		ToThePointActivity activity = start();
		speak(activity, "warp nine");
		choose("Retry voice input");
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(activity).getNextStartedActivity().getAction());
		speak(activity, "warp nine");
		choose("Cancel add task");
		assertEquals("0", query("select count(*) from tbldata where taskstr like '%arp nine'"));

		AgendaUtils.updateSetting(activity, "tt58fue8wuei", "0");
		Intent request = speak(activity, "engage", "engaged");
		assertEquals(1, request.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
		assertEquals("Engage", query("select group_concat(taskstr) from tbldata where taskstr like 'engage%'"));
		assertNotNull(find(activity.findViewById(5), "Engage"));
	}
}
