/*
 * Builds the options screen entirely in code as a ScrollView over one vertical LinearLayout.
 * Current choices come from public fields of the host ToThePointActivity and from the tblimages
 * table, and whole sections are shown or left out according to the activity's mode and
 * AgendaUtils.themeName. Each setting row pairs a button, whose listener object is handed this
 * fragment, with a status TextView that carries a fixed numeric id. Most of those TextViews start
 * empty and are filled by refreshLabels, which onActivityCreated calls once the tree exists. The
 * static helpers take the fragment as a parameter and either change a setting and rewrite its
 * label by id, or open a dialog with a callback; they depend on appContext, screenWidth and
 * screenHeight, which only onCreateView sets.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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

import com.dralenix.startrektodoagenda.R;
import com.dralenix.startrektodoagenda.ToThePointActivity;
import com.dralenix.startrektodoagenda.ViewCheckbox;
import com.dralenix.startrektodoagenda.ViewHeaderFont;

import java.util.LinkedHashMap;

/**
 * Implementing Runnable lets this fragment be passed wherever a Runnable is accepted. Its run
 * method does nothing except send message 0 to the handler field; everything else in the class
 * builds views or updates settings and labels.
 */
public final class OptionsFragment extends Fragment implements Runnable{

	/**
	 * Application context rather than the activity. It is used to create every view, and the
	 * static helpers read it through the fragment to open DatabaseManager and to show toasts. It
	 * is assigned only in onCreateView, so it stays null until the view has been built once.
	 */
	Context appContext;
	/**
	 * Raw pixel size of the default display, read on every onCreateView. Nearly every size in the
	 * layout is a fraction of these two values. For example, a 540-pixel width gives 486 for the
	 * 90% rows and 121 for the toggle columns. The dialog helpers also copy both values into the
	 * dialogs they open.
	 */
	int screenWidth,screenHeight;
	int optionIndex = 0;
	/**
	 * Created together with the fragment and given a reference to it. The run method is the only
	 * code here that sends to it, and it always sends an empty message whose what value is 0.
	 */
	private Handler handler = new SettingsMessageHandler(this);

    /**
     * No arguments bundle is set, so the fragment carries no configuration of its own.
     * onCreateView reads every displayed value from the host activity at build time.
     */
    public static OptionsFragment newInstance() {

    	OptionsFragment f = new OptionsFragment();

        return f;
    }

    /**
     * Ignores the inflater, container and saved state, and rebuilds the whole tree on every call
     * from the activity's current fields. The numeric ids assigned here are how refreshLabels and
     * the static helpers reach views later through getActivity().findViewById; no view references
     * are kept. Every getActivity() result is cast to ToThePointActivity, so hosting the fragment
     * in any other activity throws ClassCastException here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle bundle) {

    	// Kept in a field rather than a local because the static helpers later read
    	// fragment.appContext for database work and toasts.
    	appContext = getActivity().getApplicationContext();
        // Display.getWidth and getHeight give the whole display's pixel size. All sizes are
        // therefore relative to the full screen, not to the container the view ends up in.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();    
        
			// create main layout
			LinearLayout mainLayout = new LinearLayout(appContext);
			mainLayout.setOrientation(LinearLayout.VERTICAL);
			// The column is fixed to the full display width. The minimum height of one screen
			// keeps the theme background colour covering the viewport even when only a few
			// sections are built.
			mainLayout.setLayoutParams(new LayoutParams(screenWidth, LayoutParams.FILL_PARENT));
			// The background colour is derived from the activity's colorScheme through
			// AgendaUtils.themeColor. The main column is the only view that gets this colour;
			// nested rows keep their own backgrounds.
			mainLayout.setBackgroundColor(AgendaUtils.themeColor(((ToThePointActivity)getActivity()).colorScheme));
			mainLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);	
			mainLayout.setMinimumHeight(screenHeight);

		// PURCHASE UNLOCK OPTION
		LinearLayout craftAgendaUnlockEntireBodyLayout = new LinearLayout(appContext);
		craftAgendaUnlockEntireBodyLayout.setOrientation(LinearLayout.VERTICAL);
		craftAgendaUnlockEntireBodyLayout.setPadding(0, 5, 0, 5);
		craftAgendaUnlockEntireBodyLayout.setGravity(Gravity.CENTER);

		TextView craftAgendaPurchaseTextStart = new TextView(appContext);

		craftAgendaPurchaseTextStart.setPadding(5, 0, 0, 0);
		craftAgendaPurchaseTextStart.setTextColor(Color.WHITE);
		// The heading is assembled as one HTML string and parsed once by Html.fromHtml. Each piece
		// goes through localizeString separately with its tags included, so the exact strings
		// passed here, markup and all, are what localizeString receives.
		String mainTextPurchase = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<big><b>Options</b></big>");
		// The unlocked flag picks the middle part of the heading: an unlocked activity gets the
		// short unlocked note, otherwise the localized purchase prompt. The thanks paragraph is
		// appended in both cases.
		if (((ToThePointActivity)getActivity()).unlocked)
		{
			mainTextPurchase += " <i>Unlocked&nbsp;</i>";
		} 
		else
		{
			mainTextPurchase += AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<br><br><i>Please purchase to enable all features&nbsp;</i>");
		}
		mainTextPurchase += AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<br><br><i><small>Most of these settings come from your suggestions. Thanks for your feedback, unlock purchases and app store reviews. If you are not happy, email me for a refund, thanks again!</small></i><br>");
		craftAgendaPurchaseTextStart.setText(Html.fromHtml(mainTextPurchase));
		craftAgendaUnlockEntireBodyLayout.addView(craftAgendaPurchaseTextStart);
		// A small fixed-size empty LinearLayout is used as vertical spacing. The same pattern
		// recurs between sections with sizes from 5 to 40 pixels, and later sections use
		// AgendaUtils.createEmptyLayout for the same job.
		LinearLayout craftAgendaSplitLayout = new LinearLayout(appContext);
		craftAgendaSplitLayout.setLayoutParams(new LayoutParams(5, 5));
		craftAgendaUnlockEntireBodyLayout.addView(craftAgendaSplitLayout);

		// header style
		if ((((ToThePointActivity)getActivity()).mode != AgendaUtils.modeStarfleet) && (((ToThePointActivity)getActivity()).mode != AgendaUtils.modeKlingon))
		{

			// The header-style picker is built only when mode is neither modeStarfleet nor
			// modeKlingon. The border-style and wallpaper sections below use the same two-value
			// exclusion, so those three sections appear or disappear together.
			LinearLayout headerFontContainerLayout = new LinearLayout(appContext);

			headerFontContainerLayout.setOrientation(LinearLayout.VERTICAL);
			TextView headerStyleText = new TextView(appContext);
			headerStyleText.setPadding(5, 0, 0, 0);
			headerStyleText.setTextColor(Color.WHITE);
			headerStyleText.setText(Html.fromHtml("Header Style:"));
			headerFontContainerLayout.addView(headerStyleText);

			LinearLayout headerFontInnerLayout = new LinearLayout(appContext);
			// The preview is 90% of the screen width and a quarter of that width high. For
			// example, 540 pixels gives 486 by 121 after integer truncation.
			int customFontLayoutWidth = (int) (screenWidth * .9);
			int customFontLayoutHeight = (customFontLayoutWidth / 4);

			// The font set key joins the mode's section code with the current frameIndex as text.
			// If the joined string contains a '0' anywhere, it is replaced by the section code
			// followed by "1", and the preview is drawn highlighted. The test covers the whole
			// string, so a zero digit in the section code triggers it just as a frameIndex of 0
			// does.
			String currentFontSet = String.valueOf(AgendaUtils.sectionCode(((ToThePointActivity)getActivity()).mode)) + ((ToThePointActivity)getActivity()).frameIndex;
			boolean highlight = false;
			if (currentFontSet.contains("0"))
			{
				currentFontSet = String.valueOf(AgendaUtils.sectionCode(((ToThePointActivity)getActivity()).mode)) + "1";
				highlight = true;
			}
			// The preview view receives the computed size both through its constructor and through
			// its layout params. Taps on it go to a HeaderClickListener that holds this fragment.
			ViewHeaderFont customHeaderFontTextView = new ViewHeaderFont(appContext, null, customFontLayoutWidth, customFontLayoutHeight, currentFontSet, highlight);
			customHeaderFontTextView.setId(513);
			customHeaderFontTextView.setLayoutParams(new LayoutParams(customFontLayoutWidth, customFontLayoutHeight));
			customHeaderFontTextView.setOnClickListener(new HeaderClickListener(this));
			headerFontInnerLayout.addView(customHeaderFontTextView);

			headerFontContainerLayout.addView(headerFontInnerLayout);
			craftAgendaUnlockEntireBodyLayout.addView(headerFontContainerLayout);

			LinearLayout emptyLayout2 = new LinearLayout(appContext);
			emptyLayout2.setLayoutParams(new LayoutParams(5, 5));
			craftAgendaUnlockEntireBodyLayout.addView(emptyLayout2);

		}

		// button style
		LinearLayout borderH = new LinearLayout(appContext);
		// Button-style picker: three sample buttons stacked vertically, each inside a wrapper
		// whose background shows through its padding as a frame. The frame is yellow for the style
		// that matches the activity's buttonStyle and black otherwise.
		borderH.setOrientation(LinearLayout.VERTICAL);
		borderH.setGravity(Gravity.CENTER);

		TextView headerB = new TextView(appContext);
		headerB.setPadding(5, 0, 0, 0);
		headerB.setTextColor(Color.WHITE);
		headerB.setText(Html.fromHtml("Button Style:"));
		borderH.addView(headerB);

		LinearLayout borderHin = new LinearLayout(appContext);
		borderHin.setOrientation(LinearLayout.VERTICAL);
		borderHin.setGravity(Gravity.CENTER);

		LinearLayout borderLayoutSpacerBeforeColorScheme = new LinearLayout(appContext);
		borderLayoutSpacerBeforeColorScheme.setLayoutParams(new LayoutParams(20, 20));
		borderHin.addView(borderLayoutSpacerBeforeColorScheme);		

		LinearLayout borderLayoutWrapper0 = new LinearLayout(appContext);
		borderLayoutWrapper0.setGravity(Gravity.CENTER);
		borderLayoutWrapper0.setPadding(3, 3, 3, 3);
		// Wrapper ids 6450 to 6452 run in the same order as the style strings "0" to "2". The
		// first wrapper has 3-pixel padding and the other two have 5, so the highlighted frame is
		// thinner around the first sample.
		borderLayoutWrapper0.setId(6450);
		// buttonStyle is compared as a string. Only "0", "1" and "2" highlight a frame; any other
		// value leaves all three frames black.
		if (((ToThePointActivity)getActivity()).buttonStyle.equals("0")) 
		{
			borderLayoutWrapper0.setBackgroundColor(Color.YELLOW);
		}
		else 
		{
			borderLayoutWrapper0.setBackgroundColor(Color.BLACK);
		}

		LinearLayout borderContainer0 = new LinearLayout(appContext);
		borderContainer0.setBackgroundColor(0xff000000);
		// Container and button share one size: a third of the screen width by 80/960 of its
		// height. The multiplication happens before the division so integer math keeps the
		// fraction; for example, 960 pixels high gives 80 and 1280 gives 106.
		borderContainer0.setLayoutParams(new LayoutParams(screenWidth/3,  (80 * screenHeight)/960));

		Button border0 = new Button(appContext);
		border0.setLayoutParams(new LayoutParams(screenWidth/3,  (80 * screenHeight)/960));
		// Each sample uses a fixed gray drawable for its style, not the drawable looked up by name
		// further down. The three previews therefore look the same whatever colorScheme is active.
		border0.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.but0_gray));
		border0.setTextColor(Color.WHITE);
		border0.setText(Html.fromHtml("Classic"));
		// Each sample button gets its own listener class, ColorScheme0ClickListener through
		// ColorScheme2ClickListener, each constructed with this fragment. No id is set on these
		// buttons.
		border0.setOnClickListener(new ColorScheme0ClickListener(this));

		borderContainer0.addView(border0);
		borderLayoutWrapper0.addView(borderContainer0);

		borderHin.addView(borderLayoutWrapper0);	
		
			
		LinearLayout borderLayoutSpacerWrapper1 = new LinearLayout(appContext);
		borderLayoutSpacerWrapper1.setLayoutParams(new LayoutParams(20, 20));
		borderHin.addView(borderLayoutSpacerWrapper1);	
		
		LinearLayout borderLayoutWrapper1 = new LinearLayout(appContext);
		borderLayoutWrapper1.setGravity(Gravity.CENTER);
		borderLayoutWrapper1.setPadding(5, 5, 5, 5);
		borderLayoutWrapper1.setId(6451);
		if (((ToThePointActivity)getActivity()).buttonStyle.equals("1")) 
		{
			borderLayoutWrapper1.setBackgroundColor(Color.YELLOW);
		}
		else 
		{
			borderLayoutWrapper1.setBackgroundColor(Color.BLACK);
		}

		LinearLayout borderContainer1 = new LinearLayout(appContext);
		borderContainer1.setBackgroundColor(0xff000000);
		borderContainer1.setLayoutParams(new LayoutParams(screenWidth/3,  (80 * screenHeight)/960));

		Button border1 = new Button(appContext);
		border1.setLayoutParams(new LayoutParams(screenWidth/3,  (80 * screenHeight)/960));
		border1.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.but1_gray));
		border1.setTextColor(Color.WHITE);
		border1.setText(Html.fromHtml("<small>Dual Bars</small>"));
		border1.setOnClickListener(new ColorScheme1ClickListener(this));

		borderContainer1.addView(border1);
		borderLayoutWrapper1.addView(borderContainer1);

		borderHin.addView(borderLayoutWrapper1);	
		
		LinearLayout borderLayoutSpacerWrapper2 = new LinearLayout(appContext);
		borderLayoutSpacerWrapper2.setLayoutParams(new LayoutParams(20, 20));
		borderHin.addView(borderLayoutSpacerWrapper2);	
		
		LinearLayout borderLayoutWrapper2 = new LinearLayout(appContext);
		borderLayoutWrapper2.setGravity(Gravity.CENTER);
		borderLayoutWrapper2.setPadding(5, 5, 5, 5);
		borderLayoutWrapper2.setId(6452);
		if (((ToThePointActivity)getActivity()).buttonStyle.equals("2")) 
		{
			borderLayoutWrapper2.setBackgroundColor(Color.YELLOW);
		}
		else 
		{
			borderLayoutWrapper2.setBackgroundColor(Color.BLACK);
		}

		LinearLayout borderContainer2 = new LinearLayout(appContext);
		borderContainer2.setBackgroundColor(0xff000000);
		borderContainer2.setLayoutParams(new LayoutParams(screenWidth/3,  (80 * screenHeight)/960));

		Button border2 = new Button(appContext);
		border2.setLayoutParams(new LayoutParams(screenWidth/3,  (80 * screenHeight)/960));
		border2.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.but2_gray));
		border2.setTextColor(Color.WHITE);
		border2.setText(Html.fromHtml("<small>Accented</small>"));
		border2.setOnClickListener(new ColorScheme2ClickListener(this));

		borderContainer2.addView(border2);
		borderLayoutWrapper2.addView(borderContainer2);

		borderHin.addView(borderLayoutWrapper2);	
		
		borderH.addView(borderHin);
		craftAgendaUnlockEntireBodyLayout.addView(borderH);		
		
		// transition layout spacer
		LinearLayout IncR = new LinearLayout(appContext);
		IncR.setLayoutParams(new LayoutParams(5, 5));
		craftAgendaUnlockEntireBodyLayout.addView(IncR);	
		
		// border style
		if ((((ToThePointActivity)getActivity()).mode != AgendaUtils.modeStarfleet) && (((ToThePointActivity)getActivity()).mode != AgendaUtils.modeKlingon))
		{	
			
			// Border-style row: three previews placed side by side with 40-pixel spacers, each
			// with a black caption underneath. It sits under the same mode test as the
			// header-style picker.
			TextView headerBR = new TextView(appContext);
			headerBR.setPadding(5, 0, 0, 0);
			headerBR.setTextColor(Color.WHITE);
			headerBR.setText(Html.fromHtml("Border Style:"));
			craftAgendaUnlockEntireBodyLayout.addView(headerBR);
	
			LinearLayout borderIr = new LinearLayout(appContext);
			borderIr.setOrientation(LinearLayout.HORIZONTAL);
	
			LinearLayout BL0 = new LinearLayout(appContext);
			BL0.setLayoutParams(new LayoutParams(40, 40));
			borderIr.addView(BL0);
	
			// borderIndex is held as a string. Each of "0", "1" and "2" turns its wrapper yellow,
			// and any other value leaves all three wrappers gray.
			String currentBorderStyle = ((ToThePointActivity)getActivity()).borderIndex;
	
			LinearLayout borderLayout0 = new LinearLayout(appContext);
			borderLayout0.setOrientation(LinearLayout.VERTICAL);
			borderLayout0.setPadding(5, 5, 5, 5);
			// Wrapper ids 510 to 512 and button ids 500 to 502 follow border numbers 0 to 2. The
			// three buttons each get a BorderStyleClickListener constructed the same way, so only
			// the clicked view's id distinguishes them.
			borderLayout0.setId(510);
			if (currentBorderStyle.equals("0")) {
				borderLayout0.setBackgroundColor(Color.YELLOW);
			} else {
				borderLayout0.setBackgroundColor(Color.GRAY);
			}
				
				
			LinearLayout borderDotC = new LinearLayout(appContext);
			
			Button borderDot = new Button(appContext);
			borderDot.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.border0preview));
			borderDot.setId(500);
			borderDot.setOnClickListener(new BorderStyleClickListener(this));
			
			borderDotC.addView(borderDot);
			borderLayout0.addView(borderDotC);
			
			TextView borderDotText = new TextView(appContext); // 0 border style
			// Captions here are black because they sit on the yellow or gray wrapper, not on the
			// dark main background that the white labels use.
			borderDotText.setTextColor(Color.BLACK);
			borderDotText.setText(Html.fromHtml("No border"));   
			borderLayout0.addView(borderDotText);       

			borderIr.addView(borderLayout0);
	
			LinearLayout BL0split = new LinearLayout(appContext);
			BL0split.setLayoutParams(new LayoutParams(40, 40));
			borderIr.addView(BL0split);
	
			LinearLayout borderLayout1 = new LinearLayout(appContext);
			borderLayout1.setOrientation(LinearLayout.VERTICAL);
			borderLayout1.setPadding(5, 5, 5, 5);
			borderLayout1.setId(511);
			if (currentBorderStyle.equals("1")) {
				borderLayout1.setBackgroundColor(Color.YELLOW);
			} else {
				borderLayout1.setBackgroundColor(Color.GRAY);
			}

			LinearLayout borderC = new LinearLayout(appContext);
			
			Button borderOne = new Button(appContext);
			borderOne.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.border1preview));
			borderOne.setId(501);
			borderOne.setOnClickListener(new BorderStyleClickListener(this));

			borderC.addView(borderOne);
			borderLayout1.addView(borderC);
			
			TextView borderOneText = new TextView(appContext); // 1 border style
			borderOneText.setTextColor(Color.BLACK);
			borderOneText.setText(Html.fromHtml("Border 1"));                   
			borderLayout1.addView(borderOneText); 	
			
			borderIr.addView(borderLayout1);
	
			LinearLayout BL1split = new LinearLayout(appContext);
			BL1split.setLayoutParams(new LayoutParams(40, 40));
			borderIr.addView(BL1split);
	
			LinearLayout borderLayout2 = new LinearLayout(appContext);
			borderLayout2.setOrientation(LinearLayout.VERTICAL);
			borderLayout2.setPadding(5, 5, 5, 5);
			borderLayout2.setId(512);
			if (currentBorderStyle.equals("2")) {
				borderLayout2.setBackgroundColor(Color.YELLOW);
			} else {
				borderLayout2.setBackgroundColor(Color.GRAY);
			}
				
				
			LinearLayout borderTwoC = new LinearLayout(appContext);
			
			Button borderTwo = new Button(appContext);
			borderTwo.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.border2preview));
			borderTwo.setId(502);
			borderTwo.setOnClickListener(new BorderStyleClickListener(this));

			
			borderTwoC.addView(borderTwo);
			borderLayout2.addView(borderTwoC);
			
			TextView borderTwoText = new TextView(appContext); // 2 border style
			borderTwoText.setTextColor(Color.BLACK);
			borderTwoText.setText(Html.fromHtml("Border 2"));                   
			borderLayout2.addView(borderTwoText); 	
			
			borderIr.addView(borderLayout2);
	
			// The border row is added to the unlock block only inside this branch. For the
			// excluded modes, no view with ids 500 to 512 exists.
			craftAgendaUnlockEntireBodyLayout.addView(borderIr);
		}
		// end unlock section
		mainLayout.addView(craftAgendaUnlockEntireBodyLayout);
		
		// transition layout spacer
		IncR = new LinearLayout(appContext);
		// IncR is reused for each new spacer. A fresh LinearLayout must be created before every
		// addView, because a view that already has a parent cannot be added to a second one.
		IncR.setLayoutParams(new LayoutParams(5, 5));
		mainLayout.addView(IncR);			
		
		// TOGGLE THEME BACKGROUND ROTATION SECTION

		// check if trek theme
		if (AgendaUtils.themeName.toLowerCase().contains("trek") && (!AgendaUtils.themeName.toLowerCase().contains("klin"))) {

			// The theme manager row is built only when the lowercased theme name passes this
			// two-substring test. refreshLabels repeats the identical test before writing to id
			// 356 without a null check. If the two conditions drift apart, refreshLabels can reach
			// a missing view, and its catch then drops every later label.
			LinearLayout themeContainerLayout = new LinearLayout(appContext);
			themeContainerLayout.setOrientation(LinearLayout.VERTICAL);
			themeContainerLayout.setPadding(0, 5, 0, 5);
			themeContainerLayout.setGravity(Gravity.CENTER);

			TextView rotationHeaderText = new TextView(appContext);
			rotationHeaderText.setPadding(5, 0, 0, 0);
			rotationHeaderText.setTextColor(Color.WHITE);
			rotationHeaderText.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"Background Theme Manager:")));
			themeContainerLayout.addView(rotationHeaderText);

			// create LINEAR layout OUTER horizontal
			LinearLayout rotationLayoutOuter = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

			// toggle button
			int blankFieldWidth = ((screenWidth * 9) / 40);
			// create new layout VERT
			LinearLayout rotationLayoutInnerToggle = AgendaUtils.createLayout(appContext, "vert", blankFieldWidth, 0, Gravity.CENTER, 0, 0);

			Button bMake = new Button(appContext);
			bMake.setTextColor(Color.WHITE);
			bMake.setText(Html.fromHtml("<small>Choose</small>"));
			// The button column is a quarter of the 90% row, 9/40 of the screen, and the status
			// column beside it is three times as wide, so the pair fills the row. For example, 540
			// pixels gives 121 plus 363, which is 484 of the 486-pixel row after truncation. The
			// same split is used by every toggle row below.
			bMake.setLayoutParams(new android.widget.LinearLayout.LayoutParams(blankFieldWidth, LayoutParams.WRAP_CONTENT));
			// The background drawable is looked up by name from buttonStyle and colorScheme; style
			// "1" with scheme "2" asks for the drawable named but1_2_xml. getIdentifier returns 0
			// when no such drawable exists, and setBackgroundResource(0) leaves the button without
			// a background, so an unexpected style or scheme value shows up as a bare button.
			// Every themed button in this method uses the same lookup.
			bMake.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
			
			// Clicks on the choose button go to a ResetClickListener that holds this fragment.
			bMake.setOnClickListener(new ResetClickListener(this));
			rotationLayoutInnerToggle.addView(bMake);
			rotationLayoutOuter.addView(rotationLayoutInnerToggle);

			// status text field, three times the button width
			int remainderBlankFieldWidth = (blankFieldWidth * 3);
			// The status column is three toggle widths wide, so together with the button column it
			// spans the 90% row.
			LinearLayout rotationLayoutInnerCurrentTheme = AgendaUtils.createLayout(appContext, "vert", remainderBlankFieldWidth, 0, Gravity.CENTER, 0, 0);

			TextView currentTheme = new TextView(appContext);
			currentTheme.setPadding(5, 0, 0, 0);
			currentTheme.setTextColor(Color.WHITE);
			// Id 356 starts empty. refreshLabels fills it from the count of active rows in
			// tblimages, under the same theme test used to build it.
			currentTheme.setId(356);
			currentTheme.setText(Html.fromHtml(""));
			rotationLayoutInnerCurrentTheme.addView(currentTheme);
			rotationLayoutOuter.addView(rotationLayoutInnerCurrentTheme);

			themeContainerLayout.addView(rotationLayoutOuter);
			mainLayout.addView(themeContainerLayout);

			LinearLayout emptyLayout = AgendaUtils.createEmptyLayout(appContext, 10, 10);
			mainLayout.addView(emptyLayout);

		}

		// Rotation frequency selection
		LinearLayout headerRR = new LinearLayout(appContext);
		headerRR.setOrientation(LinearLayout.VERTICAL);
		headerRR.setPadding(0, 5, 0, 5);
		headerRR.setGravity(Gravity.CENTER);

		TextView headerRRin = new TextView(appContext);
		headerRRin.setPadding(5, 0, 0, 0);
		headerRRin.setTextColor(Color.WHITE);
		headerRRin.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"Theme rotation frequency:")));
		headerRR.addView(headerRRin);

		LinearLayout rotationHeaderLayout = new LinearLayout(appContext);
		rotationHeaderLayout.setOrientation(LinearLayout.HORIZONTAL);

		// The hold count comes from the first tblimages row ordered by _id. A null result, an
		// empty string and a thrown exception all end with currentHoldCount set to
		// AgendaUtils.getBuildNumber(), and the highlight tests below compare against that value.
		String currentHoldCount = null;
		try {
			currentHoldCount = AgendaUtils.querySingleString("select holdcount from tblimages order by _id limit 1;", appContext);

			if (currentHoldCount == null) {
				// fall back to the default hold count
				currentHoldCount = String.valueOf(((ToThePointActivity)getActivity()).mode);
				currentHoldCount = AgendaUtils.getBuildNumber();
			} else {
				if (currentHoldCount.length() == 0) {
					currentHoldCount = String.valueOf(((ToThePointActivity)getActivity()).mode);
					currentHoldCount = AgendaUtils.getBuildNumber();
				}
			}
		} catch (Exception e) {
			// an unreadable count falls back the same way
			currentHoldCount = AgendaUtils.getBuildNumber();
		}

		LinearLayout BRSRL = new LinearLayout(appContext);
		BRSRL.setLayoutParams(new LayoutParams(10, 10));
		rotationHeaderLayout.addView(BRSRL);

		LinearLayout rotationLayoutW0 = new LinearLayout(appContext);
		rotationLayoutW0.setOrientation(LinearLayout.VERTICAL);
		rotationLayoutW0.setPadding(2, 2, 2, 2);
		// Wrapper ids 610 to 613 pair with the values "1", "5", "25" and "100". Only an exact
		// string match turns a wrapper yellow, so a stored count such as "10" highlights none of
		// the four.
		rotationLayoutW0.setId(610);
		if (currentHoldCount.equals("1")) {
			rotationLayoutW0.setBackgroundColor(Color.YELLOW);
		} else {
			rotationLayoutW0.setBackgroundColor(Color.GRAY);
		}

		LinearLayout rotationLayoutC0 = new LinearLayout(appContext);
		
		Button border0Hold = new Button(appContext);
		// Clearing the button's own background lets the wrapper colour show through the 2-pixel
		// padding as the selection frame, with black text drawn on top.
		border0Hold.setBackgroundDrawable(null);
		border0Hold.setTextColor(Color.BLACK);
		border0Hold.setText(Html.fromHtml("Each<br>Start"));
		// Button ids 600 to 603 follow the same order as the wrappers. All four buttons share
		// HoldCountListener and differ only by id.
		border0Hold.setId(600);
		border0Hold.setOnClickListener(new HoldCountListener(this));
			
		rotationLayoutC0.addView(border0Hold);
		rotationLayoutW0.addView(rotationLayoutC0);

		rotationHeaderLayout.addView(rotationLayoutW0);

		LinearLayout BRLS = new LinearLayout(appContext);
		BRLS.setLayoutParams(new LayoutParams(10, 10));
		rotationHeaderLayout.addView(BRLS);

		LinearLayout rotationLayoutW1 = new LinearLayout(appContext);
		rotationLayoutW1.setOrientation(LinearLayout.VERTICAL);
		rotationLayoutW1.setPadding(2, 2, 2, 2);
		rotationLayoutW1.setId(611);
		if (currentHoldCount.equals("5")) {
			rotationLayoutW1.setBackgroundColor(Color.YELLOW);
		} else {
			rotationLayoutW1.setBackgroundColor(Color.GRAY);
		}

		LinearLayout rotationLayoutC1 = new LinearLayout(appContext);

		Button border5Hold = new Button(appContext);
		border5Hold.setBackgroundDrawable(null);
		border5Hold.setTextColor(Color.BLACK);
		border5Hold.setText(Html.fromHtml("Five<br>Starts"));
		border5Hold.setId(601);
		border5Hold.setOnClickListener(new HoldCountListener(this));
		
		rotationLayoutC1.addView(border5Hold);
		rotationLayoutW1.addView(rotationLayoutC1);

		rotationHeaderLayout.addView(rotationLayoutW1);

		LinearLayout BRLSL = new LinearLayout(appContext);
		BRLSL.setLayoutParams(new LayoutParams(10, 10));
		rotationHeaderLayout.addView(BRLSL);

		LinearLayout rotationLayoutW2 = new LinearLayout(appContext);
		rotationLayoutW2.setOrientation(LinearLayout.VERTICAL);
		rotationLayoutW2.setPadding(2, 2, 2, 2);
		rotationLayoutW2.setId(612);
		if (currentHoldCount.equals("25")) {
			rotationLayoutW2.setBackgroundColor(Color.YELLOW);
		} else {
			rotationLayoutW2.setBackgroundColor(Color.GRAY);
		}

		LinearLayout rotationLayoutC2 = new LinearLayout(appContext);

		Button border25Hold = new Button(appContext);
		border25Hold.setBackgroundDrawable(null);
		border25Hold.setTextColor(Color.BLACK);
		border25Hold.setText(Html.fromHtml("25<br>Starts"));
		border25Hold.setId(602);
		border25Hold.setOnClickListener(new HoldCountListener(this));
		

		rotationLayoutC2.addView(border25Hold);
		rotationLayoutW2.addView(rotationLayoutC2);

		rotationHeaderLayout.addView(rotationLayoutW2);

		LinearLayout BRLSLS = new LinearLayout(appContext);
		BRLSLS.setLayoutParams(new LayoutParams(10, 10));
		rotationHeaderLayout.addView(BRLSLS);

		LinearLayout rotationLayoutW3 = new LinearLayout(appContext);
		rotationLayoutW3.setOrientation(LinearLayout.VERTICAL);
		rotationLayoutW3.setPadding(2, 2, 2, 2);
		rotationLayoutW3.setId(613);
		if (currentHoldCount.equals("100")) {
			rotationLayoutW3.setBackgroundColor(Color.YELLOW);
		} else {
			rotationLayoutW3.setBackgroundColor(Color.GRAY);
		}

		LinearLayout rotationLayoutC3 = new LinearLayout(appContext);

		Button border100Hold = new Button(appContext);
		border100Hold.setBackgroundDrawable(null);
		border100Hold.setTextColor(Color.BLACK);
		border100Hold.setText(Html.fromHtml("100<br>Starts"));
		border100Hold.setId(603);
		border100Hold.setOnClickListener(new HoldCountListener(this));	
		
		rotationLayoutC3.addView(border100Hold);
		rotationLayoutW3.addView(rotationLayoutC3);

		rotationHeaderLayout.addView(rotationLayoutW3);

		headerRR.addView(rotationHeaderLayout);

		mainLayout.addView(headerRR);
		
		// transition layout spacer
		IncR = new LinearLayout(appContext);
		IncR.setLayoutParams(new LayoutParams(15, 15));
		mainLayout.addView(IncR);		


		// customize android wallpaper with current background
		if ((((ToThePointActivity)getActivity()).mode != AgendaUtils.modeStarfleet) && (((ToThePointActivity)getActivity()).mode != AgendaUtils.modeKlingon)) {

			// Wallpaper auto-change row, built under the same mode exclusion as the header-style
			// picker. Its button has id 207 and its status label id 307; toggleAutoWallpaper
			// rewrites that label by id.
			LinearLayout androidWallpaperLayout = new LinearLayout(appContext);
			androidWallpaperLayout.setOrientation(LinearLayout.VERTICAL);
			androidWallpaperLayout.setPadding(0, 5, 0, 5);
			androidWallpaperLayout.setGravity(Gravity.CENTER);

			LinearLayout androidWallpaperBodyLayout = new LinearLayout(appContext);
			androidWallpaperBodyLayout.setOrientation(LinearLayout.VERTICAL);
			androidWallpaperBodyLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			Button bNew = new Button(appContext);
			bNew.setTextColor(Color.WHITE);
			bNew.setText(Html.fromHtml("Auto-Change android wallpaper"));
			bNew.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int) (screenWidth * .9), LayoutParams.WRAP_CONTENT));
			bNew.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
			bNew.setId(207);
			bNew.setOnClickListener(new PreviewClickListener(this));
			androidWallpaperBodyLayout.addView(bNew);

			androidWallpaperLayout.addView(androidWallpaperBodyLayout);

			// toggle on/off
			try {
				// autoWallpaper "1" reads as On and any other value as Off. If this block throws,
				// for example because autoWallpaper is null, the empty catch drops only the label.
				// Id 307 is then absent, and toggleAutoWallpaper ends in its error toast.
				String currentSetting = "On";
				if (!(((ToThePointActivity)getActivity()).autoWallpaper.equals("1"))) {
					currentSetting = "Off";
				}

				TextView rotationOnOrOff = new TextView(appContext);

				if (currentSetting.equals("Off")) {
					rotationOnOrOff.setTextColor(Color.GRAY);
				} else {
					rotationOnOrOff.setTextColor(Color.YELLOW);
				}

				rotationOnOrOff.setId(307);
				rotationOnOrOff.setText(Html.fromHtml("Auto-Change android wallpaper is: <b>" + currentSetting  + "</b>"));
				rotationOnOrOff.setPadding(25, 2, 0, 5);
				androidWallpaperLayout.addView(rotationOnOrOff);
			} catch (Exception e) {
			}
			mainLayout.addView(androidWallpaperLayout);
		}

		// transition layout spacer
		IncR = new LinearLayout(appContext);
		IncR.setLayoutParams(new LayoutParams(5, 5));
		mainLayout.addView(IncR);	
		
		// The sound row is built for modeStarfleet, modeHawaii, modeKlingon and the two literal
		// mode values 6641 and 6642. The photo-sources section further down excludes those same
		// five modes plus modeNasa, so no mode gets both sections.
		if ((((ToThePointActivity)getActivity()).mode == AgendaUtils.modeStarfleet) || (((ToThePointActivity)getActivity()).mode == AgendaUtils.modeHawaii) || (((ToThePointActivity)getActivity()).mode == 6641) || (((ToThePointActivity)getActivity()).mode == 6642) || (((ToThePointActivity)getActivity()).mode == AgendaUtils.modeKlingon)) 
		{

			LinearLayout voiceSettingLayout = new LinearLayout(appContext);
			voiceSettingLayout.setOrientation(LinearLayout.VERTICAL);
			voiceSettingLayout.setPadding(0, 5, 0, 5);
			voiceSettingLayout.setGravity(Gravity.CENTER);

			LinearLayout voiceSettingBodyLayout = new LinearLayout(appContext);
			voiceSettingBodyLayout.setOrientation(LinearLayout.VERTICAL);
			voiceSettingBodyLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			Button bWallpaperToggle = new Button(appContext);
			bWallpaperToggle.setTextColor(Color.WHITE);
			bWallpaperToggle.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"Toggle Sounds Volume")));
			bWallpaperToggle.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int) (screenWidth * .9), LayoutParams.WRAP_CONTENT));
			bWallpaperToggle.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
			bWallpaperToggle.setId(208);
			// Button 208 uses the same PreviewClickListener class as button 207 in the wallpaper
			// row; only the id differs between the two.
			bWallpaperToggle.setOnClickListener(new PreviewClickListener(this));
			voiceSettingBodyLayout.addView(bWallpaperToggle);

			voiceSettingLayout.addView(voiceSettingBodyLayout);

			// sound volume state
			try {
				// soundEnabled "1", "2" and "3" map to the localized regular, half and quarter
				// volume labels, and anything else maps to Off. cycleSoundVolume repeats this
				// mapping when it rewrites id 308, so the two copies must change together.
				String currentSetting = "";
				if (((ToThePointActivity)getActivity()).soundEnabled.equals("1")) {
					currentSetting = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"On (regular volume)");
				} else {
					if (((ToThePointActivity)getActivity()).soundEnabled.equals("2")) {
						currentSetting = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"On (half of regular volume)");
					} else {
						if (((ToThePointActivity)getActivity()).soundEnabled.equals("3")) {
							currentSetting = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"On (quarter of regular volume)");
						} else {
							currentSetting = "Off";
						}
					}
				}

				TextView voicePlayText = new TextView(appContext);

				// "Off" is assigned without localization and compared as that literal. The gray
				// colour therefore depends on it staying untranslated, and every localized On
				// label falls to yellow.
				if (currentSetting.equals("Off")) {
					voicePlayText.setTextColor(Color.GRAY);
				} else {
					voicePlayText.setTextColor(Color.YELLOW);
				}

				voicePlayText.setId(308);
				voicePlayText.setText(Html.fromHtml("Sound effects setting is: <b>" + currentSetting  + "</b>"));
				voicePlayText.setPadding(25, 2, 0, 5);
				voiceSettingLayout.addView(voicePlayText);
			} catch (Exception e) {}
			mainLayout.addView(voiceSettingLayout);
			
	        LinearLayout IncminR = new LinearLayout(appContext);
	        IncminR.setLayoutParams(new LayoutParams(5, 5));
	        mainLayout.addView(IncminR);			

		}


		// Checkbox sizes scale from a 540-pixel reference width: the thumbnail is 50/540 of the
		// screen and the checkbox 75/540. For example, 1080 pixels gives 100 and 150. Only the
		// photo-sources checkboxes use these sizes.
		int jukeboxThumbnailWidth = (screenWidth * 50) / 540;
		int jukeboxCheckboxWidth = (screenWidth * 75) / 540;


			// The whole reminders and preferences block is built only when the lowercased theme
			// name contains the substring tested here. Every status id that refreshLabels reads,
			// except 356, lives inside this block, which is why refreshLabels null-checks those
			// lookups.
			if (AgendaUtils.themeName.toLowerCase().contains("todo")) 
			{

				LinearLayout todoAgendaOptionLayout = AgendaUtils.createLayout(appContext, "vert", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);
				
				LinearLayout emptyLayoutT = AgendaUtils.createEmptyLayout(appContext, 35, 35);
				todoAgendaOptionLayout.addView(emptyLayoutT);
				
				TextView todoAgendaOptionHeader = new TextView(appContext);
				todoAgendaOptionHeader.setPadding(5, 0, 0, 0);
				todoAgendaOptionHeader.setTextColor(Color.WHITE);
				todoAgendaOptionHeader.setText(Html.fromHtml("<b>Notification alerts:</b>"));
				todoAgendaOptionLayout.addView(todoAgendaOptionHeader);

				// alert image
				int ckWidth = (screenWidth * 9) / 10;
				// The alert picture keeps a 660:246 aspect ratio across the 90% width. For
				// example, 486 pixels wide gives 181 high.
				int ckHeight = (ckWidth * 246) / 660;
				int ckTopMargin = 0;
				int ckLeftMargin = 0;
		        Button todokCk = AgendaUtils.createButton(appContext, ckWidth, ckHeight, ckTopMargin, ckLeftMargin, "");
		        todokCk.setBackgroundResource(R.drawable.todo_alert);
		        todoAgendaOptionLayout.addView(todokCk);				

				TextView todoAgendaOptionText = new TextView(appContext);
				todoAgendaOptionText.setPadding(10, 0, 0, 0);
				todoAgendaOptionText.setTextColor(Color.LTGRAY);
				todoAgendaOptionText.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"On timed tasks, there are 3 options to set an alert.<br>The default is 5, 15 and 60 minutes before the task starts, but you can change the times here, tap on the time to change:")));
				todoAgendaOptionLayout.addView(todoAgendaOptionText);

			
				// reminder time blocks
				LinearLayout possibleReminderPeriodToggleLayout = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

				// set 1
				int possibleReminderPeriodToggleLayoutWidth = (screenWidth * 9) / 30;
				
				// Each of the three reminder buttons takes a third of the 90% row, 9/30 of the
				// screen. At 540 pixels that is 162 each, 486 in all.
				LinearLayout layoutCreate1 = AgendaUtils.createLayout(appContext, "vert", possibleReminderPeriodToggleLayoutWidth, 0, Gravity.CENTER, 0, 0);
				String currentNReminderDuration = "";
				// Each caption comes from reminderMinutes1, 2 or 3 on the activity, passed through
				// nextDurationLabel and followed by the word before.
				currentNReminderDuration = ((ToThePointActivity)getActivity()).reminderMinutes1;
				
				Button bCreate1 = new Button(appContext);
				bCreate1.setTextColor(Color.WHITE);
				bCreate1.setText(Html.fromHtml("<small>" + AgendaUtils.nextDurationLabel(currentNReminderDuration) + "<br>before</small>"));
				bCreate1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibleReminderPeriodToggleLayoutWidth, LayoutParams.WRAP_CONTENT));
				bCreate1.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
				// Ids 45021 to 45023 follow slots 1 to 3. The three buttons share
				// ButtonIdClickListener and differ only by id. refreshLabels does not touch these
				// captions; it only reads the same reminderMinutes fields for the default-alert
				// label, id 333.
				bCreate1.setId(45021);
				bCreate1.setOnClickListener(new ButtonIdClickListener(this));
				layoutCreate1.addView(bCreate1);
				possibleReminderPeriodToggleLayout.addView(layoutCreate1);

				// set 2
				LinearLayout layoutCreate2 = AgendaUtils.createLayout(appContext, "vert", possibleReminderPeriodToggleLayoutWidth, 0, Gravity.CENTER, 0, 0);
				currentNReminderDuration = "";
				currentNReminderDuration = ((ToThePointActivity)getActivity()).reminderMinutes2;
				
				Button bCreate2 = new Button(appContext);
				bCreate2.setTextColor(Color.WHITE);
				bCreate2.setText(Html.fromHtml("<small>" + AgendaUtils.nextDurationLabel(currentNReminderDuration) + "<br>before</small>"));
				bCreate2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibleReminderPeriodToggleLayoutWidth, LayoutParams.WRAP_CONTENT));
				bCreate2.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
				bCreate2.setId(45022);
				bCreate2.setOnClickListener(new ButtonIdClickListener(this));
				layoutCreate2.addView(bCreate2);
				possibleReminderPeriodToggleLayout.addView(layoutCreate2);

				// set 3
				LinearLayout layoutCreate3 = AgendaUtils.createLayout(appContext, "vert", possibleReminderPeriodToggleLayoutWidth, 0, Gravity.CENTER, 0, 0);
				currentNReminderDuration = "";
				currentNReminderDuration = ((ToThePointActivity)getActivity()).reminderMinutes3;
				
				Button bCreate3 = new Button(appContext);
				bCreate3.setTextColor(Color.WHITE);
				bCreate3.setText(Html.fromHtml("<small>" + AgendaUtils.nextDurationLabel(currentNReminderDuration) + "<br>before</small>"));
				bCreate3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibleReminderPeriodToggleLayoutWidth, LayoutParams.WRAP_CONTENT));
				bCreate3.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
				bCreate3.setId(45023);
				bCreate3.setOnClickListener(new ButtonIdClickListener(this));				
				layoutCreate3.addView(bCreate3);		
				possibleReminderPeriodToggleLayout.addView(layoutCreate3);	
				todoAgendaOptionLayout.addView(possibleReminderPeriodToggleLayout);
				
				LinearLayout emptyLayout = AgendaUtils.createEmptyLayout(appContext, 20, 20);
				todoAgendaOptionLayout.addView(emptyLayout);				
				
				TextView todoAgendaOptionText3 = new TextView(appContext);
				todoAgendaOptionText3.setPadding(5, 0, 0, 0);
				todoAgendaOptionText3.setTextColor(Color.WHITE);
				todoAgendaOptionText3.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"When a new timed task is created (e.g. '0930 dental appt'), what should the default alert setting be?")));
				todoAgendaOptionLayout.addView(todoAgendaOptionText3);					
				
			
				// alert default (0 - no alert; 1, 2, 3 alert)
				LinearLayout possibleReminderPeriodToggleLayoutAO = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

				// toggle button
				int possibleReminderPeriodToggleLayoutWidthA = ((screenWidth * 9) / 40);
				// create new layout VERT
				LinearLayout layoutCreateA = AgendaUtils.createLayout(appContext, "vert", possibleReminderPeriodToggleLayoutWidthA, 0, Gravity.CENTER, 0, 0);

				Button btnCreateRoutineToggleA = new Button(appContext);
				btnCreateRoutineToggleA.setTextColor(Color.WHITE);
				btnCreateRoutineToggleA.setText(Html.fromHtml("<small>Toggle</small>"));
				btnCreateRoutineToggleA.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibleReminderPeriodToggleLayoutWidthA, LayoutParams.WRAP_CONTENT));
				btnCreateRoutineToggleA.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

				// The default-alert toggle passes clicks to PurchaseStateClickListener. Its status
				// label, id 333, is written by refreshLabels from the activity's displayMode.
				btnCreateRoutineToggleA.setOnClickListener(new PurchaseStateClickListener(this));
				layoutCreateA.addView(btnCreateRoutineToggleA);
				possibleReminderPeriodToggleLayoutAO.addView(layoutCreateA);

				// status text field
				LinearLayout layoutCreateBI = AgendaUtils.createLayout(appContext, "vert", (possibleReminderPeriodToggleLayoutWidthA * 3), 0, Gravity.CENTER, 0, 0);

				TextView futureReminderPeriodRoutineA = new TextView(appContext);
				futureReminderPeriodRoutineA.setPadding(5, 0, 0, 0);
				futureReminderPeriodRoutineA.setTextColor(Color.WHITE);
				futureReminderPeriodRoutineA.setId(333);
				futureReminderPeriodRoutineA.setText(Html.fromHtml(""));
				layoutCreateBI.addView(futureReminderPeriodRoutineA);

				possibleReminderPeriodToggleLayoutAO.addView(layoutCreateBI);
				todoAgendaOptionLayout.addView(possibleReminderPeriodToggleLayoutAO);

				LinearLayout emptyLayout33 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
				todoAgendaOptionLayout.addView(emptyLayout33);
				
				LinearLayout emptyLayout2 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
				todoAgendaOptionLayout.addView(emptyLayout2);
				
					// custom keyboard
					TextView todoAgendaCustomKeyboardText = new TextView(appContext);
					todoAgendaCustomKeyboardText.setPadding(5, 0, 0, 0);
					todoAgendaCustomKeyboardText.setTextColor(Color.WHITE);
					todoAgendaCustomKeyboardText.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<b>Custom Keyboard</b><br>This app has a built-in themed keyboard. It's not for everyone. Turn it on here if you want to try it.")));
					todoAgendaOptionLayout.addView(todoAgendaCustomKeyboardText);
				
					LinearLayout todoMakeKeyboardToggleLayoutO = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

					// set keyboard on toggle button
					int possibleMakePeriodToggleLayoutWidthKeyboard = ((screenWidth * 9) / 40);
					LinearLayout possibleConstructionPeriodLayoutKeyboard = AgendaUtils.createLayout(appContext, "vert", possibleMakePeriodToggleLayoutWidthKeyboard, 0, Gravity.CENTER, 0, 0);
	
					Button btnConstructionTimeToggleKeyboard = new Button(appContext);
					btnConstructionTimeToggleKeyboard.setTextColor(Color.WHITE);
					btnConstructionTimeToggleKeyboard.setText(Html.fromHtml("<small>Toggle</small>"));
					btnConstructionTimeToggleKeyboard.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibleMakePeriodToggleLayoutWidthKeyboard, LayoutParams.WRAP_CONTENT));
					btnConstructionTimeToggleKeyboard.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));
	
					// The keyboard toggle goes to ToggleSettingClickListener. Its status label has
					// id 339, which refreshLabels fills from the stored keyboard setting.
					btnConstructionTimeToggleKeyboard.setOnClickListener(new ToggleSettingClickListener(this));
					possibleConstructionPeriodLayoutKeyboard.addView(btnConstructionTimeToggleKeyboard);
					todoMakeKeyboardToggleLayoutO.addView(possibleConstructionPeriodLayoutKeyboard);
	
					LinearLayout possibleConstructionPeriodLayoutBlankKeyboard = AgendaUtils.createLayout(appContext, "vert", (possibleMakePeriodToggleLayoutWidthKeyboard * 3), 0, Gravity.CENTER, 0, 0);
	
					TextView futureConstructionPeriodRoutineKeyboard = new TextView(appContext);
					futureConstructionPeriodRoutineKeyboard.setPadding(5, 0, 0, 0);
					futureConstructionPeriodRoutineKeyboard.setTextColor(Color.WHITE);
					futureConstructionPeriodRoutineKeyboard.setId(339);
					futureConstructionPeriodRoutineKeyboard.setText(Html.fromHtml(""));
					possibleConstructionPeriodLayoutBlankKeyboard.addView(futureConstructionPeriodRoutineKeyboard);
	
					todoMakeKeyboardToggleLayoutO.addView(possibleConstructionPeriodLayoutBlankKeyboard);
					todoAgendaOptionLayout.addView(todoMakeKeyboardToggleLayoutO);

					LinearLayout emptyLayout3 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
					todoAgendaOptionLayout.addView(emptyLayout3);	
					
					LinearLayout emptyLayout4 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
					todoAgendaOptionLayout.addView(emptyLayout4);										
					
						// keyboard letter case
						TextView todoAgendaOptionText4 = new TextView(appContext);
						todoAgendaOptionText4.setPadding(5, 0, 0, 0);
						todoAgendaOptionText4.setTextColor(Color.WHITE);
						todoAgendaOptionText4.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"If you have the custom keyboard enabled, there are a few options for handling upper/lower-case here:")));
						todoAgendaOptionLayout.addView(todoAgendaOptionText4);
						
						LinearLayout todoAgendaOptionToggleLayoutN = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

						int possibleDoneToggleLayoutWidth = ((screenWidth * 9) / 40);
						LinearLayout possibleDoneLayout = AgendaUtils.createLayout(appContext, "vert", possibleDoneToggleLayoutWidth, 0, Gravity.CENTER, 0, 0);

						Button btnDoneToggle = new Button(appContext);
						btnDoneToggle.setTextColor(Color.WHITE);
						btnDoneToggle.setText(Html.fromHtml("<small>Toggle</small>"));
						btnDoneToggle.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibleDoneToggleLayoutWidth, LayoutParams.WRAP_CONTENT));
						btnDoneToggle.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

						// The letter-case toggle goes to LetterCaseCycleListener. Id 354 beside it
						// shows one of five letter-case modes once refreshLabels has run.
						btnDoneToggle.setOnClickListener(new LetterCaseCycleListener(this));
						possibleDoneLayout.addView(btnDoneToggle);
						todoAgendaOptionToggleLayoutN.addView(possibleDoneLayout);

						LinearLayout possibleDoneLayoutTextBox = AgendaUtils.createLayout(appContext, "vert", (possibleDoneToggleLayoutWidth * 3), 0, Gravity.CENTER, 0, 0);

						TextView deleteOneOption = new TextView(appContext);
						deleteOneOption.setPadding(5, 0, 0, 0);
						deleteOneOption.setTextColor(Color.WHITE);
						deleteOneOption.setId(354);
						deleteOneOption.setText(Html.fromHtml(""));

						possibleDoneLayoutTextBox.addView(deleteOneOption);
						todoAgendaOptionToggleLayoutN.addView(possibleDoneLayoutTextBox);
						todoAgendaOptionLayout.addView(todoAgendaOptionToggleLayoutN);

						LinearLayout emptyLayout6 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
						todoAgendaOptionLayout.addView(emptyLayout6);
						
						// font
						if (!(AgendaUtils.themeName.toLowerCase().equals("todoagenda"))) {
							// The font row is skipped when the lowercased theme name equals the
							// compared value exactly; containing it is not enough. Id 355 then
							// does not exist, and refreshLabels' null check skips that label.
							LinearLayout emptyLayout7 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
							todoAgendaOptionLayout.addView(emptyLayout7);
								TextView todoAgendaOptionStateText = new TextView(appContext);
									todoAgendaOptionStateText.setPadding(5, 0, 0, 0);
									todoAgendaOptionStateText.setTextColor(Color.WHITE);
									todoAgendaOptionStateText.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<b>App Font</b><br>If the app's themed font is hard to read, you can turn it off here and use the standard android font instead")));
									todoAgendaOptionLayout.addView(todoAgendaOptionStateText);
								
									LinearLayout todoAgendaStateToggleLayout = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

									int possibleStateToggleLayoutStateWidth = ((screenWidth * 9) / 40);
									LinearLayout possibleStateLayout = AgendaUtils.createLayout(appContext, "vert", possibleStateToggleLayoutStateWidth, 0, Gravity.CENTER, 0, 0);

									Button btnStateToggle = new Button(appContext);
									btnStateToggle.setTextColor(Color.WHITE);
									btnStateToggle.setText(Html.fromHtml("<small>Toggle</small>"));
									btnStateToggle.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibleStateToggleLayoutStateWidth, LayoutParams.WRAP_CONTENT));
									btnStateToggle.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

									btnStateToggle.setOnClickListener(new StateToggleListener(this));
									possibleStateLayout.addView(btnStateToggle);
									todoAgendaStateToggleLayout.addView(possibleStateLayout);

									LinearLayout possibleStateLayoutTextBox = AgendaUtils.createLayout(appContext, "vert", (possibleStateToggleLayoutStateWidth * 3), 0, Gravity.CENTER, 0, 0);

									TextView btnStateToggleText = new TextView(appContext);
									btnStateToggleText.setPadding(5, 0, 0, 0);
									btnStateToggleText.setTextColor(Color.WHITE);
									btnStateToggleText.setId(355);
									btnStateToggleText.setText(Html.fromHtml(""));

									possibleStateLayoutTextBox.addView(btnStateToggleText);
									todoAgendaStateToggleLayout.addView(possibleStateLayoutTextBox);
									todoAgendaOptionLayout.addView(todoAgendaStateToggleLayout);					

									LinearLayout emptyLayout8 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
									todoAgendaOptionLayout.addView(emptyLayout8);								
						}

						// end font
						
						
						// priority number
						LinearLayout emptyLayout6a = AgendaUtils.createEmptyLayout(appContext, 20, 20);
						todoAgendaOptionLayout.addView(emptyLayout6a);				
						
							TextView todoAgendaOptionStateTextPriority = new TextView(appContext);
								todoAgendaOptionStateTextPriority.setPadding(5, 0, 0, 0);
								todoAgendaOptionStateTextPriority.setTextColor(Color.WHITE);
								todoAgendaOptionStateTextPriority.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<b>Task Priority Number</b><br>When highlighting/prioritizing tasks, choose between prompting for a priority number (default) or simply highlight the task to the top of the list")));
								todoAgendaOptionLayout.addView(todoAgendaOptionStateTextPriority);
							
								LinearLayout todoAgendaStateToggleLayoutPriority = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

								int possibleStateToggleLayoutStateWidthPriority = ((screenWidth * 9) / 40);
								LinearLayout possibleStateLayoutPriority = AgendaUtils.createLayout(appContext, "vert", possibleStateToggleLayoutStateWidthPriority, 0, Gravity.CENTER, 0, 0);

								Button btnPriorityToggle = new Button(appContext);
								btnPriorityToggle.setTextColor(Color.WHITE);
								btnPriorityToggle.setText(Html.fromHtml("<small>Toggle</small>"));
								btnPriorityToggle.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibleStateToggleLayoutStateWidthPriority, LayoutParams.WRAP_CONTENT));
								btnPriorityToggle.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

								// Priority prompting is toggled through
								// PriorityPromptToggleListener, and the status goes to id 350.
								btnPriorityToggle.setOnClickListener(new PriorityPromptToggleListener(this));
								possibleStateLayoutPriority.addView(btnPriorityToggle);
								todoAgendaStateToggleLayoutPriority.addView(possibleStateLayoutPriority);

								LinearLayout possibleStateLayoutTextBoxPriority = AgendaUtils.createLayout(appContext, "vert", (possibleStateToggleLayoutStateWidthPriority * 3), 0, Gravity.CENTER, 0, 0);

								TextView todoAgendaStateUsePriority = new TextView(appContext);
								todoAgendaStateUsePriority.setPadding(5, 0, 0, 0);
								todoAgendaStateUsePriority.setTextColor(Color.WHITE);
								todoAgendaStateUsePriority.setId(350);
								todoAgendaStateUsePriority.setText(Html.fromHtml(""));

								possibleStateLayoutTextBoxPriority.addView(todoAgendaStateUsePriority);
								todoAgendaStateToggleLayoutPriority.addView(possibleStateLayoutTextBoxPriority);
								todoAgendaOptionLayout.addView(todoAgendaStateToggleLayoutPriority);					

								LinearLayout emptyLayout9 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
								todoAgendaOptionLayout.addView(emptyLayout9);	
								
								LinearLayout emptyLayout10 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
								todoAgendaOptionLayout.addView(emptyLayout10);										
						
						// end priority number


								// task order
								TextView todoAgendaOptionText5 = new TextView(appContext);
								todoAgendaOptionText5.setPadding(5, 0, 0, 0);
								todoAgendaOptionText5.setTextColor(Color.WHITE);
								todoAgendaOptionText5.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<b>Task Order</b><br>Default is for the most part alphabetic (with high priority tasks on top), or perhaps more useful for checklist style use, change the order to 'as entered into list' for no sorting:")));
								todoAgendaOptionLayout.addView(todoAgendaOptionText5);
								
								LinearLayout todoAgendaOptionToggleLayoutNRT = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

								int possibleDoneToggleLayoutWidth2 = ((screenWidth * 9) / 40);
								LinearLayout possibleDoneLayout2 = AgendaUtils.createLayout(appContext, "vert", possibleDoneToggleLayoutWidth2, 0, Gravity.CENTER, 0, 0);

								Button btnDoneToggle2 = new Button(appContext);
								btnDoneToggle2.setTextColor(Color.WHITE);
								btnDoneToggle2.setText(Html.fromHtml("<small>Toggle</small>"));
								btnDoneToggle2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibleDoneToggleLayoutWidth2, LayoutParams.WRAP_CONTENT));
								btnDoneToggle2.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

								// Task order is toggled through TaskOrderToggleListener. Id 353
								// shows as-entered order when the stored value is "1" and the
								// default ordering otherwise.
								btnDoneToggle2.setOnClickListener(new TaskOrderToggleListener(this));
								possibleDoneLayout2.addView(btnDoneToggle2);
								todoAgendaOptionToggleLayoutNRT.addView(possibleDoneLayout2);

								LinearLayout possibleDoneLayoutTextBox2 = AgendaUtils.createLayout(appContext, "vert", (possibleDoneToggleLayoutWidth2 * 3), 0, Gravity.CENTER, 0, 0);

								TextView deleteOneOption2 = new TextView(appContext);
								deleteOneOption2.setPadding(5, 0, 0, 0);
								deleteOneOption2.setTextColor(Color.WHITE);
								deleteOneOption2.setId(353);
								deleteOneOption2.setText(Html.fromHtml(""));

								possibleDoneLayoutTextBox2.addView(deleteOneOption2);
								todoAgendaOptionToggleLayoutNRT.addView(possibleDoneLayoutTextBox2);
								todoAgendaOptionLayout.addView(todoAgendaOptionToggleLayoutNRT);

								LinearLayout emptyLayout11 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
								todoAgendaOptionLayout.addView(emptyLayout11);		
								
								
								// easter egg sound effects and notification sound
								if (!(AgendaUtils.themeName.toLowerCase().contains("klingon"))) {
								// The sound options appear only when the lowercased theme name
								// lacks the first substring and contains the second; the two
								// nested ifs act as one condition joined by and. Ids 351 and 352
								// exist only inside this branch.
								if (AgendaUtils.themeName.toLowerCase().contains("startrek")) 
								{
									LinearLayout emptyLayout11ess = AgendaUtils.createEmptyLayout(appContext, 20, 20);
									todoAgendaOptionLayout.addView(emptyLayout11ess);			
									
									TextView todoAgendaOptionTextSounds = new TextView(appContext);
									todoAgendaOptionTextSounds.setPadding(5, 0, 0, 0);
									todoAgendaOptionTextSounds.setTextColor(Color.WHITE);
									todoAgendaOptionTextSounds.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<b>Easter Egg Sound FX</b><br>10% of the time, a random Picard and /or Kirk quote could be played instead of the standard sound effect")));
									todoAgendaOptionLayout.addView(todoAgendaOptionTextSounds);
									
									LinearLayout todoAgendaOptionToggleLayoutSounds = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

									// set easter egg fx
									int possibleEggFXToggleLayoutWidth = ((screenWidth * 9) / 40);
									LinearLayout possibleDoneLayoutFX = AgendaUtils.createLayout(appContext, "vert", possibleEggFXToggleLayoutWidth, 0, Gravity.CENTER, 0, 0);

									Button btnDoneToggleFX = new Button(appContext);
									btnDoneToggleFX.setTextColor(Color.WHITE);
									btnDoneToggleFX.setText(Html.fromHtml("<small>Toggle</small>"));
									btnDoneToggleFX.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibleEggFXToggleLayoutWidth, LayoutParams.WRAP_CONTENT));
									btnDoneToggleFX.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

									// The easter-egg toggle goes to CycleClickListener.
									// refreshLabels has labels for the stored values "0" through
									// "3" on id 351.
									btnDoneToggleFX.setOnClickListener(new CycleClickListener(this));
									possibleDoneLayoutFX.addView(btnDoneToggleFX);
									todoAgendaOptionToggleLayoutSounds.addView(possibleDoneLayoutFX);

									LinearLayout possibleDoneLayoutTextBoxFX = AgendaUtils.createLayout(appContext, "vert", (possibleEggFXToggleLayoutWidth * 3), 0, Gravity.CENTER, 0, 0);

									TextView todoAgendaOptionEggFXState = new TextView(appContext);
									todoAgendaOptionEggFXState.setPadding(5, 0, 0, 0);
									todoAgendaOptionEggFXState.setTextColor(Color.WHITE);
									todoAgendaOptionEggFXState.setId(351);
									todoAgendaOptionEggFXState.setText(Html.fromHtml(""));

									possibleDoneLayoutTextBoxFX.addView(todoAgendaOptionEggFXState);
									todoAgendaOptionToggleLayoutSounds.addView(possibleDoneLayoutTextBoxFX);
									todoAgendaOptionLayout.addView(todoAgendaOptionToggleLayoutSounds);

									LinearLayout emptyLayout11zzz = AgendaUtils.createEmptyLayout(appContext, 20, 20);
									todoAgendaOptionLayout.addView(emptyLayout11zzz);	
									
									LinearLayout emptyLayout11sszzz = AgendaUtils.createEmptyLayout(appContext, 20, 20);
									todoAgendaOptionLayout.addView(emptyLayout11sszzz);		
									
									// custom notification sound
									TextView todoAgendaOptionTextSounds2 = new TextView(appContext);
									todoAgendaOptionTextSounds2.setPadding(5, 0, 0, 0);
									todoAgendaOptionTextSounds2.setTextColor(Color.WHITE);
									todoAgendaOptionTextSounds2.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<b>Custom Notification Sound</b><br>Choose from the android default notification sound or a trek-themed sound")));
									todoAgendaOptionLayout.addView(todoAgendaOptionTextSounds2);
									
									LinearLayout todoAgendaOptionToggleLayoutSounds2 = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

									int possibleEggFXToggleLayoutWidth2 = ((screenWidth * 9) / 40);
									LinearLayout possibleDoneLayoutFX2 = AgendaUtils.createLayout(appContext, "vert", possibleEggFXToggleLayoutWidth2, 0, Gravity.CENTER, 0, 0);

									Button btnDoneToggleFX2 = new Button(appContext);
									btnDoneToggleFX2.setTextColor(Color.WHITE);
									btnDoneToggleFX2.setText(Html.fromHtml("<small>Toggle</small>"));
									btnDoneToggleFX2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibleEggFXToggleLayoutWidth2, LayoutParams.WRAP_CONTENT));
									btnDoneToggleFX2.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

									// AlertSoundCycleListener handles the notification-sound
									// toggle. refreshLabels gives values "1" to "4" their own
									// label on id 352 and treats every other value as the default
									// sound.
									btnDoneToggleFX2.setOnClickListener(new AlertSoundCycleListener(this));
									possibleDoneLayoutFX2.addView(btnDoneToggleFX2);
									todoAgendaOptionToggleLayoutSounds2.addView(possibleDoneLayoutFX2);

									LinearLayout possibleDoneLayoutTextBoxFX2 = AgendaUtils.createLayout(appContext, "vert", (possibleEggFXToggleLayoutWidth2 * 3), 0, Gravity.CENTER, 0, 0);

									TextView todoAgendaOptionEggFXState2 = new TextView(appContext);
									todoAgendaOptionEggFXState2.setPadding(5, 0, 0, 0);
									todoAgendaOptionEggFXState2.setTextColor(Color.WHITE);
									todoAgendaOptionEggFXState2.setId(352);
									todoAgendaOptionEggFXState2.setText(Html.fromHtml(""));

									possibleDoneLayoutTextBoxFX2.addView(todoAgendaOptionEggFXState2);
									todoAgendaOptionToggleLayoutSounds2.addView(possibleDoneLayoutTextBoxFX2);
									todoAgendaOptionLayout.addView(todoAgendaOptionToggleLayoutSounds2);

									LinearLayout emptyLayout56 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
									todoAgendaOptionLayout.addView(emptyLayout56);
								}
								}								
								
								
								// memo sort order
								LinearLayout emptyLayout12 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
								todoAgendaOptionLayout.addView(emptyLayout12);									
								
									TextView todoAgendaOptionText6 = new TextView(appContext);
									todoAgendaOptionText6.setPadding(5, 0, 0, 0);
									todoAgendaOptionText6.setTextColor(Color.WHITE);
									todoAgendaOptionText6.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<b>Memo List Sort Order</b><br>By default, the memos are sorted alphabetically")));
									todoAgendaOptionLayout.addView(todoAgendaOptionText6);
									
									LinearLayout todoAgendaOptionToggleLayoutNRT3 = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

									// set sort order
									int possibleDoneToggleLayoutWidth3 = ((screenWidth * 9) / 40);
									LinearLayout possibleDoneLayout3 = AgendaUtils.createLayout(appContext, "vert", possibleDoneToggleLayoutWidth3, 0, Gravity.CENTER, 0, 0);

									Button btnDoneToggle3 = new Button(appContext);
									btnDoneToggle3.setTextColor(Color.WHITE);
									btnDoneToggle3.setText(Html.fromHtml("<small>Toggle</small>"));
									btnDoneToggle3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibleDoneToggleLayoutWidth3, LayoutParams.WRAP_CONTENT));
									btnDoneToggle3.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

									// SortOrderListener drives the memo order. Id 349 shows
									// access-time order only when the stored value is exactly
									// "lastmodified desc".
									btnDoneToggle3.setOnClickListener(new SortOrderListener(this));
									possibleDoneLayout3.addView(btnDoneToggle3);
									todoAgendaOptionToggleLayoutNRT3.addView(possibleDoneLayout3);

									LinearLayout possibleDoneLayoutTextBox3 = AgendaUtils.createLayout(appContext, "vert", (possibleDoneToggleLayoutWidth3 * 3), 0, Gravity.CENTER, 0, 0);

									TextView deleteOneOption3 = new TextView(appContext);
									deleteOneOption3.setPadding(5, 0, 0, 0);
									deleteOneOption3.setTextColor(Color.WHITE);
									deleteOneOption3.setId(349);
									deleteOneOption3.setText(Html.fromHtml(""));

									possibleDoneLayoutTextBox3.addView(deleteOneOption3);
									todoAgendaOptionToggleLayoutNRT3.addView(possibleDoneLayoutTextBox3);
									todoAgendaOptionLayout.addView(todoAgendaOptionToggleLayoutNRT3);		

									LinearLayout emptyLayout21 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
									todoAgendaOptionLayout.addView(emptyLayout21);			

									LinearLayout emptyLayout22 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
									todoAgendaOptionLayout.addView(emptyLayout22);			
									
									
									// widget background color									
										TextView todoAgendaOptionTextBG = new TextView(appContext);
										todoAgendaOptionTextBG.setPadding(5, 0, 0, 0);
										todoAgendaOptionTextBG.setTextColor(Color.WHITE);
										todoAgendaOptionTextBG.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<b>Widget Background</b><br>Widget background colors include white, clear, black, blue and red:")));
										todoAgendaOptionLayout.addView(todoAgendaOptionTextBG);
										
										LinearLayout todoAgendaOptionToggleLayoutNTextBG = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

										// set background color
										int possibletodoAgendaOptionBGToggleLayoutWidth = ((screenWidth * 9) / 40);
										LinearLayout possibletodoAgendaOptionBGLayout = AgendaUtils.createLayout(appContext, "vert", possibletodoAgendaOptionBGToggleLayoutWidth, 0, Gravity.CENTER, 0, 0);

										Button btnbgoptionColorToggle = new Button(appContext);
										btnbgoptionColorToggle.setTextColor(Color.WHITE);
										btnbgoptionColorToggle.setText(Html.fromHtml("<small>Toggle</small>"));
										btnbgoptionColorToggle.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibletodoAgendaOptionBGToggleLayoutWidth, LayoutParams.WRAP_CONTENT));
										btnbgoptionColorToggle.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

										// ColorCycleClickListener drives the widget background
										// choice. Id 334 receives the stored setting string itself
										// as HTML, with no mapping to words.
										btnbgoptionColorToggle.setOnClickListener(new ColorCycleClickListener(this));
										possibletodoAgendaOptionBGLayout.addView(btnbgoptionColorToggle);
										todoAgendaOptionToggleLayoutNTextBG.addView(possibletodoAgendaOptionBGLayout);

										LinearLayout possibletodoAgendaOptionBGLayoutTextBox = AgendaUtils.createLayout(appContext, "vert", (possibletodoAgendaOptionBGToggleLayoutWidth * 3), 0, Gravity.CENTER, 0, 0);

										TextView todoAgendaOptionBGcolorState = new TextView(appContext);
										todoAgendaOptionBGcolorState.setPadding(5, 0, 0, 0);
										todoAgendaOptionBGcolorState.setTextColor(Color.WHITE);
										todoAgendaOptionBGcolorState.setId(334);
										todoAgendaOptionBGcolorState.setText(Html.fromHtml(""));

										possibletodoAgendaOptionBGLayoutTextBox.addView(todoAgendaOptionBGcolorState);
										todoAgendaOptionToggleLayoutNTextBG.addView(possibletodoAgendaOptionBGLayoutTextBox);
										todoAgendaOptionLayout.addView(todoAgendaOptionToggleLayoutNTextBG);		

										LinearLayout emptyLayout23 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
										todoAgendaOptionLayout.addView(emptyLayout23);			

										LinearLayout emptyLayout24 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
										todoAgendaOptionLayout.addView(emptyLayout24);		
										
										
										// widget font size									
										TextView todoAgendaOptionTextFont = new TextView(appContext);
										todoAgendaOptionTextFont.setPadding(5, 0, 0, 0);
										todoAgendaOptionTextFont.setTextColor(Color.WHITE);
										todoAgendaOptionTextFont.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<b>Widget Font Size</b><br>Change the font size of the widget:")));
										todoAgendaOptionLayout.addView(todoAgendaOptionTextFont);
										
										LinearLayout todoAgendaOptionToggleLayoutNTextFontSize = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

										// set font size
										int possibletodoAgendaOptionFontToggleLayoutWidth = ((screenWidth * 9) / 40);
										LinearLayout possibletodoAgendaOptionFontLayout = AgendaUtils.createLayout(appContext, "vert", possibletodoAgendaOptionFontToggleLayoutWidth, 0, Gravity.CENTER, 0, 0);

										Button btnbgoptionfontToggle = new Button(appContext);
										btnbgoptionfontToggle.setTextColor(Color.WHITE);
										btnbgoptionfontToggle.setText(Html.fromHtml("<small>Toggle</small>"));
										btnbgoptionfontToggle.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibletodoAgendaOptionFontToggleLayoutWidth, LayoutParams.WRAP_CONTENT));
										btnbgoptionfontToggle.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

										// NumberCycleClickListener drives the widget font size. Id
										// 338 shows the stored value followed by pt and is also
										// drawn at that size.
										btnbgoptionfontToggle.setOnClickListener(new NumberCycleClickListener(this));
										possibletodoAgendaOptionFontLayout.addView(btnbgoptionfontToggle);
										todoAgendaOptionToggleLayoutNTextFontSize.addView(possibletodoAgendaOptionFontLayout);

										LinearLayout possibletodoAgendaOptionFontLayoutTextBox = AgendaUtils.createLayout(appContext, "vert", (possibletodoAgendaOptionFontToggleLayoutWidth * 3), 0, Gravity.CENTER, 0, 0);

										TextView todoAgendaOptionFontState = new TextView(appContext);
										todoAgendaOptionFontState.setPadding(5, 0, 0, 0);
										todoAgendaOptionFontState.setTextColor(Color.WHITE);
										todoAgendaOptionFontState.setId(338);
										todoAgendaOptionFontState.setText(Html.fromHtml(""));

										possibletodoAgendaOptionFontLayoutTextBox.addView(todoAgendaOptionFontState);
										todoAgendaOptionToggleLayoutNTextFontSize.addView(possibletodoAgendaOptionFontLayoutTextBox);
										todoAgendaOptionLayout.addView(todoAgendaOptionToggleLayoutNTextFontSize);		

										LinearLayout emptyLayout25 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
										todoAgendaOptionLayout.addView(emptyLayout25);			

										LinearLayout emptyLayout26 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
										todoAgendaOptionLayout.addView(emptyLayout26);						
										
										
										
										// voice mode
										TextView todoAgendaOptionTextVoice = new TextView(appContext);
										todoAgendaOptionTextVoice.setPadding(5, 0, 0, 0);
										todoAgendaOptionTextVoice.setTextColor(Color.WHITE);
										todoAgendaOptionTextVoice.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<b>Voice-to-Text</b><br>Choose whether it takes the voice engine's best guess, or presents a list to choose from:")));
										todoAgendaOptionLayout.addView(todoAgendaOptionTextVoice);
										
										LinearLayout todoAgendaOptionToggleLayoutNTextVoice = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

										// set voice mode
										int possibletodoAgendaOptionVoiceToggleLayoutWidth = ((screenWidth * 9) / 40);
										LinearLayout possibletodoAgendaOptionVoiceLayout = AgendaUtils.createLayout(appContext, "vert", possibletodoAgendaOptionVoiceToggleLayoutWidth, 0, Gravity.CENTER, 0, 0);

										Button btnbgoptionVoiceToggle = new Button(appContext);
										btnbgoptionVoiceToggle.setTextColor(Color.WHITE);
										btnbgoptionVoiceToggle.setText(Html.fromHtml("<small>Toggle</small>"));
										btnbgoptionVoiceToggle.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibletodoAgendaOptionVoiceToggleLayoutWidth, LayoutParams.WRAP_CONTENT));
										btnbgoptionVoiceToggle.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

										// ToggleClickListener drives the voice mode. Id 335 reads
										// choose-from-list for "1" and best-guess for anything
										// else.
										btnbgoptionVoiceToggle.setOnClickListener(new ToggleClickListener(this));
										possibletodoAgendaOptionVoiceLayout.addView(btnbgoptionVoiceToggle);
										todoAgendaOptionToggleLayoutNTextVoice.addView(possibletodoAgendaOptionVoiceLayout);

										LinearLayout possibletodoAgendaOptionVoiceLayoutTextBox = AgendaUtils.createLayout(appContext, "vert", (possibletodoAgendaOptionVoiceToggleLayoutWidth * 3), 0, Gravity.CENTER, 0, 0);

										TextView todoAgendaOptionVoiceState = new TextView(appContext);
										todoAgendaOptionVoiceState.setPadding(5, 0, 0, 0);
										todoAgendaOptionVoiceState.setTextColor(Color.WHITE);
										todoAgendaOptionVoiceState.setId(335);
										todoAgendaOptionVoiceState.setText(Html.fromHtml(""));

										possibletodoAgendaOptionVoiceLayoutTextBox.addView(todoAgendaOptionVoiceState);
										todoAgendaOptionToggleLayoutNTextVoice.addView(possibletodoAgendaOptionVoiceLayoutTextBox);
										todoAgendaOptionLayout.addView(todoAgendaOptionToggleLayoutNTextVoice);											

										LinearLayout emptyLayout27 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
										todoAgendaOptionLayout.addView(emptyLayout27);			

										LinearLayout emptyLayout28 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
										todoAgendaOptionLayout.addView(emptyLayout28);							
										

										// voice icon
											TextView todoAgendaOptionTextVoiceIcon = new TextView(appContext);
											todoAgendaOptionTextVoiceIcon.setPadding(5, 0, 0, 0);
											todoAgendaOptionTextVoiceIcon.setTextColor(Color.WHITE);
											todoAgendaOptionTextVoiceIcon.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"If you don't like or have voice services, you can hide the voice-to-text mic button:")));
											todoAgendaOptionLayout.addView(todoAgendaOptionTextVoiceIcon);
											
											LinearLayout todoAgendaOptionToggleLayoutNTextVoiceIcon = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

											int possibletodoAgendaOptionVoiceToggleLayoutWidthIcon = ((screenWidth * 9) / 40);
											LinearLayout possibletodoAgendaOptionVoiceLayoutIcon = AgendaUtils.createLayout(appContext, "vert", possibletodoAgendaOptionVoiceToggleLayoutWidthIcon, 0, Gravity.CENTER, 0, 0);

											Button btnbgoptionVoiceToggleIcon = new Button(appContext);
											btnbgoptionVoiceToggleIcon.setTextColor(Color.WHITE);
											btnbgoptionVoiceToggleIcon.setText(Html.fromHtml("<small>Toggle</small>"));
											btnbgoptionVoiceToggleIcon.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibletodoAgendaOptionVoiceToggleLayoutWidthIcon, LayoutParams.WRAP_CONTENT));
											btnbgoptionVoiceToggleIcon.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

											// BlankToggleListener drives the mic button
											// visibility. Id 336 reads hide for "1" and show for
											// anything else.
											btnbgoptionVoiceToggleIcon.setOnClickListener(new BlankToggleListener(this));
											possibletodoAgendaOptionVoiceLayoutIcon.addView(btnbgoptionVoiceToggleIcon);
											todoAgendaOptionToggleLayoutNTextVoiceIcon.addView(possibletodoAgendaOptionVoiceLayoutIcon);

											LinearLayout possibletodoAgendaOptionVoiceLayoutTextBoxIcon = AgendaUtils.createLayout(appContext, "vert", (possibletodoAgendaOptionVoiceToggleLayoutWidthIcon * 3), 0, Gravity.CENTER, 0, 0);

											TextView todoAgendaOptionVoiceStateIcon = new TextView(appContext);
											todoAgendaOptionVoiceStateIcon.setPadding(5, 0, 0, 0);
											todoAgendaOptionVoiceStateIcon.setTextColor(Color.WHITE);
											todoAgendaOptionVoiceStateIcon.setId(336);
											todoAgendaOptionVoiceStateIcon.setText(Html.fromHtml(""));

											possibletodoAgendaOptionVoiceLayoutTextBoxIcon.addView(todoAgendaOptionVoiceStateIcon);
											todoAgendaOptionToggleLayoutNTextVoiceIcon.addView(possibletodoAgendaOptionVoiceLayoutTextBoxIcon);
											todoAgendaOptionLayout.addView(todoAgendaOptionToggleLayoutNTextVoiceIcon);	

											LinearLayout emptyLayout29 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
											todoAgendaOptionLayout.addView(emptyLayout29);			

											LinearLayout emptyLayout30 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
											todoAgendaOptionLayout.addView(emptyLayout30);								
											


											// app pw
												String passwordText = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"Set an app startup password here:");
												// Only English gets the theme-specific sentences.
												// The first substring test is checked first, so a
												// theme name matching both substrings gets the first
												// sentence. Other languages, and English with
												// neither match, keep the localized default. The two
												// notes are appended in every case, and the result
												// is prefixed with a bold heading.
												if (((ToThePointActivity)getActivity()).language.equals("eng"))
												{
													if (AgendaUtils.themeName.toLowerCase().contains("klingon"))
													{
														passwordText = "If you are entering federation territory and may be captured, set app startup password here:";
													}
													else
													{
														if (AgendaUtils.themeName.toLowerCase().contains("startrek"))
														{
															passwordText = "If you are entering klingon territory and may be captured, set app startup password here:";
														}
													}
												}
												passwordText += AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<br><i>note: this does not prevent app widgets from displaying your data</i>&nbsp;");
												passwordText += AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<br><i>note2: remember your pw! recovery is to reinstall app</i>&nbsp;");
												TextView todoAgendaOptionTextPW = new TextView(appContext);
												todoAgendaOptionTextPW.setPadding(5, 0, 0, 0);
												todoAgendaOptionTextPW.setTextColor(Color.WHITE);
												todoAgendaOptionTextPW.setText(Html.fromHtml("<b>Security</b><br>" + passwordText));
												todoAgendaOptionLayout.addView(todoAgendaOptionTextPW);
												
												LinearLayout todoAgendaOptionToggleLayoutNTextPW = AgendaUtils.createLayout(appContext, "hor", (screenWidth * 9) / 10, 0, Gravity.CENTER, 0, 0);

												// change password button
												int possibletodoAgendaOptionPWToggleLayoutWidth = ((screenWidth * 9) / 40);
												LinearLayout possibletodoAgendaOptionPWLayout = AgendaUtils.createLayout(appContext, "vert", possibletodoAgendaOptionPWToggleLayoutWidth, 0, Gravity.CENTER, 0, 0);

												Button btnbgoptionPWToggle = new Button(appContext);
												btnbgoptionPWToggle.setTextColor(Color.WHITE);
												btnbgoptionPWToggle.setText(Html.fromHtml("<small>Change</small>"));
												btnbgoptionPWToggle.setLayoutParams(new android.widget.LinearLayout.LayoutParams(possibletodoAgendaOptionPWToggleLayoutWidth, LayoutParams.WRAP_CONTENT));
												btnbgoptionPWToggle.setBackgroundResource(getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/but"  +  ((ToThePointActivity)getActivity()).buttonStyle   + "_" + ((ToThePointActivity)getActivity()).colorScheme + "_xml", null, null));

												// The change button goes to ClearOrPromptListener.
												// Label 337 reports whether a passcode is set, as
												// filled by refreshLabels.
												btnbgoptionPWToggle.setOnClickListener(new ClearOrPromptListener(this));
												possibletodoAgendaOptionPWLayout.addView(btnbgoptionPWToggle);
												todoAgendaOptionToggleLayoutNTextPW.addView(possibletodoAgendaOptionPWLayout);

												LinearLayout possibletodoAgendaOptionPWLayoutTextBox = AgendaUtils.createLayout(appContext, "vert", (possibletodoAgendaOptionPWToggleLayoutWidth * 3), 0, Gravity.CENTER, 0, 0);

												TextView todoAgendaOptionPWState = new TextView(appContext);
												todoAgendaOptionPWState.setPadding(5, 0, 0, 0);
												todoAgendaOptionPWState.setTextColor(Color.WHITE);
												todoAgendaOptionPWState.setId(337);
												todoAgendaOptionPWState.setText(Html.fromHtml(""));

												possibletodoAgendaOptionPWLayoutTextBox.addView(todoAgendaOptionPWState);
												todoAgendaOptionToggleLayoutNTextPW.addView(possibletodoAgendaOptionPWLayoutTextBox);
												todoAgendaOptionLayout.addView(todoAgendaOptionToggleLayoutNTextPW);											

												LinearLayout emptyLayout31 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
												todoAgendaOptionLayout.addView(emptyLayout31);			

												LinearLayout emptyLayout32 = AgendaUtils.createEmptyLayout(appContext, 20, 20);
												todoAgendaOptionLayout.addView(emptyLayout32);						
				
				// finished building
				mainLayout.addView(todoAgendaOptionLayout);
			}
			
		// photo sources
		if ((((ToThePointActivity)getActivity()).mode != AgendaUtils.modeNasa) && (((ToThePointActivity)getActivity()).mode != AgendaUtils.modeStarfleet) && (((ToThePointActivity)getActivity()).mode != AgendaUtils.modeKlingon) && (((ToThePointActivity)getActivity()).mode != AgendaUtils.modeHawaii) && (((ToThePointActivity)getActivity()).mode != 6642) && (((ToThePointActivity)getActivity()).mode != 6641)) {

			// Photo sources are offered only for modes outside the six listed. Any mode that
			// builds the sound row is among them, so it never builds this section.
			LinearLayout ShowPhotoR = new LinearLayout(appContext);
			ShowPhotoR.setOrientation(LinearLayout.VERTICAL);
			ShowPhotoR.setPadding(0, 2, 0, 2);

			TextView photoSourcesHeader = new TextView(appContext);
			photoSourcesHeader.setTextColor(Color.WHITE);
			photoSourcesHeader.setText(Html.fromHtml("<big><b>Check photo sources:</b></big>"));
			ShowPhotoR.addView(photoSourcesHeader);

			LinearLayout samplesRow = new LinearLayout(appContext);
			samplesRow.setOrientation(LinearLayout.HORIZONTAL);
			samplesRow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			ViewCheckbox samplesCheckbox;
			// useBuiltInImages "1" builds a checked box and any other value an unchecked one. The
			// 1 or 0 is passed as the fourth constructor argument, alongside the thumbnail width
			// and colorScheme.
			if (((ToThePointActivity)getActivity()).useBuiltInImages.equals("1")) {
				samplesCheckbox = new ViewCheckbox(appContext, null, jukeboxThumbnailWidth, 1, ((ToThePointActivity)getActivity()).colorScheme);
			} else {
				samplesCheckbox = new ViewCheckbox(appContext, null, jukeboxThumbnailWidth, 0, ((ToThePointActivity)getActivity()).colorScheme);
			}
			samplesCheckbox.setLayoutParams(new LayoutParams(jukeboxCheckboxWidth, jukeboxCheckboxWidth));
			// Id 999 goes with ToggleFlagClickListener, which holds this fragment.
			samplesCheckbox.setId(999);
			samplesCheckbox.setOnClickListener(new ToggleFlagClickListener(this));
			samplesRow.addView(samplesCheckbox);

			TextView samplesText = new TextView(appContext);
			samplesText.setTextColor(Color.LTGRAY);
			samplesText.setGravity(Gravity.CENTER_VERTICAL);
			samplesText.setText(Html.fromHtml("<b><i>Built-in Samples,&nbsp;</b></i> uncheck to disable the 5 sample nature photos"));
			samplesText.setGravity(Gravity.CENTER_VERTICAL);
			samplesRow.addView(samplesText);

			LinearLayout samplesSpacer = new LinearLayout(appContext);
			samplesSpacer.setLayoutParams(new LayoutParams(20, 20));
			samplesRow.addView(samplesSpacer);

			ShowPhotoR.addView(samplesRow);
			mainLayout.addView(ShowPhotoR);

			LinearLayout photoSourcesSpacer = new LinearLayout(appContext);
			photoSourcesSpacer.setLayoutParams(new LayoutParams(20, 20));
			mainLayout.addView(photoSourcesSpacer);

			// local storage scanning
			if (((ToThePointActivity)getActivity()).localStorageAvailable.equals("1")) {

				// This block appears only when localStorageAvailable is "1". Inside it, the
				// checkbox with id 903 takes its state from nasaFixedDueDates, a different field
				// from the one that gates the block.
				LinearLayout localPhotoLayout = new LinearLayout(appContext);
				localPhotoLayout.setOrientation(LinearLayout.VERTICAL);

				LinearLayout localStorageRow = new LinearLayout(appContext);
				localStorageRow.setOrientation(LinearLayout.HORIZONTAL);
				localStorageRow.setGravity(Gravity.CENTER_VERTICAL);

				ViewCheckbox localStorageCheckbox;
				if (((ToThePointActivity)getActivity()).nasaFixedDueDates.equals("1")) {
					localStorageCheckbox = new ViewCheckbox(appContext, null, jukeboxThumbnailWidth, 1, ((ToThePointActivity)getActivity()).colorScheme);
				} else {
					localStorageCheckbox = new ViewCheckbox(appContext, null, jukeboxThumbnailWidth, 0, ((ToThePointActivity)getActivity()).colorScheme);
				}
				localStorageCheckbox.setLayoutParams(new LayoutParams(jukeboxCheckboxWidth, jukeboxCheckboxWidth));
				localStorageCheckbox.setId(903);
				localStorageCheckbox.setOnClickListener(new CheckboxSettingListener(this));
				localStorageRow.addView(localStorageCheckbox);

				TextView localStorageText = new TextView(appContext);
				// Capping the width at half the screen makes a long imageFolder path wrap instead
				// of pushing the change-folder button off the row.
				localStorageText.setMaxWidth(screenWidth / 2);
				localStorageText.setTextColor(Color.CYAN);
				localStorageText.setGravity(Gravity.CENTER_VERTICAL);
				localStorageText.setText(Html.fromHtml("<i><b>Local Storage</b>&nbsp;&nbsp;<br>" + ((ToThePointActivity)getActivity()).imageFolder + "&nbsp;&nbsp;</i>"));
				localStorageText.setGravity(Gravity.CENTER_VERTICAL);
				localStorageRow.addView(localStorageText);

				Button changeFolderButton = new Button(appContext);
				changeFolderButton.setText(Html.fromHtml("<small>Change Folder</small>"));
				changeFolderButton.setOnClickListener(new FolderPhotoListener(this));
				localStorageRow.addView(changeFolderButton);
				localPhotoLayout.addView(localStorageRow);

				TextView scanInfoText = new TextView(appContext);
				scanInfoText.setPadding(15, 0, 15, 0);
				scanInfoText.setTextColor(Color.WHITE);
				scanInfoText.setText(Html.fromHtml("<i>Check the box above to have the app scan and use photos on your phone. The default is to search your whole phone. Use the change button to limit it to a single folder. Only photos larger than 500x500 pixels are scanned for. Also, folders that look like app or game folders or whose first 5 files are not images are skipped to be able to scan really fast. If it is still too slow, you can change the scan directory to be a single folder with images (but in my opinion this is not as fun :).</i>"));
				localPhotoLayout.addView(scanInfoText);

				LinearLayout scanInfoSpacer = new LinearLayout(appContext);
				scanInfoSpacer.setLayoutParams(new LayoutParams(20, 20));
				localPhotoLayout.addView(scanInfoSpacer);

				TextView scanOptionText = new TextView(appContext);
				scanOptionText.setPadding(15, 0, 15, 0);
				scanOptionText.setTextColor(Color.WHITE);
				scanOptionText.setText(Html.fromHtml("<i><b>Scan Option:</b> check the box below to skip over your camera gallery photos when scanning.</i>&nbsp;"));
				localPhotoLayout.addView(scanOptionText);

				LinearLayout cameraRow = new LinearLayout(appContext);
				cameraRow.setOrientation(LinearLayout.HORIZONTAL);
				cameraRow.setGravity(Gravity.CENTER_VERTICAL);

				// checked when both camera folder names are in the exclude list
				ViewCheckbox cameraCheckbox;
				// The list is lowercased and searched for each name enclosed in pipes, so only
				// whole entries count. For example, "|dcim|camera|" checks the box, while "|dcim|"
				// alone, or "|mydcim|camera|", leaves it unchecked.
				if (((ToThePointActivity)getActivity()).excludedFolders.toLowerCase().contains("|dcim|") && ((ToThePointActivity)getActivity()).excludedFolders.toLowerCase().contains("|camera|")) {
					cameraCheckbox = new ViewCheckbox(appContext, null, jukeboxThumbnailWidth, 1, ((ToThePointActivity)getActivity()).colorScheme);
				} else {
					cameraCheckbox = new ViewCheckbox(appContext, null, jukeboxThumbnailWidth, 0, ((ToThePointActivity)getActivity()).colorScheme);
				}
				cameraCheckbox.setLayoutParams(new LayoutParams(jukeboxCheckboxWidth, jukeboxCheckboxWidth));
				cameraCheckbox.setId(904);
				// Id 904 goes with DcimToggleListener.
				cameraCheckbox.setOnClickListener(new DcimToggleListener(this));
				cameraRow.addView(cameraCheckbox);

				TextView cameraText = new TextView(appContext);
				cameraText.setTextColor(Color.LTGRAY);
				cameraText.setGravity(Gravity.CENTER_VERTICAL);
				cameraText.setText(Html.fromHtml("<i><b>Exclude phone camera gallery</b>&nbsp;<br>(folders named 'dcim' or 'camera')</i>&nbsp;"));
				cameraText.setGravity(Gravity.CENTER_VERTICAL);
				cameraRow.addView(cameraText);
				localPhotoLayout.addView(cameraRow);

				LinearLayout cameraSpacer = new LinearLayout(appContext);
				cameraSpacer.setLayoutParams(new LayoutParams(20, 20));
				localPhotoLayout.addView(cameraSpacer);

				TextView advancedOptionText = new TextView(appContext);
				advancedOptionText.setPadding(15, 0, 15, 0);
				advancedOptionText.setTextColor(Color.WHITE);
				advancedOptionText.setText(Html.fromHtml("<i><b>Advanced Option:</b> Want to add more directories to exclude from scanning? Tap the button below to list folder names to skip.</i>&nbsp;"));
				localPhotoLayout.addView(advancedOptionText);

				Button excludeFoldersButton = new Button(appContext);
				excludeFoldersButton.setText(Html.fromHtml("<small>Custom folders to exclude</small>"));
				// The exclude-folders button goes to LockedActionClickListener.
				// showExcludeFoldersDialog edits the same excludedFolders string that the camera
				// checkbox reads.
				excludeFoldersButton.setOnClickListener(new LockedActionClickListener(this));
				// Capped at two thirds of the screen width so the button does not stretch across
				// the whole row.
				excludeFoldersButton.setMaxWidth(screenWidth * 2 / 3);
				localPhotoLayout.addView(excludeFoldersButton);

				LinearLayout excludeSpacer = new LinearLayout(appContext);
				excludeSpacer.setLayoutParams(new LayoutParams(20, 20));
				localPhotoLayout.addView(excludeSpacer);

				TextView suggestionText = new TextView(appContext);
				suggestionText.setPadding(15, 0, 15, 0);
				suggestionText.setTextColor(Color.WHITE);
				suggestionText.setText(Html.fromHtml("<i><b>Suggestion:</b> one of the fun things about the whole-phone scanning option is you can collect photos from all kinds of places and they will be automatically included in this app. The internet (browser) is a great source of wallpapers. Also, the following are my android app recommendations for free high quality wallpapers. These apps in particular do not go too overboard with the advertisements or else I remove them from the list. Please email me if you know a good app not on the list.</i>&nbsp;"));
				localPhotoLayout.addView(suggestionText);
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));

				TextView recommendationsText = new TextView(appContext);
				recommendationsText.setPadding(15, 0, 15, 0);
				recommendationsText.setTextColor(Color.WHITE);
				recommendationsText.setText(Html.fromHtml("<i><b>Wallpaper App Recommendations:</b></i>&nbsp;"));
				localPhotoLayout.addView(recommendationsText);
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));

				// wallpaper app links
				LinearLayout picSpeedLayout = new LinearLayout(appContext);
				// Each recommendation is a right-aligned cyan link inside a full-width row. Ids
				// 8001 to 8004 and 8006 all go to the same MarketLinkListener class, so only the
				// clicked view's id distinguishes them.
				picSpeedLayout.setLayoutParams(new LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT));
				picSpeedLayout.setGravity(Gravity.RIGHT);
				TextView picSpeedLink = new TextView(appContext);
				picSpeedLink.setTextColor(Color.CYAN);
				picSpeedLink.setOnClickListener(new MarketLinkListener(this));
				picSpeedLink.setText(Html.fromHtml("<big><b><i><u>PicSpeed Wallpaper</u>&nbsp;</i></b></big>"));
				picSpeedLink.setPadding(0, 0, 15, 0);
				picSpeedLink.setId(8001);
				picSpeedLayout.addView(picSpeedLink);
				localPhotoLayout.addView(picSpeedLayout);
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));

				LinearLayout casaLayout = new LinearLayout(appContext);
				casaLayout.setLayoutParams(new LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT));
				casaLayout.setGravity(Gravity.RIGHT);
				TextView casaLink = new TextView(appContext);
				casaLink.setTextColor(Color.CYAN);
				casaLink.setOnClickListener(new MarketLinkListener(this));
				casaLink.setText(Html.fromHtml("<big><b><i><u>Wallpaper Casa</u>&nbsp;</i></b></big>"));
				casaLink.setPadding(0, 0, 15, 0);
				casaLink.setId(8002);
				casaLayout.addView(casaLink);
				localPhotoLayout.addView(casaLayout);
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));

				LinearLayout zedgeLayout = new LinearLayout(appContext);
				zedgeLayout.setLayoutParams(new LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT));
				zedgeLayout.setGravity(Gravity.RIGHT);
				TextView zedgeLink = new TextView(appContext);
				zedgeLink.setTextColor(Color.CYAN);
				zedgeLink.setOnClickListener(new MarketLinkListener(this));
				zedgeLink.setText(Html.fromHtml("<big><b><i><u>Zedge Wallpaper</u>&nbsp;</i></b></big>"));
				zedgeLink.setPadding(0, 0, 15, 0);
				zedgeLink.setId(8003);
				zedgeLayout.addView(zedgeLink);
				localPhotoLayout.addView(zedgeLayout);
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));

				LinearLayout stumblrLayout = new LinearLayout(appContext);
				stumblrLayout.setLayoutParams(new LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT));
				stumblrLayout.setGravity(Gravity.RIGHT);
				TextView stumblrLink = new TextView(appContext);
				stumblrLink.setTextColor(Color.CYAN);
				stumblrLink.setOnClickListener(new MarketLinkListener(this));
				stumblrLink.setText(Html.fromHtml("<big><b><i><u>Stumblr</u>&nbsp;</i></b></big>"));
				stumblrLink.setPadding(0, 0, 15, 0);
				stumblrLink.setId(8004);
				stumblrLayout.addView(stumblrLink);
				localPhotoLayout.addView(stumblrLayout);
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));

				LinearLayout wallBaseLayout = new LinearLayout(appContext);
				wallBaseLayout.setLayoutParams(new LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT));
				wallBaseLayout.setGravity(Gravity.RIGHT);
				TextView wallBaseLink = new TextView(appContext);
				wallBaseLink.setTextColor(Color.CYAN);
				wallBaseLink.setOnClickListener(new MarketLinkListener(this));
				wallBaseLink.setText(Html.fromHtml("<big><b><i><u>WallBase</u>&nbsp;</i></b></big>"));
				wallBaseLink.setPadding(0, 0, 15, 0);
				wallBaseLink.setId(8006);
				wallBaseLayout.addView(wallBaseLink);
				localPhotoLayout.addView(wallBaseLayout);
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));
				localPhotoLayout.addView(AgendaUtils.createEmptyLayout(appContext, 25, 25));

				mainLayout.addView(localPhotoLayout);
			}
		}		
		
		// The ScrollView lets the tall column scroll. It is returned without being attached, and
		// the label lookups wait for onActivityCreated, which runs after the view is in place.
		ScrollView vsv0 = new ScrollView(appContext);
		vsv0.addView(mainLayout);

		return vsv0;
    }
    
	/**
	 * Sends an empty message with what set to 0. Whatever follows is decided by
	 * SettingsMessageHandler, which was given this fragment when the field was created.
	 */
	@Override
	public final void run() {
		handler.sendEmptyMessage(0);
	}    

	// resets all background images to inactive
	static void deactivateAllBackgrounds(OptionsFragment fragment) {
		fragment.getActivity().findViewById(205);
		// The update has no filter, so every row gets active, usecount and holditr set to 0. When
		// refreshLabels next runs with the theme-manager test passing, it finds an active count of
		// 0 and sets every row active again.
		try {
			// A DatabaseManager is opened writable, used for one statement and closed. An
			// exception anywhere in the sequence shows its text in an err000 toast instead of the
			// success toast.
			DatabaseManager database = new DatabaseManager(fragment.appContext);
			database.openWritable();
			database.execute("update tblimages set active=0, usecount=0, holditr=0;");
			database.close();
			Toast.makeText(fragment.appContext, "All backgrounds unchecked (inactive)", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(fragment.appContext, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	// switches the android wallpaper auto-change on or off and stores it
	static void toggleAutoWallpaper(OptionsFragment fragment) {
		try {
			// The string "1" becomes "0", and any other string becomes "1". The new value is
			// written to the settings column named in the statement for every row of tblsettings,
			// since the update has no filter.
			if (((ToThePointActivity)fragment.getActivity()).autoWallpaper.equals("1")) {
				((ToThePointActivity)fragment.getActivity()).autoWallpaper = "0";
			} else {
				((ToThePointActivity)fragment.getActivity()).autoWallpaper = "1";
			}
			// The field is flipped before the database write, so a failed write leaves the
			// activity holding the new value while the stored one is unchanged.
			DatabaseManager database = new DatabaseManager(fragment.appContext);
			database.openWritable();
			database.execute("update tblsettings set mm43ryt758ysss='" + ((ToThePointActivity)fragment.getActivity()).autoWallpaper + "';");
			database.close();
			String currentSetting = "Off";
			if (((ToThePointActivity)fragment.getActivity()).autoWallpaper.equals("1")) {
				currentSetting = "On";
			}
			// Id 307 exists only when the wallpaper section was built (an appId other than modeStarfleet or
			// modeKlingon). Otherwise this is null, and the catch shows the error toast.
			TextView rotationOnOrOff = (TextView) fragment.getActivity().findViewById(307);
			if (currentSetting.equals("Off")) {
				rotationOnOrOff.setTextColor(Color.GRAY);
			} else {
				rotationOnOrOff.setTextColor(Color.YELLOW);
			}
			rotationOnOrOff.setText(Html.fromHtml("Change android wallpaper setting is: <b>" + currentSetting + "</b>"));
		} catch (Exception e) {
			Toast.makeText(fragment.appContext, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	static void showHeaderStyleDialog(OptionsFragment fragment) {
		// The second argument is whatever AgendaUtils.prepareDialog(0, true) returns. Selection
		// goes to FontSelectionCallback and cancelling to FontCancelListener, both holding this
		// fragment. The size comes from the fragment's screen fields, so onCreateView must already
		// have run.
		RandomFontDialog dialog = new RandomFontDialog(fragment.getActivity(), AgendaUtils.prepareDialog(0, true), new FontSelectionCallback(fragment), ((ToThePointActivity)fragment.getActivity()).mode,
				((ToThePointActivity)fragment.getActivity()).colorScheme, ((ToThePointActivity)fragment.getActivity()).fontSize,
				((ToThePointActivity)fragment.getActivity()).buttonStyle, ((ToThePointActivity)fragment.getActivity()).fontName);
		dialog.width = fragment.screenWidth;
		dialog.height = fragment.screenHeight;
		dialog.title = "Select Header Style";
		dialog.description = "";
		dialog.setOnCancelListener(new FontCancelListener(fragment));
		dialog.show();
	}
    
    /**
     * Runs after onCreateView, so the status views built there exist by the time refreshLabels
     * looks them up. The "[CLOSEPD]" command is sent to the activity before the labels are filled.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState); 
			((ToThePointActivity)getActivity()).runCommand("[CLOSEPD]");
			refreshLabels();
    }    

	// cycles sound volume: regular -> half -> quarter -> off
	static void cycleSoundVolume(OptionsFragment fragment) {
		try {
			// Any value outside "1" to "3" restarts at "1", so an unknown setting moves to regular
			// volume on the first tap.
			if (((ToThePointActivity)fragment.getActivity()).soundEnabled.equals("1")) {
				((ToThePointActivity)fragment.getActivity()).soundEnabled = "2";
			} else if (((ToThePointActivity)fragment.getActivity()).soundEnabled.equals("2")) {
				((ToThePointActivity)fragment.getActivity()).soundEnabled = "3";
			} else if (((ToThePointActivity)fragment.getActivity()).soundEnabled.equals("3")) {
				((ToThePointActivity)fragment.getActivity()).soundEnabled = "0";
			} else {
				((ToThePointActivity)fragment.getActivity()).soundEnabled = "1";
			}
			// The new value is stored before the label is touched. The label is then rebuilt with
			// the same mapping that onCreateView uses.
			DatabaseManager database = new DatabaseManager(fragment.appContext);
			database.openWritable();
			database.execute("update tblsettings set lkhgfd786e78='" + ((ToThePointActivity)fragment.getActivity()).soundEnabled + "';");
			database.close();
			String currentSetting = "Off";
			if (((ToThePointActivity)fragment.getActivity()).soundEnabled.equals("1")) {
				currentSetting = AgendaUtils.localizeString(((ToThePointActivity)fragment.getActivity()).language,"On (regular volume)");
			} else if (((ToThePointActivity)fragment.getActivity()).soundEnabled.equals("2")) {
				currentSetting = AgendaUtils.localizeString(((ToThePointActivity)fragment.getActivity()).language,"On (half of regular volume)");
			} else if (((ToThePointActivity)fragment.getActivity()).soundEnabled.equals("3")) {
				currentSetting = AgendaUtils.localizeString(((ToThePointActivity)fragment.getActivity()).language,"On (quarter of regular volume)");
			}
			// Id 308 exists only for the five modes that build the sound row. Elsewhere this
			// lookup returns null, setText throws, and the catch shows the err000 toast after the
			// new value has already been saved.
			TextView voicePlayText = (TextView) fragment.getActivity().findViewById(308);
			voicePlayText.setText(Html.fromHtml("Sound effects setting is: <b>" + currentSetting + "</b>"));
			if (currentSetting.equals("Off")) {
				voicePlayText.setTextColor(Color.GRAY);
			} else {
				voicePlayText.setTextColor(Color.YELLOW);
			}
		} catch (Exception e) {
			Toast.makeText(fragment.appContext, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	// offers the selectable alert lead times, keyed by list position
	static void showAlertTimeDialog(OptionsFragment fragment) {
		// A LinkedHashMap keeps insertion order, so iterating it yields the 25 choices in
		// ascending key order. The keys are list positions 1 to 25, and the durations appear only
		// inside the label text.
		LinkedHashMap<Integer, String> alertTimes = new LinkedHashMap<>();
		alertTimes.put(1, AgendaUtils.nextDurationLabel("5") + " before");
		alertTimes.put(2, AgendaUtils.nextDurationLabel("10") + " before");
		alertTimes.put(3, AgendaUtils.nextDurationLabel("15") + " before");
		alertTimes.put(4, AgendaUtils.nextDurationLabel("20") + " before");
		alertTimes.put(5, AgendaUtils.nextDurationLabel("25") + " before");
		alertTimes.put(6, AgendaUtils.nextDurationLabel("30") + " before");
		alertTimes.put(7, AgendaUtils.nextDurationLabel("35") + " before");
		alertTimes.put(8, AgendaUtils.nextDurationLabel("40") + " before");
		alertTimes.put(9, AgendaUtils.nextDurationLabel("45") + " before");
		alertTimes.put(10, AgendaUtils.nextDurationLabel("50") + " before");
		alertTimes.put(11, AgendaUtils.nextDurationLabel("55") + " before");
		alertTimes.put(12, AgendaUtils.nextDurationLabel("60") + " before");
		alertTimes.put(13, AgendaUtils.nextDurationLabel("90") + " before");
		alertTimes.put(14, AgendaUtils.nextDurationLabel("120") + " before");
		alertTimes.put(15, AgendaUtils.nextDurationLabel("150") + " before");
		alertTimes.put(16, AgendaUtils.nextDurationLabel("180") + " before");
		alertTimes.put(17, AgendaUtils.nextDurationLabel("210") + " before");
		alertTimes.put(18, AgendaUtils.nextDurationLabel("240") + " before");
		alertTimes.put(19, AgendaUtils.nextDurationLabel("360") + " before");
		alertTimes.put(20, AgendaUtils.nextDurationLabel("720") + " before");
		alertTimes.put(21, AgendaUtils.nextDurationLabel("1080") + " before");
		alertTimes.put(22, AgendaUtils.nextDurationLabel("1440") + " before");
		alertTimes.put(23, AgendaUtils.nextDurationLabel("2880") + " before");
		alertTimes.put(24, AgendaUtils.nextDurationLabel("4320") + " before");
		alertTimes.put(25, AgendaUtils.nextDurationLabel("10080") + " before");
		FragmentActivity activity = fragment.getActivity();
		AgendaUtils.prepareDialog(0, true);
		ReminderTimeCallback callback = new ReminderTimeCallback(fragment);
		String colorScheme = ((ToThePointActivity)fragment.getActivity()).colorScheme;
		String buttonStyle = ((ToThePointActivity)fragment.getActivity()).buttonStyle;
		String fontSize = ((ToThePointActivity)fragment.getActivity()).fontSize;
		String fontName = ((ToThePointActivity)fragment.getActivity()).fontName;
		// ChoiceDialog receives the activity, a ReminderTimeCallback holding this fragment, the
		// ordered choices and the activity's look settings, with an empty string and false passed
		// as literals.
		ChoiceDialog dialog = new ChoiceDialog(activity, callback, alertTimes, colorScheme, "", buttonStyle, fontSize, false, fontName);
		dialog.width = fragment.screenWidth;
		dialog.screenHeight = fragment.screenHeight;
		dialog.title = AgendaUtils.localizeString(((ToThePointActivity)fragment.getActivity()).language,"Pick new alert time");
		dialog.description = "Back button to cancel";
		// The description tells the user that the back button cancels; that cancel reaches
		// AlertTimeCancelListener with this fragment.
		dialog.setOnCancelListener(new AlertTimeCancelListener(fragment));
		dialog.show();
	}
    
    /**
     * Fills every status label from activity fields and stored settings. Each lookup goes through
     * the activity by id and is null-checked where its row may be absent, except id 356. The whole
     * body sits in one try with an empty catch, so the first exception, such as a non-numeric font
     * size, silently skips every label after it.
     */
    public final void refreshLabels()
    {    
    	try
    	{
    		
    		// default alert for new timed tasks
			String reminderOption = "'Default to no alert' enabled";
			// displayMode "1", "2" or "3" picks reminderMinutes1, 2 or 3 for the label. Only the
			// default no-alert text goes through localizeString; the three slot labels are built
			// in English around nextDurationLabel.
			if (((ToThePointActivity)getActivity()).displayMode.equals("1"))
			{
				reminderOption = "'" + AgendaUtils.nextDurationLabel(((ToThePointActivity)getActivity()).reminderMinutes1) + "' before enabled";
			}
			else
			{
				if (((ToThePointActivity)getActivity()).displayMode.equals("2"))
				{
					reminderOption = "'" + AgendaUtils.nextDurationLabel(((ToThePointActivity)getActivity()).reminderMinutes2) + "' before enabled";
				}
				else
				{
					if (((ToThePointActivity)getActivity()).displayMode.equals("3"))
					{
						reminderOption = "'" + AgendaUtils.nextDurationLabel(((ToThePointActivity)getActivity()).reminderMinutes3) + "' before enabled";
					}
					else
					{
						// Reached for any displayMode other than "1" to "3", including "0".
						reminderOption = AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,reminderOption);
					}
				}
			}
			
			TextView todoAgendaDefaultNotification = (TextView) getActivity().findViewById(333);
			if (todoAgendaDefaultNotification != null) {
				todoAgendaDefaultNotification.setText(Html.fromHtml(reminderOption));
			}
			
			// Settings are read by key through AgendaUtils.getSetting. This one is shown on id 334
			// exactly as stored.
			String todoMakeToggle = AgendaUtils.getSetting(appContext, "mk358kjhhghgj");
			TextView todoAgendaMakeToggle = (TextView) getActivity()
					.findViewById(334);
			if (todoAgendaMakeToggle != null) {
				todoAgendaMakeToggle.setText(Html.fromHtml(todoMakeToggle));
			}
			
			String defaultFontSize = AgendaUtils.getSetting(appContext, "z76378hui3u");
			TextView todoFontSizeTextView = (TextView) getActivity().findViewById(338);
			if (todoFontSizeTextView != null) {
				todoFontSizeTextView.setText(Html.fromHtml(defaultFontSize + " pt"));
				// Float.parseFloat throws on a non-numeric value, which ends refreshLabels before
				// any later label is set. A value such as "14" gives 14 pt drawn at 14 scaled
				// pixels, since setTextSize(float) uses sp units.
				todoFontSizeTextView.setTextSize(Float.parseFloat(defaultFontSize));
			}
			
			String isVoice = AgendaUtils.getSetting(appContext, "tt58fue8wuei");
			TextView todoVoiceToggle = (TextView) getActivity().findViewById(335);
			if (todoVoiceToggle != null) {
				if (isVoice.equals("1")) {
					todoVoiceToggle.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Choose from list' enabled")));
				} else {
					todoVoiceToggle.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Just use best guess' enabled")));
				}
			}
			
			String isSortOrder = AgendaUtils.getSetting(appContext, "lieuuuu83287");
			TextView todoSortOrder = (TextView) getActivity().findViewById(349);
			if (todoSortOrder != null) {
				// Only the exact stored string selects access-time order; any other value reads as
				// alphabetical.
				if (isSortOrder.equals("lastmodified desc")) {
					todoSortOrder.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Sort by access time' enabled")));
				} else {
					todoSortOrder.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Sort alphabetically' enabled")));
				}
			}			
			
			String isPriorityEnabled = AgendaUtils.getSetting(appContext, "do73f84uihfi");
			TextView todoPriority = (TextView) getActivity().findViewById(350);
			if (todoPriority != null) {
				if (isPriorityEnabled.equals("1")) {
					todoPriority.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Prompt for Priority #' enabled")));
				} else {
					todoPriority.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Simple Highlight' enabled")));
				}
			}	
			
			String isFont = AgendaUtils.getSetting(appContext, "mle83yr874y");
			TextView todoFont = (TextView) getActivity().findViewById(355);
			if (todoFont != null) {
				if (isFont.equals("1")) {
					todoFont.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Regular Font' enabled")));
				} else {
					todoFont.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Themed Font' enabled")));
				}
			}				
			
			// check if trek theme
	        if (AgendaUtils.themeName.toLowerCase().contains("trek") && (!AgendaUtils.themeName.toLowerCase().contains("klin")))
	        {       
				String activeImageCount = "";
				try {
					// A query failure shows an err009 toast and leaves activeImageCount empty.
					// That matches neither test below, so the label becomes the enabled-themes
					// prefix with no number after it.
					activeImageCount = AgendaUtils.querySingleString("select count(_id) from tblimages where active='1'", appContext);
				} catch (Exception qe) {
					Toast.makeText(appContext,"err009: " + qe.toString(), Toast.LENGTH_SHORT).show();
				}
	
				TextView currentThemeTextView = (TextView) getActivity().findViewById(356);
				
				// An active count of "0" sets every row active again before the label is written.
				// After a refresh, the theme manager therefore never leaves zero backgrounds
				// active.
				if (activeImageCount.equals("0")) 
				{
					// at least one theme must stay active
					AgendaUtils.executeWithRetry("update tblimages set active='1'", appContext);
					// No null check here: id 356 exists because the enclosing test matches the one
					// that built it in onCreateView.
					currentThemeTextView.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"All Themes Enabled (must be at least 1)")));
				}
	
				// "All Themes Enabled" is shown only when the active count equals
				// AgendaUtils.alertSecond exactly. Any other count but 0 is shown as a number.
				else if (activeImageCount.equals(String.valueOf(AgendaUtils.alertSecond))) {
					currentThemeTextView.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"All Themes Enabled")));
				} else {
					currentThemeTextView.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"Themes enabled: ") + activeImageCount));
				}
	        }
			
			String isEasterEgg = AgendaUtils.getSetting(appContext, "gg3894ruf");
			TextView todoEasterEgg = (TextView) getActivity().findViewById(351);
			if (todoEasterEgg != null) {
				// Values "0" to "3" each have a label. Any other value leaves id 351 with whatever
				// text it already had, which is blank right after a build.
				if (isEasterEgg.equals("0")) {
					todoEasterEgg.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'No easter eggs' enabled")));
				} else if (isEasterEgg.equals("1")) {
					todoEasterEgg.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Picard quotes' enabled")));
				} else if (isEasterEgg.equals("2")) {
					todoEasterEgg.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Kirk quotes' enabled")));
				} else if (isEasterEgg.equals("3")) {
					todoEasterEgg.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Picard & Kirk quotes' enabled")));
				}
			}
			
			String isWhichThemeSound = AgendaUtils.getSetting(appContext, "ctzz89r48r");
			TextView todoThemeSoundOption = (TextView) getActivity().findViewById(352);
			if (todoThemeSoundOption != null) {
				// Unlike the easter-egg chain, this one ends in a plain else, so every value
				// outside "1" to "4" reads as the default sound. These five labels are not passed
				// through localizeString.
				if (isWhichThemeSound.equals("1")) {
					todoThemeSoundOption.setText(Html.fromHtml("'TOS Red Alert Sound' enabled"));
				} else if (isWhichThemeSound.equals("2")) {
					todoThemeSoundOption.setText(Html.fromHtml("'TOS Bridge Comm' enabled"));
				} else if (isWhichThemeSound.equals("3")) {
					todoThemeSoundOption.setText(Html.fromHtml("'TOS Hand Comm' enabled"));
				} else if (isWhichThemeSound.equals("4")) {
					todoThemeSoundOption.setText(Html.fromHtml("'TNG Hand Comm' enabled"));
				} else  {
					todoThemeSoundOption.setText(Html.fromHtml("'Android Default Sound' enabled"));				
				}
			}

			String isTaskOrder = AgendaUtils.getSetting(appContext, "domcm3489c34");
			TextView todoTaskOrder = (TextView) getActivity().findViewById(353);
			if (todoTaskOrder != null) {
				// Only "1" selects as-entered order; every other value reads as the default
				// priority-then-timed-then-alphabetic order.
				if (isTaskOrder.equals("1")) {
					todoTaskOrder.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'As Entered Into List' enabled")));
				} else {
					todoTaskOrder.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Priority -> Timed -> Alphabetic' enabled")));
				}
			}

			String letterCaseSetting = AgendaUtils.getSetting(appContext, "ctt47r8y34r");
			TextView todoLetterCase = (TextView) getActivity().findViewById(354);
			if (todoLetterCase != null) {
				// "1" to "4" each have their own label. Any other value, including "0", reads as
				// lowercase only.
				if (letterCaseSetting.equals("1")) {
					todoLetterCase.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Uppercase only' enabled")));
				} else if (letterCaseSetting.equals("2")) {
					todoLetterCase.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Lower & Upper, start Lower' enabled")));
				} else if (letterCaseSetting.equals("3")) {
					todoLetterCase.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Lower & Upper, start Upper' enabled")));
				} else if (letterCaseSetting.equals("4")) {
					todoLetterCase.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Lower and Upper, start Upper on 1st letter' enabled")));
				} else {
					todoLetterCase.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Lowercase only' enabled")));
				}
			}		
			
			String isBackgroundColorSetting = AgendaUtils.getSetting(appContext, "bb3b3i34uihu");
			TextView todobgColor = (TextView) getActivity().findViewById(336);
			if (todobgColor != null) {
				// Id 336 is the status label of the mic-button row. A stored "1" reads as hidden
				// and anything else as shown.
				if (isBackgroundColorSetting.equals("1")) {
					todobgColor.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Hide voice-to-text button' enabled")));
				} else {
					todobgColor.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Show voice-to-text button' enabled")));
				}
			}			

			TextView appPasswordText = (TextView) getActivity().findViewById(337);
			if (appPasswordText != null) {
				// An empty passcode reads as disabled. Otherwise the label shows the first
				// character followed by dashes; substring(0,1) cannot fail here because the length
				// is at least 1 on this branch.
				if ((((ToThePointActivity)getActivity()).passcode.length() == 0))
				{		
					appPasswordText.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"App startup password is disabled")));
				}
				else
				{
					appPasswordText.setText(Html.fromHtml("App startup password is enabled, pasword is: " + ((ToThePointActivity)getActivity()).passcode.substring(0,1) + "-----"));
				}				
			}

			String hasCustomKeyboard = AgendaUtils.getSetting(appContext, "ct8349ur834");
			TextView todoCustomKeyboard = (TextView) getActivity().findViewById(339);
			if (todoCustomKeyboard != null) {
				// value is 1 for android kb only; otherwise the custom kb is offered too
				if (hasCustomKeyboard.equals("1")) {
					todoCustomKeyboard.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Android keyboard only' enabled")));
				} else {
					todoCustomKeyboard.setText(Html.fromHtml(AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"'Big button keyboard / Android keyboard' enabled")));
				}
			}
    	}
    	catch (Exception er)
    	{
    	}
    }    

	static void showExcludeFoldersDialog(OptionsFragment fragment) {
		// The stored excludedFolders string is turned into editable text by
		// AgendaUtils.toEditableList with false. The edited text returns through an
		// ActivityTextCallback holding this fragment.
		String excludeList = AgendaUtils.toEditableList(((ToThePointActivity)fragment.getActivity()).excludedFolders, false);
		TextEntryDialog dialog = new TextEntryDialog(fragment.getActivity(), excludeList, new ActivityTextCallback(fragment), ((ToThePointActivity)fragment.getActivity()).colorScheme,
				((ToThePointActivity)fragment.getActivity()).buttonStyle, ((ToThePointActivity)fragment.getActivity()).mode,
				((ToThePointActivity)fragment.getActivity()).soundEnabled, ((ToThePointActivity)fragment.getActivity()).fontSize,
				((ToThePointActivity)fragment.getActivity()).soundSetting, ((ToThePointActivity)fragment.getActivity()).fontName);
		dialog.width = fragment.screenWidth;
		dialog.height = fragment.screenHeight;
		dialog.title = "Edit folder exclude list";
		dialog.description = "To make it easy, partial foldername match is okay, e.g. 'vacation' will exclude any folders containing that word.<br><br>Put each word/phrase on its own line.";
		dialog.show();
	}

	static void showPasswordDialog(OptionsFragment fragment) {
		FragmentActivity activity = fragment.getActivity();
		AgendaUtils.prepareDialog(0, true);
		TextSaveCallback callback = new TextSaveCallback(fragment);
		String colorScheme = ((ToThePointActivity)fragment.getActivity()).colorScheme;
		boolean unlocked = ((ToThePointActivity)fragment.getActivity()).unlocked;
		String buttonStyle = ((ToThePointActivity)fragment.getActivity()).buttonStyle;
		int appId = ((ToThePointActivity)fragment.getActivity()).mode;
		String soundEnabled = ((ToThePointActivity)fragment.getActivity()).soundEnabled;
		String fontSize = ((ToThePointActivity)fragment.getActivity()).fontSize;
		String editTagOption = ((ToThePointActivity)fragment.getActivity()).editTagOption;
		String soundSetting = ((ToThePointActivity)fragment.getActivity()).soundSetting;
		String letterCase = ((ToThePointActivity)fragment.getActivity()).letterCase;
		String fontName = ((ToThePointActivity)fragment.getActivity()).fontName;
		// The activity's settings are collected into locals and passed with literal booleans and
		// an empty string. This dialog's size fields are dialogWidth and screenHeight, not width
		// and height as on the other dialogs.
		PasswordDialog dialog = new PasswordDialog(activity, callback, colorScheme, "", unlocked, buttonStyle, appId, soundEnabled, true, fontSize, false, false, editTagOption, soundSetting, letterCase, fontName);
		dialog.dialogWidth = fragment.screenWidth;
		dialog.screenHeight = fragment.screenHeight;
		dialog.title = "Password";
		dialog.setOnCancelListener(new PasswordCancelListener(fragment));
		dialog.description = "";
		dialog.show();
	}

	// resets usage counters, then opens the theme chooser
	static void showThemeChooser(OptionsFragment fragment) {
		// Resets usecount and holditr for every row but leaves active untouched, unlike
		// deactivateAllBackgrounds, which clears all three. executeWithRetry runs the statement
		// without an explicit DatabaseManager session.
		AgendaUtils.executeWithRetry("update tblimages set usecount='0', holditr='0';", fragment.appContext);
		FragmentActivity activity = fragment.getActivity();
		AgendaUtils.prepareDialog(0, true);
		ImageListCallback callback = new ImageListCallback(fragment);
		String colorScheme = ((ToThePointActivity)fragment.getActivity()).colorScheme;
		String buttonStyle = ((ToThePointActivity)fragment.getActivity()).buttonStyle;
		String fontSize = ((ToThePointActivity)fragment.getActivity()).fontSize;
		String fontName = ((ToThePointActivity)fragment.getActivity()).fontName;
		ImageListDialog dialog = new ImageListDialog(activity, callback, colorScheme, buttonStyle, fontSize, false, fontName);
		dialog.width = fragment.screenWidth;
		dialog.screenHeight = fragment.screenHeight;
		dialog.title = "Back button to close";
		dialog.description = "";
		// Backing out, as the dialog title asks, reaches DialogCancelListener with this fragment.
		dialog.setOnCancelListener(new DialogCancelListener(fragment));
		dialog.show();
	}
}
