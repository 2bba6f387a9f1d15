/*
 * Shows a themed keypad of the digits 1 to 9 in three rows of three and reports the chosen digit
 * through a TaskCallback. Each button gets the id 1000 plus its digit and its own
 * NumberPadListener. The listener decodes the id, plays the click sound, submits the digit and
 * dismisses this dialog. Callers may set the public width and title before showing the dialog,
 * since onCreate sizes every row and key from width. The constructor stores the colour, sound,
 * text size and font settings; taskText, buttonStyle and priority are accepted but not stored.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dralenix.startrektodoagenda.R;

public final class NumberPadDialog extends Dialog
{
  Context context;
  /**
   * Base width in pixels. Each key row is 9/10 of it, and each key is a square 30/100 of it on a
   * side.
   */
  public int width = 400;
  public String title = "dialog title";
  /**
   * Package-private so that NumberPadListener can pass it to playSound.
   */
  String soundEnabled;
  /**
   * Receives the chosen digit, padded with spaces, from NumberPadListener.
   */
  TaskCallback callback;
  private String bgColor = "";
  /**
   * Must be an integer string, because onCreate parses it once for every key. Anything else throws
   * NumberFormatException, and that includes the empty default.
   */
  private String textSize = "";
  private String fontName;

  public NumberPadDialog(Context context, String taskText, TaskCallback callback, String bgColor, String buttonStyle, int priority, String soundEnabled, String textSize, String fontName)
  {
    super(context, R.style.ThemeDialogCustom);
    this.context = context;
    this.bgColor = bgColor;
    this.callback = callback;
    this.soundEnabled = soundEnabled;
    this.textSize = textSize;
    this.fontName = fontName;
  }

  public final void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Plays the opening sound whenever the window attaches.
    AgendaUtils.playSound(soundEnabled, "buttonsmall", context, "");
    System.gc();
  }

  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // While the keypad is in front, the hardware volume keys adjust the music stream.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    Typeface localTypeface = AgendaUtils.loadTypeface(context, fontName);
    LinearLayout localLinearLayout1 = new LinearLayout(context);
    localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
    localLinearLayout1.setBackgroundColor(AgendaUtils.themeColor(bgColor));
    // The root stays at least as wide as a key row, which is 360 for the default width of 400.
    localLinearLayout1.setMinimumWidth((int)(width * 0.9));
    localLinearLayout1.setGravity(Gravity.TOP);
    // Must precede the setContentView call at the end of onCreate, because Android refuses window
    // features once content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    View localView1 = AgendaUtils.createHeaderView(context, title, this.width, localTypeface, this.textSize, 90);
    localLinearLayout1.addView(localView1);
    // Spacer between the header and the first key row.
    LinearLayout localLinearLayout2 = AgendaUtils.createEmptyLayout(context, 10, 10);
    localLinearLayout1.addView(localLinearLayout2);
    // First key row. For the default width it is 9 * 400 / 10 = 360 wide and 30 * 400 / 100 = 120
    // high. Integer division truncates, so a width of 333 gives 299 and 99.
    LinearLayout localLinearLayout3 = AgendaUtils.createLayout(context, "hor", 9 * width / 10, 30 * width / 100, 17, 0, 0);
    // NumberPadListener decodes id 1001 as 1001 - 1000 = 1, so every id must stay 1000 plus the
    // digit on its label. At the default width, three 120-wide keys fill the 360-wide row exactly.
    Button localButton1 = AgendaUtils.createButton(context, 30 * width / 100, 30 * width / 100, -1, 1001, "1");
    localButton1.setTextColor(AgendaUtils.themeBackground(bgColor));
    localButton1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
    localButton1.setOnClickListener(new NumberPadListener(this));
    localButton1.setTypeface(localTypeface);
    // fontSizeStep plus the parsed textSize. The same sum is repeated for every key.
    localButton1.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
    localLinearLayout3.addView(localButton1);
    Button localButton2 = AgendaUtils.createButton(context, 30 * width / 100, 30 * width / 100, -1, 1002, "2");
    localButton2.setTextColor(AgendaUtils.themeBackground(bgColor));
    localButton2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
    localButton2.setOnClickListener(new NumberPadListener(this));
    localButton2.setTypeface(localTypeface);
    localButton2.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
    localLinearLayout3.addView(localButton2);
    Button localButton3 = AgendaUtils.createButton(context, 30 * width / 100, 30 * width / 100, -1, 1003, "3");
    localButton3.setTextColor(AgendaUtils.themeBackground(bgColor));
    localButton3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
    localButton3.setOnClickListener(new NumberPadListener(this));
    localButton3.setTypeface(localTypeface);
    localButton3.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
    localLinearLayout3.addView(localButton3);
    // Each row is added to the root after its three keys, so the rows run top to bottom as 1-3,
    // 4-6 and 7-9.
    localLinearLayout1.addView(localLinearLayout3);
    // Second row, with the same geometry, holding the keys 4 to 6.
    LinearLayout localLinearLayout4 = AgendaUtils.createLayout(context, "hor", 9 * width / 10, 30 * width / 100, 17, 0, 0);
    Button localButton4 = AgendaUtils.createButton(context, 30 * width / 100, 30 * width / 100, -1, 1004, "4");
    localButton4.setTextColor(AgendaUtils.themeBackground(bgColor));
    localButton4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
    localButton4.setOnClickListener(new NumberPadListener(this));
    localButton4.setTypeface(localTypeface);
    localButton4.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
    localLinearLayout4.addView(localButton4);
    Button localButton5 = AgendaUtils.createButton(context, 30 * width / 100, 30 * width / 100, -1, 1005, "5");
    localButton5.setTextColor(AgendaUtils.themeBackground(bgColor));
    localButton5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
    localButton5.setOnClickListener(new NumberPadListener(this));
    localButton5.setTypeface(localTypeface);
    localButton5.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
    localLinearLayout4.addView(localButton5);
    Button localButton6 = AgendaUtils.createButton(context, 30 * width / 100, 30 * width / 100, -1, 1006, "6");
    localButton6.setTextColor(AgendaUtils.themeBackground(bgColor));
    localButton6.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
    localButton6.setOnClickListener(new NumberPadListener(this));
    localButton6.setTypeface(localTypeface);
    localButton6.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
    localLinearLayout4.addView(localButton6);
    localLinearLayout1.addView(localLinearLayout4);
    // Third row, holding the keys 7 to 9. Only the digits 1 to 9 can be submitted from this
    // keypad.
    LinearLayout localLinearLayout5 = AgendaUtils.createLayout(context, "hor", 9 * width / 10, 30 * width / 100, 17, 0, 0);
    Button localButton7 = AgendaUtils.createButton(context, 30 * width / 100, 30 * width / 100, -1, 1007, "7");
    localButton7.setTextColor(AgendaUtils.themeBackground(bgColor));
    localButton7.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
    localButton7.setOnClickListener(new NumberPadListener(this));
    localButton7.setTypeface(localTypeface);
    localButton7.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
    localLinearLayout5.addView(localButton7);
    Button localButton8 = AgendaUtils.createButton(context, 30 * width / 100, 30 * width / 100, -1, 1008, "8");
    localButton8.setTextColor(AgendaUtils.themeBackground(bgColor));
    localButton8.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
    localButton8.setOnClickListener(new NumberPadListener(this));
    localButton8.setTypeface(localTypeface);
    localButton8.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
    localLinearLayout5.addView(localButton8);
    Button localButton9 = AgendaUtils.createButton(context, 30 * width / 100, 30 * width / 100, -1, 1009, "9");
    localButton9.setTextColor(AgendaUtils.themeBackground(bgColor));
    localButton9.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
    localButton9.setOnClickListener(new NumberPadListener(this));
    localButton9.setTypeface(localTypeface);
    localButton9.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
    localLinearLayout5.addView(localButton9);
    localLinearLayout1.addView(localLinearLayout5);
    // The ScrollView lets the keypad scroll when the window is shorter than the header plus the
    // three rows.
    ScrollView localScrollView = new ScrollView(context);
    localScrollView.addView(localLinearLayout1);
    setContentView(localScrollView);
    setTitle(this.title);
  }
}
