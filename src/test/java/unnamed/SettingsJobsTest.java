/*
 * Covers the settings screen: passcode, language, font size, background and colour, reset, email
 * to the developer, data export, and unlocking by purchase. Tests reach the settings through view
 * 685 and the options page through view 200. They type into dialogs through a shared helper and
 * check tblsettings, the activity's public fields and toasts. The owned SKU is cleared after every
 * test so the unpaid tests start unpaid.
 */
package unnamed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenix.startrektodoagenda.R;
import com.dralenix.startrektodoagenda.ToThePointActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppDriver.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
	/**
	 * Product id that the paid tests mark as owned through IabHelper.ownSkuForTests.
	 */
	private static final String SKU = AgendaUtils.packageName + ".unlock1";

	@After
	public void unpaid() {
		IabHelper.ownSkuForTests(null);
	}

	/**
	 * Types into the current dialog's text field (view 99) and confirms it with OK.
	 */
	private static void enter(String text) {
		((EditText) dialogView().findViewById(99)).setText(text);
		click(dialogView(), "OK");
	}

	// a choice dialog hands the choice on from a worker thread
	@Test
	public void passcodeSetInOptionsIsAskedAtStartAndOnlyTheRightOneOpens() throws Exception {
		// Setting a code stores it, a second click on "Change" clears it, and a third sets "Kirk".
		// The next start must hide the lists until the code is given. The old code "spock" is
		// refused and its prompt stays up, while "kIRK" opens the lists, so the code is matched
		// without regard to case.
		IabHelper.ownSkuForTests(SKU);
		final ToThePointActivity paid = start();
		idleUntil(() -> paid.unlocked);
		click(paid.findViewById(685));
		click(paid.findViewById(200));
		View change = find((View) paid.findViewById(337).getParent().getParent(), "Change");
		click(change);
		enter("Spock");
		assertEquals("Spock", query("select mm9jrhu3iyr847 from tblsettings"));
		click(change);
		assertEquals("", query("select mm9jrhu3iyr847 from tblsettings"));
		click(change);
		enter("Kirk");

		final ToThePointActivity activity = start();
		idleUntil(() -> activity.unlocked);
		assertNull(find(activity.findViewById(5), "Fix Warp Drive"));
		enter("spock");
		assertEquals("Code incorrect", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog().isShowing());
		enter("kIRK");
		// Every dialog shown so far must be closed once the right code is entered.
		for (Dialog prompt : ShadowDialog.getShownDialogs()) {
			assertFalse(prompt.isShowing());
		}
		assertNotNull(find(activity.findViewById(5), "Fix Warp Drive"));
	}

	@Test
	public void languageChosenInSettingsChangesTheScreensStrings() throws Exception {
		// Choosing German stores "ger" under the "lang" preference and redraws the settings screen
		// in German. The back key must return to a main screen whose strings are German as well.
		ToThePointActivity activity = start();
		click(activity.findViewById(685));
		click((View) find(screen(activity), "Language:").getParent());
		click(dialogView(), "German");
		assertEquals("ger", activity.preferences.getString("lang", ""));
		assertNotNull(find(screen(activity), "Erweiterte Einstellungen"));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertNotNull(find(activity.findViewById(5), "Freischalt-Kauf"));
	}

	@Test
	public void fontSizeToggleStepsTheSizeAndSavesIt() throws Exception {
		// One press of 211 steps the font size from the default of 14 pt to 16 pt and stores "16"
		// in p23763478.
		ToThePointActivity activity = start();
		click(activity.findViewById(685));
		assertEquals("Font size is: 14 pt", ((TextView) activity.findViewById(310)).getText().toString());
		click(activity.findViewById(211));
		assertEquals("Font size is: 16 pt", ((TextView) activity.findViewById(310)).getText().toString());
		assertEquals("16", query("select p23763478 from tblsettings"));
	}

	@Test
	public void currentBackgroundShowsItsPreviewTakesAThemeColourAndLoadsTheNext() throws Exception {
		// The "Current Background" block must name the shown background and hold a preview
		// drawable. Picking the red swatch (view 107) stores "red" for that image and on the
		// activity. View 305 must then load another background and rebuild the screen, which is
		// why 685 is looked up again.
		ToThePointActivity activity = start();
		String first = activity.backgroundName;
		click(activity.findViewById(685));
		ViewGroup block = (ViewGroup) find(screen(activity), "Current Background").getParent();
		assertNotNull(find(block, first));
		// The preview ImageView sits first inside the first child of the block's first child.
		ViewGroup box = (ViewGroup) ((ViewGroup) block.getChildAt(0)).getChildAt(0);
		assertNotNull(((ImageView) box.getChildAt(0)).getDrawable());
		click(activity.findViewById(304));
		View red = dialogView().findViewById(107);
		assertEquals(R.drawable.but1_red_xml, shadowOf(red.getBackground()).getCreatedFromResId());
		click(red);
		assertEquals("red", query("select colorscheme from tblimages where resname='" + first + "'"));
		assertEquals("red", activity.colorScheme);
		click(activity.findViewById(685));
		click(activity.findViewById(305));
		assertNotEquals(first, activity.backgroundName);
		assertNotNull(activity.findViewById(685));
	}

	@Test
	public void resetEmailDeveloperAndExportDataToEmail() throws Exception {
		// View 202 mails the developer's address and 207 sends an export whose text contains a
		// sample task. The font is bumped to 16 first, so the check of "14" after reset (203)
		// shows the reset really happened.
		ToThePointActivity activity = start();
		click(activity.findViewById(685));
		click(activity.findViewById(202));
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "trekdev@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		click(activity.findViewById(207));
		assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("Fix Warp Drive"));
		click(activity.findViewById(211));
		click(activity.findViewById(203));
		assertEquals("14", query("select p23763478 from tblsettings"));
		assertNotNull(activity.findViewById(685));
	}

	@Test
	public void unlockPurchaseFailsUnpaidAndUnlocksTheOptionsWhenPaid() throws Exception {
		// Unpaid, "New Purchase" leaves vn589yu859tu at 0, and "Classic" is refused with a toast
		// while the style stays at 1. Once the SKU is owned, a purchase from the menu (view 204)
		// stores 1 and removes the purchase button 688, and "Classic" then stores 0.
		ToThePointActivity activity = start();
		click(activity.findViewById(688));
		choose("New Purchase");
		assertEquals("0", query("select vn589yu859tu from tblsettings"));
		click(activity.findViewById(200));
		click(screen(activity), "Classic");
		assertEquals("please purchase to unlock", ShadowToast.getTextOfLatestToast());
		assertEquals("1", query("select a8r9ucn2yr from tblsettings"));

		IabHelper.ownSkuForTests(SKU);
		// The menu key is sent straight to the activity so the purchase entry 204 is shown.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		idle();
		click(activity.findViewById(204));
		choose("New Purchase");
		assertEquals("1", query("select vn589yu859tu from tblsettings"));
		assertNull(activity.findViewById(688));
		click(activity.findViewById(685));
		click(activity.findViewById(200));
		click(screen(activity), "Classic");
		assertEquals("0", query("select a8r9ucn2yr from tblsettings"));
	}
}
