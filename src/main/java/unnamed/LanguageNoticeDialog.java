/*
 * Shows a themed, scrollable notice with a header, an HTML description and two buttons: OK and a
 * change-language button labelled in several languages. Callers set the public title, description
 * and width fields before the dialog is shown, because onCreate reads them when it builds the
 * views. OkButtonListener and LanguageButtonListener read context, soundEnabled and callback from
 * this dialog. They pass an empty string or "LANG" to the callback's handleCommand, then dismiss
 * the dialog. A click sound plays when the window attaches and again on each button press.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralenix.startrektodoagenda.R;

public final class LanguageNoticeDialog extends Dialog
{
  public int spacing;
  Context context;
  LanguageHandler callback;
  /**
   * Base width in pixels for the layout. The root is 90% of it and the OK button a fifth of that.
   */
  public int width = 400;
  public String title = "dialog title";
  /**
   * Rendered through Html.fromHtml, so any tags in it are interpreted. The string concatenation
   * turns a null value into the text "null".
   */
  public String description = "dialog desc";
  /**
   * Passed to AgendaUtils.playSound by this dialog and by both button listeners, which is why it
   * is package-private.
   */
  String soundEnabled;
  private String bgColor = "";
  /**
   * Must hold an integer string, because onCreate parses it for the OK button's text size. The
   * empty default would throw NumberFormatException.
   */
  private String textSize = "";
  private String fontName;

  /**
   * taskText, buttonStyle and priority are accepted but not stored.
   */
  public LanguageNoticeDialog(Context context, String taskText, LanguageHandler callback, String bgColor, String buttonStyle, int priority, String soundEnabled, String textSize, String fontName)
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
    // Runs each time the window is attached, which gives the dialog its opening sound.
    AgendaUtils.playSound(this.soundEnabled, "buttonsmall", this.context, "");
    System.gc();
  }

  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // While this dialog is in front, the hardware volume keys adjust the music stream.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    Typeface localTypeface = AgendaUtils.loadTypeface(context, fontName);
    LinearLayout localLinearLayout1 = new LinearLayout(context);
    localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
    localLinearLayout1.setBackgroundColor(AgendaUtils.themeColor(bgColor));
    localLinearLayout1.setMinimumWidth((int)(width * 0.9));
    localLinearLayout1.setGravity(Gravity.TOP);
    // Must come before setContentView at the end of onCreate, because Android rejects window
    // feature requests once content has been set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    View localView1 = AgendaUtils.createHeaderView(context, title, width, localTypeface,
        textSize, 90);
    localLinearLayout1.addView(localView1);
    LinearLayout localLinearLayout2 = AgendaUtils.createEmptyLayout(context, 10, 10);
    localLinearLayout1.addView(localLinearLayout2);
    // Width of the OK button: one fifth of 90% of width, using integer arithmetic, so the default
    // 400 gives 360 / 5 = 72.
    int i = 9 * width / 10 / 5;
    LinearLayout localLinearLayout3 = AgendaUtils.createEmptyLayout(context, 15, 15);
    localLinearLayout1.addView(localLinearLayout3);
    // Runs exactly once and adds a single padded row that holds the description.
    for (int j = 0; j <= 0; j++)
    {
      LinearLayout localLinearLayout4 = new LinearLayout(context);
      localLinearLayout4.setPadding(10, 5, 10, 5);
      localLinearLayout4.setOrientation(LinearLayout.HORIZONTAL);
      TextView localTextView1 = new TextView(context);
      localTextView1.setGravity(Gravity.LEFT);
      // -1 is the ARGB value 0xFFFFFFFF, which is opaque white.
      localTextView1.setTextColor(-1);
      localTextView1.setText(android.text.Html.fromHtml("" + description));
      localLinearLayout4.addView(localTextView1);
      localLinearLayout1.addView(localLinearLayout4);
    }
    LinearLayout localLinearLayout5 = new LinearLayout(context);
    // Wrapper as wide as the root's minimum width, so the inner layout and its button are centred
    // across the dialog.
    localLinearLayout5.setLayoutParams(new LinearLayout.LayoutParams((int)(width * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
    localLinearLayout5.setGravity(Gravity.CENTER);
    LinearLayout localLinearLayout6 = new LinearLayout(context);
    localLinearLayout6.setGravity(Gravity.CENTER);
    localLinearLayout6.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    Button localButton1 = new Button(context);
    // The OK button has the fixed width i and takes its parent's height.
    localButton1.setLayoutParams(new LinearLayout.LayoutParams(i, LinearLayout.LayoutParams.FILL_PARENT));
    localButton1.setText(android.text.Html.fromHtml("OK"));
    localButton1.setTextColor(AgendaUtils.themeBackground(bgColor));
    localButton1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
    localButton1.setOnClickListener(new OkButtonListener(this));
    localButton1.setTypeface(localTypeface);
    // Text size is fontSizeStep plus the parsed textSize. A non-numeric textSize therefore fails
    // here, while the views are being built.
    localButton1.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
    localLinearLayout6.addView(localButton1);
    localLinearLayout5.addView(localLinearLayout6);
    localLinearLayout1.addView(localLinearLayout5);
    LinearLayout localLinearLayout7 = AgendaUtils.createEmptyLayout(context, 20, 20);
    localLinearLayout1.addView(localLinearLayout7);
    LinearLayout localLinearLayout8 = new LinearLayout(context);
    localLinearLayout8.setLayoutParams(new LinearLayout.LayoutParams((int)(width * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
    localLinearLayout8.setGravity(Gravity.CENTER);
    LinearLayout localLinearLayout9 = new LinearLayout(context);
    localLinearLayout9.setGravity(Gravity.CENTER);
    localLinearLayout9.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    Button localButton2 = new Button(context);
    localButton2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // The label gives the same action in four languages, one per line through <br>.
    localButton2.setText(android.text.Html.fromHtml("Change language.<br>Sprache ändern.<br>Cambia lingua.<br>Cambiar idioma."));
    localButton2.setTextColor(AgendaUtils.themeBackground(bgColor));
    localButton2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.butdark));
    // Clicking this button sends "LANG" rather than the empty command that OK sends.
    localButton2.setOnClickListener(new LanguageButtonListener(this));
    localLinearLayout9.addView(localButton2);
    localLinearLayout8.addView(localLinearLayout9);
    localLinearLayout1.addView(localLinearLayout8);
    LinearLayout localLinearLayout10 = AgendaUtils.createEmptyLayout(context, 20, 20);
    localLinearLayout1.addView(localLinearLayout10);
    // The whole column sits in a ScrollView, so it can scroll when it is taller than the window.
    ScrollView localScrollView = new ScrollView(context);
    localScrollView.addView(localLinearLayout1);
    setContentView(localScrollView);
    setTitle(title);
  }
}
