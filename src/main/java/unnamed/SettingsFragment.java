/*
 * Builds the settings screen entirely in code as one vertical column of rows inside a ScrollView,
 * and chooses which rows appear from the host activity's theme name, mode, unlock state and
 * current background. The screen reads state kept on ToThePointActivity (language, font size,
 * colour scheme, button style, font name), writes some of it back, and relies on AgendaUtils for
 * localization, layout helpers, bitmaps and sounds. Buttons get click listener objects that hold
 * the fragment. The static helpers below also take the fragment as a parameter and work on its
 * activity and fields. onCreateView has to run before any helper or dialog, because it records the
 * application context and screen size that they read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.R;
import com.dralenix.startrektodoagenda.ToThePointActivity;

import java.util.LinkedHashMap;

public final class SettingsFragment extends Fragment implements Runnable {
	
	/**
	 * Application context, assigned in onCreateView and null until then. The views, toasts and
	 * database helper built from it do not hold on to the activity.
	 */
	Context appContext;

	/**
	 * Raw display size in pixels, measured in onCreateView. The layout widths here and the dialog
	 * sizes in showPurchaseDialog and showLanguageDialog are all derived from these values.
	 */
	int screenWidth, screenHeight;

	/**
	 * Factory that returns a new fragment with no arguments. All of its state is filled in later
	 * from the host activity when the view is created.
	 */
	static SettingsFragment create() {
		SettingsFragment fragment = new SettingsFragment();

		return fragment;
	}

	/**
	 * Rebuilds the whole settings tree every time it is called. Each row's visibility depends on
	 * activity fields and on AgendaUtils.themeName at that moment, so a screen rebuilt after a
	 * change reflects the new state.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Every cast to ToThePointActivity in this class assumes that activity hosts the fragment;
		// any other host would throw ClassCastException.
		appContext = getActivity().getApplicationContext();

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		// These are raw display pixels, not density-independent units, so every width computed
		// from them below scales with the physical resolution.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		((ToThePointActivity)getActivity()).language = ((ToThePointActivity)getActivity()).preferences.getString("lang", "eng");
		
		String langLog = "lang: " + ((ToThePointActivity)getActivity()).language;
		AgendaUtils.ignoreValue(3);
		
		// The typeface is loaded once here and used later only for the font size label.
		Typeface tf = AgendaUtils.loadTypeface(appContext, ((ToThePointActivity)getActivity()).fontName);

		LinearLayout ll_Main = new LinearLayout(appContext);
		ll_Main.setOrientation(LinearLayout.VERTICAL); // verticle

		// The row is as wide as the screen, and its minimum height is the screen height, so the
		// theme background colour fills the screen even when only a few rows are present.
		LinearLayout.LayoutParams scParams = new LinearLayout.LayoutParams(screenWidth, LayoutParams.MATCH_PARENT);
		ll_Main.setMinimumHeight(screenHeight);
		ll_Main.setLayoutParams(scParams);
		ll_Main.setBackgroundColor(AgendaUtils.themeColor(((ToThePointActivity)getActivity()).colorScheme));
		ll_Main.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		
		TextView textView;
		Button button;
	    // Header with the version from AgendaUtils.versionName; unlocked users get the variant on
	    // the next line.
	    String appInfo = "<b><i>Star Trek ToDo Agenda v" + AgendaUtils.versionName + " by trekdev&nbsp;</i></b>";
	    if(((ToThePointActivity)getActivity()).unlocked)
	    	appInfo = "<b><i>Star Trek ToDo Agenda Unlocked v" + AgendaUtils.versionName + " by trekdev&nbsp;</i></b>";
	    // If building the header throws, the exception is swallowed and the screen is built
	    // without it.
	    try {
	         textView = new TextView(appContext);
             textView.setTextColor(Color.rgb(200, 200, 255));//light blue
             textView.setText( Html.fromHtml( appInfo ) );
	         textView.setPadding(5, 2, 0, 0);
	         ll_Main.addView(textView);
	    } catch (Exception e) {}
		
		// The empty branch means the language row is only built when the lower-cased theme name
		// contains "startrek" and does not contain "kling".
		if((!AgendaUtils.themeName.toLowerCase().contains("startrek")) || (AgendaUtils.themeName.toLowerCase().contains("kling")) )
		{
		}
		else
		{
			
			// The label and the tap hint are passed through localizeString as one HTML string,
			// markup included.
			String editorText = "Language:&nbsp;" + (("<br><small><i>Tap to change</i></small>"));//multi-language
			editorText = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, editorText);
			LinearLayout ll_editorArea = AgendaUtils.createLayout(appContext, "vert", screenWidth, 0, Gravity.RIGHT, 0, 0);
			ll_editorArea.setPadding(0, 15, 0, 15);
			LinearLayout ll_a_editorArea = AgendaUtils.createLayout(appContext, "hor", 0, 0, Gravity.RIGHT, 0, 0);
			// The listener is attached to the whole horizontal row, so tapping either the text or
			// the flag triggers it.
			ll_a_editorArea.setOnClickListener(new RefreshClickListener(this)); 
			
			//text
	        textView = new TextView(appContext);
            textView.setTextColor(Color.rgb(200, 200, 255));//light blue
            textView.setText( Html.fromHtml( editorText ) );
	        textView.setPadding(5, 2, 0, 0);
	        
	        ll_a_editorArea.addView(textView);
	        
		LinearLayout ll_area = new LinearLayout(appContext);
		// Fixed 146 by 80 pixel box that centres the flag, whatever the screen density.
		ll_area.setLayoutParams(new LinearLayout.LayoutParams(146, 80));
		ll_area.setGravity(Gravity.CENTER);
		
			//flag
			ImageView image = new ImageView(appContext);
			// Only four language codes map to a flag; any other code leaves the ImageView without
			// an image but still adds the empty box.
			if(((ToThePointActivity)getActivity()).language.equals("eng")){
				image.setImageResource(R.drawable.flagusa);
			}else if(((ToThePointActivity)getActivity()).language.equals("spa")){
				image.setImageResource(R.drawable.flagspain);
			}else if(((ToThePointActivity)getActivity()).language.equals("ger")){
				image.setImageResource(R.drawable.flaggermany);
			}else if(((ToThePointActivity)getActivity()).language.equals("ita")){
				image.setImageResource(R.drawable.flagitaly);
			}
			
			ll_area.addView(image);
			//flag end
			ll_a_editorArea.addView(ll_area);

	        ll_editorArea.addView(ll_a_editorArea);
	        ll_Main.addView(ll_editorArea);
		}
        
		// The wallpaper section is built only when a background name is set; an empty name skips
		// everything down to the spacer below.
		if(((ToThePointActivity)getActivity()).backgroundName.length() > 0)
		{
		
		LinearLayout wpMain = new LinearLayout(appContext);
		wpMain.setOrientation(LinearLayout.VERTICAL); // verticle
		wpMain.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT));
		wpMain.setBackgroundColor(Color.DKGRAY);
		
		LinearLayout wp1 = new LinearLayout(appContext);
		wp1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT));
		wp1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		wp1.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout wpLayout = new LinearLayout(appContext);
		wpLayout.setLayoutParams(new LinearLayout.LayoutParams(200, 200)); 
		wpLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		ImageView wallImage = new ImageView(appContext);
		// The bitmap is requested at 400 by 400 but shown inside the 200 by 200 pixel box made
		// above.
		Bitmap bmp = AgendaUtils.loadBitmapScaled(400, 400, appContext, ((ToThePointActivity)getActivity()).backgroundName, ((ToThePointActivity)getActivity()).mode, true);
		wallImage.setImageBitmap(bmp);
		wpLayout.addView(wallImage); 
		wp1.addView(wpLayout);

		LinearLayout wpButSection = new LinearLayout(appContext);
		wpButSection.setOrientation(LinearLayout.VERTICAL);

		LinearLayout layoutButRow1 = new LinearLayout(appContext);
		layoutButRow1.setPadding(1, 0, 1, 0);
		layoutButRow1.setOrientation(LinearLayout.HORIZONTAL); // horizontal

		if(!(AgendaUtils.themeName.toLowerCase().contains("klingon")))
		{
		//change theme color button
		//====================
		button = new Button(appContext);
		// Width is twelve fortieths of the screen in integer arithmetic, multiplied before
		// dividing: a 700 px screen gives 12*700/40 = 210, where dividing first would give
		// 12*(700/40) = 204.
		button.setLayoutParams(new LinearLayout.LayoutParams( ( 12*screenWidth/40 ), LayoutParams.WRAP_CONTENT) );
		button.setTextColor(Color.WHITE);
		button.setPadding(1, 1, 1, 1);
		String local_themecolor = "Theme<br>Color";
		button.setText( Html.fromHtml("<small>" + local_themecolor + "</small>") );
		button.setId(304);
		// The background drawable is found by name at run time as "but" + buttonStyle + "_" +
		// colorScheme + "_xml", so a style of 2 with scheme 5 looks up but2_5_xml. If no such
		// drawable exists, getIdentifier returns 0 and the button ends up with no background. The
		// same lookup is repeated for every button below.
		button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
		button.setOnClickListener(new MenuClickListener(this));
		layoutButRow1.addView(button);
		}

		// selections row
		// ===============
		
		if(!(AgendaUtils.themeName.toLowerCase().contains("startrek")))
		{
		//change brightness btn
		//====================
		button = new Button(appContext);
		button.setLayoutParams(new LinearLayout.LayoutParams( ( 12*screenWidth/40 ), LayoutParams.WRAP_CONTENT) );
		button.setTextColor(Color.WHITE);
		button.setPadding(1, 1, 1, 1);
		String local_brightness = "Change<br>Brightness";
		button.setText( Html.fromHtml("<small>" + local_brightness + "</small>") );
		button.setId(306);
		button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
		button.setOnClickListener(new MenuClickListener(this));
		layoutButRow1.addView(button);
		}
		
		wpButSection.addView(layoutButRow1);
		

		
		LinearLayout layoutButRow2 = new LinearLayout(appContext);
		layoutButRow2.setPadding(1, 0, 1, 0);
		layoutButRow2.setOrientation(LinearLayout.HORIZONTAL); // horizontal

		// selections row
		// ===============
		if(((ToThePointActivity)getActivity()).backgroundName.contains(".")){
		//crop bitmap button
		//====================
		button = new Button(appContext);
		button.setLayoutParams(new LinearLayout.LayoutParams( ( 12*screenWidth/40 ), LayoutParams.WRAP_CONTENT) );
		button.setTextColor(Color.WHITE);
		button.setPadding(1, 1, 1, 1);
		String local_crop = "Adjust<br>Cropping";
		button.setText( Html.fromHtml("<small>" + local_crop + "</small>") );
		button.setId(302);
		button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
		button.setOnClickListener(new MenuClickListener(this));
		layoutButRow2.addView(button);
		}

		//pick my np/photo btn
		//====================
		if(((ToThePointActivity)getActivity()).backgroundName.contains(".")){
		
		button = new Button(appContext);
		button.setLayoutParams(new LinearLayout.LayoutParams( ( 12*screenWidth/40 ), LayoutParams.WRAP_CONTENT) );
		button.setTextColor(Color.WHITE);
		button.setPadding(1, 1, 1, 1);
		String local_managefile = "Manage<br>File";
		button.setText( Html.fromHtml("<small>" + local_managefile + "</small>") );
		button.setId(301);
		button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
		button.setOnClickListener(new MenuClickListener(this));
		layoutButRow2.addView(button);
		
		} else if(((ToThePointActivity)getActivity()).mode != AgendaUtils.modeNasa && ((ToThePointActivity)getActivity()).mode != AgendaUtils.modeStarfleet && ((ToThePointActivity)getActivity()).mode != AgendaUtils.modeHawaii && ((ToThePointActivity)getActivity()).mode != 6641 && ((ToThePointActivity)getActivity()).mode != 6642 && ((ToThePointActivity)getActivity()).mode != AgendaUtils.modeKlingon) {
			TextView textView2 = new TextView(appContext);
			textView2.setTextColor(Color.WHITE);
			textView2.setPadding(15, 5, 0, 0);
			textView2.setText( Html.fromHtml("<i>You can load your own photos easily in settings</i>") );
			layoutButRow2.addView(textView2);
		}
		
		wpButSection.addView(layoutButRow2);
		
		wp1.addView(wpButSection);

		wpMain.addView(wp1);

		TextView textView2 = new TextView(appContext);
		textView2.setTextColor(Color.WHITE);
		textView2.setPadding(15, 5, 0, 0);
		// Shown name for the current background: the built-in prefix is rewritten to "built-in #"
		// and every "/mnt/" is dropped, so "/mnt/sdcard/a.jpg" is shown as "sdcard/a.jpg".
		String lcText =  "<b>Current Background: </b><br><i>" + ((ToThePointActivity)getActivity()).backgroundName.replace("ttp_sam_bg", "built-in #").replace("/mnt/", "") + "</i>";
		textView2.setText( Html.fromHtml(lcText) );
		wpMain.addView(textView2);

		ll_Main.addView(wpMain);
		
		// Empty padded layout used only as vertical spacing below the wallpaper section.
		LinearLayout llg = new LinearLayout(appContext);
		llg.setPadding(5, 5, 5, 5);
		ll_Main.addView(llg);
		
		}
		
		LinearLayout sectionLayout;
		LinearLayout layoutCenter;
		LinearLayout layout;
		TextView textView2;
		
		// This mode gets a single full-width button whose click is handled by ApodLinkListener
		// instead of the shared MenuClickListener.
		if(((ToThePointActivity)getActivity()).mode == AgendaUtils.modeNasa)
		{

			sectionLayout = new LinearLayout(appContext);
			sectionLayout.setOrientation(LinearLayout.HORIZONTAL); // horizontal
			sectionLayout.setPadding(0, 5, 0, 15);
			sectionLayout.setGravity(Gravity.CENTER);
			
			layout = new LinearLayout(appContext);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); 
			
			button = new Button(appContext);
			button.setTextColor(Color.WHITE);
			button.setText(Html.fromHtml("Open NASA's APOD Website"));
			// Full-width buttons take 90% of the screen, truncated to int: 720 px gives 648.
			button.setLayoutParams(new LinearLayout.LayoutParams( (int)(screenWidth*0.9), LayoutParams.WRAP_CONTENT)); 
			button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
			button.setId(215);
			button.setOnClickListener(new ApodLinkListener(this));
			layout.addView(button);
			
			sectionLayout.addView(layout);
			ll_Main.addView(sectionLayout);
			
		}
		
		// Music mode alone gets the MP3 directory button, which uses the shared menu listener like
		// most buttons here.
		if(((ToThePointActivity)getActivity()).mode == AgendaUtils.modeMusic)
		{

			sectionLayout = new LinearLayout(appContext);
			sectionLayout.setOrientation(LinearLayout.HORIZONTAL); // horizontal
			sectionLayout.setPadding(0, 5, 0, 5);
			sectionLayout.setGravity(Gravity.CENTER);
			
			layout = new LinearLayout(appContext);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); 
			
			button = new Button(appContext);
			button.setTextColor(Color.WHITE);
			button.setText(Html.fromHtml("Change MP3 Directory"));
			button.setLayoutParams(new LinearLayout.LayoutParams( (int)(screenWidth*0.9), LayoutParams.WRAP_CONTENT)); 
			button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
			button.setId(231);
			button.setOnClickListener(new MenuClickListener(this));
			layout.addView(button);
			
			sectionLayout.addView(layout);
			ll_Main.addView(sectionLayout);
			
		}

		if(AgendaUtils.themeName.toLowerCase().contains("todo"))
		{

			sectionLayout = new LinearLayout(appContext);
			sectionLayout.setOrientation(LinearLayout.HORIZONTAL); // horizontal
			sectionLayout.setPadding(0, 5, 0, 15);
			sectionLayout.setGravity(Gravity.CENTER);
			
			layout = new LinearLayout(appContext);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); 

			button = new Button(appContext);
			button.setTextColor(Color.WHITE);

			String LTT = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, "<i>Load Next Theme</i>");
			button.setText( Html.fromHtml(LTT) );
			button.setLayoutParams(new LinearLayout.LayoutParams( (int)(screenWidth*0.9), LayoutParams.WRAP_CONTENT)); 
			button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
			button.setId(305);
			button.setOnClickListener(new MenuClickListener(this));
			layout.addView(button);
		
			sectionLayout.addView(layout);
			ll_Main.addView(sectionLayout);
			
		}

		// text size
		// =========================
		layout = new LinearLayout(appContext);
		layout.setOrientation(LinearLayout.VERTICAL); // verticle
		layout.setPadding(0, 5, 0, 5);
		layout.setGravity(Gravity.CENTER);
		layoutCenter = new LinearLayout(appContext);
		layoutCenter.setOrientation(LinearLayout.VERTICAL); // verticle
		layoutCenter.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); 
		button = new Button(appContext);
		button.setTextColor(Color.WHITE);
		// The font size button is always shown. toggleFontSize later finds the label below by its
		// id of 310 to update it in place.
		button.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, "Toggle Font Size")));
		button.setLayoutParams(new LinearLayout.LayoutParams( (int)(screenWidth*0.9), LayoutParams.WRAP_CONTENT)); 
		button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
		button.setId(211);
		button.setOnClickListener(new MenuClickListener(this));
		layoutCenter.addView(button);
		layout.addView(layoutCenter);

		// fix fontsize
		if(((ToThePointActivity)getActivity()).fontSize.length() == 0)
		{
			((ToThePointActivity)getActivity()).fontSize = AgendaUtils.fontSizeFor(screenWidth);
		} else
		{
			int temp2 = Integer.parseInt(((ToThePointActivity)getActivity()).fontSize);
			if(temp2 < AgendaUtils.textSizeDefault || temp2 > AgendaUtils.spacingDefault)
			{
				((ToThePointActivity)getActivity()).fontSize = AgendaUtils.fontSizeFor(screenWidth);
			}
		}
		
	    try {

	    	textView2 = new TextView(appContext);
            textView2.setTextColor(Color.GRAY);
            textView2.setId(310);
            // The label is drawn at the size it reports, so it previews the chosen size.
            textView2.setTextSize(Integer.parseInt(((ToThePointActivity)getActivity()).fontSize));
            textView2.setText( Html.fromHtml( "Font size is: " + ((ToThePointActivity)getActivity()).fontSize + " pt" ) );
            textView2.setTypeface(tf);
		    textView2.setPadding(25, 2, 0, 5);
		    
		    layout.addView(textView2);

		} catch (Exception e) {}

		try {
			
			// The suggested size is always computed from the screen width, even when the user has
			// chosen a different size.
			String newmax = AgendaUtils.fontSizeFor(screenWidth);
			
	    	textView2 = new TextView(appContext);
            textView2.setTextColor(Color.LTGRAY);
            textView2.setId(310);
            String text2 = (AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, "The font size setting affects how well parts of the app fit on your screen.<br>"));
            text2 += "Size " + newmax +" is my best guess for your screen, but please adjust to your preference.";
		    textView2.setText( Html.fromHtml(text2) );
		    textView2.setPadding(25, 2, 0, 25);
		    
		    layout.addView(textView2);

		} catch (Exception e) {}

		
		ll_Main.addView(layout);
		
		// Fixed 5 by 5 pixel spacer between the font section and the advanced settings button.
		LinearLayout llE = new LinearLayout(appContext);
		llE.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
		ll_Main.addView(llE);
		
		// =============          advanced settings

		sectionLayout = new LinearLayout(appContext);
		sectionLayout.setOrientation(LinearLayout.HORIZONTAL); // horizontal
		sectionLayout.setPadding(0, 5, 0, 15);
		sectionLayout.setGravity(Gravity.CENTER);
		
		layout = new LinearLayout(appContext);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); 
		
		//go to settings but
		button = new Button(appContext);
		button.setTextColor(Color.WHITE);
		button.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, "Advanced Settings")));
		button.setLayoutParams(new LinearLayout.LayoutParams( (int)(screenWidth*0.9), LayoutParams.WRAP_CONTENT)); 
		button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
		button.setId(200);
		button.setOnClickListener(new MenuClickListener(this));
		layout.addView(button);
		
        sectionLayout.addView(layout);
		ll_Main.addView(sectionLayout);

		// For locked users the donate/unlock button is added, preceded by a 25 pixel spacer.
		if(!((ToThePointActivity)getActivity()).unlocked)
		{
			
			//create space
			ll_Main.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));

			sectionLayout = new LinearLayout(appContext);
			sectionLayout.setOrientation(LinearLayout.HORIZONTAL); // horizontal
			sectionLayout.setPadding(0, 5, 0, 5);
			sectionLayout.setGravity(Gravity.CENTER);
			
			layout = new LinearLayout(appContext);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); 
			
			//donate/unlock but
			button = new Button(appContext);
			button.setTextColor(Color.WHITE);
			
			String font = "Donate/Unlock";
			font = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, font);
			
			button.setLayoutParams(new LinearLayout.LayoutParams( (int)(screenWidth*0.9), LayoutParams.WRAP_CONTENT)); 
			button.setText(Html.fromHtml(font));
			button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
			button.setId(204);
			button.setOnClickListener(new MenuClickListener(this));
			layout.addView(button);
			
	        sectionLayout.addView(layout);
			ll_Main.addView(sectionLayout);

		}

		// This second locked-only block adds an empty centred section, the purchase explanation
		// text and a trailing spacer.
		if(!((ToThePointActivity)getActivity()).unlocked)
		{

			sectionLayout = new LinearLayout(appContext);
			sectionLayout.setOrientation(LinearLayout.HORIZONTAL); // horizontal
			sectionLayout.setPadding(0, 5, 0, 15);
			sectionLayout.setGravity(Gravity.CENTER);
			
			layout = new LinearLayout(appContext);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); 
			
			sectionLayout.addView(layout);
			ll_Main.addView(sectionLayout);
	
			if(!((ToThePointActivity)getActivity()).unlocked)
			{
				
				try{

					// The text is localized as a whole; if localizing or building the view throws,
					// the explanation is silently left out.
					String newText = "This in-app unlock is a one-time purchase managed by the google play market. Once purchased, future installs/reinstalls will attempt to auto-recover the past purchase. Please email if there are problems (trekdev@mail.example). Thank you.";
					String motext = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, newText);
					
			    	textView2 = new TextView(appContext);
					textView2.setTextColor(Color.LTGRAY);
			    	textView2.setText( Html.fromHtml("<i>" + motext + "&nbsp;</i>") );
				    textView2.setPadding(5, 0, 0, 15);
				    
				    ll_Main.addView(textView2);
	
				} catch (Exception e) {}
	
			}

			//create space
			ll_Main.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));
	
		}

		// The export button is limited to the modes listed, including three given as bare numbers.
		if((((ToThePointActivity)getActivity()).mode == AgendaUtils.modeTasks)
				|| (((ToThePointActivity)getActivity()).mode == AgendaUtils.modeNasa)
				|| (((ToThePointActivity)getActivity()).mode == AgendaUtils.modeHawaii)
				|| (((ToThePointActivity)getActivity()).mode == 6641)
				|| (((ToThePointActivity)getActivity()).mode == 6642)
				|| (((ToThePointActivity)getActivity()).mode == AgendaUtils.modeStarfleet)
				|| (((ToThePointActivity)getActivity()).mode == AgendaUtils.modeKlingon)
				|| (((ToThePointActivity)getActivity()).mode == 6221)
				) {

			sectionLayout = new LinearLayout(appContext);
			sectionLayout.setOrientation(LinearLayout.HORIZONTAL); // horizontal
			sectionLayout.setPadding(0, 5, 0, 5);
			sectionLayout.setGravity(Gravity.CENTER);
			
			layout = new LinearLayout(appContext);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); 
			
			//export data link
			button = new Button(appContext);
			button.setTextColor(Color.WHITE);

			String export = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"Export data to email");
			button.setText(Html.fromHtml(export));
			button.setLayoutParams(new LinearLayout.LayoutParams( (int)(screenWidth*0.9), LayoutParams.WRAP_CONTENT)); 
			button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
			button.setId(207);
			button.setOnClickListener(new MenuClickListener(this));
			layout.addView(button);
			
	        sectionLayout.addView(layout);
			ll_Main.addView(sectionLayout);

		}

		// The reset button is added unconditionally, whatever the theme, mode or unlock state.
		sectionLayout = new LinearLayout(appContext);
		sectionLayout.setOrientation(LinearLayout.HORIZONTAL); // horizontal
		sectionLayout.setPadding(0, 5, 0, 15);
		sectionLayout.setGravity(Gravity.CENTER);
		
		layout = new LinearLayout(appContext);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); 
		
		//reset but
		button = new Button(appContext);
		button.setTextColor(Color.WHITE);

		String reset = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"Reset to default settings");
		button.setText(Html.fromHtml(reset));
		button.setLayoutParams(new LinearLayout.LayoutParams( (int)(screenWidth*0.9), LayoutParams.WRAP_CONTENT)); 
		button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
		button.setId(203);
		button.setOnClickListener(new MenuClickListener(this));
		layout.addView(button);
		
        sectionLayout.addView(layout);
		ll_Main.addView(sectionLayout);

        // ========  email dev

		sectionLayout = new LinearLayout(appContext);
		sectionLayout.setOrientation(LinearLayout.HORIZONTAL); // horizontal
		sectionLayout.setPadding(0, 5, 0, 5);
		sectionLayout.setGravity(Gravity.CENTER);
		
		layout = new LinearLayout(appContext);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); 
		
		//email developer link
		button = new Button(appContext);
		button.setTextColor(Color.WHITE);
		// Contact button, always shown, with its address in the label.
		button.setText(Html.fromHtml("Email developer (Sam)<br>trekdev@mail.example"));
		button.setLayoutParams(new LinearLayout.LayoutParams( (int)(screenWidth*0.9), LayoutParams.WRAP_CONTENT)); 
		button.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + ((ToThePointActivity)getActivity()).buttonStyle + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
		button.setId(202);
		button.setOnClickListener(new MenuClickListener(this));
		layout.addView(button);
		
        sectionLayout.addView(layout);
		ll_Main.addView(sectionLayout);
		
		
		// Unlike the lower-cased checks above, this test and the one for the logo below match the
		// theme name case-sensitively.
		if(AgendaUtils.themeName.contains("klingon"))
		{
		
	        try {
	     	    textView = new TextView(appContext);
	            textView.setTextColor(Color.GRAY);
	            textView.setText(Html.fromHtml("<b>" + "<i>Theme graphics courtesy of Alex from <b>LCARSC<br>The LCARS Community</b></i>" + "</b>"));
			    textView.setPadding(25, 15, 0, 5);
			    ll_Main.addView(textView);
		    } catch (Exception e) {};
		    
		}
		
		//Section lcarsc graphic
		//=======
		
		if(AgendaUtils.themeName.contains("klingon"))
		{
		

		// The logo strip and the link text under it each get their own LcarsLinkClickListener, so
		// both are tappable.
		LinearLayout section3 = AgendaUtils.createLayout(appContext, "vert", 150, 41, Gravity.CENTER, 0,0);
		section3.setOnClickListener(new LcarsLinkClickListener(this));
		section3.setBackgroundResource(R.drawable.lcarsclogo);
		ll_Main.addView(section3);
			
		    try {
		 	    textView = new TextView(appContext);
		        textView.setGravity(Gravity.CENTER);
		        textView.setTextColor(Color.rgb(200, 200, 255));//light blue
		        textView.setText(Html.fromHtml("<b>" + "<b><u><i>http://www.lcarsc.com</i></u></b>" + "</b>"));
				textView.setPadding(0, 0, 0, 35);
			    textView.setOnClickListener(new LcarsLinkClickListener(this)); 
			    ll_Main.addView(textView);
		    } catch (Exception e) {};
			
		}
		

	    try {
	         textView = new TextView(appContext);
             textView.setTextColor(Color.LTGRAY);
             String local_tip = "<i>Tip: long press small middle square button on main screen for bonus features.</i>&nbsp;";
             // For these two modes the default tip is replaced, not extended; the listed modes
             // below instead append the same tip after the default one.
             if(((ToThePointActivity)getActivity()).mode == AgendaUtils.modeStarfleet){
            	local_tip = "<i>Tip: on the main screen, tap anywhere around the top of the app to switch to notepad and calculator modes.</i>&nbsp;";
				local_tip = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, local_tip);	
             }else if(((ToThePointActivity)getActivity()).mode == AgendaUtils.modeKlingon){
            	 local_tip = "<i>Tip: on the main screen, tap anywhere around the top of the app to switch to notepad and calculator modes.</i>&nbsp;";
            	 local_tip = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, local_tip);	
             }
             // Each extra tip is separated by two line breaks and localized on its own before it
             // is appended.
             if((((ToThePointActivity)getActivity()).mode == AgendaUtils.modeNasa) || (((ToThePointActivity)getActivity()).mode == AgendaUtils.modeHawaii) || (((ToThePointActivity)getActivity()).mode == 6641) || (((ToThePointActivity)getActivity()).mode == 6642) || (((ToThePointActivity)getActivity()).mode == AgendaUtils.modeTasks)){
            	 local_tip += "<br><br>";
            	 String tempTip = "<i>Tip: on the main screen, tap anywhere around the top of the app to switch to notepad and calculator modes.</i>&nbsp;";
            	 local_tip += AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, tempTip);	
             }
             if(AgendaUtils.themeName.toLowerCase().contains("todo")){

            	 local_tip += "<br><br>";
            	 String temp = "<i>Tip: there is an option to have a themed keyboard, or to use the regular one.</i>&nbsp;";
            	 local_tip += AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, temp);	

            	 local_tip += "<br><br>";
            	 temp = "<i>Tip: for notification alerts to really go off, the agenda widget must be on your homescreen (because this app does not have an always running alarm service outside of a widget).</i>&nbsp;";
            	 local_tip += AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, temp);	

            	 local_tip += "<br><br>";
            	 temp = "<i>Tip: tap the mic icon (under 'today') for voice-to-text add-new-task. there is a 1x1 mic homescreen widget that also does this.</i>&nbsp;";
            	 local_tip += AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, temp);	

            	 local_tip += "<br><br>";
            	 temp = "<i>Tip: 'time' can be entered by typing, for example, '0830 dental appt', or by setting an alert. use 24-hour time, not am/pm</i>&nbsp;";
            	 local_tip += AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, temp);	

            	 local_tip += "<br><br>";
            	 temp = "<i>Tip: long press on a task or memo to export that specific item to email</i>&nbsp;";
            	 local_tip += AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, temp);	
            	 
             }
             // For locked trek themes a donation tip is appended, with wording that depends on
             // whether the theme is the klingon one.
             if((!((ToThePointActivity)getActivity()).unlocked) && (AgendaUtils.themeName.toLowerCase().contains("trek") )){
            	 
            	 if(AgendaUtils.themeName.toLowerCase().contains("klingon")){
	            	 local_tip += "<br><br>";
	            	 String temp = "<i>Tip: donate to unlock options and a few extra graphic backgrounds</i>&nbsp;";
	            	 String temp2 = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, temp);	
	
	            	 local_tip += temp2;	
            	 }else{
                	 local_tip += "<br><br>";
                	 String temp = "<i>Tip: donate to unlock options and ten extra graphic backgrounds</i>&nbsp;";
                	 String temp2 = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, temp);	

                	 local_tip += temp2;	
            		 
            	 }
	         }
	         if(((ToThePointActivity)getActivity()).mode == AgendaUtils.modeHawaii){

            	 local_tip += "<br><br>";
            	 
            	 // This tip is appended without passing through localizeString, so it stays in
            	 // English.
            	 String temp = "<i>Tip: if you would like a 100% personalized ToDo app using your own vacation photos, email me for details. Or you could use my more general 'ToDo Photo' app that lets you load photos from your phone's storage/sd card.</i>&nbsp;";
            	 
            	 local_tip += temp;	

	         }

             // All collected tips are shown as one bold TextView; any exception while building
             // them drops the whole tips block.
             textView.setText( Html.fromHtml("<b>" + local_tip + "</b>") );
             textView.setPadding(40, 15, 40, 15);
	         ll_Main.addView(textView);
	    } catch (Exception e) {};

		// The promo image is shown only to locked users when the theme name contains "startrek"
		// but not "klingon", matched case-sensitively.
		if( (!((ToThePointActivity)getActivity()).unlocked) && (AgendaUtils.themeName.contains("startrek")) && (!AgendaUtils.themeName.contains("klingon")) )
		{
			
			// Keeps a 720:400 aspect at 90% of screen width: 720 px gives 648 wide and 648*400/720
			// = 360 high.
			int scaledWidth = screenWidth*9/10;
			int scaledHeight = scaledWidth * 400/720;
			LinearLayout section3 = AgendaUtils.createLayout(appContext, "vert", 0, 0, Gravity.CENTER, 0,0);
			section3.setPadding(0, 30, 0, 30);

		Button btb1 = AgendaUtils.createButton(appContext, scaledWidth, scaledHeight, 0, 0, "");

    	btb1.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/" + "startrek_plug_federation_bgex", null, null));

		btb1.setOnClickListener(new SettingsBackListener(this));
		section3.addView(btb1);
		
		ll_Main.addView(section3);
	
		}
		
		// ScrollView accepts a single child, so every row lives in ll_Main and the whole column
		// scrolls as one.
		ScrollView sc = new ScrollView(appContext);
		sc.addView(ll_Main);
		return sc;
	}

	/**
	 * Runnable implementation with an empty body; running it has no effect.
	 */
	@Override
	public final void run() {

	}
	
	/**
	 * The Fragment lifecycle calls this after onCreateView, so the screen size and context used by
	 * showPurchaseDialog are already set.
	 */
	@Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
    	((ToThePointActivity)getActivity()).runCommand("[CLOSEPD]");
        
		AgendaUtils.playSound(((ToThePointActivity)getActivity()).soundEnabled, "settings", appContext, ((ToThePointActivity)getActivity()).soundSetting);

		// startAction is cleared before the dialog opens, so the recovery prompt shows only once
		// and is not reopened when the screen is rebuilt.
		if(((ToThePointActivity)getActivity()).startAction.equals("AUTOSTARTRECOVER"))
		{
			((ToThePointActivity)getActivity()).startAction = "";
			showPurchaseDialog();
		}
    }

	/**
	 * Steps the stored font size up by two, wrapping at the top of the range, saves it, and
	 * updates the label with id 310 in place. Any failure, such as an unparsable size or a missing
	 * label, is reported as a short toast prefixed "err000: ".
	 */
	static void toggleFontSize(SettingsFragment fragment) {
		try {
			int temp2;
			// The length check runs first so parseInt never sees an empty string; the assignment
			// inside the condition lets both range checks reuse one parse. Out-of-range sizes are
			// reset to the screen default before stepping.
			if(((ToThePointActivity)fragment.getActivity()).fontSize.length() == 0
					|| (temp2 = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).fontSize)) < AgendaUtils.textSizeDefault
					|| temp2 > AgendaUtils.spacingDefault)
			{
				((ToThePointActivity)fragment.getActivity()).fontSize = AgendaUtils.fontSizeFor(fragment.screenWidth);
			}
			// step up by two, wrapping around to the smallest size
			int nextSize = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).fontSize) + 2;
			// Wrap rule: from two below spacingDefault the step lands on spacingDefault and is
			// kept; the next press exceeds it and restarts at textSizeDefault.
			int newSize = nextSize > AgendaUtils.spacingDefault ? AgendaUtils.textSizeDefault : nextSize;
			((ToThePointActivity)fragment.getActivity()).fontSize = String.valueOf(newSize);

			DatabaseManager db = new DatabaseManager(fragment.appContext);
			db.openWritable();
			// The update has no WHERE clause, so every row of tblsettings gets the new size.
			db.execute("update tblsettings set p23763478='" + ((ToThePointActivity)fragment.getActivity()).fontSize + "';");
			db.close();

			// findViewById searches the activity's current views, so the update works only while
			// this fragment's view is attached. If it is not, the null label throws and the catch
			// shows the toast.
			TextView textView = (TextView) fragment.getActivity().findViewById(310);
			textView.setTextSize(Integer.parseInt(((ToThePointActivity)fragment.getActivity()).fontSize));
			textView.setText( Html.fromHtml( "Font size is: " + ((ToThePointActivity)fragment.getActivity()).fontSize + " pt" ) );
		} catch (Exception e) {
			Toast.makeText(fragment.appContext, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens a choice dialog with a single purchase option; the chosen key is handled by
	 * InAppListener. LinkedHashMap keeps the buttons in insertion order.
	 */
	final void showPurchaseDialog() {
		LinkedHashMap<Integer, String> btnArr = new LinkedHashMap<Integer, String>();
		btnArr.put(1, AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language, "New Purchase<br><small>one-time unlock</small>"));
		
		InAppListener weeklyAlarmDialogListener = new InAppListener(this);
			
		String tempd = "";
			AgendaUtils.formatDate(0, true);
		
		ChoiceDialog weeklyAlarmDialog = new ChoiceDialog(getActivity(), weeklyAlarmDialogListener,
				 btnArr, ((ToThePointActivity)getActivity()).colorScheme, tempd, ((ToThePointActivity)getActivity()).buttonStyle, ((ToThePointActivity)getActivity()).fontSize, false,
				 ((ToThePointActivity)getActivity()).fontName);
		
		// The dialog is sized from the screen measured in onCreateView; called earlier, both
		// values would still be zero.
		weeklyAlarmDialog.width = screenWidth;
		weeklyAlarmDialog.screenHeight = screenHeight;		
		
		weeklyAlarmDialog.title = "Back button to cancel";
		weeklyAlarmDialog.description = "";
		weeklyAlarmDialog.show();
	}

	/**
	 * Opens the language picker; a chosen language is delivered to LanguageCallback, which holds
	 * the fragment.
	 */
	static void showLanguageDialog(SettingsFragment fragment) {
		FragmentActivity activity = fragment.getActivity();
		AgendaUtils.formatDate(0, true);
		LanguageCallback languageListener = new LanguageCallback(fragment);

		LanguageDialog languageDialog = new LanguageDialog(activity, languageListener,
				 ((ToThePointActivity)fragment.getActivity()).colorScheme, ((ToThePointActivity)fragment.getActivity()).buttonStyle, ((ToThePointActivity)fragment.getActivity()).fontSize, false,
				 ((ToThePointActivity)fragment.getActivity()).fontName);

		// Like the purchase dialog, this uses the screen size measured in onCreateView. Cancelling
		// it is handled by MenuCancelListener.
		languageDialog.width = fragment.screenWidth;
		languageDialog.height = fragment.screenHeight;

		languageDialog.title = "Back button to cancel";
		// The translation note is localized into the current language, then the fixed English
		// prompt is appended.
		String translateNote = String.valueOf(AgendaUtils.localizeString(((ToThePointActivity)fragment.getActivity()).language, "Translations by translate.google.com (this might not work well)"));
		languageDialog.description = translateNote + "<br><br>Select Language:<br>";
		languageDialog.setOnCancelListener(new MenuCancelListener(fragment));
		languageDialog.show();
	}

	/**
	 * Stores a new language code and rebuilds the screen. Codes of any length other than three are
	 * ignored, and any exception is swallowed, leaving the language unchanged.
	 */
	static void setLanguage(SettingsFragment fragment, String lang) {
		try {
			// language codes are three letters, e.g. "eng"
			if(lang.length() == 3)
			{
				SharedPreferences.Editor editor = ((ToThePointActivity)fragment.getActivity()).preferences.edit();
				editor.putString("lang", lang);
				// commit writes synchronously, so the new code is stored before the screen is
				// shown again and onCreateView reads it from preferences.
				editor.commit();
				((ToThePointActivity)fragment.getActivity()).showScreen("general", true);
			}
		} catch (Exception e) {}
	}
	
}
