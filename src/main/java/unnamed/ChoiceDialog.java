/*
 * Shows a scrollable list of buttons, one per value in items, under a header and an optional HTML
 * description, and reports the tapped value to listener. Buttons get ids from 1000 in the map's
 * iteration order. A tap stores the id in selectedId and starts a thread whose run sends message 0
 * to a ChoiceHandler. That handler is created in the constructor, so it runs on the constructing
 * thread's looper, where it maps the id back to a value, calls listener.onInput and dismisses the
 * dialog. title, description and width are read in onCreate and must be set before the dialog is
 * first shown.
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

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ChoiceDialog extends Dialog implements Runnable
{
	//~ Fields 
	
	int								 selectedId;
	public int						 	width				= 400;
	public int							 screenHeight;
	public String						 title			= "dialog title";
	public String						 description	= "dialog desc";
	/**
	 * Insertion order matters: the handler finds the chosen value by walking this map to the
	 * button's position. Keys are never shown.
	 */
	LinkedHashMap					items = new LinkedHashMap();
	private String					colorScheme	= "";
	private Context					 context;
	ActionSink						 listener;
	public boolean					 dismissOnTap	= false;
	private int					 	clickCount = 0;
	private Handler					 handler;
	private String					 buttonStyle;
	private String					 textSize;
	private String					 fontName;
	private boolean					 useDefaultTextSize = false;
	
	
	//~ Constructors
	
	public ChoiceDialog(final Context context1, final ActionSink callbackListener,
		final LinkedHashMap items222, final String dialogColorScheme, final String desc,
		final String buttonStyle222, final String textSize222, final boolean useDefaultTextSize222, final String fontName222)
	{
		super(context1,R.style.ThemeDialogCustom);
		// Created here so the handler binds to the looper of the thread that builds the dialog.
		// Message handling, including dismiss, happens on that thread.
		handler = new ChoiceHandler(this);
		context = context1;
		listener = callbackListener;
		items = items222;
		colorScheme = dialogColorScheme;
		buttonStyle = buttonStyle222;
		textSize = textSize222;
		useDefaultTextSize = useDefaultTextSize222;
		fontName = fontName222;
	}
	
	//~ Methods
	
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Any exception while building the layout is shown as a short toast instead of being
		// thrown, which can leave the dialog without its content.
		try
		{
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			final Typeface typeface = AgendaUtils.loadTypeface(context, fontName);
			final LinearLayout vertical = new LinearLayout(context);
			final LinearLayout horizontal = new LinearLayout(context);
			vertical.setOrientation(LinearLayout.VERTICAL);
			// With width 400, the column is 360 pixels wide and each button is 340.
			vertical.setLayoutParams(new LinearLayout.LayoutParams((width * 9) / 10, LinearLayout.LayoutParams.WRAP_CONTENT));
			vertical.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			vertical.setBackgroundColor(AgendaUtils.themeColor(colorScheme));
			// Must run before the setContentView call below.
			requestWindowFeature(Window.FEATURE_NO_TITLE); 
			vertical.addView(AgendaUtils.createHeaderView(context, title, width, typeface, textSize, 90));
			vertical.addView(AgendaUtils.createEmptyLayout(context, 10, 10));
			// An empty description skips this row entirely. A null description throws, and the
			// catch below handles it.
			if(description.length() > 0)
			{
				final LinearLayout layoutRowDescription = new LinearLayout(context);
				layoutRowDescription.setPadding(10, 5, 10, 5);
				layoutRowDescription.setOrientation(LinearLayout.HORIZONTAL);
				TextView textView1 = new TextView(context);
				textView1.setGravity(Gravity.LEFT);
				textView1.setTextColor(Color.WHITE);
				textView1.setText(Html.fromHtml("" + description));
		 	    // textSize must hold an integer string, or parseInt throws.
		 	    textView1.setTextSize(Integer.parseInt(textSize));
		 	    layoutRowDescription.addView(textView1);
				vertical.addView(layoutRowDescription);
			}
			horizontal.setOrientation(LinearLayout.VERTICAL);
			horizontal.setLayoutParams(new LinearLayout.LayoutParams((width * 9) / 10, LinearLayout.LayoutParams.WRAP_CONTENT));
			horizontal.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			Button button;
			final Iterator iterator = items.entrySet().iterator();
			// button ids start at 1000 and follow the order of the items
			int buttonCounter = 1000;
            while (iterator.hasNext())
            {
                final Map.Entry mapEntry = (Map.Entry)iterator.next();
                final String value = mapEntry.getValue().toString();
                LinearLayout buttonLayout = new LinearLayout(context);
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                buttonLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                buttonLayout.setLayoutParams(new LinearLayout.LayoutParams((width * 85) / 100, LinearLayout.LayoutParams.WRAP_CONTENT));
                button = new Button(context);
                button.setTextColor(Color.WHITE);
                // Picks the drawable named but<buttonStyle>_<colorScheme>_xml. If no drawable has
                // that name, getIdentifier returns 0 and the button gets no background.
                button.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + buttonStyle + "_" + colorScheme + "_xml", null, null));
                button.setLayoutParams(new LinearLayout.LayoutParams((width * 85) / 100, LinearLayout.LayoutParams.WRAP_CONTENT));
                button.setGravity(Gravity.CENTER);
                // The value is both the HTML label and, through ChoiceHandler, the string returned
                // to listener.
                button.setText(Html.fromHtml(value));
                // The first item gets id 1000 and the third gets 1002.
                button.setId(buttonCounter++);
                button.setOnClickListener(new ChoiceClickListener(this));            	
                if(useDefaultTextSize == false)
                {
                	// Button text is one AgendaUtils.fontSizeStep smaller than the description
                	// text.
                	button.setTextSize(Integer.parseInt(textSize) - AgendaUtils.fontSizeStep);
                }
                buttonLayout.addView(button);
                horizontal.addView(buttonLayout);
                horizontal.addView(AgendaUtils.createEmptyLayout(context, 10, 10));
    		}
			vertical.addView(horizontal);
			final LinearLayout ll = new LinearLayout(context);
			ll.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
			vertical.addView(ll);
			final ScrollView scrollView = new ScrollView(context);
			scrollView.addView(vertical);
			setContentView(scrollView);
			setTitle(title);
		}
		catch(Exception e)
		{
			Toast.makeText(context, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	public final void run()
	{
        // Runs on the thread started by ChoiceClickListener and only posts message 0, which moves
        // the work back to the handler's thread.
        handler.sendEmptyMessage(0);
	}
}
