/*
 * Builds a scrolling font picker: a themed header, a Random button with id 0, then one clickable
 * header preview per font numbered from 1. Every item shares FontItemClickListener, which sends
 * the item's id as text to the FontSelectionCallback and closes the dialog. Preview names join
 * AgendaUtils.sectionCode(styleCode) with the number, the same scheme FontSelectionCallback uses
 * when applying a choice.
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

import com.dralenix.startrektodoagenda.R;
import com.dralenix.startrektodoagenda.ViewHeaderFont;

public final class RandomFontDialog extends Dialog {
    private Context context;
    public int width = 400;
    public int height;
    public String title = "dialog title";
    /**
     * Passed to sectionCode to form the preview header names.
     */
    private int styleCode = 0;
    private String colorScheme = "";
    private String textSize;
    private String fontName;
    FontSelectionCallback callback;
    /**
     * Middle part of the Random button's background drawable name.
     */
    private String drawablePrefix = "0";
    public String description;

    public RandomFontDialog(Context context1, String label, FontSelectionCallback callback1, int i, String colors, String size, String prefix, String font) {
        super(context1, R.style.ThemeDialogCustom);
        context = context1;
        callback = callback1;
        styleCode = i;
        colorScheme = colors;
        textSize = size;
        drawablePrefix = prefix;
        fontName = font;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Typeface typeface = AgendaUtils.loadTypeface(context, fontName);
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // At the default width of 400 the column is 360 wide; setMinimumWidth below keeps that
        // size even when content is narrower.
        mainLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int) (0.9D * width), LinearLayout.LayoutParams.WRAP_CONTENT));
        mainLayout.setBackgroundColor(AgendaUtils.themeColor(colorScheme));
        mainLayout.setMinimumWidth((int) (0.9D * width));
        mainLayout.setGravity(Gravity.CENTER);
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout linearlayout1 = AgendaUtils.createHeaderView(context, title, width, typeface, textSize, 90);

        mainLayout.addView(linearlayout1);

        mainLayout.addView(AgendaUtils.createEmptyLayout(context, 10, 10));

        LinearLayout randomRow = new LinearLayout(context);
        randomRow.setGravity(Gravity.CENTER);



        Button randomButton = new Button(context);
        randomButton.setGravity(Gravity.CENTER);
        randomButton.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int) (0.8D * width), LinearLayout.LayoutParams.WRAP_CONTENT));

        randomButton.setTextColor(0xffffffff);
        randomButton.setText(Html.fromHtml("Random"));
        // The drawable is looked up by name at runtime, e.g. prefix 2 and scheme blue give
        // but2_blue_xml; getIdentifier returns 0 when no such resource exists, which leaves the
        // button without a background.
        randomButton.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + drawablePrefix + "_" + colorScheme + "_xml", null, null));
        randomButton.setId(0);

        randomButton.setOnClickListener(new FontItemClickListener(this));
        randomButton.setPadding(0, 10, 0, 10);

        // textSize must parse as an integer; unlike LanguageDialog there is no catch here, so a
        // bad value throws out of onCreate.
        randomButton.setTextSize(Integer.parseInt(textSize));
        randomButton.setTypeface(typeface);
        randomRow.addView(randomButton);

        mainLayout.addView(randomRow);


        mainLayout.addView(AgendaUtils.createEmptyLayout(context, 25, 25));
        // The preview count comes from AgendaUtils.borderWidth, except for themes whose lowercased
        // name starts with a particular prefix, which always get 7.
        int fontCount = AgendaUtils.borderWidth;
        if (AgendaUtils.themeName.toLowerCase().startsWith("streetfighter"))
            fontCount = 7;
        for (int fontNumber = 1; fontNumber <= fontCount; fontNumber++) {
            LinearLayout linearlayout3 = new LinearLayout(context);
            linearlayout3.setPadding(5, 5, 5, 5);
            linearlayout3.setGravity(Gravity.CENTER);
            LinearLayout linearlayout4 = new LinearLayout(context);
            // Grey frame with 5-pixel padding around each preview.
            linearlayout4.setBackgroundColor(0xff444444);
            linearlayout4.setPadding(5, 5, 5, 5);
            String headerName = AgendaUtils.sectionCode(styleCode) + String.valueOf(fontNumber);
            // Each preview is 80% of width by a quarter of that, 320 by 80 at the default width.
            ViewHeaderFont viewheaderfont = new ViewHeaderFont(context, null, (int) (width * 0.8), (int) ((width * 0.8) / 4), headerName, false);
            // Preview ids run from 1 to fontCount, so they never clash with the Random button's 0.
            viewheaderfont.setId(fontNumber);
            viewheaderfont.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int) (width * 0.8), (int) ((width * 0.8) / 4)));
            viewheaderfont.setOnClickListener(new FontItemClickListener(this));
            linearlayout4.addView(viewheaderfont);
            linearlayout3.addView(linearlayout4);
            mainLayout.addView(linearlayout3);
        }


        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(mainLayout);



        setContentView(scrollView);
        setTitle(title);
    }
}
