/*
 * Handles a tap on one of the border-style buttons (ids 500, 501, 502). While the activity is
 * locked it only shows a localized purchase toast. Otherwise it maps the button id to a style
 * string and stores it in the activity's borderIndex and in tblsettings. It then repaints all
 * three previews and highlights the chosen one. Each preview layout has its button's id plus 10,
 * which ties the two together. Any exception in the unlocked path is swallowed.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.R;
import com.dralenix.startrektodoagenda.ToThePointActivity;

final class BorderStyleClickListener implements View.OnClickListener
{
  private OptionsFragment fragment;

  BorderStyleClickListener(OptionsFragment fragment)
  {
    this.fragment = fragment;
  }

  //=============================================================================
  @Override
  public final void onClick(View v)
  {
    if (!((ToThePointActivity)fragment.getActivity()).unlocked)
    {
      Toast.makeText(fragment.appContext, AgendaUtils.localizeString(((ToThePointActivity)fragment.getActivity()).language,"please purchase to unlock"), Toast.LENGTH_SHORT).show();
    }
    else
    {
      try
      {
        v.setBackgroundColor(Color.YELLOW);

        String oldBorderStyleSetting = ((ToThePointActivity)fragment.getActivity()).borderIndex;
        String newBorderStyleSetting;
        // Button 500 gives "0", 501 gives "1" and 502 gives "2"; any other id falls back to "0".
        if (v.getId()==500) newBorderStyleSetting="0";
        else if (v.getId()==501) newBorderStyleSetting="1";
        else if (v.getId()==502) newBorderStyleSetting="2";
        else newBorderStyleSetting="0";

        ((ToThePointActivity)fragment.getActivity()).borderIndex=newBorderStyleSetting;
        // The database is opened writable before the update, and its helper is closed right after
        // the single statement.
        DatabaseManager db = new DatabaseManager(fragment.appContext);
        db.openWritable();
        db.execute("update tblsettings set e874ry8473yt='" + newBorderStyleSetting + "';");
        db.helper.close();

        // All three previews are first reset to gray with their default border drawables, so only
        // the one highlighted below stays yellow.
        LinearLayout borderStyle0Preview = (LinearLayout) fragment.getActivity().findViewById(510);
        borderStyle0Preview.setBackgroundColor(Color.GRAY);
        Button btn1=(Button) fragment.getActivity().findViewById(500);
        Drawable border0 = fragment.appContext.getResources().getDrawable(R.drawable.border0preview);
        btn1.setBackgroundDrawable(border0);

        LinearLayout borderStyle1Preview = (LinearLayout) fragment.getActivity().findViewById(511);
        borderStyle1Preview.setBackgroundColor(Color.GRAY);
        Button btn2=(Button) fragment.getActivity().findViewById(501);
        Drawable border1 = fragment.appContext.getResources().getDrawable(R.drawable.border1preview);
        btn2.setBackgroundDrawable(border1);

        LinearLayout borderStyle2Preview = (LinearLayout) fragment.getActivity().findViewById(512);
        borderStyle2Preview.setBackgroundColor(Color.GRAY);
        Button btn3=(Button) fragment.getActivity().findViewById(502);
        Drawable border2 = fragment.appContext.getResources().getDrawable(R.drawable.border2preview);
        btn3.setBackgroundDrawable(border2);

        // Worked example: tapping button 501 stores "1" and turns layout 511 (501 + 10) yellow.
        LinearLayout selectedBorderStylePreview = (LinearLayout) fragment.getActivity().findViewById(v.getId()+10);
        selectedBorderStylePreview.setBackgroundColor(Color.YELLOW);
      }
      catch(Exception e)
      {

      }
    }
  }
}
