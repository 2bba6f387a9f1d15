/*
 * Selects color scheme 2 for unlocked users. Layout 6452 is highlighted yellow, 6450 and 6451 go
 * black, and "2" is stored in the activity's buttonStyle field and under the setting key
 * "a8r9ucn2yr". When locked, only the localized purchase toast appears.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ColorScheme2ClickListener implements View.OnClickListener
{
  private OptionsFragment fragment;

  ColorScheme2ClickListener(OptionsFragment fragment)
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
      // The scheme layouts use ids 6450 to 6452, one per scheme value, so the scheme number is the
      // id minus 6450. All three are repainted so only this choice stays highlighted.
      LinearLayout colorScheme0 = (LinearLayout) fragment.getActivity().findViewById(6450);
      LinearLayout colorScheme1 = (LinearLayout) fragment.getActivity().findViewById(6451);
      LinearLayout colorScheme2 = (LinearLayout) fragment.getActivity().findViewById(6452);
      colorScheme2.setBackgroundColor(Color.YELLOW);
      colorScheme0.setBackgroundColor(Color.BLACK);
      colorScheme1.setBackgroundColor(Color.BLACK);
      ((ToThePointActivity)fragment.getActivity()).buttonStyle="2";
      AgendaUtils.updateSetting(fragment.appContext,"a8r9ucn2yr","2");
    }
  }
}
