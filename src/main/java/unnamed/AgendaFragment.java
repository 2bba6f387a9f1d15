/*
 * Builds the agenda column: a vertical layout sized from the screen width and the activity's mode,
 * filled from a tbldata query for tasks due on or after the date AgendaUtils.formatDate(1, false)
 * returns. Rows arrive sorted by due date, and the loop keeps the previous row's date so a green
 * date header is added only when the date changes. It adds at most one "Just Later" block and at
 * most one plus-7-days divider. Each date that gets a header goes into the activity's dueDates
 * map, which is cleared first, and task rows get click and long-click listeners that hand their
 * view to the activity.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.TextView;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.R;
import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Fragment for the agenda list; its Runnable run method has an empty body, so running it does
 * nothing.
 */
public final class AgendaFragment extends Fragment implements Runnable {
  /**
   * Application context captured in onCreateView and read by TaskClickListener and
   * TaskLongClickListener for sound playback; null until the view has been created.
   */
  Context context;

  /**
   * Screen width in raw pixels from the default display, used for the column width and the section
   * blocks.
   */
  private int screenWidth;

  /**
   * Creates a fragment with no arguments bundle; everything it shows is read from the hosting
   * activity in onCreateView.
   */
  public static AgendaFragment newInstance() {
    AgendaFragment frag = new AgendaFragment();
    return frag;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle bundle) {
    context = getActivity().getApplicationContext();
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    screenWidth = display.getWidth();
    int screenHeight = display.getHeight();

    // The font comes from the activity's fontName; this cast, and the many like it below, need the
    // host to be a ToThePointActivity.
    Typeface tf = AgendaUtils.loadTypeface(context, ((ToThePointActivity) getActivity()).fontName);

    LinearLayout linearlayoutItem0 = null;
    // previous due date; starts with a value no real date has
    String sCurrentDate = "null";
    // Set to 1 once the "Just Later" block is added, so a second 2100-01-01 row cannot add
    // another.
    int iPastDateFound = 0;
    // Set to 1 after the plus-7-days divider is added, keeping it to a single divider.
    int iPlus7Found = 0;

    linearlayoutItem0 = new LinearLayout(context);
    linearlayoutItem0.setOrientation(LinearLayout.VERTICAL);
    // Each branch halves the width left after a 10 px margin and any inset that belongs to the
    // mode.
    if(((ToThePointActivity) getActivity()).mode == AgendaUtils.modeStarfleet) {
      // On the modeStarfleet layout the column is narrowed by 16% of the width, e.g. 1080 px gives (1080 -
      // 10 - 172) / 2 = 449 px.
      int iX = (int)(0.16 * screenWidth);
      linearlayoutItem0.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10 - iX)/2, LinearLayout.LayoutParams.WRAP_CONTENT));
    } else if(((ToThePointActivity) getActivity()).mode == AgendaUtils.modeKlingon) {
      // Klingon mode trims 6% instead, e.g. 1080 px gives iX 64 and (1080 - 10 - 64) / 2 = 503 px.
      int iX = (int)(0.06 * screenWidth);
      linearlayoutItem0.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10 - iX)/2, LinearLayout.LayoutParams.WRAP_CONTENT));
    } else {
      // Any other mode uses the plain half, e.g. (1080 - 10) / 2 = 535 px.
      linearlayoutItem0.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10)/2, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    // Probe view with the rows' typeface, shadow and text size, measured only to learn the height
    // of one text line; it is never added to the layout, so its transparent text and id 99998
    // never show.
    TextView tv = new TextView(context);
    tv.setGravity(Gravity.TOP | Gravity.LEFT);
    tv.setBackgroundDrawable(null);
    tv.setTypeface(tf);
    tv.setShadowLayer(1, 2.25f, 2.25f, Color.BLACK);
    // textSize must parse as an int here; this parse sits outside the try block below, so that
    // block's catch does not cover it.
    tv.setTextSize(Integer.parseInt(((ToThePointActivity) getActivity()).textSize));
    tv.setText(Html.fromHtml("ABC"));
    tv.setId(99998);
    tv.setTextColor(Color.TRANSPARENT);
    // measure(0, 0) passes UNSPECIFIED specs, so the probe reports its natural size for a single
    // line of "ABC".
    tv.measure(0,0);

    // The line height sizes the promoted and clock icons and, through iPadding, the row spacing;
    // any value at or below 10 px is raised to 10 after a warning toast.
    int iItemHeight = tv.getMeasuredHeight();
    if(iItemHeight <= 10) {
      Toast.makeText(context, "\n\nwarning: icon size might be off, please email support@mail.example the name of your phone/device\n\n", Toast.LENGTH_LONG).show();
      iItemHeight = 10;
    }
    // Padding is a third of the line height with integer division, e.g. 48 px gives 16 px and the
    // 10 px floor gives 3 px.
    int iPadding = iItemHeight / 3;

    // With agendaHidden set, the query is skipped and the empty, sized column is returned, leaving
    // dueDates as it was.
    if(!((ToThePointActivity) getActivity()).agendaHidden) {
      // A new DatabaseManager is made on each build; dueDates is cleared next so it holds only
      // dates from this query.
      DatabaseManager dbm = new DatabaseManager(context);

      ((ToThePointActivity) getActivity()).dueDates.clear();
      try {
        // Due date must lead both orders, because the header logic below compares each row only
        // with the one before it. Inside a date, the default sorts by zorder and then by task text
        // without regard to case, while sortMode "1" sorts by row id.
        String sSortOrder = "order by duedate, zorder,taskstr COLLATE NOCASE";
        if(((ToThePointActivity) getActivity()).sortMode.equals("1")) {
          sSortOrder = "order by duedate, _id";
        }
        String sDate = AgendaUtils.formatDate(1, false);
        // duedate is compared with sDate as text, so a row passes only if its stored string sorts
        // at or after sDate; rows with an empty duedate are left out.
        String sQ = "SELECT _id,duedate,taskstr,optnote,zorder, alarm1, alarm2, alarm3 from tbldata where length(duedate)>0 and duedate>='" + sDate + "' " + sSortOrder + ";";

        int iId = 0;
        String sDuedate = "";
        String sTskstr = "";
        String sNote = "";
        int iZorder = 0;
        String sAlarm1 = "";
        String sAlarm2 = "";
        String sAlarm3 = "";
        dbm.openReadable();
        Cursor cursor = dbm.query(sQ);
        // With no rows the loop is skipped and the column holds no task views.
        if (cursor.moveToFirst()) {
          do {
            // Columns are read by position, in the SELECT order _id, duedate, taskstr, optnote,
            // zorder, alarm1, alarm2, alarm3.
            iId = cursor.getInt(0);
            sDuedate = cursor.getString(1);
            sTskstr = cursor.getString(2);
            sNote = cursor.getString(3);
            iZorder = cursor.getInt(4);
            sAlarm1 = cursor.getString(5);
            sAlarm2 = cursor.getString(6);
            sAlarm3 = cursor.getString(7);

            // The first row dated 2100-01-01 gets a "Just Later" block: a 1 px rule, a label and a
            // second 1 px rule, each (screenWidth - 10) / 2 - 10 wide, e.g. 525 px at 1080. This
            // branch adds no date header and puts nothing into dueDates, and sCurrentDate is
            // updated at the end of the loop, so later rows with that date get no header either.
            if(iPastDateFound == 0 && sDuedate.equals("2100-01-01")) {
              iPastDateFound++;
                LinearLayout linearlayoutItem1 = new LinearLayout(context);
                linearlayoutItem1.setPadding(10, 15, 0, 15);
                linearlayoutItem1.setOrientation(LinearLayout.VERTICAL);
                LinearLayout linearlayoutItem2 = null;
                TextView tv2 = null;

                linearlayoutItem2 = new LinearLayout(context);
                linearlayoutItem2.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10)/2 - 10, 1));
                linearlayoutItem2.setGravity(Gravity.CENTER);
                linearlayoutItem2.setBackgroundColor(AgendaUtils.sectionLabel(((ToThePointActivity) getActivity()).colorScheme));

                linearlayoutItem1.addView(linearlayoutItem2);

                linearlayoutItem2 = new LinearLayout(context);
                linearlayoutItem2.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10)/2 - 10, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearlayoutItem2.setGravity(Gravity.CENTER);
                linearlayoutItem2.setBackgroundColor(AgendaUtils.sectionCode(((ToThePointActivity) getActivity()).colorScheme));

                tv2 = new TextView(context);
                tv2.setGravity(Gravity.CENTER);
                tv2.setTextColor(AgendaUtils.sectionLabel(((ToThePointActivity) getActivity()).colorScheme));
                // The label is localized through AgendaUtils.localizeString for the activity's
                // language.
                tv2.setText(Html.fromHtml("<i>"+AgendaUtils.localizeString(((ToThePointActivity) getActivity()).language, "Just Later")+"&nbsp;</i>"));

                linearlayoutItem2.addView(tv2);
                linearlayoutItem1.addView(linearlayoutItem2);

                linearlayoutItem2 = new LinearLayout(context);
                linearlayoutItem2.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10)/2 - 10, 1));
                linearlayoutItem2.setGravity(Gravity.CENTER);
                linearlayoutItem2.setBackgroundColor(AgendaUtils.sectionLabel(((ToThePointActivity) getActivity()).colorScheme));

                linearlayoutItem1.addView(linearlayoutItem2);
                linearlayoutItem0.addView(linearlayoutItem1);
            } else if(!sCurrentDate.equals(sDuedate)) {
              ((ToThePointActivity) getActivity()).dueDates.put(sDuedate,1);
              // Runs only when the date changes: the divider goes in once, just before the header
              // of the first date that sorts after AgendaUtils.formatDate(7, true).
              if(iPlus7Found == 0 && AgendaUtils.formatDate(7, true).compareTo(sDuedate) < 0) {
                iPlus7Found = iPlus7Found + 1;
                LinearLayout linearlayoutItem1 = new LinearLayout(context);
                linearlayoutItem1.setPadding(10, 15, 0, 15);
                linearlayoutItem1.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout linearlayoutItem2 = null;
                TextView tv2 = null;

                linearlayoutItem2 = new LinearLayout(context);
                linearlayoutItem2.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 10)/2 - 10, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearlayoutItem2.setGravity(Gravity.CENTER);
                linearlayoutItem2.setBackgroundColor(AgendaUtils.sectionCode(((ToThePointActivity) getActivity()).colorScheme));

                tv2 = new TextView(context);
                tv2.setGravity(Gravity.CENTER);
                tv2.setTextColor(AgendaUtils.sectionLabel(((ToThePointActivity) getActivity()).colorScheme));
                // Unlike "Just Later", this label is not passed through localizeString.
                tv2.setText(Html.fromHtml("<small><i>Plus 7 Days Divider&nbsp;</i></small>"));

                linearlayoutItem2.addView(tv2);
                linearlayoutItem1.addView(linearlayoutItem2);

                linearlayoutItem0.addView(linearlayoutItem1);
              }
              // Date header in small green text: the localized date, two non-breaking spaces, then
              // the weekday, padded on the top, left and bottom but not the right.
              tv = new TextView(context);
              tv.setGravity(Gravity.TOP | Gravity.LEFT);
              tv.setTextColor(Color.GREEN);
              tv.setPadding(iPadding, iPadding, 0, iPadding);
              tv.setShadowLayer(1, 2.25f, 2.25f, Color.BLACK);
              tv.setTextSize(Integer.parseInt(((ToThePointActivity) getActivity()).textSize));
              tv.setText(Html.fromHtml("<small>" + AgendaUtils.localizedDate(sDuedate, ((ToThePointActivity) getActivity()).language) + "&nbsp;&nbsp;" + AgendaUtils.weekdayForDate(sDuedate, ((ToThePointActivity) getActivity()).language) + "</small>"));
              tv.setTypeface(tf);

              linearlayoutItem0.addView(tv);
              // Stores the header's date so the next row with the same date adds no header; the
              // end of the loop makes the same assignment.
              sCurrentDate = sDuedate;
            }

            // Each row, with or without a header, gets a right-aligned outer layout holding a
            // horizontal strip: an optional icon column first, then the task text.
            LinearLayout linearlayoutItem3 = new LinearLayout(context);
            linearlayoutItem3.setGravity(Gravity.RIGHT | Gravity.TOP);

            LinearLayout linearlayoutItem4 = new LinearLayout(context);
            linearlayoutItem4.setOrientation(LinearLayout.HORIZONTAL);
            linearlayoutItem4.setGravity(Gravity.TOP);

            tv = new TextView(context);
            tv.setGravity(Gravity.RIGHT | Gravity.TOP);

            tv.setPadding(iPadding, iPadding, iPadding, iPadding);

            boolean bShowBell = false;
            // A clock icon is shown when the first four characters of the task text pass
            // AgendaUtils.isInteger, e.g. "0930 standup"; text shorter than four characters never
            // gets one.
            if (sTskstr.length() >= 4 && AgendaUtils.isInteger(sTskstr.subSequence(0, 4).toString())) {
              bShowBell = true;
            }

            // Rows with zorder -2 show the promoted icon and turn the clock off, so a row never
            // shows both; their text is made yellow further down.
            if(iZorder == -2) {
              LinearLayout linearlayoutItem5 = AgendaUtils.createLayout(context, "vert", iItemHeight, 0, Gravity.LEFT | Gravity.TOP, 0, 0);

              linearlayoutItem5.addView(AgendaUtils.createEmptyLayout(context, iPadding, iPadding));

              Button button = AgendaUtils.createButton(context,iItemHeight,iItemHeight,0,0,"");
              button.setGravity(Gravity.LEFT | Gravity.TOP);
              button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.promoted));

              linearlayoutItem5.addView(button);

              linearlayoutItem4.addView(linearlayoutItem5);

              bShowBell = false;
            }

            // shows clock icon
            if (bShowBell) {
              LinearLayout linearlayoutItem5 = AgendaUtils.createLayout(context, "vert", iItemHeight, 0, Gravity.LEFT | Gravity.TOP, 0, 0);

              linearlayoutItem5.addView(AgendaUtils.createEmptyLayout(context, iPadding, iPadding));

              Button button = AgendaUtils.createButton(context,iItemHeight,iItemHeight,0,0,"");
              button.setGravity(Gravity.LEFT | Gravity.TOP);
              // The icon follows the highest set alarm flag: alarm3 wins over alarm2, which wins
              // over alarm1, and a row with none set gets the plain clock. A flag counts only when
              // it equals the string "1".
              if(sAlarm3.equals("1")) {
                button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orangeclock4));
              } else if(sAlarm2.equals("1")) {
                button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orangeclock2));
              } else if(sAlarm1.equals("1")) {
                button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orangeclock1));
              } else {
                button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orangeclock));
              }
              linearlayoutItem5.addView(button);

              linearlayoutItem4.addView(linearlayoutItem5);
              // Orange text marks rows with a clock icon and other rows are white; promoted rows
              // are recoloured yellow below.
              tv.setTextColor( Color.rgb(255, 165, 0));
            } else {
              tv.setTextColor(Color.WHITE);
            }
            tv.setTextSize(Integer.parseInt(((ToThePointActivity) getActivity()).textSize));

            // A leading " N " (a digit from 1 to 9 between spaces) becomes a small italic number
            // followed by two non-breaking spaces, e.g. " 2 buy milk" turns into "<small><i>
            // 2&nbsp;&nbsp;</i></small>buy milk". Once the prefix is present, String.replace
            // changes every match in the text, not only the leading one.
            if(sTskstr.startsWith(" 1 ")||sTskstr.startsWith(" 2 ")||sTskstr.startsWith(" 3 ")||sTskstr.startsWith(" 4 ")||sTskstr.startsWith(" 5 ")||sTskstr.startsWith(" 6 ")||sTskstr.startsWith(" 7 ")||sTskstr.startsWith(" 8 ")||sTskstr.startsWith(" 9 ")) {
              sTskstr = sTskstr.replace(" 1 ", "<small><i> 1&nbsp;&nbsp;</i></small>");
              sTskstr = sTskstr.replace(" 2 ", "<small><i> 2&nbsp;&nbsp;</i></small>");
              sTskstr = sTskstr.replace(" 3 ", "<small><i> 3&nbsp;&nbsp;</i></small>");
              sTskstr = sTskstr.replace(" 4 ", "<small><i> 4&nbsp;&nbsp;</i></small>");
              sTskstr = sTskstr.replace(" 5 ", "<small><i> 5&nbsp;&nbsp;</i></small>");
              sTskstr = sTskstr.replace(" 6 ", "<small><i> 6&nbsp;&nbsp;</i></small>");
              sTskstr = sTskstr.replace(" 7 ", "<small><i> 7&nbsp;&nbsp;</i></small>");
              sTskstr = sTskstr.replace(" 8 ", "<small><i> 8&nbsp;&nbsp;</i></small>");
              sTskstr = sTskstr.replace(" 9 ", "<small><i> 9&nbsp;&nbsp;</i></small>");
            }

            // shows text
            if(sNote.length()>0) {
              // Html.fromHtml folds plain newlines into spaces, so each line break in the note
              // becomes a <br>; the note then follows the task on its own italic line.
              sNote = sNote.replace("\n", "&nbsp;<br>");
              sTskstr = sTskstr + "<br>" + "<i>" + sNote + "&nbsp;</i>";
            }
            // Task and note text are parsed as HTML, so markup inside them is rendered rather than
            // shown as typed.
            tv.setText(Html.fromHtml(sTskstr));

            tv.setOnClickListener(new TaskClickListener(this));
            tv.setOnLongClickListener(new TaskLongClickListener(this));
            // The view id holds the row's _id plus 1000, e.g. _id 5 gives 1005; the listeners hand
            // this view to the activity.
            tv.setId(iId+1000);
            tv.setShadowLayer(1, 2.25f, 2.25f, Color.BLACK);

            // Promoted rows become yellow whatever colour was set above.
            if(iZorder == -2) {
              tv.setTextColor(Color.YELLOW);
            }

            tv.setTypeface(tf);
            linearlayoutItem4.addView(tv);

            linearlayoutItem3.addView(linearlayoutItem4);

            linearlayoutItem0.addView(linearlayoutItem3);

            // The loop ends here after the last row, so sCurrentDate moves on only when another
            // row follows.
            if (!cursor.moveToNext()) {
              break;
            }
            sCurrentDate = sDuedate;
          } while (true);
        }
        // The cursor and the database helper are closed once every row has been built.
        cursor.close();
        dbm.helper.close();

      } catch(Exception e) {
        // A failure while querying or building rows shows a long toast tagged err005 with the
        // exception text; rows added before the failure stay in the column.
        Toast.makeText(context, "err005: " + e.toString(), Toast.LENGTH_LONG).show();
      }
    }
    // The column is returned in every case: agenda hidden, no rows, a full list, or a partial list
    // after an error.
    return linearlayoutItem0;
  }

  /**
   * Needed for Runnable and left empty, so running this fragment on a thread does nothing.
   */
  @Override
  public final void run() {
  }

}
