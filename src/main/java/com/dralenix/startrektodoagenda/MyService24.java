/*
 * Renders the agenda widget from one pipe-separated text and may post a notification for an alert
 * that is due now. onStartCommand picks a colour layout and font size from settings, then fills up
 * to 15 text rows from the tokens of AgendaUtils.buildAlertText. Each row is coloured by its type
 * and by the last date row above it, and any rows left over are blanked. When the leading alert
 * token's due value is "0", a notification is posted unless its alert-and-minute key matches the
 * stored one. The finished views replace every Widget24 instance, and any exception drops the
 * whole update before the service stops itself.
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

public class MyService24 extends Service {
	
	/**
	 * Returning null means clients cannot bind, so the service is only ever started.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			RemoteViews widgetView = null;
			// The theme setting picks one of five layouts, and any value other than blue, clear,
			// red or white falls back to the black layout.
			String s = AgendaUtils.getSetting(this, "mk358kjhhghgj");
			if (s.equals("blue"))
				widgetView = new RemoteViews(getPackageName(), R.layout.widget99blue);
			else if (s.equals("clear"))
				widgetView = new RemoteViews(getPackageName(), R.layout.widget99clear);
			else if (s.equals("red"))
				widgetView = new RemoteViews(getPackageName(), R.layout.widget99red);
			else if (s.equals("white"))
				widgetView = new RemoteViews(getPackageName(), R.layout.widget99white);
			else
				widgetView = new RemoteViews(getPackageName(), R.layout.widget99black);
			
			// font size
			String sFontSize= AgendaUtils.getSetting(this, "z76378hui3u");
			// A missing or non-integer font size falls back to 10, and all 15 rows get the same
			// size.
			if (!AgendaUtils.isInteger(sFontSize))
				sFontSize= "10";
			// setTextSize is called by name with a float, which is TextView.setTextSize(float), so
			// the value is in scaled pixels.
			widgetView.setFloat(R.id.textView1, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView2, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView3, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView4, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView5, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView6, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView7, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView8, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView9, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView10, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView11, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView12, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView13, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView14, "setTextSize", Float.parseFloat(sFontSize));
			widgetView.setFloat(R.id.textView15, "setTextSize", Float.parseFloat(sFontSize));			

			// The text starts with one alert token and continues as pairs of row text and row
			// type: for example noalert|Today|date|Buy milk|task puts Today in row 1 in green and
			// Buy milk in row 2 in white, and blanks rows 3 to 15.
			String source = AgendaUtils.buildAlertText(this, "eng");
			// StringTokenizer treats each character of the delimiter string as a delimiter, so
			// both a backslash and '|' split the text, and empty tokens between adjacent
			// delimiters are skipped.
			StringTokenizer stTok = new StringTokenizer(source, "\\|");
			String sTemp="";
			
			String alertUrl = "...";
			// iAlert is the 1-based number of the next row to fill and also bounds the loop, so
			// rows past 15 are dropped.
			int iAlert=1;
			String sDueOn= "";
			String sDate= "";
			boolean bHasAlert=false;
			
			// any alert is first
			sTemp= stTok.nextToken();
			// If the source was empty, the nextToken call above has already thrown and the catch
			// skipped the update. An alert token is "due,title", and a token without a comma
			// throws on arr[1] and cancels the update the same way.
			if (!sTemp.equals("noalert")) {
				widgetView.setTextColor(R.id.textView1, AgendaUtils.accentColor);
				
				String [] arr = sTemp.split(",");
				sDueOn= arr[1];
				// the title and key when the alert's row is not among the 15 shown
				alertUrl= sDueOn;
				String sAlertDue= arr[0];
				
				// Only a due field of exactly "0" counts as due now and can lead to a
				// notification, while any other value is just shown in row 1.
				if (sAlertDue.equals("0"))
					bHasAlert= true;
				widgetView.setTextViewText(R.id.textView1, Html.fromHtml(AgendaUtils.formatDuration(sAlertDue)));
				// The alert takes row 1, so list rows start at row 2 in this case.
				iAlert++;
			}

			// Tokens are consumed two at a time, text then type, and the loop stops after row 15
			// even if tokens remain.
			while (stTok.hasMoreTokens() && iAlert<= 15) {
				sTemp= stTok.nextToken();
				
				// While an alert is due, a row whose text begins with the alert title becomes the
				// notification title and key, trimmed. If several rows match, the last shown one
				// wins.
				if (bHasAlert && sTemp.startsWith(sDueOn)) {
					alertUrl= sTemp.trim();
				}
				
				// A trailing text token with no type after it is not shown.
				if (!stTok.hasMoreTokens())
					break;
				else {
					String sType= stTok.nextToken();
					int iL= 0;
					// iAlert is 1 to 15 here because of the loop condition, so iL always gets a
					// real row id.
					if (iAlert==1) iL= R.id.textView1;
					else if (iAlert==2) iL= R.id.textView2;
					else if (iAlert==3) iL= R.id.textView3;
					else if (iAlert==4) iL= R.id.textView4;
					else if (iAlert==5) iL= R.id.textView5;
					else if (iAlert==6) iL= R.id.textView6;
					else if (iAlert==7) iL= R.id.textView7;
					else if (iAlert==8) iL= R.id.textView8;
					else if (iAlert==9) iL= R.id.textView9;
					else if (iAlert==10) iL= R.id.textView10;
					else if (iAlert==11) iL= R.id.textView11;
					else if (iAlert==12) iL= R.id.textView12;
					else if (iAlert==13) iL= R.id.textView13;
					else if (iAlert==14) iL= R.id.textView14;
					else if (iAlert==15) iL= R.id.textView15;
					
					// A date row is green and becomes the context for the task rows after it,
					// lowercased so that "Today" matches the check for today.
					if (sType.equals("date")) {
						sDate= sTemp.toLowerCase();
						widgetView.setTextColor(iL, Color.GREEN);
					}
					else if (sType.equals("task")) {
						// Tasks under a date containing today are white, other tasks gray, and
						// before any date row sDate is empty, so tasks there are gray.
						if (sDate.contains("today"))
							widgetView.setTextColor(iL, Color.WHITE);
						else
							widgetView.setTextColor(iL, Color.GRAY);
					}
					else if (sType.equals("taskalert")) {
						widgetView.setTextColor(iL, AgendaUtils.accentColor);
					}
					else if (sType.equals("taskhigh")) {
						// High-priority tasks are yellow under today and light gray otherwise, and
						// rows of any other type keep the layout's own text colour.
						if (sDate.contains("today"))
							widgetView.setTextColor(iL, Color.YELLOW);		
						else
							widgetView.setTextColor(iL, Color.LTGRAY);		
					}					
					
					// Row text is parsed as HTML, so entities and tags in it are rendered, not
					// shown literally.
					widgetView.setTextViewText(iL, Html.fromHtml(sTemp));
					iAlert++;
				}
			}
			
			// The last notified alertUrl and its minute are stored in settings, so the same alert
			// isn't announced again in that minute, while another alarm or day of the task is.
			if (bHasAlert) {	// notify only once per alert
				// Example: title "Meeting" at 1,200,000 ms gives key "Meeting 20", and another run
				// in the same minute builds the same key, finds it stored and posts nothing.
				String alertKey = alertUrl + " " + System.currentTimeMillis() / 60000;
				if (!AgendaUtils.getSetting(this, "vvbvbv7483").equals(alertKey)) {
					// &nbsp; entities are stripped because the notification shows the title as
					// plain text, not HTML.
					String sTitle = alertUrl.replace("&nbsp;", "");
					String sContext = AgendaUtils.themeName;
		        		
					NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
					int icon = R.drawable.icon;
					CharSequence tickerText = sTitle + " : " + sContext;
					long when = System.currentTimeMillis();
					Notification n= null;  

					n = new Notification(icon, tickerText, when);
		        			
					Context Context = getApplicationContext();
					CharSequence contentTitle = sTitle;
					CharSequence contentText = sContext;
					Intent notificationIntent = new Intent(this, ToThePointActivity.class);
					// Tapping the notification opens ToThePointActivity, and FLAG_AUTO_CANCEL set
					// below removes it on tap.
					PendingIntent launchIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

					// Custom sounds apply only to theme names containing startrek but not klingon.
					// Setting values 1 to 4 pick a raw resource, and any other value falls back to
					// the default sound.
					if (!AgendaUtils.themeName.toLowerCase().contains("klingon") && AgendaUtils.themeName.toLowerCase().contains("startrek")) {        	
						String sSound= AgendaUtils.getSetting(this, "ctzz89r48r");
						String soundname= "";
						if (sSound.equals("1")) {
							soundname= "tosredalert";
						}			        			
						else if (sSound.equals("2")) {
							soundname= "tosbridgecomm";
						}
						else if (sSound.equals("3")) {
							soundname= "toshandcomm";
						}
						else if (sSound.equals("4")) {
							soundname= "tnghandcomm";
						}
						if (soundname.length()>0) {
							// The URI addresses the raw resource by the numeric id resolved from
							// its name.
							String s1= "android.resource://com.dralenix.startrektodoagenda/" + 
									getResources().getIdentifier("com.dralenix.startrektodoagenda:raw/" + soundname, null, null);
							n.sound= Uri.parse(s1);
						}
						else
							n.defaults |= Notification.DEFAULT_SOUND;
					}
					else {
						n.defaults |= Notification.DEFAULT_SOUND;
					}
						
					n.flags |= Notification.FLAG_AUTO_CANCEL;
					n.setLatestEventInfo(Context, contentTitle, contentText, launchIntent);
	        		
					// Example: a time ending in 7890123 gives id 17890123. Ids stay between
					// 10,000,000 and 19,999,999, so they fit in an int, and alerts posted at
					// different times usually get different ids rather than replacing each other.
					int SPLASH_ID= 10000000 + (int)(when % 10000000);
					mNotificationManager.notify(SPLASH_ID, n);	        			
				    
					// The key is stored only after notify returns, so a failure before that lets
					// the next run try again.
					AgendaUtils.updateSetting(this, "vvbvbv7483", alertKey);
				}
			}
			
			// Rows from iAlert to 15 get a non-breaking space so they show as empty, and when all
			// 15 rows were filled the loop does not run.
			while (iAlert<= 15) {
				if (iAlert==1) widgetView.setTextViewText(R.id.textView1, Html.fromHtml("&nbsp;"));
				else if (iAlert==2) widgetView.setTextViewText(R.id.textView2, Html.fromHtml("&nbsp;"));
				else if (iAlert==3) widgetView.setTextViewText(R.id.textView3, Html.fromHtml("&nbsp;"));
				else if (iAlert==4) widgetView.setTextViewText(R.id.textView4, Html.fromHtml("&nbsp;"));
				else if (iAlert==5) widgetView.setTextViewText(R.id.textView5, Html.fromHtml("&nbsp;"));
				else if (iAlert==6) widgetView.setTextViewText(R.id.textView6, Html.fromHtml("&nbsp;"));
				else if (iAlert==7) widgetView.setTextViewText(R.id.textView7, Html.fromHtml("&nbsp;"));
				else if (iAlert==8) widgetView.setTextViewText(R.id.textView8, Html.fromHtml("&nbsp;"));
				else if (iAlert==9) widgetView.setTextViewText(R.id.textView9, Html.fromHtml("&nbsp;"));
				else if (iAlert==10) widgetView.setTextViewText(R.id.textView10, Html.fromHtml("&nbsp;"));
				else if (iAlert==11) widgetView.setTextViewText(R.id.textView11, Html.fromHtml("&nbsp;"));
				else if (iAlert==12) widgetView.setTextViewText(R.id.textView12, Html.fromHtml("&nbsp;"));
				else if (iAlert==13) widgetView.setTextViewText(R.id.textView13, Html.fromHtml("&nbsp;"));
				else if (iAlert==14) widgetView.setTextViewText(R.id.textView14, Html.fromHtml("&nbsp;"));
				else if (iAlert==15) widgetView.setTextViewText(R.id.textView15, Html.fromHtml("&nbsp;"));
				iAlert++;
			}				
			
			
			Intent mainAgenda = new Intent(Intent.ACTION_MAIN);
			mainAgenda.setClass(this, ToThePointActivity.class);
			// Tapping anywhere on the widget root opens ToThePointActivity, and
			// FLAG_UPDATE_CURRENT reuses one PendingIntent for request code 0.
			widgetView.setOnClickPendingIntent(R.id.LinearLayout1, 
					PendingIntent.getActivity(this, 0, mainAgenda, PendingIntent.FLAG_UPDATE_CURRENT));
			
			ComponentName compname = new ComponentName(this, Widget24.class);

	    	AppWidgetManager appWidgetManager= AppWidgetManager.getInstance(this);
	    	// Updating by ComponentName replaces the views of every placed Widget24 instance at
	    	// once.
	    	appWidgetManager.updateAppWidget(compname, widgetView);

		}
		catch (Exception e) {}
	
		// the update is done: the alarm starts the service again next minute
		stopSelf(startId);
		// stopSelf(startId) stops the service only if no newer start has arrived, and the return
		// value is the base class's default start mode.
		return super.onStartCommand(intent, flags, startId);
	}
	


}
