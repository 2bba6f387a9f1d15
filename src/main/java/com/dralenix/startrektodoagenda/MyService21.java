/*
 * Redraws a fifteen-row agenda home-screen widget on each start of the service, and posts a
 * status-bar notification when the agenda reports a due alert. onStartCommand picks a layout from
 * the theme setting and sets the text size of every row. It then walks the separated text from
 * AgendaUtils.buildAlertText: an optional alert header fills row 1, and text/kind pairs fill the
 * following rows, coloured by kind and by the latest date line. When the header's minutes are 0 or
 * -1 it builds a notification and stores a key so that one line in one minute is posted only once.
 * Leftover rows are blanked, a tap opens ToThePointActivity, and the views go to every Widget21
 * instance before the service stops itself.
 */
package com.dralenix.startrektodoagenda;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.text.Html;
import android.widget.RemoteViews;

import java.util.StringTokenizer;

import unnamed.AgendaUtils;

/**
 * Started-only service with no fields, so every start rebuilds the whole view tree from settings
 * and the current agenda text.
 */
public class MyService21 extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	/**
	 * Runs the full refresh synchronously on the main thread. All work sits in one try, so a
	 * failure at any step, such as a malformed header, skips the widget update for this start but
	 * still reaches stopSelf.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {

			// Any value other than the four named themes, including an empty one, selects the
			// black layout; the code below addresses textView1 to textView15 and LinearLayout1 in
			// whichever layout is chosen.
			String widgetTheme = AgendaUtils.getSetting(this, "mk358kjhhghgj");
			RemoteViews rvClock;
			if (widgetTheme.equals("blue")) rvClock = new RemoteViews(getPackageName(), R.layout.widget99blue);
			   else
			if (widgetTheme.equals("clear")) rvClock = new RemoteViews(getPackageName(), R.layout.widget99clear);
			   else
			if (widgetTheme.equals("red")) rvClock = new RemoteViews(getPackageName(), R.layout.widget99red);
			   else
			if (widgetTheme.equals("white")) rvClock = new RemoteViews(getPackageName(), R.layout.widget99white);
			   else
				rvClock = new RemoteViews(getPackageName(), R.layout.widget99black);
			
			String fSize  =  AgendaUtils.getSetting(this, "z76378hui3u");
			// A non-integer setting falls back to 10, so "14" gives 14f on all fifteen rows while
			// "abc" gives 10f; the size is applied through setFloat because RemoteViews can only
			// call named methods on the remote TextView.
			if (!AgendaUtils.isInteger(fSize)) fSize = "10";
			rvClock.setFloat(R.id.textView1, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView2, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView3, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView4, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView5, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView6, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView7, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView8, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView9, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView10, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView11, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView12, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView13, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView14, "setTextSize", Float.parseFloat(fSize));   
			rvClock.setFloat(R.id.textView15, "setTextSize", Float.parseFloat(fSize));   

			String agenda = AgendaUtils.buildAlertText(this, "eng");
				// tokens separated by '|':
				//   first token: "noalert", or "minutes,prefix" for the alert line
				//   then in pairs: line text, line kind (date, task, taskalert, taskhigh)
			
		    boolean doalert = false;
		    String alertage = "";
		    int linecount = 1;
		    
  		    // StringTokenizer treats each character of the delimiter string as a separator and
  		    // returns no empty tokens, so runs of separators collapse.
  		    StringTokenizer st = new StringTokenizer(agenda, "\\|");
  		    
  		    // An agenda with no tokens throws here, and the catch then leaves the widget unchanged
  		    // for this start.
  		    String alertmeta = st.nextToken();
  		    if (!alertmeta.equals("noalert")) {
  		    	linecount++;  // already did first line 
  		    	rvClock.setTextColor(R.id.textView1, AgendaUtils.accentColor);
				// For a header "0,10:30" minutes becomes "0" and alertage "10:30"; a header
				// without a comma throws here and the update is skipped.
				alertage = alertmeta.split(",")[1];
				String minutes = alertmeta.split(",")[0];
				// Only minutes of "0" or "-1" arm the notification; any other value still shows
				// the header in row 1 without alerting.
				doalert = minutes.equals("0") || minutes.equals("-1");
				String alertline = AgendaUtils.formatDuration(minutes);
				rvClock.setTextViewText(R.id.textView1, Html.fromHtml(alertline));
  		    }
  		    
  			String lastshowtime = alertage;
  		    String dayname = "";	
  		    
  		    // Tokens are consumed as text/kind pairs and drawing stops after row 15, so extra
  		    // pairs are dropped and a header leaves only 14 rows for them.
  		    while (st.hasMoreTokens() && linecount <= 15) {
					String vital = st.nextToken();
					// The prefix test runs before the kind check, so a last text token with no
					// kind after it can still become the notification title although it is never
					// drawn.
					if (doalert) { 
  			           // If several lines start with the prefix, the last one wins. With no match
  			           // among the 15 rows, lastshowtime stays the alert's own text.
  			           if (vital.startsWith(alertage)) { 
  				          lastshowtime = vital.trim(); 
  			           }
					}
	  		        if (st.hasMoreTokens()) {
		  				 String kind = st.nextToken();
		  				 // The loop condition keeps linecount between 1 and 15 here, so one branch
		  				 // below assigns a real row id.
		  				 int mylineid = 0;
		  				 if (linecount == 1) mylineid = R.id.textView1; else
		  				 if (linecount == 2) mylineid = R.id.textView2; else
		  				 if (linecount == 3) mylineid = R.id.textView3; else
		  				 if (linecount == 4) mylineid = R.id.textView4; else
		  				 if (linecount == 5) mylineid = R.id.textView5; else
		  				 if (linecount == 6) mylineid = R.id.textView6; else
		  				 if (linecount == 7) mylineid = R.id.textView7; else
		  				 if (linecount == 8) mylineid = R.id.textView8; else
		  				 if (linecount == 9) mylineid = R.id.textView9; else
		  				 if (linecount == 10) mylineid = R.id.textView10; else
		  				 if (linecount == 11) mylineid = R.id.textView11; else
		  				 if (linecount == 12) mylineid = R.id.textView12; else
		  				 if (linecount == 13) mylineid = R.id.textView13; else
		  				 if (linecount == 14) mylineid = R.id.textView14; else
		  				 if (linecount == 15) mylineid = R.id.textView15; 
		  				 
		  				 // A date line sets the day context for the task lines after it: after
		  				 // "Today, Mon" a task shows white and a taskhigh yellow, while before any
		  				 // date line dayname is empty so they show gray and light gray. An unknown
		  				 // kind keeps the layout's colour.
		  				 if (kind.equals("date")) {
		  				 	 dayname = vital.toLowerCase(); 
		  				 	 rvClock.setTextColor(mylineid, Color.GREEN);
		  				 } else
	  					 if (kind.equals("task")) {
	  				    	if (dayname.contains("today")) rvClock.setTextColor(mylineid, Color.WHITE);
	  				    		else rvClock.setTextColor(mylineid, Color.GRAY);
	  				    	}	
		  				  else
		  				 if (kind.equals("taskalert")) {
		  				    	rvClock.setTextColor(mylineid, AgendaUtils.accentColor);
		  				 }
		  				  else
		  				 if (kind.equals("taskhigh")) {
		  				    	if (dayname.contains("today")) rvClock.setTextColor(mylineid, Color.YELLOW);
		  				    		else rvClock.setTextColor(mylineid, Color.LTGRAY);
		  				 }
 
		  				 // Rows are parsed as HTML, so entities and tags in the agenda text render
		  				 // rather than appear literally.
		  				 rvClock.setTextViewText(mylineid, Html.fromHtml(vital));
		  		         // The row advances only after a full pair, so drawn rows stay contiguous.
		  		         linecount++;
	  		        }
					
  		    	}
  		    	
  			   if (doalert) {
  				   
  				   	// Holds the alertkey written after the last posted notification.
  				   	String lastalerttime = AgendaUtils.getSetting(this, "vvbvbv7483");
  				   	
  			   		// This compares against the last notified line and its minute, so an alert is
  			   		// posted once across the services' starts in its minute, and the same task
  			   		// alerts again at another alarm or on another day.
  			   		String alertkey = lastshowtime + " " + System.currentTimeMillis() / 60000;
  			   		if (!lastalerttime.equals(alertkey)) {
  				     
  						// Notification text is not parsed as HTML, so the non-breaking space
  						// entities used for widget layout are stripped from the title.
  						String notificationTitle = lastshowtime.replace("&nbsp;", "");
   						String notificationBody = AgendaUtils.themeName;
   						String tickerText = notificationTitle + " : " + notificationBody;
   						
   						int icon = R.drawable.icon;
   						NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
  
   	                    long when = System.currentTimeMillis();
   	                    Notification notification = new Notification(icon, tickerText, when);
  
   	                    Context context = getApplicationContext();
   	                    Intent notificationIntent = new Intent(this, ToThePointActivity.class);
   	                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
   	                    
 	            	       // A chosen sound is used only when the lowercased theme name passes
 	            	       // both substring tests; every other theme gets the default sound.
 	            	       if (!AgendaUtils.themeName.toLowerCase().contains("klingon") && AgendaUtils.themeName.toLowerCase().contains("startrek")) {
			            	   // add configurable sound
			            	       String AlertSoundPrefs = AgendaUtils.getSetting(this, "ctzz89r48r");  
			  				   	   String AlertSoundFile = "";
			  				   	   // Settings "1" to "4" pick a raw resource by name; any other
			  				   	   // value leaves the name empty, which falls to the default sound
			  				   	   // below.
			  				   	   if (AlertSoundPrefs.equals("1")) AlertSoundFile = "tosredalert"; else
			  				       if (AlertSoundPrefs.equals("2")) AlertSoundFile = "tosbridgecomm"; else	
			  				       if (AlertSoundPrefs.equals("3")) AlertSoundFile = "toshandcomm"; else  
			  				       if (AlertSoundPrefs.equals("4")) AlertSoundFile = "tnghandcomm"; 
			  				   	   
			  					   // The URI ends with the numeric id that getIdentifier finds for
			  					   // the raw resource name, not the name itself.
			  					   if (AlertSoundFile.length() > 0) notification.sound = Uri
							        	    .parse("android.resource://com.dralenix.startrektodoagenda/"
							        	    		+ this.getResources().getIdentifier( "com.dralenix.startrektodoagenda:raw/" + AlertSoundFile, null, null )
							                        );
			  					   else {
			  						notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
			  					   }
  					   
 	            	   } else {
		 	             	   notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
	            	   }
	            	   
	            	   // Auto-cancel removes the notification once the user taps it.
	            	   notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;

	            	   notification.setLatestEventInfo(context, notificationTitle,
		                        notificationBody, contentIntent);
  
	 	          	   // The id stays between 10000000 and 19999999: when = 1700000123456 gives
	 	          	   // 123456 + 10000000 = 10123456, so alerts in different milliseconds get
	 	          	   // separate notifications rather than replacing one another.
	 	          	   mNotificationManager.notify((int) (when%10000000)+10000000, notification);
	 	          	   
	 	               // Written only after notify, so a failure earlier in this block leaves the
	 	               // old key and the next start in the same minute tries again.
	 	               AgendaUtils.updateSetting(this, "vvbvbv7483", alertkey);
  			      
  			   		}
  			   }
  		    	
	            // Rows from linecount to 15 get a non-breaking space, replacing whatever text the
	            // freshly inflated layout gives them; with a header and three pairs, rows 5 to 15
	            // are blanked.
	            for (int i = linecount; i <= 15; i++) {
	            		int mylineid = 0;
	            		if (i == 1) mylineid = R.id.textView1; else
		  				if (i == 2) mylineid = R.id.textView2; else
		  				if (i == 3) mylineid = R.id.textView3; else
		  				if (i == 4) mylineid = R.id.textView4; else
		  				if (i == 5) mylineid = R.id.textView5; else
		  				if (i == 6) mylineid = R.id.textView6; else
		  				if (i == 7) mylineid = R.id.textView7; else
		  				if (i == 8) mylineid = R.id.textView8; else
		  				if (i == 9) mylineid = R.id.textView9; else
		  				if (i == 10) mylineid = R.id.textView10; else
		  				if (i == 11) mylineid = R.id.textView11; else
		  				if (i == 12) mylineid = R.id.textView12; else
		  				if (i == 13) mylineid = R.id.textView13; else
		  				if (i == 14) mylineid = R.id.textView14; else
		  				if (i == 15) mylineid = R.id.textView15; 
		  				rvClock.setTextViewText(mylineid, Html.fromHtml("&nbsp;"));
	            }
  		        

					Intent mainAgenda = new Intent(Intent.ACTION_MAIN);
	            	mainAgenda.setClass(this, ToThePointActivity.class);
		  		 
	            	// FLAG_UPDATE_CURRENT makes an existing PendingIntent for this activity and
	            	// request code 0 take this intent's contents.
	            	PendingIntent pendingAgenda = PendingIntent.getActivity(this, 0, mainAgenda, PendingIntent.FLAG_UPDATE_CURRENT);
	            	// The click target is the layout root, so a tap anywhere on the widget opens
	            	// the agenda screen.
	            	rvClock.setOnClickPendingIntent(R.id.LinearLayout1, pendingAgenda);  
		      
					ComponentName cn = new ComponentName(this, Widget21.class); 
		      		
					// Replaces the views of every placed Widget21 instance in one call; nothing
					// reaches the screen before this line, so an earlier exception leaves the
					// previous views showing.
					AppWidgetManager.getInstance(this).updateAppWidget(cn, rvClock); 
					
					
		} catch (Exception e) {
			// no harm no foul
		}
      		    
		// the update is done: the alarm starts the service again next minute
		stopSelf(startId);
		// Returns Service's default start mode after stopSelf has been requested for this start
		// id.
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Returns null, so the service cannot be bound and runs only through start requests.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
