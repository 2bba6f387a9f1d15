/*
 * Selects color scheme 0 when the activity is unlocked. The scheme-0 layout (id 6450) is
 * highlighted yellow and layouts 6451 and 6452 turn black. "0" is written both to the activity's
 * buttonStyle field and to the stored setting "a8r9ucn2yr". When locked, it only shows the
 * localized purchase toast and changes nothing.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ColorScheme0ClickListener implements View.OnClickListener
{
  private OptionsFragment fragment;

  ColorScheme0ClickListener(OptionsFragment fragment)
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
      // All three layouts are repainted on each click, so only the chosen one stays yellow
      // whatever was selected before.
      LinearLayout colorScheme0 = (LinearLayout) fragment.getActivity().findViewById(6450);
      LinearLayout colorScheme1 = (LinearLayout) fragment.getActivity().findViewById(6451);
      LinearLayout colorScheme2 = (LinearLayout) fragment.getActivity().findViewById(6452);
      colorScheme0.setBackgroundColor(Color.YELLOW);
      colorScheme1.setBackgroundColor(Color.BLACK);
      colorScheme2.setBackgroundColor(Color.BLACK);
      ((ToThePointActivity)fragment.getActivity()).buttonStyle="0";
      AgendaUtils.updateSetting(fragment.appContext,"a8r9ucn2yr","0");
    }
  }
}
