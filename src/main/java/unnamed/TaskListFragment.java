/*
 * Builds the task list column entirely in code each time onCreateView runs. It measures the height
 * of sample text to size icons and padding, and sizes the column from the screen width and the
 * activity's mode. It moves due and undated rows in tbldata to today, then reads the due rows and
 * adds one horizontal row per task. Each row holds an optional promoted or clock icon followed by
 * an HTML label wired to TaskListClickListener and TaskListLongClickListener. It reads activity
 * fields such as mode, textSize, sortMode, hideTasks and unlocked, and sets appContext, which
 * those listeners also use.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.R;
import com.dralenix.startrektodoagenda.ToThePointActivity;

//===============================================================================
/**
 * Creates the fragment for the list of tasks/items, and the new item button.
 */
public final class TaskListFragment extends Fragment implements Runnable
{
  /**
   * Display width in pixels, captured in onCreateView and used only to derive the column width.
   */
  private int screenWidth;
  /**
   * Application context set at the start of onCreateView. The click listeners read it through the
   * fragment, so it is null until the view has been created.
   */
  Context appContext;

  //=============================================================================
  /**
   * Creates a new instance of the fragment.
   */
  public static TaskListFragment newInstance()
  {
    TaskListFragment f = new TaskListFragment();
    return f;
  }

  //=============================================================================
  /**
   * Display the task list.
   *
   * The labels are created dynamically based on locale and data from the Tasks database.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Assigned first because every view, the typeface and the database manager below are built
    // from it.
    appContext=getActivity().getApplicationContext();

    Display display = getActivity().getWindowManager().getDefaultDisplay();
    // Display.getWidth reports pixels, so every width derived below is in pixels.
    screenWidth = display.getWidth();
    display.getHeight();

    // Loaded once and shared by the measuring label, each task label and the unlock message.
    Typeface face = AgendaUtils.loadTypeface(appContext,((ToThePointActivity)getActivity()).fontName);


    //---------------------------------------------------------------------------
    // set the width of the linear layout that will contain our view
    //---------------------------------------------------------------------------
    LinearLayout layout = new LinearLayout(appContext);
    layout.setOrientation(LinearLayout.VERTICAL); // 0 = horizontal 1 = vertical
    int innerWidth;

    // The column is half of what remains after a 10 pixel margin and a mode-specific side strip.
    // Example with screenWidth 1080: modeStarfleet gives a strip of (int)172.8 = 172 and
    // innerWidth (1080-10-172)/2 = 449. modeKlingon gives 64 and (1080-10-64)/2 = 503. Any other
    // mode gives (1080-10)/2 = 535.
    if (((ToThePointActivity)getActivity()).mode == AgendaUtils.modeStarfleet)
    {
      int preScreenWidth = (int) (screenWidth * 0.16);
      innerWidth=(screenWidth-10-preScreenWidth)/2;

      layout.setLayoutParams(new LinearLayout.LayoutParams(innerWidth,  LayoutParams.WRAP_CONTENT));
    }
    else if (((ToThePointActivity)getActivity()).mode == AgendaUtils.modeKlingon)
    {
      int preScreenWidth = (int) (screenWidth * 0.06);
      innerWidth=(screenWidth-10-preScreenWidth)/2;

      layout.setLayoutParams(new LinearLayout.LayoutParams(innerWidth,  LayoutParams.WRAP_CONTENT));
    }
    else
    {
      innerWidth=(screenWidth-10)/2;
      layout.setLayoutParams(new LinearLayout.LayoutParams(innerWidth,  LayoutParams.WRAP_CONTENT));
    }

    //---------------------------------------------------------------------------
    // Setting up the item text/label view for filling in later
    //---------------------------------------------------------------------------
    TextView textView = null;
    // This label is never added to the layout. It is a measuring probe with the same typeface,
    // shadow and text size as the task labels, so its height matches theirs.
    textView = new TextView(appContext);
    textView.setGravity(Gravity.TOP|Gravity.LEFT);
    textView.setBackgroundDrawable(null);
    textView.setTypeface(face);
    textView.setShadowLayer((float) 1.00,(float) 2.25,(float) 2.25,Color.BLACK);
    // textSize must hold a decimal integer string, or parseInt throws. The value is in scaled
    // pixels, the default unit of setTextSize(float).
    textView.setTextSize(Integer.parseInt(((ToThePointActivity)getActivity()).textSize));
    textView.setText(Html.fromHtml("ABC"));
    textView.setId(99998);
    // Transparent, since the probe only needs a size and is never shown.
    textView.setTextColor(Color.TRANSPARENT);

    //---------------------------------------------------------------------------
    // Getting the real height of the text for properly sized icons
    //---------------------------------------------------------------------------
    textView.measure(0,0);
    // measure(0,0) passes UNSPECIFIED specs for both sides, so this is the natural height of one
    // line at the user's text size. Icons and padding are derived from it so they scale with the
    // text.
    int textHeight = textView.getMeasuredHeight();

    //---------------------------------------------------------------------------
    // Guard against a too small measured height. Set to 10
    //---------------------------------------------------------------------------
    if (textHeight<=10)
    {
      // Keeps icons and padding from collapsing to nothing when measuring fails. The toast
      // duration 1 equals Toast.LENGTH_LONG.
      textHeight=10;
      Toast.makeText(appContext, "\n\nwarning: icon size might be off, please email support@mail.example the name of your phone/device\n\n",1).show();
    }

    // padding around labels and icons, derived from the text height
    int padding = textHeight/3;

    //---------------------------------------------------------------------------
    // First, move all tasks that are due or have no due date to today's date
    //---------------------------------------------------------------------------
    String today=AgendaUtils.formatDate(0, false);
    // SQLite compares duedate and today as text here, so rows are picked by date only if the
    // stored format sorts in date order. After this update every overdue row carries today's date,
    // so overdue tasks are listed as today's.
    AgendaUtils.executeWithRetry("update tbldata set duedate='" + today + "' where length(duedate)=0 or duedate<='" + today + "';",appContext);

    //---------------------------------------------------------------------------
    // Only list the tasks when they are not hidden
    //---------------------------------------------------------------------------
    if (!((ToThePointActivity)getActivity()).hideTasks)
    {
      //---------------------------------------------------------------------------
      // Create local database manager in preparation for getting list of tasks
      //---------------------------------------------------------------------------
      DatabaseManager db = new DatabaseManager(appContext);

      // Everything from the query to the unlock message sits in one try. An exception stops the
      // listing at the failing row, rows already added stay in the column, and the err004 toast
      // below reports it.
      try
      {
        //---------------------------------------------------------------------------
        // Database to local string array
        //---------------------------------------------------------------------------
        String sortBy="";
        // sortMode "1" lists rows by _id. Any other value sorts by zorder and then by task text
        // ignoring case; SQLite NOCASE folds ASCII letters only.
        if (((ToThePointActivity)getActivity()).sortMode.equals("1"))
          sortBy="order by _id";
        else
          sortBy="order by zorder,taskstr COLLATE NOCASE";

        // Opened readable before the query, and closed only after the cursor has been fully read.
        db.openReadable();
        // The column order here must match the sequential idx reads in the loop.
        Cursor result = db.query("SELECT _id,taskstr, optnote, zorder, alarm1, alarm2, alarm3 from tbldata where length(duedate)=0 or duedate<='" + today + "' " + sortBy + ";");

        // moveToFirst is false on an empty result, so no task rows are built and the code goes
        // straight to closing the cursor.
        if (result.moveToFirst())
        {
          //---------------------------------------------------------------------------
          // for each item
          //---------------------------------------------------------------------------
          do
          {
            // idx restarts at 0 on each row and walks the seven selected columns in order, from
            // _id through alarm3.
            int idx=0;
            int id=result.getInt(idx++);
            String taskstr=result.getString(idx++);
            String taskOptNote=result.getString(idx++);
            int zorder=result.getInt(idx++);
            String alarm1=result.getString(idx++);
            String alarm2=result.getString(idx++);
            String alarm3=result.getString(idx++);

            //---------------------------------------------------------------------------
            // Create horizontal layout to hold both the label and one or more icons
            //---------------------------------------------------------------------------
            LinearLayout taskLayout = new LinearLayout(appContext);
            taskLayout.setOrientation(LinearLayout.HORIZONTAL); // 0 = horizontal 1 = vertical
            taskLayout.setGravity(Gravity.TOP|Gravity.LEFT);

            //---------------------------------------------------------------------------
            // Create the element that will wrap the item's text
            //---------------------------------------------------------------------------
            textView = new TextView(appContext);
            textView.setGravity(Gravity.TOP|Gravity.LEFT);
            // Left, top and bottom padding but no right padding; the icon spacers below use the
            // same padding value.
            textView.setPadding(padding,padding,0,padding);

            //---------------------------------------------------------------------------
            // By default, do not add an icon to the front of the label
            //---------------------------------------------------------------------------
            boolean isPrefix=false;

            // The length check keeps subSequence(0, 4) from throwing on labels shorter than four
            // characters. A label counts as prefixed when its first four characters satisfy
            // AgendaUtils.isInteger.
            if (taskstr.length()>=4)
            {
              if (AgendaUtils.isInteger(taskstr.subSequence(0, 4).toString()))
              {
                //---------------------------------------------------------------------------
                // See if this item is prefixed
                //---------------------------------------------------------------------------
                isPrefix=true;
              }
            }

            //---------------------------------------------------------------------------
            // Add the promoted icon if the zorder is -2
            //---------------------------------------------------------------------------
            if (zorder==-2)
            {
              //---------------------------------------------------------------------------
              // add a generic layout for creating an invisible statically sized space (emptyLayout)
              //---------------------------------------------------------------------------
              LinearLayout hashLayout=AgendaUtils.createLayout(appContext,"vert",textHeight, 0, Gravity.TOP|Gravity.LEFT, 0, 0);
              LinearLayout emptyLayout1 = AgendaUtils.createEmptyLayout(appContext,padding,padding);
              hashLayout.addView(emptyLayout1);
              Button clockButton=AgendaUtils.createButton(appContext,textHeight, textHeight, 0, 0, "");
              clockButton.setGravity(Gravity.TOP|Gravity.LEFT);
              Drawable promoted = appContext.getResources().getDrawable(R.drawable.promoted);
              clockButton.setBackgroundDrawable(promoted);
              hashLayout.addView(clockButton);
              // Added to the row before the label, so the icon appears to the left of the text.
              taskLayout.addView(hashLayout);
              // Prevent the alarm icon from being added as well
              isPrefix=false;
            }

            //---------------------------------------------------------------------------
            // Add the alarm clock icon to prefixed items
            //---------------------------------------------------------------------------
            if (isPrefix)
            {
              LinearLayout alarmLayout=AgendaUtils.createLayout(appContext,"vert",textHeight, 0, Gravity.TOP|Gravity.LEFT, 0, 0);
              LinearLayout emptyLayout1 = AgendaUtils.createEmptyLayout(appContext,padding,padding);
              alarmLayout.addView(emptyLayout1);
              Button clockButton=AgendaUtils.createButton(appContext,textHeight, textHeight, 0, 0, "");
              clockButton.setGravity(Gravity.TOP|Gravity.LEFT);
              // The highest set alarm wins: "1" in alarm3 beats alarm2, which beats alarm1. For
              // example, alarm1 "1" with alarm3 "1" gives orangeclock4, and with none set the
              // plain orangeclock icon is used. A null alarm column makes equals throw, which ends
              // the listing through the catch below.
              if (alarm3.equals("1"))
              {
                Drawable blackclock = appContext.getResources().getDrawable(R.drawable.orangeclock4);
                clockButton.setBackgroundDrawable(blackclock);
              }
              else if (alarm2.equals("1"))
              {
                Drawable blackclock = appContext.getResources().getDrawable(R.drawable.orangeclock2);
                clockButton.setBackgroundDrawable(blackclock);
              }
              else if (alarm1.equals("1"))
              {
                Drawable blackclock = appContext.getResources().getDrawable(R.drawable.orangeclock1);
                clockButton.setBackgroundDrawable(blackclock);
              }
              else // No alarm
              {
                Drawable orangeclock = appContext.getResources().getDrawable(R.drawable.orangeclock);
                clockButton.setBackgroundDrawable(orangeclock);
              }

              alarmLayout.addView(clockButton);
              taskLayout.addView(alarmLayout);
              // Prefixed labels are orange, rgb 255, 165, 0; all others start white.
              textView.setTextColor(Color.rgb(255,165,0));
            }
            else
            {
              //---------------------------------------------------------------------------
              // Now just turn the text white, no icon
              //---------------------------------------------------------------------------
              textView.setTextColor(Color.WHITE);
            }

            //---------------------------------------------------------------------------
            // special coloring for zorder code -2 (promoted tasks)
            //---------------------------------------------------------------------------
            if (zorder==-2)
            {
              // Applied after the orange or white choice, so promoted labels always end up yellow.
              textView.setTextColor(Color.YELLOW);
            }

            //---------------------------------------------------------------------------
            // Set the font
            //---------------------------------------------------------------------------
            textView.setTypeface(face);

            //---------------------------------------------------------------------------
            // Set the shadow for the label
            //---------------------------------------------------------------------------
            textView.setShadowLayer((float) 1.00,(float) 2.25,(float) 2.25,Color.BLACK);

            //---------------------------------------------------------------------------
            // Set the text size from the user's setting
            //---------------------------------------------------------------------------
            textView.setTextSize(Integer.parseInt(((ToThePointActivity)getActivity()).textSize));

            //---------------------------------------------------------------------------
            // Show leading number tags in small italics
            //---------------------------------------------------------------------------
            if (taskstr.startsWith(" 1 ") ||
                taskstr.startsWith(" 2 ") ||
                taskstr.startsWith(" 3 ") ||
                taskstr.startsWith(" 4 ") ||
                taskstr.startsWith(" 5 ") ||
                taskstr.startsWith(" 6 ") ||
                taskstr.startsWith(" 7 ") ||
                taskstr.startsWith(" 8 ") ||
                taskstr.startsWith(" 9 "))
            {



              // String.replace swaps every occurrence, not just the leading one. For example, " 2
              // buy 3 eggs" becomes "<small><i> 2&nbsp;&nbsp;</i></small>buy<small><i>
              // 3&nbsp;&nbsp;</i></small>eggs".
              String supStrBase="<small><i>";
              String supStrEnd="&nbsp;&nbsp;</i></small>";
              taskstr=taskstr.replace(" 1 ", supStrBase+" 1"+supStrEnd);
              taskstr=taskstr.replace(" 2 ", supStrBase+" 2"+supStrEnd);
              taskstr=taskstr.replace(" 3 ", supStrBase+" 3"+supStrEnd);
              taskstr=taskstr.replace(" 4 ", supStrBase+" 4"+supStrEnd);
              taskstr=taskstr.replace(" 5 ", supStrBase+" 5"+supStrEnd);
              taskstr=taskstr.replace(" 6 ", supStrBase+" 6"+supStrEnd);
              taskstr=taskstr.replace(" 7 ", supStrBase+" 7"+supStrEnd);
              taskstr=taskstr.replace(" 8 ", supStrBase+" 8"+supStrEnd);
              taskstr=taskstr.replace(" 9 ", supStrBase+" 9"+supStrEnd);
            }


            //---------------------------------------------------------------------------
            // process any attached notes
            //---------------------------------------------------------------------------
            if (taskOptNote.length()>0)
            {
              // Notes follow on a new line in italics. Each newline becomes "&nbsp;<br>" because
              // Html.fromHtml treats a raw newline as ordinary whitespace. A null note makes
              // length() throw, ending the listing through the catch.
              taskstr+="<br><i>" + taskOptNote.replace("\n", "&nbsp;<br>") + "&nbsp;</i>";
            }

            //---------------------------------------------------------------------------
            // add the formatted text to a textview to be displayed
            //---------------------------------------------------------------------------
            textView.setText(Html.fromHtml(taskstr));

            //---------------------------------------------------------------------------
            // set the click handlers and an id derived from the task id
            //---------------------------------------------------------------------------
            textView.setOnClickListener(new TaskListClickListener(this));
            textView.setOnLongClickListener(new TaskListLongClickListener(this));
            // The view id carries the row's _id plus 1000; for example, _id 42 becomes 1042. This
            // view is what both listeners pass on to the activity.
            textView.setId(id+1000);

            // The label goes in after any icon, and each row is added to the column in query
            // order.
            taskLayout.addView(textView);
            layout.addView(taskLayout);
          } while(result.moveToNext());
        }

        //---------------------------------------------------------------------------
        // free the cursor and the database
        //---------------------------------------------------------------------------
        result.close();
        // The cursor is released first, then the database helper, once every row has been built.
        db.helper.close();

        //---------------------------------------------------------------------------
        // Add the unlock status message for those who are still using the free version
        //---------------------------------------------------------------------------
        if (!((ToThePointActivity)getActivity()).unlocked)
        {
          // The unlock message is laid out like a task row. It differs in being light gray, having
          // only a short-tap listener, and using the fixed id 0x2b0 instead of one derived from a
          // task.
          LinearLayout unlockLayout=new LinearLayout(appContext);
          unlockLayout.setOrientation(LinearLayout.HORIZONTAL);
          unlockLayout.setGravity(Gravity.TOP|Gravity.LEFT);
          textView = new TextView(appContext);
          textView.setGravity(Gravity.TOP|Gravity.LEFT);
          textView.setPadding(padding,padding,0,padding);
          textView.setTextColor(Color.LTGRAY);
          textView.setTypeface(face);
          textView.setShadowLayer((float) 1.00,(float) 2.25,(float) 2.25,Color.BLACK);
          textView.setTextSize(Integer.parseInt(((ToThePointActivity)getActivity()).textSize));
          String unlockStr=AgendaUtils.localizeString(((ToThePointActivity)getActivity()).language,"<small>If you like this app, please consider the small unlock purchase</small>");
          textView.setText(Html.fromHtml(unlockStr));
          textView.setOnClickListener(new TaskListClickListener(this));
          textView.setId(0x2b0);
          unlockLayout.addView(textView);
          layout.addView(unlockLayout);
        }
      }
      catch (Exception e)
      {
        // Shows err004 with the exception text for a long duration. Rows built before the failure
        // remain, and the new-task button below is still added when enabled.
        Toast.makeText(appContext, "err004: " + e.toString(), Toast.LENGTH_LONG).show();
      }
    }

    //---------------------------------------------------------------------------
    // add a button to the UI for entering a new task
    //---------------------------------------------------------------------------
    if (!((ToThePointActivity)getActivity()).sidebarData.equals("1"))
    {
      //---------------------------------------------------------------------------
      // Add some space between it and the item list, also a layout to center new task button
      //---------------------------------------------------------------------------
      layout.addView(AgendaUtils.createEmptyLayout(appContext,innerWidth/3/2,innerWidth/3/2));

      //---------------------------------------------------------------------------
      // linear layout for the new task button
      //---------------------------------------------------------------------------
      LinearLayout vimage1 = AgendaUtils.createLayout(appContext,"vert",innerWidth, 0, Gravity.CENTER, 0, 0);
      // The button is 40 percent of the column width. Multiplying before dividing keeps precision:
      // 449 * 4 / 10 = 1796 / 10 = 179 pixels square.
      Button addButton=AgendaUtils.createButton(appContext,innerWidth * 4 / 10,innerWidth * 4 / 10, 0, 0, "");
      Drawable plusImage = appContext.getResources().getDrawable(R.drawable.mic_xml);
      addButton.setBackgroundDrawable(plusImage);

      //---------------------------------------------------------------------------
      // set up the function to be executed when the button is clicked
      //---------------------------------------------------------------------------
      addButton.setOnClickListener(new NewTaskClickListener(this));
      vimage1.addView(addButton);
      layout.addView(vimage1);

      //---------------------------------------------------------------------------
      // add some space below the button
      //---------------------------------------------------------------------------
      LinearLayout emptyLayout = AgendaUtils.createEmptyLayout(appContext,15,15);
      // A fixed 15 by 15 pixel spacer that does not scale with the screen.
      layout.addView(emptyLayout);
    }
    // The column holds any task rows, then the optional unlock row, then the optional new-task
    // button, in that order.
    return layout;
  }

  //---------------------------------------------------------------------------
  // Required by Runnable, does nothing
  //---------------------------------------------------------------------------
  @Override
  public final void run()
  {

  }
}
