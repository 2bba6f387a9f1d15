/*
 * Builds the crop-adjustment screen for the activity's current background: a square ViewCropper
 * preview above a row of three button columns, all inside a ScrollView. While building, it reads
 * the saved crop row from tblimages into the ToThePointActivity's string fields.
 * CropButtonListener later parses those fields, changes them and saves them back. The step sizes
 * the listeners apply are kept here, and the preview gets the view id the listener uses to find
 * and refresh it. onCreateView must run before any button tap, because the context field it sets
 * is what the listener opens the database with.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;
import com.dralenix.startrektodoagenda.ViewCropper;

//shows the current bg image with its crop box and the buttons that adjust it;
public final class ImageCropFragment extends Fragment implements Runnable {

    /**
     * Application context, assigned in onCreateView; views, the database manager and
     * CropButtonListener all use it, so it is null until the view has been created.
     */
    Context context;
    /**
     * Display size in pixels, read in onCreateView; the preview size and the three column widths
     * are all fractions of the width.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Amount added or subtracted per tap by the "little" buttons.
     */
    int stepSmall = 1;
    /**
     * Amount per tap for the plain push and box-size buttons.
     */
    int stepLarge = 3;

    /**
     * Takes no arguments; all the state the screen shows comes from the hosting
     * ToThePointActivity.
     */
    public static ImageCropFragment newInstance() {
        ImageCropFragment f = new ImageCropFragment();
        return f;
    }

    @Override
	public void run() {
		
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The application context is used rather than the activity, and this same object is what
		// the button listeners later read.
		context = this.getActivity().getApplicationContext();
	    
        	// The full display width and height are taken once here, and every size below is
        	// derived from them.
        	Display display = getActivity().getWindowManager().getDefaultDisplay();
    		screenWidth = display.getWidth();
    		screenHeight = display.getHeight();
			
			// layout inner most 
			LinearLayout lipInner = new LinearLayout(context);
			lipInner.setOrientation(LinearLayout.VERTICAL);
			lipInner.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// Children of the vertical stack are centred.
			lipInner.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
	
			// A failure while setting up the hint text only loses the hint; the rest of the screen
			// is still built.
			try {
				TextView lipdesc = new TextView(context);
	    		lipdesc.setTextColor(Color.rgb(200,200,255));
	    		lipInner.addView(lipdesc);
	    		lipdesc.setText(Html.fromHtml("Tap 'back' when finished."));
	    		lipdesc.setPadding(5, 5, 0, 5);
			} catch(Exception ee) {}
	    	
			// layout inner crop-button
			LinearLayout lip = new LinearLayout(context);
			
			
			LinearLayout cropContainer = new LinearLayout(context);
	    	// The container is square, 70 percent of the screen width on each side: on a
	    	// 1080-pixel-wide display it is 756 by 756.
	    	LayoutParams params2 = new LayoutParams(screenWidth *70/ 100, screenWidth *70/ 100);
	    	cropContainer.setLayoutParams (params2);
			
	    	// The first two arguments are 70 percent of the width and of the height. Next come the
	    	// full width twice, then the activity's background name, image folder and mode. The
	    	// layout params below make the view itself square, sized from the width only.
	    	ViewCropper cutCurrent = new ViewCropper(screenWidth *70/ 100, screenHeight *70/ 100, context, null, screenWidth, screenWidth,
					  ((ToThePointActivity)getActivity()).backgroundName, ((ToThePointActivity)getActivity()).imageFolder, ((ToThePointActivity)getActivity()).mode,null,1);
			
	    	cutCurrent.setLayoutParams(new LayoutParams(screenWidth *70/ 100, screenWidth *70/ 100));
			// CropButtonListener looks the preview up by this id after each change, so the two
			// values must stay the same.
			cutCurrent.setId(300000);
			cropContainer.addView(cutCurrent);
			lip.addView(cropContainer);
			lipInner.addView(lip);
			
			// need current crop values
			DatabaseManager f = new DatabaseManager(context);
   		 //open database read access;  
   		 try {f.openReadable();
    		 // Reads the saved crop box and offsets for the current background; single quotes in
    		 // the name are doubled to escape them inside the SQL literal.
    		 String sql = "SELECT x1,y1,x2,y2,pushx,pushy,pushshrink from tblimages where resname='" + ((ToThePointActivity)getActivity()).backgroundName.replace("'", "''") + "';";
    		  Cursor c = f.query(sql);
    		  // Columns are read in SELECT order: x1, y1, x2, y2, pushx, pushy, pushshrink. If no
    		  // row matches, the activity keeps the values it already had; if several match, only
    		  // the first is used.
    		  if(c.moveToFirst()) {
    			  ((ToThePointActivity)getActivity()).imageX1 = c.getString(0);
            	  ((ToThePointActivity)getActivity()).imageY1 = c.getString(1);
            	  ((ToThePointActivity)getActivity()).imageX2 = c.getString(2);
            	  ((ToThePointActivity)getActivity()).imageY2 = c.getString(3);
            	  ((ToThePointActivity)getActivity()).pushX = c.getString(4);
            	  ((ToThePointActivity)getActivity()).pushY = c.getString(5);
            	  ((ToThePointActivity)getActivity()).pushShrink = c.getString(6);
    		  }
    		  c.close();
    		  f.helper.close();
    	} catch(Exception e) {
    		// A failure while reading the row shows as a short toast, and the screen is still
    		// built from whatever values the activity already held.
    		Toast.makeText(context, "err000: " + e.toString(),Toast.LENGTH_SHORT).show();
    	}
		
			
			Bitmap bmp2 = AgendaUtils.loadBitmapScaled(screenWidth, screenWidth, context, ((ToThePointActivity)getActivity()).backgroundName, ((ToThePointActivity)getActivity()).mode,true);
	    	
			bmp2.getWidth();
	    	bmp2.getHeight();
			
			// one row with three columns of buttons: box size, push left/right, push up/down
			LinearLayout cropButtons = new LinearLayout(context);	
			// Three vertical columns sit side by side: box size, horizontal push and vertical
			// push.
			cropButtons.setOrientation(LinearLayout.HORIZONTAL);
			
			// column 1: box size buttons 
				LinearLayout cropButtonsCol1 = new LinearLayout(context);
				cropButtonsCol1.setOrientation(LinearLayout.VERTICAL);
				// The first column is a third of the screen width, while columns two and three are
				// nine tenths of it divided by three. On a 1080-pixel display that gives widths of
				// 360, 324 and 324.
				cropButtonsCol1.setLayoutParams(new LayoutParams(screenWidth/3, LayoutParams.WRAP_CONTENT));
	
				Button bb = new Button(context);
				// Each button id picks its branch in CropButtonListener.onClick, so an id changed
				// here must be changed there as well.
				bb.setId(0x64); 
				// Each button gets its own listener instance, all pointing back at this fragment
				// for the context and step sizes.
				bb.setOnClickListener(new CropButtonListener(this));
				bb.setText(Html.fromHtml("<small>Little<br>smaller box</small>"));
				// The background drawable is looked up by a name built from the activity's colour
				// scheme. getIdentifier returns 0 if no such drawable exists, and a resource of 0
				// leaves the button with no background.
				bb.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but0_"+((ToThePointActivity)getActivity()).colorScheme+"_xml",null, null)); 
				// The text colour is the theme background colour for the same scheme.
				bb.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity)getActivity()).colorScheme));
				
				cropButtonsCol1.addView(bb);
							
				bb = new Button(context);
				bb.setId(0x65); 
				bb.setOnClickListener(new CropButtonListener(this));
				bb.setText(Html.fromHtml("<small>Smaller<br>box</small>"));
				bb.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but0_"+((ToThePointActivity)getActivity()).colorScheme+"_xml",null, null)); 
				bb.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity)getActivity()).colorScheme));
				cropButtonsCol1.addView(bb);
				
				bb = new Button(context);
				bb.setId(0x66); 
				bb.setOnClickListener(new CropButtonListener(this));
				bb.setText(Html.fromHtml("<small>Bigger<br>box</small>"));
				bb.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but0_"+((ToThePointActivity)getActivity()).colorScheme+"_xml",null, null)); 
				bb.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity)getActivity()).colorScheme));
				cropButtonsCol1.addView(bb);
				
				bb = new Button(context);
				bb.setId(0x67); 
				bb.setOnClickListener(new CropButtonListener(this));
				bb.setText(Html.fromHtml("<small>Little<br>bigger box</small>"));
				bb.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but0_"+((ToThePointActivity)getActivity()).colorScheme+"_xml",null, null)); 
				bb.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity)getActivity()).colorScheme));
				cropButtonsCol1.addView(bb);
				
				cropButtons.addView(cropButtonsCol1);
		
				// column 2: push left/right buttons 
				cropButtonsCol1 = new LinearLayout(context);
				cropButtonsCol1.setOrientation(LinearLayout.VERTICAL);
				cropButtonsCol1.setLayoutParams(new LayoutParams(screenWidth*9/10/3,LayoutParams.WRAP_CONTENT));
	
				bb = new Button(context);
				// Ids 0xc8 to 0xcb move the crop box horizontally.
				bb.setId(0xc8); 
				bb.setOnClickListener(new CropButtonListener(this));
				bb.setText(Html.fromHtml("<small>Push a<br>little left</small>"));
				bb.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but0_"+((ToThePointActivity)getActivity()).colorScheme+"_xml",null, null)); 
				bb.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity)getActivity()).colorScheme));
				cropButtonsCol1.addView(bb);
							
				bb = new Button(context);
				bb.setId(0xc9); 
				bb.setOnClickListener(new CropButtonListener(this));
				bb.setText(Html.fromHtml("<small>Push<br>left</small>"));
				bb.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but0_"+((ToThePointActivity)getActivity()).colorScheme+"_xml",null, null)); 
				bb.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity)getActivity()).colorScheme));
				cropButtonsCol1.addView(bb);
				
				bb = new Button(context);
				bb.setId(0xca); 
				bb.setOnClickListener(new CropButtonListener(this));
				bb.setText(Html.fromHtml("<small>Push<br>right</small>"));
				bb.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but0_"+((ToThePointActivity)getActivity()).colorScheme+"_xml",null, null)); 
				bb.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity)getActivity()).colorScheme));
				cropButtonsCol1.addView(bb);
				
				bb = new Button(context);
				bb.setId(0xcb); 
				bb.setOnClickListener(new CropButtonListener(this));
				bb.setText(Html.fromHtml("<small>Push a<br>little right</small>"));
				bb.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but0_"+((ToThePointActivity)getActivity()).colorScheme+"_xml",null, null)); 
				bb.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity)getActivity()).colorScheme));
				cropButtonsCol1.addView(bb);
				
				cropButtons.addView(cropButtonsCol1);
	
			
			// column 3: push up/down buttons 
			cropButtonsCol1 = new LinearLayout(context);
			cropButtonsCol1.setOrientation(LinearLayout.VERTICAL);
			cropButtonsCol1.setLayoutParams(new LayoutParams(screenWidth*9/10/3, LayoutParams.WRAP_CONTENT));
	
	
			bb = new Button(context);
			// Ids 0x12c to 0x12f move the crop box vertically.
			bb.setId(0x12c); 
			bb.setText(Html.fromHtml("<small>Push a<br>little up</small>"));
			bb.setOnClickListener(new CropButtonListener(this));
			bb.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but0_"+((ToThePointActivity)getActivity()).colorScheme+"_xml",null, null)); 
			bb.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity)getActivity()).colorScheme));
			cropButtonsCol1.addView(bb);
						
			bb = new Button(context);
			bb.setId(0x12d); 
			bb.setOnClickListener(new CropButtonListener(this));
			bb.setText(Html.fromHtml("<small>Push<br>up</small>"));
			bb.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but0_"+((ToThePointActivity)getActivity()).colorScheme+"_xml",null, null)); 
			bb.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity)getActivity()).colorScheme));
			cropButtonsCol1.addView(bb);
			
			bb = new Button(context);
			bb.setId(0x12e); 
			bb.setOnClickListener(new CropButtonListener(this));
			bb.setText(Html.fromHtml("<small>Push<br>down</small>"));
			bb.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but0_"+((ToThePointActivity)getActivity()).colorScheme+"_xml",null, null)); 
			bb.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity)getActivity()).colorScheme));
			cropButtonsCol1.addView(bb);
			
			bb = new Button(context);
			bb.setId(0x12f); 
			bb.setOnClickListener(new CropButtonListener(this));
			bb.setText(Html.fromHtml("<small>Push a<br>little down</small>"));
			bb.setBackgroundResource( context.getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but0_"+((ToThePointActivity)getActivity()).colorScheme+"_xml",null, null)); 
			bb.setTextColor(AgendaUtils.themeBackground(((ToThePointActivity)getActivity()).colorScheme));
			cropButtonsCol1.addView(bb);
			
			cropButtons.addView(cropButtonsCol1);
	    	
	    	
	    	// The button row goes below the preview in the same vertical stack.
	    	lipInner.addView(cropButtons);

	        // The whole stack scrolls, so the button columns can still be reached when they and
	        // the preview are taller than the screen.
	        ScrollView sv = new ScrollView(context);
	        sv.addView(lipInner);
			return sv;
			
    }
}
