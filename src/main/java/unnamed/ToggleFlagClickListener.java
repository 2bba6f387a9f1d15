/*
 * Flips one of two on/off image settings for unlocked users. View 999 toggles useBuiltInImages
 * under key "xkjw984", and any other view toggles useSdImages under "nfou842yr78". The new value
 * goes to the activity field and the stored setting, and the usecount and holditr columns of every
 * tblimages row are reset. Then either checkbox 999 is redrawn or the activity runs "[BGMENU]".
 * Failures show an err000 toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;
import com.dralenix.startrektodoagenda.ViewCheckbox;

final class ToggleFlagClickListener implements View.OnClickListener
{
  private OptionsFragment fragment;

  ToggleFlagClickListener(OptionsFragment fragment)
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
      int buttonId=v.getId();
      String which;
      if (buttonId==999) which="xkjw984";
      else which="nfou842yr78";

      try
      {
        String newBgSetting;
        // The flip treats "1" as on and every other value as off, so an unexpected stored value
        // becomes "1".
        if (which.equals("xkjw984"))
        {
          if (((ToThePointActivity)fragment.getActivity()).useBuiltInImages.equals("1"))
          {
            ((ToThePointActivity)fragment.getActivity()).useBuiltInImages="0";
            newBgSetting="0";
          }
          else
          {
            ((ToThePointActivity)fragment.getActivity()).useBuiltInImages="1";
            newBgSetting="1";
          }
        }
        else
        {
          if (((ToThePointActivity)fragment.getActivity()).useSdImages.equals("1"))
          {
            ((ToThePointActivity)fragment.getActivity()).useSdImages="0";
            newBgSetting="0";
          }
          else
          {
            ((ToThePointActivity)fragment.getActivity()).useSdImages="1";
            newBgSetting="1";
          }
        }
        AgendaUtils.updateSetting(fragment.appContext,which,newBgSetting);

        DatabaseManager db = new DatabaseManager(fragment.appContext);
        db.openWritable();
        // There is no where clause, so the counters of all image rows are cleared whenever either
        // flag changes.
        db.execute("update tblimages set usecount='0',holditr=0;");
        db.helper.close();

        // The built-in toggle is redrawn in place as a ViewCheckbox, while the other one refreshes
        // through the activity's "[BGMENU]" command.
        if (buttonId==999)
        {
          ViewCheckbox checkbox = (ViewCheckbox) fragment.getActivity().findViewById(buttonId);
          if (newBgSetting.equals("1"))
            checkbox.drawCheckbox(1);
          else
            checkbox.drawCheckbox(0);
        }
        else ((ToThePointActivity) fragment.getActivity()).runCommand("[BGMENU]");
      }
      catch (Exception e)
      {
        Toast.makeText(fragment.appContext, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
