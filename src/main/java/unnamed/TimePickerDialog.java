/*
 * Dialog that asks for a time with a 24-hour TimePicker starting at 12:00, shown under a header
 * and a message, with an OK button. The picker gets id 999 and the button gets a
 * TimePickerOkListener, which reads the picker by that id and passes the time to the stored
 * TaskTextListener. The layout is built in onCreate, and a sound plays each time the dialog
 * attaches to a window.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dralenix.startrektodoagenda.R;

public final class TimePickerDialog extends Dialog {
    private String backgroundColor = "";
    TaskTextListener listener;
    public int width = 400;
    public String title = "dialog title";
	public String message = "dialog desc";

	private String buttonStyle = "0";
	private Context context;
	private String textSizeText;
	private String titleStyle;
	private String fontName;

	public TimePickerDialog(Context context, String title, TaskTextListener listener, String backgroundString,
			String buttonStyle, String titleStyle, String textSizeString, int width, String fontName) {
		super(context, R.style.ThemeDialogCustom);
        this.context = context;
        this.listener = listener;
        // Unlike in ImageListDialog, the given background is kept and used for both the layout
        // color and the button drawable name.
        backgroundColor = backgroundString;
		this.buttonStyle = buttonStyle;
		this.titleStyle = titleStyle;
		this.textSizeText = textSizeString;
		this.fontName = fontName;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Typeface typeface = AgendaUtils.loadTypeface(this.context, this.fontName);
        
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(AgendaUtils.themeColor(backgroundColor));
        layout.setGravity(Gravity.CENTER);
        // Minimum width is 90% of width, truncated: 400 * .9 = 360.
        layout.setMinimumWidth((int) (width * .9));
        // Runs before setContentView at the end of onCreate, which the window feature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout.addView(AgendaUtils.createHeaderView(this.context, this.title, this.width, typeface, this.textSizeText, 90));
        layout.addView(AgendaUtils.createEmptyLayout(this.context, 10, 10));
        
		LinearLayout row;
		TextView tvMessage;
        // The loop runs exactly once, adding a single message row.
        for (int i = 0; i <= 0; i++) {
            row = new LinearLayout(this.context);
            row.setPadding(10, 5, 10, 5);
            row.setOrientation(LinearLayout.HORIZONTAL);
            tvMessage = new TextView(this.context);
            tvMessage.setGravity(Gravity.LEFT);
            tvMessage.setTextColor(Color.WHITE);
            tvMessage.setText(Html.fromHtml("" + this.message));
            // textSizeText must parse as an integer; there is no catch here, so a bad value throws
            // out of onCreate.
            tvMessage.setTextSize(Integer.parseInt(this.textSizeText));
            tvMessage.setTypeface(typeface);
            row.addView(tvMessage);
   			layout.addView(row);
        }
		LinearLayout line = new LinearLayout(context);
		line.setGravity(Gravity.CENTER);
		TimePicker tp = new TimePicker(context);
		tp.setIs24HourView(true);
		// Id 999 is how TimePickerOkListener finds the picker, so both must change together.
		tp.setId(999);
		tp.setCurrentHour(12);
		tp.setCurrentMinute(0);
		layout.addView(tp);
		// This empty layout and the 20x20 one after it only add spacing.
		layout.addView(line);
		line = new LinearLayout(context);
		LayoutParams params = new LayoutParams(20, 20);
		line.setLayoutParams(params);
   		layout.addView(line);
                
		int idAddTaskAddOk = 1003;
		LinearLayout.LayoutParams params2;
		row = new LinearLayout(this.context);
		row.setGravity(Gravity.CENTER);
		params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(params2);
        tvMessage = new Button(this.context);
        tvMessage.setGravity(Gravity.CENTER);
		params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvMessage.setLayoutParams(params2);
        tvMessage.setId(idAddTaskAddOk);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setText(Html.fromHtml("" + "OK"));

        // The drawable name combines buttonStyle and backgroundColor, for example style 0 with
        // blue gives but0_blue_xml.
        tvMessage.setBackgroundResource(this.context.getResources().getIdentifier
		   ("com.dralenix.startrektodoagenda:drawable/but" + this.buttonStyle + "_" + this.backgroundColor + "_xml", null, null));
		
		String fontSizeString = this.textSizeText;
        tvMessage.setOnClickListener(new TimePickerOkListener(this));
        // The text size is parsed from the same setting used for the message.
        tvMessage.setTextSize(Integer.parseInt(fontSizeString));
        tvMessage.setTypeface(typeface);
        row.addView(tvMessage);
        layout.addView(row);
        line = new LinearLayout(context);
		params2 = new LayoutParams(20, 20);
		line.setLayoutParams(params2);
   		layout.addView(line);
       
        // The layout is set directly, without a ScrollView, so tall content does not scroll.
        setContentView(layout);
				
        setTitle(this.title);
	}
    
    @Override
	public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Plays the buttonsmall sound for titleStyle each time the dialog is attached.
        AgendaUtils.playSound(this.titleStyle, "buttonsmall", this.context, "");
        System.gc();
    }
}
