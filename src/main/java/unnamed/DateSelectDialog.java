/*
 * Builds a title-less date-picking dialog entirely in code when it is created: a vertical layout
 * in the theme colour holds a header, a spacer, a date picker set to the date that
 * AgendaUtils.formatDate returns, and one OK button whose background drawable is looked up from
 * the button style and colour code. The picker is given id 999 so that DateSelectOkListener can
 * find it again when OK is pressed and hand the chosen date to the stored callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

public final class DateSelectDialog extends Dialog {
    private Context context;
    private String fontName;
    private String textSize;
    /**
     * Package-private so that DateSelectOkListener can call it once the user confirms.
     */
    ValueCallback callback;
    private String backgroundColor = "";
    private String buttonStyle = "0";
    public int width = 400;
    public String title = "dialog title";

    public DateSelectDialog(Context context, String title, ValueCallback callback, String colorCode, String buttonStyle, String fontSize, int width, String fontName) {
        super(context, com.dralenix.startrektodoagenda.R.style.ThemeDialogCustom);
        this.context = context;
        this.callback = callback;
        this.backgroundColor = colorCode;
        this.buttonStyle = buttonStyle;
        this.textSize = fontSize;
        this.fontName = fontName;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While the dialog is showing, the volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Keeps the soft keyboard hidden so it does not cover the picker.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Typeface customTypeFace = AgendaUtils.loadTypeface(this.context, this.fontName);
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(AgendaUtils.themeColor(this.backgroundColor));
        linearLayout.setGravity(Gravity.CENTER);
        // The minimum width is 90% of width, so the default of 400 gives 360.
        linearLayout.setMinimumWidth((int) (this.width * 0.9));
        // This must run before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        linearLayout.addView(AgendaUtils.createHeaderView(this.context, this.title, this.width, customTypeFace, this.textSize, 90));
        linearLayout.addView(AgendaUtils.createEmptyLayout(this.context, 10, 10));
        LinearLayout lLayoutDate = new LinearLayout(this.context);
        lLayoutDate.setGravity(Gravity.CENTER);
        DatePicker datePicker = new DatePicker(this.context);
        if (Build.VERSION.SDK_INT >= 11) {
            //this call is only available at API 11 or above
            datePicker.setCalendarViewShown(false);
        }
        // DateSelectOkListener looks the picker up by this id, so both values must stay the same.
        datePicker.setId(999);
        String todayDate = AgendaUtils.formatDate(12, false);
        // The formatted string is expected to be in year-month-day order separated by "-";
        // anything else makes the indexing or parseInt below fail.
        String year = todayDate.split("-")[0].trim();
        String month = todayDate.split("-")[1].trim();
        String date = todayDate.split("-")[2].trim();
        // DatePicker months are zero-based, so the parsed month is reduced by one. No change
        // listener is passed because the value is read only when OK is pressed.
        datePicker.init(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(date), null);
        linearLayout.addView(datePicker);
        linearLayout.addView(lLayoutDate);
        LinearLayout lLayoutSpace1 = new LinearLayout(this.context);
        lLayoutSpace1.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
        linearLayout.addView(lLayoutSpace1);
        LinearLayout buttonLayout = new LinearLayout(this.context);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button OKButton = new Button(this.context);
        OKButton.setGravity(Gravity.CENTER);
        OKButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        OKButton.setId(1003);
        OKButton.setTextColor(Color.WHITE);
        OKButton.setText(Html.fromHtml("OK"));
        // The drawable name is built as "but" + style + "_" + colour + "_xml", so style "0" with
        // colour "c" gives but0_c_xml. getIdentifier returns 0 when no such resource exists.
        int resourceField = this.context.getResources().getIdentifier("com.dralenix.startrektodoagenda" + ":drawable/but" + this.buttonStyle + "_" + this.backgroundColor + "_xml", null, null);
        OKButton.setBackgroundResource(resourceField);
        OKButton.setOnClickListener(new DateSelectOkListener(this));
        // textSize must hold an integer string, or parseInt throws here.
        OKButton.setTextSize(Integer.parseInt(this.textSize));
        OKButton.setTypeface(customTypeFace);
        buttonLayout.addView(OKButton);
        linearLayout.addView(buttonLayout);
        LinearLayout lLayoutSpace = new LinearLayout(this.context);
        lLayoutSpace.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
        linearLayout.addView(lLayoutSpace);
        setContentView(linearLayout);
        setTitle(this.title);
    }
}
