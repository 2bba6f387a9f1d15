/*
 * Dialog that lists every row of tblimages as a scaled bitmap with a button showing whether that
 * image is active, and lets the user toggle each one. onCreate builds the whole view tree in code:
 * a header, an optional description, then one row per cursor record, all inside a ScrollView. Each
 * button's view id is the row's _id, so ImageToggleListener can look the record up again. Any
 * exception during construction is shown as a short toast instead of the view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.R;

public final class ImageListDialog extends Dialog {
    private String backgroundColor = "";
    public String description = "dialog desc";
    Context context;
    public int screenHeight;
    public String title = "dialog title";
	public int width = 400;

	private String buttonStyle = "0";
	private String textSizeText;
	private String fontName;

	public ImageListDialog(Context context, ImageListCallback constructorTag, String backgroundString, String buttonStyle,
						   String textSizeString, boolean includeSkip, String fontName) {
		super(context, R.style.ThemeDialogCustom);
        this.context = context;
        backgroundColor = backgroundString;
		// The passed background is overwritten, so the layout color and the button drawable name
		// always use gray.
		backgroundColor = "gray";
		this.buttonStyle = buttonStyle;
		this.textSizeText = textSizeString;
		this.fontName = fontName;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		try {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			Typeface tf = AgendaUtils.loadTypeface(this.context, this.fontName);
			LinearLayout layout = new LinearLayout(this.context);
			layout.setOrientation(LinearLayout.VERTICAL);
			// Content width is 90% of width: with the default 400, 400*9/10 = 360 pixels.
			layout.setLayoutParams(new LayoutParams(this.width * 9 / 10, LayoutParams.WRAP_CONTENT));
			layout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
			layout.setBackgroundColor(AgendaUtils.themeColor(this.backgroundColor));
			// Runs before setContentView at the end of this method, which the window feature
			// requires.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			layout.addView(AgendaUtils.createHeaderView(this.context, this.title, this.width, tf, this.textSizeText, 90));
			layout.addView(AgendaUtils.createEmptyLayout(this.context, 10, 10));

			// description defaults to placeholder text, and an empty string skips this row.
			// textSizeText is parsed as an integer, so a non-numeric value throws and ends in the
			// toast.
			if (this.description.length() > 0) {
				LinearLayout row = new LinearLayout(this.context);
				row.setPadding(10, 5, 10, 5);
				row.setOrientation(LinearLayout.HORIZONTAL);
				TextView tvMessage = new TextView(this.context);
				tvMessage.setGravity(Gravity.LEFT);
				tvMessage.setTextColor(Color.WHITE);
				tvMessage.setText(Html.fromHtml("" + this.description));
				tvMessage.setTextSize(Integer.parseInt(this.textSizeText));
				row.addView(tvMessage);
				layout.addView(row);
			}

			LinearLayout line2 = new LinearLayout(this.context);
			LayoutParams params2 = new LayoutParams(20, 20);
			line2.setLayoutParams(params2);
			layout.addView(line2);

			// Rows are read in _id order from a readable connection that is closed after the loop.
			String vsql = "SELECT _id,resname,active from tblimages order by _id";
			DatabaseManager dbRead = new DatabaseManager(this.context).openReadable();
			Cursor cRead = dbRead.query(vsql);

			if (cRead.moveToFirst()) {
				do {
					String id = cRead.getString(0);
					String resName = cRead.getString(1);
					String active = cRead.getString(2);

					String str = "resname: " + resName + ", active: " + active;
					AgendaUtils.ignoreValue(Log.DEBUG);

					LinearLayout l = new LinearLayout(this.context);
					l.setGravity(Gravity.CENTER);
					l.setOrientation(LinearLayout.HORIZONTAL);
					l.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
					l.setBackgroundColor(Color.BLACK);

					LinearLayout l2 = new LinearLayout(this.context);
					// The image box is two thirds of width with integer division: 400*2/3 = 266
					// pixels square.
					l2.setLayoutParams(new LayoutParams((width * 2) / 3, (width * 2) / 3));
					l2.setGravity(Gravity.CENTER);
					ImageView iv2 = new ImageView(this.context);

				    Bitmap mutableBitmap = AgendaUtils.loadBitmapScaled(width * 2 / 3, width * 2 / 3,
					this.context, resName, AgendaUtils.modeStarfleet, true);

					iv2.setImageBitmap(mutableBitmap);
					l2.addView(iv2);
					l.addView(l2);
					l.addView(AgendaUtils.createEmptyLayout(this.context, 10, 10));

			  		LinearLayout line;
			  		line = AgendaUtils.createLayout(this.context, "vert", 0, 0, Gravity.CENTER, 0, 0);

			  		Button btnActive = new Button(this.context);

		  	        // active is read as text, and only "1" counts as active; any other non-null
		  	        // value shows Disabled.
		  	        if (active.equals("1")) {
		   		        btnActive.setTextColor(Color.GREEN);
		   				btnActive.setText(Html.fromHtml("<small>Active</small>"));
		   	  		}
		   	        else {
		   		        btnActive.setTextColor(Color.LTGRAY);
		   				btnActive.setText(Html.fromHtml("<small>Disabled</small>"));
		 	  		}

		    		LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		    		btnActive.setLayoutParams(params3);
		    		// The drawable name combines buttonStyle and backgroundColor, for example
		    		// style 0 with gray gives but0_gray_xml; an unknown name yields id 0.
		    		btnActive.setBackgroundResource(this.context.getResources().getIdentifier
		        	("com.dralenix.startrektodoagenda:drawable/but" + this.buttonStyle + "_" + this.backgroundColor + "_xml", null, null));


		    		// Using the row id as the view id ties the button to its record; a non-numeric
		    		// _id throws here.
		    		btnActive.setId(Integer.parseInt(id));
		    		btnActive.setOnClickListener(new ImageToggleListener(this));
		    		line.addView(btnActive);
		    		l.addView(line);
		    		layout.addView(l);

		    		line2 = new LinearLayout(this.context);
		    		params2 = new LayoutParams(20, 20);
		    		line2.setLayoutParams(params2);
		          	layout.addView(line2);
				} while (cRead.moveToNext());
			}

			cRead.close();
			// Closes through the helper, which closes the database it opened.
			dbRead.helper.close();

			// The ScrollView wraps the layout so a long image list can scroll.
			ScrollView scroller = new ScrollView(this.context);
			scroller.addView(layout);
			setContentView(scroller);
        	setTitle(this.title);
		} catch (Exception ex) {
            Toast.makeText(this.context, "err000: " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
