/*
 * Selects color scheme 1 for unlocked users. Layout 6451 turns yellow while 6450 and 6452 turn
 * black, and "1" goes into the activity's buttonStyle field and the stored setting "a8r9ucn2yr".
 * Locked users only see the localized purchase toast.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ColorScheme1ClickListener implements View.OnClickListener
{
  private OptionsFragment fragment;

  ColorScheme1ClickListener(OptionsFragment fragment)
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
      // Repainting all three layouts clears the highlight left by an earlier choice. The field and
      // the stored setting are both updated, so the in-memory value matches what is persisted.
      LinearLayout colorScheme0 = (LinearLayout) fragment.getActivity().findViewById(6450);
      LinearLayout colorScheme1 = (LinearLayout) fragment.getActivity().findViewById(6451);
      LinearLayout colorScheme2 = (LinearLayout) fragment.getActivity().findViewById(6452);
      colorScheme1.setBackgroundColor(Color.YELLOW);
      colorScheme0.setBackgroundColor(Color.BLACK);
      colorScheme2.setBackgroundColor(Color.BLACK);
      ((ToThePointActivity)fragment.getActivity()).buttonStyle="1";
      AgendaUtils.updateSetting(fragment.appContext,"a8r9ucn2yr","1");
    }

  }
}
