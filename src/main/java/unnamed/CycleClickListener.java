/*
 * Steps a four-value setting stored under "gg3894ruf" for unlocked users. The stored value is read
 * and advanced, written to the activity's soundSetting field and back to storage, and then the
 * options labels are refreshed. Locked users only get the purchase toast, and any exception is
 * swallowed.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class CycleClickListener implements View.OnClickListener
{
  private OptionsFragment fragment;

  CycleClickListener(OptionsFragment fragment)
  {
    this.fragment = fragment;
  }

  //=============================================================================
  /**
   * Advances the cycle setting to its next value (0, 1, 2, 3, then back to 0).
   */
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
        String cycleSetting=AgendaUtils.getSetting(fragment.appContext,"gg3894ruf");
        // Stays empty when the stored value is not one of "0" to "3", and that empty string is
        // then what gets assigned and stored below.
        String prevSetting="";
        if (cycleSetting.equals("0"))
          prevSetting="1";
        else if (cycleSetting.equals("1"))
          prevSetting="2";
        else if (cycleSetting.equals("2"))
          prevSetting="3";
        else if (cycleSetting.equals("3"))
          prevSetting="0";

        ((ToThePointActivity)fragment.getActivity()).soundSetting=prevSetting;
        AgendaUtils.updateSetting(fragment.appContext,"gg3894ruf",prevSetting);
        // Labels are refreshed only after both the field and the stored setting hold the new
        // value.
        fragment.refreshLabels();
      }
      catch (Exception e)
      {

      }
    }
  }
}
