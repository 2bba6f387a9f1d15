/*
 * Builds a scrolling language picker in code: a themed header, an optional HTML description, and
 * four flag buttons stacked with spacers. Each button carries an id from 100 to 103 and its own
 * LanguageClickListener, which turns the id into a code for the LanguageCallback and closes the
 * dialog. Callers may set width, title and description before the dialog is shown, since onCreate
 * reads them then. Any exception while building is caught and shown as an err000 toast instead of
 * crashing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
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

public final class LanguageDialog extends Dialog {
    /**
     * Base size in pixels for every derived size; with the default 400 the column is 360 wide and
     * each flag 100 by 54.
     */
    public int width = 400;
    public int height;
    private Context context;
    private String colorScheme = "";
    private String fontName;
    public String title = "dialog title";
    private String textSize;
    LanguageCallback callback;
    public String description = "dialog desc";

    public LanguageDialog(Context context1, LanguageCallback callback1, String colors, String label, String size, boolean flag, String font) {
        super(context1, R.style.ThemeDialogCustom);
        context = context1;
        callback = callback1;
        colorScheme = colors;
        textSize = size;
        fontName = font;
        fontName = "1";
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // Keeps the soft keyboard hidden, as this dialog has no text field.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            Context context1 = context;
            String font = fontName;
            String colorTheme1 = colorScheme;
            String size = textSize;
            Typeface typeface = AgendaUtils.loadTypeface(context1, font);
            LinearLayout linearlayout1 = new LinearLayout(context1);
            linearlayout1.setOrientation(LinearLayout.VERTICAL);
            // Nine tenths of width, 360 at the default 400, with height following the content.
            linearlayout1.setLayoutParams(new android.widget.LinearLayout.LayoutParams((9 * width) / 10, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearlayout1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            linearlayout1.setBackgroundColor(AgendaUtils.themeColor(colorTheme1));
            // Must run before setContentView below; Android refuses window features once content
            // is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout linearlayout2 = AgendaUtils.createHeaderView(context1, title, width, typeface, size, 90);

            linearlayout1.addView(linearlayout2);
            linearlayout1.addView(AgendaUtils.createEmptyLayout(context1, 10, 10));


            // An empty description skips this row; the default text shows unless a caller replaces
            // it.
            if (description.length() > 0) {
                LinearLayout linearlayout3 = new LinearLayout(context1);
                linearlayout3.setPadding(10, 5, 10, 5);
                linearlayout3.setOrientation(LinearLayout.HORIZONTAL);
                TextView textview = new TextView(context1);
                textview.setGravity(Gravity.LEFT);
                textview.setTextColor(-1);
                // The description is parsed as HTML, so tags in it are rendered rather than shown.
                textview.setText(Html.fromHtml((new StringBuilder()).append("").append(description).toString()));
                // size must be a whole-number string; a parse failure jumps to the catch below and
                // aborts the rest of the layout.
                textview.setTextSize(Integer.parseInt(size));
                linearlayout3.addView(textview);
                linearlayout1.addView(linearlayout3);
            }
            LinearLayout linearlayout4 = new LinearLayout(context1);
            linearlayout4.setLayoutParams(new android.widget.LinearLayout.LayoutParams(20, 20));
            linearlayout1.addView(linearlayout4);
            LinearLayout linearlayout5 = AgendaUtils.createLayout(context1, "hor", width / 2, 0, Gravity.CENTER, 0, 0);
            // Flag height keeps a 220 by 120 aspect: width/4 is 100 at width 400, and 100*120/220
            // truncates to 54. Id 100 is what LanguageClickListener maps to the first code.
            Button button = AgendaUtils.createButton(context1, width / 4, (width / 4 * 120) / 220, 0xff000000, 100, "English");
            button.setBackgroundResource(R.drawable.flagusa);
            // Each button gets its own listener, but all report back through this dialog's
            // callback field.
            button.setOnClickListener(new LanguageClickListener(this));

            linearlayout5.addView(button);
            linearlayout1.addView(linearlayout5);


            // Two 20-pixel spacers separate each flag row.
            linearlayout1.addView(AgendaUtils.createEmptyLayout(context1, 20, 20));
            linearlayout1.addView(AgendaUtils.createEmptyLayout(context1, 20, 20));

            LinearLayout linearlayout6 = AgendaUtils.createLayout(context1, "hor", width / 2, 0, Gravity.CENTER, 0, 0);
            Button button1 = AgendaUtils.createButton(context1, width / 4, (width / 4 * 120) / 220, 0xff000000, 101, "German");
            button1.setBackgroundResource(R.drawable.flaggermany);
            button1.setOnClickListener(new LanguageClickListener(this));

            linearlayout6.addView(button1);
            linearlayout1.addView(linearlayout6);


            linearlayout1.addView(AgendaUtils.createEmptyLayout(context1, 20, 20));
            linearlayout1.addView(AgendaUtils.createEmptyLayout(context1, 20, 20));

            LinearLayout linearlayout7 = AgendaUtils.createLayout(context1, "hor", width / 2, 0, Gravity.CENTER, 0, 0);
            Button button2 = AgendaUtils.createButton(context1, width / 4, (width / 4 * 120) / 220, 0xff000000, 102, "Italian");
            button2.setBackgroundResource(R.drawable.flagitaly);
            button2.setOnClickListener(new LanguageClickListener(this));

            linearlayout7.addView(button2);
            linearlayout1.addView(linearlayout7);

            linearlayout1.addView(AgendaUtils.createEmptyLayout(context1, 20, 20));
            linearlayout1.addView(AgendaUtils.createEmptyLayout(context1, 20, 20));

            LinearLayout linearlayout8 = AgendaUtils.createLayout(context1, "hor", width / 2, 0, Gravity.CENTER, 0, 0);
            Button button3 = AgendaUtils.createButton(context1, width / 4, (width / 4 * 120) / 220, 0xff000000, 103, "Spanish");
            button3.setBackgroundResource(R.drawable.flagspain);
            button3.setOnClickListener(new LanguageClickListener(this));

            linearlayout8.addView(button3);
            linearlayout1.addView(linearlayout8);



            linearlayout1.addView(AgendaUtils.createEmptyLayout(context1, 20, 20));
            linearlayout1.addView(AgendaUtils.createEmptyLayout(context1, 20, 20));

            // The whole column is wrapped in a ScrollView so all four flags stay reachable on
            // short screens.
            ScrollView scrollview = new ScrollView(context1);
            scrollview.addView(linearlayout1);
            setContentView(scrollview);
            setTitle(title);
        }catch(Exception e)
        {
            // A failure before setContentView leaves the dialog without content; the exception
            // text is shown briefly.
            Toast.makeText(context, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
