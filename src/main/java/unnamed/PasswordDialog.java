/*
 * Builds a text-entry dialog whose layout is created in code: a text field (id 99) with a
 * backspace key and an OK or case-toggle key beside it and, unless input mode is "1", an eight-row
 * on-screen key grid. The key listeners share this dialog's fields: KeyPressListener appends keys
 * using keyboardLayout, and toggleShift flips shiftState and relabels the grid. submitInput reads
 * the field, may store it as a task, then passes it to listener.onInput and closes the dialog.
 * dialogWidth is read only in onCreate, so it must be set before the dialog is first shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.R;

/**
 * Text-entry dialog with an on-screen key grid; the entered text is handed to listener.onInput on
 * submit.
 */
public final class PasswordDialog extends Dialog {
    /**
     * Passed as playSound's first argument for every sound this dialog and its keys play.
     */
    String soundEnabled = "";
    boolean applyDefaultAlert = true;
    /**
     * Key labels as comma-separated rows joined by '|'; filled by onCreate and toggleShift and
     * read by KeyPressListener to map a key id to its text.
     */
    String keyboardLayout = "";
    String dueDate = "";
    public String title = "dialog title";
    String enteredText = "";
    public int dialogWidth = 400;
    public int screenHeight;
    /**
     * Checked by submitInput against a fixed set of mode values to decide whether the text is also
     * stored as a task.
     */
    int mode = 0;
    private String soundSetting = "";
    /**
     * Case setting read by onCreate and KeyPressListener; "2", "3" and "4" put a case-toggle key
     * where OK would be when the grid is shown, and "4" also shifts at each word start.
     */
    String letterCase = "";
    private String inputMode = "";
    ActionSink listener = null;
    private String backgroundColor = "";
    private String buttonStyle = "0";
    private boolean passwordMode = false;
    private boolean silent = false;
    boolean persistEnabled = false;
    /**
     * Id of the last tapped grid key, written by KeyPressListener.
     */
    int selectedId = 0;
    /**
     * 0 means lowercase labels and 1 uppercase; toggleShift flips it and rewrites the labels.
     */
    int shiftState = 0;
    private String textSize = "";
    private String fontName = "";
    Context context = null;
    public String description;

    public PasswordDialog(Context context, ActionSink actionSink, String backgroundColor, String dueDate, boolean applyDefaultAlert, String buttonStyle, int mode, String soundEnabled, boolean silent, String textSize, boolean persistEnabled, boolean passwordMode, String inputMode, String soundSetting, String letterCase, String fontName) {
        super(context, R.style.ThemeDialogCustom);

        this.context = context;
        this.backgroundColor = backgroundColor;
        this.listener = actionSink;
        this.dueDate = dueDate;
        this.applyDefaultAlert = applyDefaultAlert;
        this.buttonStyle = buttonStyle;
        this.mode = mode;
        this.soundEnabled = soundEnabled;
        this.silent = silent;
        this.textSize = textSize;
        this.persistEnabled = persistEnabled;
        this.passwordMode = passwordMode;
        this.inputMode = inputMode;
        this.soundSetting = soundSetting;
        this.letterCase = letterCase;
        this.fontName = fontName;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hardware volume keys adjust the media stream while the dialog has focus.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (this.inputMode.equals("1")) {
            // Input mode "1" keeps the system keyboard visible and skips the on-screen key
            // grid below; any other value hides it and builds the grid.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        Typeface loadTypeface = AgendaUtils.loadTypeface(this.context, this.fontName);
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(AgendaUtils.themeColor(this.backgroundColor));
        linearLayout.setMinimumWidth((this.dialogWidth * 95) / 100);
        linearLayout.setGravity(Gravity.TOP);
        // Must run before setContentView below, since Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Key size is the content width (95% of dialogWidth) split into five keys, with a height
        // of 85% of that; with dialogWidth 400 the width is 380, giving keys 76 wide and 64 tall.
        int i = (((this.dialogWidth * 95) / 100) / 5) * 1;
        int i2 = (i * 85) / 100;
        linearLayout.addView(AgendaUtils.createLayout(this.context, "vert", (this.dialogWidth * 95) / 100, 2, 17, AgendaUtils.themeBackground(this.backgroundColor), 0));
        LinearLayout linearLayout2 = new LinearLayout(this.context);
        EditText editText = new EditText(this.context);
        // The text field spans three keys, leaving two of the five for backspace and the OK or
        // case key.
        editText.setLayoutParams(new LinearLayout.LayoutParams(i * 3, i2));
        editText.setBackgroundColor(AgendaUtils.themeColor(this.backgroundColor));
        editText.setTextColor(-1);
        // Id 99 is how BackspaceListener, KeyPressListener and submitInput find this field.
        editText.setId(99);
        // Password mode masks the text and skips the typeface, size and text input type used
        // otherwise.
        if (this.passwordMode) {
            new PasswordTransformationMethod();
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setInputType(1);
            editText.setTypeface(loadTypeface);
            // textSize must parse as an int, otherwise onCreate throws NumberFormatException.
            editText.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
        }
        linearLayout2.addView(editText);
        LinearLayout linearLayout3 = new LinearLayout(this.context);
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, i2));
        Button button = new Button(this.context);
        button.setLayoutParams(new LinearLayout.LayoutParams(i, i2));
        button.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.butdarkbackarrow));
        button.setOnClickListener(new BackspaceListener(this));
        button.setTypeface(loadTypeface);
        button.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
        linearLayout3.addView(button);
        linearLayout2.addView(linearLayout3);
        LinearLayout linearLayout4 = new LinearLayout(this.context);
        linearLayout4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, i2));
        // Letter case settings "0" and "2" start lowercase; every other value starts uppercase.
        if (this.letterCase.equals("0") || this.letterCase.equals("2")) {
            this.shiftState = 0;
        } else {
            this.shiftState = 1;
        }
        // The OK button appears unless the case setting is "2", "3" or "4" with the grid shown; in
        // that case the grid's own OK key submits, and this slot gets the case toggle.
        if (!this.letterCase.equals("2") && !this.letterCase.equals("3") && !this.letterCase.equals("4") || this.inputMode.equals("1")) {
            Button button2 = new Button(this.context);
            button2.setLayoutParams(new LinearLayout.LayoutParams(i, i2));
            button2.setText(Html.fromHtml("OK"));
            button2.setTextColor(AgendaUtils.themeBackground(this.backgroundColor));
            button2.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.butdark));
            button2.setOnClickListener(new SubmitListener(this));
            button2.setTypeface(loadTypeface);
            button2.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
            linearLayout4.addView(button2);
        } else {
            Button button4 = new Button(this.context);
            button4.setLayoutParams(new LinearLayout.LayoutParams(i, i2));
            button4.setText(Html.fromHtml("Aa"));
            button4.setTextColor(AgendaUtils.themeBackground(this.backgroundColor));
            button4.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.butdark));
            button4.setOnClickListener(new ShiftToggleListener(this));
            button4.setTypeface(loadTypeface);
            button4.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
            linearLayout4.addView(button4);
        }
        linearLayout2.addView(linearLayout4);
        linearLayout.addView(linearLayout2);
        if (!this.inputMode.equals("1")) {
            // Eight rows of five keys; "[ ]" is the space key and "OK" the submit key, which
            // KeyPressListener handles by column rather than by label.
            this.keyboardLayout = "1,2,3,4,5|6,7,8,9,0|a,b,c,d,e|f,g,h,i,j|k,l,m,n,o|p,q,r,s,t|u,v,w,x,y|z,.,[ ],?,OK";
            if (this.shiftState == 1) {
                // Uppercasing leaves "OK" and the symbols as they are, so the OK check below still
                // matches.
                this.keyboardLayout = this.keyboardLayout.toUpperCase();
            }
            int i4 = 0;
            for (String split : this.keyboardLayout.split("\\|")) {
                // key ids are row * 100 + column, rows counted from 1
                int i5 = (i4 + 1) * 100;
                i4++;
                LinearLayout linearLayout5 = new LinearLayout(this.context);
                linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout5.setGravity(Gravity.CENTER);
                String[] split2 = split.split(",");
                for (String str2 : split2) {
                    Button button3 = new Button(this.context);
                    button3.setLayoutParams(new LinearLayout.LayoutParams(i, i2));
                    if (str2.equals("OK")) {
                        button3.setTextColor(AgendaUtils.themeBackground(this.backgroundColor));
                        button3.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.butdark));
                    } else {
                        button3.setTextColor(-1);
                        // The key background is looked up by name from buttonStyle and
                        // backgroundColor; getIdentifier returns 0 when no drawable has that name.
                        button3.setBackgroundResource(this.context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + this.buttonStyle + "_" + this.backgroundColor + "_xml", null, null));
                    }
                    button3.setText(Html.fromHtml(str2));
                    button3.setOnClickListener(new KeyPressListener(this));
                    // Ids run 100-104 for the first row up to 800-804 for the last;
                    // KeyPressListener and toggleShift depend on this numbering, and 804 is OK.
                    button3.setId(i5);
                    button3.setTypeface(loadTypeface);
                    button3.setTextSize(AgendaUtils.fontSizeStep + Integer.parseInt(this.textSize));
                    linearLayout5.addView(button3);
                    i5++;
                }
                linearLayout.addView(linearLayout5);
            }
        }
        linearLayout.addView(AgendaUtils.createEmptyLayout(this.context, 15, 15));
        // The scroll view lets the grid scroll when it is taller than the screen.
        ScrollView scrollView = new ScrollView(this.context);
        scrollView.addView(linearLayout);
        setContentView(scrollView);
        setTitle(this.title);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Silent dialogs open without the "add" sound.
        if (!this.silent) {
            AgendaUtils.playSound(this.soundEnabled, "add", this.context, this.soundSetting);
        }
        System.gc();
    }

    static void submitInput(PasswordDialog dialog) {
        dialog.enteredText = ((EditText) dialog.findViewById(99)).getText().toString();
        // Empty text only shows a toast and leaves the dialog open.
        if (dialog.enteredText.length() == 0) {
            Toast.makeText(dialog.context, "no value entered", 0).show();
        } else {
            // The task is stored before listener.onInput runs, and only when persistEnabled is set
            // and mode is one of the listed values; it uses this dialog's dueDate and
            // applyDefaultAlert.
            if (dialog.persistEnabled && (dialog.mode == AgendaUtils.modeTasks || dialog.mode == AgendaUtils.modeHawaii || dialog.mode == 6641 || dialog.mode == 6642 || dialog.mode == AgendaUtils.modeNasa || dialog.mode == AgendaUtils.modeStarfleet || dialog.mode == AgendaUtils.modeKlingon)) {
                AgendaUtils.insertTask(dialog.context, false, dialog.enteredText, dialog.dueDate, "", "", "", "", dialog.applyDefaultAlert, true);
            }
            dialog.listener.onInput(dialog.enteredText);
            // Dismissing comes last, so the listener gets the text while the dialog is still
            // showing.
            dialog.dismiss();
        }
    }

    static void toggleShift(PasswordDialog dialog) {
        try {
            // The state and layout string change before the labels are rewritten, so an exception
            // in the loop, which is caught and ignored, still leaves the new case in effect.
            if (dialog.shiftState == 0) {
                dialog.shiftState = 1;
            } else {
                dialog.shiftState = 0;
            }
            dialog.keyboardLayout = "1,2,3,4,5|6,7,8,9,0|a,b,c,d,e|f,g,h,i,j|k,l,m,n,o|p,q,r,s,t|u,v,w,x,y|z,.,[ ],?,OK";
            if (dialog.shiftState == 1) {
                dialog.keyboardLayout = dialog.keyboardLayout.toUpperCase();
            }
            int i = 0;
            for (String split : dialog.keyboardLayout.split("\\|")) {
                int i2 = (i + 1) * 100;
                i++;
                for (String str : split.split(",")) {
                    ((Button) dialog.findViewById(i2)).setText(Html.fromHtml(str));
                    i2++;
                }
            }
        } catch (Exception e) {
        }
    }
}
