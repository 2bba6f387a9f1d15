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

/**
 * Offers a Random button and one header preview per available font; the click's view id is the
 * choice.
 */
public final class RandomFontDialog extends Dialog {
    private Context context;
    public int width = 400;
    public int height;
    public String title = "dialog title";
    private int styleCode = 0;
    private String colorScheme = "";
    private String textSize;
    private String fontName;
    FontSelectionCallback callback;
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
        LinearLayout l1 = new LinearLayout(context);
        l1.setOrientation(LinearLayout.VERTICAL);
        l1.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int) (0.9D * width), LinearLayout.LayoutParams.WRAP_CONTENT));
        l1.setBackgroundColor(AgendaUtils.themeColor(colorScheme));
        l1.setMinimumWidth((int) (0.9D * width));
        l1.setGravity(Gravity.CENTER);
        int j1;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout linearlayout1 = AgendaUtils.createHeaderView(context, title, width, typeface, textSize, 90);

        l1.addView(linearlayout1);

        l1.addView(AgendaUtils.createEmptyLayout(context, 10, 10));

        LinearLayout l_ = new LinearLayout(context);
        l_.setGravity(Gravity.CENTER);



        Button bt_ = new Button(context);
        bt_.setGravity(Gravity.CENTER);
        bt_.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int) (0.8D * width), LinearLayout.LayoutParams.WRAP_CONTENT));

        bt_.setTextColor(0xffffffff);
        bt_.setText(Html.fromHtml("Random"));
        // The drawable is looked up by name from prefix and colour scheme; an unknown name gives
        // id 0.
        bt_.setBackgroundResource(context.getResources().getIdentifier((new StringBuilder()).append("com.dralenix.startrektodoagenda:drawable/but").append(drawablePrefix).append("_").append(colorScheme).append("_xml").toString(), null, null));
        // Id 0 means Random; FontSelectionCallback treats a "0" as the classic header.
        bt_.setId(0);

        bt_.setOnClickListener(new FontItemClickListener(this));
        bt_.setPadding(0, 10, 0, 10);

        bt_.setTextSize(Integer.parseInt(textSize));
        bt_.setTypeface(typeface);
        l_.addView(bt_);

        l1.addView(l_);


        l1.addView(AgendaUtils.createEmptyLayout(context, 25, 25));
        // Themes starting with "streetfighter" always show 7 fonts regardless of borderWidth.
        int k = AgendaUtils.borderWidth;
        if (AgendaUtils.themeName.toLowerCase().startsWith("streetfighter"))
            k = 7;
        j1 = k;
        for (int k1 = 1; k1 <= j1; k1++) {
            LinearLayout linearlayout3 = new LinearLayout(context);
            linearlayout3.setPadding(5, 5, 5, 5);
            linearlayout3.setGravity(Gravity.CENTER);
            LinearLayout linearlayout4 = new LinearLayout(context);
            linearlayout4.setBackgroundColor(0xff444444);
            linearlayout4.setPadding(5, 5, 5, 5);
            // The header name is the section code followed by the font number, e.g. number 3
            // appended as "3".
            String headerName = new StringBuilder(String.valueOf(AgendaUtils.sectionCode(styleCode))).append(String.valueOf(k1)).toString();
            // Width 400 gives previews 320 by 80.
            ViewHeaderFont viewheaderfont = new ViewHeaderFont(context, null, (int) (width * 0.8), (int) ((width * 0.8) / 4), headerName, false);
            // Preview ids run from 1 to j1, so they never clash with the Random button's 0.
            viewheaderfont.setId(k1);
            viewheaderfont.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int) (width * 0.8), (int) ((width * 0.8) / 4)));
            viewheaderfont.setOnClickListener(new FontItemClickListener(this));
            linearlayout4.addView(viewheaderfont);
            linearlayout3.addView(linearlayout4);
            l1.addView(linearlayout3);
        }


        ScrollView linearlayout5 = new ScrollView(context);
        linearlayout5.addView(l1);



        setContentView(linearlayout5);
        setTitle(title);
    }
}
