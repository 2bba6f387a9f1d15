/*
 * Builds a multi-line text entry form: a themed header, an HTML description row, a wide white
 * EditText, and OK and Cancel buttons in a row below it. OK goes through OkClickListener, which
 * reads the field by id 100, replaces apostrophes and passes the text to the ActivityTextCallback;
 * Cancel goes through CancelClickListener, which sends the [CANCEL] sentinel instead. Both close
 * the dialog afterwards. Callers may set width, height, title and description before showing it,
 * since onCreate reads them. Attaching to a window plays the add sound with the note argument.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralenix.startrektodoagenda.R;

public final class TextEntryDialog extends Dialog {
    Context context;
    public int width = 400;
    /**
     * Within this dialog it sets only the field's minimum height, a quarter of it: 100 at the
     * default 400.
     */
    public int height = 400;
    public String title = "dialog title";
    public String description = "dialog desc";
    String sourceId;
    ActivityTextCallback listener;
    private String initialText = "";
    private String colorScheme = "";
    private String textSize = "";
    /**
     * Extra argument passed to playSound when the dialog appears.
     */
    private String note;
    private String fontName;
    /**
     * Set by OkClickListener before the listener is called; stays empty on cancel.
     */
    String result = "";

    public TextEntryDialog(Context context1, String initial, ActivityTextCallback callback, String colors, String label,
                           int i, String source, String size, String noteValue, String font) {
        super(context1, R.style.ThemeDialogCustom);
        context = context1;
        initialText = initial;
        colorScheme = colors;
        listener = callback;
        sourceId = source;
        textSize = size;
        note = noteValue;
        fontName = font;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The keyboard starts hidden, unlike TaskTextDialog, until the field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Context context1 = context;
        String font = fontName;
        String colors = colorScheme;
        String size = textSize;
        Typeface typeface = AgendaUtils.loadTypeface(context1, font);
        LinearLayout linearlayout = new LinearLayout(context1);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        linearlayout.setBackgroundColor(AgendaUtils.themeColor(colors));
        linearlayout.setMinimumWidth((int) (0.9D * width));
        linearlayout.setGravity(Gravity.TOP);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout linearlayout1 = AgendaUtils.createHeaderView(context1, title, width, typeface, size, 90);
        linearlayout.addView(linearlayout1);
        linearlayout.addView(AgendaUtils.createEmptyLayout(context1, 10, 10));
        // a single description row
        for (int i = 0; i <= 0; i++) {
            LinearLayout linearlayout2 = new LinearLayout(context1);
            linearlayout2.setPadding(10, 5, 10, 5);
            linearlayout2.setOrientation(LinearLayout.HORIZONTAL);
            TextView textview = new TextView(context1);
            textview.setGravity(Gravity.LEFT);
            textview.setTextColor(-1);
            textview.setText(Html.fromHtml((new StringBuilder()).append("").append(description).toString()));
            // size must parse as an integer; there is no catch, so a bad value throws out of
            // onCreate.
            textview.setTextSize(Integer.parseInt(size));
            textview.setTypeface(typeface);
            linearlayout2.addView(textview);
            linearlayout.addView(linearlayout2);
        }
        // At width 400, j is 360 and k is 72; the field spans k*5, also 360, and k is the OK
        // button's minimum width.
        int j = (width * 9) / 10;
        int k = j / 5;
        linearlayout.addView(AgendaUtils.createEmptyLayout(context1, 50, 50));
        LinearLayout linearlayout3 = new LinearLayout(context1);
        linearlayout3.setOrientation(LinearLayout.VERTICAL);
        EditText edittext = new EditText(context1);
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(k * 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Multi-line with text from the top left, so longer entries wrap inside the field.
        edittext.setSingleLine(false);
        edittext.setGravity(Gravity.LEFT | Gravity.TOP);
        edittext.setLayoutParams(layoutparams);
        edittext.setBackgroundColor(0xffffffff);
        // The text takes the theme colour on a white background, the reverse of the dialog body.
        edittext.setTextColor(AgendaUtils.themeColor(colors));
        // OkClickListener reads the field by this id, so it must stay 100.
        edittext.setId(100);
        edittext.setText(initialText);
        // The cursor starts after the initial text; initial must not be null.
        edittext.setSelection(initialText.length());
        int l = height;
        edittext.setMinimumHeight(l / 4);
        linearlayout3.addView(edittext);
        // The button row uses the same 360 width as the field at the default size.
        LinearLayout linearlayout4 = AgendaUtils.createLayout(context1, "horz", (9 * width) / 10, 0, Gravity.LEFT, 0, 0);
        LinearLayout linearlayout5 = new LinearLayout(context1);
        linearlayout5.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button button = new Button(context1);
        android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        button.setMinimumWidth(k);
        button.setLayoutParams(layoutparams1);
        button.setText(Html.fromHtml("OK"));
        button.setTextColor(AgendaUtils.themeBackground(colors));
        // Both buttons use the dark button drawable with text in the theme background colour, one
        // size step larger than the description.
        button.setBackgroundDrawable(context1.getResources().getDrawable(R.drawable.butdark));
        button.setOnClickListener(new OkClickListener(this));
        button.setTypeface(typeface);
        button.setTextSize(Integer.parseInt(size) + AgendaUtils.fontSizeStep);
        linearlayout5.addView(button);
        linearlayout4.addView(linearlayout5);
        linearlayout4.addView(AgendaUtils.createEmptyLayout(context1, 10, 10));
        LinearLayout linearlayout6 = new LinearLayout(context1);
        linearlayout6.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button button1 = new Button(context1);
        android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        button1.setPadding(15, 0, 15, 0);
        // Cancel is at least a third of width, 133 at 400, and padded 15 pixels on each side.
        button1.setMinimumWidth(width / 3);
        button1.setLayoutParams(layoutparams2);
        button1.setText(Html.fromHtml("Cancel"));
        button1.setTextColor(AgendaUtils.themeBackground(colors));
        button1.setBackgroundDrawable(context1.getResources().getDrawable(R.drawable.butdark));
        // Cancel sends the sentinel in place of the field's text, so whatever was typed is
        // dropped.
        button1.setOnClickListener(new CancelClickListener(this));
        button1.setTypeface(typeface);
        button1.setTextSize(Integer.parseInt(size) + AgendaUtils.fontSizeStep);
        linearlayout6.addView(button1);
        linearlayout4.addView(linearlayout6);
        linearlayout3.addView(linearlayout4);
        linearlayout.addView(linearlayout3);
        linearlayout.addView(AgendaUtils.createEmptyLayout(context1, 50, 50));
        ScrollView scrollview = new ScrollView(context1);
        scrollview.addView(linearlayout);
        setContentView(scrollview);
        setTitle(title);
    }


    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unlike TaskTextDialog, this plays the add sound and passes the note along.
        AgendaUtils.playSound(sourceId, "add", context, note);
        // A request the runtime may ignore.
        System.gc();
    }
}
