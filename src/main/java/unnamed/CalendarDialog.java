/*
 * Builds a scrollable date picker in code: a header, an HTML description, a row of weekday labels
 * and an 8-by-7 grid of day cells that starts at the Sunday of the current week. Each cell's date
 * string is stored in positionToDate by grid position, and the cell gets id 1000 plus that
 * position; CalendarClickListener uses this to find the date and hand it to callback. Dates that
 * are keys in markedDates show in bold, and today's cell shows in yellow. title, description and
 * width are read in onCreate, so they must be set before the dialog is first shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralenix.startrektodoagenda.R;

import java.util.Calendar;
import java.util.LinkedHashMap;

public final class CalendarDialog extends Dialog
{
	//~ Fields
	 
	public int							 width				= 400;
	public String						 title			= "dialog title";
	public String						 description	= "dialog desc";
	/**
	 * Receives the chosen date string; CalendarClickListener reads this field.
	 */
	ValueCallback					 callback;
	private String						 style;
	private String					 backgroundColor		= "";
	private Context					context;
	private String	textSize = "";
	/**
	 * Keys are date strings in the form formatDate returns. A key's presence marks that day bold;
	 * its value is not read here.
	 */
	private LinkedHashMap			 markedDates = new LinkedHashMap();
	private LinkedHashMap			idToDate		 = new LinkedHashMap();
	/**
	 * Maps grid positions 0 to 55 to date strings; it is package-visible so CalendarClickListener
	 * can read it.
	 */
	LinkedHashMap	 positionToDate = new LinkedHashMap();
	private String					 fontName;
	
	//~ Constructors
	
	public CalendarDialog(final Context context, final String title222, final ValueCallback valueCallback,
		final String backgroundColor222, final String desc,
		final int width222, final String style222, final String textSize222, final LinkedHashMap markedDates222, final String fontName222)
	{
		super(context,R.style.ThemeDialogCustom);
		this.context = context;
		backgroundColor = backgroundColor222;
		callback = valueCallback;
		style = style222;
		textSize = textSize222;
		markedDates = markedDates222;
		fontName = fontName222;
	}
	
	//~ Methods
	
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		final Typeface typeface = AgendaUtils.loadTypeface(context, fontName);
		final LinearLayout vertical = new LinearLayout(context);
		vertical.setOrientation(LinearLayout.VERTICAL);
		vertical.setBackgroundColor(AgendaUtils.themeColor(backgroundColor));
		vertical.setMinimumWidth((95 * width)/100);
		vertical.setGravity(Gravity.TOP);
		// Must come before the setContentView call below, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		vertical.addView(AgendaUtils.createHeaderView(context, title, width, typeface, textSize, 95));
		vertical.addView(AgendaUtils.createEmptyLayout(context, 10, 10));
		for (int i = 0; i <= 0; i++)
		{
			final LinearLayout layoutRowDescription = new LinearLayout(context);
			layoutRowDescription.setPadding(10, 5, 10, 5);
			layoutRowDescription.setOrientation(LinearLayout.HORIZONTAL);
			TextView textView1222 = new TextView(context);
			textView1222.setGravity(Gravity.LEFT);
			textView1222.setTextColor(Color.WHITE);
			textView1222.setText(Html.fromHtml("" + description));
	 	    // textSize must hold an integer string, or parseInt throws and onCreate fails.
	 	    textView1222.setTextSize(Integer.parseInt(textSize));
	    	textView1222.setTypeface(typeface);
	 	    layoutRowDescription.addView(textView1222);
			vertical.addView(layoutRowDescription);
		}
		vertical.addView(AgendaUtils.createEmptyLayout(context, 20, 20));
		// Integer division: with width 400, 380 / 7 gives 54-pixel cells and leaves 2 pixels over.
		final int cellWidth = ((95 * width)/100)/7;
		LinearLayout hl = AgendaUtils.createLayout(context, "hor", (95 * width)/100, 0, Gravity.CENTER, 0, 0);
		for(int i = 0; i <= 6; i++)
		{
			// Weekday cells are three quarters as tall as day cells, so a 54-pixel cell gives 40.
			// The outer layout in the theme colour, with 2-pixel padding, forms a border around
			// the black inner one.
			LinearLayout vb1x = AgendaUtils.createLayout(context, "vert", cellWidth, (cellWidth*3)/4, Gravity.CENTER, AgendaUtils.themeBackground(backgroundColor), 0);
			vb1x.setPadding(2, 2, 2, 2);
			LinearLayout vb1 = AgendaUtils.createLayout(context, "vert", cellWidth-4, ((cellWidth*3)/4)-4, Gravity.CENTER, Color.BLACK, 0);
			TextView textView = new TextView(context);
    		textView.setGravity(Gravity.CENTER);
    		textView.setTextColor(AgendaUtils.themeBackground(backgroundColor));
    		// Labels start at Sunday to match Calendar.DAY_OF_WEEK, where Sunday is 1.
    		final String[] day = "Sun|Mon|Tue|Wed|Thu|Fri|Sat".split("\\|");
        	textView.setText(Html.fromHtml("<small>" + day[i] + "</small>"));
    		vb1.addView(textView);
    		vb1x.addView(vb1);
			hl.addView(vb1x);
		}
		vertical.addView(hl);
		vertical.addView(AgendaUtils.createEmptyLayout(context, 2, 2));
		final Calendar c = Calendar.getInstance();
		final int dow = c.get(Calendar.DAY_OF_WEEK);
		// offset of the Sunday that starts the current week
		final int day = 1 - dow;
		final LinkedHashMap map = new LinkedHashMap();
		// Fills 56 dates, one per grid cell. On a Wednesday, day is -3, so cell 3 is today and
		// cell 55 is 52 days ahead.
		for(int i = 0; i < 7*8; i++)
		{
			String selectedDate = AgendaUtils.formatDate(day + i, false);
			final String date[] = selectedDate.split("-");
			// Takes the third '-'-separated field and parses it so leading zeros drop; "07" shows
			// as 7.
			String textDate = String.valueOf(Integer.valueOf(date[2]));
			if(markedDates.containsKey(selectedDate) == true)
			{
				textDate = "<b>" + textDate + "</b>";
			}
			map.put(i, textDate);
			positionToDate.put(i, selectedDate);
		}
		int id = 1000;
		for(int i = 0; i <= 7; i++)
		{
			hl = AgendaUtils.createLayout(context, "hor", (95 * width)/100, 0, Gravity.CENTER, 0, 0);
			for(int j = 0; j <= 6; j++)
			{
				LinearLayout vb1x = AgendaUtils.createLayout(context, "vert", cellWidth, cellWidth, Gravity.CENTER, AgendaUtils.themeBackground(backgroundColor), 0);
				vb1x.setPadding(2, 2, 2, 2);
				LinearLayout vb1 = AgendaUtils.createLayout(context, "vert", cellWidth-4, cellWidth-4, Gravity.CENTER, Color.BLACK, 0);
	    		TextView textView = new TextView(context);
	    		textView.setGravity(Gravity.CENTER);
	    		textView.setTextColor(AgendaUtils.themeBackground(backgroundColor));
	    		boolean isToday = false;
	    		// Today can only fall in the first row, at column dow - 1, because that row starts
	    		// on this week's Sunday.
	    		if(i == 0)
	    		{
	    			if(j+1 == dow)
	    			{
	    				isToday = true;
		    			textView.setTextColor(Color.YELLOW);
	    			}
	    		}
	    		if(isToday == true)
	        		textView.setText(Html.fromHtml("<small><b>" + (String) map.get(i*7+j) + "</b></small>"));
	        	else 
	        		textView.setText(Html.fromHtml("<small>" + (String) map.get(i*7+j) + "</small>"));
	    		vb1.addView(textView);
	    		// Each cell gets its own listener, which reads back the id set below.
	    		vb1.setOnClickListener(new CalendarClickListener(this));
	    		idToDate.put(id, positionToDate.get(i*7+j));
	    		// Ids run from 1000 to 1055 in row-major order, equal to i*7+j plus 1000.
	    		vb1.setId(id++);
	    		vb1x.addView(vb1);
				hl.addView(vb1x);
			}
			vertical.addView(hl);
			vertical.addView(AgendaUtils.createEmptyLayout(context, 2, 2));
		}
		vertical.addView(AgendaUtils.createEmptyLayout(context, 50, 50));
		vertical.addView(AgendaUtils.createLayout(context, "vert", -1, 2, Gravity.CENTER, AgendaUtils.themeBackground(backgroundColor), 0));
		final ScrollView scrollView = new ScrollView(context);
		scrollView.addView(vertical);
		setContentView(scrollView);
		setTitle(title);
	}
	
	public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Plays the buttonsmall sound for the current style each time the dialog is attached to a
		// window.
		AgendaUtils.playSound(style, "buttonsmall", context, "");
		System.gc();
	}
}
