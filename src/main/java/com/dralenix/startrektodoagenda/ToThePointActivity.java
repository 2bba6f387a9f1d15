package com.dralenix.startrektodoagenda;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.ActionSink;
import unnamed.AgendaFragment;
import unnamed.AgendaUtils;
import unnamed.ChoiceDialog;
import unnamed.ColorSchemeCallback;
import unnamed.ColorSchemeDialog;
import unnamed.DatabaseManager;
import unnamed.FragmentSwitchHandler;
import unnamed.IabHelper;
import unnamed.ImageCropFragment;
import unnamed.InventoryFinishedListener;
import unnamed.MainFragment;
import unnamed.OpacityInputCallback;
import unnamed.OptionsFragment;
import unnamed.PasswordDialog;
import unnamed.ProgressMessageRunnable;
import unnamed.PurchaseFinishedListener;
import unnamed.PurchaseInfo;
import unnamed.SetupFinishedListener;
import unnamed.TaskListFragment;
import unnamed.TextInputCallback;

/**
 * The launcher activity. It hosts one screen at a time in container 1 (MainFragment, the settings,
 * the options or the crop screen) and keeps the state those screens share: the settings copied from
 * tblsettings, the current section, background and memo, the language and the billing state.
 */
public class ToThePointActivity extends FragmentActivity {
	/**
	 * Request codes for startActivityForResult. onActivityResult tells the results apart by them,
	 * so they must stay distinct.
	 */
	private static final int REQUEST_VOICE = 14;
	private static final int REQUEST_PHOTO = 15;
	private static final int REQUEST_CAMERA = 16;
	private static final int REQUEST_PURCHASE = 17;
	// The purchase flow is launched with no developer payload.
	private static final String PURCHASE_PAYLOAD = "";
	// The today and agenda columns are rebuilt once a minute, like the widgets.
	private static final long REFRESH_MILLIS = 60000L;

	// Settings copied from tblsettings by MainFragment on its first build; these are the values of
	// the default row, kept until then.
	public String musicFolder = "", buttonStyle = "1", frameIndex = "0", useBuiltInImages = "1", useSdImages = "1",
			memoSortOrder = "titlestr", imageFolder = "/sta_todo", nasaFixedDueDates = "0", borderIndex = "0",
			nasaFolder = "", excludedFolders = "", closeAction = "close", lastTag = "", autoWallpaper = "0",
			latitude = "0.0", longitude = "", soundEnabled = "1", fontSize = "", textSize = "",
			reminderMinutes1 = "5", reminderMinutes2 = "15", reminderMinutes3 = "60", displayMode = "0",
			sidebarData = "", passcode = "", editTagOption = "1", askFirstFlag = "0", alertSound = "0",
			sortMode = "0", letterCase = "4", startMode = "", soundSetting = "1", fontName = "";
	public boolean fullVersion;

	// The section MainFragment shows; this build starts in its theme's own section (the one
	// TopzoneClickListener returns to for a "trek" theme).
	public int mode = AgendaUtils.modeStarfleet;
	public int launchCount, createViewState, menuMode, backgroundIndex;

	// current background
	public String colorScheme = "blue1", backgroundName = "", pushX, pushY, pushShrink, imageX1, imageY1, imageX2,
			imageY2, nasaImageName, nasaImageLocation;
	public int opacity, holdCount, holdIndex, currentLayout, mainLayout;
	public boolean opacityChanged, reuseBackground, settingsChanged, ag;
	public Bitmap cachedBackground;

	// memo, task, calculator and dialog state
	public String memoId = "", pendingMemo = "", pendingAction = "", lastAction = "", startAction = "",
			progressMessage = "", localStorageAvailable = "";
	public int selectedViewId, clickedId, listVisible;
	/**
	 * askForCode starts true, so refreshDisplay keeps both task lists hidden until something
	 * clears it.
	 */
	public boolean busy, inputLocked, dialogOpen, workerStarted, settingsLoaded, askForCode = true, hideTasks,
			agendaHidden;
	public LinkedHashMap<String, Integer> dueDates = new LinkedHashMap<String, Integer>();

	public SharedPreferences preferences;
	public String language = "eng";

	// billing
	public IabHelper billingHelper;
	public InventoryFinishedListener inventoryListener;
	/**
	 * Volatile, so a write on one thread is seen by a reader waiting on another without a lock.
	 */
	public volatile boolean inventoryReady, activityReady;
	public boolean purchased, unlocked;
	public int trialCount;

	/**
	 * Read and written only through getCounter and setCounter.
	 */
	private int counter;
	/**
	 * Read through getSwitchTarget. showScreen sets it before it posts to switchHandler.
	 */
	private String switchTarget = "fragmentmain";
	private ProgressDialog progressDialog;
	private FragmentSwitchHandler switchHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Any code other than "ger", "ita" or "spa" makes localizeString return the English text.
		language = preferences.getString("lang", "eng");
		progressDialog = new ProgressDialog(this);
		switchHandler = new FragmentSwitchHandler(this);

		// Every screen goes into this container.
		LinearLayout root = new LinearLayout(this);
		// Id 1 is the container that runCommand replaces and onKeyDown looks up. Changing it here
		// breaks both.
		root.setId(1);
		setContentView(root);
		showScreen("main", false);

		// The inventory result is delivered on this (the UI) thread, where InventoryFinishedListener
		// waits for these two flags; they are set first so that wait ends at once.
		inventoryReady = true;
		activityReady = true;
		billingHelper = new IabHelper(this, "");
		inventoryListener = new InventoryFinishedListener(this);
		// The setup result goes to SetupFinishedListener.
		billingHelper.startSetup(new SetupFinishedListener(this));
	}

	@Override
	protected void onDestroy() {
		// ends runBackgroundTask's loop
		workerStarted = false;
		// Cleared so onActivityResult skips billing after destroy.
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
		super.onDestroy();
	}

	// ---- screens ----

	/**
	 * "main" shows MainFragment, "general" the settings screen. The flag is not used.
	 */
	public void showScreen(String screen, boolean reload) {
		// a new screen has no dialog open and takes key input again
		dialogOpen = false;
		inputLocked = false;
		if (screen.equals("general")) {
			switchTarget = "fragmentwgeneral";
		} else {
			switchTarget = "fragmentmain";
		}
		// switchHandler does the switch, after switchTarget is set above. Swapping these two lines
		// would show the previous target.
		switchHandler.sendEmptyMessage(0);
	}

	/**
	 * Fills the today column (5) and the agenda column (6) of the main screen, if it shows them.
	 */
	public void refreshDisplay() {
		dialogOpen = false;
		// the lists stay empty while the start-up code is asked
		hideTasks = askForCode;
		agendaHidden = askForCode;
		// Views 5 and 6 exist only while the main screen shows them. On any other screen this does
		// nothing.
		if (findViewById(5) != null && findViewById(6) != null) {
			// Also runs from onActivityResult and the periodic refresh, after the state may be saved.
			getSupportFragmentManager().beginTransaction().replace(5, TaskListFragment.newInstance())
					.replace(6, AgendaFragment.newInstance()).commitAllowingStateLoss();
		}
	}

	/**
	 * Asks the next main screen to keep the current background (redrawn from the cache).
	 */
	public void refresh() {
		reuseBackground = true;
	}

	/**
	 * Rebuilds the main screen on the current background.
	 */
	public void refreshBackground() {
		refresh();
		showScreen("main", false);
	}

	/**
	 * Drops the cached background, so the next main screen draws its background afresh.
	 */
	public void resetDisplay() {
		cachedBackground = null;
	}

	/**
	 * MainFragment calls this in music mode only, which belongs to another variant; this build has
	 * no music list.
	 */
	public void showMusicList() {
	}

	/**
	 * Called before a dialog opens: the periodic refresh waits until the dialog is done.
	 */
	public void pauseRefresh() {
		dialogOpen = true;
	}

	/**
	 * The dialog is done: the periodic refresh and key input resume.
	 */
	public void dismissOpenDialog() {
		dialogOpen = false;
		inputLocked = false;
	}

	/**
	 * Runs on MainFragment's worker thread for the life of the activity.
	 */
	public void runBackgroundTask() {
		// onDestroy clears workerStarted, but the loop sees it only after the current sleep, up to
		// a minute later. An interrupt ends it at once.
		while (workerStarted) {
			try {
				Thread.sleep(REFRESH_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
			// A minute that passes with a dialog open is skipped, not queued.
			if (!dialogOpen) {
				// refreshDisplay changes fragments, so it must run on the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						refreshDisplay();
					}
				});
			}
		}
	}

	public void simulateKey(int keyCode) {
		// A synthetic key-down goes through the same handling as a real key, so MENU and BACK act
		// as if pressed.
		onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// MENU always opens the settings screen and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showScreen("general", false);
			return true;
		}
		// back from the settings, options or crop screen: the main screen on the same background,
		// drawn again so a new crop shows
		if (keyCode == KeyEvent.KEYCODE_BACK && !(getSupportFragmentManager().findFragmentById(1) instanceof MainFragment)) {
			resetDisplay();
			refreshBackground();
			return true;
		}
		// The screen replacements add no back stack entry, so BACK on the main screen gets the
		// default handling and leaves the activity.
		return super.onKeyDown(keyCode, event);
	}

	// ---- progress dialog ----

	/**
	 * Shows the progress dialog until the next screen is built (it sends "[CLOSEPD]").
	 */
	public void prepareUpdate() {
		progressMessage = "Loading...";
		runOnUiThread(new ProgressMessageRunnable(this));
		progressDialog.show();
	}

	// ---- tasks, memos, calculator, code ----

	/**
	 * A tap on a task row (id = task _id + 1000) opens its editor; on the unlock row (688) the
	 * purchase dialog.
	 */
	public void openTask(View view, boolean oldTask) {
		((MainFragment) getSupportFragmentManager().findFragmentById(1)).onTaskClicked(view, oldTask);
	}

	/**
	 * Locks key input for a memo or calculator key action until its dialog is done or the screen is
	 * rebuilt.
	 */
	public void prepareKeyAction() {
		// Both flags stay set until dismissOpenDialog or the next showScreen clears them.
		inputLocked = true;
		dialogOpen = true;
	}

	// a calculator key is being worked on
	public void onKeyPressed() {
		busy = true;
	}

	public void onCalcUpdated() {
		busy = false;
	}

	public void resetCalculator() {
		busy = false;
		clickedId = 0;
	}

	/**
	 * A wrong code: the main screen is shown again on the same background, and asks again.
	 */
	public void requestPasscode() {
		refreshBackground();
	}

	/**
	 * The code prompt was cancelled: the app stays closed.
	 */
	public void onDialogCancel() {
		finish();
	}

	/**
	 * The long-press menu of a task or memo row (id = _id + 1000): send the item by email.
	 */
	public void showItemMenu(View view, final String kind) {
		// The view id is the row's _id plus 1000, e.g. view 1042 gives "42".
		final String id = String.valueOf(view.getId() - 1000);
		LinkedHashMap<Integer, String> items = new LinkedHashMap<Integer, String>();
		// There is a single entry, and the callback ignores the chosen value, so any choice sends
		// the email.
		items.put(1, "Send this " + kind + " by email");
		Display display = getWindowManager().getDefaultDisplay();
		ChoiceDialog dialog = new ChoiceDialog(this, new ActionSink() {
			public void onInput(String value) {
				emailItem(kind, id);
			}
		}, items, colorScheme, "", buttonStyle, fontSize, false, fontName);
		// The dialog is sized against the whole display.
		dialog.width = display.getWidth();
		dialog.screenHeight = display.getHeight();
		dialog.title = "Back button to cancel";
		dialog.description = "";
		dialog.show();
	}

	private void emailItem(String kind, String id) {
		SQLiteDatabase db = new DatabaseManager(this).helper.getReadableDatabase();
		Cursor cursor;
		if (kind.equals("memo")) {
			cursor = db.rawQuery("select titlestr, memostr from tblmemos where _id=?;", new String[] { id });
		} else {
			// The body is the due date and the note joined by a space. In SQLite, if either column
			// is NULL the whole body is NULL.
			cursor = db.rawQuery("select taskstr, duedate || ' ' || optnote from tbldata where _id=?;", new String[] { id });
		}
		// If no row has this id, no email is sent.
		if (cursor.moveToFirst()) {
			// No recipients are set, so the user picks one in the mail app.
			sendEmail(new String[0], cursor.getString(0), cursor.getString(1), null);
		}
		cursor.close();
		db.close();
	}

	// ---- commands ----

	/**
	 * Carries out the bracketed commands the settings and options screens send.
	 */
	public void runCommand(String command) {
		// Commands must match exactly. Unknown commands are ignored.
		if (command.equals("[CLOSEPD]")) {
			progressDialog.dismiss();
		} else if (command.equals("[BGMENU]")) {
			// This replaces whatever screen is in container 1, without a back stack entry, so BACK
			// comes to onKeyDown.
			getSupportFragmentManager().beginTransaction().replace(1, OptionsFragment.newInstance(), "f1").commit();
		} else if (command.equals("[IMAGECROP]")) {
			// it crops the current background
			getSupportFragmentManager().beginTransaction().replace(1, ImageCropFragment.newInstance(), "f1").commit();
		} else if (command.equals("[ADJUSTCOLOR]")) {
			Display display = getWindowManager().getDefaultDisplay();
			ColorSchemeDialog dialog = new ColorSchemeDialog(this, "", new ColorSchemeCallback(this), "1",
					backgroundName, "", mode, buttonStyle, "", "");
			dialog.width = display.getWidth();
			dialog.height = display.getHeight();
			dialog.title = "Theme Color";
			dialog.show();
		} else if (command.equals("[ADJUSTOPAC]") || command.equals("[BATCHOPAC]")) {
			Display display = getWindowManager().getDefaultDisplay();
			PasswordDialog dialog = new PasswordDialog(this, new OpacityInputCallback(this), colorScheme, "",
					unlocked, buttonStyle, mode, soundEnabled, false, fontSize, false, false, editTagOption,
					soundSetting, letterCase, fontName);
			dialog.dialogWidth = display.getWidth();
			dialog.screenHeight = display.getHeight();
			dialog.title = "Brightness, 0 to 100";
			dialog.description = "";
			dialog.show();
		} else if (command.equals("[LOADNEXTBG]")) {
			// the current background's hold ends and it counts as used once more
			SQLiteDatabase db = new DatabaseManager(this).helper.getWritableDatabase();
			db.execSQL("update tblimages set usecount=usecount+1, holditr=0 where resname=?;", new Object[] { backgroundName });
			db.close();
			// The cache is dropped so the next main screen loads a background instead of redrawing
			// the old one.
			resetDisplay();
			showScreen("main", false);
		} else if (command.equals("[DELETEFROMSD]")) {
			SQLiteDatabase db = new DatabaseManager(this).helper.getWritableDatabase();
			// The row goes first. The result of the file delete is not checked.
			db.execSQL("delete from tblimages where resname=?;", new Object[] { backgroundName });
			db.close();
			new File(backgroundName).delete();
			Toast.makeText(this, "Background deleted", Toast.LENGTH_SHORT).show();
			resetDisplay();
			showScreen("main", false);
		} else if (command.equals("[RESETVISUALS]")) {
			// MainFragment writes the default row again on its next first build
			AgendaUtils.executeWithRetry("delete from tblsettings;", this);
			launchCount = 0;
			showScreen("main", false);
		} else if (command.equals("[EMAIL]")) {
			sendEmail(new String[] { "trekdev@mail.example" }, AgendaUtils.themeName, "", null);
		} else if (command.equals("[EXPORTDATA]")) {
			sendEmail(new String[0], AgendaUtils.themeName + " data", exportText(), null);
		} else if (command.equals("[INAPP]")) {
			// The product id is the package name plus ".unlock1". The result returns through
			// onActivityResult, where billingHelper handles it first.
			billingHelper.launchPurchaseFlow(this, AgendaUtils.packageName + ".unlock1", REQUEST_PURCHASE,
					new PurchaseFinishedListener(this), PURCHASE_PAYLOAD);
		}
	}

	// the tasks, then the memos, as text
	private String exportText() {
		StringBuilder text = new StringBuilder("Tasks:\n");
		DatabaseManager db = new DatabaseManager(this);
		db.openReadable();
		// Tasks are ordered by due date, then zorder, then text. Each one becomes one line: date,
		// task and note.
		Cursor cursor = db.query("select duedate, taskstr, optnote from tbldata order by duedate, zorder, taskstr;");
		while (cursor.moveToNext()) {
			// StringBuilder writes a NULL column as the word "null".
			text.append(cursor.getString(0)).append(' ').append(cursor.getString(1)).append(' ').append(cursor.getString(2)).append('\n');
		}
		cursor.close();
		text.append("\nMemos:\n");
		cursor = db.query("select titlestr, memostr from tblmemos order by titlestr;");
		while (cursor.moveToNext()) {
			// Each memo is its title, its body and a blank line.
			text.append(cursor.getString(0)).append('\n').append(cursor.getString(1)).append("\n\n");
		}
		cursor.close();
		db.close();
		return text.toString();
	}

	private void sendEmail(String[] to, String subject, String text, Uri attachment) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The type is text/plain for a text email, and image/png when a screenshot is attached.
		intent.setType(attachment == null ? "text/plain" : "image/png");
		// An empty array leaves the recipient field blank.
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if (attachment != null) {
			intent.putExtra(Intent.EXTRA_STREAM, attachment);
		}
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "No email app found", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Labs "Send an email with app screenshot": a PNG of the window, attached to an email.
	 */
	public void emailScreenshot() {
		try {
			View view = getWindow().getDecorView();
			// Before layout the view has zero size, and createBitmap then throws. The catch below
			// reports it.
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			// the mail app reads it from there
			File file = new File(getExternalCacheDir(), "screenshot.png");
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			// The stream is closed before sending, so the mail app reads a complete file.
			out.close();
			sendEmail(new String[0], AgendaUtils.themeName + " screenshot", "", Uri.fromFile(file));
		} catch (Exception e) {
			Toast.makeText(this, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	// ---- voice ----

	/**
	 * Starts the recognizer as ActivityMic does; onActivityResult adds the task or lists the
	 * choices.
	 */
	public void startVoiceInput() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// When the setting is "1", up to four guesses come back for the choice list. Otherwise
		// only the best one does.
		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, AgendaUtils.getSetting(this, "tt58fue8wuei").equals("1") ? 4 : 1);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Add task by voice");
		try {
			// With no recognizer installed, nothing happens.
			startActivityForResult(intent, REQUEST_VOICE);
		} catch (ActivityNotFoundException e) {
		}
	}

	// ---- photos ----

	public void chooseBackgroundPhoto() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		try {
			// With no image picker installed, nothing happens.
			startActivityForResult(intent, REQUEST_PHOTO);
		} catch (ActivityNotFoundException e) {
		}
	}

	public void takeBackgroundPhoto() {
		try {
			// Without a camera app, nothing happens.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * Sets the current background as the Android wallpaper.
	 */
	public void useAndroidWallpaper() {
		Display display = getWindowManager().getDefaultDisplay();
		try {
			// The image is decoded at no less than the screen size, then handed to the system as
			// is.
			WallpaperManager.getInstance(this).setBitmap(AgendaUtils.loadBitmapScaled(display.getWidth(), display.getHeight(), this, backgroundName, mode, false));
		} catch (Exception e) {
			Toast.makeText(this, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Adds the photo file as a background from storage, next in turn, and shows it.
	 */
	private void storeBackground(File file) {
		SQLiteDatabase db = new DatabaseManager(this).helper.getWritableDatabase();
		// usecount is set to min(usecount) - 1, so the new row is used least and comes next: with
		// counts 3, 5 and 7 it gets 2. On an empty table min() is NULL, and so is usecount.
		db.execSQL("insert into tblimages (resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, "
				+ "locationstr, photodatestr, opacity, active, fromsd, sdauditcheck) "
				+ "select ?, min(usecount)-1, max(holdcount), 0, ?, '', '', '', '', ?, 1, 1, 1 from tblimages;",
				new Object[] { file.getPath(), colorScheme, opacity });
		db.close();
		resetDisplay();
		showScreen("main", false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Billing gets first look and consumes its own request code. All other results fall
		// through.
		if (billingHelper != null && billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_VOICE) {
			ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			LinkedHashMap<Integer, String> items = new LinkedHashMap<Integer, String>();
			int i = 1;
			for (String match : matches) {
				// Matches are numbered from 1 in the recognizer's order. Each has the letter-case
				// setting applied and is wrapped in quotes.
				items.put(i++, "\"" + AgendaUtils.changeCase(match, letterCase) + "\"");
			}
			if (AgendaUtils.getSetting(this, "tt58fue8wuei").equals("1")) {
				// Retry and Cancel take the next two keys: with 4 matches they are 5 and 6.
				items.put(i++, "<b>Retry voice input</b>");
				items.put(i, "<b>Cancel add task</b>");
				Display display = getWindowManager().getDefaultDisplay();
				ChoiceDialog dialog = new ChoiceDialog(this, new TextInputCallback(this), items, colorScheme, "",
						buttonStyle, fontSize, true, fontName);
				dialog.width = display.getWidth();
				dialog.screenHeight = display.getHeight();
				dialog.title = "Voice-to-Text List";
				dialog.description = "";
				dialog.show();
			} else {
				// Without the list, the best match, quotes included, is added directly.
				new TextInputCallback(this).onInput(items.get(1));
			}
		} else if (requestCode == REQUEST_PHOTO || requestCode == REQUEST_CAMERA) {
			// a copy in the app's files, kept as long as the background
			File file = new File(getFilesDir(), "bg" + System.currentTimeMillis() + ".jpg");
			try {
				FileOutputStream out = new FileOutputStream(file);
				if (requestCode == REQUEST_PHOTO) {
					InputStream in = getContentResolver().openInputStream(data.getData());
					byte[] buffer = new byte[8192];
					int n;
					// The file is copied in 8 KB chunks until read returns no more bytes.
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
					in.close();
				} else {
					((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
				}
				out.close();
				// The row is stored only after the file is complete and closed.
				storeBackground(file);
			} catch (Exception e) {
				Toast.makeText(this, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	// ---- statics ----

	public static Context getAppContext(ToThePointActivity activity) {
		return activity.getApplicationContext();
	}

	public static ProgressDialog getProgressDialog(ToThePointActivity activity) {
		return activity.progressDialog;
	}

	public static String getSwitchTarget(ToThePointActivity activity) {
		return activity.switchTarget;
	}

	public static int getCounter(ToThePointActivity activity) {
		return activity.counter;
	}

	public static void setCounter(ToThePointActivity activity, int value) {
		activity.counter = value;
	}

	/**
	 * Checks a purchase's developer payload against the one the flow was launched with. The callers
	 * do not use the answer.
	 */
	public static boolean applyPurchase(PurchaseInfo purchase) {
		return PURCHASE_PAYLOAD.equals(purchase.developerPayload);
	}

	// This build has no device key. InventoryFinishedListener compares an upper-cased serial with
	// prefix + "56" + suffix + "00629"; lower-case parts can never equal it.
	public static String getDeviceKeyPrefix(ToThePointActivity activity) {
		return "none";
	}

	public static String getDeviceKeySuffix(ToThePointActivity activity) {
		return "none";
	}
}
