package unnamed;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralenix.startrektodoagenda.ToThePointActivity;

import static org.junit.Assert.assertNotNull;

/** Test helpers: start the app as the launcher does, and find and tap what a user sees. */
public final class AppDriver {
	private AppDriver() {}

	public static ToThePointActivity start() {
		ToThePointActivity activity = Robolectric.buildActivity(ToThePointActivity.class).setup().get();
		// Runs work the setup posted to the main looper before the test continues.
		idle();
		return activity;
	}

	public static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** The first shown view under root whose text contains the given text. */
	public static View find(View root, String text) {
		// A hidden view and all its children are skipped, so text in a hidden section is never
		// found or clicked.
		if (root.getVisibility() != View.VISIBLE) return null;
		// Substring match, first hit in depth-first order.
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	public static View click(View root, String text) {
		View view = find(root, text);
		assertNotNull("no view showing \"" + text + "\"", view);
		view.performClick();
		idle();
		return view;
	}

	public static View click(View view) {
		assertNotNull(view);
		view.performClick();
		idle();
		return view;
	}

	public static View screen(ToThePointActivity activity) {
		return activity.getWindow().getDecorView();
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	public static View dialogView() {
		return dialog().getWindow().getDecorView();
	}

	/** Runs the main looper until done holds (up to 5 s), so results that worker threads post get handled. */
	public static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
		// At most 500 × 10 ms, about 5 s. A timeout returns silently, so callers assert the
		// outcome afterwards.
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	/** Taps an item of the dialog on top and waits until that dialog is gone (some answer on a thread). */
	public static void choose(String text) throws Exception {
		final Dialog shown = dialog();
		click(dialogView(), text);
		// The dialog is captured before the click, because the click may open a new one and
		// dialog() returns the latest.
		idleUntil(() -> !shown.isShowing());
	}

	/** The top zone of the main screen, which switches sections. */
	public static void tapTopZone(ToThePointActivity activity) {
		// The first child of the view with id 222.
		click(((ViewGroup) activity.findViewById(222)).getChildAt(0));
	}

	/** The texts of every TextView under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		if (root instanceof TextView) texts.add(((TextView) root).getText().toString());
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
		}
		return texts;
	}

	public static String query(String sql) throws Exception {
		return AgendaUtils.querySingleString(sql, org.robolectric.RuntimeEnvironment.getApplication());
	}
}
