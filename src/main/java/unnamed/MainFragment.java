/*
 * Builds the app's main screen as a single fragment and, on the first launch, prepares the SQLite
 * store it depends on: it loads or recreates the settings row and checks the images, tasks, memos
 * and music tables, recreating any whose probe query fails. It then picks a background row from
 * tblimages, draws it with optional frame and border art into one full-screen bitmap, and adds the
 * widgets for the current mode: two task lists, a memo list or editor, a calculator keypad, or
 * side-strip layouts. Nearly all shared state lives on the hosting ToThePointActivity, which every
 * method reaches through a cast of getActivity(). onCreateView must finish, setting
 * createViewState to 1, before onActivityCreated refreshes the lists, closes the progress dialog,
 * plays a sound and may show the code prompt. The static helpers and public methods below are
 * called from listener and callback classes built with this fragment, and most of them end by
 * rebuilding the screen through clearBackground or refreshDisplay.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.R;
import com.dralenix.startrektodoagenda.ToThePointActivity;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Implements Runnable so that another thread can be handed this fragment; run() ends by sending
 * message 0 to the handler made in the constructor.
 */
public final class MainFragment extends Fragment implements Runnable {
	/**
	 * Replaced with a new ProgressDialog on each onCreateView; the progress indicator is closed
	 * through the activity's "[CLOSEPD]" command in onActivityCreated, not through this field.
	 */
	ProgressDialog progressDialog = null;
	
	/**
	 * Set from the application context at the start of onCreateView. Every DatabaseManager, view
	 * and toast below is built from it, so the static helpers and listeners only work once a view
	 * has been created.
	 */
	Context context;
	/**
	 * Display size in pixels. The background bitmap is created at exactly this size, every layout
	 * ratio below is a fraction of it, and the same values are passed to the dialogs as their
	 * width and height.
	 */
	int screenWidth, screenHeight;
	
	String title = "";
	
	private boolean peridoicRefreshCanceled = false;

	/**
	 * Working copy of the task or name last handled. onTaskClicked fills taskTitle, taskDueDate
	 * and taskNote; createMemo reads taskTitle; rescheduleTask reads taskNote. backgroundName is
	 * reused here to carry the selected task's zorder as text, and the date dialogs receive it in
	 * that form.
	 */
	String taskTitle = "", taskDueDate = "", taskNote = "", backgroundName = "", colorScheme = "";
	/**
	 * Reset to 0 on the first launch and set to 4 by setRunModeFour; run() reads it before posting
	 * to the handler.
	 */
	int runMode = 0;
	/**
	 * onActivityCreated checks this flag, asks the activity to refresh its background and then
	 * clears it. While it is set after the first launch, onCreateView does not raise launchCount.
	 */
	private boolean useGrayScheme = false; //set when the stored color scheme is unknown and gray is used instead
	String holdCount = "", holdIndex = "", pushX = "";

	/**
	 * Created once in the constructor with a reference to this fragment; run() sends it the empty
	 * message 0.
	 */
	private Handler handler;
	// the start-up code prompt this main screen shows
	private PasswordDialog codeDialog;
	
	/**
	 * Fragments must keep a public no-argument constructor so the framework can recreate them, so
	 * the handler set up here cannot depend on arguments.
	 */
	public MainFragment() {
		new Vector<String>();
		new LinkedHashMap<Integer, String>();
		handler = new CalculatorHandler(this);
		new MessageUpdater(this);
	}

	/**
	 * Called from the listener classes. It stores the fixed value 4 in runMode whatever mode is
	 * passed, so run() sees a non-zero mode.
	 */
	static void setRunModeFour(MainFragment fragment, int mode) {
		fragment.runMode = 4;
	}

	/**
	 * Factory used in place of the constructor; the fragment it returns carries no arguments
	 * bundle, so all of its input comes from the activity.
	 */
	public static MainFragment newInstance() {
		MainFragment f = new MainFragment();
		return f;
	}

	/**
	 * Builds and returns the whole view tree of the main screen. While launchCount is 0 it first
	 * loads the settings and checks each table; it then chooses and draws the background and adds
	 * the widgets for the current mode. An exception that escapes these steps returns an empty
	 * LinearLayout and leaves createViewState at 0, which makes onActivityCreated skip the list
	 * refresh and the progress-dialog close.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			SystemClock.elapsedRealtime();
			
			((ToThePointActivity) getActivity()).createViewState = 0;
			
			context = getActivity().getApplicationContext();
			
			// Display size in pixels. The background bitmap below is exactly this size, and most
			// later widths and heights are fractions of it.
			Display display = getActivity().getWindowManager().getDefaultDisplay(); 
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();

			// The typeface is loaded from the font name the activity holds before the settings row
			// is read. On the first launch it therefore uses the activity's initial value, not the
			// stored one at index 41.
			Typeface ttpFont = AgendaUtils.loadTypeface(context, ((ToThePointActivity) getActivity()).fontName);

			progressDialog = new ProgressDialog(context);
			
			// launchCount is 0 until the first build that counts, so the settings are read from
			// the database once per activity and then kept in activity fields.
			if (((ToThePointActivity) getActivity()).launchCount == 0) {
				//get setting information
				DatabaseManager dbManager = new DatabaseManager(context);
				try {
					dbManager.openReadable();
					// Reads the single settings row. Column positions 0 to 41 map to the activity
					// fields assigned below, and the create and insert in the catch block list the
					// same columns in the same order. A column added here must be added to the
					// select, the create, the insert and the index reads together, or every later
					// index shifts.
					String selectSQL = "select cur8294uofji,a8r9ucn2yr,tu57hfcnc, xkjw984, nfou842yr78,lieuuuu83287,a84yr384hf,zsiu024u8,p139eiu83u,e874ry8473yt,pw389r78u,aoiuefeyf675,h857yfueh378,i87yf3478f,mm43ryt758ysss,c48r874yerf,cr94ry8734r,tyty7587t8y43, vn589yu859tu, qw8ur48ty357, q348t7yhruiw, a0983qqqior,lkhgfd786e78,p23763478,z76378hui3u,vvbvbv7483,rrtrtrt6746,qqkqkqjj384734,acabcbacbabcab7,ayaeayetaye778,mk358kjhhghgj,tt58fue8wuei,bb3b3i34uihu,mm9jrhu3iyr847,ct8349ur834,do73f84uihfi,ctzz89r48r,domcm3489c34,ctt47r8y34r,cat47r8y34rzzz,gg3894ruf,mle83yr874y from tblsettings;";
					Cursor cursor = dbManager.query(selectSQL);
					
					// An empty table is handled as a failure: the throw sends control to the catch
					// below, which drops tblsettings and rebuilds it with defaults.
					if (!cursor.moveToFirst()) {
						throw new ErrorException("hi");
					}
					
					((ToThePointActivity) getActivity()).musicFolder = cursor.getString(0);
					((ToThePointActivity) getActivity()).buttonStyle = cursor.getString(1); 
					((ToThePointActivity) getActivity()).frameIndex = cursor.getString(2);
					((ToThePointActivity) getActivity()).useBuiltInImages = cursor.getString(3);
					((ToThePointActivity) getActivity()).useSdImages = cursor.getString(4);
					((ToThePointActivity) getActivity()).memoSortOrder = cursor.getString(5);
				
					((ToThePointActivity) getActivity()).imageFolder = cursor.getString(6);
					((ToThePointActivity) getActivity()).nasaFixedDueDates = cursor.getString(7);
					// Positions whose value is read and not kept leave the index numbering in step
					// with the select list, so the next assignment still reads position 9.
					cursor.getString(8);
					((ToThePointActivity) getActivity()).borderIndex = cursor.getString(9);
					((ToThePointActivity) getActivity()).nasaFolder = cursor.getString(10);
					((ToThePointActivity) getActivity()).excludedFolders = cursor.getString(11);
					
					((ToThePointActivity) getActivity()).closeAction = cursor.getString(12);
					((ToThePointActivity) getActivity()).lastTag = cursor.getString(13);
					((ToThePointActivity) getActivity()).autoWallpaper = cursor.getString(14);
					cursor.getString(15);
					cursor.getString(16);
					cursor.getString(17);
					
					// Index 18 holds the purchase flag as text. Only the exact string "1" turns
					// fullVersion on; "0", an empty string or any other text turns it off.
					if (cursor.getString(18).equals("1")) {
						((ToThePointActivity) getActivity()).fullVersion = true;
					} else {
						((ToThePointActivity) getActivity()).fullVersion = false;
					}
					
					cursor.getString(19);
					((ToThePointActivity) getActivity()).latitude = cursor.getString(20);
					((ToThePointActivity) getActivity()).longitude = cursor.getString(21);
					((ToThePointActivity) getActivity()).soundEnabled = cursor.getString(22);
					((ToThePointActivity) getActivity()).fontSize = cursor.getString(23);
					((ToThePointActivity) getActivity()).textSize = cursor.getString(24);
					
					cursor.getString(25);
					((ToThePointActivity) getActivity()).reminderMinutes1 = cursor.getString(26);
					((ToThePointActivity) getActivity()).reminderMinutes2 = cursor.getString(27);
					((ToThePointActivity) getActivity()).reminderMinutes3 = cursor.getString(28);
					((ToThePointActivity) getActivity()).displayMode = cursor.getString(29);
					
					cursor.getString(30);
					cursor.getString(31);
					((ToThePointActivity) getActivity()).sidebarData = cursor.getString(32);
					((ToThePointActivity) getActivity()).passcode = cursor.getString(33);
					((ToThePointActivity) getActivity()).editTagOption = cursor.getString(34);
					((ToThePointActivity) getActivity()).askFirstFlag = cursor.getString(35);
					
					((ToThePointActivity) getActivity()).alertSound = cursor.getString(36);
					((ToThePointActivity) getActivity()).sortMode = cursor.getString(37);
					((ToThePointActivity) getActivity()).letterCase = cursor.getString(38);
					((ToThePointActivity) getActivity()).startMode = cursor.getString(39);
					((ToThePointActivity) getActivity()).soundSetting = cursor.getString(40);
					((ToThePointActivity) getActivity()).fontName = cursor.getString(41);
					
					//MUST read off to UI variables BEFORE calling this
					((ToThePointActivity) getActivity()).excludedFolders = AgendaUtils.readExclusionFile(((ToThePointActivity) getActivity()).imageFolder, true);

					// startMode chooses the first screen: "1" opens the memo screen (mode 6221),
					// "2" the calculator, and any other value leaves the mode the activity already
					// had.
					if (((ToThePointActivity) getActivity()).startMode.equals("1")) {
						((ToThePointActivity) getActivity()).mode = 6221;
					} else if (((ToThePointActivity) getActivity()).startMode.equals("2")) {
						((ToThePointActivity) getActivity()).mode = AgendaUtils.modeCalculator;
					}
					cursor.close();
					dbManager.close();
				} catch (Exception e) {
					// Any failure in the read above, whether a missing table, an empty table or a
					// column that is not there, lands here. The settings table is dropped and
					// recreated with defaults, so every stored setting is lost and the user starts
					// from a fresh configuration.
					dbManager.close();
					
					//fill the db with default values
					try {
						dbManager.openWritable();
						
						// The drop has its own try because the table may not exist; that failure
						// is ignored and creation continues.
						try {
							dbManager.execute("drop table tblsettings;");
						} catch (Exception e2) { }
					
						String tagsDir = "";
						// Default image folder. In modeNasa, both the image folder and the
						// separate folder value at position 10 become the same path.
						tagsDir = tagsDir + "/sta_todo";
						String nasaDir = "";

						if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeNasa) {
							tagsDir = "/sta_NASA";
							nasaDir = "/sta_NASA";
						}

						String borderIndex = "0";
						if (AgendaUtils.appVariant.contains("streetfighter")) {
							borderIndex = "2";
						}

						String nasaFixedDuedates = "0";
						if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeNasa) {
							nasaFixedDuedates = "1"; 
						}
				
						// Font sizes come from the screen width. The secondary size is 6 smaller,
						// so a midSize of "20" gives an smSize of "14"; a non-numeric midSize
						// would make parseInt throw into the outer catch below.
						String midSize = AgendaUtils.fontSizeFor(screenWidth); //takes screen width
						String smSize = String.valueOf(Integer.parseInt(midSize) - 6);
						
						String frameIndex = "0";
						if (AgendaUtils.appVariant.contains("streetfighter")) {
							frameIndex = "7";
						}
							
						String buttonStyle = "1";
						if (AgendaUtils.appVariant.contains("streetfighter")) {
							buttonStyle = "0";
						}

						// The variant substrings are tested in this order and the first match
						// decides the color; a variant that matches none of them gets "clear".
						String themeColor;
						if (AgendaUtils.appVariant.toLowerCase().contains("kling")) {
							themeColor = "red";
						} else if (AgendaUtils.appVariant.toLowerCase().contains("startrek")) {
							themeColor = "blue";
						} else if (AgendaUtils.appVariant.toLowerCase().contains("hawaii")) {
							themeColor = "white";
						} else if (AgendaUtils.appVariant.toLowerCase().contains("nasa")) {
							themeColor = "black";
						} else if (AgendaUtils.appVariant.toLowerCase().contains("military")) {
							themeColor = "black";
						} else if (AgendaUtils.appVariant.toLowerCase().contains("streetfighter")) {
							themeColor = "black";
						} else {
							themeColor = "clear";
						}
						
						// Every text column is declared not null with an empty default, so a row
						// inserted without some text columns reads back empty strings there, while
						// unset integer columns stay null.
						dbManager.execute("CREATE TABLE tblsettings ("
										+ "_id integer primary key autoincrement, "
										+ "cur8294uofji text not null default '', "
										+ "a8r9ucn2yr integer, "
										+ "tu57hfcnc text not null default '', "
										+ "xkjw984 integer, "
										+ "nfou842yr78 integer, "
										+ "lieuuuu83287 text not null default '', "
										+ "a84yr384hf text not null default '', "
										+ "zsiu024u8 integer, "
										+ "p139eiu83u text not null default '', "
										+ "e874ry8473yt text not null default '', "
										+ "pw389r78u text not null default '', "
										+ "aoiuefeyf675 text not null default '', "
										+ "h857yfueh378 text not null default '', "
										+ "i87yf3478f text not null default '', "
										+ "mm43ryt758ysss integer, "
										+ "c48r874yerf integer, "
										+ "cr94ry8734r text not null default '', "
										+ "tyty7587t8y43 integer, "
										+ "vn589yu859tu integer, "
										+ "qw8ur48ty357 text not null default '', "
										+ "q348t7yhruiw text not null default '', "
										+ "a0983qqqior text not null default '', "
										+ "lkhgfd786e78 text not null default '', "
										+ "p23763478 text not null default '', "
										+ "z76378hui3u text not null default '', "
										+ "vvbvbv7483 text not null default '', "
										+ "rrtrtrt6746 text not null default '', "
										+ "qqkqkqjj384734 text not null default '', "
										+ "acabcbacbabcab7 text not null default '', "
										+ "ayaeayetaye778 text not null default '', "
										+ "mk358kjhhghgj text not null default '', "
										+ "tt58fue8wuei text not null default '', "
										+ "bb3b3i34uihu text not null default '', "
										+ "mm9jrhu3iyr847 text not null default '', "
										+ "ct8349ur834 text not null default '', "
										+ "do73f84uihfi text not null default '', "
										+ "ctzz89r48r text not null default '', "
										+ "domcm3489c34 text not null default '', "
										+ "ctt47r8y34r text not null default '', "
										+ "cat47r8y34rzzz text not null default '', "
										+ "gg3894ruf text not null default '', "
										+ "mle83yr874y text not null default ''"
										+ ");");
						
						dbManager.close();
						dbManager.openWritable();
						// Values follow the column list one by one. Position 1 is the button style
						// and 2 the frame index. Positions 3 and 4 are set to 1, turning on
						// built-in and card images. Position 5 "titlestr" becomes memoSortOrder,
						// so the memo list sorts by the title column. Position 18 '0' leaves
						// fullVersion off. Positions 23 and 24 hold the two font sizes, and 26 to
						// 28 hold the reminder minutes 5, 15 and 60.
						dbManager.execute("insert into tblsettings "
								+ "(cur8294uofji,a8r9ucn2yr,tu57hfcnc, xkjw984, nfou842yr78,lieuuuu83287,a84yr384hf,zsiu024u8,p139eiu83u,e874ry8473yt,pw389r78u," +
								"aoiuefeyf675,h857yfueh378,i87yf3478f,mm43ryt758ysss,c48r874yerf,cr94ry8734r,tyty7587t8y43, vn589yu859tu, qw8ur48ty357, q348t7yhruiw, a0983qqqior,lkhgfd786e78,p23763478,z76378hui3u,vvbvbv7483,rrtrtrt6746,qqkqkqjj384734,acabcbacbabcab7,ayaeayetaye778,mk358kjhhghgj,tt58fue8wuei,bb3b3i34uihu,mm9jrhu3iyr847,ct8349ur834,do73f84uihfi,ctzz89r48r,domcm3489c34,ctt47r8y34r,cat47r8y34rzzz,gg3894ruf,mle83yr874y)" +
								" values ('','" + buttonStyle + "','" + frameIndex + "',1," + "1" + ",'titlestr','" + tagsDir + "','" + nasaFixedDuedates + "','sta_mp3s','" + borderIndex + "','" + nasaDir + "','" + "','" + "close" +
								"','',0,'0','','0','0','','0.0','','1','" + midSize + "','" + smSize +
								"','lasttasknoticed','5','15','60','0','" + themeColor +
								"','1','','','1','0','" + "0" + "','" + "0" + "','" + "4" + "','" + "" + "','" + "1" + "','" + "" + "');");
						dbManager.close();
						
						((ToThePointActivity) getActivity()).buttonStyle = buttonStyle;
						((ToThePointActivity) getActivity()).frameIndex = frameIndex;
						((ToThePointActivity) getActivity()).useSdImages = "1";
						((ToThePointActivity) getActivity()).imageFolder = tagsDir;
						((ToThePointActivity) getActivity()).nasaFixedDueDates = nasaFixedDuedates;
						((ToThePointActivity) getActivity()).borderIndex = borderIndex;
						((ToThePointActivity) getActivity()).nasaFolder = nasaDir;
						((ToThePointActivity) getActivity()).excludedFolders = "";
						((ToThePointActivity) getActivity()).closeAction = "close";
						((ToThePointActivity) getActivity()).lastTag = "";
						((ToThePointActivity) getActivity()).autoWallpaper = "0";
						((ToThePointActivity) getActivity()).latitude = "0.0";
						((ToThePointActivity) getActivity()).longitude = "";
						((ToThePointActivity) getActivity()).soundEnabled = "1";
						((ToThePointActivity) getActivity()).fontSize = midSize;
						((ToThePointActivity) getActivity()).textSize = smSize;
						((ToThePointActivity) getActivity()).reminderMinutes1 = "5";
						((ToThePointActivity) getActivity()).reminderMinutes2 = "15";
						((ToThePointActivity) getActivity()).reminderMinutes3 = "60";
						((ToThePointActivity) getActivity()).displayMode = "0";
						((ToThePointActivity) getActivity()).sidebarData = "";
						((ToThePointActivity) getActivity()).passcode = "";
						((ToThePointActivity) getActivity()).editTagOption = "1";
						((ToThePointActivity) getActivity()).askFirstFlag = "0";
						((ToThePointActivity) getActivity()).alertSound = "0";
						((ToThePointActivity) getActivity()).sortMode = "0";
						((ToThePointActivity) getActivity()).letterCase = "4";
						((ToThePointActivity) getActivity()).startMode = "";
						((ToThePointActivity) getActivity()).soundSetting = "1";
						((ToThePointActivity) getActivity()).fontName = "";
					} catch (Exception e2) {
						// If the rebuild fails, only a toast is shown and the activity fields keep
						// whatever values they had before.
						Toast.makeText(context, "failed to create database.a", Toast.LENGTH_LONG).show();
					}
				}
			}
			
			((ToThePointActivity) getActivity()).settingsLoaded = true;
			
			// A stored font size is kept only if it lies within AgendaUtils.minFontSize to
			// maxFontSize; an empty or out-of-range value is replaced with the width-based
			// default. Text that is not a number makes parseInt throw into the outer catch.
			if (((ToThePointActivity) getActivity()).fontSize.length() == 0) {
				((ToThePointActivity) getActivity()).fontSize = AgendaUtils.fontSizeFor(screenWidth); //smaller phones need smaller font sizes
			} else {
				int testSize = Integer.parseInt(((ToThePointActivity) getActivity()).fontSize);
				if (testSize < AgendaUtils.minFontSize || testSize > AgendaUtils.maxFontSize) {
					((ToThePointActivity) getActivity()).fontSize = AgendaUtils.fontSizeFor(screenWidth); //smaller phones need smaller font sizes
				}
			}
			
			// With no stored passcode the code prompt is turned off. A non-empty passcode leaves
			// askForCode as the activity already had it.
			if (((ToThePointActivity) getActivity()).passcode.length() == 0) {
				((ToThePointActivity) getActivity()).askForCode = false;
			}
		
			// and now the images table
			try {
				// Each table is probed by selecting a column from its current layout. If the query
				// throws, the table is dropped and recreated, which empties it. For tblimages the
				// probe reads opacity and pushshrink.
				AgendaUtils.querySingleString("select opacity,pushshrink from tblimages limit 1;", context);
			} catch (Exception e) {
				try {
					DatabaseManager dbManager = new DatabaseManager(context);
					dbManager.openWritable();
					
					try {
						dbManager.execute("drop table tblimages;");
					} catch (Exception e2) { }

					// The table is created as tblImages; SQLite table names are case-insensitive,
					// so every query here that names tblimages reaches it.
					String tableSQL = "CREATE TABLE tblImages (" +
							"_id integer primary key autoincrement, " +
							"resname text not null default '', " + 
							"usecount integer, " +
							"holdcount integer, " +
							"holditr integer, " +
							"colorscheme text not null default '', " + 
							"titlestr text not null default '', " +
							"authorstr text not null default '', " +
							"locationstr text not null default '', " +
							"photodatestr text not null default '', " + 
							"opacity integer, " + 
							"active integer, " +
							"fromsd integer, " + 
							"sdauditcheck integer, " + 
							"x1 integer, " +
							"y1 integer, " +
							"x2 integer, " +
							"y2 integer, " +
							"pushx integer, " + 
							"pushy integer, " + 
							"pushshrink integer" +
							");";
					
					dbManager.execute(tableSQL);
					
					dbManager.close();
				} catch (Exception e2) {
					Toast.makeText(context, "failed to create database.b", Toast.LENGTH_LONG).show();
				}
			}

			// The music table and the mp3 list are handled only in music mode and only on the
			// first launch.
			if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeMusic && ((ToThePointActivity) getActivity()).launchCount == 0) {
				// and now the mp3 table
				try {
					AgendaUtils.querySingleString("select filedate from tblmusic;", context);
				} catch (Exception e) {
					try {
						DatabaseManager dbManager = new DatabaseManager(context);
						dbManager.openWritable();
						
						try {
							dbManager.execute("drop table tblmusic;");
						} catch (Exception e2) { }

						String tableSQL = "CREATE TABLE tblmusic (" +
								"_id integer primary key autoincrement, " +
								"filestr text not null default '', " + 
								"filedate text not null default '', " + 
								"usecount integer" +
								");";
						
						dbManager.execute(tableSQL);
						
						dbManager.close();
					} catch (Exception e2) {
						Toast.makeText(context, "failed to create database.d", Toast.LENGTH_LONG).show();
					}
				}
				
				// Builds the mp3 list from the folder loaded from the settings row. On the
				// default-settings path that folder field is not set above, so it keeps the
				// activity's own value.
				AgendaUtils.createMp3ListView(context, ((ToThePointActivity) getActivity()).musicFolder);
			}
			
			if (((ToThePointActivity) getActivity()).launchCount == 0) {
				//and now the todo table
				boolean showingExamples;
				// showingExamples becomes true only when tbldata had to be created just now, so
				// the sample tasks below are inserted into an empty table and never added to
				// existing data.
				try {
					AgendaUtils.querySingleString("select count(optnote) from tbldata;", context);
					showingExamples = false;
				} catch (Exception e) {
					try {
						DatabaseManager dbManager = new DatabaseManager(context);
						dbManager.openWritable();
						
						try {
							dbManager.execute("drop table tbldata;");
						} catch (Exception e2) { }

						String tableSQL = "CREATE TABLE tbldata (" +
								"_id integer primary key autoincrement," +
								"zorder integer, " +
								"duedate text not null default '', " +
								"taskstr text not null default '', " +
								"optnote text not null default '', " + 
								"alarm1 text not null default '', " +
								"alarm2 text not null default '', " +
								"alarm3 text not null default ''" +
								");";
						
						dbManager.execute(tableSQL);
						
						dbManager.close();
						showingExamples = true;
					} catch (Exception e2) {
						Toast.makeText(context, "failed to create database.e", Toast.LENGTH_LONG).show();
						showingExamples = false;
					}
				}

				//check for newly added fields to tables...this way the app will auto-update its database
				try {
					// Upgrades an older tbldata in place: if alarm3 cannot be read, the three
					// alarm columns are added with ALTER TABLE, and the existing rows are kept.
					AgendaUtils.querySingleString("select count(alarm3) from tbldata;", context);
				} catch (Exception e) {
					try {
						DatabaseManager dbManager = new DatabaseManager(context);
						dbManager.openWritable();
						
						try {
							dbManager.execute("ALTER TABLE tbldata ADD alarm1 text not null default '';");
							dbManager.execute("ALTER TABLE tbldata ADD alarm2 text not null default '';");
							dbManager.execute("ALTER TABLE tbldata ADD alarm3 text not null default '';");
						} catch (Exception e2) {}

						dbManager.close();
					} catch (Exception e2) {
						Toast.makeText(context, "failed to create database.f", Toast.LENGTH_LONG).show();
					}
				}

				//auto-generate sample data for a freshly created table
				try {
					// Sample tasks are written only for a freshly created table and only in the
					// task-style modes listed here; the memo, calculator and music modes get none.
					if (showingExamples && (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeTasks ||
							((ToThePointActivity) getActivity()).mode == AgendaUtils.modeHawaii ||
							((ToThePointActivity) getActivity()).mode == 6641 || 
							((ToThePointActivity) getActivity()).mode == 6642 ||
							((ToThePointActivity) getActivity()).mode == AgendaUtils.modeNasa ||
							((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet ||
							((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon)) {
						
						DatabaseManager dbManager = new DatabaseManager(context);
						dbManager.openWritable();
						
						// The samples get zorder -2, -1 and then 0. The first three rows have an
						// empty due date, and their note refers to the left column. The later rows
						// get dates from formatDate, and their note refers to the right column.
						String tableSQL = "insert into tbldata (zorder, duedate,taskstr,optnote) values " +
								"(" + -2 + "," +
									"'" + "" + "'," +
									"'" + (
											(((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet || ((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) ?
											"Fix Warp Drive" :
											(((ToThePointActivity) getActivity()).mode == AgendaUtils.modeHawaii) ?
												"Swim w/ Sea Turtle" :
												(((ToThePointActivity) getActivity()).mode == 6641) ?
														"Organize Sock Drawer" :
														(((ToThePointActivity) getActivity()).mode == 6642) ?
																"Learn Shoryuken" :
																"Wear Tie Today"
											) + "'," +
									"'" + "" + "'" +
								");";
						dbManager.execute(tableSQL);
						
						tableSQL = "insert into tbldata (zorder, duedate,taskstr,optnote) values " +
								"(" + -1 + "," +
									"'" + "" + "'," +
									"'" + ( (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet) ?
											"0930 Holodeck" :
											(((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) ?
													"0930 Meet High Council" :
											(((ToThePointActivity) getActivity()).mode == 6641 ) ?
													"0600 Shine Boots" :
													(((ToThePointActivity) getActivity()).mode == 6642) ?
															"0600 Smash Car" :
													"0930 Coffee"
											) + "'," +
									"'" + "" + "'" +
								");";

						dbManager.execute(tableSQL);
						
						tableSQL = "insert into tbldata (zorder, duedate,taskstr,optnote) values " +
								"(" + 0 + "," +
									"'" + "" + "'," +
									"'" + (
											(((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet) ?
											"Fight Klingons" :
											(((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) ?
													"Fight Earthlings" :
													(((ToThePointActivity) getActivity()).mode == AgendaUtils.modeHawaii) ?
															"Read on Beach" :
															(((ToThePointActivity) getActivity()).mode == 6641) ?
																	"Xfer to Hawaii" :
																	(((ToThePointActivity) getActivity()).mode == 6642) ?
																			"Find M Bison" :
												"GET MILK"
											) + "'," +
									"'" + (	(((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) ?
													"" :
													"Left side is all today or older"
											) + "'" +
									");";

						dbManager.execute(tableSQL);
						
						// This row's due date comes from formatDate(2, false) and the next two
						// from formatDate(3, false), so they have a due date, unlike the rows
						// above.
						tableSQL = "insert into tbldata (zorder, duedate,taskstr,optnote) values " +
								"(" + 0 + "," +
									"'" + AgendaUtils.formatDate(2, false) + "'," +
									"'" + (
											((((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet) ?
											"Need Dilithium" : 
											(((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) ?
													"Need Dilithium" : 
													(((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) ?
													"Do Paperwork" :
													"Pay Phone Bill"
											)) + "'," +
									"'" + (
											((((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet) ?
											"Right side is all future items" : 
											(((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) ?
													"" : 
											"Right side is all future items"
											)
											)  + "'" +
									");";

						dbManager.execute(tableSQL);

						if (((ToThePointActivity) getActivity()).mode != AgendaUtils.modeStarfleet && ((ToThePointActivity) getActivity()).mode != AgendaUtils.modeKlingon) {
						}
						
						// The newline in the gift note stays in the stored text, so the note shows
						// two lines when it is displayed.
						String giftNote = (((ToThePointActivity) getActivity()).mode != AgendaUtils.modeStarfleet && ((ToThePointActivity) getActivity()).mode != AgendaUtils.modeKlingon) ?
								((((ToThePointActivity) getActivity()).mode == AgendaUtils.modeHawaii) ? "Ukulele\nBeach towel" : "mom flowers\ndad necktie") :
								"romulan ale\nearl grey";

						tableSQL = "insert into tbldata (zorder, duedate,taskstr,optnote) values " +
								"(" + 0 + "," +
									"'" + AgendaUtils.formatDate(3, false) + "'," +
									"'" + "Buy gifts" + "'," +
									"'" + giftNote + "'" +
								");";

						dbManager.execute(tableSQL);
						
						tableSQL = "insert into tbldata (zorder, duedate,taskstr,optnote) values " +
								"(" + 0 + "," +
									"'" + AgendaUtils.formatDate(3, false) + "'," +
									"'" + "Delete sample tasks" + "'," +
									"'" + "" + "'" +
								");";

						dbManager.execute(tableSQL);
						
						dbManager.close();
					}
				} catch (Exception e2) {
					// A failure while writing samples is shown with the exception text but does
					// not stop the build; the table stays as far as it was filled.
					Toast t = Toast.makeText(context, "err101: " + e2.toString(), Toast.LENGTH_LONG);
					t.show();
				}
			}

			// The memos table is checked on the first launch only; lastmodified serves as the
			// probe column.
			if (((ToThePointActivity) getActivity()).launchCount == 0) {
				//and now the memos table
				try {
					AgendaUtils.querySingleString("select lastmodified from tblmemos;", context);
				} catch (Exception e) {
					try {
						DatabaseManager dbManager = new DatabaseManager(context);
						dbManager.openWritable();
						
						try {
							dbManager.execute("drop table tblmemos;");
						} catch (Exception e2) { }

						String tableSQL = "CREATE TABLE tblmemos (" +
								"_id integer primary key autoincrement, " + 
								"titlestr text not null default '', " +
								"memostr text not null default '', " +
								"lastmodified text not null default ''" +
								");";
						
						dbManager.execute(tableSQL);

						dbManager.close();
					} catch (Exception e2) {
						Toast.makeText(context, "failed to create database.g", Toast.LENGTH_LONG).show();
					}
				}
			}
			
			//populate backgrounds if the db is empty
			if (((ToThePointActivity) getActivity()).launchCount == 0) {
				// Background rows are checked and rebuilt only on the first launch; see
				// populateBackgrounds for the rule that decides whether tblimages is rewritten.
				populateBackgrounds();
			}
			
			if (((ToThePointActivity) getActivity()).launchCount == 0) {
				runMode = 0;
			}

			// In modeNasa, the day's image name is built from the image folder and today's date
			// formatted in the "EST" zone. Its location text is then looked up in tblimages by
			// that name.
			if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeNasa && ((ToThePointActivity) getActivity()).launchCount == 0) {
				getActivity();
				((ToThePointActivity) getActivity()).nasaImageName = ((ToThePointActivity) getActivity()).imageFolder + "/" + AgendaUtils.formatDateInZone(0, false, "EST") + ".jpg";
				((ToThePointActivity) getActivity()).nasaImageLocation = AgendaUtils.querySingleString("select locationstr from tblimages where resname='" + ((ToThePointActivity) getActivity()).nasaImageName + "';", context);
				((ToThePointActivity) getActivity()).nasaImageLocation.length();
			}
			
			// Root of the whole screen. Id 222 lets other code find it, and the full-screen bitmap
			// built below becomes its background.
			LinearLayout secondaryLayout = new LinearLayout(context);
			secondaryLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			secondaryLayout.setDrawingCacheEnabled(true);
			secondaryLayout.setId(222);

			// Builds the WHERE clause that limits which tblimages rows may be picked. With both
			// flags "1", active built-in rows plus card rows that passed the audit are allowed.
			// With one flag set, only that source is allowed. With neither, a toast is shown and
			// the clause falls back to the row with _id 1.
			String allowedIn = "";
			
			if (((ToThePointActivity) getActivity()).useBuiltInImages.equals("1") && ((ToThePointActivity) getActivity()).useSdImages.equals("1")) {
				allowedIn +=  "where active='1' and " + " (fromsd=0 or (fromsd=1 and sdauditcheck=1)) ";
			} else if (((ToThePointActivity) getActivity()).useBuiltInImages.equals("1") && !((ToThePointActivity) getActivity()).useSdImages.equals("1")) {
				allowedIn +=  "where active='1' and " + " (fromsd=0) ";
			} else if (!((ToThePointActivity) getActivity()).useBuiltInImages.equals("1") && ((ToThePointActivity) getActivity()).useSdImages.equals("1")) {
				allowedIn +=  "where active='1' and " + " ((fromsd=1 and sdauditcheck=1)) ";
			} else {
				Toast.makeText(context, "\n\na.no images found, defaulting to theme 1\n\n", Toast.LENGTH_SHORT).show();
				allowedIn =  "where active='1' and " + " (_id=1) ";
			}
			
			try {
				// A row with holditr above 0 is in the middle of its hold period. Restricting the
				// clause to its name keeps the same background across builds until the hold ends.
				// Quotes are doubled so that a name such as a'b.jpg stays one SQL literal.
				String heldName = AgendaUtils.querySingleString("select resname from tblimages where holditr>0;", context);

				if (heldName.length() > 0) {
					allowedIn += " and resname='" + heldName.replace("'", "''") + "' ";
				} else {
					AgendaUtils.querySingleString("select count(usecount) from tblimages " + allowedIn + " group by usecount order by usecount", context);
				}
			} catch (Exception e) {
				Toast.makeText(context, "err001: " + e.toString(), Toast.LENGTH_LONG).show();
			}
			
			//true when the cached background bitmap may be drawn instead of a new one
			boolean useCachedBackground = false;
			// Opening a memo (memo mode with a memoId set) reuses the cached bitmap, so moving
			// from the list to the editor keeps the same backdrop and does not advance the
			// rotation.
			if (((ToThePointActivity) getActivity()).mode == 6221 && ((ToThePointActivity) getActivity()).memoId.length() > 0) {
				useCachedBackground = true;
			} else if (((ToThePointActivity) getActivity()).reuseBackground) {
				((ToThePointActivity) getActivity()).reuseBackground = false;
				// reuseBackground is a one-shot request. It is cleared here, so only this build
				// skips choosing a new background.
				useCachedBackground = true;
				
				if (!AgendaUtils.isKnownTheme(((ToThePointActivity) getActivity()).colorScheme)) {
					((ToThePointActivity) getActivity()).colorScheme = "gray";
					useGrayScheme = true;
				}
			} else {
				try {
					// Picks the least-used allowed row, with ties broken by insertion order. On a
					// fresh table, bg00 was inserted with usecount -1, so it comes first.
					String querySQL = "select holdcount, holditr, resname,colorscheme,opacity,x1,y1,x2,y2,pushx,pushy,pushshrink from tblimages " + allowedIn + " order by usecount, _id limit 1;";
					
					String s = "BGSQL: " + querySQL;
					AgendaUtils.ignoreValue(3);
					
					DatabaseManager dbManager = new DatabaseManager(context);
					dbManager.openReadable();
					Cursor cursor = dbManager.query(querySQL);
					
					// The query returns at most one row, so moveToLast lands on it. With no row,
					// the else branch falls back to the section's bg00 image.
					if (cursor.moveToLast()) {
						((ToThePointActivity) getActivity()).holdCount = cursor.getInt(0);
						((ToThePointActivity) getActivity()).holdIndex = cursor.getInt(1);
						((ToThePointActivity) getActivity()).backgroundName = cursor.getString(2);

						s = "resname: " + ((ToThePointActivity) getActivity()).backgroundName;
						AgendaUtils.ignoreValue(3);

						((ToThePointActivity) getActivity()).colorScheme = cursor.getString(3);
						((ToThePointActivity) getActivity()).opacity = cursor.getInt(4);
						((ToThePointActivity) getActivity()).imageX1 = cursor.getString(5);
						((ToThePointActivity) getActivity()).imageY1 = cursor.getString(6);
						((ToThePointActivity) getActivity()).imageX2 = cursor.getString(7);
						((ToThePointActivity) getActivity()).imageY2 = cursor.getString(8);
						((ToThePointActivity) getActivity()).pushX = cursor.getString(9);
						((ToThePointActivity) getActivity()).pushY = cursor.getString(10);
						((ToThePointActivity) getActivity()).pushShrink = cursor.getString(11);
						if (!AgendaUtils.isKnownTheme(((ToThePointActivity) getActivity()).colorScheme)) {
							((ToThePointActivity) getActivity()).colorScheme = "gray";
							useGrayScheme = true;
						}
					} else {
						((ToThePointActivity) getActivity()).backgroundName = "ttp_reed_bg00" + AgendaUtils.sectionLabel(((ToThePointActivity) getActivity()).mode);
						((ToThePointActivity) getActivity()).colorScheme = "blue1";
						((ToThePointActivity) getActivity()).opacity = 50;
						// With no matching row, bg00 of the current section is used with scheme
						// "blue1" at 50% opacity; holdCount and holdIndex keep the values they had
						// before.
						Toast.makeText(context, "\n\nb.no images found, defaulting to theme 1\n\n", Toast.LENGTH_SHORT).show();
					}
					
					cursor.close();
					dbManager.close();
					
					// Hold rotation. With holdCount 3, builds at holditr 0 and 1 only raise
					// holditr and reuse the cached bitmap; the build at holditr 2 meets 2 >= 3 -
					// 1, raises usecount and resets holditr to 0. The next build then picks the
					// next least-used row.
					if (((ToThePointActivity) getActivity()).holdIndex >= (((ToThePointActivity) getActivity()).holdCount - 1)) {
						//hold period is over, move on to the next background
						String sql = "update tblimages set usecount=usecount+1,holditr=0 " +
								"where resname='" + ((ToThePointActivity) getActivity()).backgroundName.replace("'", "''") + "';";
						dbManager.openWritable();
						dbManager.execute(sql);
						dbManager.close();
					} else {
						// During a hold the cached bitmap is drawn again if it exists. If it was
						// cleared, the same image is loaded again from its name.
						useCachedBackground = true;
						String s1 = "update tblimages set holditr=holditr+1 where resname='" + ((ToThePointActivity) getActivity()).backgroundName.replace("'", "''") + "';";
						dbManager.openWritable();
						dbManager.execute(s1);
						dbManager.close();
					}
				} catch (Exception e) {
					Toast.makeText(context, "err003: " + e.toString(), Toast.LENGTH_LONG).show();
				}
			}
			
			int callback = ((ToThePointActivity) getActivity()).launchCount;
			
			// Off-screen bitmap at the full display size. Everything is drawn into it, and it then
			// becomes the root layout's background.
			Bitmap croppedBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
			Canvas tempCanvas = new Canvas(croppedBitmap);
			
			Paint myPaint = new Paint();
			// Opacity is a percentage turned into an alpha value from 0 to 255; for example, 50
			// gives 50 / 100.0 * 255.0 = 127.5, which the cast truncates to 127.
			myPaint.setAlpha((int) (((ToThePointActivity) getActivity()).opacity / 100.0 * 255.0));
			
			Paint myPaint2 = new Paint();
			myPaint2.setAlpha(128);
			
			RectF top = new RectF(0, 0, screenWidth, screenHeight);
			
			try {
				getResources();
				// The build counts as a launch unless the gray fallback was taken after the first
				// launch. The first build always moves launchCount from 0 to 1, which ends the
				// first-launch blocks above.
				if (!useGrayScheme || ((ToThePointActivity) getActivity()).launchCount == 0) {
					((ToThePointActivity) getActivity()).launchCount++;
				}
				
				// The cached path needs both the flag and a bitmap. After clearBackground sets the
				// bitmap to null, a fresh image is loaded even when the flag is true.
				if (useCachedBackground && ((ToThePointActivity) getActivity()).cachedBackground != null) {
					Rect whole = new Rect(0, 0, screenWidth, screenHeight);
					tempCanvas.drawBitmap(((ToThePointActivity) getActivity()).cachedBackground, whole, top, new Paint());
				} else {
					// For "startrek" variants outside modeStarfleet and modeKlingon, the image
					// number is moved into a block for the current screen: offset 0 for tasks, 1
					// for the memo list, 2 for the memo editor and 3 for the calculator.
					if (AgendaUtils.appVariant.contains("startrek") && ((ToThePointActivity) getActivity()).mode != AgendaUtils.modeStarfleet && ((ToThePointActivity) getActivity()).mode != AgendaUtils.modeKlingon) {
						//pick the background set that belongs to the current screen
						int offset = ((ToThePointActivity) getActivity()).mode == 6221
								? (((ToThePointActivity) getActivity()).memoId.length() == 0 ? 1 : 2)
								: (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeCalculator ? 3 : 0);
						
						int mod;
						if (AgendaUtils.appVariant.contains("klingon")) {
							mod = 5;
						} else {
							mod = 13;
						}
						// Characters 11 and 12 of a name like "ttp_reed_bg07…" are its two-digit
						// number. With mod 13 and offset 1, 7 % 13 + 13 = 20, so "07" becomes
						// "20". With offset 0 and number 5, the result "5" is padded to "05".
						String countText = ((ToThePointActivity) getActivity()).backgroundName.substring(11, 13);
						String aString = String.valueOf(Integer.parseInt(countText) % mod + mod * offset);
						String padded = aString.length() == 1 ? "0" + aString : String.valueOf(aString);
						
						((ToThePointActivity) getActivity()).backgroundName = ((ToThePointActivity) getActivity()).backgroundName.replace(countText, padded);
					}
					
					// Loads the chosen image scaled for the screen; the final false argument is
					// passed through unchanged.
					Bitmap originalBitmap = AgendaUtils.loadBitmapScaled(screenWidth, screenHeight, context, 
							((ToThePointActivity) getActivity()).backgroundName, ((ToThePointActivity) getActivity()).mode, false);
					
					// Built-in images are drawn whole, stretched to the screen. The cache copy is
					// taken now, before any frame or border is added.
					if (((ToThePointActivity) getActivity()).backgroundName.contains("ttp_reed_bg")) {
						tempCanvas.drawBitmap(originalBitmap, new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight()), top, myPaint); 
						((ToThePointActivity) getActivity()).cachedBackground = croppedBitmap.copy(croppedBitmap.getConfig(), croppedBitmap.isMutable());
					} else {
						String imgX1 = ((ToThePointActivity) getActivity()).imageX1;
						String imgY1 = ((ToThePointActivity) getActivity()).imageY1;
						String imgX2 = ((ToThePointActivity) getActivity()).imageX2;
						String imgY2 = ((ToThePointActivity) getActivity()).imageY2;
						String pwX = ((ToThePointActivity) getActivity()).pushX;
						String pwY = ((ToThePointActivity) getActivity()).pushY;
						String pxShrink = ((ToThePointActivity) getActivity()).pushShrink;

						// Crop values missing from the activity are computed and stored for this
						// image by storeImageMetadata, then read back column by column from
						// tblimages.
						if (imgX1 == null || imgY1 == null || imgX2 == null || imgY2 == null || pwX == null || pwY == null || pxShrink == null) {
							AgendaUtils.storeImageMetadata(((ToThePointActivity) getActivity()).backgroundName, context, ((ToThePointActivity) getActivity()).mode, screenWidth, screenHeight);
							
							imgX1 = AgendaUtils.querySingleString("select x1 from tblimages where resname='" + ((ToThePointActivity) getActivity()).backgroundName.replace("'", "''") + "';", context);
							imgY1 = AgendaUtils.querySingleString("select y1 from tblimages where resname='" + ((ToThePointActivity) getActivity()).backgroundName.replace("'", "''") + "';", context);
							imgX2 = AgendaUtils.querySingleString("select x2 from tblimages where resname='" + ((ToThePointActivity) getActivity()).backgroundName.replace("'", "''") + "';", context);
							imgY2 = AgendaUtils.querySingleString("select y2 from tblimages where resname='" + ((ToThePointActivity) getActivity()).backgroundName.replace("'", "''") + "';", context);
							pwX = AgendaUtils.querySingleString("select pushx from tblimages where resname='" + ((ToThePointActivity) getActivity()).backgroundName.replace("'", "''") + "';", context);
							pwY = AgendaUtils.querySingleString("select pushy from tblimages where resname='" + ((ToThePointActivity) getActivity()).backgroundName.replace("'", "''") + "';", context);
							pxShrink = AgendaUtils.querySingleString("select pushshrink from tblimages where resname='" + ((ToThePointActivity) getActivity()).backgroundName.replace("'", "''") + "';", context);
						}
						
						if (imgX1 != null && imgY1 != null && imgX2 != null && imgY2 != null && pwX != null && pwY != null && pxShrink != null) {
							//crop the source to the stored box (percentages), pushed and shrunk
							int bitmapWidth = originalBitmap.getWidth();
							int bitmapHeight = originalBitmap.getHeight();

							// Crop box in pixels: each percentage of the image size plus the push
							// offset. With width 1000, x1 10, x2 90 and pushX 5, px1 = 100 + 50 =
							// 150 and px2 = 900 + 50 = 950.
							float px1 = Float.parseFloat(imgX1) / 100 * bitmapWidth + Float.parseFloat(pwX) / 100 * bitmapWidth;
							float py1 = Float.parseFloat(imgY1) / 100 * bitmapHeight + Float.parseFloat(pwY) / 100 * bitmapHeight;
							float px2 = Float.parseFloat(imgX2) / 100 * bitmapWidth + Float.parseFloat(pwX) / 100 * bitmapWidth;
							float py2 = Float.parseFloat(imgY2) / 100 * bitmapHeight + Float.parseFloat(pwY) / 100 * bitmapHeight;
							
							float pwLength = px2 - px1;
							float pwWidth = py2 - py1;
							
							// The shrink percentage moves each edge inward by that share of the
							// box. Continuing with a box 800 wide and a shrink of 10, subX1 = 150
							// + 80 = 230 and subX2 = 950 - 80 = 870.
							float subX1 = px1 + Float.parseFloat(pxShrink) / 100 * pwLength;
							float subY1 = py1 + Float.parseFloat(pxShrink) / 100 * pwWidth;
							float subX2 = px2 - pwLength * (Float.parseFloat(pxShrink) / 100);
							float subY2 = py2 - Float.parseFloat(pxShrink) / 100 * pwWidth;
							
							tempCanvas.drawBitmap(originalBitmap, new Rect((int) subX1, (int) subY1, (int) subX2, (int) subY2), top, myPaint); 
							((ToThePointActivity) getActivity()).cachedBackground = croppedBitmap.copy(croppedBitmap.getConfig(), croppedBitmap.isMutable());
						} else {
							// If the metadata is still missing, the whole image is stretched to
							// the screen instead of being cropped.
							tempCanvas.drawBitmap(originalBitmap, null, top, myPaint); 
							((ToThePointActivity) getActivity()).cachedBackground = croppedBitmap.copy(croppedBitmap.getConfig(), croppedBitmap.isMutable());
						}
					}
				}
	
				// Variants without "startrek" get a frame drawn over the background. The frame is
				// drawn after the cache copy, so a reused background gets a newly chosen frame on
				// each build.
				if (!AgendaUtils.appVariant.contains("startrek")) {
					// An empty or non-integer frame setting is treated as "0", which means a
					// random frame.
					if (((ToThePointActivity) getActivity()).frameIndex.length() == 0) {
						((ToThePointActivity) getActivity()).frameIndex = "0";
					} else if (!AgendaUtils.isInteger(((ToThePointActivity) getActivity()).frameIndex)) {
						((ToThePointActivity) getActivity()).frameIndex = "0";
					}
					
					String index; //random frame, or the one set by the user
					
					if (!((ToThePointActivity) getActivity()).frameIndex.equals("0") && ((ToThePointActivity) getActivity()).frameIndex.length() != 0) {
						index = ((ToThePointActivity) getActivity()).frameIndex;
					} else {
						// The random frame comes from uptime in tenths of a second. At 123456 ms,
						// time is 1234; on the 7-frame path, 1234 % 7 + 1 = 3, so frame 3 is used.
						// The other path cycles through AgendaUtils.frameCount frames.
						long time = SystemClock.elapsedRealtime() / 100L;
						index = String.valueOf(AgendaUtils.appVariant.toLowerCase().startsWith("streetfighter")
								? (long) (int) (time % 7L + 1L)
								: (int) (time % AgendaUtils.frameCount + 1L));
					}
					
					// The frame is tinted by multiplying its colors with the scheme color and
					// drawn at alpha 170 of 255, so the background shows through.
					Paint paint = new Paint(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme));
					paint.setColorFilter(new LightingColorFilter(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme), 1));
					paint.setAlpha(170);
					
					String imageName = AgendaUtils.themeName(((ToThePointActivity) getActivity()).mode) + index;

					Bitmap ninja = AgendaUtils.loadDrawable(context, imageName);
					
					Rect inside = new Rect(0, 0, ninja.getWidth(), ninja.getHeight());
					
					tempCanvas.drawBitmap(ninja, inside, top, paint);
					
					// The frame's pixels are already copied into the screen bitmap, so it is
					// recycled right away to free memory.
					ninja.recycle();
					
					// A border index other than "0" draws the matching "border" image on top,
					// using the frame's source rectangle and tinted paint.
					if (!((ToThePointActivity) getActivity()).borderIndex.equals("0")) {
						String five = "border" + ((ToThePointActivity) getActivity()).borderIndex;
						Bitmap fiveo = AgendaUtils.loadDrawable(context, five);
						
						tempCanvas.drawBitmap(fiveo, inside, top, paint);
						
						fiveo.recycle();
					}
				}
			} catch (Exception e) {
			}

			// Set even when drawing failed partway, because the catch above is empty; in that case
			// the screen shows whatever was drawn, or a blank bitmap.
			secondaryLayout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), croppedBitmap));
			
			secondaryLayout.setPadding(5, 5, 5, 5);
			secondaryLayout.setOrientation(LinearLayout.VERTICAL);
			secondaryLayout.setGravity(Gravity.BOTTOM);
			
			DatabaseManager dbHelper = new DatabaseManager(context);

			//click to change themes and duedates
			int fixedBoxHeight = screenHeight * 90 * 2 / 960;
			// Height of the tappable top zone, scaled from a 960-pixel design. With screenHeight
			// 1280 it is 240 pixels; the calculator uses 120 and the memo screen 293.
			if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeCalculator) {
				fixedBoxHeight = screenHeight * 45 * 2 / 960;
			} else if (((ToThePointActivity) getActivity()).mode == 6221) {
				fixedBoxHeight = screenHeight * 110 * 2 / 960;
			}
			
			// "startrek" variants use a fixed top zone of 148/960 of the height instead (197
			// pixels at 1280), whatever the mode.
			int upperHeight = AgendaUtils.appVariant.contains("startrek") ? screenHeight * 74 * 2 / 960 : fixedBoxHeight;
			
			LinearLayout upperZone = AgendaUtils.createLayout(context, "vert", screenWidth, upperHeight, Gravity.CENTER, 0, 0);
			// Tapping the top zone goes to TopzoneClickListener; the "topzone" sound in
			// onActivityCreated hints that it marks lastAction for the next build.
			upperZone.setOnClickListener(new TopzoneClickListener(this));
			secondaryLayout.addView(upperZone);
			
			// Modes outside the task group get their own layouts here; the task modes fall to the
			// final else, which builds two lists and a button bar.
			if (((ToThePointActivity) getActivity()).mode != AgendaUtils.modeTasks &&
					((ToThePointActivity) getActivity()).mode != AgendaUtils.modeHawaii &&
					((ToThePointActivity) getActivity()).mode != 6641 &&
					((ToThePointActivity) getActivity()).mode != 6642 &&
					((ToThePointActivity) getActivity()).mode != AgendaUtils.modeNasa) {
				// Memo mode. The side strip takes 16% of the width and each wall 6%. At width 720,
				// the keypad strip is 115 pixels and the list is 720 - 10 - 115 = 595 pixels.
				if (((ToThePointActivity) getActivity()).mode == 6221) {
					//memo mode
					int keypadWidth = (int) (screenWidth * 0.16);
					int controlWidth = (int) (screenWidth * 0.06);
					int wallWidth = (int) (screenWidth * 0.06);
					// -2 equals LayoutParams.WRAP_CONTENT, so the panel sizes to its content
					// unless a branch below sets a fixed height.
					int panelHeight = -2;
					int fullWidth = screenWidth - 10;
					int listWidth;
					if (AgendaUtils.appVariant.contains("startrek")) {
						if (AgendaUtils.appVariant.contains("klingon")) {
							listWidth = screenWidth - 10 - controlWidth * 2;
							panelHeight = screenHeight * 825 / 1280;
						} else {
							listWidth = screenWidth - 10 - keypadWidth;
						}
					} else {
						panelHeight = screenHeight * 955 / 1280;
						listWidth = fullWidth;
					}
					
					// An empty memoId shows the list of memos; a set memoId shows the editor for
					// that memo.
					if (((ToThePointActivity) getActivity()).memoId.length() == 0) {
						//list of memos
						LinearLayout centeredStickyLayout = new LinearLayout(context);
						centeredStickyLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, panelHeight));
						centeredStickyLayout.setOrientation(LinearLayout.HORIZONTAL);
						
						if (AgendaUtils.appVariant.contains("startrek") && !AgendaUtils.appVariant.contains("klingon")) {
							LinearLayout newLayout = AgendaUtils.createLayout(context, "vert", keypadWidth, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
							
							// Heights of the four strip buttons as fractions of the screen. Their
							// sum is 0.8151, so together they cover about 82% of the screen
							// height.
							int keyHeight = (int) (screenHeight * 0.096);
							int keyHeight2 = (int) (screenHeight * 0.2835);
							int keyHeight3 = (int) (screenHeight * 0.156);
							int keyHeight4 = (int) (screenHeight * 0.2796);

							// The strip buttons take ids 684 to 687; KeypadClickListener tells
							// them apart by id, and resetButtonBackgrounds restores them by the
							// same ids.
							Button keypadButton0 = AgendaUtils.createButton(context, keypadWidth, keyHeight, 0, 684, "");
							keypadButton0.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
							keypadButton0.setOnClickListener(new KeypadClickListener(this));
							newLayout.addView(keypadButton0);
							
							Button keypadButton = AgendaUtils.createButton(context, keypadWidth, keyHeight2, 0, 685, "");
							keypadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
							keypadButton.setOnClickListener(new KeypadClickListener(this));
							keypadButton.setOnLongClickListener(new FragmentLongClickListener(this));
							keypadButton.setText(Html.fromHtml("settings"));
							newLayout.addView(keypadButton);

							Button keypadButton1 = AgendaUtils.createButton(context, keypadWidth, keyHeight3, 0, 686, "");
							keypadButton1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
							keypadButton1.setOnClickListener(new KeypadClickListener(this));
							keypadButton1.setText(Html.fromHtml(""));
							newLayout.addView(keypadButton1);

							Button keypadButton2 = AgendaUtils.createButton(context, keypadWidth, keyHeight4, 0, 687, "");
							keypadButton2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
							keypadButton2.setOnClickListener(new KeypadClickListener(this));
							keypadButton2.setText(Html.fromHtml("new memo"));
							newLayout.addView(keypadButton2);
				
							centeredStickyLayout.addView(newLayout);
						}
						
						// Variants with "klingon" put a narrow empty column on each side of the
						// list instead of the button strip.
						if (AgendaUtils.appVariant.contains("klingon")) {
							centeredStickyLayout.addView(AgendaUtils.createLayout(context, "vert", controlWidth, controlWidth, Gravity.CENTER, 0, 0));
						}
		
						LinearLayout newLayout2 = new LinearLayout(context);
						newLayout2.setGravity(Gravity.CENTER);
						newLayout2.setLayoutParams(new LinearLayout.LayoutParams(listWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
						newLayout2.setOrientation(LinearLayout.VERTICAL);
						newLayout2.addView(AgendaUtils.createEmptyLayout(context, 15, 15));
		
						if (!AgendaUtils.appVariant.contains("startrek")) {
							//column headers
							LinearLayout newLayout3 = new LinearLayout(context);
							newLayout3.setOrientation(LinearLayout.HORIZONTAL);
							newLayout3.setLayoutParams(new LinearLayout.LayoutParams(listWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		
							// Column headers split the list width 66/100 for the title and 33/100
							// for the date, the same split the memo rows use so that the columns
							// line up.
							LinearLayout newLayout4 = AgendaUtils.createLayout(context, "vert", listWidth * 66 / 100, 0, Gravity.LEFT, 0, 0);
		
							TextView reg6 = new TextView(context);
							reg6.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme));
							reg6.setText(Html.fromHtml("<u>" + "Memo Title" + "</u>&nbsp;"));
							reg6.setTextSize(Integer.parseInt(((ToThePointActivity) getActivity()).fontSize));
							reg6.setTypeface(ttpFont);
							reg6.setShadowLayer(1f, 2.25f, 2.25f, Color.BLACK);
		
							newLayout4.addView(reg6);
							newLayout3.addView(newLayout4);
		
							LinearLayout newLayout5 = new LinearLayout(context);
							newLayout5.setGravity(Gravity.RIGHT);
							newLayout5.setLayoutParams(new LinearLayout.LayoutParams(listWidth * 33 / 100, LinearLayout.LayoutParams.WRAP_CONTENT));
							
							TextView reg7 = new TextView(context);
							reg7.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme));
							reg7.setText(Html.fromHtml("<u>" + "Last Accessed" + "</u>&nbsp;"));
							reg7.setTypeface(ttpFont);
							reg7.setTextSize(Integer.parseInt(((ToThePointActivity) getActivity()).fontSize));
							reg7.setTypeface(ttpFont);
							reg7.setShadowLayer(1f, 2.25f, 2.25f, Color.BLACK);
		
							newLayout5.addView(reg7);
							newLayout3.addView(newLayout5);
							newLayout2.addView(newLayout3);
							newLayout2.addView(AgendaUtils.createEmptyLayout(context, 10, 10));
						}
						
						try {
							dbHelper.openReadable();
							// Rows are ordered by the stored sort column; the default settings
							// store "titlestr", so the list sorts by title.
							Cursor cursor2 = dbHelper.query("select _id, titlestr,lastmodified from tblmemos order by " + ((ToThePointActivity) getActivity()).memoSortOrder + ";");
							
							if (cursor2.moveToFirst()) {
								do {
									newLayout2.addView(AgendaUtils.createEmptyLayout(context, 25, 25));
									
									String recordid = cursor2.getString(0);
									String reg2 = cursor2.getString(1);
									String reg3 = cursor2.getString(2);
		
									LinearLayout newLayoutX = new LinearLayout(context);
									newLayoutX.setOrientation(LinearLayout.HORIZONTAL);
									newLayoutX.setLayoutParams(new LinearLayout.LayoutParams(listWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
									// Each memo row gets id _id + 1000 and its title view _id +
									// 2000, so the click listeners can recover the memo's row id
									// from the view id.
									newLayoutX.setId(Integer.parseInt(recordid) + 1000);
									newLayoutX.setOnClickListener(new MemoSelectListener(this));
									newLayoutX.setOnLongClickListener(new MemoLongClickListener(this));
								
									LinearLayout newLayout6 = AgendaUtils.createLayout(context, "vert", listWidth * 66 / 100, 0, Gravity.LEFT, 0, 0);
									
									TextView reg2Viewer = new TextView(context);
									reg2Viewer.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme));
									reg2Viewer.setText(Html.fromHtml(reg2));
									reg2Viewer.setId(Integer.parseInt(recordid) + 2000);
									reg2Viewer.setTextSize(Integer.parseInt(((ToThePointActivity) getActivity()).fontSize));
									reg2Viewer.setTypeface(ttpFont);
									reg2Viewer.setShadowLayer(1f, 2.25f, 2.25f, Color.BLACK);
								
									newLayout6.addView(reg2Viewer);
									newLayoutX.addView(newLayout6);
									
									LinearLayout newLayout7 = new LinearLayout(context);
									newLayout7.setGravity(Gravity.RIGHT);
									newLayout7.setLayoutParams(new LinearLayout.LayoutParams(listWidth * 33 / 100, LinearLayout.LayoutParams.WRAP_CONTENT));
									
									TextView reg3Viewer = new TextView(context);
									String dateString = AgendaUtils.localizedDateTime(reg3, ((ToThePointActivity) getActivity()).language);
									reg3Viewer.setTextColor(Color.LTGRAY);
									reg3Viewer.setTextSize(Integer.parseInt(((ToThePointActivity) getActivity()).fontSize));
									reg3Viewer.setText(Html.fromHtml(dateString));
									reg3Viewer.setTypeface(ttpFont);
									reg3Viewer.setShadowLayer(1f, 2.25f, 2.25f, Color.BLACK);
								
									newLayout7.addView(reg3Viewer);
									newLayoutX.addView(newLayout7);
									
									newLayout2.addView(newLayoutX);
									
									newLayout2.addView(AgendaUtils.createEmptyLayout(context, 25, 25));
		
									LinearLayout dividerLayout = new LinearLayout(context);
									dividerLayout.setGravity(Gravity.CENTER);
									dividerLayout.setLayoutParams(new LinearLayout.LayoutParams(listWidth * 3 / 4, 9));
									
									// A divider follows each row except the last one; the
									// divider's container is still added, so spacing stays even.
									if (!cursor2.isLast()) {
										Button divider = new Button(context);
										divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
										divider.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.divider));
										dividerLayout.addView(divider);
									}
									
									newLayout2.addView(dividerLayout);
								} while (cursor2.moveToNext());
							}
							cursor2.close();
							dbHelper.close();
						} catch (Exception e) {
							Toast t = Toast.makeText(context, "err004: " + e.toString(), Toast.LENGTH_LONG);
							t.show();
						}

						ScrollView tasksScrollpane = new ScrollView(context);
						tasksScrollpane.addView(newLayout2);
						centeredStickyLayout.addView(tasksScrollpane);
		
						if (AgendaUtils.appVariant.contains("klingon")) {
							centeredStickyLayout.addView(AgendaUtils.createLayout(context, "vert", wallWidth, wallWidth, Gravity.CENTER, 0, 0));
						}

						secondaryLayout.addView(centeredStickyLayout);

						if (!AgendaUtils.appVariant.contains("startrek")) {
							LinearLayout newLayout8 = new LinearLayout(context);
							// Bottom bar with three slots. Each side slot is (screenWidth - 10) /
							// 2 minus half the center width. At width 720 with a 160-pixel center,
							// the sides are 355 - 80 = 275, so 275 + 160 + 275 fills the 710
							// pixels inside the padding.
							newLayout8.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							newLayout8.setOrientation(LinearLayout.HORIZONTAL);
							
							LinearLayout newLayout9 = new LinearLayout(context);
							newLayout9.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							
							Button newMemoButton = new Button(context);
							newMemoButton.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							newMemoButton.setId(100);
							newMemoButton.setTextColor(Color.WHITE);
							newMemoButton.setText(Html.fromHtml("<small><b><i>New Memo</i></b></small>"));
							// The background drawable is looked up by a name built from the button
							// style and color scheme. getIdentifier returns 0 when no such
							// drawable exists, and setBackgroundResource(0) leaves the button
							// without a background.
							newMemoButton.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + ((ToThePointActivity) getActivity()).colorScheme + "_xml", null, null));
							newMemoButton.setTypeface(ttpFont);
							newMemoButton.setOnClickListener(new ClearListener(this));
							
							newLayout9.addView(newMemoButton);
							newLayout8.addView(newLayout9);

							LinearLayout newLayout10 = new LinearLayout(context);
							newLayout10.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							
							Button newTaskButton = new Button(context);
							newTaskButton.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							newTaskButton.setId(223);
							newTaskButton.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme));
							// The center button shows no visible text; with ids 100, 223 and 101,
							// the listeners can identify the left, center and right slots.
							newTaskButton.setText(Html.fromHtml("<b>&nbsp;</b>"));
							newTaskButton.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + ((ToThePointActivity) getActivity()).colorScheme + "_xml", null, null));
							newTaskButton.setOnClickListener(new MemoClickListener(this));
							newTaskButton.setOnLongClickListener(new FragmentLongClickListener(this));
							
							newLayout10.addView(newTaskButton);
							newLayout8.addView(newLayout10);

							LinearLayout newLayout11 = new LinearLayout(context);
							newLayout11.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							
							Button settingsButton = new Button(context);
							settingsButton.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							settingsButton.setId(101);
							settingsButton.setTextColor(Color.WHITE);
							settingsButton.setText(Html.fromHtml("<small><b><i>Settings</i></b></small>"));
							settingsButton.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + ((ToThePointActivity) getActivity()).colorScheme + "_xml", null, null));
							settingsButton.setOnClickListener(new GeneralOpenClickListener(this));
							settingsButton.setTypeface(ttpFont);
							
							newLayout11.addView(settingsButton);
							newLayout8.addView(newLayout11);

							secondaryLayout.addView(newLayout8);
						} else if (AgendaUtils.appVariant.contains("klingon")) {
							// Spacer that pushes the button bar to the bottom: 280/1280 of the
							// height minus the bar's own height.
							int buttonHeight = (screenHeight * 280 / 1280) - AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight);
							secondaryLayout.addView(AgendaUtils.createEmptyLayout(context, buttonHeight, buttonHeight));
								
							LinearLayout newLayout8 = new LinearLayout(context);
							newLayout8.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							newLayout8.setOrientation(LinearLayout.HORIZONTAL);
							
							LinearLayout newLayout9 = new LinearLayout(context);
							newLayout9.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							
							Button newTaskButton = new Button(context);
							newTaskButton.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							newTaskButton.setId(686);
							// These buttons have no background and sit over the frame art; they
							// reuse ids 685 to 687, so KeypadClickListener handles them like the
							// strip buttons.
							newTaskButton.setBackgroundDrawable(null);
							newTaskButton.setOnClickListener(new KeypadClickListener(this));
						
							newLayout9.addView(newTaskButton);
							newLayout8.addView(newLayout9);

							LinearLayout newLayout10 = new LinearLayout(context);
							newLayout10.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							
							Button newTaskButton2 = new Button(context);
							newTaskButton2.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							newTaskButton2.setId(685);
							newTaskButton2.setBackgroundDrawable(null);
							newTaskButton2.setOnClickListener(new KeypadClickListener(this));
							newTaskButton2.setOnLongClickListener(new FragmentLongClickListener(this));
							
							newLayout10.addView(newTaskButton2);
							newLayout8.addView(newLayout10);

							LinearLayout newLayout11 = new LinearLayout(context);
							newLayout11.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							
							Button newTaskButton3 = new Button(context);
							newTaskButton3.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							newTaskButton3.setId(687);
							newTaskButton3.setBackgroundDrawable(null);
							newTaskButton3.setOnClickListener(new KeypadClickListener(this));
							
							newLayout11.addView(newTaskButton3);
							newLayout8.addView(newLayout11);

							secondaryLayout.addView(newLayout8);
						}
					} else {
						//memo editor
						LinearLayout tempLayout = new LinearLayout(context);
						// Memo editor. The title and body fields get ids 115 and 116, which
						// saveMemo uses to read them back.
						tempLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, panelHeight));
						tempLayout.setOrientation(LinearLayout.HORIZONTAL);

						if (AgendaUtils.appVariant.contains("startrek") && !AgendaUtils.appVariant.contains("klingon")) {
							LinearLayout doorsLayout = AgendaUtils.createLayout(context, "vert", keypadWidth, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
					
							int topHeight = (int) (screenHeight * 0.096);
							int subsequentTopHeight = (int) (screenHeight * 0.2835);
							int bottom2Height = (int) (screenHeight * 0.156);
							int bottomHeight = (int) (screenHeight * 0.2796);

							Button doorButtonTop = AgendaUtils.createButton(context, keypadWidth, topHeight, 0, 684, "");
							doorButtonTop.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
							doorButtonTop.setOnClickListener(new KeypadClickListener(this));
							doorsLayout.addView(doorButtonTop);
							
							Button doorButtonNext = AgendaUtils.createButton(context, keypadWidth, subsequentTopHeight, 0, 685, "");
							doorButtonNext.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
							doorButtonNext.setOnClickListener(new KeypadClickListener(this));
							doorButtonNext.setOnLongClickListener(new FragmentLongClickListener(this));
							doorButtonNext.setText(Html.fromHtml(""));
							doorsLayout.addView(doorButtonNext);

							Button doorButton2 = AgendaUtils.createButton(context, keypadWidth, bottom2Height, 0, 686, "");
							doorButton2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
							doorButton2.setOnClickListener(new KeypadClickListener(this));
							doorButton2.setText(Html.fromHtml("delete memo"));
							doorsLayout.addView(doorButton2);

							Button doorButton3 = AgendaUtils.createButton(context, keypadWidth, bottomHeight, 0, 687, "");
							doorButton3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
							doorButton3.setOnClickListener(new KeypadClickListener(this));
							doorButton3.setText(Html.fromHtml("save memo"));
							doorsLayout.addView(doorButton3);
				
							tempLayout.addView(doorsLayout);
						}
						
						if (AgendaUtils.appVariant.contains("klingon")) {
							tempLayout.addView(AgendaUtils.createLayout(context, "vert", controlWidth, controlWidth, Gravity.CENTER, 0, 0));
						}
						
						LinearLayout newLayout2 = new LinearLayout(context);
						newLayout2.setLayoutParams(new LinearLayout.LayoutParams(listWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
						newLayout2.setOrientation(LinearLayout.VERTICAL);
						
						TextView reg2Viewer = new TextView(context);
						reg2Viewer.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme));
						reg2Viewer.setText(Html.fromHtml("<big>Memo Title:</big>"));
						reg2Viewer.setPadding(10, 0, 0, 0);
						reg2Viewer.setTypeface(ttpFont);
						reg2Viewer.setShadowLayer(1f, 2.25f, 2.25f, Color.BLACK);
						newLayout2.addView(reg2Viewer);
						
						EditText header = new EditText(context);
						// Fills the title and body from the memo row selected by memoId. An
						// unknown id shows whatever querySingleString returns for no row.
						header.setText(AgendaUtils.querySingleString("select titlestr from tblmemos where _id=" + ((ToThePointActivity) getActivity()).memoId + ";", context));
						header.setTextColor(Color.WHITE);
						header.setPadding(10, 0, 0, 0);
						header.setId(115);
						header.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.but0_gray));
						header.setTextSize(Integer.parseInt(((ToThePointActivity) getActivity()).fontSize));
						header.setTypeface(ttpFont);
						newLayout2.addView(header);
						
						TextView reg3Viewer = new TextView(context);
						reg3Viewer.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme));
						reg3Viewer.setText(Html.fromHtml("<big>Memo:</big>"));
						reg3Viewer.setPadding(10, 0, 0, 0);
						reg3Viewer.setTypeface(ttpFont);
						reg3Viewer.setShadowLayer(1f, 2.25f, 2.25f, Color.BLACK);
						newLayout2.addView(reg3Viewer);
						
						EditText template = new EditText(context);
						template.setText(AgendaUtils.querySingleString("select memostr from tblmemos where _id=" + ((ToThePointActivity) getActivity()).memoId + ";", context));
						template.setId(116);
						template.setTextColor(Color.WHITE);
						template.setGravity(Gravity.TOP);
						template.setPadding(10, 0, 0, 0);
						template.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.but0_gray));
						// The body field is at least a third of the screen high, so a short memo
						// still shows a large edit area.
						template.setMinimumHeight(screenHeight / 3);
						template.setTextSize(Integer.parseInt(((ToThePointActivity) getActivity()).fontSize));
						template.setTypeface(ttpFont);
						newLayout2.addView(template);
						
						LinearLayout layoutSpacer = new LinearLayout(context);
						layoutSpacer.setLayoutParams(new LinearLayout.LayoutParams(10, screenHeight * 10 / 100));
						newLayout2.addView(layoutSpacer);

						ScrollView scroll = new ScrollView(context);
						scroll.addView(newLayout2);
						tempLayout.addView(scroll);
						
						if (AgendaUtils.appVariant.contains("klingon")) {
							tempLayout.addView(AgendaUtils.createLayout(context, "vert", wallWidth, wallWidth, Gravity.CENTER, 0, 0));
						}
						
						secondaryLayout.addView(tempLayout);
						
						if (!AgendaUtils.appVariant.contains("startrek")) {
							LinearLayout newLayout8 = new LinearLayout(context);
							newLayout8.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							newLayout8.setOrientation(LinearLayout.HORIZONTAL);
							
							LinearLayout newLayout9 = new LinearLayout(context);
							newLayout9.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							
							Button saveMemoButton = new Button(context);
							saveMemoButton.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							saveMemoButton.setId(100);
							saveMemoButton.setTextColor(Color.WHITE);
							saveMemoButton.setText(Html.fromHtml("<small><b><i>Save Memo</i></b></small>"));
							saveMemoButton.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + ((ToThePointActivity) getActivity()).colorScheme + "_xml", null, null));
							saveMemoButton.setTypeface(ttpFont);
							saveMemoButton.setOnClickListener(new MemoSaveListener(this));
							
							newLayout9.addView(saveMemoButton);
							newLayout8.addView(newLayout9);

							LinearLayout newLayout10 = new LinearLayout(context);
							newLayout10.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							
							Button newTaskButton = new Button(context);
							newTaskButton.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							newTaskButton.setId(223);
							newTaskButton.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme));
							newTaskButton.setText(Html.fromHtml("<b>&nbsp;</b>"));
							newTaskButton.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + ((ToThePointActivity) getActivity()).colorScheme + "_xml", null, null));
							newTaskButton.setOnClickListener(new MemoClickListener(this));
							newTaskButton.setOnLongClickListener(new FragmentLongClickListener(this));
							
							newLayout10.addView(newTaskButton);
							newLayout8.addView(newLayout10);

							LinearLayout newLayout11 = new LinearLayout(context);
							newLayout11.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							
							Button deleteMemoButton = new Button(context);
							deleteMemoButton.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							deleteMemoButton.setId(101);
							deleteMemoButton.setTextColor(Color.WHITE);
							deleteMemoButton.setText(Html.fromHtml("<small><b><i>Delete Memo</i></b></small>"));
							deleteMemoButton.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + ((ToThePointActivity) getActivity()).colorScheme + "_xml", null, null));
							deleteMemoButton.setTypeface(ttpFont);
							deleteMemoButton.setOnClickListener(new MemoDeleteListener(this));
							
							newLayout11.addView(deleteMemoButton);
							newLayout8.addView(newLayout11);

							secondaryLayout.addView(newLayout8);
						} else if (AgendaUtils.appVariant.contains("klingon")) {
							int buttonHeight = (screenHeight * 280 / 1280) - AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight);
							secondaryLayout.addView(AgendaUtils.createEmptyLayout(context, buttonHeight, buttonHeight));
							
							LinearLayout newLayout8 = new LinearLayout(context);
							newLayout8.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							newLayout8.setOrientation(LinearLayout.HORIZONTAL);
							
							LinearLayout newLayout9 = new LinearLayout(context);
							newLayout9.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							
							Button newTaskButton = new Button(context);
							newTaskButton.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							newTaskButton.setId(686);
							newTaskButton.setBackgroundDrawable(null);
							newTaskButton.setOnClickListener(new KeypadClickListener(this));
						
							newLayout9.addView(newTaskButton);
							newLayout8.addView(newLayout9);

							LinearLayout newLayout10 = new LinearLayout(context);
							newLayout10.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							
							Button newTaskButton2 = new Button(context);
							newTaskButton2.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							newTaskButton2.setId(685);
							newTaskButton2.setBackgroundDrawable(null);
							newTaskButton2.setOnClickListener(new KeypadClickListener(this));
							newTaskButton2.setOnLongClickListener(new FragmentLongClickListener(this));
							
							newLayout10.addView(newTaskButton2);
							newLayout8.addView(newLayout10);

							LinearLayout newLayout11 = new LinearLayout(context);
							newLayout11.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							
							Button newTaskButton3 = new Button(context);
							newTaskButton3.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							newTaskButton3.setId(687);
							newTaskButton3.setBackgroundDrawable(null);
							newTaskButton3.setOnClickListener(new KeypadClickListener(this));
							
							newLayout11.addView(newTaskButton3);
							newLayout8.addView(newLayout11);

							secondaryLayout.addView(newLayout8);
						}
					}
				} else if (((ToThePointActivity) getActivity()).mode != AgendaUtils.modeMusic) {
					// Calculator mode follows the same width rules as the memo screen. The
					// non-"startrek" panel height is 975/1280 of the screen, slightly taller than
					// the memo panel.
					if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeCalculator) {
						//calculator mode
						int keypadWidth = (int) (screenWidth * 0.16);
						int controlWidth = (int) (screenWidth * 0.06);
						int wallWidth = (int) (screenWidth * 0.06);
						int fullWidth = screenWidth - 10;
						int listWidth;
						int panelHeight;
						if (AgendaUtils.appVariant.contains("startrek")) {
							if (AgendaUtils.appVariant.contains("klingon")) {
								listWidth = screenWidth - 10 - controlWidth * 2;
								panelHeight = screenHeight * 825 / 1280;
							} else {
								listWidth = screenWidth - 10 - keypadWidth;
								panelHeight = -2;
							}
						} else {
							panelHeight = screenHeight * 975 / 1280;
							listWidth = fullWidth;
						}
						
						LinearLayout leftLayout = new LinearLayout(context);
						leftLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, panelHeight));
						leftLayout.setOrientation(LinearLayout.HORIZONTAL);
						leftLayout.setGravity(Gravity.CENTER);
						
						if (AgendaUtils.appVariant.contains("startrek") && !AgendaUtils.appVariant.contains("klingon")) {
							LinearLayout newLayout = AgendaUtils.createLayout(context, "vert", keypadWidth, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
					
							int keyHeight = (int) (screenHeight * 0.096);
							int keyHeight2 = (int) (screenHeight * 0.2835);
							int keyHeight3 = (int) (screenHeight * 0.156);
							int keyHeight4 = (int) (screenHeight * 0.2796);

							Button keypadButton0 = AgendaUtils.createButton(context, keypadWidth, keyHeight, 0, 684, "");
							keypadButton0.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
							keypadButton0.setOnClickListener(new KeypadClickListener(this));
							newLayout.addView(keypadButton0);
							
							Button keypadButton = AgendaUtils.createButton(context, keypadWidth, keyHeight2, 0, 685, "");
							keypadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
							keypadButton.setOnClickListener(new KeypadClickListener(this));
							keypadButton.setOnLongClickListener(new FragmentLongClickListener(this));
							keypadButton.setText(Html.fromHtml("settings"));
							newLayout.addView(keypadButton);

							Button keypadButton1 = AgendaUtils.createButton(context, keypadWidth, keyHeight3, 0, 686, "");
							keypadButton1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
							keypadButton1.setOnClickListener(new KeypadClickListener(this));
							keypadButton1.setText(Html.fromHtml("clear"));
							newLayout.addView(keypadButton1);

							Button keypadButton2 = AgendaUtils.createButton(context, keypadWidth, keyHeight4, 0, 687, "");
							keypadButton2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
							keypadButton2.setOnClickListener(new KeypadClickListener(this));
							keypadButton2.setText(Html.fromHtml("tip spread"));
							newLayout.addView(keypadButton2);
				
							leftLayout.addView(newLayout);
						}
						
						if (AgendaUtils.appVariant.contains("klingon")) {
							leftLayout.addView(AgendaUtils.createLayout(context, "vert", controlWidth, controlWidth, Gravity.CENTER, 0, 0));
						}
						
						LinearLayout keypadHolder = new LinearLayout(context);
						keypadHolder.setGravity(Gravity.CENTER);
						keypadHolder.setLayoutParams(new LinearLayout.LayoutParams(listWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
						keypadHolder.setOrientation(LinearLayout.VERTICAL);
						
						String scheme = ((ToThePointActivity) getActivity()).colorScheme;
						// "trek" variants that are not "kling" take the key color scheme from
						// calculatorScheme() and not from the background's scheme.
						String keyScheme = AgendaUtils.appVariant.toLowerCase().contains("trek") && !AgendaUtils.appVariant.toLowerCase().contains("kling")
								? AgendaUtils.calculatorScheme() : scheme;
						
						LinearLayout keypadLayout = new LinearLayout(context);
						keypadLayout.setGravity(Gravity.CENTER);
						keypadLayout.setOrientation(LinearLayout.VERTICAL);
						
						LinearLayout displayRow = new LinearLayout(context);
						displayRow.setLayoutParams(new LinearLayout.LayoutParams(listWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
						
						Button displayButton = new Button(context);
						displayButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						displayButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
						displayButton.setPadding(0, 10, 25, 10);
						displayButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
						displayButton.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme));
						displayButton.setId(7199);
						displayButton.setTypeface(ttpFont);
						displayButton.setTextSize(Integer.parseInt(((ToThePointActivity) getActivity()).fontSize) + 8);
						displayButton.setText(Html.fromHtml("<big>0</big>"));
						// measure(0, 0) asks for the button's natural size with no limits; the CE
						// button is then given that measured height so the two line up.
						displayButton.measure(0, 0);
						int measuredHeight = displayButton.getMeasuredHeight();
						
						Button clearEntryButton = new Button(context);
						clearEntryButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, measuredHeight));
						clearEntryButton.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme));
						clearEntryButton.setGravity(Gravity.CENTER);
						clearEntryButton.setTypeface(ttpFont);
						clearEntryButton.setTextSize(Integer.parseInt(((ToThePointActivity) getActivity()).fontSize) + 4);
						clearEntryButton.setText(Html.fromHtml("<big>CE</big>"));
						clearEntryButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
						clearEntryButton.setOnClickListener(new ClearEntryListener(this));
						
						displayRow.addView(clearEntryButton);
						displayRow.addView(displayButton);
						keypadLayout.addView(displayRow);
						
						LinearLayout gapLayout = new LinearLayout(context);
						gapLayout.setLayoutParams(new LinearLayout.LayoutParams(30, 30));
						keypadLayout.addView(gapLayout);
						
						//keys get ids from 7200 upwards, row by row
						int keyId = 7200;
						// The 16 keys get ids 7200 to 7215 row by row, so "7" is 7200 and "+" is
						// 7215. CalcKeyClickListener tells the keys apart by these ids.
						for (int row = 0; row < 4; row++) {
							String labels = row == 0 ? "7|8|9|/"
									: row == 1 ? "4|5|6|X" : row == 2 ? "1|2|3|-" : row == 3 ? ".|0|=|+" : "";
							
							LinearLayout rowLayout = new LinearLayout(context);
							rowLayout.setGravity(Gravity.CENTER);
							rowLayout.setLayoutParams(new LinearLayout.LayoutParams(listWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
							rowLayout.setOrientation(LinearLayout.HORIZONTAL);
							
							for (int column = 0; column < 4; column++) {
								LinearLayout cellLayout = new LinearLayout(context);
								cellLayout.setGravity(Gravity.CENTER);
								// Cells are a quarter of the list width and nine tenths of that
								// tall. The button fills three quarters of the cell width; at
								// listWidth 700 a cell is 175 by 157 and a key is 131 wide.
								cellLayout.setLayoutParams(new LinearLayout.LayoutParams(listWidth / 4, listWidth / 4 * 9 / 10));
								
								Button keyButton = new Button(context);
								keyButton.setLayoutParams(new LinearLayout.LayoutParams(listWidth / 4 * 3 / 4, listWidth / 4 * 9 / 10));
								keyButton.setId(keyId);
								// The pipe is escaped because split takes a regular expression;
								// each row string yields four labels, one for each column.
								keyButton.setText(Html.fromHtml(labels.split("\\|")[column]));
								keyButton.setTextColor(Color.WHITE);
								keyButton.setOnClickListener(new CalcKeyClickListener(this));
								keyButton.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + keyScheme + "_xml", null, null));
								keyButton.setTypeface(ttpFont);
								keyButton.setTextSize(Integer.parseInt(((ToThePointActivity) getActivity()).fontSize) + AgendaUtils.keypadTextBoost * 2);
								
								cellLayout.addView(keyButton);
								rowLayout.addView(cellLayout);
								keyId++;
							}
							keypadLayout.addView(rowLayout);
						}
						
						keypadHolder.addView(keypadLayout);
						leftLayout.addView(keypadHolder);
						
						if (AgendaUtils.appVariant.contains("klingon")) {
							leftLayout.addView(AgendaUtils.createLayout(context, "vert", wallWidth, wallWidth, Gravity.CENTER, 0, 0));
						}
						
						secondaryLayout.addView(leftLayout);
						
						if (!AgendaUtils.appVariant.contains("startrek")) {
							LinearLayout newLayout8 = new LinearLayout(context);
							newLayout8.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							newLayout8.setOrientation(LinearLayout.HORIZONTAL);
							
							LinearLayout newLayout9 = new LinearLayout(context);
							newLayout9.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							
							Button clearButton = new Button(context);
							clearButton.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							clearButton.setId(100);
							clearButton.setTextColor(Color.WHITE);
							clearButton.setText(Html.fromHtml("<small><b><i>Clear</i></b></small>"));
							clearButton.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + ((ToThePointActivity) getActivity()).colorScheme + "_xml", null, null));
							clearButton.setTypeface(ttpFont);
							// The left bar button, labelled Clear, goes to ZeroToggleListener, and
							// the right one to TipSpreadListener, which reads display 7199.
							clearButton.setOnClickListener(new ZeroToggleListener(this));
							
							newLayout9.addView(clearButton);
							newLayout8.addView(newLayout9);

							LinearLayout newLayout10 = new LinearLayout(context);
							newLayout10.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							
							Button newTaskButton = new Button(context);
							newTaskButton.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							newTaskButton.setId(223);
							newTaskButton.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme));
							newTaskButton.setText(Html.fromHtml("<b>&nbsp;</b>"));
							newTaskButton.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + ((ToThePointActivity) getActivity()).colorScheme + "_xml", null, null));
							newTaskButton.setOnClickListener(new MemoClickListener(this));
							newTaskButton.setOnLongClickListener(new FragmentLongClickListener(this));
							
							newLayout10.addView(newTaskButton);
							newLayout8.addView(newLayout10);

							LinearLayout newLayout11 = new LinearLayout(context);
							newLayout11.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							
							Button tipSpreadButton = new Button(context);
							tipSpreadButton.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
							tipSpreadButton.setId(101);
							tipSpreadButton.setTextColor(Color.WHITE);
							tipSpreadButton.setText(Html.fromHtml("<small><b><i>Tip Spread</i></b></small>"));
							tipSpreadButton.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + ((ToThePointActivity) getActivity()).colorScheme + "_xml", null, null));
							tipSpreadButton.setTypeface(ttpFont);
							tipSpreadButton.setOnClickListener(new TipSpreadListener(this));
							
							newLayout11.addView(tipSpreadButton);
							newLayout8.addView(newLayout11);

							secondaryLayout.addView(newLayout8);
						} else if (AgendaUtils.appVariant.contains("klingon")) {
							int buttonHeight = (screenHeight * 280 / 1280) - AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight);
							secondaryLayout.addView(AgendaUtils.createEmptyLayout(context, buttonHeight, buttonHeight));
							
							LinearLayout newLayout8 = new LinearLayout(context);
							newLayout8.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							newLayout8.setOrientation(LinearLayout.HORIZONTAL);
							
							LinearLayout newLayout9 = new LinearLayout(context);
							newLayout9.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							
							Button newTaskButton = new Button(context);
							newTaskButton.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							newTaskButton.setId(686);
							newTaskButton.setBackgroundDrawable(null);
							newTaskButton.setOnClickListener(new KeypadClickListener(this));
						
							newLayout9.addView(newTaskButton);
							newLayout8.addView(newLayout9);

							LinearLayout newLayout10 = new LinearLayout(context);
							newLayout10.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							
							Button newTaskButton2 = new Button(context);
							newTaskButton2.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							newTaskButton2.setId(685);
							newTaskButton2.setBackgroundDrawable(null);
							newTaskButton2.setOnClickListener(new KeypadClickListener(this));
							newTaskButton2.setOnLongClickListener(new FragmentLongClickListener(this));
							
							newLayout10.addView(newTaskButton2);
							newLayout8.addView(newLayout10);

							LinearLayout newLayout11 = new LinearLayout(context);
							newLayout11.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							
							Button newTaskButton3 = new Button(context);
							newTaskButton3.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
							newTaskButton3.setId(687);
							newTaskButton3.setBackgroundDrawable(null);
							newTaskButton3.setOnClickListener(new KeypadClickListener(this));
							
							newLayout11.addView(newTaskButton3);
							newLayout8.addView(newLayout11);

							secondaryLayout.addView(newLayout8);
						}
					} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet) {
						// modeStarfleet: a door strip on the left and the remaining width split
						// evenly between the two scrolling lists.
						int doorWidth = (int) (screenWidth * 0.16);
						
						LinearLayout tempLayout = new LinearLayout(context);
						tempLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
						tempLayout.setOrientation(LinearLayout.HORIZONTAL);
						
						LinearLayout doorsLayout = AgendaUtils.createLayout(context, "vert", doorWidth, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
						
						int topHeight = (int) (screenHeight * 0.096);
						int subsequentTopHeight = (int) (screenHeight * 0.2835);
						int bottom2Height = (int) (screenHeight * 0.156);
						int bottomHeight = (int) (screenHeight * 0.2796);

						Button doorButtonTop = AgendaUtils.createButton(context, doorWidth, topHeight, 0, 684, "");
						doorButtonTop.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
						doorButtonTop.setOnClickListener(new KeypadClickListener(this));
						doorsLayout.addView(doorButtonTop);
						
						Button doorButtonNext = AgendaUtils.createButton(context, doorWidth, subsequentTopHeight, 0, 685, "");
						doorButtonNext.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
						doorButtonNext.setOnClickListener(new KeypadClickListener(this));
						doorButtonNext.setOnLongClickListener(new FragmentLongClickListener(this));
						doorButtonNext.setText(Html.fromHtml("settings"));
						doorsLayout.addView(doorButtonNext);

						Button doorButton2 = AgendaUtils.createButton(context, doorWidth, bottom2Height, 0, 686, "");
						doorButton2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
						doorButton2.setOnClickListener(new KeypadClickListener(this));
						doorButton2.setText(Html.fromHtml("add today"));
						doorsLayout.addView(doorButton2);

						Button doorButton3 = AgendaUtils.createButton(context, doorWidth, bottomHeight, 0, 687, "");
						doorButton3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
						doorButton3.setOnClickListener(new KeypadClickListener(this));
						doorButton3.setText(Html.fromHtml("add later"));
						doorsLayout.addView(doorButton3);
						
						tempLayout.addView(doorsLayout);
						
						LinearLayout todayLayout = new LinearLayout(context);
						todayLayout.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10 - doorWidth) / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
						todayLayout.setOrientation(LinearLayout.VERTICAL);
						// Ids 5 and 6 mark the today and future columns; they are built empty here
						// and filled when onActivityCreated calls refreshScreen.
						todayLayout.setId(5); //today
						
						ScrollView scroll = new ScrollView(context);
						scroll.addView(todayLayout);
						tempLayout.addView(scroll);
						
						LinearLayout futureLayout = new LinearLayout(context);
						futureLayout.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10 - doorWidth) / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
						futureLayout.setOrientation(LinearLayout.VERTICAL);
						futureLayout.setId(6); //future
						
						ScrollView scroll2 = new ScrollView(context);
						scroll2.addView(futureLayout);
						tempLayout.addView(scroll2);
						
						secondaryLayout.addView(tempLayout);
					} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) {
						int leftWall = (int) (screenWidth * 0.06);
						int rightWall = (int) (screenWidth * 0.06);
						int listHeight = screenHeight * 825 / 1280;
						
						LinearLayout listLayout = new LinearLayout(context);
						listLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, listHeight));
						listLayout.setOrientation(LinearLayout.HORIZONTAL);
						listLayout.addView(AgendaUtils.createLayout(context, "vert", leftWall, leftWall, Gravity.CENTER, 0, 0));
						
						LinearLayout leftScroll = new LinearLayout(context);
						// Each list takes half of the width that remains after the padding and the
						// two 6% walls; at width 720, (710 - 86) / 2 = 312 pixels.
						leftScroll.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10 - leftWall * 2) / 2, listHeight));
						leftScroll.setOrientation(LinearLayout.VERTICAL);
						leftScroll.setId(5); //today
						
						ScrollView tasksScrollpane = new ScrollView(context);
						tasksScrollpane.addView(leftScroll);
						listLayout.addView(tasksScrollpane);
						
						LinearLayout rightScroll = new LinearLayout(context);
						rightScroll.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10 - rightWall * 2) / 2, listHeight));
						rightScroll.setOrientation(LinearLayout.VERTICAL);
						rightScroll.setId(6); //future

						ScrollView futuresScrollpane = new ScrollView(context);
						futuresScrollpane.addView(rightScroll);
						listLayout.addView(futuresScrollpane);
						
						listLayout.addView(AgendaUtils.createLayout(context, "vert", rightWall, rightWall, Gravity.CENTER, 0, 0));
						secondaryLayout.addView(listLayout);

						int buttonHeight = (screenHeight * 280 / 1280) - AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight);
						secondaryLayout.addView(AgendaUtils.createEmptyLayout(context, buttonHeight, buttonHeight));
						
						LinearLayout newLayout8 = new LinearLayout(context);
						newLayout8.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
						newLayout8.setOrientation(LinearLayout.HORIZONTAL);
						
						LinearLayout newLayout9 = new LinearLayout(context);
						newLayout9.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
						
						Button newTaskButton = new Button(context);
						newTaskButton.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
						newTaskButton.setId(686);
						newTaskButton.setBackgroundDrawable(null);
						newTaskButton.setOnClickListener(new KeypadClickListener(this));
					
						newLayout9.addView(newTaskButton);
						newLayout8.addView(newLayout9);

						LinearLayout newLayout10 = new LinearLayout(context);
						newLayout10.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
						
						Button newTaskButton2 = new Button(context);
						newTaskButton2.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
						newTaskButton2.setId(685);
						newTaskButton2.setBackgroundDrawable(null);
						newTaskButton2.setOnClickListener(new KeypadClickListener(this));
						newTaskButton2.setOnLongClickListener(new FragmentLongClickListener(this));
						
						newLayout10.addView(newTaskButton2);
						newLayout8.addView(newLayout10);

						LinearLayout newLayout11 = new LinearLayout(context);
						newLayout11.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
						
						Button newTaskButton3 = new Button(context);
						newTaskButton3.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.klingonBarHeight, screenHeight)));
						newTaskButton3.setId(687);
						newTaskButton3.setBackgroundDrawable(null);
						newTaskButton3.setOnClickListener(new KeypadClickListener(this));
						
						newLayout11.addView(newTaskButton3);
						newLayout8.addView(newLayout11);

						secondaryLayout.addView(newLayout8);
					}
				}
			} else {
				//task modes: today on the left, later on the right
				LinearLayout todoLayout = new LinearLayout(context);
				// Task modes: today's items on the left and later items on the right, each half of
				// the inner width, under the same ids 5 and 6 as above.
				todoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
				todoLayout.setOrientation(LinearLayout.HORIZONTAL);
				
				LinearLayout todayLayout = new LinearLayout(context);
				todayLayout.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
				todayLayout.setOrientation(LinearLayout.VERTICAL);
				todayLayout.setId(5); //today
				
				ScrollView scroll = new ScrollView(context);
				scroll.addView(todayLayout);
				todoLayout.addView(scroll);
				
				LinearLayout todayPane = new LinearLayout(context);
				todayPane.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
				todayPane.setOrientation(LinearLayout.VERTICAL);
				todayPane.setId(6); //future
				
				ScrollView futureScroll = new ScrollView(context);
				futureScroll.addView(todayPane);
				todoLayout.addView(futureScroll);
				
				secondaryLayout.addView(todoLayout);
				
				LinearLayout newLayout8 = new LinearLayout(context);
				newLayout8.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
				newLayout8.setOrientation(LinearLayout.HORIZONTAL);
				
				LinearLayout newLayout9 = new LinearLayout(context);
				newLayout9.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
				
				Button addTaskToday = new Button(context);
				addTaskToday.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
				addTaskToday.setId(100);
				addTaskToday.setTextColor(Color.WHITE);
				addTaskToday.setText(Html.fromHtml("<small><b><i>Add Today</i></b></small>"));
				addTaskToday.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + ((ToThePointActivity) getActivity()).colorScheme + "_xml", null, null));
				addTaskToday.setOnClickListener(new ButtonPressListener(this));
				addTaskToday.setTypeface(ttpFont);
				
				newLayout9.addView(addTaskToday);
				newLayout8.addView(newLayout9);

				LinearLayout newLayout10 = new LinearLayout(context);
				newLayout10.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
				
				Button newTaskButton2 = new Button(context);
				newTaskButton2.setLayoutParams(new LinearLayout.LayoutParams(AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth), AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
				newTaskButton2.setId(223);
				newTaskButton2.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity) getActivity()).colorScheme));
				newTaskButton2.setText(Html.fromHtml("<b>&nbsp;</b>"));
				newTaskButton2.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + ((ToThePointActivity) getActivity()).colorScheme + "_xml", null, null));
				newTaskButton2.setOnClickListener(new MemoClickListener(this));
				newTaskButton2.setOnLongClickListener(new FragmentLongClickListener(this));
				
				newLayout10.addView(newTaskButton2);
				newLayout8.addView(newLayout10);

				LinearLayout newLayout11 = new LinearLayout(context);
				newLayout11.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
				
				Button addTaskLater = new Button(context);
				addTaskLater.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10) / 2 - AgendaUtils.scaleX(AgendaUtils.centerButtonWidth, screenWidth) / 2, AgendaUtils.scaleY(AgendaUtils.buttonBarHeight, screenHeight)));
				addTaskLater.setId(101);
				addTaskLater.setTextColor(Color.WHITE);
				addTaskLater.setText(Html.fromHtml("<small><b><i>Add Later</i></b></small>"));
				addTaskLater.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity) getActivity()).buttonStyle + "_" + ((ToThePointActivity) getActivity()).colorScheme + "_xml", null, null));
				// "Add Later" goes through DelegatingClickListener, while "Add Today" uses
				// ButtonPressListener.
				addTaskLater.setOnClickListener(new DelegatingClickListener(this));
				addTaskLater.setTypeface(ttpFont);
				
				newLayout11.addView(addTaskLater);
				newLayout8.addView(newLayout11);

				secondaryLayout.addView(newLayout8);
			}
			
			((ToThePointActivity) getActivity()).createViewState = 1;
			// Reaching this point marks a complete build; onActivityCreated refreshes the lists
			// and closes the progress dialog only when the state is 1.
			SystemClock.elapsedRealtime();
			
			return secondaryLayout;
		} catch (Exception e) {
			// The fallback view is empty, so a failed build shows a blank screen and not a crash.
			return new LinearLayout(context);
		}
	}

	/**
	 * Runs after onCreateView. It starts the worker thread, fills or refreshes the content the new
	 * view needs, closes the progress dialog, plays the sound for the last action and shows the
	 * code prompt if one is required.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// workerStarted lives on the activity, so one worker thread is started per activity
		// however many times the fragment is rebuilt.
		if (!((ToThePointActivity) getActivity()).workerStarted) {
			((ToThePointActivity) getActivity()).workerStarted = true;
			new ActivityWorkerThread(this).start();
		}
		
		// The gray fallback takes priority: the activity refreshes its background and the flag is
		// cleared, so the next build chooses again.
		if (useGrayScheme) {
			((ToThePointActivity) getActivity()).runCommand("[CLOSEPD]");
			((ToThePointActivity) getActivity()).refreshBackground();
			useGrayScheme = false;
		} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeMusic) {
			((ToThePointActivity) getActivity()).runCommand("[CLOSEPD]");
			((ToThePointActivity) getActivity()).showMusicList();
		} else if ((((ToThePointActivity) getActivity()).mode == AgendaUtils.modeTasks ||
				((ToThePointActivity) getActivity()).mode == AgendaUtils.modeHawaii ||
				((ToThePointActivity) getActivity()).mode == 6641 || 
				((ToThePointActivity) getActivity()).mode == 6642 ||
				((ToThePointActivity) getActivity()).mode == AgendaUtils.modeNasa ||
				((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet ||
				((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) && ((ToThePointActivity) getActivity()).createViewState == 1) {
			// The task lists (ids 5 and 6) are filled only after a complete build, because they do
			// not exist when createViewState is 0.
			refreshScreen(true, true);
		}
		
		if (((ToThePointActivity) getActivity()).createViewState == 1) {
			((ToThePointActivity) getActivity()).runCommand("[CLOSEPD]");
		}

		// lastAction is set by the action that caused this rebuild and cleared below, so each
		// sound plays once.
		if (((ToThePointActivity) getActivity()).lastAction.equals("topzone")) {
			AgendaUtils.playSound(((ToThePointActivity) getActivity()).soundEnabled, "long1", context, ((ToThePointActivity) getActivity()).soundSetting);
		} else if (((ToThePointActivity) getActivity()).lastAction.equals("calcclear")) {
			AgendaUtils.playSound(((ToThePointActivity) getActivity()).soundEnabled, "savenote", context, ((ToThePointActivity) getActivity()).soundSetting);
		} else if (((ToThePointActivity) getActivity()).lastAction.equals("memosave")) {
			if (((ToThePointActivity) getActivity()).soundEnabled.equals("1")) {
				AgendaUtils.playSound(((ToThePointActivity) getActivity()).soundEnabled, "savenote", context, ((ToThePointActivity) getActivity()).soundSetting);
			}
		} else if (((ToThePointActivity) getActivity()).lastAction.equals("memodelete")) {
			AgendaUtils.playSound(((ToThePointActivity) getActivity()).soundEnabled, "delete", context, ((ToThePointActivity) getActivity()).soundSetting);
		} else if (((ToThePointActivity) getActivity()).lastAction.equals("memoselect")) {
			AgendaUtils.playSound(((ToThePointActivity) getActivity()).soundEnabled, "buttonmedium", context, ((ToThePointActivity) getActivity()).soundSetting);
		} else if (((ToThePointActivity) getActivity()).launchCount <= 1) {
			// The first build has already raised launchCount to 1, so the startup sound plays on
			// the first launch when no other action sound applies.
			AgendaUtils.playSound(((ToThePointActivity) getActivity()).soundEnabled, "startup", context, "");
		}
		
		((ToThePointActivity) getActivity()).lastAction = "";
		
		// askForCode stays true only if a passcode exists; the prompt is built with the same style
		// settings as the other dialogs and closes through ToThePointCancelListener when
		// cancelled.
		if (((ToThePointActivity) getActivity()).askForCode) {
			FragmentActivity activity = getActivity();
			AgendaUtils.formatDate(0, true);
			PasswordDialog alertDialog2 = new PasswordDialog(activity, new CodeCheckCallback(this),
					((ToThePointActivity) getActivity()).colorScheme, taskDueDate, ((ToThePointActivity) getActivity()).fullVersion, ((ToThePointActivity) getActivity()).buttonStyle, ((ToThePointActivity) getActivity()).mode, 
					((ToThePointActivity) getActivity()).soundEnabled, true, ((ToThePointActivity) getActivity()).fontSize, false, true, ((ToThePointActivity) getActivity()).editTagOption, ((ToThePointActivity) getActivity()).soundSetting, ((ToThePointActivity) getActivity()).letterCase, ((ToThePointActivity) getActivity()).fontName
					);

			alertDialog2.dialogWidth = screenWidth;
			alertDialog2.screenHeight = screenHeight;
			alertDialog2.title = "Code required";
			alertDialog2.setOnCancelListener(new ToThePointCancelListener(this));
			alertDialog2.description = "";
			alertDialog2.show();
			// Kept so onDestroyView can dismiss the prompt if this view is torn down while it is
			// showing.
			codeDialog = alertDialog2;
		}

		// System.gc is only a request; it asks the runtime to reclaim the bitmaps dropped during
		// the build.
		System.gc();
	}

	/**
	 * A main screen that is replaced while its code prompt shows (the purchase check at start
	 * rebuilds it) takes the prompt with it; the new one asks again.
	 */
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if (codeDialog != null) {
			codeDialog.dismiss();
		}
	}

	/**
	 * The mode check only reads runMode into a local; the part with an effect is the empty message
	 * 0 sent to the handler.
	 */
	@Override
	public final void run() {
		String blabla = "main.run, runmode is " + runMode;
		try {
			if (runMode != 0) {
				int mode = runMode;
			}
		} catch (Exception e) { }
		
		handler.sendEmptyMessage(0);
	}

	/**
	 * Makes sure tblimages holds the right number of built-in rows. It counts rows with fromsd 0
	 * and compares that count with the number expected for the variant and purchase state. On a
	 * mismatch, it deletes every row, card images included, and inserts the built-in set again
	 * with colors chosen for the current mode.
	 */
	private void populateBackgrounds() {
		int bgCount = 10;
		getActivity();
		String queryString;
		try {
			queryString = AgendaUtils.querySingleString("select count(_id) from tblimages where fromsd=0", context);
		} catch (Exception e) {
			Toast e1 = Toast.makeText(context, "err009: " + e.toString(), Toast.LENGTH_SHORT);
			e1.show();
			queryString = "";
		}
		
		int defaultCount = AgendaUtils.defaultBackgroundCount;
		
		// Expected counts: "trek" variants use starfleetBackgroundCount, or the default count when
		// the variant contains "klingon", and liteBackgroundCount when not purchased. "hawaii"
		// expects 13 when purchased and 5 otherwise. Other variants use the default, and
		// "streetfighter" keeps the starting value 10.
		if (AgendaUtils.appVariant.toLowerCase().contains("trek")) {
			bgCount = !AgendaUtils.appVariant.toLowerCase().contains("klingon") ? AgendaUtils.starfleetBackgroundCount : defaultCount;
			
			if (!((ToThePointActivity) getActivity()).fullVersion) {
				bgCount = AgendaUtils.liteBackgroundCount;
			}
		} else if (AgendaUtils.appVariant.toLowerCase().contains("hawaii")) {
			if (!((ToThePointActivity) getActivity()).fullVersion) {
				getActivity();
				bgCount = 5;
			} else {
				bgCount = 13;
			}
		} else if (AgendaUtils.appVariant.toLowerCase().contains("streetfighter")) {
			if (!((ToThePointActivity) getActivity()).fullVersion) {
				getActivity();
			}
		} else {
			bgCount = defaultCount;
		}
		
		// A count that matches leaves the table untouched, so user settings on the rows survive;
		// any other count triggers a full rewrite below.
		if (Integer.parseInt(queryString) != bgCount) {
			int defaultBackgroundOpacity = 50;
			
			if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet) {
				defaultBackgroundOpacity = 100;
			} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) {
				defaultBackgroundOpacity = 100;
			} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeHawaii) {
				defaultBackgroundOpacity = 40;
			} else if (((ToThePointActivity) getActivity()).mode == 6641) {
				defaultBackgroundOpacity = 40;
			} else if (((ToThePointActivity) getActivity()).mode == 6642) {
				defaultBackgroundOpacity = 50;
			}

			String insertSQL;
			
			DatabaseManager dbManager = new DatabaseManager(context);
			try {
				dbManager.openWritable();
				
				// Removes every row, including those with fromsd 1, so card images must be found
				// again by whatever code adds them.
				dbManager.execute("delete from tblimages;");
				
				// Every built-in name is "ttp_reed_bg" plus a two-digit number plus this section
				// label; the renumbering in onCreateView depends on the number sitting at
				// characters 11 and 12.
				String themeCode = AgendaUtils.sectionLabel(((ToThePointActivity) getActivity()).mode);
				
				String color = "blue1";

				if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet) {
					color = "beige";
				} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) {
					color = "beige";
				} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeHawaii) {
					color = "blue1";
				} else if (((ToThePointActivity) getActivity()).mode == 6641) {
					color = "green";
				} else if (((ToThePointActivity) getActivity()).mode == 6642) {
					color = "red";
				}
				// bg00 gets usecount -1 and is always active, so on a fresh table it sorts ahead
				// of the others and is the first background shown.
				insertSQL = "insert into tblimages " +
						"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
						"locationstr, photodatestr, opacity, active, fromsd) " +
						"values " +
						"(" +
						"'" + "ttp_reed_bg00" + themeCode + "'," +
						"'" + "-1" + "'," +
						"'" + AgendaUtils.getBuildNumber() + "'," +
						"'0'," +
						"'" + color + "'," +
						"'" + "mountains" + "'," +
						"'" + "jq" + "'," +
						"'" + "arizona" + "'," +
						"'" + "2006" + "'," +
						"'" + defaultBackgroundOpacity + "'," +
						"'" + "1" + "'," +
						"'" + "0" +
						"'" + ");";
				
				dbManager.execute(insertSQL);

				String activeShare;
				
				// In modeNasa the remaining built-in rows are inserted inactive, so only bg00 can
				// be picked from them.
				if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeNasa) {
					activeShare = "0";
				} else {
					activeShare = "1";
				}

				String blue = "red";

				if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet) {
					blue = "brown";
				} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) {
					blue = "brown";
				} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeHawaii) {
					blue = "beige";
				} else if (((ToThePointActivity) getActivity()).mode == 6641) {
					blue = "gray";
				} else if (((ToThePointActivity) getActivity()).mode == 6642) {
					blue = "purple";
				}
				insertSQL = "insert into tblimages " +
						"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
						"locationstr, photodatestr, opacity, active, fromsd) " +
						"values " +
						"(" +
						"'" + "ttp_reed_bg01" + themeCode + "'," +
						"'" + "0" + "'," +
						"'" + AgendaUtils.getBuildNumber() + "'," +
						"'0'," +
						"'" + blue + "'," +
						"'" + "atlantic" + "'," +
						"'" + "northwind" + "'," +
						"'" + "s korea" + "'," +
						"'" + "2010" + "'," +
						"'" + defaultBackgroundOpacity + "'," +
						"'" + activeShare + "'," +
						"'" + "0" +
						"'" +  ");";
				
				dbManager.execute(insertSQL);

				String green = "green";
				if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet) {
					green = "purple";
				} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) {
					green = "beige";
				} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeHawaii) {
					green = "blue1";
				} else if (((ToThePointActivity) getActivity()).mode == 6641) {
					green = "brown";
				} else if (((ToThePointActivity) getActivity()).mode == 6642) {
					green = "brown";
				}
				insertSQL = "insert into tblimages " +
						"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
						"locationstr, photodatestr, opacity, active, fromsd) " +
						"values " +
						"(" +
						"'" + "ttp_reed_bg02" + themeCode + "'," +
						"'" + "0" + "'," +
						"'" + AgendaUtils.getBuildNumber() + "'," +
						"'0'," +
						"'" + green + "'," +
						"'" + "flower1" + "'," +
						"'" + "northwind" + "'," +
						"'" + "japan" + "'," +
						"'" + "2010" + "'," +
						"'" + defaultBackgroundOpacity + "'," +
						"'" + activeShare + "'," +
						"'" + "0" +
						"'" + ");";
				
				dbManager.execute(insertSQL);
				
				// Unpurchased "trek" variants stop after bg00 to bg02, three rows in all.
				if (AgendaUtils.appVariant.toLowerCase().contains("trek") && !((ToThePointActivity) getActivity()).fullVersion) {
					
				} else {
					String pink = "purple";
					if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet) {
						pink = "red";
					} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) {
						pink = "brown";
					} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeHawaii) {
						pink = "beige";
					} else if (((ToThePointActivity) getActivity()).mode == 6641) {
						pink = "beige";
					} else if (((ToThePointActivity) getActivity()).mode == 6642) {
						pink = "green";
					}
					insertSQL = "insert into tblimages " +
							"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
							"locationstr, photodatestr, opacity, active, fromsd) " +
							"values " +
							"(" +
							"'" + "ttp_reed_bg03" + themeCode + "'," +
							"'" + "0" + "'," +
							"'" + AgendaUtils.getBuildNumber() + "'," +
							"'0'," +
							"'" + pink + "'," +
							"'" + "flower2" + "'," +
							"'" + "northwind" + "'," +
							"'" + "massachusetts" + "'," +
							"'" + "2008" + "'," +
							"'" + defaultBackgroundOpacity + "'," +
							"'" + activeShare + "'," +
							"'" + "0" +
							"'" + ");";
					
					dbManager.execute(insertSQL);

					String brown = "brown";
					if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet) {
						brown = "brown";
					} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) {
						brown = "beige";
					} else if (((ToThePointActivity) getActivity()).mode == AgendaUtils.modeHawaii) {
						brown = "purple";
					} else if (((ToThePointActivity) getActivity()).mode == 6641) {
						brown = "green";
					} else if (((ToThePointActivity) getActivity()).mode == 6642) {
						brown = "purple";
					}
					insertSQL = "insert into tblimages " +
							"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
							"locationstr, photodatestr, opacity, active, fromsd) " +
							"values " +
							"(" +
							"'" + "ttp_reed_bg04" + themeCode + "'," +
							"'" + "0" + "'," +
							"'" + AgendaUtils.getBuildNumber() + "'," +
							"'0'," +
							"'" + brown + "'," +
							"'" + "leaves" + "'," +
							"'" + "northwind" + "'," +
							"'" + "massachusetts" + "'," +
							"'" + "2011" + "'," +
							"'" + defaultBackgroundOpacity + "'," +
							"'" + activeShare + "'," +
							"'" + "0" +
							"'" + ");";
					
					dbManager.execute(insertSQL);
				
					// stock decides whether bg05 to bg09 are added. Purchased "hawaii" and
					// "streetfighter" get them, unpurchased ones do not. Other variants get them
					// only if they are "trek" without "klingon" and purchased. For example,
					// purchased "hawaii" ends with 3 + 2 + 5 + 3 = 13 rows, matching its expected
					// count, and unpurchased ends with 5.
					boolean stock;
					if (!AgendaUtils.appVariant.toLowerCase().contains("hawaii") && !AgendaUtils.appVariant.toLowerCase().contains("streetfighter")) {
						if (AgendaUtils.appVariant.toLowerCase().contains("trek") && !AgendaUtils.appVariant.toLowerCase().contains("klingon")) {
							if (!((ToThePointActivity) getActivity()).fullVersion) {
								getActivity();
								stock = false;
							} else {
								stock = true;
							}
						} else {
							stock = false;
						}
					} else if (!((ToThePointActivity) getActivity()).fullVersion) {
						getActivity();
						stock = false;
					} else {
						stock = true;
					}
					
					if (stock) {
						insertSQL = "insert into tblimages " +
								"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
								"locationstr, photodatestr, opacity, active, fromsd) " +
								"values " +
								"(" +
								"'" + "ttp_reed_bg05" + themeCode + "'," +
								"'" + "0" + "'," +
								"'" + AgendaUtils.getBuildNumber() + "'," +
								"'0'," +
								"'brown" + "'," +
								"'" + "leaves" + "'," +
								"'" + "northwind" + "'," +
								"'" + "massachusetts" + "'," +
								"'" + "2011" + "'," +
								"'" + defaultBackgroundOpacity + "'," +
								"'" + activeShare + "'," +
								"'" + "0" +
								"'" + ");";
						
						dbManager.execute(insertSQL);
					
						color = "beige";
						if (AgendaUtils.appVariant.toLowerCase().startsWith("streetfighter")) {
							color = "green";
						}
						
						insertSQL = "insert into tblimages " +
								"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
								"locationstr, photodatestr, opacity, active, fromsd) " +
								"values " +
								"(" +
								"'" + "ttp_reed_bg06" + themeCode + "'," +
								"'" + "0" + "'," +
								"'" + AgendaUtils.getBuildNumber() + "'," +
								"'0'," +
								"'" + color + "'," +
								"'" + "leaves" + "'," +
								"'" + "northwind" + "'," +
								"'" + "massachusetts" + "'," +
								"'" + "2011" + "'," +
								"'" + defaultBackgroundOpacity + "'," +
								"'" + activeShare + "'," +
								"'" + "0" +
								"'" + ");";
						
						dbManager.execute(insertSQL);

						insertSQL = "insert into tblimages " +
								"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
								"locationstr, photodatestr, opacity, active, fromsd) " +
								"values " +
								"(" +
								"'" + "ttp_reed_bg07" + themeCode + "'," +
								"'" + "0" + "'," +
								"'" + AgendaUtils.getBuildNumber() + "'," +
								"'0'," +
								"'" + "brown" + "'," +
								"'" + "leaves" + "'," +
								"'" + "northwind" + "'," +
								"'" + "massachusetts" + "'," +
								"'" + "2011" + "'," +
								"'" + defaultBackgroundOpacity + "'," +
								"'" + activeShare + "'," +
								"'" + "0" +
								"'" + ");";
						
						dbManager.execute(insertSQL);

						insertSQL = "insert into tblimages " +
								"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
								"locationstr, photodatestr, opacity, active, fromsd) " +
								"values " +
								"(" +
								"'" + "ttp_reed_bg08" + themeCode + "'," +
								"'" + "0" + "'," +
								"'" + AgendaUtils.getBuildNumber() + "'," +
								"'0'," +
								"'" + "purple" + "'," +
								"'" + "leaves" + "'," +
								"'" + "northwind" + "'," +
								"'" + "massachusetts" + "'," +
								"'" + "2011" + "'," +
								"'" + defaultBackgroundOpacity + "'," +
								"'" + activeShare + "'," +
								"'" + "0" +
								"'" + ");";
						
						dbManager.execute(insertSQL);
						
						color = "blue1";
						if (AgendaUtils.appVariant.toLowerCase().startsWith("streetfighter")) {
							color = "gray";
						}
						
						insertSQL = "insert into tblimages " +
								"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
								"locationstr, photodatestr, opacity, active, fromsd) " +
								"values " +
								"(" +
								"'" + "ttp_reed_bg09" + themeCode + "'," +
								"'" + "0" + "'," +
								"'" + AgendaUtils.getBuildNumber() + "'," +
								"'0'," +
								"'" + color + "'," +
								"'" + "leaves" + "'," +
								"'" + "northwind" + "'," +
								"'" + "massachusetts" + "'," +
								"'" + "2011" + "'," +
								"'" + defaultBackgroundOpacity + "'," +
								"'" + activeShare + "'," +
								"'" + "0" +
								"'" + ");";
						
						dbManager.execute(insertSQL);
					
						// bg10 to bg12 are added for every variant that reached bg05, except
						// "streetfighter".
						if (AgendaUtils.appVariant.toLowerCase().contains("streetfighter")) {
							stock = false;
						} else {
							stock = true;
						}
						
						if (stock) {
							color = "blue2";
							if (AgendaUtils.appVariant.toLowerCase().contains("hawaii")) {
								color = "green";
							}
							
							insertSQL = "insert into tblimages " +
									"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
									"locationstr, photodatestr, opacity, active, fromsd) " +
									"values " +
									"(" +
									"'" + "ttp_reed_bg10" + themeCode + "'," +
									"'" + "0" + "'," + 
									"'" + AgendaUtils.getBuildNumber() + "'," +
									"'0'," +
									"'" + color + "'," +
									"'" + "leaves" + "'," +
									"'" + "northwind" + "'," +
									"'" + "massachusetts" + "'," +
									"'" + "2011" + "'," +
									"'" + defaultBackgroundOpacity + "'," +
									"'" + activeShare + "'," +
									"'" + "0" +
									"'" + ");";
							
							dbManager.execute(insertSQL);

							insertSQL = "insert into tblimages " +
									"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
									"locationstr, photodatestr, opacity, active, fromsd) " +
									"values " +
									"(" +
									"'" + "ttp_reed_bg11" + themeCode + "'," +
									"'" + "0" + "'," + 
									"'" + AgendaUtils.getBuildNumber() + "'," +
									"'0'," +
									"'" + "beige" + "'," +
									"'" + "leaves" + "'," +
									"'" + "northwind" + "'," +
									"'" + "massachusetts" + "'," +
									"'" + "2011" + "'," +
									"'" + defaultBackgroundOpacity + "'," +
									"'" + activeShare + "'," +
									"'" + "0" +
									"'" + ");";
							
							dbManager.execute(insertSQL);

							insertSQL = "insert into tblimages " +
									"(resname, usecount, holdcount, holditr, colorscheme, titlestr, authorstr, " +
									"locationstr, photodatestr, opacity, active, fromsd) " +
									"values " +
									"(" +
									"'" + "ttp_reed_bg12" + themeCode + "'," +
									"'" + "0" + "'," + 
									"'" + AgendaUtils.getBuildNumber() + "'," +
									"'0'," +
									"'" + "brown" + "'," +
									"'" + "leaves" + "'," +
									"'" + "northwind" + "'," +
									"'" + "massachusetts" + "'," +
									"'" + "2011" + "'," +
									"'" + defaultBackgroundOpacity + "'," +
									"'" + activeShare + "'," +
									"'" + "0" +
									"'" + ");";
							
							dbManager.execute(insertSQL);
						}
					}
				}
				// Closes the underlying helper directly, not through close(), after all inserts; a
				// failure part way leaves the rows inserted so far.
				dbManager.helper.close();
			} catch (Exception e2) {
				Toast t = Toast.makeText(context, "err010: " + e2.toString(), Toast.LENGTH_SHORT);
				t.show();
			}
		}
	}

	//selected a task
	public final void onTaskClicked(View v, boolean oldTask) {
		// View id 688 is handled separately: it sets a start action on the activity and simulates
		// key 82 instead of opening a task.
		if (v.getId() == 688) {
			((ToThePointActivity) getActivity()).startAction = "AUTOSTARTRECOVER";
			((ToThePointActivity) getActivity()).simulateKey(82);
		} else {
			((ToThePointActivity) getActivity()).pauseRefresh();
			((TextView) getActivity().findViewById(v.getId())).setTextColor(Color.RED);
			
			// Task views carry _id + 1000, so view 1042 is row 42. The selected view id is kept on
			// the activity for rescheduleTask.
			int taskid = v.getId() - 1000; //convert over for database
			
			((ToThePointActivity) getActivity()).selectedViewId = v.getId();
			
			// Locals shadow the fields of the same names; the fields are overwritten only after a
			// successful read, so a failed query leaves the previous task's values.
			String taskTitle = "", taskDueDate = "", taskNote = "";
			String a1 = "", a2 = "", a3 = "";
			int zorder = 0;
			
			DatabaseManager dbManager = new DatabaseManager(context);
			try {
				dbManager.openReadable();
				
				Cursor cursor = dbManager.query("select duedate, taskstr, optnote, zorder, alarm1, alarm2, alarm3 from tbldata where _id=" + taskid + ";");
				
				if (cursor.moveToFirst()) {
					taskDueDate = cursor.getString(0);
					taskTitle = cursor.getString(1);
					taskNote = cursor.getString(2);
					zorder = cursor.getInt(3);
					a1 = cursor.getString(4);
					a2 = cursor.getString(5);
					a3 = cursor.getString(6);
				}
				cursor.close();
				
				dbManager.helper.close();
			} catch (Exception e2) {
				Toast t = Toast.makeText(context, "err000: " + e2.toString(), Toast.LENGTH_SHORT);
				t.show();
				return;
			}
			
			this.taskTitle = taskTitle;
			this.taskDueDate = taskDueDate;
			this.taskNote = taskNote;
			// The task's zorder is carried in backgroundName as text, for example "-1", and the
			// date dialogs receive it later in that form.
			backgroundName = String.valueOf(zorder);
			
			FragmentActivity activity = getActivity();
			AgendaUtils.formatDate(0, true);
			// The dialog gets the row id again from selectedViewId - 1000, plus the three alarm
			// values and the reminder defaults, so its listener can update the same row.
			TaskEditDialog alertDialog = new TaskEditDialog(activity, new TaskEventListener(this), 
					((ToThePointActivity) getActivity()).colorScheme, String.valueOf(((ToThePointActivity) getActivity()).selectedViewId - 1000), 
					this.taskTitle, this.taskDueDate, this.taskNote, zorder, oldTask, ((ToThePointActivity) getActivity()).fullVersion, ((ToThePointActivity) getActivity()).buttonStyle, ((ToThePointActivity) getActivity()).mode, ((ToThePointActivity) getActivity()).soundEnabled, 
					((ToThePointActivity) getActivity()).fontSize, a1, a2, a3, ((ToThePointActivity) getActivity()).reminderMinutes1, ((ToThePointActivity) getActivity()).reminderMinutes2, ((ToThePointActivity) getActivity()).reminderMinutes3, ((ToThePointActivity) getActivity()).askFirstFlag, ((ToThePointActivity) getActivity()).soundSetting, ((ToThePointActivity) getActivity()).fontName, ((ToThePointActivity) getActivity()).language
					);
	
			alertDialog.width = screenWidth;
			alertDialog.height = screenHeight;
			alertDialog.title = "<i>" + this.taskTitle + " </i>";
			alertDialog.message = "";
			alertDialog.setOnCancelListener(new CalcClearCancelListener(this));
			alertDialog.show();
		}
	}

	/**
	 * Ignored while a dialog is open. It highlights the pressed strip button in modeStarfleet and
	 * modeKlingon, clears the due date so the name dialog starts without one, and marks lastAction
	 * "freelistener".
	 */
	static void onFreeTaskClicked(MainFragment fragment, View view) {
		if (!((ToThePointActivity) fragment.getActivity()).dialogOpen) {
			((ToThePointActivity) fragment.getActivity()).pauseRefresh();
			if (((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeStarfleet) {
				view.setBackgroundDrawable(fragment.context.getResources().getDrawable(R.drawable.trans_soft_white_ellipse));
			} else if (((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeKlingon) {
				view.setBackgroundDrawable(fragment.context.getResources().getDrawable(R.drawable.trans_soft_white_ellipse));
			}
			fragment.taskDueDate = "";
			((ToThePointActivity) fragment.getActivity()).lastAction = "freelistener";
			fragment.showNameDialog(false, true);
		}
	}

	/**
	 * Opens the due-date dialog instead of the name dialog; the chosen date goes to
	 * HeaderTextCallback, and any failure while building the dialog is ignored.
	 */
	static void onScheduledTaskClicked(MainFragment fragment, View view) {
		if (!((ToThePointActivity) fragment.getActivity()).dialogOpen) {
			((ToThePointActivity) fragment.getActivity()).pauseRefresh();
			if (((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeStarfleet) {
				view.setBackgroundDrawable(fragment.context.getResources().getDrawable(R.drawable.trans_soft_white_ellipse));
			} else if (((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeKlingon) {
				view.setBackgroundDrawable(fragment.context.getResources().getDrawable(R.drawable.trans_soft_white_ellipse));
			}
			((ToThePointActivity) fragment.getActivity()).lastAction = "schedlistener";
			try {
				DateDialog dialog = new DateDialog(fragment.getActivity(), AgendaUtils.formatDate(0, true), new HeaderTextCallback(fragment),
						((ToThePointActivity) fragment.getActivity()).colorScheme, "", ((ToThePointActivity) fragment.getActivity()).fullVersion,
						((ToThePointActivity) fragment.getActivity()).buttonStyle, ((ToThePointActivity) fragment.getActivity()).mode,
						((ToThePointActivity) fragment.getActivity()).soundEnabled, false, ((ToThePointActivity) fragment.getActivity()).fontSize,
						((ToThePointActivity) fragment.getActivity()).dueDates, fragment.backgroundName, ((ToThePointActivity) fragment.getActivity()).soundSetting,
						((ToThePointActivity) fragment.getActivity()).fontName, ((ToThePointActivity) fragment.getActivity()).language);
				dialog.width = fragment.screenWidth;
				dialog.height = fragment.screenHeight;
				dialog.title = "Due Date";
				dialog.label = "";
				dialog.setOnCancelListener(new CalcCancelDismissListener(fragment));
				dialog.show();
			} catch (Exception e) {}
		}
	}

	/**
	 * Static entry point that lets the listener and callback classes open the name dialog.
	 */
	static void openNameDialog(MainFragment fragment, boolean showDate, boolean favorite) {
		fragment.showNameDialog(showDate, favorite);
	}

	//new event or edit existing title
	private void showNameDialog(boolean showDate, boolean favorite) {
		FragmentActivity activity = getActivity();
		AgendaUtils.formatDate(0, true);
		PasswordDialog alertDialog = new PasswordDialog(activity, new ValueSubmitCallback(this),
				((ToThePointActivity) getActivity()).colorScheme, taskDueDate, ((ToThePointActivity) getActivity()).fullVersion, ((ToThePointActivity) getActivity()).buttonStyle, ((ToThePointActivity) getActivity()).mode, 
				((ToThePointActivity) getActivity()).soundEnabled, showDate, ((ToThePointActivity) getActivity()).fontSize, favorite, false, ((ToThePointActivity) getActivity()).editTagOption, 
				((ToThePointActivity) getActivity()).soundSetting, ((ToThePointActivity) getActivity()).letterCase, ((ToThePointActivity) getActivity()).fontName
				);

		alertDialog.dialogWidth = screenWidth;
		alertDialog.screenHeight = screenHeight;
		
		// Task modes and modeStarfleet get "Task Name", memo mode gets "Memo Name", and the
		// remaining modes, modeKlingon among them, leave the dialog's own title.
		if (((ToThePointActivity) getActivity()).mode != AgendaUtils.modeTasks &&
				((ToThePointActivity) getActivity()).mode != AgendaUtils.modeHawaii &&
				((ToThePointActivity) getActivity()).mode != 6641 && 
				((ToThePointActivity) getActivity()).mode != 6642 &&
				((ToThePointActivity) getActivity()).mode != AgendaUtils.modeNasa &&
				((ToThePointActivity) getActivity()).mode != AgendaUtils.modeStarfleet) {
			if (((ToThePointActivity) getActivity()).mode == 6221) {
				alertDialog.title = "Memo Name";
			}
		} else {
			alertDialog.title = "Task Name";
		}

		alertDialog.setOnCancelListener(new CalcDialogCancelListener(this));
		alertDialog.description = "";
		alertDialog.show();
	}

	/**
	 * Frees and drops the cached bitmap, then asks the activity to show the main screen again.
	 * With the cache gone, the next build loads a background from its name instead of reusing it.
	 */
	public final void clearBackground() {
		try {
			((ToThePointActivity) getActivity()).cachedBackground.recycle();
		} catch (Exception e) {}
		
		try {
			((ToThePointActivity) getActivity()).cachedBackground = null;
		} catch (Exception e) {}
		
		((ToThePointActivity) getActivity()).showScreen("main", false);
	}

	/**
	 * Closes any open dialog and makes the strip buttons 684 to 687 transparent again. Variants
	 * with "klingon" skip 684, which those layouts do not create; a missing view is caught and
	 * ignored.
	 */
	public final void resetButtonBackgrounds() {
		try {
			if (((ToThePointActivity) getActivity()).dialogOpen) {
				((ToThePointActivity) getActivity()).dismissOpenDialog();
			}
			
			if (AgendaUtils.appVariant.contains("startrek")) {
				((Button) getActivity().findViewById(687)).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
				((Button) getActivity().findViewById(686)).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
				((Button) getActivity().findViewById(685)).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));

				if (!AgendaUtils.appVariant.contains("klingon")) {
					((Button) getActivity().findViewById(684)).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
				}
			}
		} catch (Exception e) { }
	}

	/**
	 * Inserts a memo titled with taskTitle and an empty body, takes the highest _id as the new
	 * memoId, then rebuilds. The set memoId makes the next build open the editor on the new memo.
	 */
	static void createMemo(MainFragment fragment) {
		String insertSQL = "INSERT into tblmemos (titlestr,memostr,lastmodified) values ('" + fragment.taskTitle.replace("'", "''") + "','','"
				+ AgendaUtils.formatDate(0, true) + "');";
		try {
			DatabaseManager dbManager = new DatabaseManager(fragment.context);
			dbManager.openWritable();
			dbManager.execute(insertSQL);
			dbManager.helper.close();
			((ToThePointActivity) fragment.getActivity()).memoId = AgendaUtils.querySingleString("select _id from tblmemos order by _id desc limit 1;", fragment.context);
		} catch (Exception e) {
			Toast.makeText(fragment.context, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
			return;
		}
		fragment.clearBackground();
	}

	/**
	 * Writes fields 115 and 116 back to the memo row with a new modified time, then clears memoId
	 * and rebuilds, which shows the memo list. On any failure memoId is kept and nothing is
	 * rebuilt.
	 */
	public final void saveMemo() {
		getActivity().findViewById(100);
		try {
			EditText header2 = (EditText) getActivity().findViewById(115);
			EditText template2 = (EditText) getActivity().findViewById(116);
			
			String terse = header2.getText().toString();
			String noteBody = template2.getText().toString();
			
			DatabaseManager dbManager = new DatabaseManager(context);
			dbManager.openWritable();
			dbManager.execute("update tblmemos set lastmodified='" + AgendaUtils.formatDate(0, true) + "', " +
					"titlestr='" + terse.replace("'", "''") + "', " +
					"memostr='" + noteBody.replace("'", "''") + "' where _id=" + ((ToThePointActivity) getActivity()).memoId + ";");
			dbManager.helper.close();
			
			((ToThePointActivity) getActivity()).memoId = "";
			clearBackground();
		} catch (Exception e) { }
	}

	/**
	 * Yes is key 1 and No is key 2; DeleteMemoCallback receives the chosen key.
	 */
	static void confirmMemoDelete(MainFragment fragment) {
		LinkedHashMap<Integer, String> map = new LinkedHashMap<Integer, String>();
		map.put(1, "Yes");
		map.put(2, "No");
		FragmentActivity activity = fragment.getActivity();
		AgendaUtils.formatDate(0, true);
		ChoiceDialog dialog = new ChoiceDialog(activity, new DeleteMemoCallback(fragment), map,
				((ToThePointActivity) fragment.getActivity()).colorScheme, "", ((ToThePointActivity) fragment.getActivity()).buttonStyle,
				((ToThePointActivity) fragment.getActivity()).fontSize, false, ((ToThePointActivity) fragment.getActivity()).fontName);
		dialog.width = fragment.screenWidth;
		dialog.screenHeight = fragment.screenHeight;
		dialog.title = "Delete confirmation";
		dialog.description = "Delete memo?";
		dialog.setOnCancelListener(new CalcOtherCancelListener(fragment));
		dialog.show();
	}

	/**
	 * Reopens the date dialog for the task last selected. The cache map carries the row id, the
	 * title read fresh from tbldata and the note kept by onTaskClicked, and RefreshCallback
	 * receives the result.
	 */
	static void rescheduleTask(MainFragment fragment) {
		try {
			String taskId = String.valueOf(((ToThePointActivity) fragment.getActivity()).selectedViewId - 1000);
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("taskid", taskId);
			fragment.taskTitle = AgendaUtils.querySingleString("select taskstr from tbldata where _id='" + taskId + "';", fragment.context);
			map.put("internal_taskname", fragment.taskTitle);
			map.put("internal_optnote", fragment.taskNote);
			DateDialog dialog = new DateDialog(fragment.getActivity(), AgendaUtils.formatDate(0, true), new RefreshCallback(fragment),
					((ToThePointActivity) fragment.getActivity()).colorScheme, "reschedule", ((ToThePointActivity) fragment.getActivity()).fullVersion,
					((ToThePointActivity) fragment.getActivity()).buttonStyle, ((ToThePointActivity) fragment.getActivity()).mode,
					((ToThePointActivity) fragment.getActivity()).soundEnabled, true, ((ToThePointActivity) fragment.getActivity()).fontSize,
					((ToThePointActivity) fragment.getActivity()).dueDates, fragment.backgroundName, ((ToThePointActivity) fragment.getActivity()).soundSetting,
					((ToThePointActivity) fragment.getActivity()).fontName, ((ToThePointActivity) fragment.getActivity()).language);
			dialog.cache = map;
			dialog.width = fragment.screenWidth;
			dialog.height = fragment.screenHeight;
			dialog.title = "Due Date";
			dialog.label = "";
			dialog.setOnCancelListener(new CalcResetCancelListener(fragment));
			dialog.show();
		} catch (Exception e) {}
	}

	/**
	 * Ignored while a dialog is open; otherwise it highlights the pressed button in the strip
	 * modes and opens the settings through a simulated key 82.
	 */
	static void onSettingsClicked(MainFragment fragment, View view) {
		if (!((ToThePointActivity) fragment.getActivity()).dialogOpen) {
			((ToThePointActivity) fragment.getActivity()).pauseRefresh();
			if (((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeStarfleet) {
				view.setBackgroundDrawable(fragment.context.getResources().getDrawable(R.drawable.trans_soft_white_ellipse));
			} else if (((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeKlingon) {
				view.setBackgroundDrawable(fragment.context.getResources().getDrawable(R.drawable.trans_soft_white_ellipse));
			}
			((ToThePointActivity) fragment.getActivity()).simulateKey(82);
		}
	}

	/**
	 * The menu keys shift with the mode. In music mode, 1 is the mp3 email and 2 the screenshot.
	 * Otherwise the screenshot is 1. Variants without "startrek" add the two background options
	 * after the screenshot, so BackgroundChoiceCallback must read the keys with the mode in mind.
	 */
	static void showLabsMenu(MainFragment fragment) {
		LinkedHashMap<Integer, String> map = new LinkedHashMap<Integer, String>();
		int firstKey;
		if (((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeMusic) {
			firstKey = 2;
			map.put(1, "Send an email with this mp3");
		} else {
			firstKey = 1;
		}
		int nextKey = firstKey + 1;
		map.put(firstKey, "Send an email with app screenshot");
		if (!AgendaUtils.appVariant.contains("startrek")) {
			map.put(nextKey, "Send an email with this background photo");
			map.put(nextKey + 1, "Set background photo to android wallpaper");
		}
		FragmentActivity activity = fragment.getActivity();
		AgendaUtils.formatDate(0, true);
		ChoiceDialog dialog = new ChoiceDialog(activity, new BackgroundChoiceCallback(fragment), map,
				((ToThePointActivity) fragment.getActivity()).colorScheme, "", ((ToThePointActivity) fragment.getActivity()).buttonStyle,
				((ToThePointActivity) fragment.getActivity()).fontSize, false, ((ToThePointActivity) fragment.getActivity()).fontName);
		dialog.width = fragment.screenWidth;
		dialog.screenHeight = fragment.screenHeight;
		dialog.title = "northwind Labs";
		dialog.description = "Experimental features..";
		dialog.setOnCancelListener(new CalcProgressCancelListener(fragment));
		dialog.show();
	}

	/**
	 * Resets the calculator on the activity, marks lastAction "calcclear" so the rebuild plays the
	 * save sound, and rebuilds the screen.
	 */
	static void clearCalculator(MainFragment fragment) {
		((ToThePointActivity) fragment.getActivity()).resetCalculator();
		((ToThePointActivity) fragment.getActivity()).lastAction = "calcclear";
		fragment.clearBackground();
	}

	/**
	 * Reads the amount from the display button 7199; an empty display shows a toast and restores
	 * the strip buttons instead of opening the dialog.
	 */
	static void showTipSpread(MainFragment fragment) {
		String amount = ((Button) fragment.getActivity().findViewById(7199)).getText().toString();
		if (amount.length() == 0) {
			Toast.makeText(fragment.context, "\n\nValue required\n\n", Toast.LENGTH_SHORT).show();
			fragment.resetButtonBackgrounds();
		} else {
			((ToThePointActivity) fragment.getActivity()).pauseRefresh();
			String scheme = ((ToThePointActivity) fragment.getActivity()).colorScheme;
			String keyScheme = AgendaUtils.appVariant.toLowerCase().contains("trek") && !AgendaUtils.appVariant.toLowerCase().contains("kling")
					? AgendaUtils.calculatorScheme() : scheme;
			TipDialog dialog = new TipDialog(fragment.getActivity(), AgendaUtils.formatDate(0, true), new FragmentRef(fragment), keyScheme, amount,
					((ToThePointActivity) fragment.getActivity()).soundEnabled, ((ToThePointActivity) fragment.getActivity()).fontSize,
					((ToThePointActivity) fragment.getActivity()).soundSetting, ((ToThePointActivity) fragment.getActivity()).fontName);
			dialog.dialogWidth = fragment.screenWidth;
			dialog.layoutPadding = fragment.screenHeight;
			dialog.title = "Tip Spread";
			dialog.description = "back button to close";
			dialog.setOnCancelListener(new CalcCancelDismissListener(fragment));
			dialog.show();
		}
	}

	/**
	 * Static entry point for callbacks; it passes true for both flags, whatever values were given.
	 */
	static void triggerRefresh(MainFragment fragment, boolean force, boolean passive) {
		fragment.refreshScreen(true, true);
	}

	/**
	 * Delegates to the activity's refreshDisplay and ignores any exception, so a failed refresh
	 * leaves the lists as they were.
	 */
	final void refreshScreen(boolean force, boolean passive) {
		try {
			((ToThePointActivity) getActivity()).refreshDisplay();
		} catch (Exception e) { }
	}
}
