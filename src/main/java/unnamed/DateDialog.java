/*
 * Builds a dialog for picking a day and routes the choice to listener and callback objects that
 * each receive this dialog. onCreate lays out a title band with a Cal Ref button, a grid of
 * buttons for today, tomorrow and the following days, three manual-date buttons and a Just Later
 * button. Every size in that layout is derived from the public width and height fields, which
 * callers set before the first show(). The static helpers open a DateSelectDialog or
 * CalendarDialog whose results return through ValueCallback. submitText stores a string in text
 * and then, through a new thread running run(), posts message 0 to the dialog's own handler.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.R;

import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * Implements Runnable only so that submitText can pass the dialog to a Thread; run() does nothing
 * but post to handler.
 */
public final class DateDialog extends Dialog implements Runnable
{
	Context context;
	ActionSink callback;
	/**
	 * title is read only in onCreate, which runs on the first show(), so a caller must assign it
	 * before then; otherwise the title view shows this default.
	 */
	public String title = "dialog title", label;
	/**
	 * colorName is used twice: by themeColor for the background, and inside each drawable resource
	 * name built in onCreate. key goes to playSound and to CalendarDialog.
	 */
	String extra = "", colorName = "", key;
	private String language;
	/**
	 * Comes from the constructor's save argument; when true, onAttachedToWindow plays no "add"
	 * sound.
	 */
	private boolean added = false;
	/**
	 * Not used for layout here; it is only passed on to both sub-dialogs.
	 */
	int index;
	/**
	 * All pixel sizes in onCreate come from these two fields. When height is greater than width,
	 * onCreate uses the vertical layout and adds a fourth row of day buttons.
	 */
	public int width = 400, height = 400;
	private String path;
	/**
	 * Each dialog gets its own handler, built with this dialog; run() sends it message 0.
	 */
	private Handler handler = new RescheduleHandler(this);
	public LinkedHashMap cache = new LinkedHashMap();
	/**
	 * The constructor replaces this map with the caller's map. Assignment shares the object, so
	 * CalendarDialog works on the same map the caller holds.
	 */
	LinkedHashMap refs = new LinkedHashMap();
	int ref = 0;
	/**
	 * text is written by submitText before the handler is signalled.
	 */
	String tag, text = "";
	/**
	 * The constructor only stores its arguments; no views exist until onCreate runs on the first
	 * show(). The dialog uses the R.style.ThemeDialogCustom theme.
	 */
	public DateDialog(Context context, final String caption, ActionSink callback, String color, String extra, boolean enabled, String variant, int index, String key, boolean save, String size, LinkedHashMap references, String tag, String path, String font, String language)
	{
		super(context, R.style.ThemeDialogCustom);
		this.context = context;
		this.callback = callback;
		this.colorName = color;
		this.extra = extra;
		this.enabled = enabled;
		this.variant = variant;
		this.index = index;
		this.key = key;
		// Inverted meaning at the point of use: save == true suppresses the attach sound.
		added = save;
		textSize = size;
		// A null references argument would reach CalendarDialog as null, because this line
		// overwrites the field's initial map.
		refs = references;
		this.tag = tag;
		this.path = path;
		this.font = font;
		this.language = language;
	}

	/**
	 * Java runs all field initializers before the constructor body, whatever their position in the
	 * file, so the constructor's variant and enabled arguments always replace "0" and true.
	 */
	String variant = "0";

	String font;
	boolean enabled = true;

	/**
	 * Builds the whole view tree in code, in top-to-bottom order: title band, spacers, day grid
	 * beside the manual date, Just Later button, and a final spacer, all inside a ScrollView.
	 * width, height, title and textSize must already hold their final values.
	 */
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// While the dialog has focus, the volume keys adjust the music stream, which is the stream
		// the playSound call in onAttachedToWindow likely uses.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	
		// Keeps the soft keyboard hidden when the window gains focus; the dialog has no text
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// loadTypeface may return null. The title view checks for this. The other views pass face
		// straight to setTypeface, which accepts null and falls back to the default font.
		final Typeface face = AgendaUtils.loadTypeface(context, font);
		final LinearLayout lnDialog = new LinearLayout(context);
		lnDialog.setOrientation(LinearLayout.VERTICAL);
		lnDialog.setBackgroundColor(AgendaUtils.themeColor(colorName));
		// Example: with width 400, the content is at least (int)(400 * 0.9) = 360 pixels wide.
		lnDialog.setMinimumWidth((int) (width * 0.9));
		lnDialog.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// This must come before setContentView at the end of this method, because Android rejects
		// window feature requests once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final int def = Color.rgb(0, 0, 0);
		int third = Color.rgb(200, 200, 200);
		// lnTitleBorder stacks the layouts created before and after containerLayout around the
		// title row. They differ only in the size and colour arguments given to createLayout.
		LinearLayout lnTitleBorder = AgendaUtils.createLayout(context, "vert", (int) (width * 0.9), 0, 17, def, 0);
		LinearLayout lnDoubleLine1 = AgendaUtils.createLayout(context, "vert", (int) (width * 0.9), 2, 17, third, 0);
		lnTitleBorder.addView(lnDoubleLine1);
		LinearLayout lnDoubleLine3 = AgendaUtils.createLayout(context, "vert", (int) (width * 0.9), 4, 17, -16777216, 0);
		lnTitleBorder.addView(lnDoubleLine3);

		LinearLayout lnDoubleLine2 = AgendaUtils.createLayout(context, "vert", (int) (width * 0.9), 2, 17, third, 0);
		lnTitleBorder.addView(lnDoubleLine2);
		LinearLayout lnDoubleLine4 = AgendaUtils.createLayout(context, "vert", (int) (width * 0.9), 8, 17, -16777216, 0);
		lnTitleBorder.addView(lnDoubleLine4);

		// Integer arithmetic runs left to right. With width 400: 400*9/10 = 360 for the row,
		// 360*3/4 = 270 for the title column, and 360*1/4 = 90 for the button column.
		LinearLayout containerLayout = AgendaUtils.createLayout(context, "hor", width * 9 / 10, 0, 3, 0, 0);
		LinearLayout lnContainerForTitle = AgendaUtils.createLayout(context, "vert", width * 9 / 10 * 3 / 4, 0, 3, 0, 0);
		TextView titleTextView = new TextView(context);
		titleTextView.setPadding(10, 10, 10, 10);
		titleTextView.setTextColor(-1);
		// The title is drawn two fontSizeStep units larger than textSize, but only when textSize
		// parses as an integer; otherwise it keeps the TextView default size.
		if (AgendaUtils.isInteger(textSize))
			titleTextView.setTextSize(Integer.parseInt(textSize) + AgendaUtils.fontSizeStep * 2);
		// Appending "" turns a null title into the text "null" rather than passing null to
		// fromHtml.
		titleTextView.setText(Html.fromHtml(this.title + ""));
		int id = 987654;
		titleTextView.setId(id);
		if (face != null)
			titleTextView.setTypeface(face);
		lnContainerForTitle.addView(titleTextView);
		containerLayout.addView(lnContainerForTitle);
		LinearLayout lnContainerForButtons = AgendaUtils.createLayout(context, "vert", width * 9 / 10 * 1 / 4, 0, 5, 0, 0);
		// The Cal Ref button gets an ActionClickListener holding this dialog, so clicks reach the
		// dialog's fields.
		Button calendarRefButton = AgendaUtils.createButton(context, width * 9 / 10 * 1 / 4, 0, -1, 0, "Cal Ref");
		calendarRefButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
		calendarRefButton.setOnClickListener(new ActionClickListener(this));
		calendarRefButton.setTypeface(face);
		// From here on, textSize is parsed without an isInteger check, so onCreate requires it to
		// hold an integer string. The Cal Ref text is two steps smaller than textSize.
		int textSizeValue = Integer.parseInt(textSize) - AgendaUtils.fontSizeStep * 2;
		calendarRefButton.setTextSize(textSizeValue);
		lnContainerForButtons.addView(calendarRefButton);
		containerLayout.addView(lnContainerForButtons);
		lnTitleBorder.addView(containerLayout);
		LinearLayout lnDoubleLine58 = AgendaUtils.createLayout(context, "vert", (int) (width * 0.9), 8, 17, -16777216, 0);
		lnTitleBorder.addView(lnDoubleLine58);
		LinearLayout lnDoubleLine16 = AgendaUtils.createLayout(context, "vert", (int) (width * 0.9), 2, 17, third, 0);
		lnTitleBorder.addView(lnDoubleLine16);
		LinearLayout lnDoubleLine32 = AgendaUtils.createLayout(context, "vert", (int) (width * 0.9), 2, 17, -16777216, 0);
		lnTitleBorder.addView(lnDoubleLine32);
		lnDialog.addView(lnTitleBorder);
		// px_10 serves two purposes: it sizes the spacer below, and in the horizontal layout it is
		// used four times (4 * px_10) when working out the button height.
		int px_10 = 10;
		LinearLayout ln10 = AgendaUtils.createEmptyLayout(context, px_10, px_10);
		lnDialog.addView(ln10);
		LinearLayout ln11 = new LinearLayout(context);
		LinearLayout.LayoutParams p11 = new LinearLayout.LayoutParams(10, 10);
		ln11.setLayoutParams(p11);
		lnDialog.addView(ln11);
		Calendar localCalendar = Calendar.getInstance();
		// Field 7 is Calendar.DAY_OF_WEEK, which gives 1 for Sunday through 7 for Saturday. Each
		// button adds its offset to this value, so weekdayName receives values up to weekday + 11
		// in the vertical layout.
		int weekday = localCalendar.get(7);
		LinearLayout lnMainLayout = new LinearLayout(context);
		lnMainLayout.setGravity(Gravity.CENTER);
		int dimension, buttonHeight;
		// Vertical layout example: width 400 gives dimension (int)(400*0.9/3) = 120 per button
		// column, with the date panel placed below the grid.
		if( height > width )
		{
			lnMainLayout.setOrientation(LinearLayout.VERTICAL);
			dimension = (int)( width * 0.9 / 3 );
		}
		else
		{
			lnMainLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Horizontal layout example: height 400 gives 400 - 40 = 360, then 360/3 = 120, then
			// 119. Subtracting 1 keeps three rows within the space.
			buttonHeight = (int) (height - px_10 * 4);
			dimension = buttonHeight / 3;
			dimension -= 1;
		}
		// Every grid button is 65% as tall as it is wide. Example: 120 * 65 / 100 = 78, or 77 for
		// a dimension of 119.
		buttonHeight = dimension * 65 / 100;
		// lnWeek holds rows of three buttons: three rows in the horizontal layout and four in the
		// vertical one.
		LinearLayout lnWeek = new LinearLayout(context);
		lnWeek.setOrientation(LinearLayout.VERTICAL);
		LinearLayout ln10x10 = new LinearLayout(context);
		ln10x10.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout lnTodayImage = new LinearLayout(context);
		LinearLayout.LayoutParams p10x10 = new LinearLayout.LayoutParams(dimension, buttonHeight);
		lnTodayImage.setLayoutParams(p10x10);
		Button btnToday = new Button(context);
		LinearLayout.LayoutParams pBtnToday = new LinearLayout.LayoutParams(dimension, buttonHeight);
		btnToday.setLayoutParams(pBtnToday);
		// The background name is built from variant and colorName. Example: variant "0" and
		// colorName "red" resolve "drawable/but0_red_xml". If no such drawable exists,
		// getIdentifier returns 0 and the button is left without a background.
		btnToday.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+this.variant +"_"+ this.colorName+"_xml", null, null));
		btnToday.setTextColor(-1);
		// The label is the localized word on the first line, with the weekday in smaller text on
		// the second line. The Tomorrow button uses weekday + 1 the same way.
		btnToday.setText(Html.fromHtml(AgendaUtils.localizeString(this.language,"Today") + "<br><small>" + AgendaUtils.weekdayName(weekday,this.language) + "</small>"));
		btnToday.setOnClickListener(new OptionButtonListener(this));
		// Grid ids run from 1000 upward in the same order as the day offsets: 1000 for offset 0,
		// 1001 for 1, 1002 for 2, and so on up to 1011 for 11.
		btnToday.setId(1000);
		btnToday.setPadding(0, 10, 0, 10);
		btnToday.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
		btnToday.setTypeface(face);
		lnTodayImage.addView(btnToday);
		ln10x10.addView(lnTodayImage);
		LinearLayout lnTomorrowImage = new LinearLayout(context);
		LinearLayout.LayoutParams pTomorrow = new LinearLayout.LayoutParams(dimension, buttonHeight);
		lnTomorrowImage.setLayoutParams(pTomorrow);
		Button btnTomorrow = new Button(context);
		LinearLayout.LayoutParams pBtnTomorrow = new LinearLayout.LayoutParams(dimension, buttonHeight);
		btnTomorrow.setLayoutParams(pBtnTomorrow);
		btnTomorrow.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + this.variant + "_" + this.colorName + "_xml", null, null));
		btnTomorrow.setTextColor(-1);
		btnTomorrow.setText(Html.fromHtml(AgendaUtils.localizeString(this.language, "Tomorrow") + "<br><small>" + AgendaUtils.weekdayName(weekday + 1, this.language) + "</small>"));
		btnTomorrow.setOnClickListener(new OptionButtonListener(this));
		btnTomorrow.setId(1001);
		btnTomorrow.setPadding(0, 10, 0, 10);
		btnTomorrow.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
		btnTomorrow.setTypeface(face);
		lnTomorrowImage.addView(btnTomorrow);
		ln10x10.addView(lnTomorrowImage);
		LinearLayout ln2Images = new LinearLayout(context);
		LinearLayout.LayoutParams p2Images = new LinearLayout.LayoutParams(dimension, buttonHeight);
		ln2Images.setLayoutParams(p2Images);
		Button btnFutureDay = new Button(context);
		LinearLayout.LayoutParams pBtnFutureDay = new LinearLayout.LayoutParams(dimension, buttonHeight);
		btnFutureDay.setLayoutParams(pBtnFutureDay);
		btnFutureDay.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + this.variant + "_" + this.colorName + "_xml", null, null));
		btnFutureDay.setTextColor(-1);
		// Today and Tomorrow use offsets 0 and 1 directly, so the running counter for the
		// remaining buttons starts at 2.
		int counter = 2;
		String strDate = "";
		try
		{
			strDate = AgendaUtils.formatDate(counter, false);
		}
		catch(Exception e)
		{
			// If formatDate fails, a short toast shows the exception and strDate stays "", so the
			// button still gets a weekday line under an empty date.
			Toast.makeText(context, "err000: " + e.toString(), 0).show();
		}
		// counter++ is a post-increment: this button uses 2 for both weekdayName and the preceding
		// formatDate, and counter becomes 3 for the next button.
		btnFutureDay.setText(Html.fromHtml(AgendaUtils.localizedDate(strDate, this.language) + "<br><small>" + AgendaUtils.weekdayName(weekday + counter++, this.language) + "</small>"));
		btnFutureDay.setOnClickListener(new OptionButtonListener(this));
		btnFutureDay.setId(1002);
		btnFutureDay.setPadding(0, 10, 0, 10);
		btnFutureDay.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
		btnFutureDay.setTypeface(face);
		ln2Images.addView(btnFutureDay);
		ln10x10.addView(ln2Images);
		lnWeek.addView(ln10x10);
		// Second row: offsets 3, 4 and 5, ids 1003 to 1005.
		LinearLayout ln10x10_2 = new LinearLayout(context);
		ln10x10_2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout ln3Images = new LinearLayout(context);
		LinearLayout.LayoutParams p3Images = new LinearLayout.LayoutParams(dimension, buttonHeight);
		ln3Images.setLayoutParams(p3Images);
		Button btnFutureDay2 = new Button(context);
		LinearLayout.LayoutParams pBtnFutureDay2 = new LinearLayout.LayoutParams(dimension, buttonHeight);
		btnFutureDay2.setLayoutParams(pBtnFutureDay2);
		btnFutureDay2.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + this.variant + "_" + this.colorName + "_xml", null, null));
		btnFutureDay2.setTextColor(-1);
		strDate = "";
		try
		{
			strDate = AgendaUtils.formatDate(counter, false);
		}
		catch(Exception e){ Toast.makeText(context, "err000: " + e.toString(), 0).show();}
		btnFutureDay2.setText(Html.fromHtml(AgendaUtils.localizedDate(strDate, this.language) + "<br><small>" + AgendaUtils.weekdayName(weekday + counter++, this.language) + "</small>"));
		btnFutureDay2.setOnClickListener(new OptionButtonListener(this));
		btnFutureDay2.setId(1003);
		btnFutureDay2.setPadding(0, 10, 0, 10);
		btnFutureDay2.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
		btnFutureDay2.setTypeface(face);
		ln3Images.addView(btnFutureDay2);
		ln10x10_2.addView(ln3Images);
		LinearLayout ln4Images = new LinearLayout(context);
		LinearLayout.LayoutParams p4Images = new LinearLayout.LayoutParams(dimension, buttonHeight);
		ln4Images.setLayoutParams(p4Images);
		Button btnFutureDay3 = new Button(context);
		LinearLayout.LayoutParams pBtnFutureDay3 = new LinearLayout.LayoutParams(dimension, buttonHeight);
		btnFutureDay3.setLayoutParams(pBtnFutureDay3);
		btnFutureDay3.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + this.variant + "_" + this.colorName + "_xml", null, null));
		btnFutureDay3.setTextColor(-1);
		strDate = "";
		try
		{
			strDate = AgendaUtils.formatDate(counter, false);
		}
		catch(Exception e)
		{Toast.makeText(context, "err000: " + e.toString(), 0).show();}
		btnFutureDay3.setText(Html.fromHtml(AgendaUtils.localizedDate(strDate, this.language) + "<br><small>" + AgendaUtils.weekdayName(weekday + counter++, this.language) + "</small>"));
		btnFutureDay3.setOnClickListener(new OptionButtonListener(this));
		btnFutureDay3.setId(1004);
		btnFutureDay3.setPadding(0, 10, 0, 10);
		btnFutureDay3.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
		btnFutureDay3.setTypeface(face);
		ln4Images.addView(btnFutureDay3);
		ln10x10_2.addView(ln4Images);
		LinearLayout ln5Images = new LinearLayout(context);
		LinearLayout.LayoutParams p5Images = new LinearLayout.LayoutParams(dimension, buttonHeight);
		ln5Images.setLayoutParams(p5Images);
		Button btnFutureDay4 = new Button(context);
		LinearLayout.LayoutParams pBtnFutureDay4 = new LinearLayout.LayoutParams(dimension, buttonHeight);
		btnFutureDay4.setLayoutParams(pBtnFutureDay4);
		btnFutureDay4.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + this.variant + "_" + this.colorName + "_xml", null, null));
		btnFutureDay4.setTextColor(-1);
		strDate = "";
		try
		{
			strDate = AgendaUtils.formatDate(counter, false);
		}
		catch(Exception e){Toast.makeText(context, "err000: " + e.toString(), 0).show();}
		btnFutureDay4.setText(Html.fromHtml(AgendaUtils.localizedDate(strDate, this.language) + "<br><small>" + AgendaUtils.weekdayName(weekday + counter++, this.language) + "</small>"));
		btnFutureDay4.setOnClickListener(new OptionButtonListener(this));
		btnFutureDay4.setId(1005);
		btnFutureDay4.setPadding(0, 10, 0, 10);
		btnFutureDay4.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
		btnFutureDay4.setTypeface(face);
		ln5Images.addView(btnFutureDay4);
		ln10x10_2.addView(ln5Images);
		lnWeek.addView(ln10x10_2);
		// Third row: offsets 6, 7 and 8, ids 1006 to 1008. In the horizontal layout this is the
		// last row, so the grid covers nine days.
		LinearLayout ln7Images = new LinearLayout(context);
		ln7Images.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout ln7ImagesLeft = new LinearLayout(context);
		LinearLayout.LayoutParams p7ImagesLeft = new LinearLayout.LayoutParams(dimension, buttonHeight);
		ln7ImagesLeft.setLayoutParams(p7ImagesLeft);
		Button btnFutureDay6 = new Button(context);
		LinearLayout.LayoutParams pBtnFutureDay6 = new LinearLayout.LayoutParams(dimension, buttonHeight);
		btnFutureDay6.setLayoutParams(pBtnFutureDay6);
		btnFutureDay6.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + this.variant + "_" + this.colorName + "_xml", null, null));
		btnFutureDay6.setTextColor(-1);
		strDate = "";
		try
		{
			strDate = AgendaUtils.formatDate(counter, false);
		}
		catch(Exception e){Toast.makeText(context, "err000: " + e.toString(), 0).show();}
		btnFutureDay6.setText(Html.fromHtml(AgendaUtils.localizedDate(strDate, this.language) + "<br><small>" + AgendaUtils.weekdayName(weekday + counter++, this.language) + "</small>"));
		btnFutureDay6.setOnClickListener(new OptionButtonListener(this));
		btnFutureDay6.setId(1006);
		btnFutureDay6.setPadding(0, 10, 0, 10);
		btnFutureDay6.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
		btnFutureDay6.setTypeface(face);
		ln7ImagesLeft.addView(btnFutureDay6);
		ln7Images.addView(ln7ImagesLeft);
		LinearLayout ln7ImagesCenter = new LinearLayout(context);
		LinearLayout.LayoutParams p7ImagesCenter = new LinearLayout.LayoutParams(dimension, buttonHeight);
		ln7ImagesCenter.setLayoutParams(p7ImagesCenter);
		Button btnFutureDay7 = new Button(context);
		LinearLayout.LayoutParams pBtnFutureDay7 = new LinearLayout.LayoutParams(dimension, buttonHeight);
		btnFutureDay7.setLayoutParams(pBtnFutureDay7);
		btnFutureDay7.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+ this.variant +"_"+ this.colorName+"_xml", null, null));
		btnFutureDay7.setTextColor(-1);
		strDate = "";
		try
		{
			strDate = AgendaUtils.formatDate(counter,false);
		}
		catch(Exception e)
		{Toast.makeText(context, "err000: " + e.toString(), 0).show();}
		btnFutureDay7.setText(Html.fromHtml(AgendaUtils.localizedDate(strDate, this.language) + "<br><small>" + AgendaUtils.weekdayName(weekday + counter++, this.language) + "</small>"));
		btnFutureDay7.setOnClickListener(new OptionButtonListener(this));
		btnFutureDay7.setId(1007);
		btnFutureDay7.setPadding(0, 10, 0, 10);
		btnFutureDay7.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
		btnFutureDay7.setTypeface(face);
		ln7ImagesCenter.addView(btnFutureDay7);
		ln7Images.addView(ln7ImagesCenter);
		LinearLayout ln7ImagesRight = new LinearLayout(context);
		LinearLayout.LayoutParams p7ImagesRight = new LinearLayout.LayoutParams(dimension, buttonHeight);
		ln7ImagesRight.setLayoutParams(p7ImagesRight);
		Button btnFutureDay8 = new Button(context);
		LinearLayout.LayoutParams pBtnFutureDay8 = new LinearLayout.LayoutParams(dimension, buttonHeight);
		btnFutureDay8.setLayoutParams(pBtnFutureDay8);
		btnFutureDay8.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+this.variant +"_"+this.colorName+"_xml", null, null));
		btnFutureDay8.setTextColor(-1);
		strDate = "";
		try
		{
			strDate = AgendaUtils.formatDate(counter,false);
		}
		catch(Exception e){Toast.makeText(context, "err000: " + e.toString(), 0).show();}
		btnFutureDay8.setText(Html.fromHtml(AgendaUtils.localizedDate(strDate, this.language) + "<br><small>" + AgendaUtils.weekdayName(weekday + counter++, this.language) + "</small>"));
		btnFutureDay8.setOnClickListener(new OptionButtonListener(this));
		btnFutureDay8.setId(1008);
		btnFutureDay8.setPadding(0, 10, 0, 10);
		btnFutureDay8.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
		btnFutureDay8.setTypeface(face);
		ln7ImagesRight.addView(btnFutureDay8);
		ln7Images.addView(ln7ImagesRight);
		lnWeek.addView(ln7Images);
		// The vertical layout has room for a fourth row, with offsets 9, 10 and 11 and ids 1009 to
		// 1011.
		if( height > width )
		{
			LinearLayout ln7Images2 = new LinearLayout(context);
			ln7Images2.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout ln7ImagesLeft2 = new LinearLayout(context);
			LinearLayout.LayoutParams p7ImagesLeft2 = new LinearLayout.LayoutParams(dimension, buttonHeight);
			ln7ImagesLeft2.setLayoutParams(p7ImagesLeft2);
			Button btnFutureDay6b = new Button(context);
			LinearLayout.LayoutParams pBtnFutureDay6b = new LinearLayout.LayoutParams(dimension, buttonHeight);
			btnFutureDay6b.setLayoutParams(pBtnFutureDay6b);
			btnFutureDay6b.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+this.variant +"_"+this.colorName+"_xml", null, null));
			btnFutureDay6b.setTextColor(-1);
			strDate = "";
			try
			{
				strDate = AgendaUtils.formatDate(counter,false);
			}
			catch(Exception e){Toast.makeText(context, "err000: " + e.toString(), 0).show();}
			btnFutureDay6b.setText(Html.fromHtml(AgendaUtils.localizedDate(strDate, this.language) + "<br><small>" + AgendaUtils.weekdayName(weekday + counter++, this.language) + "</small>"));
			btnFutureDay6b.setOnClickListener(new OptionButtonListener(this));
			btnFutureDay6b.setId(1009);
			btnFutureDay6b.setPadding(0, 10, 0, 10);
			btnFutureDay6b.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
			btnFutureDay6b.setTypeface(face);
			ln7ImagesLeft2.addView(btnFutureDay6b);
			ln7Images2.addView(ln7ImagesLeft2);
			LinearLayout ln7ImagesCenter2 = new LinearLayout(context);
			LinearLayout.LayoutParams p7ImagesCenter2 = new LinearLayout.LayoutParams(dimension, buttonHeight);
			ln7ImagesCenter2.setLayoutParams(p7ImagesCenter2);
			Button btnFutureDay7b = new Button(context);
			LinearLayout.LayoutParams pBtnFutureDay7b = new LinearLayout.LayoutParams(dimension, buttonHeight);
			btnFutureDay7b.setLayoutParams(pBtnFutureDay7b);
			btnFutureDay7b.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+this.variant +"_"+this.colorName+"_xml", null, null));
			btnFutureDay7b.setTextColor(-1);
			strDate = "";
			try
			{
				strDate = AgendaUtils.formatDate(counter,false);
			}
			catch(Exception e){Toast.makeText(context, "err000: " + e.toString(), 0).show();}
			btnFutureDay7b.setText(Html.fromHtml(AgendaUtils.localizedDate(strDate, this.language) + "<br><small>" + AgendaUtils.weekdayName(weekday + counter++, this.language) + "</small>"));
			btnFutureDay7b.setOnClickListener(new OptionButtonListener(this));
			btnFutureDay7b.setId(1010);
			btnFutureDay7b.setPadding(0, 10, 0, 10);
			btnFutureDay7b.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
			btnFutureDay7b.setTypeface(face);
			ln7ImagesCenter2.addView(btnFutureDay7b);
			ln7Images2.addView(ln7ImagesCenter2);
			LinearLayout ln7ImagesRight2 = new LinearLayout(context);
			LinearLayout.LayoutParams p7ImagesRight2 = new LinearLayout.LayoutParams(dimension, buttonHeight);
			ln7ImagesRight2.setLayoutParams(p7ImagesRight2);
			Button btnFutureDay8b = new Button(context);
			LinearLayout.LayoutParams pBtnFutureDay8b = new LinearLayout.LayoutParams(dimension, buttonHeight);
			btnFutureDay8b.setLayoutParams(pBtnFutureDay8b);
			btnFutureDay8b.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+this.variant +"_"+this.colorName+"_xml", null, null));
			btnFutureDay8b.setTextColor(-1);
			strDate = "";
			try
			{
				strDate = (AgendaUtils.formatDate(counter,false));
			}
			catch(Exception e){Toast.makeText(context, "err000: " + e.toString(), 0).show();}
			// This is the last grid button, so it reads counter (11) without incrementing it.
			btnFutureDay8b.setText(Html.fromHtml(AgendaUtils.localizedDate(strDate, this.language) + "<br><small>" + AgendaUtils.weekdayName(weekday + counter, this.language) + "</small>"));
			btnFutureDay8b.setOnClickListener(new OptionButtonListener(this));
			btnFutureDay8b.setId(1011);
			btnFutureDay8b.setPadding(0, 10, 0, 10);
			btnFutureDay8b.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
			btnFutureDay8b.setTypeface(face);
			ln7ImagesRight2.addView(btnFutureDay8b);
			ln7Images2.addView(ln7ImagesRight2);
			lnWeek.addView(ln7Images2);
		}
		lnMainLayout.addView(lnWeek);
		LinearLayout lnDateVertical = new LinearLayout(context);
		lnDateVertical.setOrientation(LinearLayout.VERTICAL);
		lnDateVertical.setGravity(Gravity.CENTER);
		lnDateVertical.setPadding(0, 10, 0, 10);
		strDate = "";
		// The manual date starts from formatDate(12, false), one offset past the last grid button
		// in the vertical layout. Unlike the grid, a failure here is ignored without a toast, and
		// "" is passed to localizedDateWithYear.
		try
		{
			strDate = AgendaUtils.formatDate(12,false);
		}
		catch(Exception localException5) {}
		String strDateWithYear = AgendaUtils.localizedDateWithYear(strDate, false, this.language);
		TextView tv12c = new TextView(context);
		tv12c.setGravity(Gravity.CENTER);
		tv12c.setTextColor(-1);
		tv12c.setText(Html.fromHtml("" + "Manual Date:"));
		tv12c.setTypeface(face);
		tv12c.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
		lnDateVertical.addView(tv12c);
		// ln121 lays the three date-part buttons side by side, separated by 5x5 spacers.
		LinearLayout ln121 = new LinearLayout(context);
		ln121.setPadding(15, 5, 15, 15);
		ln121.setOrientation(LinearLayout.HORIZONTAL);
		ln121.setGravity(Gravity.CENTER);
		LinearLayout ln122 = new LinearLayout(context);
		Button localButton121 = new Button(context);
		localButton121.setBackgroundColor(-1);
		localButton121.setTextColor(-16776961);
		// Buttons 11, 12 and 13 take parts 0, 1 and 2 of the localized date split on single
		// spaces. The string must therefore have at least three space-separated parts, or
		// split(...)[n] throws ArrayIndexOutOfBoundsException.
		localButton121.setText(Html.fromHtml("" + strDateWithYear.split(" ")[0]));
		localButton121.setId(11);
		// All three date-part buttons share the ConfirmClickListener type; each gets its own
		// instance holding this dialog, and their ids 11, 12 and 13 tell them apart.
		localButton121.setOnClickListener(new ConfirmClickListener(this));
		localButton121.setTypeface(face);
		localButton121.setTextSize(Integer.parseInt(textSize));
		ln122.addView(localButton121);
		ln121.addView(ln122);
		LinearLayout ln123 = new LinearLayout(context);
		LinearLayout.LayoutParams p12c3 = new LinearLayout.LayoutParams(5, 5);
		ln123.setLayoutParams(p12c3);
		ln121.addView(ln123);
		ln122 = new LinearLayout(context);
		Button localButton122 = new Button(context);
		localButton122.setBackgroundColor(-1);
		localButton122.setTextColor(-16776961);
		localButton122.setText(Html.fromHtml("" + strDateWithYear.split(" ")[1]));
		localButton122.setId(12);
		localButton122.setOnClickListener(new ConfirmClickListener(this));
		localButton122.setTypeface(face);
		localButton122.setTextSize(Integer.parseInt(textSize));
		ln122.addView(localButton122);
		ln121.addView(ln122);
		ln123 = new LinearLayout(context);
		p12c3 = new LinearLayout.LayoutParams(5,5);
		ln123.setLayoutParams(p12c3);
		ln121.addView(ln123);
		ln122 = new LinearLayout(context);
		Button localButton123 = new Button(context);
		localButton123.setBackgroundColor(-1);
		localButton123.setTextColor(-16776961);
		localButton123.setText(Html.fromHtml("" + strDateWithYear.split(" ")[2]));
		localButton123.setId(13);
		localButton123.setOnClickListener(new ConfirmClickListener(this));
		localButton123.setTypeface(face);
		localButton123.setTextSize(Integer.parseInt(textSize));
		ln122.addView(localButton123);
		ln121.addView(ln122);
		lnDateVertical.addView(ln121);
		lnMainLayout.addView(lnDateVertical);
		lnDialog.addView(lnMainLayout);
		LinearLayout ln13Images = new LinearLayout(context);
		ln13Images.setGravity(Gravity.CENTER);
		Button localButton13Images = new Button(context);
		localButton13Images.setGravity(Gravity.CENTER);
		// The Just Later button spans the same 90% width as the title band, and is as tall as the
		// grid buttons. Example: 360 by 78 when width is 400 in the vertical layout.
		LinearLayout.LayoutParams p13ImagesBtn = new LinearLayout.LayoutParams((int) (width * 0.9), buttonHeight);
		localButton13Images.setLayoutParams(p13ImagesBtn);
		localButton13Images.setTextColor(-1);
		localButton13Images.setText(Html.fromHtml(AgendaUtils.localizeString(this.language,"Just Later")));
		localButton13Images.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + this.variant + "_" + this.colorName + "_xml", null, null));
		int id13Images = 343;
		localButton13Images.setId(id13Images);
		// Unlike the grid and manual buttons, Just Later gets an IndexedClickListener, and its id
		// is 343.
		localButton13Images.setOnClickListener(new IndexedClickListener(this));
		localButton13Images.setPadding(0, 10, 0, 10);
		localButton13Images.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
		localButton13Images.setTypeface(face);
		ln13Images.addView(localButton13Images);
		lnDialog.addView(ln13Images);
		LinearLayout ln151 = new LinearLayout(context);
		LinearLayout.LayoutParams p15 = new LinearLayout.LayoutParams(20, 20);
		ln151.setLayoutParams(p15);
		lnDialog.addView(ln151);
		// The ScrollView lets the content scroll when the grid and date panel are taller than the
		// window.
		ScrollView localScrollView = new ScrollView(context);
		localScrollView.addView(lnDialog);
		setContentView(localScrollView);
		setTitle(title);
	}

	/**
	 * Runs each time the dialog's window is attached. It plays the "add" sound for key from path
	 * unless the dialog was created with save set to true.
	 */
	public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (!added) {
			AgendaUtils.playSound(key,"add",context, path);
		}
		// This only requests a garbage collection; the runtime is free to ignore it.
		System.gc();
	}

	// Stores the chosen text and lets the handler finish the selection on its message.
	static void submitText(DateDialog dialog, String text)
	{
		dialog.text = text;
		// The new thread only executes run(), which posts an empty message 0. The handling itself
		// happens in handler, not on this thread.
		new Thread(dialog).start();
	}

	/**
	 * Opens the picker on top of this dialog; nothing here dismisses this dialog, so both stay
	 * open until one of the callbacks acts.
	 */
	static void showDateSelect(DateDialog dialog)
	{
		// The date picker starts from formatDate(0, true), with this dialog's colours, text size,
		// index and font. Its result returns through ValueCallback.
		DateSelectDialog dateSelectDialog = new DateSelectDialog(dialog.context, AgendaUtils.formatDate(0, true), new ValueCallback(dialog), dialog.colorName, dialog.variant, dialog.textSize, dialog.index, dialog.font);
		// Only the width is passed on, so the picker lays itself out to the same width as this
		// dialog.
		dateSelectDialog.width = dialog.width;
		int dialogHeight = dialog.height;
		// The title is assigned before show() so that it is in place when the picker builds its
		// views.
		dateSelectDialog.title = "Date Select";
		dateSelectDialog.show();
	}

	/**
	 * Called on the thread started by submitText; message 0 tells handler that text has been set.
	 */
	public final void run()
	{
		handler.sendEmptyMessage(0);
	}

	/**
	 * Kept as a string because the caller supplies it that way. onCreate parses it for every text
	 * size, adding or subtracting multiples of fontSizeStep.
	 */
	String textSize;

	/**
	 * Opens the calendar reference dialog on top of this one. Passing refs and key lets it work on
	 * the same reference map and sound key that this dialog holds.
	 */
	static void showCalendarReference(DateDialog dialog)
	{
		// The reference dialog receives the shared refs map and key. Its answer returns through
		// ValueCallback.
		CalendarDialog referenceDialog = new CalendarDialog(dialog.context, AgendaUtils.formatDate(0, true), new ValueCallback(dialog), dialog.colorName, dialog.variant, dialog.index, dialog.key, dialog.textSize, dialog.refs, dialog.font);
		// Only the width is copied; the reference dialog gets no height from this dialog.
		referenceDialog.width = dialog.width;
		int dialogHeight = dialog.height;
		referenceDialog.title = "Calendar Reference";
		// The title and description are set before show(), so they are already in place when the
		// reference dialog builds its content.
		referenceDialog.description = "Choose a date or back to cancel";
		referenceDialog.show();
	}
}
