/*
 * Lets the user add a to-do task by speech. The activity shows a small black box with a hint and a
 * close button, then launches the platform speech recognizer once its window is attached. When
 * recognition returns, each heard phrase has its case changed through AgendaUtils. In single mode
 * the first phrase is inserted as a task at once and the activity finishes. In multi mode the
 * phrases, plus retry and cancel entries, are offered in a ChoiceDialog. Finishing can first
 * rebuild three home-screen widget views from AgendaUtils.buildAlertText and push them.
 */
package com.dralenix.startrektodoagenda;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Display;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;

import unnamed.AgendaUtils;
import unnamed.ChoiceDialog;
import unnamed.CloseActivityListener;
import unnamed.SignatureVerifier;

public class ActivityMic extends FragmentActivity
{
	/**
	 * Request code passed to startActivityForResult; onActivityResult only acts on results that
	 * carry this same value.
	 */
	private static final int REQUEST_CODE = 14;

	private Context context = null;
	/**
	 * Screen size in pixels, read in onCreate and later handed to the ChoiceDialog as its width
	 * and screenHeight.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;
	
	/**
	 * Static accessor for the stored context, which onCreate sets to the activity itself; it is
	 * null before onCreate runs.
	 */
	public static Context getContext(ActivityMic obj){
		return obj.context;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
   	}
			
   	@Override
   	public void onCreate(Bundle savedInstanceState){
   		
   		super.onCreate(savedInstanceState);
		
		context = ActivityMic.this;
		
        // Must run before setContentView, because the platform rejects window feature requests
        // made after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
   		Display display = getWindowManager().getDefaultDisplay();
   		screenWidth = display.getWidth();
   		screenHeight = display.getHeight();
        
   		LinearLayout linearLayout = new LinearLayout(context);
   		// Both sides use 9/10 of the screen width, giving a square box; on a 1080-pixel-wide
   		// screen it is 972 by 972.
   		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(9*screenWidth/10, 9*screenWidth/10);
   		linearLayout.setLayoutParams(linearParams);
   		linearLayout.setId(1);
   		linearLayout.setBackgroundColor(Color.BLACK);
   		linearLayout.setOrientation(LinearLayout.VERTICAL);

   		TextView textView = new TextView(context);
   		textView.setTextColor(Color.LTGRAY);
   		textView.setText(Html.fromHtml("If a voice recognizer is available (e.g. google voice), it should load on top of this box, otherwise tap close and please install google voice to try again.<br>contact@mail.example"));
   		linearLayout.addView(textView);

   		Button button = new Button(context);
   		button.setText(Html.fromHtml("close"));
   		button.setOnClickListener(new CloseActivityListener(this));
   		linearLayout.addView(button);
   		
   		setContentView(linearLayout);
   		
   	}//onCreate

   	
   	/**
   	 * Recognition starts here rather than in onCreate, so the box is already on screen underneath
   	 * the recognizer. Any exception from the launch is caught, and the box stays up with its close
   	 * button.
   	 */
   	@Override
   	public void onAttachedToWindow() {
   		super.onAttachedToWindow();
   		try{
   			startVoiceRecognition();
   		}catch(Exception ex){
   		}
   	}
   		
   	// Fire an intent to start the voice recognition activity.
   	public final void startVoiceRecognition() {
   		
   		// The setting value "1" selects multi mode and asks the recognizer for up to 4
   		// alternatives to choose from. Any other value asks for 1, which onActivityResult inserts
   		// directly.
   		int maxNumberVoiceResults = 0;
   		if(AgendaUtils.getSetting(ActivityMic.this.context, "tt58fue8wuei").equals("1")){
   			maxNumberVoiceResults = 4;
   		}
   		else{
   			maxNumberVoiceResults = 1;
   		}
   		
   	    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
   	    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
   	    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, maxNumberVoiceResults);
   	    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Add task by voice");
   	    
   	    // With no recognizer installed this throws ActivityNotFoundException, which is caught,
   	    // leaving the hint text that tells the user to close and install one.
   	    try{
   	    	startActivityForResult(intent, REQUEST_CODE);
   	    }catch(ActivityNotFoundException ex){
   	    }
   	}

   	
   	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
   	    // Only successful results for REQUEST_CODE are handled; a cancelled recognition leaves the
   	    // activity open on its hint box.
   	    switch(requestCode){
   	    	case REQUEST_CODE:
   	    		if(resultCode==RESULT_OK){
   	    			// The phrases the recognition engine thought it heard
   	    			ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
   	
   	    			String isVoiceRecognitionMultiMode = AgendaUtils.getSetting(this.context, "tt58fue8wuei");
   	    			String caseForTodoItemsSetting = AgendaUtils.getSetting(this.context, "ctt47r8y34r");

   	    			// Keys run from 1 in insertion order, and LinkedHashMap keeps that order, so
   	    			// the dialog lists the phrases first, then the retry and cancel entries.
   	    			// Example in multi mode with three phrases: keys 1 to 3 are the quoted
   	    			// phrases, 4 is retry and 5 is cancel.
   	    			LinkedHashMap<Integer, String> hashMapMenuItems = new LinkedHashMap<Integer, String>();
   	    			int i=1;
   	    			for(String str: matches){
   	    				// Each phrase is converted according to the case setting before it is
   	    				// stored or shown.
   	    				str = AgendaUtils.changeCase(str, caseForTodoItemsSetting);
   	    				// In single mode only the first phrase, at i equal to 1, becomes a task,
   	    				// and finishIfTodo then closes the activity.
   	    				if(i==1 && !isVoiceRecognitionMultiMode.equals("1")){
   	    					AgendaUtils.insertTask(ActivityMic.this.context, false, str, "", "", "", "", "", true, false);
   	    					this.finishIfTodo();
   	    				}
   	    				hashMapMenuItems.put(i++, "\""+str+"\"");
   	    			}//for
   	    			// Multi mode inserts nothing here and does not finish the activity; the choice
   	    			// is left to the ChoiceDialog.
   	    			if(isVoiceRecognitionMultiMode.equals("1")){
   	    				hashMapMenuItems.put(i++, "<b>Retry voice input</b>");
   	    				hashMapMenuItems.put(i++, "<b>Cancel add task</b>");
   	    				String dialogTextColor = AgendaUtils.getSetting(this.context, "a8r9ucn2yr");
   	   					String dialogBgColor = AgendaUtils.getSetting(this.context, "p23763478");
   	   					String dialogBgOpacity = AgendaUtils.getSetting(this.context, "mle83yr874y");
   	   					AgendaUtils.formatDate(0, true);
   	   					ChoiceDialog choiceDialog = new ChoiceDialog(ActivityMic.this.context, new SignatureVerifier(this), hashMapMenuItems, "blue1", "", dialogTextColor, dialogBgColor, true, dialogBgOpacity);
   	   					choiceDialog.width = screenWidth;
   	   					choiceDialog.screenHeight = screenHeight;
   	   					choiceDialog.title = "Voice-to-Text List";
   	   					choiceDialog.description = "";
   	   					choiceDialog.show();
   	    			}
 
   	    		}//if
   	    		break;
   	    }
   	}
   	
   	
   	
  
   	public final void finishIfTodo(){
 	   	try{
	   		if(AgendaUtils.themeName.toLowerCase().contains("todo")){
	    		updateWidgets();
	   		}
	      	finish();
 	   	}catch(Exception ex){}
    }
    
    
   	/**
   	 * Builds three RemoteViews from the same theme layout, one each for Widget21, Widget22 and
   	 * Widget24. It fills up to 15 text rows from AgendaUtils.buildAlertText, then pushes each
   	 * widget separately.
   	 */
   	private void updateWidgets(){
		RemoteViews updateViews21 = null;
		RemoteViews updateViews22 = null;
		RemoteViews updateViews24 = null;
		try {
			String theme = AgendaUtils.getSetting(context, "mk358kjhhghgj");
			// Any theme value other than the four named here falls through to the black layout.
			if(theme.equals("blue")){
					updateViews21 = new RemoteViews(getPackageName(), R.layout.widget99blue);
			        updateViews22 = new RemoteViews(getPackageName(), R.layout.widget99blue);
			        updateViews24 = new RemoteViews(getPackageName(), R.layout.widget99blue);
			}
			else if(theme.equals("clear")){
					updateViews21 = new RemoteViews(getPackageName(), R.layout.widget99clear);
			        updateViews22 = new RemoteViews(getPackageName(), R.layout.widget99clear);
			        updateViews24 = new RemoteViews(getPackageName(), R.layout.widget99clear);
			}
			else if(theme.equals("red")){
					updateViews21 = new RemoteViews(getPackageName(), R.layout.widget99red);
			        updateViews22 = new RemoteViews(getPackageName(), R.layout.widget99red);
			        updateViews24 = new RemoteViews(getPackageName(), R.layout.widget99red);
			}
			else if(theme.equals("white")){
					updateViews21 = new RemoteViews(getPackageName(), R.layout.widget99white);
			        updateViews22 = new RemoteViews(getPackageName(), R.layout.widget99white);
			        updateViews24 = new RemoteViews(getPackageName(), R.layout.widget99white);
			}
			else{
					updateViews21 = new RemoteViews(getPackageName(), R.layout.widget99black);
			        updateViews22 = new RemoteViews(getPackageName(), R.layout.widget99black);
			        updateViews24 = new RemoteViews(getPackageName(), R.layout.widget99black);
			}

			int i=1;
			int textViewId = 0;
			String nextDate = "";
			String itemType = "";
			String alertText = "";
			boolean isAlert = false;

			String alertStatus = AgendaUtils.buildAlertText(this, "eng");
			// StringTokenizer treats each character of the delimiter string as a separator, so
			// tokens split on both backslash and pipe. Empty tokens between adjacent separators
			// are skipped.
			StringTokenizer stAlertStatus = new StringTokenizer(alertStatus, "\\|");
			String topLine = stAlertStatus.nextToken();
			// A top line other than "noalert" has the form duration,alertText. It takes row 1 in
			// the accent color and moves i to 2, so the list starts on row 2.
			if(!topLine.equals("noalert")){
				updateViews21.setTextColor(R.id.textView1, AgendaUtils.accentColor);
				updateViews22.setTextColor(R.id.textView1, AgendaUtils.accentColor);
				updateViews24.setTextColor(R.id.textView1, AgendaUtils.accentColor);
				
				alertText = topLine.split(",")[1];
				String durationFormatted = topLine.split(",")[0];
				// A duration of "0" marks the alert as current, which enables the trimming below
				// of rows that begin with the alert text.
				if(durationFormatted.equals("0")){
					isAlert = true;
				}
				topLine = AgendaUtils.formatDuration(durationFormatted);

				updateViews21.setTextViewText(R.id.textView1, Html.fromHtml(topLine));
				updateViews22.setTextViewText(R.id.textView1, Html.fromHtml(topLine));
				updateViews24.setTextViewText(R.id.textView1, Html.fromHtml(topLine));
				i++;
			}
			// After the top line, tokens come in pairs of row text then item type. The loop stops
			// at 15 because the layouts have 15 text rows. Example: an alert plus three pairs
			// fills rows 1 to 4 and leaves i at 5.
			while(stAlertStatus.hasMoreTokens() && i<=15){
				String textView = stAlertStatus.nextToken();
				if(isAlert && textView.startsWith(alertText)){
					textView = textView.trim();
				}
				
				// A trailing text token without a type is dropped; continue then ends the loop
				// because no tokens remain.
				if(!stAlertStatus.hasMoreTokens()){
					continue;
				}
				itemType = stAlertStatus.nextToken();
				if(i==1){
					textViewId = R.id.textView1;
				}
				else if(i==2){
					textViewId = R.id.textView2;
				}
				else if(i==3){
					textViewId = R.id.textView3;
				}
				else if(i==4){
					textViewId = R.id.textView4;
				}
				else if(i==5){
					textViewId = R.id.textView5;
				}
				else if(i==6){
					textViewId = R.id.textView6;
				}
				else if(i==7){
					textViewId = R.id.textView7;
				}
				else if(i==8){
					textViewId = R.id.textView8;
				}
				else if(i==9){
					textViewId = R.id.textView9;
				}
				else if(i==10){
					textViewId = R.id.textView10;
				}
				else if(i==11){
					textViewId = R.id.textView11;
				}
				else if(i==12){
					textViewId = R.id.textView12;
				}
				else if(i==13){
					textViewId = R.id.textView13;
				}
				else if(i==14){
					textViewId = R.id.textView14;
				}
				else if(i==15){
					textViewId = R.id.textView15;
				}
				
				// A date row is green, and its lowercased text is remembered. Task rows that
				// follow are then colored by whether their date heading contains "today".
				if(itemType.equals("date")){
					nextDate = textView.toLowerCase();
					updateViews21.setTextColor(textViewId, 0xff00ff00);
					updateViews22.setTextColor(textViewId, 0xff00ff00);
					updateViews24.setTextColor(textViewId, 0xff00ff00);
					
				}
				else if(itemType.equals("task")){
					if(nextDate.contains("today")){
						updateViews21.setTextColor(textViewId, Color.WHITE);
						updateViews22.setTextColor(textViewId, Color.WHITE);
						updateViews24.setTextColor(textViewId, Color.WHITE);
						
					}
					else{
						updateViews21.setTextColor(textViewId, Color.GRAY);
						updateViews22.setTextColor(textViewId, Color.GRAY);
						updateViews24.setTextColor(textViewId, Color.GRAY);
						
					}
				}
   			   	else if(itemType.equals("taskalert")){
					updateViews21.setTextColor(textViewId, AgendaUtils.accentColor);
					updateViews22.setTextColor(textViewId, AgendaUtils.accentColor);
					updateViews24.setTextColor(textViewId, AgendaUtils.accentColor);
					
   			   	}
				else if(itemType.equals("taskhigh")){
					if(nextDate.contains("today")){
						updateViews21.setTextColor(textViewId, Color.YELLOW);
						updateViews22.setTextColor(textViewId, Color.YELLOW);
						updateViews24.setTextColor(textViewId, Color.YELLOW);
						
					}
					else{
						updateViews21.setTextColor(textViewId, Color.LTGRAY);
						updateViews22.setTextColor(textViewId, Color.LTGRAY);
						updateViews24.setTextColor(textViewId, Color.LTGRAY);
						
					}
				}
				// Item types other than the four above get no color call and keep whatever color
				// the layout gives that row.
				updateViews21.setTextViewText(textViewId, Html.fromHtml(textView));
				updateViews22.setTextViewText(textViewId, Html.fromHtml(textView));
				updateViews24.setTextViewText(textViewId, Html.fromHtml(textView));
				
				i++;
			}
			
			// Rows left unused are set to a non-breaking space, so every one of the 15 rows gets
			// text. With i at 5, rows 5 to 15 are blanked.
			for(; i<=15; i++){
				if(i==1){
					textViewId = R.id.textView1;
				}
				else if(i==2){
					textViewId = R.id.textView2;
				}
				else if(i==3){
					textViewId = R.id.textView3;
				}
				else if(i==4){
					textViewId = R.id.textView4;
				}
				else if(i==5){
					textViewId = R.id.textView5;
				}
				else if(i==6){
					textViewId = R.id.textView6;
				}
				else if(i==7){
					textViewId = R.id.textView7;
				}
				else if(i==8){
					textViewId = R.id.textView8;
				}
				else if(i==9){
					textViewId = R.id.textView9;
				}
				else if(i==10){
					textViewId = R.id.textView10;
				}
				else if(i==11){
					textViewId = R.id.textView11;
				}
				else if(i==12){
					textViewId = R.id.textView12;
				}
				else if(i==13){
					textViewId = R.id.textView13;
				}
				else if(i==14){
					textViewId = R.id.textView14;
				}
				else if(i==15){
					textViewId = R.id.textView15;
				}
				updateViews21.setTextViewText(textViewId, Html.fromHtml("&nbsp;"));
				updateViews22.setTextViewText(textViewId, Html.fromHtml("&nbsp;"));
				updateViews24.setTextViewText(textViewId, Html.fromHtml("&nbsp;"));
				
			}
				
		}catch(Exception ex){
			// If building the views fails at any step, no widget is updated at all.
			return;
		}
			
		// Each widget is pushed in its own try block, so a failure for one provider does not stop
		// the other two.
		try {
			
			Intent activityIntent = new Intent(Intent.ACTION_MAIN);
			activityIntent.setClass(this, ToThePointActivity.class);

			int id = R.id.LinearLayout1;  
			// Tapping the widget's LinearLayout1 opens ToThePointActivity. Request code 0 with
			// FLAG_UPDATE_CURRENT makes all three widgets share one PendingIntent, which is
			// refreshed in place.
			updateViews21.setOnClickPendingIntent(id, PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		    
		    ComponentName widget = new ComponentName(this, Widget21.class);
		    AppWidgetManager manager = AppWidgetManager.getInstance(this);
		    // Updating by ComponentName replaces the views of every placed instance of that widget
		    // provider.
		    manager.updateAppWidget(widget, updateViews21);

		}catch(Exception ex){
		}
		
		try {

			Intent activityIntent = new Intent(Intent.ACTION_MAIN);
			activityIntent.setClass(this, ToThePointActivity.class);

			int id = R.id.LinearLayout1;
			updateViews22.setOnClickPendingIntent(id, PendingIntent.getActivity(this, 0, activityIntent,
			    PendingIntent.FLAG_UPDATE_CURRENT));
		    
		    ComponentName widget = new ComponentName(this, Widget22.class);
		    AppWidgetManager manager = AppWidgetManager.getInstance(this);
		    manager.updateAppWidget(widget, updateViews22);

		}catch(Exception ex){
		}
		
		try {

			Intent activityIntent = new Intent(Intent.ACTION_MAIN);
			activityIntent.setClass(this, ToThePointActivity.class);

			int id = R.id.LinearLayout1;
			updateViews24.setOnClickPendingIntent(id, PendingIntent.getActivity(this, 0, activityIntent,
					PendingIntent.FLAG_UPDATE_CURRENT));

		    ComponentName widget = new ComponentName(this, Widget24.class);
		    AppWidgetManager manager = AppWidgetManager.getInstance(this);
		    manager.updateAppWidget(widget, updateViews24);

		}catch(Exception ex){
		}
	}

}
