/*
 * Builds a scrollable dialog in code that previews a background image and offers eight
 * colour-scheme buttons in two rows of four, plus a checkbox for applying the choice to all
 * backgrounds. ColorSchemeClickListener decodes each button's id, 100 to 107, combines it with
 * checked and passes the result to callback. ColorSchemeCheckListener toggles the checkbox, id
 * 7011, by writing checked and redrawing it, so checked holds the latest state when a button is
 * tapped. width and title are read in onCreate and must be set before the dialog is first shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralenix.startrektodoagenda.R;
import com.dralenix.startrektodoagenda.ViewCheckbox;

public final class ColorSchemeDialog extends Dialog {

//~ Fields

    public int							 width			= 400;
    public int height;
    public String						 title			= "dialog title";
    public String                        subtitle;
    /**
     * Receives "<scheme>|<checked>" from ColorSchemeClickListener.
     */
    ColorSchemeCallback						 callback;
    /**
     * Only compared with "1" in onCreate, to choose how the preview image is loaded.
     */
    private String						 colorScheme	= "";
    /**
     * Name of the preview image, used either as a drawable name or passed to
     * AgendaUtils.loadBitmapScaled.
     */
    private String					 imageName			= "";
    /**
     * Inserted into every button drawable name, as but<buttonSize>_<scheme>_xml.
     */
    private String					 buttonSize			= "0";
    /**
     * Holds 0 or 1. ColorSchemeCheckListener toggles it, and ColorSchemeClickListener appends it
     * to the result.
     */
    int checked = 0;
    /**
     * Package-visible so ColorSchemeCheckListener can read it.
     */
    Context context;
    /**
     * Passed on to AgendaUtils.loadBitmapScaled for the preview.
     */
    private int buttonWidth;

//~ Constructors

	public ColorSchemeDialog(final Context context1, final String subtitle1, final ColorSchemeCallback colorSchemeCallback, 
		final String dialogColorScheme, final String imageName1, final String title1, final int buttonWidth1, 
		final String buttonSize1, final String useDropDownScrollers, final String useFloatWebButtons)
	{
		super(context1,R.style.ThemeDialogCustom);
		context = context1;
		callback = colorSchemeCallback;
		colorScheme = dialogColorScheme;
		imageName = imageName1;
		buttonWidth = buttonWidth1;
		buttonSize = buttonSize1;
	}

//~ Methods

	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Volume keys adjust media volume while the dialog has focus.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Keeps the soft keyboard hidden when the dialog gains focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		final LinearLayout linearLayoutVertical = new LinearLayout(context);
		linearLayoutVertical.setOrientation(LinearLayout.VERTICAL);
		linearLayoutVertical.setGravity(Gravity.CENTER);
		linearLayoutVertical.setBackgroundColor(Color.BLACK);
		// With width 400, the content is at least 360 pixels wide.
		linearLayoutVertical.setMinimumWidth((int) (0.9 * width));
		// Must come before the setContentView call at the end of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// The header gets a null typeface and an empty text size.
		linearLayoutVertical.addView(AgendaUtils.createHeaderView(context, title, width, null, "", 90));
		linearLayoutVertical.addView(AgendaUtils.createEmptyLayout(context, 10, 10));
		// Four buttons share 90 percent of width, so with width 400 each is 90 pixels.
		final int textWidth = (int) ((0.9 * width) / 4.0);
		ImageView wallpaperImageView;
		LinearLayout linearLayoutVertical1 = new LinearLayout(context);
		// A fixed 20-by-20 empty layout used as vertical spacing; the same spacer appears again
		// between the sections below.
		linearLayoutVertical1.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
		linearLayoutVertical.addView(linearLayoutVertical1);
		linearLayoutVertical1 = new LinearLayout(context);
		linearLayoutVertical1.setGravity(Gravity.CENTER);
		// The preview box is fixed at 400 by 400 pixels, whatever width is.
		linearLayoutVertical1.setLayoutParams(new LinearLayout.LayoutParams(400, 400));
		wallpaperImageView = new ImageView(context);
		// "1" loads a bitmap scaled to 400 by 400 through AgendaUtils; any other value uses
		// imageName as a drawable resource name.
		if(colorScheme.equals(  "1") )
		{
			wallpaperImageView.setImageBitmap(AgendaUtils.loadBitmapScaled(400, 400, context, imageName, buttonWidth, true));
		}
		else
		{
			// If no drawable has that name, getIdentifier returns 0, which leaves the preview
			// without a background.
			wallpaperImageView.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/" + imageName, null, null));
		}
		linearLayoutVertical1.addView(wallpaperImageView);		
		linearLayoutVertical.addView(linearLayoutVertical1);
		linearLayoutVertical1 = new LinearLayout(context);
		linearLayoutVertical1.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
		linearLayoutVertical.addView(linearLayoutVertical1);
		// First row: Beige, Blue 1, Blue 2, Brown.
		LinearLayout linearLayoutHorizontal = new LinearLayout(context);
		linearLayoutHorizontal.setOrientation(LinearLayout.HORIZONTAL);
		linearLayoutHorizontal.setGravity(Gravity.CENTER);
		// Each button sits in its own wrapper of width textWidth, so each takes exactly that width
		// in the row.
		LinearLayout linearLayoutTemporary = new LinearLayout(context);
		linearLayoutTemporary.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		Button button = new Button(context);
		button.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		// ColorSchemeClickListener decodes id 100 to beige; each id and name pair must stay
		// matched there.
		button.setId(100);
		button.setTextColor(Color.WHITE);
		button.setText(Html.fromHtml("<b><i>Beige</i></b>"));
		// With buttonSize "0", this looks up but0_beige_xml.
		button.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + buttonSize + "_beige_xml", null, null));
		// Each button gets its own listener instance, and all of them share this dialog's state.
		button.setOnClickListener(new ColorSchemeClickListener(this));
		linearLayoutTemporary.addView(button);		
		linearLayoutHorizontal.addView(linearLayoutTemporary);
		linearLayoutTemporary = new LinearLayout(context);
		linearLayoutTemporary.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		button = new Button(context);
		button.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Id 101 decodes to blue1.
		button.setId(101);
		button.setTextColor(Color.WHITE);
		button.setText(Html.fromHtml("<b><i>Blue 1</i></b>"));
		button.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + buttonSize + "_blue1_xml", null, null));
		button.setOnClickListener(new ColorSchemeClickListener(this));
		linearLayoutTemporary.addView(button);		
		linearLayoutHorizontal.addView(linearLayoutTemporary);
		linearLayoutTemporary = new LinearLayout(context);
		linearLayoutTemporary.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		button = new Button(context);
		button.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Id 102 decodes to blue2.
		button.setId(102);
		button.setTextColor(Color.WHITE);
		button.setText(Html.fromHtml("<b><i>Blue 2</i></b>"));
		button.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + buttonSize + "_blue2_xml", null, null));
		button.setOnClickListener(new ColorSchemeClickListener(this));
		linearLayoutTemporary.addView(button);		
		linearLayoutHorizontal.addView(linearLayoutTemporary);
		linearLayoutTemporary = new LinearLayout(context);
		linearLayoutTemporary.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		button = new Button(context);
		button.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Id 103 decodes to brown.
		button.setId(103);
		button.setTextColor(Color.WHITE);
		button.setText(Html.fromHtml("<b><i>Brown</i></b>"));
		button.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + buttonSize + "_brown_xml", null, null));
		button.setOnClickListener(new ColorSchemeClickListener(this));
		linearLayoutTemporary.addView(button);		
		linearLayoutHorizontal.addView(linearLayoutTemporary);
		// Adds the first row before the spacer and the second row are built, which fixes their
		// order on screen.
		linearLayoutVertical.addView(linearLayoutHorizontal);
		linearLayoutVertical1 = new LinearLayout(context);
		linearLayoutVertical1.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
		linearLayoutVertical.addView(linearLayoutVertical1);
		// Second row: Gray, Green, Purple, Red, with ids 104 to 107.
		linearLayoutHorizontal = new LinearLayout(context);
		linearLayoutHorizontal.setOrientation(LinearLayout.HORIZONTAL);
		linearLayoutHorizontal.setGravity(Gravity.CENTER);
		linearLayoutTemporary = new LinearLayout(context);
		linearLayoutTemporary.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		button = new Button(context);
		button.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Id 104 decodes to gray.
		button.setId(104);
		button.setTextColor(Color.WHITE);
		button.setText(Html.fromHtml("<b><i>Gray</i></b>"));
		button.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + buttonSize + "_gray_xml", null, null));
		button.setOnClickListener(new ColorSchemeClickListener(this));
		linearLayoutTemporary.addView(button);
		linearLayoutHorizontal.addView(linearLayoutTemporary);
		linearLayoutTemporary = new LinearLayout(context);
		linearLayoutTemporary.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		button = new Button(context);
		button.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Id 105 decodes to green.
		button.setId(105);
		button.setTextColor(Color.WHITE);
		button.setText(Html.fromHtml("<b><i>Green</i></b>"));
		button.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + buttonSize + "_green_xml", null, null));
		button.setOnClickListener(new ColorSchemeClickListener(this));
		linearLayoutTemporary.addView(button);		
		linearLayoutHorizontal.addView(linearLayoutTemporary);
		linearLayoutTemporary = new LinearLayout(context);
		linearLayoutTemporary.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		button = new Button(context);
		button.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Id 106 decodes to purple.
		button.setId(106);
		button.setTextColor(Color.WHITE);
		button.setText(Html.fromHtml("<b><i>Purple</i></b>"));
		button.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + buttonSize + "_purple_xml", null, null));
		button.setOnClickListener(new ColorSchemeClickListener(this));
		linearLayoutTemporary.addView(button);		
		linearLayoutHorizontal.addView(linearLayoutTemporary);
		linearLayoutTemporary = new LinearLayout(context);
		linearLayoutTemporary.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		button = new Button(context);
		button.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Id 107 is the last in the range ColorSchemeClickListener checks and decodes to red.
		button.setId(107);
		button.setTextColor(Color.WHITE);
		button.setText(Html.fromHtml("<b><i>Red</i></b>"));
		button.setBackgroundResource(context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but" + buttonSize + "_red_xml", null, null));
		button.setOnClickListener(new ColorSchemeClickListener(this));
		linearLayoutTemporary.addView(button);		
		linearLayoutHorizontal.addView(linearLayoutTemporary);
		linearLayoutVertical.addView(linearLayoutHorizontal);
		linearLayoutVertical1 = new LinearLayout(context);
		linearLayoutVertical1.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
		linearLayoutVertical.addView(linearLayoutVertical1);
		// A horizontal row 90 percent of width wide that holds the checkbox and its label.
		final LinearLayout linearLayoutCheckbox = AgendaUtils.createLayout(context, "hor", width * 9 / 10, 0, Gravity.CENTER, 0, 0);
		// ColorSchemeCheckListener redraws it through drawCheckbox on each tap.
		final ViewCheckbox checkbox = new ViewCheckbox(context, null, 50, 0, "blue1");
		// Id 7011 must match the id that ColorSchemeCheckListener tests and looks up.
		checkbox.setId(7011);
		// A fixed 75-by-75-pixel touch target.
		checkbox.setLayoutParams(new LinearLayout.LayoutParams(75, 75));
		checkbox.setOnClickListener(new ColorSchemeCheckListener(this));
		linearLayoutCheckbox.addView(checkbox);
		final TextView checkboxText = new TextView(context);
		checkboxText.setTextColor(Color.WHITE);
		// Html.fromHtml turns the br tags into line breaks, so the label spans three lines.
		checkboxText.setText(Html.fromHtml("Check box to set all backgrounds'<br>button color schemes<br>to the selected color"));
		linearLayoutCheckbox.addView(checkboxText);
		linearLayoutVertical.addView(linearLayoutCheckbox);
		// Wrapping the layout in a ScrollView lets it scroll on short screens.
		final ScrollView scrollView = new ScrollView(context);
		scrollView.addView(linearLayoutVertical);
		setContentView(scrollView);
		setTitle(title);
	}
}
