/*
 * Shows a tip calculator dialog: a header with the title, the description text, then four rows for
 * 10%, 15%, 18% and 20%, each with a button showing the tip and the total for the given amount.
 * Everything is laid out in code in onCreate inside a scroll view, and a sound plays when the
 * dialog is attached to its window. amount and textSize must parse as numbers, or onCreate throws
 * NumberFormatException.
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

import com.dralenix.startrektodoagenda.R;

import java.text.DecimalFormat;

public final class TipDialog extends Dialog {
    /**
     * Text size as an integer string, parsed for every label and button.
     */
    private String textSize;
    public int dialogWidth = 400;
    public int layoutPadding;
    private Context context;
    public String title = "dialog title";
    public String description = "dialog desc";
    private String logDetail;
    private String fontName;
    private String colorValue = "";
    /**
     * Base amount as a decimal string; each row multiplies it by its rate.
     */
    private String amount = "";
    private String logScreen = "";

    /**
     * The title and listener arguments are not stored; the header reads the title field, which
     * holds its default until set.
     */
    public TipDialog(Context context, String title, FragmentRef listener, String colorValue, String amount, String logScreen, String textSize, String logDetail, String fontName) {
        super(context, R.style.ThemeDialogCustom);

        this.context = context;
        this.colorValue = colorValue;
        this.amount = amount;
        this.logScreen = logScreen;
        this.textSize = textSize;
        this.logDetail = logDetail;
        this.fontName = fontName;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(AgendaUtils.themeColor(this.colorValue));
        linearLayout.setGravity(Gravity.CENTER);
        // Minimum width is 90% of dialogWidth, for example 360 for the default 400.
        linearLayout.setMinimumWidth((int) (this.dialogWidth * 0.9d));
        Typeface loadTypeface = AgendaUtils.loadTypeface(this.context, this.fontName);
        // The feature request comes before setContentView at the end, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        linearLayout.addView(AgendaUtils.createHeaderView(this.context, this.title, this.dialogWidth, loadTypeface, this.textSize, 90));
        linearLayout.addView(AgendaUtils.createEmptyLayout(this.context, 10, 10));
        LinearLayout ll = new LinearLayout(this.context);
        ll.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
        linearLayout.addView(ll);
        // Runs exactly once and adds the description row.
        for (int i = 0; i <= 0; i++) {
            LinearLayout linearLayout2 = new LinearLayout(this.context);
            linearLayout2.setPadding(10, 5, 10, 5);
            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
            TextView textView = new TextView(this.context);
            textView.setGravity(Gravity.LEFT);
            textView.setTextColor(AgendaUtils.themeBackground(this.colorValue));
            // description is read at build time, so it must be set before the dialog is first
            // shown; a null shows as the text "null".
            textView.setText(Html.fromHtml("" + this.description));
            textView.setTextSize((float) Integer.parseInt(this.textSize));
            textView.setTypeface(loadTypeface);
            linearLayout2.addView(textView);
            linearLayout.addView(linearLayout2);
        }
        LinearLayout ll2 = new LinearLayout(this.context);
        ll2.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
        linearLayout.addView(ll2);
        for (int i = 0; i < 4; i++) {
            String str;
            // Each pass picks a multiplier of 1 plus the rate, and a matching label.
            Double valueOf = 0.0;
            if (i == 0) {
                valueOf = 1.1d;
                str = "10%";
            } else if (i == 1) {
                valueOf = 1.15d;
                str = "15%";
            } else if (i == 2) {
                valueOf = 1.18d;
                str = "18%";
            } else {
                valueOf = 1.2d;
                str = "20%";
            }
            LinearLayout linearLayout3 = new LinearLayout(this.context);
            // The row is 80% of dialogWidth; the inner layout below fills the rest and
            // right-aligns the button.
            linearLayout3.setLayoutParams(new LinearLayout.LayoutParams((int) (this.dialogWidth * 0.8d), LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout3.setGravity(Gravity.CENTER);
            linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
            TextView textView = new TextView(this.context);
            textView.setTextColor(AgendaUtils.themeBackground(this.colorValue));
            textView.setText(Html.fromHtml("" + str));
            textView.setTextSize((float) Integer.parseInt(this.textSize));
            textView.setTypeface(loadTypeface);
            linearLayout3.addView(textView);
            LinearLayout linearLayout4 = new LinearLayout(this.context);
            linearLayout4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout4.setGravity(Gravity.RIGHT);
            // The total is multiplier times amount; for amount "20" at 10% that is 22.0, up to
            // floating-point error.
            valueOf = valueOf * Double.parseDouble(this.amount);
            // The pattern "##0.00" always shows two decimals and at least one integer digit, so 22
            // becomes "22.00".
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String str2 = "" + decimalFormat.format(valueOf);
            // The label shows the tip and then the total, so amount "20" at 10% reads "+2.00 =
            // 22.00".
            String str3 = "+" + new DecimalFormat("##0.00").format(valueOf - Double.parseDouble(this.amount)) + " = " + str2;
            Button button = new Button(this.context);
            button.setMinimumWidth(this.dialogWidth / 2);
            // Black text on the theme background colour.
            button.setTextColor(-16777216);
            button.setBackgroundColor(AgendaUtils.themeBackground(this.colorValue));
            button.setText(str3);
            button.setTextSize((float) Integer.parseInt(this.textSize));
            button.setTypeface(loadTypeface);
            linearLayout4.addView(button);
            linearLayout3.addView(linearLayout4);
            linearLayout.addView(linearLayout3);
            // Spacer after each rate row.
            linearLayout.addView(AgendaUtils.createEmptyLayout(this.context, 15, 15));
        }
        LinearLayout linearLayout5 = new LinearLayout(this.context);
        linearLayout5.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
        linearLayout.addView(linearLayout5);
        LinearLayout linearLayout6 = new LinearLayout(this.context);
        linearLayout6.setLayoutParams(new LinearLayout.LayoutParams(30, 30));
        linearLayout.addView(linearLayout6);
        ScrollView scrollView = new ScrollView(this.context);
        scrollView.addView(linearLayout);
        setContentView(scrollView);
        setTitle(this.title);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // logScreen and logDetail go where PasswordDialog passes its sound switch and its sound
        // setting.
        AgendaUtils.playSound(this.logScreen, "add", this.context, this.logDetail);
        // Asks the runtime for a garbage collection once the dialog is on screen.
        System.gc();
    }
}
