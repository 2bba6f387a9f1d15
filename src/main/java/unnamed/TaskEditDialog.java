/*
 * Builds and runs the task edit dialog. The constructor copies the task's text, date, note,
 * highlight state, alarm flags, reminder values and styling into fields, and onCreate lays out a
 * scrolling column with a note field, save, highlight, +1 day/week/month, reschedule-date and
 * delete buttons, and three alarm checkboxes. Each control gets a listener object holding this
 * dialog, and those listeners read and rewrite the package-private fields directly, so the fields
 * are the state they share. The task-changing paths shown here write to the database, report an
 * action name to listener and dismiss the dialog. run() posts an empty message to the
 * TaskDeleteHandler made in the constructor, which deletes the task.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.dralenix.startrektodoagenda.R;
import com.dralenix.startrektodoagenda.ViewCheckbox;

/** Dialog for editing a task: note, highlight, reschedule, delete and alarms.
 */
public final class TaskEditDialog extends Dialog
implements Runnable
{
	/**
	 * Id of the control that last asked for follow-up input: the alarm listeners set 1, 2 or 3
	 * before opening the time picker, and the +1 Day listener stores the clicked view's id.
	 */
	int selectedId = 0;

	/**
	 * Selects the localised button labels through localizeString.
	 */
	private String language;

	/** Handler that deletes the task when run() posts a message.
	 */
	private Handler handler;

	/** Posts the task deletion to the handler.
	 */
	public void run() {
		// The message with what 0 is queued on the Looper that was current when the constructor
		// built the handler, so the deletion, sound, listener call and dismiss run there later
		// rather than inside run().
		handler.sendEmptyMessage(0);
	}

	/**
	 * Receives the action names dispatched by this dialog.
	 */
	TaskEventListener listener;

	/**
	 * Note, id, due date and text of the task, read and rewritten by the listener objects; taskId
	 * goes into SQL where clauses and is parsed as an int by TaskDeleteHandler.
	 */
	String noteText = "";
	String taskId = "";
	String dueDate = "";
	String taskText = "";
	/**
	 * deleteFlag "0" rules out the torpedo sound in TaskDeleteHandler and is passed to playSound
	 * for the delete and highlight sounds; fontName selects the typeface loaded in onCreate.
	 */
	String deleteFlag, fontName;
	
	/** Creates the task edit dialog.
	*/
	public TaskEditDialog(Context context, TaskEventListener listener,
			String themeColor, 
			String taskId,
			String taskString, 
			String dueDate, 
			String note, 
			int highlightValue, 
			boolean topHighlight, 
			boolean rescheduleInheritance,
			String styleType, 
			int writeToFile,
			String sourceName,
			String textSizeText,
			String alarm1,
			String alarm2,
			String alarm3,
			String reminder1,
			String reminder2,
			String reminder3,
			String extraText,
			String deleteFlag,
			String fontName,
			String language)
	{
		// use the custom dialog theme
		super(context, R.style.ThemeDialogCustom);
		// The handler is made here, before onCreate, so run() can post to it as soon as the dialog
		// exists.
		this.handler       = new TaskDeleteHandler(this);
		this.context       = context;
		this.themeColor    = themeColor;
		this.taskId      = taskId;
		this.taskText      = taskString;
		this.dueDate    = dueDate;
		this.noteText      = note;
		this.highlightValue = highlightValue;
		this.rescheduleInheritance = rescheduleInheritance;
		this.styleType      = styleType;
		// The writeToFile argument is kept as priority, which is handed on to the time picker,
		// task name and priority dialogs.
		this.priority = writeToFile;
		this.sourceName = sourceName;
		this.textSizeText = textSizeText;
		this.alarm1 = alarm1;
		this.alarm2 = alarm2;
		this.alarm3 = alarm3;
		this.reminder1 = reminder1;
		this.reminder2 = reminder2;
		this.reminder3 = reminder3;
		this.extraText = extraText;
		this.deleteFlag = deleteFlag;
		this.fontName = fontName;
		this.language = language;

		this.listener = listener;
	}

	/**
	 * The activity that creates an instance of this dialog is passed
	 * to this field.
	 */
	Context context;

	/** Configurable title for the Dialog.. */
	public String title="dialog title";

	/** Configurable message text for the Dialog.. */
	public String message;

	/**
	 * Width and height drive every size in onCreate through integer arithmetic. With the defaults
	 * of 400, full-width rows are 360 px, each +1 button is 120, buttonHeight is 400*40/960 = 16,
	 * so the main buttons are 16*250/100 = 40 tall and the +1 buttons 32.
	 */
	public int width=400;
	public int height=400;
	/**
	 * styleType and themeColor name the button drawable looked up as
	 * but<styleType>_<themeColor>_xml; styleType "0" with themeColor x gives but0_x_xml, and
	 * getIdentifier returns 0 when no such drawable exists.
	 */
	String styleType="0";

	/**
	 * textSizeText must parse as an int: onCreate passes it to Integer.parseInt for every text
	 * size, and a non-numeric value throws there, skipping the rest of the layout.
	 */
	String textSizeText, themeColor = "";

	String sourceName;

	/**
	 * -2 marks a highlighted task, the same zorder value resolveHighlight writes; it picks the
	 * highlight button label and which branch resolveHighlight takes.
	 */
	int highlightValue = 0;
	boolean rescheduleInheritance = true;

	/**
	 * Alarm flags hold "1" for on; any other value, including the empty default, draws an
	 * unchecked box and is toggled to "1" by the alarm listener.
	 */
	String alarm1 = "";
	String alarm2 = "";
	String alarm3 = "";

	/**
	 * Reminder values are only turned into the labels under the three checkboxes.
	 */
	private String reminder1 = "";
	private String reminder2 = "";
	private String reminder3 = "";

	String extraText = "";
	int priority = 0;

	public void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		// Hardware volume keys adjust the music stream while the dialog has focus.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Keeps the soft keyboard closed when the dialog opens, although the note field can take
		// focus.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Any exception while building the layout is caught, so setContentView is not reached and
		// the dialog shows no content.
		try
		{
			Typeface tf = AgendaUtils.loadTypeface(context, fontName);

			LinearLayout linear=new LinearLayout(context);
			linear.setOrientation(LinearLayout.VERTICAL);
			linear.setBackgroundColor(AgendaUtils.themeColor(themeColor));
			linear.setMinimumWidth((int) (this.width * .9));
			// 1 | 16 is Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL; the same value
			// centres the rows and buttons below.
			linear.setGravity(1 | 16);
			// Window features must be requested before setContentView, which is called only at the
			// end of this method.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			View v = (View) AgendaUtils.createHeaderView(context, this.title, this.width, tf, this.textSizeText, 90);
			v.setOnClickListener(new TitleClickListener(this));
			linear.addView(v); // Add title	
			

			// make SPACING
			LinearLayout line1 =  AgendaUtils.createEmptyLayout(context, 10, 10);
			linear.addView(line1);

			// Integer division truncates: a height of 960 gives 40, and any height under 24 gives
			// 0.
			int buttonHeight = this.height * 40 / 960;

			LinearLayout layoutNote = new LinearLayout(context);
			layoutNote.setLayoutParams(new LayoutParams((int) (this.width * 0.9), LayoutParams.WRAP_CONTENT));
			layoutNote.setOrientation(LinearLayout.VERTICAL);
			layoutNote.setGravity(1 | 16);

			final EditText txtNote = new EditText(context);
			txtNote.setText(this.noteText);
			// Id 116 lets the note field be found again with findViewById.
			txtNote.setId(116);
			txtNote.setTextColor(Color.WHITE);
			txtNote.setGravity(Gravity.TOP);
			txtNote.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.but0_gray));
			txtNote.setMinimumHeight(this.height/8);
			txtNote.setPadding(10,0,15,0);
			txtNote.setTypeface(tf);
			// The note text is one fontSizeStep larger than the base size used by the main
			// buttons; the reschedule-date button and reminder label are one step smaller, the +1
			// buttons two and the alarm labels three.
			int textSize = Integer.parseInt(this.textSizeText) + AgendaUtils.fontSizeStep;
			txtNote.setTextSize(textSize);
			
			layoutNote.addView(txtNote);

			linear.addView(layoutNote);

			LinearLayout linehigh25 = new LinearLayout(context);
			linehigh25.setGravity(1 | 16);

			// Save note line
			Button saveButton = new Button(context);
			saveButton.setGravity( 1 |  16 );
			LayoutParams params=new LayoutParams((int) (this.width * 0.9), buttonHeight * 250 /100);
			saveButton.setLayoutParams(

					params
					);
			saveButton.setTextColor(Color.WHITE);
			saveButton.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+this.styleType+"_"+this.themeColor+"_xml", null, null));

			saveButton.setId(100);
			saveButton.setOnClickListener(new SaveClickListener(this));	
			saveButton.setText(Html.fromHtml(AgendaUtils.localizeString(this.language, "Save Note")));
			saveButton.setTypeface(tf);
			saveButton.setTextSize(Integer.parseInt(this.textSizeText));
			linehigh25.addView(saveButton);
			linear.addView(linehigh25);

			// Space
			LinearLayout line31 = new LinearLayout(context);
			line31.setLayoutParams(new LayoutParams(10, 10));
			linear.addView(line31);

			LinearLayout linehigh45 = new LinearLayout(context);
			linehigh45.setGravity(1 | 16);

			// Highlight line
			Button highlightButton = new Button(context);
			highlightButton.setGravity( 1 |  16 );
			LayoutParams params3=new LayoutParams((int) (this.width * 0.9), buttonHeight * 250 /100);
			highlightButton.setLayoutParams(

					params3
					);
			highlightButton.setTextColor(Color.WHITE);
			// The label follows the branch resolveHighlight will take: Un-highlight when
			// highlightValue is -2, Highlight otherwise.
			if (this.highlightValue != -2)
			highlightButton.setText(Html.fromHtml(AgendaUtils.localizeString(this.language, "Highlight Task")));
			else
			highlightButton.setText(Html.fromHtml(AgendaUtils.localizeString(this.language, "Un-highlight Task")));	
			highlightButton.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+this.styleType+"_"+this.themeColor+"_xml", null, null));

			highlightButton.setId(100);
			highlightButton.setOnClickListener(new HighlightClickListener(this));	
			highlightButton.setTypeface(tf);
			highlightButton.setTextSize(Integer.parseInt(this.textSizeText));
			linehigh45.addView(highlightButton);
			linear.addView(linehigh45);

			// Space
			LinearLayout line32 = new LinearLayout(context);
			line32.setLayoutParams(new LayoutParams(10, 10));
			linear.addView(line32);

			///// Reschedule day/week/month day
			LinearLayout linehighday = new LinearLayout(context);
			linehighday.setOrientation(LinearLayout.HORIZONTAL);
			linehighday.setLayoutParams(new LayoutParams((int) (this.width * .9), LayoutParams.WRAP_CONTENT));

			Button buttonDay = new Button(context);
			buttonDay.setGravity( 1 |  16 );
			// Each of the three buttons takes a third of the 0.9-width row, truncated to an int,
			// so together they fit the row.
			LayoutParams paramsHI=new LayoutParams((int) (this.width * .9 / 3), buttonHeight * 200 /100);
			buttonDay.setLayoutParams(

					paramsHI
					);
			buttonDay.setTextColor(Color.WHITE);
			buttonDay.setText(Html.fromHtml("+1 "+ AgendaUtils.localizeString(this.language, "Day")));
			buttonDay.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+this.styleType+"_"+this.themeColor+"_xml", null, null));

			buttonDay.setOnClickListener(new RescheduleDayListener(this));	
			buttonDay.setTypeface(tf);
			int buttonSize = Integer.parseInt(this.textSizeText) - AgendaUtils.fontSizeStep*2;
			buttonDay.setTextSize(buttonSize);
			linehighday.addView(buttonDay);

			Button buttonWeek = new Button(context);
			buttonWeek.setGravity( 1 |  16 );
			LayoutParams paramsHIW=new LayoutParams((int) (this.width * .9 / 3), buttonHeight * 200 /100);
			buttonWeek.setLayoutParams(

					paramsHIW
					);
			buttonWeek.setTextColor(Color.WHITE);
			buttonWeek.setText(Html.fromHtml("+1 "+ AgendaUtils.localizeString(this.language, "Week")));
			buttonWeek.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+this.styleType+"_"+this.themeColor+"_xml", null, null));

			buttonWeek.setOnClickListener(new RescheduleWeekListener(this));	
			buttonWeek.setTypeface(tf);
			buttonWeek.setTextSize(buttonSize);
			linehighday.addView(buttonWeek);

			Button buttonMonth = new Button(context);
			buttonMonth.setGravity( 1 |  16 );
			LayoutParams paramsHIM=new LayoutParams((int) (this.width * .9 / 3), buttonHeight * 200 /100);
			buttonMonth.setLayoutParams(

					paramsHIM
					);
			buttonMonth.setTextColor(Color.WHITE);
			buttonMonth.setText(Html.fromHtml("+1 "+ AgendaUtils.localizeString(this.language, "Month")));
			buttonMonth.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+this.styleType+"_"+this.themeColor+"_xml", null, null));

			buttonMonth.setOnClickListener(new RescheduleMonthListener(this));	
			buttonMonth.setTypeface(tf);
			buttonMonth.setTextSize(buttonSize);
			linehighday.addView(buttonMonth);
			linear.addView(linehighday);
			
			
			// Space
			LinearLayout line21 = new LinearLayout(context);
			line21.setLayoutParams(new LayoutParams(5, 5));
			linear.addView(line21);
			
			//Reschedule date button
			LinearLayout linehigh35 = new LinearLayout(context);
			linehigh35.setGravity(1 | 16);
			Button rescheduleButton = new Button(context);
			rescheduleButton.setGravity( 1 |  16 );
			LayoutParams params35=new LayoutParams((int) (this.width * 0.9), buttonHeight * 250 /100);
			rescheduleButton.setLayoutParams(
					params35
					);
			rescheduleButton.setTextColor(Color.WHITE);
			rescheduleButton.setText(Html.fromHtml(AgendaUtils.localizeString(this.language, "Choose Reschedule Date")));
			rescheduleButton.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+this.styleType+"_"+this.themeColor+"_xml", null, null));

			rescheduleButton.setId(100);
			rescheduleButton.setOnClickListener(new RescheduleDateClickListener(this));	
			rescheduleButton.setTypeface(tf);
			rescheduleButton.setTextSize(Integer.parseInt(this.textSizeText) - AgendaUtils.fontSizeStep);
			linehigh35.addView(rescheduleButton);
			linear.addView(linehigh35);

			// Space
			LinearLayout line33 = new LinearLayout(context);
			line33.setLayoutParams(new LayoutParams(10, 10));
			linear.addView(line33);

			//DELETE line
			LinearLayout linehigh = new LinearLayout(context);
			
			linehigh.setGravity(1 | 16);
			Button deleteButton = new Button(context);
			deleteButton.setGravity( 1 |  16 );
			LayoutParams params2=new LayoutParams((int) (this.width * 0.9), buttonHeight * 250 /100);
			deleteButton.setLayoutParams(
					params2
					);
			deleteButton.setTextColor(Color.WHITE);
			deleteButton.setText(Html.fromHtml(AgendaUtils.localizeString(this.language, "DELETE")));
			// The delete button always uses the red drawable of the current style, whatever the
			// theme colour.
			deleteButton.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"+this.styleType+"_red_xml", null, null));

			deleteButton.setId(100);
			deleteButton.setOnClickListener(new DeleteClickListener(this));	
			deleteButton.setTypeface(tf);
			deleteButton.setTextSize(Integer.parseInt(this.textSizeText));
			linehigh.addView(deleteButton);
			linear.addView(linehigh);


			// space
			LinearLayout line3 = new LinearLayout(context);
			line3.setLayoutParams(new LayoutParams(10, 10));
			linear.addView(line3);
			
			
			// Reminders

			LinearLayout remindersBlock = AgendaUtils.createLayout(context, "vert", this.width * 9/10, 0, 1 | 16, 0, 0);
			TextView remindersLabel = new TextView(context);
			remindersLabel.setTextColor(Color.WHITE);
			remindersLabel.setText(Html.fromHtml("Notification Alert:"));
			remindersLabel.setPadding(10, 0, 0, 0);
			remindersLabel.setTypeface(tf);
			remindersLabel.setTextSize(Integer.parseInt(this.textSizeText) - AgendaUtils.fontSizeStep);
			remindersBlock.addView(remindersLabel);

			// Both sizes scale with width; at 400 the checkbox is drawn at 400*50/540 = 37 px
			// inside a 400*75/540 = 55 px square.
			int checkboxSize = this.width * 50 / 540;
			int checkboxSizeSmall = this.width * 75 / 540;

			LinearLayout reminderLayouts = AgendaUtils.createLayout(context, "horz", this.width * 9/10, 0, 1 | 16, 0, 0);

			LinearLayout alarm1Layout = AgendaUtils.createLayout(context, "horz", this.width * 9/10/3, 0, 1 | 16, 0, 0);
			ViewCheckbox checkbox1;
			// The initial tick comes from the alarm flag; the listener afterwards redraws it with
			// drawCheckbox on each toggle.
			if (this.alarm1.equals("1"))
				checkbox1 = new ViewCheckbox(context, null, checkboxSize, 1, this.themeColor);
			else
				checkbox1 = new ViewCheckbox(context, null, checkboxSize, 0, this.themeColor);
			// Ids 1801 to 1803 let the alarm listeners look the box up again by the clicked view's
			// id, and let scheduleAfterNagDialog click it by id.
			checkbox1.setId(1801);
			{
				checkbox1.setLayoutParams(new LayoutParams(checkboxSizeSmall, checkboxSizeSmall));
			}
			checkbox1.setOnClickListener(new Alarm1ClickListener(this));
			alarm1Layout.addView(checkbox1);
			TextView alarm1Text = new TextView(context);
			alarm1Text.setTextColor(Color.WHITE);
			// The reminder value becomes a label with before on a second line.
			alarm1Text.setText(Html.fromHtml(AgendaUtils.nextDurationLabel(this.reminder1) + "<br>before"));
			alarm1Text.setTextSize(Integer.parseInt(this.textSizeText) - AgendaUtils.fontSizeStep *3);
			alarm1Text.setTypeface(tf);
			alarm1Layout.addView(alarm1Text);
			reminderLayouts.addView(alarm1Layout);

			LinearLayout alarm2Layout = AgendaUtils.createLayout(context, "horz", this.width * 9/10/3, 0, 1 | 16, 0, 0);
			ViewCheckbox checkbox2;
			if (this.alarm2.equals("1"))
				checkbox2 = new ViewCheckbox(context, null, checkboxSize, 1, this.themeColor);
			else
				checkbox2 = new ViewCheckbox(context, null, checkboxSize, 0, this.themeColor);
			checkbox2.setId(1802);
			{
				checkbox2.setLayoutParams(new LayoutParams(checkboxSizeSmall, checkboxSizeSmall));
			}
			checkbox2.setOnClickListener(new Alarm2ClickListener(this));
			alarm2Layout.addView(checkbox2);
			TextView alarm2Text = new TextView(context);
			alarm2Text.setTextColor(Color.WHITE);
			alarm2Text.setText(Html.fromHtml(AgendaUtils.nextDurationLabel(this.reminder2) + "<br>before"));
			alarm2Text.setTypeface(tf);
			alarm2Text.setTextSize(Integer.parseInt(this.textSizeText) - AgendaUtils.fontSizeStep *3);
			alarm2Layout.addView(alarm2Text);
			reminderLayouts.addView(alarm2Layout);

			LinearLayout alarm3Layout = AgendaUtils.createLayout(context, "horz", this.width * 9/10/3, 0, 1 | 16, 0, 0);
			ViewCheckbox checkbox3;
			if (this.alarm3.equals("1"))
				checkbox3 = new ViewCheckbox(context, null, checkboxSize, 1, this.themeColor);
			else
				checkbox3 = new ViewCheckbox(context, null, checkboxSize, 0, this.themeColor);
			checkbox3.setId(1803);
			{
				checkbox3.setLayoutParams(new LayoutParams(checkboxSizeSmall, checkboxSizeSmall));
			}
			checkbox3.setOnClickListener(new Alarm3ClickListener(this));
			alarm3Layout.addView(checkbox3);
			TextView alarm3Text = new TextView(context);
			alarm3Text.setTextColor(Color.WHITE);
			alarm3Text.setText(Html.fromHtml(AgendaUtils.nextDurationLabel(this.reminder3) + "<br>before"));
			alarm3Text.setTypeface(tf);
			alarm3Text.setTextSize(Integer.parseInt(this.textSizeText) - AgendaUtils.fontSizeStep *3);
			alarm3Layout.addView(alarm3Text);
			reminderLayouts.addView(alarm3Layout);

			remindersBlock.addView(reminderLayouts);
			linear.addView(remindersBlock);

			// space
			LinearLayout line41 = new LinearLayout(context);
			line41.setLayoutParams(new LayoutParams(5, 5));
			linear.addView(line41);

			// space
			LinearLayout line4 = new LinearLayout(context);
			line4.setLayoutParams(new LayoutParams(10, 10));
			linear.addView(line4);

			// The column is wrapped in a ScrollView so it scrolls when it is taller than the
			// window.
			ScrollView sc = new ScrollView(context);
			sc.addView(linear);

			setContentView(sc);
			this.setTitle(title);
		}	
		catch (Exception e){
		}
	}

	/** Highlights the task with the given prefix, or removes the highlight
	 *  together with any " 1 " .. " 9 " priority prefix.
	 */
	void resolveHighlight(String prefix) {
		String startMessage = "STARTING: " + "HighlightResolver";
		AgendaUtils.logEvent(1);
		try {
			String highlightSQL;
			// Highlighting sets zorder to -2 and puts the prefix in front of the text; prefix " 3
			// " and text Call home gives " 3 Call home", and an empty prefix leaves the text as it
			// is.
			if (this.highlightValue != -2) {
				AgendaUtils.playSound(this.sourceName, "highlight", this.context, this.deleteFlag);
				String text = this.taskText;
				// Single quotes are doubled because the text sits inside a SQL string literal;
				// it's becomes it''s.
				highlightSQL = "update tbldata set zorder='-2',taskstr='"
						+ (prefix.length() > 0 ? prefix + text : text).replace("'", "''")
						+ "' where _id=" + this.taskId + ";";
			} else {
				// Un-highlighting sets zorder to -1 when the text begins with four digits, such as
				// 0930 Meeting, and to 0 otherwise.
				AgendaUtils.playSound(this.sourceName, "buttonsmall", this.context, "");
				String text = this.taskText;
				// tasks starting with a time keep order -1, others go back to 0
				boolean hasTime = this.taskText.length() >= 4 && AgendaUtils.isInteger(this.taskText.substring(0, 4));
				// A leading priority prefix is exactly three characters, so substring(3) turns " 5
				// Buy milk" into "Buy milk".
				boolean hasPriority = this.taskText.startsWith(" 1 ") || this.taskText.startsWith(" 2 ")
						|| this.taskText.startsWith(" 3 ") || this.taskText.startsWith(" 4 ")
						|| this.taskText.startsWith(" 5 ") || this.taskText.startsWith(" 6 ")
						|| this.taskText.startsWith(" 7 ") || this.taskText.startsWith(" 8 ")
						|| this.taskText.startsWith(" 9 ");
				// Only the leading " 1 " to " 9 " prefix is removed; digits later in the text stay.
				highlightSQL = "update tbldata set zorder='" + (hasTime ? -1 : 0)
						+ "',taskstr='" + (hasPriority
						? text.substring(3)
						: text).replace("'", "''") + "' where _id=" + this.taskId + ";";
			}
			// The update reaches the database before the listener receives PROMOTETASK and the
			// dialog closes.
			DatabaseManager helper = new DatabaseManager(this.context);
			helper.openWritable();
			helper.execute(highlightSQL);
			helper.helper.close();
			this.listener.dispatchAction("PROMOTETASK");
			this.dismiss();
			String endMessage = "ENDING: " + "HighlightResolver";
			AgendaUtils.logEvent(1);
		} catch (Exception e) {
			String errorMessage = "EXCEPTION: " + e.toString();
			AgendaUtils.logEvent(3);
		}
	}

	/** Opens the dialog for editing the task name. */
	void showTaskNameDialog() {
		// The new name comes back through a TaskEditor holding this dialog; the child dialog takes
		// this dialog's width.
		TaskTextDialog dialog = new TaskTextDialog(this.context, this.taskText, new TaskEditor(this), this.themeColor, this.styleType, this.priority, this.sourceName, this.textSizeText, this.fontName);
		dialog.width = this.width;
		dialog.title = "Edit task name";
		dialog.show();
	}

	/** Opens the dialog for choosing the task priority. */
	void showPriorityDialog() {
		// The chosen number comes back through a TaskCallback holding this dialog.
		NumberPadDialog dialog = new NumberPadDialog(this.context, this.taskText, new TaskCallback(this), this.themeColor, this.styleType, this.priority, this.sourceName, this.textSizeText, this.fontName);
		dialog.width = this.width;
		dialog.title = "Choose Priority #";
		dialog.show();
	}

	/** Returns the due date moved one "Day", "Week" or "Month" later, as yyyy-MM-dd. A past or
	 *  malformed due date is moved from today, as the +1 Day button does.
	 */
	static String shiftDate(TaskEditDialog dialog, String whatPeriod, String dueDate) {
		// The same rule as the +1 Day button: a date that is malformed or lexically before today
		// is replaced by today.
		String dateCheck = dueDate;
		if ((dateCheck.split("-").length < 2) || (AgendaUtils.formatDate(0, false).compareTo(dateCheck) > 0)) {
			dateCheck = AgendaUtils.formatDate(0, false);
		}
		Calendar cal = Calendar.getInstance();
		cal.set(Integer.parseInt(dateCheck.split("-")[0]), Integer.parseInt(dateCheck.split("-")[1]) - 1, Integer.parseInt(dateCheck.split("-")[2]));
		// The period is matched case-insensitively; Week adds seven days, and Month or any other
		// word adds one month.
		if (whatPeriod.toLowerCase().equals("day")) {
			cal.add(Calendar.DATE, 1);
		} else if (whatPeriod.toLowerCase().equals("week")) {
			cal.add(Calendar.WEEK_OF_YEAR, 1);
		} else {
			// Calendar.add keeps the day within the new month, so the 31st plus one month in a
			// 30-day month gives the 30th.
			cal.add(Calendar.MONTH, 1);
		}
		// Locale.US keeps the digits ASCII whatever the device locale.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
	}

	/** Called once a time has been put in front of the task text: clicks the alarm checkbox with
	 *  this id, whose listener now finds the time and switches the alarm on. Every caller passes
	 *  false as the flag, which is not used.
	 */
	void scheduleAfterNagDialog(int checkboxId, boolean flag) {
		// performClick runs the checkbox's listener as a tap would; it re-reads taskText, so if
		// the text still lacks a leading four-digit time the listener opens the time picker again
		// instead of toggling.
		findViewById(checkboxId).performClick();
	}

	/** The same for the second alarm. */
	void scheduleAfterNagTimesDialog(int checkboxId, boolean flag) {
		// Passes straight through to scheduleAfterNagDialog with the same id and flag.
		scheduleAfterNagDialog(checkboxId, flag);
	}
}
