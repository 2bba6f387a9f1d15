/*
 * Flips the stored setting "ct8349ur834" for unlocked users, mirrors it into the activity's
 * editTagOption, then refreshes the options labels. Locked users get the purchase toast, and
 * exceptions are swallowed.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ToggleSettingClickListener implements View.OnClickListener
{
  private OptionsFragment fragment;

  ToggleSettingClickListener(OptionsFragment fragment)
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
        String newSetting;
        // The current value is read from storage, not from editTagOption. "1" becomes "0", and
        // anything else, including an unexpected value, becomes "1".
        if (AgendaUtils.getSetting(fragment.appContext,"ct8349ur834").equals("1"))
          newSetting="0";
        else
          newSetting="1";

        ((ToThePointActivity)fragment.getActivity()).editTagOption=newSetting;
        AgendaUtils.updateSetting(fragment.appContext,"ct8349ur834",newSetting);

        fragment.refreshLabels();
      }
      catch (Exception e)
      {

      }
    }
  }
}
