/*
 * Builds a one-line text editor for a task: a themed header, spacers, then an EditText and a small
 * OK button side by side. The field starts with the given text and the cursor at its end, and the
 * keyboard is forced open. SimpleOkClickListener reads the field by its id 100, so that id and
 * this layout must stay in step. Attaching to a window plays the small button sound.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dralenix.startrektodoagenda.R;

public final class TaskTextDialog extends Dialog {
    Context context;
    public int width = 400;
    public String title = "dialog title";
    /**
     * Sound source passed to playSound on open and on OK.
     */
    String sourceId;
    TaskEditor callback;
    private String defaultText = "";
    private String colorScheme = "";
    /**
     * Filled by SimpleOkClickListener just before the callback runs.
     */
    String enteredText = "";
    private String textSize = "";
    private String fontName;

    public TaskTextDialog(Context context1, String text, TaskEditor callback1, String colors, String label,
                          int i, String source, String size, String font) {
        super(context1, 2131296256);
        context = context1;
        defaultText = text;
        colorScheme = colors;
        callback = callback1;
        sourceId = source;
        textSize = size;
        fontName = font;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Unlike the other dialogs here, this one opens with the soft keyboard visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Context context1 = context;
        String font = fontName;
        String colorTheme1 = colorScheme;
        String textHeight = textSize;
        Typeface typeface = AgendaUtils.loadTypeface(context1, font);
        LinearLayout l1 = new LinearLayout(context1);
        l1.setOrientation(LinearLayout.VERTICAL);
        l1.setBackgroundColor(AgendaUtils.themeColor(colorTheme1));
        l1.setMinimumWidth((int) (width * 0.9D));
        l1.setGravity(Gravity.TOP);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout l2 = AgendaUtils.createHeaderView(context1, title, width, typeface, textSize, 90);
        l1.addView(l2);

        l1.addView(AgendaUtils.createEmptyLayout(context1, 10, 10));

        // At width 400, nine tenths is 360 and one fifth of that 72: the field takes 288 and the
        // OK button 72.
        int oneFifth = (9 * width / 10) / 5;

        l1.addView(AgendaUtils.createEmptyLayout(context1, 50 + 25, 50 + 25));

        LinearLayout linearlayout6 = new LinearLayout(context1);
        EditText edittext = new EditText(context1);

        android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(oneFifth * 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        edittext.setLayoutParams(layoutparams2);

        edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        edittext.setBackgroundColor(0xff000000);
        edittext.setTextColor(0xffffffff);


        // SimpleOkClickListener finds the field by this id.
        edittext.setId(100);
        edittext.setText(defaultText);
        // Puts the cursor after the default text; the default must not be null, as length() is
        // called on it.
        edittext.setSelection(defaultText.length());

        edittext.setTypeface(typeface);
        // Field and button text are one AgendaUtils.fontSizeStep larger than the header size;
        // textSize must parse as an integer or onCreate throws.
        edittext.setTextSize(Integer.parseInt(textHeight) + AgendaUtils.fontSizeStep);

        linearlayout6.addView(edittext);

        LinearLayout linearlayout7 = new LinearLayout(context1);
        linearlayout7.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button button1 = new Button(context1);
        // FILL_PARENT height makes the button as tall as the field's row.
        android.widget.LinearLayout.LayoutParams layoutparams3 = new android.widget.LinearLayout.LayoutParams(oneFifth, LinearLayout.LayoutParams.FILL_PARENT);

        button1.setLayoutParams(layoutparams3);
        button1.setText(Html.fromHtml((new StringBuilder()).append("OK").toString()));


        // The button text uses the theme's background colour against the plain button drawable.
        button1.setTextColor(AgendaUtils.themeBackground(colorTheme1));
        button1.setBackgroundDrawable(context1.getResources().getDrawable(R.drawable.butplain));
        button1.setOnClickListener(new SimpleOkClickListener(this));

        button1.setTypeface(typeface);
        button1.setTextSize(Integer.parseInt(textHeight) + AgendaUtils.fontSizeStep);

        linearlayout7.addView(button1);
        linearlayout6.addView(linearlayout7);
        l1.addView(linearlayout6);
        l1.addView(AgendaUtils.createEmptyLayout(context1, 50, 50));

        l1.addView(AgendaUtils.createEmptyLayout(context1, 50, 50));

        ScrollView scrollview = new ScrollView(context1);
        scrollview.addView(l1);

        setContentView(scrollview);
        setTitle(title);

    }


    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AgendaUtils.playSound(sourceId, "buttonsmall", context, "");
        // Only a request; the runtime may ignore it.
        System.gc();
    }
}
